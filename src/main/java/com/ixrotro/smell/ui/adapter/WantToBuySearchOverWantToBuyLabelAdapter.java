/*
 * Shows WantToBuyLabelBean rows in a RecyclerView. Each row has three images loaded through
 * GlideUtil, a label name and a count. onCreateViewHolder inflates the row layout and gives each
 * new ViewHolder the click listener current at that moment. onBindViewHolder then fills the row
 * from the bean at that position, and a click on the row reaches the listener with the row view
 * and its adapter position. updateList swaps the backing list and redraws every row.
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
import com.ixrotro.smell.bean.WantToBuyLabelBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class WantToBuySearchOverWantToBuyLabelAdapter extends RecyclerView.Adapter<WantToBuySearchOverWantToBuyLabelAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with its argument, stored as given. A null list
     * makes getItemCount report 0, so no row is ever bound.
     */
    private List<WantToBuyLabelBean> list = new ArrayList<>();
    private Context context;

    public WantToBuySearchOverWantToBuyLabelAdapter(Context context, List<WantToBuyLabelBean> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<WantToBuyLabelBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.want_to_buy_search_over_want_to_buy_label_list_item, parent, false);
        // The holder keeps the listener that is current at creation, so
        // setOnAdapterItemClickListener must run before rows are created for their clicks to be
        // reported.
        return new WantToBuySearchOverWantToBuyLabelAdapter.ViewHolder(view, this.mClickListener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private OnAdapterItemClickListener mListener = null;

        @BindView(R.id.want_to_buy_search_over_want_to_buy_label_list_item_image01)
        public ImageView image01;
        @BindView(R.id.want_to_buy_search_over_want_to_buy_label_list_item_image02)
        public ImageView image02;
        @BindView(R.id.want_to_buy_search_over_want_to_buy_label_list_item_image03)
        public ImageView image03;
        @BindView(R.id.want_to_buy_search_over_want_to_buy_label_list_item_label_name)
        public TextView labelName;
        @BindView(R.id.want_to_buy_search_over_want_to_buy_label_list_item_label_sum)
        public TextView labelSum;

        public ViewHolder(View view, OnAdapterItemClickListener listener) {
            super(view);
            this.mListener = listener;

            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.want_to_buy_search_over_want_to_buy_label_list_item_parent_layout)
        public void clickParent(View view) {
            if (this.mListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has no
                // current adapter position, and that value is passed on unchanged.
                this.mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    private OnAdapterItemClickListener mClickListener = null;

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return this.mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WantToBuyLabelBean bean = this.list.get(position);

        // A null bean skips the bind, leaving the recycled row with whatever an earlier bind put
        // there.
        if (bean != null && holder != null) {
            GlideUtil.show(getContext(), holder.image01, bean.getImage01());
            GlideUtil.show(getContext(), holder.image02, bean.getImage02());
            GlideUtil.show(getContext(), holder.image03, bean.getImage03());

            holder.labelName.setText(bean.getLabelName());
            // The count becomes text through string concatenation with a fixed suffix, so a sum of
            // 12 shows as "12" followed by that suffix.
            holder.labelSum.setText(bean.getLabelSum() + "颗种草");
        }
    }

    @Override
    public int getItemCount() {
        if (this.list != null) {
            return this.list.size();
        } else {
            return 0;
        }
    }

    public void updateList(List<WantToBuyLabelBean> list) {
        this.list = list;
        // The reference is replaced rather than copied, so later changes to the caller's list
        // appear after the next notify.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the slot, not the bean in it.
        return position;
    }
}
