/*
 * Shows a shop's goods in a four-page ViewPager, with a row of four tab labels above it: by
 * category, by sales, by price and newest. onLoad inflates and binds the layout, and then init
 * builds the four child pages from storeId and shopInfoFragment, so both must be set before the
 * view loads for the children to receive them. Tab clicks and page swipes both go through clickPos
 * to updatePos, which redraws the price arrows from the price page's priceType and bolds the
 * chosen label. The price page's priceType is shared state: 1 lights the top arrow, 2 the bottom
 * one, and any other value neither.
 */
package com.ixrotro.smell.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.ui.adapter.ViewPagerAdapter;
import com.ixrotro.smell.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺信息的商品Tab
 */
public class ShopInfoGoodFragment extends BaseFragment {

    /**
     * Its child count must equal the page count for the adapter to be attached, and clickPos
     * ignores every position unless it holds exactly four children.
     */
    @BindView(R.id.shop_info_good_frag_top_tab_layout)
    public ViewGroup topTabLayout;//顶部Tab
    @BindView(R.id.shop_info_good_frag_show_view_pager)
    public ViewPager showViewPager;
    @BindView(R.id.shop_info_good_frag_top_tab_classify)
    public TextView tabClassify;
    @BindView(R.id.shop_info_good_frag_top_tab_sales)
    public TextView tabSales;
    @BindView(R.id.shop_info_good_frag_top_tab_price)
    public TextView tabPrice;
    @BindView(R.id.shop_info_good_frag_top_tab_new)
    public TextView tabNew;
    /**
     * Both arrows are redrawn by updatePos on each tab update, following the price page's
     * priceType.
     */
    @BindView(R.id.shop_info_good_frag_top_tab_price_arrow_top)
    public ImageView tabPriceArrowTop;
    @BindView(R.id.shop_info_good_frag_top_tab_price_arrow_bottom)
    public ImageView tabPriceArrowBottom;

    /**
     * Index of the price page in fragmentList; it matches the add order in init, case 2 in
     * updatePos and the literal 2 used by clickTabPrice.
     */
    private final int PRICE_POSITION = 2;
    /**
     * Stays -1 when it was never set or the intent lacks a "storeId" extra; init passes it to each
     * child page.
     */
    private long storeId = -1;
    /**
     * Handed to each child page by init; it stays null unless setShopInfoFragment ran before
     * onLoad.
     */
    private ShopInfoFragment shopInfoFragment = null;
    private ShopInfoGoodClassifyFragment shopInfoGoodClassifyFragment = null;//按分类显示Fragment
    private ShopInfoGoodSalesFragment shopInfoGoodSalesFragment = null;//按销量显示Fragment
    private ShopInfoGoodPriceFragment shopInfoGoodPriceFragment = null;//按价格显示Fragment
    private ShopInfoGoodNewFragment shopInfoGoodNewFragment = null;//按最新显示Fragment
    /**
     * Rebuilt by init on each onLoad, and its order is the page order of the ViewPager.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter = null;
    /**
     * Last position whose tab labels updatePos restyled; -1 means none, so the next update always
     * restyles.
     */
    private int lastPos = -1;

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public ShopInfoGoodFragment setShopInfoFragment(ShopInfoFragment shopInfoFragment) {
        this.shopInfoFragment = shopInfoFragment;
        return this;
    }

    /**
     * Sets only the store id and attaches no arguments bundle.
     */
    public static ShopInfoGoodFragment newInstance(long storeId){
        ShopInfoGoodFragment fragment = new ShopInfoGoodFragment();
        fragment.setStoreId(storeId);
        return fragment;
    }

    /**
     * Copies the intent into arguments and takes storeId from its extra; shopInfoFragment is not
     * set here.
     */
    public static ShopInfoGoodFragment newInstance(Intent intent){
        ShopInfoGoodFragment fragment = new ShopInfoGoodFragment();
        if (intent != null){
            fragment.setArguments(ProductUtil.intentToBundle(intent));
            fragment.setStoreId(intent.getLongExtra("storeId", -1));
        }
        return fragment;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shop_info_good, null);
        ButterKnife.bind(this, view);

        // init must run first because the adapter below takes fragmentList.
        init();
        // The adapter is attached only when the page count equals the number of tab views;
        // otherwise the pager stays empty.
        if (fragmentList != null && fragmentList.size() > 0 && topTabLayout.getChildCount() == fragmentList.size()){
            viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
            showViewPager.setAdapter(viewPagerAdapter);
            showViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // updatePos set priceType to 0 when the price page was left, so reaching it by
                    // swipe restarts at 1 and lights the top arrow.
                    if (position == PRICE_POSITION && shopInfoGoodPriceFragment != null){
                        if (shopInfoGoodPriceFragment.getPriceType() != 1){
                            shopInfoGoodPriceFragment.setPriceType(1);
                        }
                    }
                    clickPos(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // A limit equal to the page count keeps all four pages alive off-screen instead of
            // destroying and recreating them on each switch.
            showViewPager.setOffscreenPageLimit(fragmentList.size());
        }

        // The labels were just inflated with their default style, so a lastPos left over from an
        // earlier view would make updatePos skip styling; resetting it forces a full restyle.
        lastPos = -1;
        // Opens on the sales tab, index 1.
        clickPos(1);
        showViewPager.setCurrentItem(1);
        return view;
    }

    /**
     * Each call discards the previous children and creates four new ones. The add order fixes the
     * indexes 0 to 3 that the tab handlers, PRICE_POSITION and the switch in updatePos rely on.
     */
    private void init(){
        if (fragmentList == null){
            fragmentList = new ArrayList<>();
        }
        fragmentList.clear();
        shopInfoGoodClassifyFragment = ShopInfoGoodClassifyFragment.newInstance(storeId).setShopInfoFragment(shopInfoFragment);
        shopInfoGoodSalesFragment = ShopInfoGoodSalesFragment.newInstance(storeId).setShopInfoFragment(shopInfoFragment);
        shopInfoGoodPriceFragment = ShopInfoGoodPriceFragment.newInstance(storeId).setShopInfoFragment(shopInfoFragment);
        shopInfoGoodNewFragment = ShopInfoGoodNewFragment.newInstance(storeId).setShopInfoFragment(shopInfoFragment);
        fragmentList.add(shopInfoGoodClassifyFragment);
        fragmentList.add(shopInfoGoodSalesFragment);
        fragmentList.add(shopInfoGoodPriceFragment);
        fragmentList.add(shopInfoGoodNewFragment);
    }

    @OnClick(R.id.shop_info_good_frag_top_tab_classify)
    public void clickTabClassify(View view){
        clickPos(0);
        showViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.shop_info_good_frag_top_tab_sales)
    public void clickTabSales(View view){
        clickPos(1);
        showViewPager.setCurrentItem(1);
    }

    /**
     * Bound to the price layout, not to the label. Repeated clicks toggle priceType: any value
     * other than 1 becomes 1, and 1 becomes 2. For example, coming from sales (0), clicks give 1,
     * 2, 1.
     */
    @OnClick(R.id.shop_info_good_frag_top_tab_price_layout)
    public void clickTabPrice(View view){
        if (shopInfoGoodPriceFragment != null){
            if (shopInfoGoodPriceFragment.getPriceType() != 1){
                shopInfoGoodPriceFragment.setPriceType(1);
            }else{
                shopInfoGoodPriceFragment.setPriceType(2);
            }
        }
        // priceType is changed before clickPos so that updatePos draws the arrows from the new
        // value.
        clickPos(2);
        showViewPager.setCurrentItem(2);
    }

    @OnClick(R.id.shop_info_good_frag_top_tab_new)
    public void clickTabNew(View view){
        clickPos(3);
        showViewPager.setCurrentItem(3);
    }

    public View getScrollView(){
        return null;
    }

    private void clickPos(int pos){
        //位置越界或Tab数量不符时不处理
        if (pos < 0 || pos >= fragmentList.size() || topTabLayout.getChildCount() != 4){
            return;
        }
        updatePos(pos);
    }

    /**
     * Arrows are redrawn on every call, even when pos equals lastPos, so repeated price clicks
     * still flip them; only the label styling further down is skipped.
     */
    private void updatePos(int pos){
        if (pos < 0 || pos >= fragmentList.size() || topTabLayout.getChildCount() != 4){
            return;
        }
        Context context = getContext();
        // Choosing any tab other than price clears priceType to 0, which leaves both arrows
        // unselected.
        if (pos != PRICE_POSITION){
            shopInfoGoodPriceFragment.setPriceType(0);
        }
        // priceType 1 selects the top arrow and 2 the bottom one; other positive values and 0 show
        // both unselected.
        if (shopInfoGoodPriceFragment != null && shopInfoGoodPriceFragment.getPriceType() > 0){
            int priceType = shopInfoGoodPriceFragment.getPriceType();
            if (priceType == 1){
                GlideUtil.show(context, tabPriceArrowTop, R.drawable.shop_info_good_frag_price_arrow_top_select);
                GlideUtil.show(context, tabPriceArrowBottom, R.drawable.shop_info_good_frag_price_arrow_bottom_unselect);
            }else if (priceType == 2){
                GlideUtil.show(context, tabPriceArrowTop, R.drawable.shop_info_good_frag_price_arrow_top_unselect);
                GlideUtil.show(context, tabPriceArrowBottom, R.drawable.shop_info_good_frag_price_arrow_bottom_select);
            }else{
                GlideUtil.show(context, tabPriceArrowTop, R.drawable.shop_info_good_frag_price_arrow_top_unselect);
                GlideUtil.show(context, tabPriceArrowBottom, R.drawable.shop_info_good_frag_price_arrow_bottom_unselect);
            }
        }else{
            GlideUtil.show(context, tabPriceArrowTop, R.drawable.shop_info_good_frag_price_arrow_top_unselect);
            GlideUtil.show(context, tabPriceArrowBottom, R.drawable.shop_info_good_frag_price_arrow_bottom_unselect);
        }

        // Same tab as last time: the labels already have the right style, so only the arrows
        // changed.
        if (lastPos == pos){
            return;
        }
        // All four labels are reset to the normal colour and weight before the chosen one is
        // highlighted, so the previous selection is cleared without tracking it.
        tabClassify.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        tabSales.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        tabPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        tabNew.setTextColor(ContextCompat.getColor(context, R.color.text_color));

        tabClassify.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabSales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // Cases follow the page order built by init.
        switch (pos){
            case 0:
                tabClassify.setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
                tabClassify.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                tabSales.setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
                tabSales.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                tabPrice.setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
                tabPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 3:
                tabNew.setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
                tabNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            default:
                break;
        }
        // Recorded only after a restyle, so the early return above can detect a repeat.
        lastPos = pos;
    }
}
