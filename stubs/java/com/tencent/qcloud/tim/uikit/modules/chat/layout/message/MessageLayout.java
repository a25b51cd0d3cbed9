/* Stand-in for Tencent TUIKit's MessageLayout (stubs/, not the real SDK: no IM server here). A list of text and picture messages: own ones on the right; each row shows the sender (the "user icon") and the text or the picture. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageLayout extends RecyclerView {
    private List<MessageInfo> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    /** 这里不显示头像 */
    public void setAvatarRadius(int radius) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * 显示消息列表并滚到最后一条
     */
    public void setMessages(List<MessageInfo> messages) {
        this.messages = messages;
        getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) scrollToPosition(messages.size() - 1);
    }

    /**
     * 消息菜单：复制、删除
     */
    public void showItemPopMenu(int index, final MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add(Menu.NONE, 0, 0, "复制");
        menu.getMenu().add(Menu.NONE, 1, 1, "删除");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 0) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getTIMMessage().getText()));
                } else {
                    ConversationManagerKit.getInstance().deleteMessage(messageInfo);
                    getAdapter().notifyDataSetChanged();
                }
                return true;
            }
        });
        menu.show();
    }

    /**
     * @return 图片，读不出时为 null
     */
    private Bitmap bitmap(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private class MessageAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.addView(new TextView(parent.getContext()));
            TextView text = new TextView(parent.getContext());
            text.setPadding(padding, padding, padding, padding);
            row.addView(text);
            int side = (int) (120 * getResources().getDisplayMetrics().density);
            row.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(side, side));
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(row) {
            };
        }

        /**
         * 回调中的位置从 1 开始(0 为列表头)
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final MessageInfo info = messages.get(position);
            TIMMessage message = info.getTIMMessage();
            LinearLayout row = (LinearLayout) holder.itemView;
            boolean self = message.getSender().equals(TUIKit.getLoginUser());
            row.setGravity(self ? Gravity.END : Gravity.START);
            TextView sender = (TextView) row.getChildAt(0);
            TextView text = (TextView) row.getChildAt(1);
            sender.setText(message.getSender());
            text.setText(message.getText());
            ImageView image = (ImageView) row.getChildAt(2);
            text.setVisibility(message.getImage() == null ? VISIBLE : GONE);
            image.setVisibility(message.getImage() == null ? GONE : VISIBLE);
            image.setImageBitmap(message.getImage() == null ? null : bitmap(Uri.parse(message.getImage())));
            text.setBackgroundColor(self ? Color.rgb(158, 234, 106) : Color.WHITE);
            sender.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, holder.getAdapterPosition() + 1, info);
                }
            });
            text.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageLongClick(v, holder.getAdapterPosition() + 1, info);
                    } else {
                        showItemPopMenu(holder.getAdapterPosition(), info, v);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
