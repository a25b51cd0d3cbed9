/*
 * Shows a list of comment and retransmission beans in a RecyclerView, one inflated row per item.
 * onCreateViewHolder gives each new holder the two listeners set at that moment, so the setters
 * must run before rows are created; holders built earlier keep the old ones. onBindViewHolder
 * fills a row from the bean at its position and picks the time suffix and the label text from the
 * bean's operation type. A tap on the row or on its reply view reports the row view and adapter
 * position through the matching listener.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.CommentRetransmissionBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论和转发
 */

public class CommentRetransmissionAdapter extends RecyclerView.Adapter<CommentRetransmissionAdapter.ViewHolder> {
    /**
     * Replaced as a whole by the constructor and updateList. The caller's list object is stored,
     * not a copy, so changes made through it show on the next bind or notify.
     */
    private List<CommentRetransmissionBean> list = new ArrayList<CommentRetransmissionBean>();//列表
    private Context context;//上下文
    private OnAdapterItemClickListener mClickListener = null;//点击事件的实现功能
    /**
     * Kept apart from mClickListener so a tap on the reply view and a tap on the rest of the row
     * can be handled differently.
     */
    private OnAdapterItemClickListener onReplyListener = null;//回复回调事件

    /**
     * 构造函数
     *
     * @param context
     * @param list
     */
    public CommentRetransmissionAdapter(Context context, List<CommentRetransmissionBean> list) {
        this.context = context;
        // The empty ArrayList from the field initializer is discarded here; passing null leaves
        // the adapter with no items.
        this.list = list;
    }

    public List<CommentRetransmissionBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row root's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.comment_retransmission_list_item, viewGroup, false);
        // A holder keeps these listeners for its whole life, including after it is recycled for
        // other positions.
        return new ViewHolder(view, mClickListener, onReplyListener);
    }

    /**
     * 获取条目的点击监听器
     *
     * @return
     */
    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    /**
     * 设置条目的点击监听器
     *
     * @param listener
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        this.mClickListener = listener;
    }


    /**
     * 设置回复的监听器
     *
     * @param listener
     */
    public void setOnReplyListener(OnAdapterItemClickListener listener) {
        // Like the item-click setter, this reaches only holders created after the call.
        this.onReplyListener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        CommentRetransmissionBean bean = list.get(position);
        // A null bean leaves every view untouched, so a recycled row keeps what it last showed.
        if (bean != null && viewHolder != null) {
            AppUtil.showUserImage(context, viewHolder.showUserImage, bean.getUserImage());
            GlideUtil.show(context, viewHolder.showImage, bean.getImage());
            viewHolder.showUserNickName.setText(bean.getUserNickName());
            // Any other operation type leaves showTime and showOperationType with their previous
            // text. Example: a COMMENT bean whose getTime() gives "12:00" shows "12:00评论" and the
            // label "评论说: ".
            switch (bean.getOperationType()) {
                case COMMENT://评价
                    viewHolder.showTime.setText(bean.getTime() + "评论");
                    viewHolder.showOperationType.setText("评论说: ");
                    break;
                case RETRANSMISSION://转发并说
                    viewHolder.showTime.setText(bean.getTime() + "转发并说");
                    viewHolder.showOperationType.setText("转发并说: ");
                    break;
            }
            viewHolder.showOperationContent.setText(bean.getOperationContent());
            viewHolder.showContent.setText(bean.getContent());
            viewHolder.showTile.setText(bean.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        int number = 0;
        if (list != null) {
            number = list.size();
        }
        return number;
    }

    /**
     * 更新列表
     */
    public void updateList(List<CommentRetransmissionBean> list) {
        // notifyDataSetChanged rebinds every visible row without per-item animations; the new
        // reference replaces the old one.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 返回当前的数据索引
     */
    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes when items are inserted or
        // removed before it.
        return i;
    }

    /**
     * Holds one row's views and its two listeners; ButterKnife fills the annotated fields during
     * construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_retransmission_list_item_show_user_image)
        public ImageView showUserImage;//用户头像
        @BindView(R.id.comment_retransmission_list_item_show_user_nick_name)
        public TextView showUserNickName;//用户昵称
        @BindView(R.id.comment_retransmission_list_item_show_operation_time)
        public TextView showTime;//时间
        @BindView(R.id.comment_retransmission_list_item_show_operation_type)
        public TextView showOperationType;//操作类型
        @BindView(R.id.comment_retransmission_list_item_show_operation_content)
        public TextView showOperationContent;//操作内容
        @BindView(R.id.comment_retransmission_list_item_show_image)
        public ImageView showImage;//图片
        @BindView(R.id.comment_retransmission_list_item_show_title)
        public TextView showTile;//标题
        @BindView(R.id.comment_retransmission_list_item_show_content)
        public TextView showContent;//内容
        private OnAdapterItemClickListener mListener = null;//点击的监听器
        private OnAdapterItemClickListener replyListener = null;//回复的监听器

        public ViewHolder(View view, OnAdapterItemClickListener listener, OnAdapterItemClickListener replyListener) {
            super(view);
            this.mListener = listener;
            this.replyListener = replyListener;
            // Fills the annotated fields and attaches the reply and parent-layout click handlers;
            // until then every view field is null.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.comment_retransmission_list_item_show_reply)
        public void clickReply() {
            if (replyListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a removal or
                // layout is pending, and that value is passed on unchanged. The whole row view is
                // reported, not the reply view.
                replyListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @OnClick(R.id.comment_retransmission_list_item_parent_layout)
        public void clickParent() {
            if (mListener != null) {
                // Reports itemView and the current adapter position, which may be NO_POSITION (-1)
                // during pending layout changes.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
