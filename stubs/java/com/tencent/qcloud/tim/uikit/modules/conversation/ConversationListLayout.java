/* Stand-in for Tencent TUIKit's ConversationListLayout (stubs/, not the real SDK: no IM server here). Lists the in-memory conversations (title, last message, time) and reloads while attached whenever they change. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会话列表
 */
public class ConversationListLayout extends RecyclerView {
    private final Runnable reload = new Runnable() {
        @Override
        public void run() {
            loadConversation();
        }
    };
    private List<ConversationInfo> conversations = new ArrayList<>();
    private int topTextSize = 16, bottomTextSize = 12, dateTextSize = 10;
    private boolean unreadDot = true;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ConversationAdapter());
    }

    /**
     * 重新读取当前用户的会话
     */
    public void loadConversation() {
        conversations = ConversationManagerKit.getInstance().getConversations();
        getAdapter().notifyDataSetChanged();
    }

    public void setItemTopTextSize(int size) {
        topTextSize = size;
    }

    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
    }

    public void setItemDateTextSize(int size) {
        dateTextSize = size;
    }

    /** 这里不显示头像 */
    public void enableItemRoundIcon(boolean enable) {
    }

    /** 不显示时标题后不加未读数 */
    public void disableItemUnreadDot(boolean disable) {
        unreadDot = !disable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ConversationManagerKit.getInstance().addWatcher(reload);
        loadConversation();
    }

    @Override
    protected void onDetachedFromWindow() {
        ConversationManagerKit.getInstance().removeWatcher(reload);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    private class ConversationAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            for (int i = 0; i < 3; i++) {
                row.addView(new TextView(parent.getContext()));
            }
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final ConversationInfo info = conversations.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            MessageInfo last = info.getLastMessage();
            TextView title = (TextView) row.getChildAt(0), message = (TextView) row.getChildAt(1), date = (TextView) row.getChildAt(2);
            int unRead = info.getUnRead();
            // TUIKit shows the unread count as a badge on the item, but this stub appends it to
            // the title text instead: with unreadDot on and 3 unread the title becomes "name (3)",
            // and a count of 0 adds nothing.
            title.setText((info.isTop() ? "[置顶] " : "") + info.getTitle() + (unreadDot && unRead > 0 ? " (" + unRead + ")" : ""));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, topTextSize);
            message.setText(last == null ? "" : last.getTIMMessage().getText());
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottomTextSize);
            date.setText(last == null ? "" : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(last.getTIMMessage().getTime())));
            date.setTextSize(TypedValue.COMPLEX_UNIT_SP, dateTextSize);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            });
            row.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) onItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
