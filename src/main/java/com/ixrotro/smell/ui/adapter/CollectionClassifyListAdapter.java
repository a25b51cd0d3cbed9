/*
 * Shows collection classify items in a RecyclerView, each row with a name and a formatted sum, and
 * selected rows drawn with their own background and text color. Single selection lives in the
 * beans: selectPos marks one item and clears all others, and getSelectItem returns the first
 * marked item. Row clicks go from the parent layout to the holder's clickParent, which passes the
 * adapter position to the listener the holder received at creation. A touch listener on each row
 * paints a pressed look while the finger is down or moving, and restores the selected or
 * unselected look on any other action.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.CollectionClassifyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.ShowTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class CollectionClassifyListAdapter extends RecyclerView.Adapter<CollectionClassifyListAdapter.ViewHolder> {
    /**
     * Replaced by the constructor argument, which may be null; getItemCount then reports zero
     * rows.
     */
    private List<CollectionClassifyBean> list = new ArrayList<>();

    /**
     * Stays null until set; clickParent checks for null before calling it.
     */
    private OnAdapterItemClickListener mClickListener = null;
    private Context context;

    public CollectionClassifyListAdapter(Context context, List<CollectionClassifyBean> list) {
        this.context = context;
        // Held without copying, so selectPos and the row touch listener work on the caller's own
        // beans.
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<CollectionClassifyBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public CollectionClassifyListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.collection_goods_classify_list_item, parent, false);
        // The current listener is handed to the new holder now, so holders created before a later
        // setOnAdapterItemClickListener call keep the listener they got.
        return new CollectionClassifyListAdapter.ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        mClickListener = onAdapterItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionClassifyListAdapter.ViewHolder holder, int position) {
        CollectionClassifyBean item = list.get(position);
        if(item == null || holder == null){
            return;
        }
        // Both branches set the background and both colors, because holders are recycled and would
        // otherwise keep the look of the row they showed before.
        if(item.isSelect()){
            holder.parentLayout.setBackgroundResource(R.drawable.collection_goods_classify_list_item_select_background);
            holder.showClassifyName.setTextColor(ContextCompat.getColor(getContext(),R.color.collection_item_frag_classify_touch));
            holder.showClassifySum.setTextColor(ContextCompat.getColor(getContext(),R.color.collection_item_frag_classify_touch));
        }else{
            holder.parentLayout.setBackgroundResource(R.drawable.collection_goods_classify_list_item_unselect_background);
            holder.showClassifyName.setTextColor(ContextCompat.getColor(getContext(),R.color.collection_item_frag_classify_untouch));
            holder.showClassifySum.setTextColor(ContextCompat.getColor(getContext(),R.color.collection_item_frag_classify_untouch));
        }
        holder.showClassifyName.setText(item.getName());
        // The sum is passed through ShowTextUtil for display rather than set as a raw number.
        holder.showClassifySum.setText(ShowTextUtil.showCollectionClassifySum(item.getSum()));
    }

    /**
     * 返回行数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * 更新列表
     *
     * @param newList
     */
    public void updateList(List<CollectionClassifyBean> newList) {
        // A null list is ignored and the old list stays shown.
        if(newList == null){
            return;
        }
        this.list = newList;
        // Every row is rebound, since the new list may differ in size and order.
        notifyDataSetChanged();
    }

    /**
     * 选择位置
     *
     * @param pos
     */
    public void selectPos(int pos) {
        // An out-of-range position leaves the selection as it was; with three items, selectPos(3)
        // or selectPos(-1) changes nothing.
        if (list == null || pos < 0 || pos >= list.size()) {
            return;
        }
        // Example: with three items, selectPos(1) sets items 0 and 2 to unselected and item 1 to
        // selected.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == pos);
        }
        notifyDataSetChanged();
    }

    /**
     * 返回选择的列表值
     *
     * @return
     */
    public CollectionClassifyBean getSelectItem() {
        // Returns the first selected item in list order, or null when none is selected or the list
        // is null.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                return list.get(i);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when it moves or the list is replaced.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 父级控制背景布局
         */
        @BindView(R.id.collection_goods_classify_list_item_parent_layout)
        public View parentLayout;
        /**
         * 显示分类名字
         */
        @BindView(R.id.collection_goods_classify_list_item_show_classify_name)
        public TextView showClassifyName;
        /**
         * 显示分类数量
         */
        @BindView(R.id.collection_goods_classify_list_item_show_classify_sum)
        public TextView showClassifySum;

        /**
         * Captured once from onCreateViewHolder; used by clickParent.
         */
        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(View itemView, OnAdapterItemClickListener listener) {
            super(itemView);
            mListener = listener;
            // Must run before the touch listener is set, because parentLayout is null until
            // ButterKnife binds it.
            ButterKnife.bind(this, itemView);
            parentLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // ACTION_DOWN and ACTION_MOVE paint the pressed look; any other action, such
                    // as ACTION_UP or ACTION_CANCEL, restores the look from the bean's select
                    // flag.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_DOWN:
                            showClassifyName.setTextColor(ContextCompat.getColor(getContext(), R.color.collection_item_frag_classify_click));
                            showClassifySum.setTextColor(ContextCompat.getColor(getContext(), R.color.collection_item_frag_classify_click));
                            parentLayout.setBackgroundResource(R.drawable.collection_goods_classify_list_item_touch_background);
                            break;
                        default:
                            //判断ITEM是否选择
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                break;
                            }
                            // Reads the enclosing adapter's current list, so a list swapped in by
                            // updateList is used.
                            if (list.get(getAdapterPosition()).isSelect()) {
                                showClassifyName.setTextColor(ContextCompat.getColor(getContext(), R.color.collection_item_frag_classify_touch));
                                showClassifySum.setTextColor(ContextCompat.getColor(getContext(), R.color.collection_item_frag_classify_touch));
                                parentLayout.setBackgroundResource(R.drawable.collection_goods_classify_list_item_select_background);
                            } else {
                                showClassifyName.setTextColor(ContextCompat.getColor(getContext(), R.color.collection_item_frag_classify_untouch));
                                showClassifySum.setTextColor(ContextCompat.getColor(getContext(), R.color.collection_item_frag_classify_untouch));
                                parentLayout.setBackgroundResource(R.drawable.collection_goods_classify_list_item_unselect_background);
                            }
                            break;
                    }
                    // The touch is not consumed, so the view still delivers the click that calls
                    // clickParent.
                    return false;
                }
            });
        }

        @OnClick({R.id.collection_goods_classify_list_item_parent_layout})
        public void clickParent() {
            if (mListener != null) {
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }


}
