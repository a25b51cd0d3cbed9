/*
 * Shows GoodInfoBean items as rows with an image, name, price and distance, inflating each row and
 * binding its views through ButterKnife. The adapter holds two optional callbacks, one for the
 * whole row and one for the info view. Each ViewHolder copies them when it is created, so a
 * callback must be set before rows are created to reach them. updateList swaps the backing list
 * and redraws every row.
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

import java.util.ArrayList;
import java.util.List;

public class WantToBuyGoodsListAdapter extends RecyclerView.Adapter<WantToBuyGoodsListAdapter.ViewHolder> {

    /**
     * Row holder that keeps its own references to both callbacks and reports each click with the
     * adapter position at click time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.want_to_buy_goods_list_item_show_image)
        public ImageView showImage;

        @BindView(R.id.want_to_buy_goods_list_item_show_name)
        public TextView showName;

        @BindView(R.id.want_to_buy_goods_list_item_show_price)
        public TextView showPrice;

        @BindView(R.id.want_to_buy_goods_list_item_show_distance)
        public TextView showDistance;

        private OnAdapterItemClickListener mListener = null;
        private OnAdapterItemClickListener onClickInfoListener = null;

        public ViewHolder(View view, OnAdapterItemClickListener listener, OnAdapterItemClickListener onClickInfoListener) {
            super(view);
            this.mListener = listener;
            this.onClickInfoListener = onClickInfoListener;
            // Binding runs after the listeners are stored, because the click bindings call
            // clickParent and clickInfo, which read these fields.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.want_to_buy_goods_list_item_parent_layout)
        public void clickParent() {
            // With no listener the tap is ignored. getAdapterPosition can return NO_POSITION while
            // the row is being removed, and that value is passed on as it is.
            if (this.mListener != null)
                this.mListener.onItemClick(itemView, getAdapterPosition());
        }

        @OnClick(R.id.want_to_buy_goods_list_item_click_info)
        public void clickInfo() {
            if (this.onClickInfoListener != null)
                this.onClickInfoListener.onItemClick(itemView, getAdapterPosition());
        }

    }


    private List<GoodInfoBean> list = new ArrayList<>();

    private Context context;

    public Context getContext() {
        return context;
    }

    public List<GoodInfoBean> getList() {
        return list;
    }

    public WantToBuyGoodsListAdapter(Context context, List<GoodInfoBean> list) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it appear here only after a
        // notify call.
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.want_to_by_goods_list_item, parent, false);
        // The callbacks are read at this moment, so changing a listener later leaves existing
        // holders with the old one until new holders are created.
        return new ViewHolder(view, this.mClickListener, this.onClickInfoListener);
    }

    private OnAdapterItemClickListener mClickListener = null;

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    private OnAdapterItemClickListener onClickInfoListener = null;

    public OnAdapterItemClickListener getOnClickInfoListener() {
        return onClickInfoListener;
    }

    public void setOnClickInfoListener(OnAdapterItemClickListener onClickInfoListener) {
        this.onClickInfoListener = onClickInfoListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        GoodInfoBean item = list.get(position);
        // A null entry is skipped, so a recycled holder keeps showing whatever it last displayed.
        if (item != null && holder != null) {
            GlideUtil.show(getContext(), holder.showImage, item.getImage());
            holder.showName.setText(item.getName());
            // Concatenating with an empty string turns the price (and the distance below) into
            // text through its string form; for example, a numeric 12.5 shows as "12.5".
            holder.showPrice.setText("" + item.getPrice());
            holder.showDistance.setText("" + item.getDistance());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached for it.
        return list != null ? list.size() : 0;
    }

    /**
     * No copy is made: the new list is used directly and every row is rebound.
     */
    public void updateList(List<GoodInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int pos) {
        // The id is just the position, so it changes whenever items shift.
        return pos;
    }

}
