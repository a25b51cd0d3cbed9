/* Stand-in for the TUIKit module's TUIKitUtil (stubs/, not the real SDK: no IM server here). */
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

/**
 * TUIKit 工具
 */
public class TUIKitUtil {

    /**
     * 当前用户的所有会话标为已读
     */
    public static void cleanAllUnread() {
        ConversationManagerKit.getInstance().markRead(null);
    }
}
