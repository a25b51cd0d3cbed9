/*
 * Lists the ChildClassifyBean entries of one parent row as image-and-name cells. A tap on a cell
 * is reported as the parent position plus the cell's own position. The parent position is fixed at
 * construction. Each ViewHolder copies the click listener when it is created, so the listener must
 * be set before holders exist. updateList swaps the list and redraws every cell.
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
import com.ixrotro.smell.bean.ChildClassifyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickChildListener;
import com.ixrotro.smell.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifyChildrenItemAdapter extends RecyclerView.Adapter<ClassifyChildrenItemAdapter.ViewHolder> {

    private Context context;
    private List<ChildClassifyBean> list = new ArrayList<>();
    private OnAdapterItemClickChildListener mClickListener = null;

    /**
     * -1 means no parent; clickParent reports nothing while this value is negative.
     */
    private int parentPosition = -1;

    public ClassifyChildrenItemAdapter(Context context, List<ChildClassifyBean> list, int parentPosition) {
        this.context = context;
        this.list = list;
        this.parentPosition = parentPosition;
    }

    public Context getContext() {
        return context;
    }

    public List<ChildClassifyBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(
            @NonNull ViewGroup group, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.classify_children_item_item, group, false);
        // The listener is captured here; setting a new one later affects only holders created
        // afterwards.
        return new ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickChildListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickChildListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ChildClassifyBean bean = list.get(position);
        // A null entry skips binding, so the holder keeps its previous image and name.
        if (bean != null && holder != null) {
            GlideUtil.show(getContext(),holder.showImage,bean.getImage());
            holder.showName.setText(bean.getName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }


    /**
     * 更新
     */
    public void updateList(List<ChildClassifyBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classify_children_item_item_show_image)
        public ImageView showImage;
        @BindView(R.id.classify_children_item_item_show_name)
        public TextView showName;


        /**
         * Copied from the adapter when the holder is created.
         */
        private OnAdapterItemClickChildListener mListener = null;

        public ViewHolder(View view, OnAdapterItemClickChildListener listener) {
            super(view);
            mListener = listener;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.classify_children_item_item_parent_layout)
        public void clickParent(){
            // Reporting needs both a listener and a non-negative parentPosition, which is read
            // from the enclosing adapter at click time; e.g. parent 3, cell 5 calls
            // onItemClick(itemView, 3, 5).
            if(mListener != null && parentPosition >= 0){
                mListener.onItemClick(itemView,parentPosition,getAdapterPosition());
            }
        }
    }

}
