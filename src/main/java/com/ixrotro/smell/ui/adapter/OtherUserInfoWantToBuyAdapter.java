/*
 * Feeds a RecyclerView with rows about another user's want-to-buy posts. Each row shows the
 * poster's avatar and nickname, a title image and title, an optional label, collection and
 * thumbs-up icons, share and comment counts, and a follow button. The adapter stores seven
 * optional click listeners through its setters. onCreateViewHolder passes the current ones to each
 * new ViewHolder, whose click methods report the row view and its adapter position.
 * onBindViewHolder copies one WantToBuyBean into a row, and it sets both the shown and the hidden
 * state of each part because rows are reused.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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
import com.ixrotro.smell.bean.WantToBuyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:他人信息页面求购列表适配器
 */
public class OtherUserInfoWantToBuyAdapter extends RecyclerView.Adapter<OtherUserInfoWantToBuyAdapter.ViewHolder>{
    /**
     * Used to inflate rows, load images and resolve colours, so it must be non-null before the
     * first onCreateViewHolder call.
     */
    private Context context = null;
    /**
     * The data source. Both the constructor and updateList store the caller's list reference
     * without copying it, so edits the caller makes to that list are read on the next count or
     * bind.
     */
    private List<WantToBuyBean> list = new ArrayList<>();
    /**
     * One listener per tappable view. Any of them may be null, and the matching tap then does
     * nothing.
     */
    private OnAdapterItemClickListener mClickListener = null;
    private OnAdapterItemClickListener moreOperationClickListener = null;
    private OnAdapterItemClickListener followButtomClickListener = null;
    private OnAdapterItemClickListener collectionClickListener = null;
    private OnAdapterItemClickListener shareClickListener = null;
    private OnAdapterItemClickListener thumbsUpClickListener = null;
    private OnAdapterItemClickListener commentClickListener = null;

    public Context getContext() {
        return context;
    }

    public List<WantToBuyBean> getList() {
        return list;
    }

    /**
     * The list may be null. getItemCount then reports zero, so no row is ever bound.
     */
    public OtherUserInfoWantToBuyAdapter(Context context, List<WantToBuyBean> list)
    {
        this.context = context;
        this.list = list;
    }

    /**
     * Holds the views of one row plus its own copies of the adapter's listeners, taken once when
     * the holder is created. Setter calls on the adapter made afterwards do not reach an existing
     * holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private OnAdapterItemClickListener mListener = null;
        private OnAdapterItemClickListener moreOperationClickListener = null;
        private OnAdapterItemClickListener followButtomClickListener = null;
        private OnAdapterItemClickListener collectionClickListener = null;
        private OnAdapterItemClickListener shareClickListener = null;
        private OnAdapterItemClickListener thumbsUpClickListener = null;
        private OnAdapterItemClickListener commentClickListener = null;

        /**
         * Filled by the binding class during ButterKnife.bind in the constructor. All these view
         * fields are null before that call and again after unbind.
         */
        @BindView(R.id.other_user_info_want_to_buy_item_show_user_image)
        public ImageView showUserImage = null;

        @BindView(R.id.other_user_info_want_to_buy_item_show_title_image)
        public ImageView showTitleImage = null;

        @BindView(R.id.other_user_info_want_to_buy_item_click_collection)
        public ImageView clickCollection = null;

        @BindView(R.id.other_user_info_want_to_buy_item_click_thumbs_up)
        public ImageView clickThumbsUp = null;

        @BindView(R.id.other_user_info_want_to_buy_item_show_nick_name)
        public TextView showNickName = null;

        @BindView(R.id.other_user_info_want_to_buy_item_show_want_to_buy_time)
        public TextView showWantToBuyTime = null;

        @BindView(R.id.other_user_info_want_to_buy_item_click_follow_buttom)
        public TextView clickFollowButtom = null;

        @BindView(R.id.other_user_info_want_to_buy_item_show_title)
        public TextView showTitle = null;

        @BindView(R.id.other_user_info_want_to_buy_item_show_label)
        public TextView showLabel = null;

        @BindView(R.id.other_user_info_want_to_buy_item_show_share_sum)
        public TextView showShareSum = null;

        @BindView(R.id.other_user_info_want_to_buy_item_show_comment_sum)
        public TextView showCommentSum = null;

        @BindView(R.id.other_user_info_want_to_buy_item_show_label_layout)
        public ViewGroup showLabelLayout = null;

        public ViewHolder(View view, OnAdapterItemClickListener mListener,
                          OnAdapterItemClickListener moreOperationClickListener,
                          OnAdapterItemClickListener followButtomClickListener,
                          OnAdapterItemClickListener collectionClickListener,
                          OnAdapterItemClickListener shareClickListener,
                          OnAdapterItemClickListener thumbsUpClickListener,
                          OnAdapterItemClickListener commentClickListener) {
            super(view);
            this.mListener = mListener;
            this.moreOperationClickListener = moreOperationClickListener;
            this.followButtomClickListener = followButtomClickListener;
            this.shareClickListener = shareClickListener;
            this.thumbsUpClickListener = thumbsUpClickListener;
            this.commentClickListener = commentClickListener;
            this.collectionClickListener = collectionClickListener;
            // Looks up every annotated view in this row and installs listeners that call the click
            // methods below. A view id missing from the layout throws IllegalStateException here.
            ButterKnife.bind(this, view);
        }

        /**
         * All seven click methods share one pattern. A null listener makes the tap a no-op.
         * Otherwise the listener gets the whole row view, not the tapped icon, together with
         * getAdapterPosition. That position can be RecyclerView.NO_POSITION (-1) when the row was
         * just removed or the data changed before layout ran, so the listener should check it
         * before indexing the list.
         */
        @OnClick(R.id.other_user_info_want_to_buy_item_parent_layout)
        public void clickParent()
        {
            if(null != mListener)
            {
                mListener.onItemClick(this.itemView, this.getAdapterPosition());
            }
        }

        @OnClick(R.id.other_user_info_want_to_buy_item_click_more_operation)
        public void clickMoreOperation()
        {
            if(null != moreOperationClickListener)
            {
                moreOperationClickListener.onItemClick(this.itemView, this.getAdapterPosition());
            }
        }

        @OnClick(R.id.other_user_info_want_to_buy_item_click_follow_buttom)
        public void clickFollowButtom()
        {
            if(null != followButtomClickListener)
            {
                followButtomClickListener.onItemClick(this.itemView, this.getAdapterPosition());
            }
        }

        @OnClick(R.id.other_user_info_want_to_buy_item_click_collection)
        public void clickCollection()
        {
            if(null != collectionClickListener)
            {
                collectionClickListener.onItemClick(this.itemView, this.getAdapterPosition());
            }
        }

        @OnClick(R.id.other_user_info_want_to_buy_item_click_share)
        public void clickShare()
        {
            if(null != shareClickListener)
            {
                shareClickListener.onItemClick(this.itemView, this.getAdapterPosition());
            }
        }

        @OnClick(R.id.other_user_info_want_to_buy_item_click_thumbs_up)
        public void clickThumbsUp()
        {
            if(null != thumbsUpClickListener)
            {
                thumbsUpClickListener.onItemClick(this.itemView, this.getAdapterPosition());
            }
        }

        @OnClick(R.id.other_user_info_want_to_buy_item_click_comment)
        public void clickComment()
        {
            if(null != commentClickListener)
            {
                commentClickListener.onItemClick(this.itemView, this.getAdapterPosition());
            }
        }
    }

    @NonNull
    @Override
    public OtherUserInfoWantToBuyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. Passing
        // parent still lets the row's layout params be built for that parent.
        View view = LayoutInflater.from(this.context).inflate(R.layout.other_user_info_want_to_buy_item, parent, false);
        // Passes the listeners as they are at this moment. A setter called later affects only
        // holders created after that call.
        ViewHolder holder = new ViewHolder(view, mClickListener, moreOperationClickListener, followButtomClickListener, collectionClickListener,
                shareClickListener, thumbsUpClickListener, commentClickListener);
        return holder;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener)
    {
        this.mClickListener = mClickListener;
    }

    public void setMoreOperationClickListener(OnAdapterItemClickListener moreOperationClickListener) {
        this.moreOperationClickListener = moreOperationClickListener;
    }

    public void setFollowButtomClickListener(OnAdapterItemClickListener followButtomClickListener) {
        this.followButtomClickListener = followButtomClickListener;
    }

    public void setCollectionClickListener(OnAdapterItemClickListener collectionClickListener) {
        this.collectionClickListener = collectionClickListener;
    }

    public void setShareClickListener(OnAdapterItemClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public void setThumbsUpClickListener(OnAdapterItemClickListener thumbsUpClickListener) {
        this.thumbsUpClickListener = thumbsUpClickListener;
    }

    public void setCommentClickListener(OnAdapterItemClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull OtherUserInfoWantToBuyAdapter.ViewHolder holder, int position) {
        // The null check below skips a null bean. The list itself needs no check here: a null list
        // gives a count of zero, and RecyclerView then never calls this method.
        WantToBuyBean bean = this.list.get(position);

        if(null != bean && null != holder)
        {
            //显示用户图像
            AppUtil.showUserImage(this.getContext(), holder.showUserImage, bean.getUserImage());

            //显示用户昵称
            holder.showNickName.setText(bean.getNickName());

            //显示求购时间
            holder.showWantToBuyTime.setText(bean.getWantToBuyTime());

            //显示标题图片
            AppUtil.showBigNullImage(this.getContext(), holder.showTitleImage, bean.getTitleImage());

            //显示标题
            holder.showTitle.setText(bean.getTitle());

            //显示标签
            String label = bean.getLabel();
            // Both branches are needed because a recycled row may still show the previous bean's
            // label. For a label that ProductUtil.isNull accepts, the layout is hidden and the
            // text emptied.
            if(!ProductUtil.isNull(label))
            {
                //显示标签布局
                UiUtil.visible(holder.showLabelLayout);

                //显示标签
                holder.showLabel.setText(label);
            }
            else
            {
                //隐藏标签布局
                UiUtil.gone(holder.showLabelLayout);

                //清空标签
                holder.showLabel.setText("");
            }

            //显示收藏图标
            if(bean.isCollection())
            {
                //已收藏
                GlideUtil.show(this.getContext(), holder.clickCollection, R.drawable.other_user_info_want_to_buy_item_follow_icon);
            }
            else
            {
                //未收藏
                GlideUtil.show(this.getContext(), holder.clickCollection, R.drawable.other_user_info_want_to_buy_item_unfollow_icon);
            }

            //显示点赞图标
            if(bean.isThumbsUp())
            {
                //已点赞
                GlideUtil.show(this.getContext(), holder.clickThumbsUp, R.drawable.want_to_buy_frag_comment_thumbs_up_icon);
            }
            else
            {
                //未点赞
                GlideUtil.show(this.getContext(), holder.clickThumbsUp, R.drawable.want_to_buy_frag_unthumbs_up_icon);
            }

            // Counts are shown only when positive. With 3 shares the view becomes visible and
            // reads "3". With 0, or any negative value, the view is hidden and its text cleared,
            // so a reused row shows no stale number.
            int shareSum = bean.getShareSum();
            int commentSum = bean.getCommentSum();

            //显示分享数量
            if(shareSum > 0)
            {
                // The shareSum+"" expression turns the int into a String. Passing the int alone
                // would pick TextView.setText(int), which treats the value as a string resource
                // id.
                UiUtil.visible(holder.showShareSum);

                //显示分享数量
                holder.showShareSum.setText(shareSum+"");
            }
            else
            {
                UiUtil.gone(holder.showShareSum);

                //清空分享数量
                holder.showShareSum.setText("");
            }

            //显示评论数量
            if(commentSum > 0)
            {
                // Same rule as the share count: for example, 12 comments shows "12", and 0 hides
                // the view.
                UiUtil.visible(holder.showCommentSum);

                //显示评论数量
                holder.showCommentSum.setText(commentSum+"");
            }
            else
            {
                UiUtil.gone(holder.showCommentSum);

                //清空评论数量
                holder.showCommentSum.setText("");
            }

            // Both branches set the text, the text colour and the background. Otherwise a recycled
            // row would keep the followed or unfollowed style of the bean it showed before.
            if(bean.isFollow())
            {
                //已关注
                holder.clickFollowButtom.setText("已关注");
                holder.clickFollowButtom.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                holder.clickFollowButtom.setBackgroundResource(R.drawable.unfollow_buttom_background);
            }
            else//未关注
            {
                holder.clickFollowButtom.setText("关注");
                holder.clickFollowButtom.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
                holder.clickFollowButtom.setBackgroundResource(R.drawable.follow_buttom_background);
            }
        }
    }

    /**
     * The id is just the position, so it changes whenever rows shift and says nothing about which
     * bean a row holds.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty one.
        return null != list?list.size():0;
    }

    /**
     * Adopts the caller's list as the new source and redraws every row. Unlike the photo adapter
     * it keeps no copy, so passing null leaves the adapter empty.
     */
    public void updateList(List<WantToBuyBean> list)
    {
        this.list = list;
        this.notifyDataSetChanged();
    }
}
