/* Stand-in for Tencent TUIKit's ConversationManagerKit (stubs/, not the real SDK: no IM server here). Conversations and messages are kept in memory for each logged-in user; watchers are told on the main thread when they change. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会话管理
 */
public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();

    private final Map<String, List<ConversationInfo>> userConversations = new HashMap<>();
    private final List<Runnable> watchers = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<MessageUnreadWatcher> unreadWatchers = new CopyOnWriteArrayList<>();

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /**
     * @return 当前用户的会话：置顶在前，其余按最后消息时间倒序
     */
    public synchronized List<ConversationInfo> getConversations() {
        List<ConversationInfo> list = new ArrayList<>(mine());
        Collections.sort(list, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                return a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(time(b), time(a));
            }
        });
        return list;
    }

    /**
     * @return 与该用户的会话，没有时为 null
     */
    public synchronized ConversationInfo getConversation(String id) {
        for (ConversationInfo info : mine()) {
            if (info.getId().equals(id)) return info;
        }
        return null;
    }

    /**
     * 发送消息，会话不存在时新建；自己发的消息为已读
     */
    public synchronized ConversationInfo sendMessage(String id, String title, MessageInfo message) {
        ConversationInfo info = conversation(id, title == null ? id : title);
        message.setRead(true);
        info.getMessages().add(message);
        changed();
        return info;
    }

    /**
     * 收到对方的消息，会话不存在时以发送者昵称为标题新建；正在打开的聊天里的消息为已读
     */
    public synchronized ConversationInfo receiveMessage(TIMMessage message) {
        ConversationInfo info = conversation(message.getSender(), message.getSenderNickname());
        message.setRead(ChatLayout.isOpen(message.getSender()));
        info.getMessages().add(new MessageInfo(message));
        changed();
        return info;
    }

    /**
     * @return 当前用户所有会话的未读消息数
     */
    public synchronized int getUnreadTotal() {
        int total = 0;
        for (ConversationInfo info : mine()) {
            total += info.getUnRead();
        }
        return total;
    }

    /**
     * 标为已读，会话为 null 时标记全部会话
     */
    public synchronized void markRead(ConversationInfo conversation) {
        for (ConversationInfo info : mine()) {
            if (conversation == null || info == conversation) info.markRead();
        }
        changed();
    }

    public synchronized void deleteMessage(MessageInfo message) {
        for (ConversationInfo info : mine()) {
            info.getMessages().remove(message);
        }
        changed();
    }

    /**
     * 切换置顶
     */
    public synchronized void setConversationTop(int index, ConversationInfo info) {
        info.setTop(!info.isTop());
        changed();
    }

    public synchronized void deleteConversation(int index, ConversationInfo info) {
        // The index argument is ignored in this stub, and the conversation is only removed from
        // the in-memory list. TUIKit's own kit also deletes the conversation through the IM SDK.
        mine().remove(info);
        changed();
    }

    public void addWatcher(Runnable watcher) {
        watchers.add(watcher);
    }

    public void removeWatcher(Runnable watcher) {
        watchers.remove(watcher);
    }

    /**
     * 会话有变化时在主线程收到未读总数
     */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.addIfAbsent(watcher);
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private ConversationInfo conversation(String id, String title) {
        ConversationInfo info = getConversation(id);
        if (info == null) {
            info = new ConversationInfo(id, title);
            mine().add(info);
        }
        return info;
    }

    private List<ConversationInfo> mine() {
        String user = TUIKit.getLoginUser();
        List<ConversationInfo> list = userConversations.get(user);
        if (list == null) {
            list = new ArrayList<>();
            userConversations.put(user, list);
        }
        return list;
    }

    private static long time(ConversationInfo info) {
        MessageInfo last = info.getLastMessage();
        return last == null ? 0 : last.getTIMMessage().getTime();
    }

    private void changed() {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable watcher : watchers) {
            main.post(watcher);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                int count = getUnreadTotal();
                for (MessageUnreadWatcher watcher : unreadWatchers) {
                    watcher.updateUnread(count);
                }
            }
        });
    }
}
