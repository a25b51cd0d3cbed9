/*
 * Feeds a RecyclerView of category groups, where each row shows a ClassifyBean's name above a
 * three-column grid of its children. onCreateViewHolder inflates the row and hands the holder the
 * row and title click listeners held at that moment. onBindViewHolder fills in the title and
 * builds a fresh ClassifyChildrenItemAdapter for the children, passing it the row position and the
 * child click listener. The list is shared by reference with the caller and replaced wholesale by
 * updateList. Set the row and title listeners before the list is first laid out, because existing
 * holders keep the values they were created with.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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

public class ShopClassifyChildrenAdapter extends RecyclerView.Adapter<ShopClassifyChildrenAdapter.ViewHolder> {
    private Context context;
    private List<ClassifyBean> list = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;
    /**
     * Read on every bind, so changing it reaches rows as they are rebound, unlike the two
     * row-level listeners.
     */
    private OnAdapterItemClickChildListener mClickChildListener = null;
    private OnAdapterItemClickListener clickTitleListener = null;

    public ShopClassifyChildrenAdapter(Context context, List<ClassifyBean> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<ClassifyBean> getList() {
        return list;
    }

    public void setOnClickTitleListener(OnAdapterItemClickListener clickTitleListener) {
        this.clickTitleListener = clickTitleListener;
    }

    public void setmClickChildListener(OnAdapterItemClickChildListener mClickChildListener) {
        this.mClickChildListener = mClickChildListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_classify_children_item, parent, false);
        // The listeners are copied into the holder here, once per holder; later setter calls do
        // not reach holders that already exist.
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
        // A null entry is skipped, so a recycled holder keeps the title and children it showed
        // before.
        if (classifyBean != null && holder != null) {
            holder.showTitle.setText(classifyBean.getName());
            // A new child adapter is built on every bind and carries the parent position, so a
            // child click can report which group it belongs to.
            ClassifyChildrenItemAdapter childrenAdapter = new ClassifyChildrenItemAdapter(getContext(), classifyBean.getChildren(), position);
            holder.childrenList.setAdapter(childrenAdapter);
            // Three columns: a group with 7 children lays out as rows of 3, 3 and 1.
            holder.childrenList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            childrenAdapter.setOnAdapterItemClickListener(mClickChildListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so updateList(null) leaves no rows instead of throwing in
        // onBindViewHolder.
        return null != list ? list.size() : 0;
    }

    public void updateList(List<ClassifyBean> list) {
        this.list = list;
        // Full refresh: every visible row is rebound and gets a new child adapter.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private OnAdapterItemClickListener mListener = null;
        private OnAdapterItemClickListener clickTitleListener = null;
        @BindView(R.id.shop_classify_children_item_classify_children_title)
        public TextView showTitle;
        @BindView(R.id.shop_classify_children_item_show_childrem_list)
        public RecyclerView childrenList;

        public ViewHolder(View itemView, OnAdapterItemClickListener listener, OnAdapterItemClickListener clickTitleListener) {
            super(itemView);
            this.mListener = listener;
            this.clickTitleListener = clickTitleListener;
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.shop_classify_children_item_parent_layout})
        public void clickParent() {
            if (mListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed or before layout, so listeners should check the position.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @OnClick({R.id.shop_classify_children_item_classify_children_title_layout})
        public void clickTitle() {
            if (clickTitleListener != null) {
                clickTitleListener.onItemClick(itemView, getAdapterPosition());
            }
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they move with the data instead of following a ClassifyBean.
        return position;
    }
}
