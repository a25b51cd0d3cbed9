/*
 * Feeds a RecyclerView of category groups, where each row shows a ClassifyBean's name, a divider,
 * and a vertical list of its children. onCreateViewHolder inflates the same row layout as
 * ShopClassifyChildrenAdapter and gives the holder the row and title listeners held at that
 * moment. onBindViewHolder sets the title, shows or hides the divider by child count, and builds a
 * new StoreClassifyChildrenItemAdapter with the row position and the child click listener. The
 * list is held by reference and replaced wholesale through updateList. The row and title listeners
 * must be set before the list is first laid out, since holders copy them only once.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.ClassifyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickChildListener;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShopClassifyChildrenListAdapter extends RecyclerView.Adapter<ShopClassifyChildrenListAdapter.ViewHolder> {
    private Context context;
    private List<ClassifyBean> list = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;
    private OnAdapterItemClickListener clickTitleListener = null;
    /**
     * Read on every bind, so a new value reaches rows as soon as they are rebound.
     */
    private OnAdapterItemClickChildListener onAdapterItemClickChildListener = null;

    public ShopClassifyChildrenListAdapter(Context context, List<ClassifyBean> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<ClassifyBean> getList() {
        return list;
    }

    public OnAdapterItemClickChildListener getOnAdapterItemClickChildListener() {
        return onAdapterItemClickChildListener;
    }

    public void setOnAdapterItemClickChildListener(OnAdapterItemClickChildListener onAdapterItemClickChildListener) {
        this.onAdapterItemClickChildListener = onAdapterItemClickChildListener;
    }

    public void setOnClickTitleListener(OnAdapterItemClickListener clickTitleListener) {
        this.clickTitleListener = clickTitleListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_classify_children_item, parent, false);
        // Holders copy these listeners once at creation; setter calls made afterwards do not reach
        // holders that already exist.
        return new ViewHolder(view, mClickListener, clickTitleListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClassifyBean classifyBean = list.get(position);
        // A null entry is skipped, so a recycled holder keeps whatever title, divider state and
        // children it showed before.
        if (classifyBean != null && holder != null) {
            holder.showTitle.setText(classifyBean.getName());
            // The divider shows only when there are children: a null or empty children list hides
            // it with GONE, so it takes no space; 1 or more children make it VISIBLE.
            if (classifyBean.getChildren() == null || classifyBean.getChildren().size() == 0) {
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
            // A fresh child adapter is built on each bind and carries the parent position, so
            // child clicks can identify their group.
            StoreClassifyChildrenItemAdapter childrenAdapter = new StoreClassifyChildrenItemAdapter(getContext(), classifyBean.getChildren(), position);
            holder.childrenList.setAdapter(childrenAdapter);
            // One child per row in a vertical list, unlike the three-column grid in
            // ShopClassifyChildrenAdapter.
            holder.childrenList.setLayoutManager(new LinearLayoutManager(getContext()));
            childrenAdapter.setOnAdapterItemClickListener(onAdapterItemClickChildListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        return null != list ? list.size() : 0;
    }

    public void updateList(List<ClassifyBean> list) {
        this.list = list;
        // Rebinds every visible row, which rebuilds each child adapter and re-evaluates each
        // divider.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnAdapterItemClickListener mListener = null;
        private OnAdapterItemClickListener clickTitleListener = null;
        @BindView(R.id.shop_classify_children_item_classify_children_title)
        public TextView showTitle;
        @BindView(R.id.shop_classify_children_item_show_childrem_list)
        public RecyclerView childrenList;
        @BindView(R.id.line)
        View viewLine;

        public ViewHolder(View itemView, OnAdapterItemClickListener listener, OnAdapterItemClickListener clickTitleListener) {
            super(itemView);
            this.mListener = listener;
            this.clickTitleListener = clickTitleListener;
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.shop_classify_children_item_parent_layout})
        public void clickParent() {
            if (mListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION while a row is being removed
                // or is not yet laid out, so listeners should check it before indexing the list.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @OnClick({R.id.shop_classify_children_item_classify_children_title_layout})
        public void clickTitle() {
            if (clickTitleListener != null) {
                clickTitleListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever rows are inserted or removed instead of
        // following a ClassifyBean.
        return position;
    }
}
