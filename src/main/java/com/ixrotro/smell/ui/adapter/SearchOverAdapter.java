/*
 * Shows search results, goods or shops, in a SearchRecyclerView where the center item is drawn at
 * full height and the others at minimum height with grey text. The bean list is padded with a null
 * spacer at each end. A spacer's width is half the room left beside one item, so the first and
 * last items can sit in the middle. Heights are stored in the beans: setDefultCenterPosition sets
 * them, and onBindViewHolder derives bottom margin, showMongolia alpha and text color from each.
 * Widths are learned lazily from holder layout callbacks and passed on to an
 * OnHeadFootWidthListener.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.ixrotro.smell.ui.SearchRecyclerView;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.ShowTextUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchOverAdapter extends RecyclerView.Adapter<SearchOverAdapter.ViewHolder> implements MapListImp {
    private Context context = null;
    /**
     * After reinitList, nulls appear only at index 0 and the last index; every other entry is a
     * SearchBean.
     */
    private List<SearchBean> list = new ArrayList<>();
    private boolean isLoadingOver = false;
    /**
     * Bottom margin for the good price layout, measured on the first GOOD bind and then reused; 0
     * means not yet measured.
     */
    private int goodMarginBootom = 0;
    /**
     * RecyclerView width in pixels, 0 until a width is known.
     */
    private int parentWidth = 0;
    /**
     * Spacer width, 0 until parentWidth is known; once positive it is not recomputed.
     */
    private int headFootWidth = 0;
    private int searchWidth = 0;
    private final float searchWidthScale = 0.5f;

    public Context getContext() {
        return context;
    }

    @Override
    public List<SearchBean> getList() {
        return list;
    }

    /**
     * The list must be non-null and mutable: init removes nulls and adds spacers in place, so the
     * caller's list changes too.
     */
    public SearchOverAdapter(Context context, List<SearchBean> list, SearchRecyclerView recyclerView) {
        this.context = context;
        this.list = list;
        this.recyclerView = recyclerView;
        init();
    }

    /**
     * Heights must be read before setDefultCenterPosition writes them into the beans, and
     * reinitList must run first so index 1 is the first real bean.
     */
    private void init() {
        resources = context.getResources();
        itemMaxHeight = resources.getDimensionPixelSize(R.dimen.search_item_max_height);
        itemMinHeight = resources.getDimensionPixelSize(R.dimen.search_item_min_height);
        itemMaxHeightMarginBottom = resources.getDimensionPixelSize(R.dimen.search_item_max_height_margin_bottom);
        reinitList();
        searchWidth = resources.getDimensionPixelSize(R.dimen.search_item_width);

        setDefultCenterPosition(1);
        radius = resources.getDimensionPixelSize(R.dimen.search_over_list_item_parent_layout_radius);
        showMarginHorizontal = resources.getDimensionPixelSize(R.dimen.search_over_list_item_show_layout_margin_horizontal);
    }

    private void reinitList() {
        // Walking backwards keeps the remaining indices valid while entries are removed.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == null) {
                list.remove(i);
            }
        }
        // null entries at both ends serve as head and foot spacers
        list.add(0, null);
        list.add(null);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_over_item, parent, false);
        // The holder captures mOnItemClickListener now, so the listener must be set before holders
        // are created.
        return new ViewHolder(view, mOnItemClickListener);
    }

    /**
     * Returns 0 while the RecyclerView has no width yet.
     */
    public int updateHeadFootWidth() {
        if (parentWidth <= 0) {
            parentWidth = recyclerView.getMeasuredWidth() > 0 ? recyclerView.getMeasuredWidth() : recyclerView.getWidth();
        }
        if (parentWidth > 0 && headFootWidth <= 0) {
            // With parentWidth 1080 and searchWidth 540 each spacer is 270, so an item right after
            // the head spacer spans 270 to 810, centered. A searchWidth wider than the parent
            // clamps to 0, and a later call tries again.
            headFootWidth = (parentWidth - searchWidth) / 2;

            headFootWidth = headFootWidth < 0 ? 0 : headFootWidth;
        }
        // The listener fires on every call once the width is positive, not just the first.
        if (headFootWidth > 0 && onHeadFootWidthListener != null) {
            onHeadFootWidthListener.headFootWidth(headFootWidth, itemMinHeight);
        }
        return headFootWidth;
    }

    private OnHeadFootWidthListener onHeadFootWidthListener = null;

    public OnHeadFootWidthListener getOnHeadFootWidthListener() {
        return onHeadFootWidthListener;
    }

    public void setOnHeadFootWidthListener(OnHeadFootWidthListener onHeadFootWidthListener) {
        this.onHeadFootWidthListener = onHeadFootWidthListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchBean bean = list.get(position);
        // Spacer rows; a null anywhere else falls through both branches untouched.
        if (bean == null && (position == 0 || position == (list.size() - 1))) {
            UiUtil.gone(holder.showGoodLayout);
            UiUtil.gone(holder.showShopLayout);
            UiUtil.gone(holder.showMongolia);

            // Until headFootWidth is known the spacer keeps its layout width.
            if(headFootWidth>0){
                AppUtil.setViewWidth(holder.parentLayout,headFootWidth);
            }
            // Invisible rather than gone so the spacer still takes up its width.
            UiUtil.invisible(holder.parentLayout);

            UiUtil.gone(holder.showLayout);

            // A recycled holder may come from a real item, so radii and the right margin are
            // reset.
            holder.showLayout.setRightTopRadius(0);
            holder.showLayout.setRightBottomRadius(0);
            holder.showLayout.setLeftTopRadius(0);
            holder.showLayout.setLeftBottomRadius(0);
            UiUtil.setMarginLeftRight(holder.showLayout,showMarginHorizontal,0);


        } else if (bean != null) {
            UiUtil.visible(holder.parentLayout);
            UiUtil.visible(holder.showLayout);
            // Real items undo the spacer settings: visibility, fixed searchWidth, radius and both
            // side margins.
            UiUtil.setViewWidth(holder.parentLayout,searchWidth);

            holder.showLayout.setRadius(radius);
            UiUtil.setMarginLeftRight(holder.showLayout,showMarginHorizontal,showMarginHorizontal);
            int height = bean.getHeight();
            // Fraction from min to max height. With itemMinHeight 100, itemMaxHeight 200 and
            // height 150 it is 0.5: the bottom margin is half of itemMaxHeightMarginBottom and
            // showMongolia alpha is 0.5.
            double mongoliaAlpha = Math.abs(height - itemMinHeight) * 1d / (itemMaxHeight - itemMinHeight);
            int marginBottom = (int) (itemMaxHeightMarginBottom * mongoliaAlpha);
            UiUtil.setViewHeight(holder.showLayout, height);
            UiUtil.setMarginBottom(holder.showLayout, marginBottom);
            int textColor = 0;
            // Only the exact max height takes the normal text color; any other height shows
            // showMongolia and grey text.
            if (height == itemMaxHeight) {
                UiUtil.gone(holder.showMongolia);
                textColor = ContextCompat.getColor(getContext(), R.color.text_color);
            } else {
                if (holder.showMongolia.getVisibility() != View.VISIBLE) {
                    UiUtil.visible(holder.showMongolia);
                }
                holder.showMongolia.setAlpha((float) (1 - mongoliaAlpha));

                textColor = Color.parseColor("#7A7A7A");
            }

            switch (bean.getBeanType()) {
                case GOOD:
                    UiUtil.visible(holder.showGoodLayout);
                    UiUtil.gone(holder.showShopLayout);
                    // The price margin needs the bottom layout's measured height, so the first
                    // GOOD bind waits for layout and then caches the result. For example, a 120 px
                    // bottom layout and a 60 px price layout height give 90.
                    if (goodMarginBootom <= 0) {
                        holder.showGoodBottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                holder.showGoodBottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                goodMarginBootom = holder.showGoodBottomLayout.getHeight() - resources.getDimensionPixelOffset(R.dimen.search_over_list_item_good_price_layout_height)/2;
                                UiUtil.setMarginBottom(holder.showPriceLayout,goodMarginBootom);
                            }
                        });
                    } else {
                        UiUtil.setMarginBottom(holder.showPriceLayout,goodMarginBootom);
                    }

                    GlideUtil.show(getContext(),holder.showGoodImage,bean.getGoodImage());
                    holder.showGoodName.setText(bean.getGoodName());
                    holder.showGoodShopName.setText(bean.getGoodShopName());
                    holder.showGoodPrice.setText(ShowTextUtil.showPrice(bean.getPrice()));
                    holder.showGoodDistance.setText(ShowTextUtil.showDistance(bean.getDistance()));
                    holder.showGoodName.setTextColor(textColor);


                    break;
                case SHOP:
                    UiUtil.gone(holder.showGoodLayout);
                    UiUtil.visible(holder.showShopLayout);
                    GlideUtil.show(getContext(),holder.showShopImage,bean.getShopImage());
                    holder.showShopName.setText(bean.getShopName());
                    holder.showShopDistance.setText(ShowTextUtil.showDistance(bean.getDistance()));


                    holder.showShopName.setTextColor(textColor);

                    break;
            }


        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Copies the beans into a new list, so the caller's list is left unchanged. It then re-adds
     * spacers and keeps the RecyclerView's current center index at full height.
     */
    public void update(List<SearchBean> list) {
        this.list = null;
        this.list = new ArrayList<>();
        this.list.clear();
        this.list.addAll(list);

        reinitList();
        setDefultCenterPosition(recyclerView.getCenterPosition());
        notifyDataSetChanged();
    }

    /**
     * Spacer nulls are skipped, so a center at a spacer or past the end leaves no bean at full
     * height; the index also goes to the RecyclerView.
     */
    private void setDefultCenterPosition(int center) {
        for (int i = 0; i < list.size(); i++) {
            SearchBean bean = list.get(i);
            if (bean == null)
                continue;
            if (i == center) {
                list.get(i).setHeight(itemMaxHeight);
            } else {
                list.get(i).setHeight(itemMinHeight);
            }
        }
        if (recyclerView != null) {
            recyclerView.setDefultPosition(center);
        }

    }

    private int itemMaxHeightMarginBottom = 0;
    private int itemMaxHeight = 0;
    private int itemMinHeight = 0;
    private int radius = 0;
    private SearchRecyclerView recyclerView = null;
    private int showMarginHorizontal = 0;

    private Resources resources = null;


    /**
     * Lets MapListImp callers request a full redraw.
     */
    @Override
    public void thisNotifyDataSetChanged() {
        notifyDataSetChanged();
    }


    @Override
    public int getHeadFootWidth() {
        return headFootWidth;
    }

    @Override
    public int getSearchWidth() {
        return searchWidth;
    }


    /**
     * Inner class, so holders read and write the adapter's width fields, list and recyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_over_item_parent_layout)
        public ViewGroup parentLayout;
        @BindView(R.id.search_over_item_show_layout)
        public RadiusClipFrameLayout showLayout;

        @BindView(R.id.search_over_list_item_good_layout)
        public ViewGroup showGoodLayout;
        @BindView(R.id.search_over_list_item_shop_layout)
        public ViewGroup showShopLayout;
        @BindView(R.id.search_over_item_show_good_bottom_layout)
        public ViewGroup showGoodBottomLayout;
        @BindView(R.id.search_over_item_show_price_layout)
        public ViewGroup showPriceLayout;
        @BindView(R.id.search_over_item_show_good_image)
        public ImageView showGoodImage;
        @BindView(R.id.search_over_item_show_shop_image)
        public ImageView showShopImage;

        @BindView(R.id.search_over_item_show_good_name)
        public TextView showGoodName;
        @BindView(R.id.search_over_item_show_good_price)
        public TextView showGoodPrice;
        @BindView(R.id.search_over_item_show_good_shop_name)
        public TextView showGoodShopName;
        @BindView(R.id.search_over_item_show_good_distance)
        public TextView showGoodDistance;

        @BindView(R.id.search_over_item_show_shop_name)
        public TextView showShopName;
        @BindView(R.id.search_over_item_show_shop_distance)
        public TextView showShopDistance;

        @BindView(R.id.search_over_list_item_show_mongolia)
        public View showMongolia;


        private OnItemClickListener mListener = null;

        /**
         * The layout position picks the bean from the adapter's current list and is also the
         * reported position.
         */
        @OnClick(R.id.search_over_item_show_layout)
        public void clickParent() {
            if (mListener != null) {
                Log.i("TAG", "clickParent: " + getLayoutPosition() + " adapter : " + getAdapterPosition());

                mListener.onItemClick(list.get(getLayoutPosition()), getLayoutPosition());
            }
        }


        public ViewHolder(View itemView, OnItemClickListener mListener) {
            super(itemView);
            // bind must come before parentLayout is used below, since the field is null until
            // then.
            ButterKnife.bind(this, itemView);
            this.mListener = mListener;
            if (parentWidth <= 0) {
                // One-shot listener that records the RecyclerView width after layout, so later
                // updateHeadFootWidth calls can compute spacer widths.
                parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        parentWidth = recyclerView.getWidth();
                    }
                });
            }
            // Retried for each new holder until headFootWidth is positive.
            if (headFootWidth <= 0) {
                updateHeadFootWidth();
            }

        }


    }

    private OnItemClickListener mOnItemClickListener = null;


    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * Receives the bean at the tapped layout position and that position.
     */
    public interface OnItemClickListener {
        void onItemClick(SearchBean searchBean, int postion);
    }

    /**
     * Receives the spacer width and itemMinHeight whenever updateHeadFootWidth has a positive
     * width.
     */
    public interface OnHeadFootWidthListener {
        void headFootWidth(int width, int defMinHeight);
    }

}
