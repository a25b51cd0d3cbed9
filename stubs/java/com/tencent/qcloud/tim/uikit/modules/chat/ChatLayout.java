/* Stand-in for Tencent TUIKit's ChatLayout (stubs/, not the real SDK: no IM server here). A title bar, the message list and the input row; sent messages go into the in-memory conversation and show in the list at once; while shown, the list follows the conversation and arriving messages are read. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天界面
 */
public class ChatLayout extends LinearLayout {
    private static final List<ChatLayout> attached = new CopyOnWriteArrayList<>();
    private final Runnable reload = new Runnable() {
        @Override
        public void run() {
            ConversationInfo info = chatInfo == null ? null : ConversationManagerKit.getInstance().getConversation(chatInfo.getId());
            if (info == null) {
                return;
            }
            if (info.getUnRead() > 0 && isOpen(info.getId())) ConversationManagerKit.getInstance().markRead(info);
            messageLayout.setMessages(info.getMessages());
        }
    };
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context, null);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context, null);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context, null);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 标题栏左侧返回关闭页面，输入区发送到当前会话
     */
    public void initDefault() {
        titleBar.setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) ((Activity) getContext()).finish();
            }
        });
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                if (chatInfo == null) {
                    return;
                }
                // Only appends the message to the in-memory conversation held by
                // ConversationManagerKit, then redraws the list. The real TUIKit hands it to the
                // IM SDK, which sends it through the server and reports the outcome later.
                ConversationInfo info = ConversationManagerKit.getInstance().sendMessage(chatInfo.getId(), chatInfo.getChatName(), msg);
                messageLayout.setMessages(info.getMessages());
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.getMiddleTitle().setText(chatInfo.getChatName());
        ConversationInfo info = ConversationManagerKit.getInstance().getConversation(chatInfo.getId());
        if (info != null) ConversationManagerKit.getInstance().markRead(info);
        messageLayout.setMessages(info == null ? new ArrayList<MessageInfo>() : info.getMessages());
    }

    /**
     * @return 与该用户的聊天是否正显示在未关闭的页面上
     */
    public static boolean isOpen(String id) {
        for (ChatLayout chat : attached) {
            boolean finishing = chat.getContext() instanceof Activity && ((Activity) chat.getContext()).isFinishing();
            if (chat.chatInfo != null && chat.chatInfo.getId().equals(id) && chat.isShown() && !finishing) return true;
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached.add(this);
        ConversationManagerKit.getInstance().addWatcher(reload);
    }

    @Override
    protected void onDetachedFromWindow() {
        ConversationManagerKit.getInstance().removeWatcher(reload);
        attached.remove(this);
        super.onDetachedFromWindow();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }
}
