/*
 * Shows a list of WantToBuyBean entries in a RecyclerView, with one fish_push_item row per entry.
 * The owner registers up to seven OnAdapterItemClickListener callbacks through the setters.
 * onCreateViewHolder copies the current callbacks into each new ViewHolder, whose click methods
 * report the row view and adapter position back to them. onBindViewHolder fills a row from the
 * bean at its position, showing or hiding the label and counter views. The list is held by
 * reference and replaced as a whole by updateList, which redraws every row.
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
import com.ixrotro.smell.util.ShowTextUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送列表的适配器
 **/
public class FishFollowAdapter extends RecyclerView.Adapter<FishFollowAdapter.ViewHolder> {

    // Define listener member variable
    private OnAdapterItemClickListener mClickListener = null;
    //编辑更多操作的点击事件
    private OnAdapterItemClickListener moreOperationClickListener = null;
    //关注按钮
    private OnAdapterItemClickListener followButtomClickListener = null;
    //收藏按钮
    private OnAdapterItemClickListener collectionClickListener = null;
    //分享按钮
    private OnAdapterItemClickListener shareClickListener = null;
    //点赞按钮
    private OnAdapterItemClickListener thumbsUpClickListener = null;
    //评论按钮
    private OnAdapterItemClickListener commentClickListener = null;

    /**
     * The constructor replaces this empty list with the caller's list reference. Changes the
     * caller makes to that list are therefore seen by the adapter, but rows redraw only when
     * notified.
     */
    private List<WantToBuyBean> list = new ArrayList<>();

    private Context context;


    public FishFollowAdapter(Context context, List<WantToBuyBean> list){
        this.context = context;
        this.list = list;
    }

    /**
     * 获得context
     */
    public Context getContext(){
        return context;
    }

    public List<WantToBuyBean> getList(){
        return list;
    }
    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public FishFollowAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                           int viewType) {
        // Inflation passes parent so the row gets the right layout params, with attachToRoot false
        // because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.fish_push_item, parent, false);

        // Each holder copies the listeners that are current at this moment. Setters called after a
        // holder exists do not reach that holder, so listeners should be set before rows are
        // created.
        return new ViewHolder(v,mClickListener,moreOperationClickListener,followButtomClickListener,collectionClickListener,shareClickListener,thumbsUpClickListener,commentClickListener);
    }

    //声明监听器
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener){
        mClickListener = listener;
    }
    public void setMoreOperationClickListener(OnAdapterItemClickListener listener){
        moreOperationClickListener = listener;
    }
    public void setFollowButtomClickListener(OnAdapterItemClickListener listener){
        followButtomClickListener = listener;
    }
    public void setCollectionClickListener(OnAdapterItemClickListener listener){
        collectionClickListener = listener;
    }
    public void setShareClickListener(OnAdapterItemClickListener listener){
        shareClickListener = listener;
    }
    public void setThumbsUpClickListener(OnAdapterItemClickListener listener){
        thumbsUpClickListener = listener;
    }
    public void setCommentClickListener(OnAdapterItemClickListener listener){
        commentClickListener = listener;
    }
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The method returns early for a null bean, before touching any view. A recycled row then
        // keeps whatever the previous bean put into it.
        WantToBuyBean bean = list.get(position);

        if (bean == null || holder == null){

            return;
        }




        // The avatar goes through AppUtil.showUserImage, while the title image goes through
        // GlideUtil.show. Both calls use the adapter's context.
        AppUtil.showUserImage(getContext(),holder.showUserImage,bean.getUserImage());


        holder.showNickName.setText(bean.getNickName());

        holder.showWantToBuyTime.setText(bean.getWantToBuyTime());



        GlideUtil.show(getContext(),holder.showTitleImage,bean.getTitleImage());

        holder.showTitle.setText(bean.getTitle());

        // Every branch below sets both the visibility and the text. This keeps a recycled row from
        // showing the previous bean's label. A label that ProductUtil.isNull rejects hides the
        // whole label layout, not just the text.
        String label = bean.getLabel();

        if (!ProductUtil.isNull(label)){

            UiUtil.visible(holder.showLabelLayout);

            holder.showLabel.setText(label);

        }else {

            UiUtil.gone(holder.showLabelLayout);

            holder.showLabel.setText("");
        }




        // The follow state changes text, colour and background together. Followed uses text_color
        // on unfollow_buttom_background; not followed uses app_main_color on
        // follow_buttom_background.
        if (bean.isFollow()){


            holder.clickFollowButtom.setText("已关注");
            holder.clickFollowButtom.setTextColor(ContextCompat.getColor(context,R.color.text_color));
            holder.clickFollowButtom.setBackgroundResource(R.drawable.unfollow_buttom_background);

        }else {


            holder.clickFollowButtom.setText("关注");
            holder.clickFollowButtom.setTextColor(ContextCompat.getColor(context,R.color.app_main_color));
            holder.clickFollowButtom.setBackgroundResource(R.drawable.follow_buttom_background);
        }

        // The collection and thumbs-up icons are picked from the bean's flags and loaded as
        // drawable ids through GlideUtil.show. Both the true and false cases set an image, so a
        // reused row is always overwritten.
        if (bean.isCollection()){

            GlideUtil.show(getContext(),holder.showClickIsCollection,R.drawable.fish_push_frag_collection_icon);

        }else {

            GlideUtil.show(getContext(),holder.showClickIsCollection,R.drawable.fish_push_frag_uncollection_icon);
        }

        if (bean.isThumbsUp()){


            GlideUtil.show(getContext(),holder.clickThumbsUp,R.drawable.want_to_buy_frag_comment_thumbs_up_icon);


        }else {

            GlideUtil.show(getContext(),holder.clickThumbsUp,R.drawable.want_to_buy_frag_unthumbs_up_icon);
        }


        // Each counter is shown only when it is greater than zero; zero or a negative value hides
        // the view and clears its text. For example, shareSum 0 hides showShareSum, while
        // commentSum 3 shows the text from ShowTextUtil.showComment(3).
        int shareSum = bean.getShareSum();

        int thumbsUpSum = bean.getThumbsUpSum();

        int commentSum = bean.getCommentSum();

        if (shareSum > 0){


            UiUtil.visible(holder.showShareSum);
            holder.showShareSum.setText(ShowTextUtil.showShare(shareSum));



        }else {


            UiUtil.gone(holder.showShareSum);
            holder.showShareSum.setText("");
        }


        if (thumbsUpSum > 0){


            UiUtil.visible(holder.showThumbsUpSum);

            holder.showThumbsUpSum.setText(ShowTextUtil.showThumnsUp(thumbsUpSum));



        }else {


            UiUtil.gone(holder.showThumbsUpSum);

            holder.showThumbsUpSum.setText("");
        }

        if (commentSum > 0){

            UiUtil.visible(holder.showCommentSum);
            holder.showCommentSum.setText(ShowTextUtil.showComment(commentSum));



        }else {

            UiUtil.gone(holder.showCommentSum);
            holder.showCommentSum.setText("");
        }




    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null?list.size():0;
    }

    /**
     * 更新list
     */
    public void updateList(List<WantToBuyBean> list){

        // Swaps the reference and redraws every row. No per-item change events are sent, so
        // RecyclerView cannot animate single insertions or removals.
        this.list = list;
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes whenever entries before it are
        // added or removed.
        return position;
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Copies of the adapter's listeners as they were when this holder was created. Any of them
         * may be null, and each click method checks for null before calling.
         */
        private OnAdapterItemClickListener mListener = null;
        private OnAdapterItemClickListener moreOperationClickListener = null;
        private OnAdapterItemClickListener followButtomClickListener = null;
        private OnAdapterItemClickListener collectionClickListener = null;
        private OnAdapterItemClickListener shareClickListener = null;
        private OnAdapterItemClickListener thumbsUpClickListener = null;
        private OnAdapterItemClickListener commentClickListener = null;


        @BindView(R.id.fish_push_item_show_user_image)
        public ImageView showUserImage;//用户头像

        @BindView(R.id.fish_push_item_show_nick_name)
        public TextView showNickName;//用户昵称

        @BindView(R.id.fish_push_item_show_title_image)
        public ImageView showTitleImage;//疑问主题的图片

        @BindView(R.id.fish_push_item_show_title)
        public TextView showTitle;//疑问的主题

        @BindView(R.id.fish_push_item_show_want_to_buy_time)
        public TextView showWantToBuyTime;//求购的时间

        @BindView(R.id.fish_push_item_click_follow_buttom)
        public TextView clickFollowButtom;//点击关注按钮

        @BindView(R.id.fish_push_item_show_label_layout)
        public ViewGroup showLabelLayout;//服用的标签的布局


        @BindView(R.id.fish_push_item_show_label)
        public TextView showLabel;//服用的标签

        @BindView(R.id.fish_push_item_show_click_is_collection)
        public ImageView showClickIsCollection;//显示点击收藏状态


        @BindView(R.id.fish_push_item_show_share_sum)
        public TextView showShareSum;//显示转发次数


        @BindView(R.id.fish_push_item_click_thumbs_up)
        public ImageView clickThumbsUp;//点击点赞按钮


        @BindView(R.id.fish_push_item_show_thumbs_up_sum)
        public TextView showThumbsUpSum;//显示点赞的次数

        @BindView(R.id.fish_push_item_show_comment_sum)
        public TextView showCommentSum;//显示评论数量

        public ViewHolder(View itemView,OnAdapterItemClickListener listener,
                          OnAdapterItemClickListener moreOperationClickListener,
                          OnAdapterItemClickListener followButtomClickListener,
                          OnAdapterItemClickListener collectionClickListener,
                          OnAdapterItemClickListener shareClickListener,
                          OnAdapterItemClickListener thumbsUpClickListener,
                          OnAdapterItemClickListener commentClickListener) {
            // ButterKnife.bind runs after the listener fields are assigned. It fills the @BindView
            // fields and wires the @OnClick methods on itemView.
            super(itemView);
            mListener = listener;
            this.moreOperationClickListener = moreOperationClickListener;
            this.followButtomClickListener = followButtomClickListener;
            this.shareClickListener = shareClickListener;
            this.thumbsUpClickListener = thumbsUpClickListener;
            this.commentClickListener = commentClickListener;
            this.collectionClickListener = collectionClickListener;
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.fish_push_item_parent_layout)
        public void clickParent(){
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before a data change is laid out. The value is passed on unchanged.
            if (mListener != null) {
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @OnClick(R.id.fish_push_item_click_more_operation)
        public void clickMoreOperation(){
            if (moreOperationClickListener != null) {
                moreOperationClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @OnClick(R.id.fish_push_item_click_follow_buttom)
        public void clickFollowButtom(){
            if (followButtomClickListener != null) {
                followButtomClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }


        @OnClick(R.id.fish_push_item_show_click_is_collection)
        public void clickCollection(){
            if (collectionClickListener != null) {
                collectionClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }


        @OnClick(R.id.fish_push_item_click_share)
        public void clickShare(){
            if (shareClickListener != null) {
                shareClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }


        @OnClick(R.id.fish_push_item_click_thumbs_up)
        public void clickThumbsUp(){
            if (thumbsUpClickListener != null) {
                thumbsUpClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }


        @OnClick(R.id.fish_push_item_click_comment)
        public void clickComment(){
            if (commentClickListener != null) {
                commentClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }

    }

    public interface OnLongClickListener {

        void onLongClick(long id);
    }

}
