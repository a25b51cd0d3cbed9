/*
 * A RecyclerView adapter that shows the chosen images as square cells, plus one trailing empty
 * cell for adding another image, up to a maximum count. uploadList normalizes the shared list in
 * place: it drops empty entries, then appends one blank entry if there is room, or trims entries
 * beyond the maximum. Each holder shows one of three states through showView: the add cell, the
 * image, or the image with a circular delete overlay that a long press reveals. Add and delete
 * taps are forwarded to listeners with the adapter position. The first holder to be laid out
 * measures the cell width into collectionSize, which all later holders reuse to make themselves
 * square.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.jiaqiao.product.ui.RadiusView;
import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.UploadTitleImageBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示选择的图片的适配器
 *
 */
public class ShowSelectImageAdapter extends RecyclerView.Adapter<ShowSelectImageAdapter.ViewHolder> {

    private Context context = null; // 上下文
    /**
     * This is the caller's own list, not a copy; uploadList removes and adds entries in it
     * directly, so the caller sees those changes too.
     */
    private List<UploadTitleImageBean> list = new ArrayList<>(); // 展示的图片列表
    private OnAdapterItemClickListener toAddImageListener = null; // 点击添加图片的监听器
    private OnAdapterItemClickListener clickDeleteImageListener = null; // 点击删除图片的监听器
    /**
     * If this is zero or negative, uploadList returns early and leaves the list exactly as given.
     */
    private int maxImageSum = 6; // 最大图片数量
    /**
     * Stays -1 until the first holder is measured. After that it holds the cell width in pixels,
     * shared by every holder of this adapter.
     */
    private int collectionSize = -1; // 格子宽度

    /**
     * 构造函数
     *
     * @param context
     * @param list                图片列表
     */
    public ShowSelectImageAdapter(Context context, List<UploadTitleImageBean> list) {
        this.context = context;
        // The list is normalized immediately, so the item count already includes the trailing
        // blank cell when it applies.
        this.list = list;
        // 列表处理
        uploadList();
    }

    /**
     * 获得上下文
     *
     * @return
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获得列表
     *
     * @return
     */
    public List<UploadTitleImageBean> getList() {
        // Returns the normalized list, which may end with a blank add entry; getRealSum counts
        // only the entries that have images.
        return list;
    }

    /**
     * 构造函数
     *
     * @param context        上下文
     * @param list           图片列表
     * @param maxImageSum    最大图片数量
     */
    public ShowSelectImageAdapter(Context context, List<UploadTitleImageBean> list, int maxImageSum) {
        // maxImageSum is assigned before uploadList runs, so normalization uses the given maximum
        // and not the default 6.
        this.maxImageSum = maxImageSum;
        this.context = context;
        this.list = list;
        // 处理列表
        uploadList();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.send_want_to_buy_title_image_item, parent, false);
        // Both listeners are copied into the holder when it is created, so they must be set before
        // the RecyclerView creates holders; setting them later does not reach existing holders.
        return new ViewHolder(view, toAddImageListener, clickDeleteImageListener);
    }

    // 设置删除图片监听
    public void setClickDeleteImageListener(OnAdapterItemClickListener clickDeleteImageListener) {
        this.clickDeleteImageListener = clickDeleteImageListener;
    }

    // 设置添加图片监听
    public void setToAddImageListener(OnAdapterItemClickListener toAddImageListener) {
        this.toAddImageListener = toAddImageListener;
    }

    /**
     * 设置最大数量
     *
     * @param maxImageSum
     */
    public void setMaxImageSum(int maxImageSum) {
        // Renormalizes against the new maximum. Raising it from 6 to 9 with 6 images appends one
        // blank cell; lowering it from 6 to 3 with 5 images removes the entries at indices 4 and
        // 3.
        this.maxImageSum = maxImageSum;
        // 处理列表
        uploadList();
        notifyDataSetChanged();
    }

    public int getMaxImageSum() {
        return maxImageSum;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UploadTitleImageBean uploadTitleImageBean = list.get(position);
        if(uploadTitleImageBean == null || holder == null) {
            showView(holder, holder.toAddImageLayout);
        }else {
            // 为没有图片的时候
            if(uploadTitleImageBean.isNull() || ProductUtil.isNull(uploadTitleImageBean.getImageUrl())) {
                // 显示添加图片视图
                showView(holder, holder.toAddImageLayout);
            }else {
                // showView also hides the add layout and the delete overlay, so a recycled holder
                // that last showed the overlay starts clean.
                showView(holder, holder.showImage);
                // 显示
                GlideUtil.show(getContext(), holder.showImage, uploadTitleImageBean.getImageUrl());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items.
        return null != list ? list.size() : 0;
    }

    /**
     * 更新所有数据
     */
    public void update() {
        // 处理列表
        uploadList();
        // Call this after changing the list from outside, so blanks and excess entries are fixed
        // before the view refreshes.
        notifyDataSetChanged();
    }

    // 展示添加图片的布局
    public class ViewHolder extends RecyclerView.ViewHolder {

        // 区块
        @BindView(R.id.send_want_to_buy_title_image_item_parent_layout)           public View parentLayout;
        // 监听
        private OnAdapterItemClickListener clickDeleteImageListener = null;
        /**
         * These listeners are the values the adapter held when this holder was created.
         */
        private OnAdapterItemClickListener toAddImageListener = null;
        // 点击删除图片的背景
        @BindView(R.id.send_want_to_buy_title_image_item_click_delete_image_layout_background)    public RadiusView deleteImageBackground;
        // 点击删除图片
        @BindView(R.id.send_want_to_buy_title_image_item_click_delete_image)        public View clickDeleteImage;
        // 显示图片
        @BindView(R.id.send_want_to_buy_title_image_item_show_image)    public ImageView showImage;
        // 点击删除图片的区域
        @BindView(R.id.send_want_to_buy_title_image_item_click_delete_image_layout) public ViewGroup deleteImageLayout;
        // 点击添加图片的区域
        @BindView(R.id.send_want_to_buy_title_image_item_click_to_add_image) public ViewGroup toAddImageLayout;

        /**
         * Every new holder starts in the add state until onBindViewHolder picks the real state.
         */
        public ViewHolder(View itemView, OnAdapterItemClickListener toAddImageListener, OnAdapterItemClickListener clickDeleteImageListener) {
            super(itemView);
            this.toAddImageListener = toAddImageListener;
            this.clickDeleteImageListener = clickDeleteImageListener;
            // 绑定
            ButterKnife.bind(this, itemView);
            // 初始化
            UiUtil.visible(toAddImageLayout);
            UiUtil.gone(showImage);
            UiUtil.gone(deleteImageLayout);
            // 设置宽高属性
            if(collectionSize <= 0) {
                parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so it runs once per holder even
                        // though setting the height triggers another layout pass.
                        parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 点击添加图片的宽度
                        collectionSize = parentLayout.getWidth();
                        // 设置高度
                        UiUtil.setViewHeight(parentLayout, collectionSize);
                        // 设置边界圆形
                        setCollectionSize();
                    }
                });
            }else {
                // The width is already known from an earlier holder, so the cell is made square
                // and the delete circle is sized here.
                UiUtil.setViewHeight(parentLayout, collectionSize);
                setCollectionSize(); // 已有宽度时直接设置格子大小
            }
        }

        // 点击背景
        @OnClick(R.id.send_want_to_buy_title_image_item_click_delete_image_layout_background)
        public void clickDeleteImageBackground() {
            // The tap hides the overlay only while its background is visible; otherwise the tap
            // does nothing.
            if(deleteImageBackground.getVisibility() == View.VISIBLE) {
                UiUtil.gone(deleteImageLayout);
            }
        }

        // 点击添加图片
        @OnClick(R.id.send_want_to_buy_title_image_item_click_to_add_image)
        public void clickToAddImage() {
            if(null != toAddImageListener) {
                // A tap is forwarded only while the add area is visible. getAdapterPosition can
                // return NO_POSITION (-1) while the holder is being removed.
                if(toAddImageLayout.getVisibility() == View.VISIBLE) {
                    toAddImageListener.onItemClick(itemView, getAdapterPosition());
                }
            }
        }

        // 点击删除图片
        @OnClick(R.id.send_want_to_buy_title_image_item_click_delete_image)
        public void clickDeleteImage() {
            if(null != clickDeleteImageListener) {
                if(clickDeleteImage.getVisibility() == View.VISIBLE) {
                    clickDeleteImageListener.onItemClick(itemView, getAdapterPosition());
                }
            }
        }

        // 长按显示图片,显示删除图标
        @OnLongClick(R.id.send_want_to_buy_title_image_item_show_image)
        public boolean clickLongDeleteImageBackground() {
            // Passing deleteImageLayout keeps the image visible and shows the overlay on top of
            // it.
            showView(this, deleteImageLayout);
            // 动画
            // 删除图片的背景动画
            deleteImageBackground.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.delete_image_background_small_big_anim));
            // 删除图片的图标动画
            clickDeleteImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.delete_image_bottom_show_hide_anim));
            return false;
        }

        /**
         * Returns without effect until a width is known, because the size is derived from
         * collectionSize.
         */
        public void setCollectionSize() {
            if(collectionSize <= 0) {
                return;
            }
            // 设置边框
            int newCollectionSize = (int) Math.sqrt(2 * collectionSize * collectionSize) + 1;
            // 设置为偶数
            if(newCollectionSize % 2 == 1) {
                newCollectionSize = newCollectionSize + 1;
            }
            // 设置大小
            UiUtil.setViewWidthHeight(deleteImageBackground, newCollectionSize, newCollectionSize);
            // 设置圆形
            deleteImageBackground.setRadius(newCollectionSize / 2);
        }
    }

    /**
     * 显示其中一个布局
     *
     * @param viewHolder
     * @param view
     */
    private void showView(ViewHolder viewHolder, View view) {
        if(null == viewHolder) {
            return;
        }
        // 添加布局
        if(view == viewHolder.toAddImageLayout) {
            UiUtil.visible(viewHolder.toAddImageLayout);
        }else {
            UiUtil.gone(viewHolder.toAddImageLayout);
        }
        // 图片
        if((view == viewHolder.showImage) || (view == viewHolder.deleteImageLayout)) {
            UiUtil.visible(viewHolder.showImage);
        }else {
            UiUtil.gone(viewHolder.showImage);
        }
        // 删除布局
        if(view == viewHolder.deleteImageLayout) {
            UiUtil.visible(viewHolder.deleteImageLayout);
        }else {
            UiUtil.gone(viewHolder.deleteImageLayout);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an entry's id changes whenever it moves in the list.
        return position;
    }

    /**
     * 获得实际图片数量
     *
     * @return
     */
    public int getRealSum() {
        int realSum = 0;
        // Counts entries that have an image, using the same emptiness test as uploadList and
        // onBindViewHolder.
        for(int i = list.size() - 1; i >= 0; i--) {
            UploadTitleImageBean uploadTitleImageBean = list.get(i);
            if(uploadTitleImageBean.isNull() || ProductUtil.isNull(uploadTitleImageBean.getImageUrl())) {
                // 为空的时候不操作
            }else {
                realSum = realSum + 1;
            }
        }
        return realSum;
    }

    // 处理列表
    private void uploadList() {
        // With a nonpositive maximum or a null list, nothing is normalized.
        if((maxImageSum <= 0) || (null == list)) {
            return;
        }
        // 统计真实有的数量;小于一定数量的时候添加,大于一定数量的时候删除
        int realSum = 0;
        // The loop walks backwards, so removing index i does not shift indices that are still to
        // be visited.
        for(int i = list.size() - 1; i >= 0; i--) {
            UploadTitleImageBean bean = list.get(i);
            if(bean.isNull() || ProductUtil.isNull(bean.getImageUrl())) {
                // 删除
                list.remove(i);
            }else {
                realSum = realSum + 1;
            }
        }
        // 补充的时候补充为空的,不补充有图片的
        if(realSum < maxImageSum) {
            // At most one blank is appended, and always at the end, so the add cell is last. Two
            // images with a maximum of 6 give three entries; six images give no blank.
            list.add(new UploadTitleImageBean());
        }else if(realSum > maxImageSum) {
            // 删除多余的图片
            for(int j = list.size() - 1; j >= maxImageSum; j--) {
                list.remove(j);
            }
        }
    }
}
