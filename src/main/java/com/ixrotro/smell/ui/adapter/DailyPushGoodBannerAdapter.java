/*
 * Feeds a scrolling strip of goods cards in which each card's item layout is set to 70% of the
 * display width, measured once in the constructor. Binding fills title, content and raw distance
 * from the bean. The image does not come from the bean: two bundled drawables alternate by
 * position. One item-click listener is given to each holder at creation and reports the row view
 * and adapter position when the parent layout is tapped.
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

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.DailyPushGoodBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动的商品列表
 */

public class DailyPushGoodBannerAdapter extends RecyclerView.Adapter<DailyPushGoodBannerAdapter.ViewHolder> {
    private List<DailyPushGoodBean> list = new ArrayList<DailyPushGoodBean>();//列表
    private Context context;//上下文
    private OnAdapterItemClickListener mClickListener = null;//点击事件的实现功能
    /**
     * Stays 0 if measurement gives nothing positive, and holders then keep the layout's own width.
     */
    private int displayWidth = 0;//屏幕宽度

    /**
     * 构造函数
     *
     * @param context
     * @param list
     */
    public DailyPushGoodBannerAdapter(Context context, List<DailyPushGoodBean> list) {
        this.context = context;
        this.list = list;
        // Read once here; every holder this adapter creates later uses this value.
        displayWidth = ProductUtil.getDisplayWidth(context);
    }

    public Context getContext() {
        return context;
    }

    public List<DailyPushGoodBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.daily_push_good_banner_item, viewGroup, false);
        // The holder keeps the listener set at this moment, even after recycling.
        return new ViewHolder(view, mClickListener);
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


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        DailyPushGoodBean bean = list.get(position);
        if (bean != null && viewHolder != null) {
            // Even positions get daily_push_good_image and odd ones daily_push_good_image_02, so
            // positions 0, 1, 2 show the first, second and first drawable.
            if (position % 2 == 0) {
                GlideUtil.show(context, viewHolder.showImage, R.drawable.daily_push_good_image);
            } else {
                GlideUtil.show(context, viewHolder.showImage, R.drawable.daily_push_good_image_02);
            }
            viewHolder.showTitle.setText(bean.getTitle());
            viewHolder.showContent.setText(bean.getContent());
            // Concatenating with "" uses the value's default string form, with no unit or
            // formatting added.
            viewHolder.showDistance.setText("" + bean.getDistance());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        int number = 0;
        if (list != null) {
            number = list.size();
        }
        return number;
    }

    /**
     * A non-static inner class, so its constructor can read the enclosing adapter's displayWidth.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.daily_push_good_banner_item_layout)
        public View itemLayout;//条目布局
        @BindView(R.id.daily_push_good_banner_item_show_image)
        public ImageView showImage;//图片
        @BindView(R.id.daily_push_good_banner_item_show_title)
        public TextView showTitle;//标题
        @BindView(R.id.daily_push_good_banner_item_show_content)
        public TextView showContent;//内容
        @BindView(R.id.daily_push_good_banner_item_show_distance)
        public TextView showDistance;//距离
        private OnAdapterItemClickListener mListener = null;//点击的监听器

        public ViewHolder(View view, OnAdapterItemClickListener listener) {
            super(view);
            this.mListener = listener;
            ButterKnife.bind(this, view);
            // Runs after bind because itemLayout is null before it. Example: a 1080 px display
            // gives (int)(1080 × 0.7f) = 756 px.
            if (displayWidth > 0) {
                int width = (int) ((float) displayWidth * 0.7f);
                UiUtil.setViewWidth(itemLayout, width);
            }
        }

        @OnClick(R.id.daily_push_good_banner_parent_layout)
        public void clickParent() {
            if (mListener != null) {
                // Reports the whole row view and a position that may be NO_POSITION (-1) while a
                // removal is pending.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
