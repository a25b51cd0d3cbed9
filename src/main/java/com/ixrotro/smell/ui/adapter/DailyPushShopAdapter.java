/*
 * Shows a list of shop beans in a RecyclerView, one daily_push_shop_item row per bean.
 * onCreateViewHolder inflates a row and hands it the adapter's current click listener. The holder
 * binds its views through ButterKnife and reports taps on the row's parent layout back through
 * that listener, with its adapter position. onBindViewHolder fills a recycled holder with up to
 * three goods images, the head image, the store name, and formatted follow and distance text.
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
import com.ixrotro.smell.bean.DailyPushShopBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.ShowTextUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyPushShopAdapter extends RecyclerView.Adapter<DailyPushShopAdapter.ViewHolder> {
    /**
     * The constructor always replaces this initializer with the caller's list, which getList()
     * returns as the same reference. A null list gives zero rows.
     */
    private List<DailyPushShopBean> list = new ArrayList<>();
    private Context context;
    private OnAdapterItemClickListener mClickListener = null;

    public DailyPushShopAdapter(Context context, List<DailyPushShopBean> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<DailyPushShopBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.daily_push_shop_item, viewGroup, false);
        return new ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    /**
     * Only holders created after this call see the new listener. Existing holders keep the one
     * they captured in onCreateViewHolder.
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Null entries are skipped, so the recycled holder keeps whatever it last showed.
        DailyPushShopBean bean = list.get(i);
        if (bean != null && viewHolder != null) {
            // Show up to three goods images; clear the unused slots
            List<String> list = bean.getStoreGoodsImg();
            // Every branch sets all three slots because holders are recycled. With two images, for
            // example, slots one and two load them and slot three is cleared; otherwise slot three
            // would still show an image from an earlier row. Inside this block, list is the image
            // list and shadows the adapter field.
            if (list.size() >= 3) {
                GlideUtil.show(context, viewHolder.showImage01, list.get(0));
                GlideUtil.show(context, viewHolder.showImage02, list.get(1));
                GlideUtil.show(context, viewHolder.showImage03, list.get(2));
            } else if (list.size() >= 2) {
                GlideUtil.show(context, viewHolder.showImage01, list.get(0));
                GlideUtil.show(context, viewHolder.showImage02, list.get(1));
                viewHolder.showImage03.setImageBitmap(null);
            } else if (list.size() >= 1) {
                GlideUtil.show(context, viewHolder.showImage01, list.get(0));
                viewHolder.showImage02.setImageBitmap(null);
                viewHolder.showImage03.setImageBitmap(null);
            } else {
                viewHolder.showImage01.setImageBitmap(null);
                viewHolder.showImage02.setImageBitmap(null);
                viewHolder.showImage03.setImageBitmap(null);
            }
            GlideUtil.show(context, viewHolder.showIcon, bean.getHeadimg());
            viewHolder.showName.setText(bean.getStoreName());
            // The raw traffic count and distance are turned into display text by ShowTextUtil
            // rather than set directly.
            viewHolder.showFollow.setText(ShowTextUtil.showFollow(bean.getTrafficNum()));
            viewHolder.showDistance.setText(ShowTextUtil.showDistance(bean.getDistance()));
        }
    }

    @Override
    public int getItemCount() {
        // An adapter built with a null list shows nothing instead of throwing.
        return list != null ? list.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.daily_push_shop_item_show_image_01)
        public ImageView showImage01;
        @BindView(R.id.daily_push_shop_item_show_image_02)
        public ImageView showImage02;
        @BindView(R.id.daily_push_shop_item_show_image_03)
        public ImageView showImage03;
        @BindView(R.id.daily_push_shop_item_show_icon)
        public ImageView showIcon;
        @BindView(R.id.daily_push_shop_item_show_name)
        public TextView showName;
        @BindView(R.id.daily_push_shop_item_show_follow)
        public TextView showFollow;
        @BindView(R.id.daily_push_shop_item_show_distance)
        public TextView showDistance;
        /**
         * Listener captured at creation time. If it is null, taps are ignored.
         */
        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(@NonNull View itemView, OnAdapterItemClickListener listener) {
            super(itemView);
            mListener = listener;
            // Fills the @BindView fields and attaches the click handler to the parent layout. A
            // view missing from the inflated layout throws here.
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.daily_push_shop_parent_layout)
        public void clickParent() {
            if (mListener != null) {
                // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) if the row was
                // removed before layout updated, so the listener may receive -1.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }


    }


}
