/* Stand-in for Tencent TUIKit's IMEventListener (stubs/, not the real SDK: no IM server here). */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * IM 事件监听，在主线程回调
 */
public abstract class IMEventListener {

    /**
     * 收到新消息；正在打开的聊天里的消息已是已读
     */
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
