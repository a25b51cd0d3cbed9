/*
 * Feeds a RecyclerView of want-to-buy items and supports an optional selection mode.
 * onBindViewHolder fills each row from its bean: a title image ratio chosen by the image's shape,
 * the avatar, title, nickname, distance, a like count hidden at zero, a liked or unliked icon, and
 * a select icon shown only in selection mode. Selection state lives in the beans; setSelect,
 * selectAll, isSelectAll and getSelectSum read or change it, and setOpenSelect switches the mode
 * and redraws. Four listeners are copied into each holder when it is created. A row tap toggles
 * selection while the select icon is visible and otherwise reports an item click.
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
import butterknife.OnLongClick;

import cn.jiaqiao.product.ui.ScaleImageView;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.SmellWantToBuyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.OnAdapterItemLongClickListener;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.ShowTextUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class UserCollectionGroupWantToBuyAdapter extends RecyclerView.Adapter<UserCollectionGroupWantToBuyAdapter.ViewHolder> {
    private Context context;
    private List<SmellWantToBuyBean> list = new ArrayList<>();
    // 监听类
    private OnAdapterItemClickListener mClickListener = null;                           // 用来监听item点击
    private OnAdapterItemClickListener collectionListener = null;                       // 收藏点击监听
    private OnAdapterItemClickListener selectListener = null;                           // 选择点击监听
    private OnAdapterItemLongClickListener parentLongListener = null;                   // item长按监听
    /**
     * Scale ratio passed to the title image when the image is at least as wide as it is tall.
     */
    private final float WIDTH_GREATER_EQUAL_HEIGHT_IMAGE_HEIGHT = 1.0f;            // 当宽大于等于高图片宽高比
    /**
     * Scale ratio passed to the title image when the image is narrower than it is tall.
     */
    private final float WIDTH_LESS_HEIGHT_IMAGE_HEIGHT = 1.25f;                     // 当宽小于高图片宽高比
    // 判断是否开启选择
    private boolean isOpenSelect = false;
    /**
     * The caller's list is stored as given, so bean selection flags changed here are visible to
     * the caller too.
     */
    public UserCollectionGroupWantToBuyAdapter(Context context,List<SmellWantToBuyBean> list){
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<SmellWantToBuyBean> getList() {
        return list;
    }

    /**
     * Turning the mode on calls resetClick first, so selection starts from each bean's reset
     * state; turning it off leaves the flags as they are. Every row is then redrawn so the select
     * icons appear or disappear.
     */
    public void setOpenSelect(boolean openSelect) {
        this.isOpenSelect = openSelect;
        // 判断是否开启选择
        if (isOpenSelect) resetClick();
        notifyDataSetChanged();
    }

    public void resetClick(){
        // A null or empty list has nothing to reset.
        if (list == null || list.size() <= 0) return;
        // 重设点击
        for (int i=0;i<list.size();i++){
            // The bean's own resetSelect decides what the reset state is.
            list.get(i).resetSelect();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.user_collection_group_list_item,viewGroup,false);
        // The listeners are copied now; a setter called after this reaches only holders created
        // later.
        return new UserCollectionGroupWantToBuyAdapter.ViewHolder(view,this.mClickListener,this.collectionListener,this.selectListener,this.parentLongListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void setOnCollectionListener(OnAdapterItemClickListener collectionListener) { this.collectionListener = collectionListener;}

    public void setOnParentLongListener(OnAdapterItemLongClickListener parentLongListener) {this.parentLongListener = parentLongListener;}

    public void setOnSelectListener(OnAdapterItemClickListener selectListener) {this.selectListener = selectListener;}

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        SmellWantToBuyBean smellWantToBuyBean = list.get(i);
        if (smellWantToBuyBean == null || viewHolder == null)
            return;
        switch (smellWantToBuyBean.getTitleImageType()){
            case WIDTH_GREATER_EQUAL_HEIGHT:
                // 当宽大于等于高
                viewHolder.showTitleImage.setScaleRadio(WIDTH_GREATER_EQUAL_HEIGHT_IMAGE_HEIGHT);
                break;
            case WIDTH_LESS_HEIGHT:
                // 当宽小于高
                viewHolder.showTitleImage.setScaleRadio(WIDTH_LESS_HEIGHT_IMAGE_HEIGHT);
                break;
        }
        // Loaded after the ratio is set on the same view.
        GlideUtil.show(getContext(),viewHolder.showTitleImage,smellWantToBuyBean.getTitleImage());

        // 参数1:上下文;参数2:展示用户头像ImageView;参数3:http:// 或 本地路径
        AppUtil.showUserImage(getContext(),viewHolder.showUserImage,smellWantToBuyBean.getUserImage());

        // 展示标题
        viewHolder.showTitle.setText(smellWantToBuyBean.getTitle());

        // 展示昵称
        viewHolder.showNickName.setText(smellWantToBuyBean.getNickName());

        // 展示距离
        viewHolder.showDistance.setText(ShowTextUtil.showDistance(smellWantToBuyBean.getDistance()));

        // 收藏数
        long collectionSum = smellWantToBuyBean.getLikeCount();
        // For example, a count of 12 shows the formatted text and makes the view visible, while a
        // count of 0 writes "0" and hides it, so a recycled row never keeps an old number.
        if (collectionSum > 0){
            viewHolder.showCollectionSum.setText(ShowTextUtil.showCollectionSum(collectionSum));
            UiUtil.visible(viewHolder.showCollectionSum);
        } else {
            viewHolder.showCollectionSum.setText("0");
            UiUtil.gone(viewHolder.showCollectionSum);
        }

        // 判断是否收藏
        if (smellWantToBuyBean.isLike())
            GlideUtil.show(getContext(),viewHolder.clickCollection, R.drawable.fish_follow_nearby_collection_icon);
        else
            GlideUtil.show(getContext(),viewHolder.clickCollection,R.drawable.fish_follow_nearby_uncollection_icon);

        // 判读是否开启选择
        if (isOpenSelect){
            // 显示选择
            UiUtil.visible(viewHolder.showSelect);
            // 判断是否选中
            if (smellWantToBuyBean.isSelect()){
                // Picks the checked icon for selected beans; the unchecked icon is used otherwise.
                GlideUtil.show(getContext(),viewHolder.showSelect,R.drawable.collection_frag_item_click_icon);
            } else {
                GlideUtil.show(getContext(),viewHolder.showSelect,R.drawable.collection_frag_item_unclick_icon);
            }
        } else {
            // 隐藏选择
            UiUtil.gone(viewHolder.showSelect);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return list != null ? list.size() : 0;
    }

    public void updateList(List<SmellWantToBuyBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /*
    * 设置选中状态
    * */
    public void setSelect(int i){
        // Positions outside 0..size-1 are ignored, including NO_POSITION (-1) from a holder that
        // is being removed; for a list of 3, i = 3 changes nothing.
        if (list == null || list.size() <= 0 || i < 0 || i >= list.size()) return;
        // 判断是否已经选中
        if (!list.get(i).isSelect()){
            // Toggles the flag: an unselected bean becomes selected and a selected one becomes
            // unselected.
            list.get(i).setSelect(true);
        } else {
            list.get(i).setSelect(false);
        }
        // 对某个特定的item界面刷新
        notifyItemChanged(i);
    }

    /*
     * 全选/全部不选
     * */
    public void selectAll(boolean isSelect){
        // A null or empty list returns without a redraw.
        if (list == null || list.size() <= 0)
            return;
        for (int i=0;i<list.size();i++){
            list.get(i).setSelect(isSelect);
        }
        // One full redraw after every flag has been set, not one redraw per item.
        notifyDataSetChanged();
    }

    /*
    * 判断是否全部选择
    * */
    public boolean isSelectAll(){
        // An empty list counts as not all selected.
        if (list == null || list.size() <= 0) return false;
        for (int i=0;i<list.size();i++){
            // Stops at the first unselected bean; with flags true, false, true the loop returns
            // false at index 1.
            if (!list.get(i).isSelect()) return false;
        }
        return true;
    }

    /*
    * 判断当前是否开启选择
    * */
    public boolean isOpenSelect() {
        return isOpenSelect;
    }

    /*
    * 获取选择的数量
    * */
    public int getSelectSum(){
        // Counts selected beans from the end back to the start; with flags true, false, true the
        // result is 2.
        int i = 0;
        for (int j=list.size()-1;j>=0;j--){
            if (list.get(j).isSelect()){
                i++;
            }
        }
        return i;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows above are added or removed.
        return (long) position;
    }

    /**
     * Non-static inner class, so clickParent can call the adapter's setSelect directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_collection_group_list_item_show_title_image)
        public ScaleImageView showTitleImage; // 展示标题图片
        @BindView(R.id.user_collection_group_list_item_show_user_image)
        public ImageView showUserImage; // 展示用户头像
        @BindView(R.id.user_collection_group_list_item_click_collection)
        public ImageView clickCollection; // 点击收藏
        @BindView(R.id.user_collection_group_list_item_show_select)
        public ImageView showSelect; // 展示选择
        @BindView(R.id.user_collection_group_list_item_show_title)
        public TextView showTitle; // 展示标题
        @BindView(R.id.user_collection_group_list_item_show_nick_name)
        public TextView showNickName; // 展示昵称
        @BindView(R.id.user_collection_group_list_item_show_distance)
        public TextView showDistance; // 展示距离
        @BindView(R.id.user_collection_group_list_item_show_collection_sum)
        public TextView showCollectionSum; // 展示收藏数



        /**
         * All four listeners are set once in the constructor from the adapter's values at creation
         * time; any of them may be null.
         */
        private OnAdapterItemClickListener mListener = null;
        private OnAdapterItemClickListener collectionListener = null;
        private OnAdapterItemClickListener selectListener = null;
        private OnAdapterItemLongClickListener parentLongListener = null;

        public ViewHolder(@NonNull View itemView, OnAdapterItemClickListener mListener, OnAdapterItemClickListener collectionListener, OnAdapterItemClickListener selectListener, OnAdapterItemLongClickListener parentLongListener) {
            super(itemView);
            // 将这个实例化的view和这个类绑定在一起
            ButterKnife.bind(this,itemView);
            // 初始化监听类
            this.mListener = mListener;
            this.collectionListener = collectionListener;
            this.selectListener = selectListener;
            this.parentLongListener = parentLongListener;
        }

        /**
         * Whether the select icon is visible stands in for selection mode here, because
         * onBindViewHolder shows or hides it from isOpenSelect.
         */
        @OnClick(R.id.user_collection_group_list_item_parent_layout)
        public void clickParent(){
            // 判断是否处于选择状态
            if (showSelect.getVisibility() == View.VISIBLE){
                // 选择状态
                setSelect(getAdapterPosition());
                // The flag is toggled and the row redrawn before the listener runs, so the
                // listener already sees the new selection, for example in getSelectSum.
                if (selectListener != null) selectListener.onItemClick(itemView,getAdapterPosition());
            } else {
                // 未处于选择状态
                if (mListener != null) mListener.onItemClick(itemView,getAdapterPosition());
            }
        }

        @OnLongClick(R.id.user_collection_group_list_item_parent_layout)
        public boolean clickLongParent(){
            // With no listener it returns false, which leaves the long press unconsumed.
            if (parentLongListener != null) return parentLongListener.onLongClick(itemView,getAdapterPosition());
            return false;
        }

        @OnClick(R.id.user_collection_group_list_item_click_collection)
        public void clickCollection(){
            // Passes the whole row view, not the icon, together with the row's position.
            if (collectionListener != null) collectionListener.onItemClick(itemView,getAdapterPosition());
        }
    }
}
