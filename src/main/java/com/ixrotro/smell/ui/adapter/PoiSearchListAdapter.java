/*
 * Shows map POI search results (AMap PoiItem) as rows with a name, a street line and an icon, and
 * tracks one selected row. Tapping a row stores its position in the adapter's selectPosition,
 * redraws every row and then tells the listener. onBindViewHolder draws the selected row with a
 * taller icon, the main color and the select icon, and draws every other row with the unselected
 * look. The inner ViewHolder is non-static, so it reads and writes the adapter's list and
 * selectPosition directly. Each holder gets the click listener when it is created, so set the
 * listener before rows are first laid out.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.amap.api.services.core.PoiItem;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchListAdapter extends RecyclerView.Adapter<PoiSearchListAdapter.ViewHolder> {

    private List<PoiItem> list = new ArrayList<>();
    private Context context;
    private OnAdapterItemClickListener onClickItemListener = null;
    /**
     * -1 means no row is selected, because no adapter position equals it. updateList does not
     * reset it, so the same index stays highlighted in a new list.
     */
    private int selectPosition = -1;

    private int selectHeight = 0,
            unselectHeight = 0;
    private int selectColor = 0,
            unselectColor = 0;

    public PoiSearchListAdapter(Context context, List<PoiItem> list) {
        this.context = context;
        this.list = list;

        // Heights and colors are resolved once here, so each bind only applies the cached values.
        selectHeight = ProductUtil.dpToPxInt(context, 15);
        unselectHeight = ProductUtil.dpToPxInt(context, 10);

        selectColor = ContextCompat.getColor(context, R.color.app_main_color);
        unselectColor = ContextCompat.getColor(context, R.color.text_color);
    }

    public OnAdapterItemClickListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnAdapterItemClickListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public List<PoiItem> getList() {
        return this.list;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * This does not refresh any rows. The caller must notify the adapter before the new selection
     * is drawn.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shadows the adapter field of the same name and keeps the listener passed at creation. A
         * later setOnClickItemListener call does not reach holders that already exist.
         */
        private OnAdapterItemClickListener onClickItemListener = null;

        @BindView(R.id.poi_search_list_item_show_icon)
        public ImageView showIcon;
        @BindView(R.id.poi_search_list_item_show_poi_name)
        public TextView showPoiName;
        @BindView(R.id.poi_search_list_item_show_street_name)
        public TextView showStreetName;

        public ViewHolder(View itemView, OnAdapterItemClickListener onAdapterItemClickListener) {
            super(itemView);

            onClickItemListener = onAdapterItemClickListener;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.poi_search_list_item_parent_layout)
        public void clickParentLayout() {
            int position = getAdapterPosition();
            // getAdapterPosition returns -1 (NO_POSITION) while the holder is detached or the
            // adapter is updating, and a stale index can exceed a shortened list. Both cases
            // ignore the tap.
            if (position < 0 || position >= list.size()) {
                return;
            }

            // For example, with row 1 selected, tapping row 3 sets selectPosition to 3. The full
            // refresh redraws row 1 unselected and row 3 selected, and the listener then receives
            // position 3.
            selectPosition = position;
            notifyDataSetChanged();
            if (onClickItemListener != null) {
                onClickItemListener.onItemClick(itemView, position);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.poi_search_list_item, parent, false);
        return new ViewHolder(view, onClickItemListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiItem poiItem = list.get(position);

        // A null entry returns early and leaves whatever a recycled holder last showed.
        if (poiItem == null || holder == null) {
            return;
        }

        holder.showPoiName.setText(poiItem.getTitle());
        holder.showStreetName.setText(poiItem.getSnippet());

        // A recycled holder carries the previous row's look, so both branches set the height, the
        // color and the icon every time.
        if (selectPosition == position) {
            UiUtil.setViewHeight(holder.showIcon, selectHeight);
            holder.showPoiName.setTextColor(selectColor);
            GlideUtil.show(context, holder.showIcon, R.drawable.poi_search_list_item_select_icon);
        } else {
            UiUtil.setViewHeight(holder.showIcon, unselectHeight);
            holder.showPoiName.setTextColor(unselectColor);
            GlideUtil.show(context, holder.showIcon, R.drawable.poi_search_list_item_unselect_icon);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void updateList(List<PoiItem> list) {
        // The list is kept by reference, so later changes made by the caller show up on the next
        // redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Ids equal positions, so they change whenever items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
