/*
 * Shows collected shops, each with an image and a name, in a given item layout, and supports a
 * multi-select mode. The selection state lives in each bean: setSelect toggles one bean, selectAll
 * sets every bean, and isSelectAll checks them. setOpenSelect shows or hides the check icons and
 * clears the selection when it turns the mode on. Click listeners are attached only in
 * onCreateViewHolder, so they must be set before the list creates its holders.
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

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.CollectionShopBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.OnAdapterItemLongClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏店铺大图适配器（图片、名字）
 */
public class CollectionShopGridListAdapter extends RecyclerView.Adapter<CollectionShopGridListAdapter.ViewHolder> {
    /**
     * Selection lives in the beans' isSelect flags. isOpenSelect only controls whether the check
     * icon is shown.
     */
    protected List<CollectionShopBean> list = new ArrayList<>();
    private boolean isOpenSelect = false;

    protected Context context;

    /**
     * The layout resource inflated for every row; subclasses pass their own layout through the
     * protected constructor.
     */
    private int itemLayout;

    /**
     * Without listeners the item view keeps its own (SwipeRecyclerView sets them there).
     */
    private OnAdapterItemClickListener clickListener = null;
    private OnAdapterItemLongClickListener longClickListener = null;

    public CollectionShopGridListAdapter(Context context, List<CollectionShopBean> list) {
        this(context, list, R.layout.collection_shop_grid_list_item);
    }

    /**
     * The item layout holds the collection_shop_list_item_* views.
     */
    protected CollectionShopGridListAdapter(Context context, List<CollectionShopBean> list, int itemLayout) {
        this.context = context;
        // The caller's list object itself is held, not a copy, and it may be null, in which case
        // getItemCount reports 0.
        this.list = list;
        this.itemLayout = itemLayout;
    }

    /**
     * onCreateViewHolder reads this listener once per holder, so holders created before this call
     * never get it.
     */
    public void setClickListener(OnAdapterItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnAdapterItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        if (clickListener != null) {
            // The position is read at click time so that it follows later inserts and removals. It
            // can be RecyclerView.NO_POSITION (-1) while a removal is pending.
            view.setOnClickListener(v -> clickListener.onItemClick(v, holder.getAdapterPosition()));
        }
        if (longClickListener != null) {
            view.setOnLongClickListener(v -> longClickListener.onLongClick(v, holder.getAdapterPosition()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CollectionShopBean item = list.get(position);
        if (item == null) {
            return;
        }
        // The icon follows the bean's flag: the click icon when it is selected, the unclick icon
        // otherwise.
        if (isOpenSelect) {
            UiUtil.visible(holder.clickItem);
            GlideUtil.show(context, holder.clickItem, item.isSelect() ? R.drawable.collection_frag_item_click_icon : R.drawable.collection_frag_item_unclick_icon);
        } else {
            UiUtil.gone(holder.clickItem);
        }
        GlideUtil.show(context, holder.showImage, item.getImage());
        holder.showName.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * 更新列表
     */
    public void updateList(List<CollectionShopBean> newList) {
        // A null list is ignored and the current one stays shown.
        if (newList == null) {
            return;
        }
        this.list = newList;
        // This is a full refresh, because the old and new lists can differ in size and order.
        notifyDataSetChanged();
    }

    /**
     * 切换一项的选择
     */
    public void setSelect(int pos) {
        // Out-of-range positions, such as -1 from a holder that is being removed, are ignored.
        if (list == null || pos < 0 || pos >= list.size()) {
            return;
        }
        // This flips the flag, for example from false to true, and then redraws only that row.
        list.get(pos).setSelect(!list.get(pos).isSelect());
        notifyItemChanged(pos);
    }

    /**
     * 全部选择 / 全部取消
     */
    public void selectAll(boolean select) {
        // An empty or null list returns without any notify.
        if (list == null || list.size() <= 0) {
            return;
        }
        for (CollectionShopBean bean : list) {
            bean.setSelect(select);
        }
        notifyDataSetChanged();
    }

    /**
     * 是否全部选择（空列表为否）
     */
    public boolean isSelectAll() {
        // An empty list counts as not all selected. For three beans with the second unselected,
        // the loop returns false at that bean.
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (CollectionShopBean bean : list) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    public boolean isOpenSelect() {
        return isOpenSelect;
    }

    /**
     * 开启选择时清空已选
     */
    public void setOpenSelect(boolean openSelect) {
        isOpenSelect = openSelect;
        // Flags are reset only when selection mode is turned on. Turning it off keeps the flags
        // and only hides the icons.
        if (isOpenSelect && list != null) {
            for (CollectionShopBean bean : list) {
                bean.resetSelect();
            }
        }
        // This runs in both cases, so every visible row shows or hides its check icon.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView showImage;
        public ImageView clickItem;
        public TextView showName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain these three ids, or onBindViewHolder fails on a null
            // view.
            showImage = itemView.findViewById(R.id.collection_shop_list_item_show_image);
            clickItem = itemView.findViewById(R.id.collection_shop_list_item_click_item);
            showName = itemView.findViewById(R.id.collection_shop_list_item_show_name);
        }
    }
}
