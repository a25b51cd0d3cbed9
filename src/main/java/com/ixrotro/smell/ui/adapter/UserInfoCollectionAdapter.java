/*
 * Feeds a RecyclerView with collection groups; each row shows a title, a count line, up to four
 * square thumbnails and an optional edit area. onCreateViewHolder hands the current row-click and
 * edit-click listeners to each new ViewHolder. onBindViewHolder fills the row from the
 * UserCollectionBean at that position, and updateList swaps the backing list and redraws every
 * row. The thumbnail size is state shared across all holders: a holder measures its first image
 * after layout and stores the width in the adapter. Every holder then makes all four images
 * squares of that width.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.UserCollectionBean;
import com.ixrotro.smell.bean.UserCollectionItemBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息之 我的收藏 适配器
 */
public class UserInfoCollectionAdapter extends RecyclerView.Adapter<UserInfoCollectionAdapter.ViewHolder> {

    private Context context;

    /**
     * Replaced wholesale by the constructor and by updateList; it may be null, in which case
     * getItemCount reports zero rows.
     */
    private List<UserCollectionBean> list = new ArrayList<>();

    private OnAdapterItemClickListener mClickListener = null;

    private OnAdapterItemClickListener clickEditListener = null;

    /**
     * Side length in pixels of every thumbnail, shared by all holders; 0 means not measured yet.
     * It is set once showImage01 of some holder has been laid out.
     */
    private int imageWidth = 0;

    private boolean isShowEdit = false;

    public UserInfoCollectionAdapter(Context context, List<UserCollectionBean> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<UserCollectionBean> getList() {
        return list;
    }

    /**
     * 设置edit 点击事件
     *
     * @param clickEditListener
     */
    public void setOnClickEditListener(OnAdapterItemClickListener clickEditListener) {
        this.clickEditListener = clickEditListener;
    }

    /**
     * 设置是否显示编辑按钮
     *
     * @param isShowEdit
     */
    public void setShowEdit(boolean isShowEdit) {
        // Only stores the flag; rows already on screen keep their edit area as it is until they
        // are bound again.
        this.isShowEdit = isShowEdit;
    }

    @NonNull
    @Override
    public UserInfoCollectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.other_user_collection_list_item, viewGroup, false);
        // The listeners are copied into the holder here, so a listener set after a holder exists
        // never reaches that holder; set both before the list is first shown.
        return new ViewHolder(view, mClickListener, clickEditListener);
    }

    /**
     * 获取集合item点击监听
     *
     * @return
     */
    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    /**
     * 监听集合的item点击事件
     *
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull UserInfoCollectionAdapter.ViewHolder viewHolder, int i) {
        // i is always below getItemCount, so a non-null list is indexed in range; a null entry
        // returns early and leaves the recycled row showing its previous content.
        UserCollectionBean bean = list.get(i);
        if (bean == null || viewHolder == null)
            return;

        /// 刷新显示数据
        viewHolder.showTitle.setText(bean.getTitle());
        viewHolder.showSum.setText("(共" + bean.getCountSize() + "条相关种草)");

        List<String> urls = new ArrayList<>();
        // Collects image urls in order and skips null items and items whose url ProductUtil.isNull
        // flags, so a missing image leaves no gap among the thumbnails.
        if (!ProductUtil.isNull(bean.getZyGroupingSubclasses())) {
            for (UserCollectionItemBean itemBean : bean.getZyGroupingSubclasses()) {
                if (itemBean == null || ProductUtil.isNull(itemBean.getImgUrl()))
                    continue;

                urls.add(itemBean.getImgUrl());
            }
        }

        // Each slot without a url is cleared, so a recycled row does not keep the images of the
        // group it showed before.
        if (ProductUtil.isNull(urls)) {
            // 第1张图
            viewHolder.showImage01.setImageBitmap(null);
            // 第2张图
            viewHolder.showImage02.setImageBitmap(null);
            // 第3张图
            viewHolder.showImage03.setImageBitmap(null);
            // 第4张图
            viewHolder.showImage04.setImageBitmap(null);

        } else {
            // Slots fill left to right from urls. For example, three urls load images 1 to 3 and
            // clear image 4, and any url past the fourth is not shown.
            if (urls.size() >= 1) {
                // 第1张图
                GlideUtil.show(getContext(), viewHolder.showImage01, urls.get(0));
            } else {
                viewHolder.showImage01.setImageBitmap(null);
            }

            if (urls.size() >= 2) {
                // 第2张图
                GlideUtil.show(getContext(), viewHolder.showImage02, urls.get(1));
            } else {
                viewHolder.showImage02.setImageBitmap(null);
            }

            if (urls.size() >= 3) {
                // 第3张图
                GlideUtil.show(getContext(), viewHolder.showImage03, urls.get(2));
            } else {
                viewHolder.showImage03.setImageBitmap(null);
            }

            if (urls.size() >= 4) {
                // 第4张图
                GlideUtil.show(getContext(), viewHolder.showImage04, urls.get(3));
            } else {
                viewHolder.showImage04.setImageBitmap(null);
            }
        }

        // The edit area is set on every bind, so recycled rows always follow the current
        // isShowEdit value.
        if (isShowEdit) {
            UiUtil.visible(viewHolder.editLayout);
        } else {
            UiUtil.gone(viewHolder.editLayout);
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * 更新列表
     *
     * @param list
     */
    public void updateList(List<UserCollectionBean> list) {
        this.list = list;
        // notifyDataSetChanged rebinds every visible row; passing null shows an empty list,
        // because getItemCount then returns 0.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it changes when rows shift and does not identify a
        // bean.
        return i;
    }

    /**
     * 列表项 ViewHolder
     *
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row-click listener is fixed when the holder is built; if it is null, clicks are
         * ignored.
         */
        private OnAdapterItemClickListener mListener = null;

        private OnAdapterItemClickListener clickEditListener = null;

        /// 编辑布局
        @BindView(R.id.other_user_collection_list_item_show_edit_layout)
        public View editLayout;

        /// 标题
        @BindView(R.id.other_user_collection_list_item_show_title)
        public TextView showTitle;

        /// 数量
        @BindView(R.id.other_user_collection_list_item_show_sum)
        public TextView showSum;

        // 第1张图
        @BindView(R.id.other_user_collection_list_item_show_image01)
        public ImageView showImage01;

        // 第2张图
        @BindView(R.id.other_user_collection_list_item_show_image02)
        public ImageView showImage02;

        // 第3张图
        @BindView(R.id.other_user_collection_list_item_show_image03)
        public ImageView showImage03;

        // 第4张图
        @BindView(R.id.other_user_collection_list_item_show_image04)
        public ImageView showImage04;

        public ViewHolder(View itemView, OnAdapterItemClickListener listener, OnAdapterItemClickListener clickEditListener) {
            super(itemView);
            this.mListener = listener;
            this.clickEditListener = clickEditListener;
            ButterKnife.bind(this, itemView);

            // Holders created before the first measurement each register their own layout
            // listener. Once imageWidth is positive, later holders size their images at once.
            if (imageWidth <= 0) {
                showImage01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // The listener removes itself so it runs only once, and it writes the measured
                    // width into the adapter field so other holders reuse it. setImageView changes
                    // nothing if the width is still 0.
                    @Override
                    public void onGlobalLayout() {
                        /// 移除监听
                        showImage01.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        /// 刷新图片大小
                        imageWidth = showImage01.getWidth();
                        setImageView();
                    }
                });
            } else {
                /// 刷新图片大小
                setImageView();
            }
        }

        @OnClick(R.id.other_user_collection_list_item_parent_layout)
        public void clickParent() {
            if (mListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a data change
                // awaits layout; the listener receives that value unchanged.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @OnClick(R.id.other_user_collection_list_item_show_edit_layout)
        public void clickEdit() {
            // The edit listener fires only while the edit area is visible, that is, when
            // isShowEdit was true at this row's last bind.
            if (editLayout.getVisibility() == View.VISIBLE) {
                if (clickEditListener != null) {
                    clickEditListener.onItemClick(itemView, getAdapterPosition());
                }
            }
        }

        /**
         * 设置图片的大小
         */
        private void setImageView() {
            // Returning on a width of 0 keeps the images from being sized to nothing before the
            // first measurement.
            if (imageWidth <= 0)
                return;

            //第1张
            UiUtil.setViewWidthHeight(showImage01, imageWidth, imageWidth);
            //第2张
            UiUtil.setViewWidthHeight(showImage02, imageWidth, imageWidth);
            //第3张
            UiUtil.setViewWidthHeight(showImage03, imageWidth, imageWidth);
            //第4张
            UiUtil.setViewWidthHeight(showImage04, imageWidth, imageWidth);
        }
    }
}
