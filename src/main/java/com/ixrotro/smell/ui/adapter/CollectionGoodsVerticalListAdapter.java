/*
 * Shows collection goods as list rows with an image, a name, a collection count, a price and a
 * distance, the last three formatted through ShowTextUtil. It supports a multi-select mode: while
 * it is on, each row shows a mark image reflecting its bean's select flag, and while it is off,
 * the mark is hidden. Selection lives in the beans: setSelect toggles one item, selectAll sets
 * every item, isSelectAll checks them all, and turning select mode on resets every item through
 * resetClick before all rows are rebound.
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

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.CollectionGoodBean;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.ShowTextUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商品适配器
 */
public class CollectionGoodsVerticalListAdapter extends RecyclerView.Adapter<CollectionGoodsVerticalListAdapter.ViewHolder> {
    private List<CollectionGoodBean> list = new ArrayList<>();
    /**
     * Read by every bind to decide whether the mark is shown; change it only through setOpenSelect
     * so the rows are rebound.
     */
    private boolean isOpenSelect = false;

    private Context context;

    public CollectionGoodsVerticalListAdapter(Context context, List<CollectionGoodBean> list) {
        this.context = context;
        // Held without copying, so the select methods change the caller's own beans.
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<CollectionGoodBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.collection_goods_vertical_list_item, parent, false);
        return new CollectionGoodsVerticalListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CollectionGoodBean item = list.get(position);
        if (item == null || holder == null) {
            return;
        }
        // Both branches set the mark's visibility and image, because holders are recycled and
        // would otherwise keep the previous row's state.
        if (isOpenSelect) {
            UiUtil.visible(holder.clickItem);
            if (item.isSelect()) {
                GlideUtil.show(getContext(), holder.clickItem, R.drawable.collection_frag_item_click_icon);
            } else {
                GlideUtil.show(getContext(), holder.clickItem, R.drawable.collection_frag_item_unclick_icon);
            }
        } else {
            UiUtil.gone(holder.clickItem);
            // The hidden mark is still set to the unselected icon, so it never keeps a selected
            // image from an earlier bind.
            GlideUtil.show(getContext(), holder.clickItem, R.drawable.collection_frag_item_unclick_icon);
        }

        GlideUtil.show(getContext(), holder.showImage, item.getImage());
        holder.showName.setText(item.getName());
        // Count, price and distance are passed through ShowTextUtil for display rather than set as
        // raw values.
        holder.showCollectionSum.setText(ShowTextUtil.showCollectionSum(item.getCollectionSum()));
        holder.showPrice.setText(ShowTextUtil.showPrice(item.getPrice()));
        holder.showDistance.setText(ShowTextUtil.showDistance(item.getDistance()));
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
    public void updateList(List<CollectionGoodBean> newList) {
        // A null list is ignored and the old list stays shown.
        if (newList == null) {
            return;
        }
        this.list = newList;
        notifyDataSetChanged();
    }

    /**
     * 设置选择
     *
     * @param pos
     */
    public void setSelect(int pos) {
        // Out-of-range positions are ignored; with two items, setSelect(2) or setSelect(-1)
        // changes nothing.
        if (list == null || list.size() <= 0 || pos < 0 || pos >= list.size()) {
            return;
        }
        // Toggles the flag: an unselected item becomes selected and a selected one becomes
        // unselected.
        if (!list.get(pos).isSelect()) {
            list.get(pos).setSelect(true);
        } else {
            list.get(pos).setSelect(false);
        }
        // Only the toggled row is rebound.
        notifyItemChanged(pos);
    }

    /**
     * 全部选择
     *
     * @param select
     */
    public void selectAll(boolean select) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(select);
        }
        // Every row is rebound so that each mark shows the new flag.
        notifyDataSetChanged();
    }

    /**
     * 判断是否全是选择
     *
     * @return
     */
    public boolean isSelectAll() {
        // An empty or null list counts as not all selected, so this returns false rather than
        // true.
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 重置点击
     */
    public void resetClick() {
        // Only resets the beans and does not refresh any rows; setOpenSelect follows it with a
        // full refresh.
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).resetSelect();
        }
    }

    public boolean isOpenSelect() {
        return isOpenSelect;
    }

    public void setOpenSelect(boolean openSelect) {
        isOpenSelect = openSelect;
        // The flag is set and the beans reset before notifyDataSetChanged, so the rebind sees
        // both.
        if (isOpenSelect) {
            //开启选择时重置点击
            resetClick();
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when the list is replaced.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 显示图片背景
         */
        @BindView(R.id.collection_goods_vertical_list_item_show_image)
        public ImageView showImage;
        /**
         * 点击Item
         */
        @BindView(R.id.collection_goods_vertical_list_item_click_item)
        public ImageView clickItem;
        /**
         * 显示名字
         */
        @BindView(R.id.collection_goods_vertical_list_item_show_name)
        public TextView showName;
        /**
         * 显示收藏数量
         */
        @BindView(R.id.collection_goods_vertical_list_item_show_collection_sum)
        public TextView showCollectionSum;
        /**
         * 显示价格
         */
        @BindView(R.id.collection_goods_vertical_list_item_show_price)
        public TextView showPrice;
        /**
         * 显示距离
         */
        @BindView(R.id.collection_goods_vertical_list_item_show_distance)
        public TextView showDistance;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
