/*
 * Binds one collected-shop row in the vertical list: the parent grid adapter fills the shared
 * fields from the row layout passed to it, then this subclass adds the follower count with a "人关注"
 * suffix and the distance, both formatted by ShowTextUtil.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.CollectionShopBean;
import com.ixrotro.smell.util.ShowTextUtil;

import java.util.List;

/**
 * 收藏店铺列表适配器（大图适配器的内容加上关注人数、距离）
 */
public class CollectionShopVerticalListAdapter extends CollectionShopGridListAdapter {

    public CollectionShopVerticalListAdapter(Context context, List<CollectionShopBean> list) {
        super(context, list, R.layout.collection_shop_vertical_list_item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CollectionShopBean item = list.get(position);
        // A null entry gets no follower or distance text, and binding stops here.
        if (item == null) {
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.collection_shop_vertical_list_item_show_follow)).setText(ShowTextUtil.showFollow(item.getTrafficNum()) + "人关注");
        ((TextView) holder.itemView.findViewById(R.id.collection_shop_vertical_list_item_show_distance)).setText(ShowTextUtil.showDistance(item.getDistance()));
    }
}
