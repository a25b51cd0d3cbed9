/*
 * Feeds a RecyclerView with goods beans, each row showing an image, a name, a formatted price and
 * a formatted distance. onCreateViewHolder inflates the row and hands the current click listener
 * to the new holder. onBindViewHolder fills the four views from the bean at that position, and
 * updateList replaces the list and redraws all rows. A click on the row's parent layout reports
 * the row view and its adapter position to the listener the holder was given.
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
import com.ixrotro.smell.bean.GoodInfoBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.ShowTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多商品列表适配器
 */
public class GoodInfoMoreAdapter extends RecyclerView.Adapter<GoodInfoMoreAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor argument overwrites this empty list, and a null list gives zero rows.
     */
    private List<GoodInfoBean> list = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;
    public GoodInfoMoreAdapter(Context context, List<GoodInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<GoodInfoBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.good_info_more_item, viewGroup, false);
        // Each holder captures the listener when it is created. setOnAdapterItemClickListener
        // therefore has to run before the RecyclerView creates its first rows, because holders
        // made earlier keep the listener they got, possibly null.
        return new ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    /**
     * Only holders created after this call see the new listener.
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // list.get throws if the list shrank without a notify call. A null bean leaves the
        // recycled row's old content in place.
        GoodInfoBean bean = list.get(i);
        if (bean != null && viewHolder != null) {
            GlideUtil.show(getContext(), viewHolder.showImage, bean.getImage());
            viewHolder.showName.setText(bean.getName());
            // ShowTextUtil decides the display format of price and distance; this method only
            // places the results.
            viewHolder.showPrice.setText(ShowTextUtil.showPrice(bean.getPrice()));
            viewHolder.showDistance.setText(ShowTextUtil.showDistance(bean.getDistance()));
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void updateList(List<GoodInfoBean> list) {
        // The list is kept by reference, and notifyDataSetChanged rebinds every visible row from
        // it.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set once by the constructor; when it is null, clicks do nothing.
         */
        private OnAdapterItemClickListener mListener = null;
        @BindView(R.id.good_info_more_item_show_image)
        public ImageView showImage;
        @BindView(R.id.good_info_more_item_show_name)
        public TextView showName;
        @BindView(R.id.good_info_more_item_show_price)
        public TextView showPrice;
        @BindView(R.id.good_info_more_item_show_distance)
        public TextView showDistance;

        public ViewHolder(View itemView, OnAdapterItemClickListener mListener) {
            super(itemView);
            this.mListener = mListener;
            ButterKnife.bind(this, itemView);
        }

        /**
         * The binding class wires this method to the parent layout. getAdapterPosition may be
         * RecyclerView.NO_POSITION (-1) while the item awaits removal, and that value is passed on
         * unchanged.
         */
        @OnClick(R.id.good_info_more_item_parent_layout)
        public void clickSpeech() {
            if (mListener != null) {
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
