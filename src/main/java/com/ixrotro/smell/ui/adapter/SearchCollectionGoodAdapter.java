/*
 * Lists goods from a collection search as RecyclerView rows built from WTBGoodBean items.
 * onBindViewHolder loads the item image through GlideUtil and fills the title, price and distance
 * texts, with price and distance formatted by ShowTextUtil. A row click goes from the holder to
 * the OnAdapterItemClickListener with the row's adapter position. Each holder copies the listener
 * when it is created, so the listener must be set before rows exist.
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
import com.ixrotro.smell.bean.WTBGoodBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.ShowTextUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchCollectionGoodAdapter extends RecyclerView.Adapter<SearchCollectionGoodAdapter.ViewHolder> {
    private Context                    context;
    /**
     * Replaced by the constructor argument. The adapter holds the caller's list itself, not a
     * copy, and updateList swaps in a new one.
     */
    private List<WTBGoodBean>          list      = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;

    public SearchCollectionGoodAdapter(Context context, List<WTBGoodBean> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<WTBGoodBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_collection_good_item, parent, false);
        // A listener set after this point does not reach holders already created here.
        return new ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry leaves the recycled row showing the previous item's image and text.
        WTBGoodBean bean = list.get(position);
        if (bean != null && holder != null) {
            GlideUtil.show(getContext(), holder.showGoodImage, bean.getImage());
            holder.showGoodTitle.setText(bean.getTitle());
            // Price and distance are turned into display text by ShowTextUtil before being set.
            holder.showGoodPrice.setText(ShowTextUtil.showPrice(bean.getPrice()));
            holder.showGoodDistance.setText(ShowTextUtil.showDistance(bean.getDistance()));
        }
    }

    @Override
    public int getItemCount() {
        return (list != null) ? list.size() : 0;
    }

    public void updateList(List<WTBGoodBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_collection_good_item_show_good_image)
        public  ImageView                showGoodImage;
        @BindView(R.id.search_collection_good_item_show_good_title)
        public  TextView                 showGoodTitle;
        @BindView(R.id.search_collection_good_item_show_good_price)
        public  TextView                 showGoodPrice;
        @BindView(R.id.search_collection_good_item_show_good_distance)
        public  TextView                 showGoodDistance;
        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(View itemView, OnAdapterItemClickListener listener) {
            super(itemView);
            this.mListener = listener;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.search_collection_good_item_parent_layout)
        public void clickParent() {
            if (mListener != null) {
                // getAdapterPosition can be -1 (NO_POSITION) if the row no longer maps to data, so
                // the listener must handle that value.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
