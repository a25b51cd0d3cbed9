/* Stand-in for Tencent TUIKit's ConversationInfo (stubs/, not the real SDK: no IM server here). A conversation kept in memory with its messages. */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会话
 */
public class ConversationInfo {
    private final String id;
    private final String title;
    private boolean top;
    private final List<MessageInfo> messages = new CopyOnWriteArrayList<>();

    public ConversationInfo(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * @return 对方用户 ID
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /**
     * @return 按发送顺序的消息
     */
    public List<MessageInfo> getMessages() {
        return messages;
    }

    /**
     * @return 未读消息数
     */
    public int getUnRead() {
        int unRead = 0;
        for (MessageInfo message : messages) {
            if (!message.isRead()) unRead++;
        }
        return unRead;
    }

    /**
     * 全部标为已读
     */
    public void markRead() {
        for (MessageInfo message : messages) {
            message.setRead(true);
        }
    }

    /**
     * @return 最后一条消息，没有消息时为 null
     */
    public MessageInfo getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
