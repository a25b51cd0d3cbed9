/*
 * Renders a chat history as a RecyclerView list, one row per ChatMessagesBean. Sent messages align
 * right with the user's own avatar, and received ones align left with the other party's avatar.
 * Each row shows exactly one of three content areas, a text bubble, a speech bar or an image,
 * chosen by the message type. Speech bars grow with the recorded duration, using pixel widths that
 * init computes once from the screen width. Taps on speech and long presses on any content go to
 * listeners that each holder captures when it is created, so both setters must run before rows are
 * made.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.jiaqiao.product.ui.RadiusClipLinearLayout;
import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.ChatMessagesBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.OnAdapterItemLongClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面 - 聊天消息列表 - 适配器
 */
public class ChatMessagesAdapter extends RecyclerView.Adapter<ChatMessagesAdapter.ViewHolder> {

    /**
     * Durations above this are clamped. The width formula divides by this value minus one, which
     * is 59.
     */
    private final int SPEECH_MAX_LENGTH = 60;

    private Context context;
    private List<ChatMessagesBean> list = new ArrayList<>();

    /**
     * Pixel radius for the rounded top corner of the speech bar; the corner on the sender's side
     * is squared off instead.
     */
    private int contentItemRadius = 0;
    //语音消息，文字最小长度
    private int speechLengthMinWidth = 0;
    //语音消息，最大可显示长度
    private int speechShowWidth = 0;

    //语音消息 点击监听
    private OnAdapterItemClickListener onSpeedClickListener = null;
    //消息 长按点击监听
    private OnAdapterItemLongClickListener onAdapterItemLongClickListener = null;

    public ChatMessagesAdapter(Context context, List<ChatMessagesBean> list){
        this.context = context;
        this.list = list;
        init();
    }

    public List<ChatMessagesBean> getList() {
        return list;
    }

    /**
     * Reads the dimensions as integer pixel offsets and derives speechShowWidth, the extra width
     * available to the longest speech bar. It subtracts two avatars, seven margins, one speech
     * icon and the minimum length width from the display width. For example, with a 1080 px
     * screen, 120 px avatars, 20 px margins, a 40 px icon and a 60 px minimum: 1080 - 240 - 80 -
     * 40 - 60 - 60 = 600 px. It runs only from the constructor, so the value reflects the display
     * width at that moment.
     */
    private void init(){
        Resources resources = context.getResources();
        contentItemRadius = resources.getDimensionPixelOffset(R.dimen.chat_message_list_item_radius);
        int itemMargin = resources.getDimensionPixelOffset(R.dimen.chat_message_list_item_margin);
        int userImageSize = resources.getDimensionPixelOffset(R.dimen.chat_message_list_item_image_size);
        int speechIconSize = resources.getDimensionPixelOffset(R.dimen.chat_message_list_item_speech_icon_width);
        speechLengthMinWidth = resources.getDimensionPixelOffset(R.dimen.chat_message_list_item_speech_min_width);

        speechShowWidth = ProductUtil.getDisplayWidth(context) - userImageSize * 2 - itemMargin * 4 -
                speechIconSize - itemMargin * 3 - speechLengthMinWidth;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.chat_message_list_item, parent, false);
        // The holder keeps both listener references as they are now; setting them later does not
        // reach this holder.
        return new ViewHolder(v, onSpeedClickListener, onAdapterItemLongClickListener);
    }

    public void setOnSpeedClickListener(OnAdapterItemClickListener listener) {
        onSpeedClickListener = listener;
    }

    public void setOnAdapterItemLongClickListener(OnAdapterItemLongClickListener listener) {
        onAdapterItemLongClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatMessagesBean bean = list.get(position);
        if(bean != null && holder != null){
            // Only the first row shows the time label, and every other row hides it with GONE so
            // it takes no space.
            if (position == 0){
                UiUtil.visible(holder.time);
                holder.time.setText(bean.getTime());
            }else {
                UiUtil.gone(holder.time);
            }

            if(bean.isSend()) {
                // The unused avatar is INVISIBLE rather than GONE, so it still takes its space and
                // the bubble stays inset from both screen edges.
                UiUtil.invisible(holder.leftUserImage);
                UiUtil.visible(holder.reightUserImage);

                GlideUtil.show(context, holder.reightUserImage, bean.getThisUserImage());
                holder.contentLayout.setGravity(Gravity.RIGHT);
            }else {
                UiUtil.visible(holder.leftUserImage);
                UiUtil.invisible(holder.reightUserImage);

                GlideUtil.show(context, holder.leftUserImage, bean.getTargetUserImage());
                holder.contentLayout.setGravity(Gravity.LEFT);
            }

            // Each case calls showContentView first, so the views left over from a recycled row of
            // another type are hidden.
            switch (bean.getChatMessageType()){
                case TEXT:
                    showContentView(holder, holder.textContentLayout);//内容

                    holder.textContent.setText(bean.getTextContent());//设置文字内容

                    if(bean.isSend()){
                        holder.textContentLayout.setBackgroundResource(R.drawable.chat_message_list_item_text_content_right_background);//背景
                    }else {
                        holder.textContentLayout.setBackgroundResource(R.drawable.chat_message_list_item_text_content_left_background);//背景
                    }
                    break;
                case SPEECH:
                    showContentView(holder, holder.speechContentLayout);//内容
                    if(bean.isSend()){
                        // For a sent message, the top-right corner next to the user's avatar is
                        // square and the top-left is rounded; received messages mirror this.
                        holder.speechContentLayout.setRightTopRadius(0);
                        holder.speechContentLayout.setLeftTopRadius(contentItemRadius);

                        UiUtil.visible(holder.speechContentRightIcon);
                        UiUtil.gone(holder.speechContentLeftIcon);

                        // The duration text sits on the side opposite the visible icon: left of
                        // the right icon for sent messages, right of the left icon for received
                        // ones.
                        holder.speechContentLength.setGravity(Gravity.LEFT);
                    }else {
                        holder.speechContentLayout.setRightTopRadius(contentItemRadius);
                        holder.speechContentLayout.setLeftTopRadius(0);

                        UiUtil.gone(holder.speechContentRightIcon);
                        UiUtil.visible(holder.speechContentLeftIcon);

                        holder.speechContentLength.setGravity(Gravity.RIGHT);
                    }
                    // A negative length makes setSpeechWidth fall back to WRAP_CONTENT, but the
                    // label still shows the raw number.
                    int length = bean.getSpeechConttentLength();

                    holder.speechContentLength.setText(length + "＂");
                    // Only the duration label is resized; the speech bar grows because it wraps
                    // that label.
                    holder.setSpeechWidth(length);
                    break;
                case IMAGE:
                    showContentView(holder, holder.imageContentLayout);//内容

                    // The image content is loaded with the same GlideUtil call used for the
                    // avatars.
                    GlideUtil.show(context, holder.imageContentLayout, bean.getImageContent());

                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void updateList(List<ChatMessagesBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Shows the given content view and hides the other two, comparing by identity. If the view is
     * none of the three, all three end up hidden. If either argument is null, nothing changes.
     */
    private void showContentView(ViewHolder holder, View view){
        if(holder == null || view == null) {
            return;
        }

        //文字
        if(view == holder.textContentLayout) {
            UiUtil.visible(holder.textContentLayout);
        }else {
            UiUtil.gone(holder.textContentLayout);
        }

        //音频
        if(view == holder.speechContentLayout) {
            UiUtil.visible(holder.speechContentLayout);
        }else {
            UiUtil.gone(holder.speechContentLayout);
        }

        //图片
        if(view == holder.imageContentLayout) {
            UiUtil.visible(holder.imageContentLayout);
        }else {
            UiUtil.gone(holder.imageContentLayout);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it names a slot rather than a message and changes when
        // messages are inserted above it.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_message_list_item_left_user_image)
        public ImageView leftUserImage;//左边，对方的头像
        @BindView(R.id.chat_message_list_item_right_user_image)
        public ImageView reightUserImage;//右边，自己的头像

        @BindView(R.id.chat_message_list_item_content_layout)
        public LinearLayout contentLayout;//内容布局

        @BindView(R.id.chat_message_list_item_text_content_layout)
        public FrameLayout textContentLayout;//文字内容布局
        @BindView(R.id.chat_message_list_item_text_content)
        public TextView textContent;//文字内容

        @BindView(R.id.chat_message_list_item_speech_content_layout)
        public RadiusClipLinearLayout speechContentLayout;//语音内容布局(时长 + 图片)
        @BindView(R.id.chat_message_list_item_speech_content_left_icon)
        public View speechContentLeftIcon;//消息（对方发送的）
        @BindView(R.id.chat_message_list_item_speech_content_right_icon)
        public View speechContentRightIcon;//消息（我方发送的）
        @BindView(R.id.chat_message_list_item_speech_content_length)
        public TextView speechContentLength;//语音时长

        @BindView(R.id.chat_message_list_item_image_content_layout)
        public ImageView imageContentLayout;//图片内容

        @BindView(R.id.chat_message_list_item_time)
        public TextView time;//发送时间

        /**
         * Both references are copied from the adapter when the holder is created and never
         * refreshed.
         */
        private OnAdapterItemClickListener onSpeedClickListener = null;
        private OnAdapterItemLongClickListener onAdapterItemLongClickListener = null;

        public ViewHolder(View itemView, OnAdapterItemClickListener listener, OnAdapterItemLongClickListener itemLongClickListener) {
            super(itemView);
            onSpeedClickListener = listener;
            onAdapterItemLongClickListener = itemLongClickListener;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.chat_message_list_item_speech_content_layout)
        public void clickSpeech(){
            if(onSpeedClickListener != null) {
                onSpeedClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @OnLongClick(R.id.chat_message_list_item_text_content_layout)
        public boolean longClickItemText(){
            if(onAdapterItemLongClickListener != null) {
                // The listener receives the content view that was pressed rather than the whole
                // row, together with the adapter position.
                return onAdapterItemLongClickListener.onLongClick(textContentLayout, getAdapterPosition());
            }

            return false;
        }

        @OnLongClick(R.id.chat_message_list_item_speech_content_layout)
        public boolean longClickItemContent(){
            if(onAdapterItemLongClickListener != null) {
                return onAdapterItemLongClickListener.onLongClick(speechContentLayout, getAdapterPosition());
            }

            return false;
        }

        @OnLongClick(R.id.chat_message_list_item_image_content_layout)
        public boolean longClickItemImage(){
            if(onAdapterItemLongClickListener != null) {
                return onAdapterItemLongClickListener.onLongClick(imageContentLayout, getAdapterPosition());
            }

            return false;
        }

        /*设置语音消息内容区域的宽度*/
        public void setSpeechWidth(int speechLength){
            if(speechLength < 0) {
                UiUtil.setViewWidth(speechContentLength, ViewGroup.LayoutParams.WRAP_CONTENT);//默认值
                return;
            }

            if(speechLength > SPEECH_MAX_LENGTH) {
                speechLength = SPEECH_MAX_LENGTH;
            }

            // The cast truncates toward zero. For length 0 the product is about -10.17, which
            // becomes -10, so the total falls just under the minimum.
            int width = (int) (speechShowWidth * 1.0 / (SPEECH_MAX_LENGTH - 1) * (speechLength - 1));
            width += speechLengthMinWidth;

            // With a non-negative speechShowWidth, only a length of 0 lands below the minimum and
            // takes the WRAP_CONTENT branch.
            if(width >= speechLengthMinWidth){
                UiUtil.setViewWidth(speechContentLength, width);
            }else {
                UiUtil.setViewWidth(speechContentLength, ViewGroup.LayoutParams.WRAP_CONTENT);//默认值
            }
        }
    }

}
