/*
 * Shows a store's products in a two-column grid, fetched page by page from the server in the
 * current price order, with a full-size placeholder for the loading, empty and failed states.
 * Loads start from setPriceType (which onLoad calls), from a tap on the placeholder, or from
 * pull-up load-more, which asks for the page after nowPage. getData drops any call while isHttp
 * marks a request in flight. A successful reply replaces or extends goodsList, which the adapter
 * shows, and either the list or the placeholder is made visible. While the view exists, the list
 * is registered with mainActivityUtil together with the parent ShopInfoFragment.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.bean.GoodInfoBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.ShopInfoGoodListAdapter;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.BackgroundHttpUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShopInfoGoodPriceFragment extends BaseFragment
{
    
    /*整个页面*/
    @BindView(R.id.shop_info_good_price_frag_parent_layout)
    public FrameLayout parentLayout;
    
    /*显示商品列表*/
    @BindView(R.id.shop_info_good_price_frag_good_list)
    public RecyclerView showGoodsList;
    /*空布局*/
    public View showNullLayout;
    /*下拉刷新的组件*/
    @BindView(R.id.shop_info_good_price_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    
    
    /*当前已加载的页数*/
    private int nowPage = 1;
    /*店铺的id*/
    private long storeId = -1;
    /*当前是否正在http请求*/
    private boolean isHttp = false;
    /*处理店铺的商品列表*/
    private ShopInfoGoodListAdapter goodListAdapter = null;
    
    /*对应的店铺页*/
    private ShopInfoFragment shopInfoFragment = null;
    
    /*店铺的商品信息*/
    private List<GoodInfoBean>          goodsList = new ArrayList<>();
    /*价格排序方式*/
    private int priceType = 1;
    
    
    public long getStoreId()
    {
        return storeId;
    }
    
    /**
     * Must be set to a non-negative id before loading, because getData refuses to request while
     * storeId is below zero.
     */
    public void setStoreId(long storeId)
    {
        this.storeId = storeId;
    }
    
    /**
     * Stores the sort order, shows the loading placeholder and reloads from page 1. The value goes
     * unchanged into the request. If a request is already in flight, getData returns without
     * sending one, so the new order is fetched only by a later load.
     */
    public void setPriceType(int priceType)
    {
        this.priceType = priceType;
    
        /*显示加载的动画*/
        showNullLoading();
    
        getData(1);
    }
    
    public int getPriceType()
    {
        return priceType;
    }
    
    /**
     * Returns this so it can be chained after newInstance. It has to be called before the view
     * loads, because onLoad registers the list only when shopInfoFragment is already set.
     */
    public ShopInfoGoodPriceFragment setShopInfoFragment(ShopInfoFragment shopInfoFragment)
    {
        this.shopInfoFragment = shopInfoFragment;
        return this;
    }
    
    /**
     * Sets only the store id and no arguments bundle.
     */
    public static ShopInfoGoodPriceFragment newInstance(long storeId)
    {
        ShopInfoGoodPriceFragment fragment = new ShopInfoGoodPriceFragment();
        fragment.setStoreId(storeId);
        return fragment;
    }
    
    
    /**
     * The intent extras are stored as arguments and storeId is taken from them. Without it storeId
     * stays -1, so nothing loads.
     */
    public static ShopInfoGoodPriceFragment newInstance(Intent intent)
    {
        ShopInfoGoodPriceFragment fragment = new ShopInfoGoodPriceFragment();
        if(intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
            fragment.setStoreId(intent.getLongExtra("storeId", -1));
        }
        return fragment;
    }
    
    
    /**
     * 页面结束时将列表移出滑动兼容类
     */
    @Override
    public void onFinish()
    {
        super.onFinish();
        // canUserUtil guards every use of mainActivityUtil; this removal pairs with the
        // registration in onLoad.
        if(canUserUtil()) {
            mainActivityUtil.removeListScrollView(showGoodsList);
        }
    }
    
    @Override
    public View onLoad(Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shop_info_good_price, null);
        // Binding has to come first, since everything below uses the bound views.
        ButterKnife.bind(this, view);
        
        /*将列表添加进滑动兼容类中*/
        if(canUserUtil() && shopInfoFragment != null) {
            mainActivityUtil.addListScrollView(showGoodsList, shopInfoFragment);
        }
        /*给下拉刷新组件设置上拉获取更多的操作*/
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Asks for the page after the last one loaded successfully. nowPage advances only
                // in success, so after a failed load the next pull asks for the same page again.
                getData(nowPage + 1);
            }
        });
        
        // A new view keeps the sort type its tab bar set (0 until the price tab is chosen) and
        // triggers the first load.
        setPriceType(priceType);
        return view;
    }
    
    
    private void updateRecyclerView()
    {
        // The adapter is built only once and later calls only refresh it. It is constructed with
        // goodsList, the same list that success clears and appends to.
        if(goodListAdapter == null) {
            goodListAdapter = new ShopInfoGoodListAdapter(getActivity(), goodsList);
            showGoodsList.setAdapter(goodListAdapter);
            showGoodsList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            /*添加列表点击效果*/
            goodListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener()
            {
                @Override
                public void onItemClick(View view, int position)
                {
                    // Positions outside goodsList, and null entries, are ignored and do not throw.
                    if(position < 0 || position >= goodsList.size()) return;
                    GoodInfoBean infoBean = goodsList.get(position);
                    if(infoBean == null) return;
                    /*跳转到对应的商品页*/
                    if(canUserUtil())
                        mainActivityUtil.switchFragment(GoodInfoFragment.newInstance(infoBean.getProductId()));
                }
            });
            /*设置收藏按钮*/
            goodListAdapter.setOnClickCollectionListener(new OnAdapterItemClickListener()
            {
                @Override
                public void onItemClick(View view, int position)
                {
                    if(position < 0 || position >= goodsList.size()) return;
                    /*获取指定位置*/
                    GoodInfoBean infoBean = goodsList.get(position);
                    if(infoBean == null) return;
                    
                    // Only the product id is sent, and nothing in this list changes afterwards.
                    BackgroundHttpUtil.collowGood(infoBean.getProductId());
                }
            });
        }
        else goodListAdapter.notifyDataSetChanged();
    }
    
    @LayoutRes
    private int getNullLayoutRes()
    {
        return R.layout.app_page_null_layout;
    }
    
    
    /**
     * 显示空布局
     */
    private void showNullLayout(String text)
    {
        // Default placeholder look: an image of 77 by 56 with the no-goods icon, an image top
        // margin of 90 dp and a text top margin of 14 dp.
        showNullLayout(text, 90, 14, 77, 56, R.drawable.app_good_null);
    }
    
    
    /**
     * 显示空布局
     */
    private void showNullLayout(String text, int imageMarginTop, int textMarginTop, int w, int h, int iconRes)
    {
        // show runs first because it creates the placeholder; without it showNullText would find
        // no view and do nothing.
        show(showNullLayout);
        showNullText(text, imageMarginTop, textMarginTop, w, h, iconRes);
    }
    
    private void show(View show)
    {
        // Passing either view leaves exactly that one visible and the other gone; passing any
        // other view hides both.
        if(show == showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        }
        else UiUtil.gone(showNullLayout);
        
        if(show == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        }
        else UiUtil.gone(swipeToLoadLayout);
    }
    
    
    
    /**
     * 创建显示空布局
     */
    private void createNullLayout()
    {
        // This runs only once, because later calls see showNullLayout set and skip. A view already
        // carrying fragment_null_layout in the parent is reused, so a second copy is not inflated.
        if(showNullLayout == null && parentLayout != null && getNullLayoutRes() != -1) {
            /*寻找存在的布局*/
            View nullLayout = parentLayout.findViewById(R.id.fragment_null_layout);
            if(nullLayout == null) {
                nullLayout = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
                // -1 by -1 is MATCH_PARENT in both directions, so the placeholder fills the
                // FrameLayout.
                nullLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                nullLayout.setId(R.id.fragment_null_layout);
                // Index 0 makes it the FrameLayout's first child, drawn beneath its siblings; it
                // becomes visible because show hides the list.
                parentLayout.addView(nullLayout, 0);
            }
            showNullLayout = nullLayout;
            initNullView(showNullLayout);
        }
    }
    
    private void showNullText(String text, int imageMarginTop, int textMarginTop, int w, int h, int iconRes)
    {
        // Does nothing until createNullLayout has produced the view.
        if(showNullLayout != null) {
            TextView nullText = showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView nullImage = showNullLayout.findViewById(R.id.fragment_null_layout_image);
            
            UiUtil.showNullLayoutImage(getContext(), nullImage, w, h, iconRes);
            // The margins are given in dp and converted to pixels here, while w and h go to UiUtil
            // as they arrive.
            UiUtil.setMarginTop(nullImage, ProductUtil.dpToPxInt(getContext(), imageMarginTop));
            UiUtil.setMarginTop(nullText, ProductUtil.dpToPxInt(getContext(), textMarginTop));
            
            nullText.setText(text);
        }
    }
    
    private void initNullView(View nullLayout)
    {
        if(nullLayout == null) return;
        // A tap retries from page 1 in every placeholder state, the empty and loading states
        // included.
        nullLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                /*显示加载的动画*/
                showNullLoading();
                /*尝试重新加载*/
                getData(1);
            }
        });
        ImageView nullImage = nullLayout.findViewById(R.id.fragment_null_layout_image);
        TextView nullText = nullLayout.findViewById(R.id.fragment_null_layout_text);
        
        // Sets the first image and a blank text; every showNullLayout call overwrites both
        // afterwards.
        UiUtil.showNullLayoutImage(getContext(), nullImage, 84, 57, R.drawable.main_layout_frag_null_data);
        nullText.setText("");
    }
    
    
    /**
     * 获取新的数据没有成功
     */
    private void nollNewData()
    {
        /*无数据*/
        if(swipeToLoadLayout.isLoadingMore())
            UiUtil.alert(getContext(), "没有更多数据了...");
    }
    
    /**
     * 加载失败的状态
     */
    private void httpError()
    {
        // Uses its own image size and margins; the loading and empty states share the defaults of
        // the one-argument overload.
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }
    
    /**
     * 没有数据的状态
     */
    private void showNullData()
    {
        showNullLayout("这里暂无商品喔~");
    }
    
    private void showNullLoading()
    {
        showNullLayout("加载店铺商品中...");
    }
    
    /**
     * 关闭加载中的状态
     */
    private void closeLoadLayout()
    {
        // Stops both the refresh and the load-more indicators. getData also calls it when it
        // declines to request, so a pull gesture does not keep spinning.
        swipeToLoadLayout.stopAll();
    }
    
    
    /**
     * 获取店铺的商品列表
     *
     * @param page 获取的页数
     */
    private void getData(final int page)
    {
        // Pages start at 1, a storeId of -1 means no store, and isHttp blocks overlapping
        // requests. In each of these cases the indicators are cleared and nothing is sent.
        if(page <= 0 || storeId < 0 || isHttp) {
            closeLoadLayout();
            return;
        }
        
        final FragmentActivity activity = getActivity();
        
        // The callback captures page, so success knows whether to replace the list or append to
        // it.
        HttpUtil.getStorePriceGoodList(activity, storeId, page, priceType, new OnHttpCallBack(new HttpHelper(activity))
        {
    
            @Override
            public void start()
            {
                super.start();
                // isHttp stays true from here until end, so any getData call in between is
                // ignored.
                isHttp = true;
            }
    
            @Override
            public void end()
            {
                super.end();
                // Releases the in-flight flag so that the next load can go ahead.
                isHttp = false;
                closeLoadLayout();
            }
    
            @Override
            public void success(Call call, Response response, JSONObject respJsonObject, String infoMessage)
            {
                super.success(call, response, respJsonObject, infoMessage);
    
                JSONObject data = respJsonObject.getJSONObject("data");
    
                // A reply with no data object is shown as a failure, and nowPage keeps its old
                // value.
                if(ProductUtil.isNull(data)) {
                    httpError();
                    return;
                }
    
                /*添加或更换新的数据*/
                if(page == 1) goodsList.clear();
                // This is the size before appending, minus one and clamped at 0. Example: with 10
                // items loaded and a page 2 of 10 more, oldSize is 9, so 10 items are reported
                // inserted starting at position 10.
                int oldSize = goodsList.size() - 1;
                
                if(oldSize < 0) oldSize = 0;
                /*解析商品列表*/
                List<GoodInfoBean> infoBeans = JSON.parseArray(data.getString("list"), GoodInfoBean.class);
    
                // A missing or empty list leaves goodsList unchanged. For page 1 the list was
                // already cleared, so the empty placeholder below is shown.
                if(ProductUtil.isNull(infoBeans)) {
                    nollNewData();
                }
                else goodsList.addAll(infoBeans);
    
                // Tests the whole list and not only this page, so an empty later page still keeps
                // the items already loaded on screen.
                if(ProductUtil.isNull(goodsList)) {
                    showNullData();
                }
                else {
                    /*显示列表*/
                    show(swipeToLoadLayout);
                    
                    // The first data creates the adapter, which then shows the current goodsList.
                    if(goodListAdapter == null) updateRecyclerView();
                    else {
                        goodListAdapter.notifyDataSetChanged();
                        /*添加数据的效果*/
                        if(page == 1) goodListAdapter.notifyDataSetChanged();
                        else if(infoBeans != null) goodListAdapter.notifyItemRangeInserted(oldSize + 1, infoBeans.size());
                    }
                }
    
                // Set only after a reply has been parsed, so the next load-more asks for the page
                // after this one.
                nowPage = page;
    
                /*关闭刷新*/
                closeLoadLayout();
                
                /*没有下一页时关闭上拉加载*/
                swipeToLoadLayout.setLoadMoreEnabled(data.getBooleanValue("hasNextPage"));
            }
    
            @Override
            public void operationFail(Call call, Response response, JSONObject respJsonObject, String operationCode, int code, String infoMessage)
            {
                // Every failure kind replaces the view with the error placeholder, even when
                // earlier pages had loaded.
                super.operationFail(call, response, respJsonObject, operationCode, code, infoMessage);
                httpError();
            }
    
            @Override
            public void fail(Call call, Response response, int responseCode)
            {
                super.fail(call, response, responseCode);
                httpError();
            }
    
            @Override
            public void error(Call call, Throwable throwable)
            {
                super.error(call, throwable);
                httpError();
            }
        });
    }
}
