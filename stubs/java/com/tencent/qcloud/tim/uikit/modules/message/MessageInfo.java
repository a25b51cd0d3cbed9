/* Stand-in for Tencent TUIKit's MessageInfo (stubs/, not the real SDK: no IM server here). */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

/**
 * 聊天列表中的一条消息
 */
public class MessageInfo {
    private final TIMMessage timMessage;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public boolean isRead() {
        return timMessage.isRead();
    }

    public void setRead(boolean read) {
        timMessage.setRead(read);
    }
}
