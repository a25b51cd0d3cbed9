/*
 * Lists DailyPushGoodBean items in a RecyclerView as rows with an image, title, distance and
 * price. The image loads through GlideUtil from the bean's URL. Distance and price are formatted
 * by ShowTextUtil before display. The one item-click listener is given to each holder when it is
 * created, so it must be set before rows exist. A tap on a row's parent layout reports the row
 * view and its adapter position.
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
import com.ixrotro.smell.bean.DailyPushGoodBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.ShowTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */

public class DailyPushGoodAdapter extends RecyclerView.Adapter<DailyPushGoodAdapter.ViewHolder> {
    private List<DailyPushGoodBean> list = new ArrayList<DailyPushGoodBean>();//列表
    private Context context;//上下文
    private OnAdapterItemClickListener mClickListener = null;//点击事件的实现功能

    /**
     * 构造函数
     *
     * @param context
     * @param list
     */
    public DailyPushGoodAdapter(Context context, List<DailyPushGoodBean> list) {
        this.context = context;
        // Stores the caller's list object, not a copy; the initializer's empty list is discarded.
        this.list = list;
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
        View view = LayoutInflater.from(context).inflate(R.layout.daily_push_good_item, viewGroup, false);
        // The holder captures the listener now and keeps it across recycling.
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
        // Reaches only holders created after this call.
        this.mClickListener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        DailyPushGoodBean bean = list.get(position);
        // A null bean leaves the recycled row showing its previous contents.
        if (bean != null && viewHolder != null) {
            GlideUtil.show(context, viewHolder.showImage, bean.getImageUrl());
            viewHolder.showTitle.setText(bean.getTitle());
            // Shows the formatted text from ShowTextUtil, not the raw values.
            viewHolder.showDistance.setText(ShowTextUtil.showDistance(bean.getDistance()));
            viewHolder.showPrice.setText(ShowTextUtil.showPrice(bean.getPrice()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        int number = 0;
        if (list != null) {
            number = list.size();
        }
        return number;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.daily_push_good_parent_layout)
        public View parentLayout;//父布局
        @BindView(R.id.daily_push_good_item_show_image)
        public ImageView showImage;//图片
        @BindView(R.id.daily_push_good_item_show_title)
        public TextView showTitle;//标题
        @BindView(R.id.daily_push_good_item_show_distance)
        public TextView showDistance;//距离
        @BindView(R.id.daily_push_good_item_show_price)
        public TextView showPrice;//价钱
        private OnAdapterItemClickListener mListener = null;//点击的监听器

        public ViewHolder(View view, OnAdapterItemClickListener listener) {
            super(view);
            this.mListener = listener;
            // After this the annotated fields are set and the parent-layout click is wired.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.daily_push_good_parent_layout)
        public void clickParent() {
            if (mListener != null) {
                // Passes the whole row view and a position that may be NO_POSITION (-1) if the
                // item is being removed.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
