/*
 * A RecyclerView adapter that lists the child categories under one parent category by name. A tap
 * on a row reports both the parent position given at construction and the row's own adapter
 * position. The click listener is copied into each holder when it is created, so it must be set
 * before holders exist. updateList swaps in a new list reference and refreshes every row.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.ChildClassifyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickChildListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类子类
 *
 */
public class StoreClassifyChildrenItemAdapter extends RecyclerView.Adapter<StoreClassifyChildrenItemAdapter.ViewHolder> {

    private Context context = null; // 上下文
    private OnAdapterItemClickChildListener mClickListener = null; // 点击事件
    private List<ChildClassifyBean> list = new ArrayList<>(); // 分类的列表
    /**
     * A negative value, the default -1, makes every row tap get dropped.
     */
    private int parentPosition = -1; // 父类的位置

    /**
     * 构造函数
     *
     * @param context        上下文
     * @param list           分类列表
     * @param parentPosition 父类的位置
     */
    public StoreClassifyChildrenItemAdapter(Context context, List<ChildClassifyBean> list, int parentPosition) {
        this.context = context;
        this.list = list;
        this.parentPosition = parentPosition;
    }

    /**
     * 获得上下文
     *
     * @return
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获得列表
     *
     * @return
     */
    public List<ChildClassifyBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.store_classify_children_item_item, parent, false);
        // Each holder keeps the listener current at creation; a later
        // setOnAdapterItemClickListener does not update existing holders.
        return new ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickChildListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickChildListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChildClassifyBean childClassifyBean = list.get(position);
        // A null entry is skipped, so a recycled holder keeps the text it showed before.
        if(null == childClassifyBean || null == holder) {
            return;
        }
        // 展示数据
        holder.showName.setText(childClassifyBean.getName()); // 名称
    }

    @Override
    public int getItemCount() {
        return null != list ? list.size() : 0;
    }

    // 更新列表
    public void updateList(List<ChildClassifyBean> pushList) {
        // The list reference is replaced, not copied, so later changes the caller makes to
        // pushList show up here.
        list = pushList; // 更新列表
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.classify_children_item_item_show_name) public TextView showName;
        private OnAdapterItemClickChildListener mListener = null; // 点击分类的监听

        public ViewHolder(View itemView, OnAdapterItemClickChildListener clickListener) {
            super(itemView);
            this.mListener = clickListener;
            ButterKnife.bind(this, itemView);
        }

        // 点击区域
        @OnClick(R.id.classify_children_item_item_parent_layout)
        public void clickParent() {
            if (null != mListener) {
                // Without a valid parent position the tap is ignored, even when a listener exists.
                if(parentPosition < 0) {
                    return;
                }
                // getAdapterPosition can be NO_POSITION (-1) if the row is being removed at the
                // moment of the tap.
                mListener.onItemClick(itemView, parentPosition, getAdapterPosition());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever rows are inserted or removed.
        return position;
    }
}
