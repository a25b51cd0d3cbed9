/*
 * Lists nearby shops in a paged list that supports loading more, fed by a server request keyed on
 * the device location. init hooks load-more to fetch nowPage + 1, reads the location from the main
 * activity's map helper, shows a loading message in the empty-state layout and requests page 1.
 * getData blocks overlapping requests with isHttp and retries the location lookup. On success it
 * merges the page into shopList, switches between the empty-state layout and the list with show,
 * and updates the adapter incrementally. The empty-state layout is created lazily inside
 * swipParentLayout and reused for the loading, no-data, location-failure and error messages;
 * tapping it restarts from page 1.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.amap.api.maps.model.LatLng;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.bean.DailyPushShopBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.DailyPushShopAdapter;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 每日推荐-附近推荐商店
 */
public class DailyPushShopFragment extends BaseFragment {

    /**
     * 滑动布局
     */
    @BindView(R.id.daily_push_shop_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    /**
     * 滑动布局的父布局
     */
    @BindView(R.id.daily_push_shop_frag_parent_layout)
    public FrameLayout swipParentLayout;
    /**
     * 滑动内容
     */
    @BindView(R.id.daily_push_shop_frag_recycler_view)
    public RecyclerView recyclerView;
    /**
     * 空数据布局
     */
    private View showNullLayout;
    /**
     * 当前页
     */
    private int nowPage = 1;
    /**
     * 是否正在处理网络
     */
    private boolean isHttp = false;
    /**
     * 坐标
     */
    private LatLng location = null;
    /**
     * 商店数据
     */
    private List<DailyPushShopBean> shopList = new ArrayList<>();
    /**
     * 商店数据适配器
     */
    private DailyPushShopAdapter shopAdapter = null;


    /**
     * 获取一个新实例
     */
    public static DailyPushShopFragment newInstance(){
        return new DailyPushShopFragment();
    }

    /**
     * 获取一个新实例
     */
    public static DailyPushShopFragment newInstance(Intent intent){
        DailyPushShopFragment f = new DailyPushShopFragment();
        if(intent != null){
            Bundle b = ProductUtil.intentToBundle(intent);
            f.setArguments(b);
        }
        return f;
    }

    /**
     * 获取一个滑动控件
     */
    public View getScrollView(){
        // Returns the bound recycler, which is null before onLoad has bound the views.
        return recyclerView;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_daily_push_shop, null);
        // Binding must come before init, because init sets a listener on swipeToLoadLayout.
        ButterKnife.bind(this, rootView);

        init();

        return rootView;
    }

    /**
     * 初始化
     */
    private void init() {
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one that loaded, because nowPage advances only
                // in success.
                getData(nowPage + 1);
            }
        });

        // A failed location lookup is logged and treated as no location; getData tries again and
        // shows the location-failure message if it is still missing.
        if(canUserUtil()){
            try {
                location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
            }catch (Exception e){
                Clog.e(e);
                location = null;
            }
        }

        // The empty layout shows the loading text until the first successful response switches to
        // the list.
        showNullLoading();
        getData(1);
    }

    /**
     * 加载数据
     */
    private void updateRecyclerView() {
        // On the first call the adapter is built over shopList itself, so later additions appear
        // after notify calls without a new adapter. The layout manager is set only in this branch.
        if(shopAdapter == null){
            shopAdapter = new DailyPushShopAdapter(getActivity(), shopList);
            recyclerView.setAdapter(shopAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);

            shopAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Positions outside the current list are ignored, for example a stale position
                    // after page 1 has cleared the list.
                    if (position < 0 || position >= shopList.size()) return;

                    DailyPushShopBean d = shopList.get(position);
                    if(d != null && canUserUtil()){
                        mainActivityUtil.switchFragment(ShopInfoFragment.newInstance(d.getStoreId()));
                    }
                }
            });
        }else{
            shopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示空数据布局
     */
    private void showNullLayout(String message) {
        // 90 and 14 are the image and text top margins in dp, and 77 by 56 is the image size.
        showNullLayout(message,90,14,77,56,R.drawable.app_good_null);
    }
    /**
     * 显示空数据布局
     */
    private void showNullLayout(String message,int imageTopMargin,int textTopMargin,int imageWidth,int imageHeight,int resId){
        // show must run first because it creates the empty layout; showNullText does nothing while
        // showNullLayout is still null.
        show(showNullLayout);
        showNullText(message,imageTopMargin,textTopMargin,imageWidth,imageHeight,resId);
    }
    /**
     * 显示布局
     */
    private void show(View v) {
        // Exactly one of the two views ends up visible. On the first call both v and
        // showNullLayout are null, so the comparison still matches and createNullLayout runs.
        if(v == showNullLayout){
            createNullLayout();
            UiUtil.visible(showNullLayout);
        }else{
            UiUtil.gone(showNullLayout);
        }
        if(v == swipeToLoadLayout){
            UiUtil.visible(swipeToLoadLayout);
        }else{
            UiUtil.gone(swipeToLoadLayout);
        }
    }
    /**
     * 创建空数据布局
     */
    private void createNullLayout() {
        // This effectively runs once, because later calls see showNullLayout already set. An
        // existing view with the null-layout id is reused. Otherwise a full-size view is inflated
        // and added at index 0, which places it beneath the swipe layout in the frame's drawing
        // order.
        if (showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1) {
            View nullLayout = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if (nullLayout == null) {
                nullLayout = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
                FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                nullLayout.setLayoutParams(ll);
                nullLayout.setId(R.id.fragment_null_layout);
                swipParentLayout.addView(nullLayout, 0);
            }
            showNullLayout = nullLayout;
            initNullView(showNullLayout);
        }
    }
    /**
     * 显示空数据布局文字
     */
    private void showNullText(String message,int imageTopMargin,int textTopMargin,int imageWidth,int imageHeight,int imageRes) {
        if (showNullLayout != null) {
            // Margins are converted from dp on every call, and the message replaces whatever text
            // was shown before.
            TextView tv = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView image = (ImageView)showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(),image,imageWidth,imageHeight,imageRes);
            UiUtil.setMarginTop(image,ProductUtil.dpToPxInt(getContext(),imageTopMargin));
            UiUtil.setMarginTop(tv,ProductUtil.dpToPxInt(getContext(),textTopMargin));
            tv.setText(message);
        }
    }
    /**
     * 初始化空数据布局
     */
    private void initNullView(View v) {
        if (v == null) return;
        // Tapping the empty layout reloads from page 1.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNullLoading();
                getData(1);
            }
        });

        ImageView imageView = (ImageView)v.findViewById(R.id.fragment_null_layout_image);
        TextView tv = (TextView) v.findViewById(R.id.fragment_null_layout_text);
        // Sets a default image and blank text; showNullText later overrides both.
        UiUtil.showNullLayoutImage(getContext(),imageView,84,57,R.drawable.main_layout_frag_null_data);
        tv.setText("");
    }

    /**
     * 从服务器获取数据
     */
    private void getData(final int page) {
        // Rejects non-positive pages and calls made while a request is still in flight.
        // closeLoadLayout stops any load indicator so it does not keep spinning.
        if (page <= 0 || isHttp) {
            closeLoadLayout();
            return;
        }

        // The lookup is retried only when no location has been obtained yet.
        if(AppUtil.isNull(location) && canUserUtil()){
            try {
                location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
            }catch (Exception e){
                Clog.e(e);
                location = null;
            }
        }
        // Without a location no request is sent and the failure message replaces the list. isHttp
        // stays false, so tapping or loading more can try again.
        if(AppUtil.isNull(location)){
            showNullLayout("定位失败，请稍后再试");
            return;
        }

        FragmentActivity a = getActivity();
        // The helper's loading dialog is turned off, because progress is shown through the empty
        // layout or the swipe layout.
        HttpHelper helper = new HttpHelper(a).setShowLoading(false);
        HttpUtil.getNearbyStoreList(a,page,location,new OnHttpCallBack(helper) {
            @Override
            public void start() {
                super.start();
                // isHttp is set in start and cleared in end, bracketing the request so that
                // getData rejects overlapping calls.
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                isHttp = false;
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response, JSONObject json, String msg) {
                super.success(call, response, json, msg);
                // A missing data object ends handling with nowPage unchanged and no change to the
                // views.
                JSONObject data = json.getJSONObject("data");
                if(ProductUtil.isNull(data)){
                    return;
                }

                // Page 1 replaces the list; later pages append to it.
                if(page == 1){
                    shopList.clear();
                }
                // With 10 items already loaded, lastIndex is 9, so the new rows are announced from
                // index 10.
                int lastIndex = shopList.size() - 1;
                if(lastIndex < 0){
                    lastIndex = 0;
                }

                // The list field holds a JSON array string that is parsed into beans. An empty or
                // missing list only raises an alert, and only when a load-more is underway.
                List<DailyPushShopBean> list = JSON.parseArray(data.getString("list"),DailyPushShopBean.class);
                if(ProductUtil.isNull(list)){
                    nollNewData();
                }else{
                    shopList.addAll(list);
                }

                // If the list is still empty after merging, the no-data message is shown;
                // otherwise the list becomes visible.
                if(ProductUtil.isNull(shopList)){
                    showNullData();
                }else{
                    show(swipeToLoadLayout);
                    if(shopAdapter == null){
                        updateRecyclerView();
                    }else{
                        if(page == 1){
                            shopAdapter.notifyDataSetChanged();
                        }else if(list != null){
                            shopAdapter.notifyItemRangeInserted(lastIndex + 1,list.size());
                        }
                    }
                }

                // nowPage moves only here, so a failed request retries the same next page.
                nowPage = page;
                closeLoadLayout();
                // hasNextPage turns load-more on or off; getBooleanValue reads a missing key as
                // false.
                boolean result = data.getBooleanValue("hasNextPage");
                swipeToLoadLayout.setLoadMoreEnabled(result);
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject json, String msg, int code, String message) {
                super.operationFail(call, response, json, msg, code, message);
                // A failure shows the error layout only when nothing is on screen yet, meaning
                // page 1 or an empty list. A failed load-more keeps the existing rows.
                if(page == 1 || ProductUtil.isNull(shopList)) httpError();
            }

            @Override
            public void fail(Call call, Response response, int statusCode) {
                super.fail(call, response, statusCode);
                if(page == 1 || ProductUtil.isNull(shopList)) httpError();
            }

            @Override
            public void error(Call call, Throwable e) {
                super.error(call, e);
                if(page == 1 || ProductUtil.isNull(shopList)) httpError();
            }
        });
    }

    /**
     * 关闭加载布局
     */
    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    /**
     * 没有新数据了
     */
    private void nollNewData(){
        // The alert fires only when the empty response came from a load-more, not from a
        // first-page request.
        if(swipeToLoadLayout.isLoadingMore()){
            UiUtil.alert(getContext(),"没有更多数据了...");
        }
    }

    /**
     * 请求失败
     */
    private void httpError(){
        showNullLayout("啊哦~加载失败了",56,12,150,117,R.drawable.main_layout_frag_http_error);
    }

    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }

    /**
     * 显示空布局
     */
    private void showNullData() {
        showNullLayout("这里暂无内容喔~");
    }
    /**
     * 显示加载布局
     */
    private void showNullLoading() {
        showNullLayout("加载" + getString(R.string.daliy_push_shop_frag_title) + "中...");
    }
}
