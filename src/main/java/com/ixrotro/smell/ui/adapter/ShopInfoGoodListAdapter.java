/*
 * Shows a list of goods as RecyclerView rows, each with an image, name, price, an optional "new"
 * badge and a collection overlay that is hidden by default. A long press shows the overlay on that
 * row only. A tap on the row, or on the overlay's circular background, hides every overlay. A tap
 * on the overlay's text hides it and reports the position to the collection listener. The first
 * holder to be laid out measures its row and stores the size in the adapter, and holders created
 * later reuse that size for the row height and the overlay circle.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.ui.RadiusView;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.GoodInfoBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.ShowTextUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoGoodListAdapter extends RecyclerView.Adapter<ShopInfoGoodListAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's own list reference, so later outside changes show up after the next
     * notify; a null list counts as empty in getItemCount.
     */
    private List<GoodInfoBean> list = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;
    private OnAdapterItemClickListener clickMoreListener = null;
    private OnAdapterItemClickListener clickCollectionListener = null;
    /**
     * -1 means the row size has not been measured yet; otherwise it holds the larger of the row's
     * width and height, shared by all holders.
     */
    private int collectionSize = -1;
    /**
     * Applies to every row at once: it shows or hides the badge on all items.
     */
    private boolean isNew = false;

    public ShopInfoGoodListAdapter(Context context, List<GoodInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    public ShopInfoGoodListAdapter(Context context, List<GoodInfoBean> list, boolean isNew) {
        this.context = context;
        this.list = list;
        this.isNew = isNew;
    }

    public Context getContext() {
        return context;
    }

    public List<GoodInfoBean> getList() {
        return list;
    }

    /**
     * This listener is read only in onCreateViewHolder, so holders that already exist keep the
     * listener they were given.
     */
    public void setOnClickMoreListener(OnAdapterItemClickListener clickMoreListener) {
        this.clickMoreListener = clickMoreListener;
    }

    public void setOnClickCollectionListener(OnAdapterItemClickListener clickCollectionListener) {
        this.clickCollectionListener = clickCollectionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_info_good_list_item, parent, false);
        // clickMoreListener is copied into each new holder at this point. The item-click and
        // collection callbacks are read from the adapter's fields at the moment of the tap.
        return new ViewHolder(view, mClickListener, clickMoreListener, clickCollectionListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GoodInfoBean item = list.get(position);
        if (item != null && holder != null) {
            // Final copies for the anonymous listeners. Every bind replaces all the listeners, so
            // each one reports the position from the row's most recent bind.
            final int position2 = position;
            final ViewHolder holder2 = holder;
            GlideUtil.show(getContext(), holder.showImage, item.getImage());
            holder.showName.setText(item.getName());
            holder.showPrice.setText(ShowTextUtil.showPrice(item.getPrice()));
            if (isNew) {
                UiUtil.visible(holder.showIsNew);
            } else {
                UiUtil.gone(holder.showIsNew);
            }
            // Makes the overlay exclusive: every item is cleared and then only this one is set.
            // Returning true consumes the press, so no plain click follows it.
            holder.parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    for (GoodInfoBean shopInfoGoodBean : list) {
                        shopInfoGoodBean.setShowCollection(false);
                    }
                    item.setShowCollection(true);
                    notifyDataSetChanged();
                    return true;
                }
            });
            // A plain tap first closes any open overlay and then reports the row's position.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (GoodInfoBean shopInfoGoodBean : list) {
                        shopInfoGoodBean.setShowCollection(false);
                    }
                    notifyDataSetChanged();
                    if (mClickListener != null) {
                        mClickListener.onItemClick(holder2.itemView, position2);
                    }
                }
            });
            // Tapping the overlay's background only closes all overlays; it calls no callback.
            holder.clickCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (GoodInfoBean shopInfoGoodBean : list) {
                        shopInfoGoodBean.setShowCollection(false);
                    }
                    notifyDataSetChanged();
                }
            });

            // Clears only this item's flag. The listener runs before the redraw, with the
            // bind-time position.
            holder.clickCollectionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setShowCollection(false);
                    if (clickCollectionListener != null) {
                        clickCollectionListener.onItemClick(holder2.itemView, position2);
                    }
                    notifyDataSetChanged();
                }
            });
            // The visibility has to be set on every bind, because recycled holders still carry the
            // previous item's overlay state.
            if (item.isShowCollection()) {
                UiUtil.visible(holder.clickCollectionLayout);
            } else {
                UiUtil.gone(holder.clickCollectionLayout);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        if (list != null) {

            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * A non-static inner class, so every holder reads and writes the adapter's single
     * collectionSize.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_info_good_list_item_parent_layout)
        public View parentLayout;
        @BindView(R.id.shop_info_good_list_item_click_more)
        public View clickMore;
        @BindView(R.id.shop_info_good_list_item_click_collection_layout)
        public View clickCollectionLayout;
        @BindView(R.id.shop_info_good_list_item_click_collection_text)
        public View clickCollectionText;
        @BindView(R.id.shop_info_good_list_item_show_is_new)
        public View showIsNew;
        @BindView(R.id.shop_info_good_list_item_show_image)
        public ImageView showImage;
        @BindView(R.id.shop_info_good_list_item_show_name)
        public TextView showName;
        @BindView(R.id.shop_info_good_list_item_show_price)
        public TextView showPrice;
        @BindView(R.id.shop_info_good_list_item_click_delete_image_layout_background)
        public RadiusView clickCollection;
        private OnAdapterItemClickListener mListener = null;
        private OnAdapterItemClickListener clickMoreListener = null;
        private OnAdapterItemClickListener clickCollectionListener = null;

        public ViewHolder(View itemView, OnAdapterItemClickListener listener, OnAdapterItemClickListener clickMoreListener, OnAdapterItemClickListener clickCollectionListener) {
            super(itemView);
            mListener = listener;
            this.clickMoreListener = clickMoreListener;
            this.clickCollectionListener = clickCollectionListener;
            ButterKnife.bind(this, itemView);
            // Both views start hidden; onBindViewHolder then sets them for each item.
            UiUtil.gone(clickCollectionLayout);
            UiUtil.gone(showIsNew);
            // The listener removes itself on its first callback, so each holder measures at most
            // once. Holders created before the first layout each measure and overwrite
            // collectionSize.
            if (collectionSize <= 0) {
                parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = parentLayout.getWidth();
                        int height = parentLayout.getHeight();
                        // For example, a 300x200 row gives 300.
                        collectionSize = width > height ? width : height;
                        setCollectionSize();
                    }
                });
            } else {
                setCollectionSize();
            }
        }

        @OnClick(R.id.shop_info_good_list_item_click_more)
        public void clickMore() {
            if (clickMoreListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
                // still pending.
                clickMoreListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        public void setCollectionSize() {
            if (collectionSize <= 0) {
                return;
            }
            // Sets the row height to the measured size, making the row square when it was wider
            // than it was tall.
            UiUtil.setViewHeight(parentLayout, collectionSize);
            // Gives a diameter at least as long as the square's diagonal. With 300:
            // 2*300*300=180000, its square root is 424.26, truncated to 424, plus 1 gives 425, and
            // the odd value is rounded up to 426. 2*c*c fits in an int only while c stays below
            // 32768.
            int size = 1 + (int) Math.sqrt(2 * collectionSize * collectionSize);
            if (size % 2 == 1) {
                size++;
            }
            UiUtil.setViewWidthHeight(clickCollection, size, size);
            // With an even size, the radius is exactly half, which makes the view a full circle;
            // for 426 the radius is 213.
            clickCollection.setRadius(size / 2);
        }

    }

    /**
     * Swaps in the given list reference and rebinds every row.
     */
    public void updateList(List<GoodInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
