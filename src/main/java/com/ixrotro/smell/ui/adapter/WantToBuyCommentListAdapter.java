/*
 * Shows a list of CommentBean items. Each row has the author's avatar, name, time and text, an
 * optional block showing the first reply, a label with the reply count, a thumbs-up icon and a
 * like count. Four listeners set on the adapter (row, thumbs-up, reply count, reply text) are
 * passed into each holder when it is created. Each holder click reports the row view and adapter
 * position to the matching listener. onBindViewHolder sets the visibility of the reply block, the
 * reply-count label and the like count in both branches, because holders are reused for different
 * comments. updateList swaps in the caller's list object and redraws every row.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.CommentBean;
import com.ixrotro.smell.bean.ReplyCommentBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class WantToBuyCommentListAdapter extends RecyclerView.Adapter<WantToBuyCommentListAdapter.ViewHolder> {

    private Context context;

    /**
     * The constructor overwrites this with the caller's list, and updateList replaces it again. It
     * may end up null, which getItemCount treats as zero rows.
     */
    private List<CommentBean> list = new ArrayList<CommentBean>();

    public WantToBuyCommentListAdapter(Context context, List<CommentBean> list) {
        this.context = context;
        this.list = list;

    }

    public Context getContext() {
        return context;
    }

    public List<CommentBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public WantToBuyCommentListAdapter.ViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent,
                       int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.want_to_buy_comment_list_item, parent, false);
        // All four listeners are read here when the holder is created, so each set call must come
        // before rows are created to reach every row.
        return new WantToBuyCommentListAdapter.ViewHolder(view,mClickListener,clickThumbsUpListener,clickCommentInfoListener,clickCommentBackListener);
    }

    private OnAdapterItemClickListener mClickListener = null;
    public OnAdapterItemClickListener  getOnAdapterItemClickListener(){
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener){
        this.mClickListener = onAdapterItemClickListener;
    }

    /**
     * Each of these three listeners, like mClickListener, is optional; a holder whose listener is
     * null ignores that click.
     */
    private OnAdapterItemClickListener clickThumbsUpListener = null;
    public void setClickThumbsUpListener(OnAdapterItemClickListener clickThumbsUpListener){
        this.clickThumbsUpListener = clickThumbsUpListener;
    }

    private OnAdapterItemClickListener clickCommentInfoListener = null;

    public void setClickCommentInfoListener(OnAdapterItemClickListener clickCommentInfoListener) {
        this.clickCommentInfoListener = clickCommentInfoListener;
    }

    private OnAdapterItemClickListener clickCommentBackListener = null;

    public void setClickCommentBackListener(OnAdapterItemClickListener clickCommentBackListener) {
        this.clickCommentBackListener = clickCommentBackListener;
    }

    @Override
    public void onBindViewHolder(@NonNull WantToBuyCommentListAdapter.ViewHolder holder, int position) {
        CommentBean bean = list.get(position);
        if(bean != null){
            if(holder != null){
                // The avatar is loaded through AppUtil.showUserImage using the bean's image value.
                AppUtil.showUserImage(getContext(),holder.showImage,bean.getUserImage());
                holder.showNickName.setText(bean.getNickName());
                holder.showCommentTime.setText(bean.getTime());
                holder.showCommentText.setText(bean.getContentText());
                //回复的评论显示
                List<ReplyCommentBean> replyList = bean.getReplyCommentList();
                // The reply block is shown when at least one reply exists.
                if(replyList != null && replyList.size() > 0){
                    UiUtil.visible(holder.backCommentLayout);
                    if(replyList.size() >= 1){
                        UiUtil.visible(holder.toCommentInfo);
                        // Only the first reply is rendered inline. If that first reply is null,
                        // showBackCommentText keeps its previous text.
                        ReplyCommentBean replyCommentBean = replyList.get(0);
                        if(replyCommentBean != null){
                            // The name part ends with ": " so its length marks where the reply
                            // body begins. For example, the name "Ann" gives "Ann: " of length 5,
                            // so characters 0 to 4 get the 13-unit size and #333333, and
                            // characters 5 onward get the 11-unit size and #666666.
                            String nickName = replyCommentBean.getNickName() + ": ";
                            String text = replyCommentBean.getContentText();
                            SpannableString ss = new SpannableString(nickName + text);
                            // AbsoluteSizeSpan with a single int argument takes a size in pixels.
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing when text is
                            // inserted at its edges.
                            ss.setSpan(new AbsoluteSizeSpan(ProductUtil.dpToPxInt(getContext(),13)),0,nickName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0,nickName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new AbsoluteSizeSpan(ProductUtil.dpToPxInt(getContext(),11)),nickName.length(),ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),nickName.length(),ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.showBackCommentText.setText(ss);
                        }

                    }
                    // With two or more replies, the label shows the count, for example 查看3条回复 for
                    // 3 replies. With exactly one reply, the label made visible above is hidden
                    // again here and its text reset to the zero count.
                    if(replyList.size() >= 2){
                        UiUtil.visible(holder.toCommentInfo);
                        holder.toCommentInfo.setText("查看"+replyList.size()+"条回复");
                    }else{
                        holder.toCommentInfo.setText("查看0条回复");
                        UiUtil.gone(holder.toCommentInfo);
                    }
                }else{
                    // With no replies, both the reply block and the count label are hidden, and
                    // the label text is still reset.
                    holder.toCommentInfo.setText("查看0条回复");
                    UiUtil.gone(holder.backCommentLayout);
                    UiUtil.gone(holder.toCommentInfo);
                }
                // The icon is chosen on every bind from isThumbsUpComment and loaded from a
                // drawable resource through GlideUtil.
                if(bean.isThumbsUpComment()){
                    GlideUtil.show(getContext(),holder.clickThumbsUp,R.drawable.want_to_buy_frag_comment_thumbs_up_icon);
                }else{
                    GlideUtil.show(getContext(),holder.clickThumbsUp,R.drawable.want_to_buy_frag_comment_unthumbs_up_icon);
                }
                // A count of zero or less hides the label and stores "0". A positive count is
                // shown as plain digits, for example 12 as "12".
                int thumbsUpSum = bean.getThumbsUpCommentSum();
                if(thumbsUpSum > 0){
                    UiUtil.visible(holder.showThumbsUpSum);
                    holder.showThumbsUpSum.setText(""+thumbsUpSum);
                }else{
                    UiUtil.gone(holder.showThumbsUpSum);
                    holder.showThumbsUpSum.setText("0");
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void updateList(List<CommentBean> arrList) {
        // Keeps the caller's list object itself, not a copy; passing null leaves the adapter with
        // zero rows.
        this.list = arrList;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    /**
     * Holds one comment row's views and its four listeners, which are copied from the adapter when
     * the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // 可对应Item布局中的任意View

        @BindView(R.id.want_to_buy_comment_list_item_show_image)
        public ImageView showImage;
        @BindView(R.id.want_to_buy_comment_list_item_click_thumbs_up)
        public ImageView clickThumbsUp;
        @BindView(R.id.want_to_buy_comment_list_item_show_nick_name)
        public TextView showNickName;
        @BindView(R.id.want_to_buy_comment_list_item_show_comment_time)
        public TextView showCommentTime;
        @BindView(R.id.want_to_buy_comment_list_item_show_comment_text)
        public TextView showCommentText;
        @BindView(R.id.want_to_buy_comment_list_item_show_back_comment_text)
        public TextView showBackCommentText;

        @BindView(R.id.want_to_buy_comment_list_item_to_comment_info)
        public TextView toCommentInfo;

        @BindView(R.id.want_to_buy_comment_list_item_back_comment_layout)
        public View backCommentLayout;
        @BindView(R.id.want_to_buy_comment_list_item_show_thumbs_up_sum)
        public TextView showThumbsUpSum;


        private OnAdapterItemClickListener mListener = null;


        private OnAdapterItemClickListener clickThumbsUpListener = null;
        private OnAdapterItemClickListener clickCommentInfoListener = null;
        private OnAdapterItemClickListener clickCommentBackListener = null;
        public ViewHolder(View itemView, OnAdapterItemClickListener mListener,OnAdapterItemClickListener clickThumbsUpListener,OnAdapterItemClickListener clickCommentInfoListener,OnAdapterItemClickListener clickCommentBackListener) {
            super(itemView);
            this.mListener = mListener;
            this.clickThumbsUpListener = clickThumbsUpListener;
            this.clickCommentInfoListener = clickCommentInfoListener;
            this.clickCommentBackListener =clickCommentBackListener;
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.want_to_buy_comment_list_item_show_layout)
        public void clickParent() {
            // Each click method reports the whole row view rather than the tapped child, together
            // with getAdapterPosition, which is RecyclerView.NO_POSITION while the row is being
            // removed.
            if(mListener != null){
                mListener.onItemClick(itemView,getAdapterPosition());
            }
        }
        @OnClick(R.id.want_to_buy_comment_list_item_click_thumbs_up)
        public void clickThumbsUp(){
            // The holder does not change the icon itself; any new state reaches the row only when
            // the listener's side updates the bean and the row is bound again.
            if(clickThumbsUpListener != null){
                clickThumbsUpListener.onItemClick(itemView,getAdapterPosition());
            }
        }

        @OnClick(R.id.want_to_buy_comment_list_item_to_comment_info)
        public void clickCommentInfo(){
            if(clickCommentInfoListener != null){
                clickCommentInfoListener.onItemClick(itemView,getAdapterPosition());
            }
        }

        @OnClick(R.id.want_to_buy_comment_list_item_show_back_comment_text)
        public void clickCommentBack(){
            if(clickCommentBackListener != null){
                clickCommentBackListener.onItemClick(itemView,getAdapterPosition());
            }
        }
    }
}
