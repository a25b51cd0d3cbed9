/*
 * Shows SearchBean items in a SearchRecyclerView where one card is drawn at full height and the
 * others shorter, each dimmed by an overlay. The list is padded with a null entry at each end.
 * Those two rows become invisible spacers, each half of the width left beside one card, which lets
 * the first and last real cards sit in the middle. Each bean's height field drives its card:
 * setDefultCenterPosition gives index 1 the maximum height and the rest the minimum, and
 * onBindViewHolder turns that height into a bottom margin, an overlay alpha and a name color. Both
 * construction and update run reinitList before setting the center position.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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

import cn.jiaqiao.product.ui.RadiusClipFrameLayout;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.MapListImp;
import com.ixrotro.smell.bean.SearchBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.SearchRecyclerView;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class WantToBuyGoodsMapListAdapter extends RecyclerView.Adapter<WantToBuyGoodsMapListAdapter.ViewHolder> implements MapListImp {


    /**
     * Row holder. Every holder created while the parent width is still unknown registers a
     * one-shot layout listener to record it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.want_to_buy_goods_map_list_item_show_layout)
        public RadiusClipFrameLayout showLayout;

        @BindView(R.id.want_to_buy_goods_map_list_item_parent_layout)
        public ViewGroup parentLayout;

        @BindView(R.id.want_to_buy_goods_map_list_item_good_layout)
        public ViewGroup showGoodLayout;

        @BindView(R.id.want_to_buy_goods_map_list_item_show_good_bottom_layout)
        public ViewGroup showGoodBottomLayout;

        @BindView(R.id.want_to_buy_goods_map_list_item_show_price_layout)
        public ViewGroup showPriceLayout;

        @BindView(R.id.want_to_buy_goods_map_list_item_show_good_image)
        public ImageView showGoodImage;

        @BindView(R.id.want_to_buy_goods_map_list_item_show_good_name)
        public TextView showGoodName;

        @BindView(R.id.want_to_buy_goods_map_list_item_show_good_price)
        public TextView showGoodPrice;

        @BindView(R.id.want_to_buy_goods_map_list_item_show_good_shop_name)
        public TextView showGoodShopName;

        @BindView(R.id.want_to_buy_goods_map_list_item_show_good_distance)
        public TextView showGoodDistance;

        @BindView(R.id.search_over_list_item_show_mongolia)
        public View showMongolia;

        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(View view, OnAdapterItemClickListener listener) {
            super(view);
            this.mListener = listener;
            ButterKnife.bind(this, view);
            // The listener removes itself on the first global layout, so it runs once, and then
            // stores the RecyclerView width for getHeadFootWidth to use.
            if (parentWidth <= 0) {
                parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        parentWidth = recyclerView.getWidth();
                    }
                });
            }
        }

        @OnClick(R.id.want_to_buy_goods_map_list_item_parent_layout)
        public void clickParent() {
            if (this.mListener != null)
                this.mListener.onItemClick(itemView, getAdapterPosition());
        }

    }


    /**
     * Backing list including the two null padding entries; real items sit at indices 1 to size-2.
     */
    private List<SearchBean> list = new ArrayList<>();
    private boolean isLoadingOver = false;

    private Context context;

    public Context getContext() {
        return context;
    }

    @Override
    public List<SearchBean> getList() {
        return list;
    }

    private SearchRecyclerView recyclerView;

    /**
     * Bottom margin for the price layout. It is measured from the first bound GOOD row and then
     * reused by every later row; 0 means not measured yet.
     */
    private int goodMarginBootom = 0;
    /**
     * 0 means not measured yet; filled by a holder's layout listener or by getHeadFootWidth.
     */
    private int parentWidth = 0;
    /**
     * Spacer width, 0 until the parent width is known; once positive it is never recomputed.
     */
    private int headFootWidth = 0;
    private int searchWidth = 0;
    private final float searchWidthScale = 0.5f;

    @Override
    public int getSearchWidth() {
        return searchWidth;
    }

    /**
     * Loaded in init. A card's height runs from itemMinHeight to itemMaxHeight, and its bottom
     * margin scales up to itemMaxHeightMarginBottom.
     */
    private int itemMaxHeightMarginBottom = 0;
    private int itemMaxHeight = 0;
    private int itemMinHeight = 0;

    public WantToBuyGoodsMapListAdapter(Context context, List<SearchBean> list, SearchRecyclerView recyclerView) {
        this.context = context;
        // The passed list is used directly, and init then removes its nulls and adds the padding,
        // so the caller's list object is changed.
        this.list = list;
        this.recyclerView = recyclerView;
        // init needs context and list to be set first.
        init();
    }

    @Override
    public void thisNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Resources must be loaded first, since onBindViewHolder also reads them. The heights must be
     * loaded before setDefultCenterPosition writes them into the beans.
     */
    private void init() {
        resources = this.context.getResources();
        itemMaxHeight = resources.getDimensionPixelSize(R.dimen.search_item_max_height);
        itemMinHeight = resources.getDimensionPixelSize(R.dimen.search_item_min_height);
        itemMaxHeightMarginBottom = resources.getDimensionPixelSize(R.dimen.search_item_max_height_margin_bottom);
        reinitList();
        searchWidth = resources.getDimensionPixelSize(R.dimen.search_item_width);
        setDefultCenterPosition(1);//1为默认的中间位置
    }

    /**
     * Walking backwards keeps the remaining indices valid while removing; for example, [a, null,
     * b] becomes [a, b] and then [null, a, b, null].
     */
    private void reinitList() {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == null) {
                list.remove(i);
            }
        }
        list.add(0, null);
        list.add(null);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.want_to_buy_goods_map_list_item, parent, false);
        return new ViewHolder(view, this.mClickListener);
    }

    private OnAdapterItemClickListener mClickListener = null;

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public int getHeadFootWidth() {
        // Tries the measured width, then the actual width; if both are 0 the value stays 0 and a
        // later call tries again.
        if (this.parentWidth <= 0) {
            this.parentWidth = recyclerView.getMeasuredWidth() > 0 ? recyclerView.getMeasuredWidth() : recyclerView.getWidth();
        }
        // Computed once. For example, a 1080 px RecyclerView with a 600 px card gives (1080-600)/2
        // = 240 px on each side. A card wider than the parent would give a negative value, which
        // is clamped to 0.
        if (this.parentWidth > 0 && this.headFootWidth <= 0) {
            this.headFootWidth = (this.parentWidth - searchWidth) / 2;
            this.headFootWidth = this.headFootWidth < 0 ? 0 : this.headFootWidth;
        }
        return this.headFootWidth;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        SearchBean item = list.get(position);
        // The radius and margin are looked up again on every bind.
        final int itemRadius = resources.getDimensionPixelSize(R.dimen.search_over_list_item_parent_layout_radius);
        final int itemMarginHorizontal = resources.getDimensionPixelSize(R.dimen.search_over_list_item_show_layout_margin_horizontal);
        // reinitList leaves nulls only at the two ends, so these are the spacer rows; a null
        // anywhere else would match neither branch.
        if (item == null && (position == 0 || position == list.size() - 1)) {
            // Made invisible rather than gone, so the spacer still takes up its width.
            UiUtil.invisible(holder.parentLayout);
            UiUtil.gone(holder.showLayout);
            UiUtil.gone(holder.showGoodLayout);
            UiUtil.gone(holder.showMongolia);
            getHeadFootWidth();
            // Until the width is known, the spacer keeps the width it was inflated with.
            if (this.headFootWidth > 0)
                AppUtil.setViewWidth(holder.parentLayout, this.headFootWidth);
        } else if (item != null) {
            UiUtil.visible(holder.parentLayout);
            UiUtil.visible(holder.showLayout);
            UiUtil.setViewWidth(holder.parentLayout, this.searchWidth);
            holder.showLayout.setRadius(itemRadius);
            UiUtil.setMarginLeftRight(holder.showLayout, itemMarginHorizontal, itemMarginHorizontal);
            // The bean's height field is the card height in pixels, even though the variable is
            // named width.
            int width = item.getHeight();
            // Worked example with min 100, max 200 and margin 40. Height 150 gives percent 0.5, a
            // bottom margin of 20 and overlay alpha 0.5. Height 200 gives 1 and 40, and the
            // overlay is hidden. Height 100 gives 0 and 0 with a fully opaque overlay. Math.abs
            // makes a height below the minimum positive as well.
            double percent = Math.abs(width - itemMinHeight) * 1.0 / (itemMaxHeight - itemMinHeight);
            int bottom = (int) (itemMaxHeightMarginBottom * percent);
            UiUtil.setViewHeight(holder.showLayout, width);
            UiUtil.setMarginBottom(holder.showLayout, bottom);
            int color = 0;
            // Only an exact match with the maximum counts as the center card, which gets no
            // overlay and the theme text color; every other card gets a fixed hex color.
            if (width == itemMaxHeight) {
                UiUtil.gone(holder.showMongolia);
                color = ContextCompat.getColor(getContext(), R.color.text_color);
            } else {
                // The visibility is only changed when the overlay is not already visible.
                if (holder.showMongolia.getVisibility() != View.VISIBLE) {
                    UiUtil.visible(holder.showMongolia);
                }
                holder.showMongolia.setAlpha((float) (1d - percent));
                color = Color.parseColor("#7A7A7A");
            }
            // Only GOOD is handled here; other bean types leave the good layout as the recycled
            // row had it.
            switch (item.getBeanType()) {
                case GOOD:
                    UiUtil.visible(holder.showGoodLayout);
                    // The offset depends on the bottom layout's laid-out height, so the first GOOD
                    // row waits for layout. For example, a 120 px bottom layout and a 40 px price
                    // layout height give 120 - 20 = 100 px.
                    if (goodMarginBootom <= 0) {
                        holder.showGoodBottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                holder.showGoodBottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                goodMarginBootom = holder.showGoodBottomLayout.getHeight() - resources.getDimensionPixelOffset(R.dimen.search_over_list_item_good_price_layout_height) / 2;
                                UiUtil.setMarginBottom(holder.showPriceLayout, goodMarginBootom);
                            }
                        });
                    } else {
                        UiUtil.setMarginBottom(holder.showPriceLayout, goodMarginBootom);
                    }
                    GlideUtil.show(getContext(), holder.showGoodImage, item.getGoodImage());
                    holder.showGoodName.setText(item.getGoodName());
                    holder.showGoodShopName.setText(item.getGoodShopName());
                    holder.showGoodPrice.setText(item.getGoodPrice() + "");
                    holder.showGoodDistance.setText("1km");
                    holder.showGoodName.setTextColor(color);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * A fresh list is built from the argument, so the caller's list is not changed here; it is
     * then padded and recentered as in init. The argument must not be null, because addAll throws
     * on null.
     */
    public void update(List<SearchBean> list) {
        this.list = null;
        this.list = new ArrayList<>();
        this.list.clear();
        this.list.addAll(list);
        reinitList();
        setDefultCenterPosition(1);
        notifyDataSetChanged();
    }

    /**
     * Writes heights into the non-null beans and tells the RecyclerView which position is the
     * center. Index 1 is the first real item after the head spacer. With an empty input the list
     * is just [null, null], so no bean gets the maximum height.
     */
    private void setDefultCenterPosition(int position) {
        for (int i = 0; i < list.size(); i++) {
            SearchBean item = list.get(i);
            if (item != null) {
                if (i == position) {
                    list.get(i).setHeight(itemMaxHeight);
                } else {
                    list.get(i).setHeight(itemMinHeight);
                }
            }
        }
        if (this.recyclerView != null)
            this.recyclerView.setDefultPosition(position);
    }

    /**
     * Assigned in init; every bind reads dimensions through it.
     */
    private Resources resources = null;
}
