/* Stand-in for Tencent TUIKit's ChatInfo (stubs/, not the real SDK: no IM server here). */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

/**
 * 聊天对象
 */
public class ChatInfo {
    private String chatName;
    private String id;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    /**
     * @return 对方用户 ID
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** 这里只有单聊 */
    public void setType(TIMConversationType type) {
    }
}
