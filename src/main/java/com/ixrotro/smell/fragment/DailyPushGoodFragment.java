/*
 * Shows a daily recommended products page: a horizontal banner carousel with a row of square
 * indicator dots, above a paged vertical goods list that is loaded from the server and extended by
 * pull-up load-more. onLoad inflates and binds the views, then init clears both lists, builds the
 * adapters, reads the current map location and requests page 1. getData allows one request at a
 * time through isHttp; its callback replaces or appends to goodsList, records nowPage and turns
 * load-more on or off from the server's hasNextPage flag. A placeholder layout, inflated lazily
 * into swipParentLayout, shows the loading, empty, location-failure and error states, and show()
 * switches between it and the swipe layout.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.bean.DailyPushGoodBean;
import com.ixrotro.smell.ui.DailyPushBannerRecyclerView;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.ShowLinearLayoutManager;
import com.ixrotro.smell.ui.StartSnapHelper;
import com.ixrotro.smell.ui.adapter.DailyPushGoodAdapter;
import com.ixrotro.smell.ui.adapter.DailyPushGoodBannerAdapter;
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
 * 首页-每日推荐-商品
 */
public class DailyPushGoodFragment extends BaseFragment{
    
    /**activity*/
    private MainUserActivity activity = null;
    /**Banner列表指标count Min*/
    private final int BANNER_INDICATOR_ITEM_MIN = 4;
    /**banner列表指标count Max*/
    private final int BANNER_INDICATOR_ITEM_MAX = 8;
    /**是否正在网络请求*/
    private boolean isHttp = false;
    /**当前登陆地理位置*/
    private LatLng location = null;
    /**Banner当前位置*/
    private int bannerPosition = 0;
    /**每日推荐-Banner列表*/
    private List<DailyPushGoodBean> bannerList = new ArrayList<>();
    /**每日推荐Banner列表适配器*/
    private DailyPushGoodBannerAdapter bannerAdapter = null;
    /**数据列表*/
    private List<DailyPushGoodBean> goodsList = new ArrayList<>();
    /**数据列表适配器*/
    private DailyPushGoodAdapter goodsAdapter = null;
    /**
     滚动锁定帮助类
     */
    private StartSnapHelper startSnapHelper = null;
    /**LinearLayoutManager*/
    private LinearLayoutManager linearLayoutManager = null;
    /**当前列表页数*/
    private int nowPage = 1;
    // ---------------------------------常用控件-------BEGIN
    /**滚动view*/
    @BindView(R.id.daily_push_good_frag_scroll_view) public ScrollView scrollView;
    /**swipToLoadLayout*/
    @BindView(R.id.daily_push_good_frag_swipe_to_load_layout) public SwipeToLoadLayout swipeToLoadLayout;
    /**swipParentLayout*/
    @BindView(R.id.daily_push_good_frag_parent_layout) public FrameLayout swipParentLayout;
    /**bannerLayout*/
    @BindView(R.id.daily_push_frag_banner_layout) public ViewGroup bannerLayout;
    /**banner多指标列表*/
    @BindView(R.id.daily_push_frag_banner_indicator_list) public LinearLayout bannerIndicatorList;
    /**Banner Recycler view*/
    @BindView(R.id.daily_push_frag_banner_view) public DailyPushBannerRecyclerView bannerView;
    /**Recycler view列表*/
    @BindView(R.id.daily_push_frag_recycler_view) public RecyclerView goodsListView;
    // ---------------------------------常用控件-------END
    // ---------------------------------自定控件-------BEGIN
    /**空布局*/
    private View showNullLayout = null;
    // ---------------------------------自定控件-------END
    
    //-------------------------------一些初始化设置，逻辑程序员用-------BEGIN
    public DailyPushGoodFragment setActivity(MainUserActivity activity){
        // Returns this so the call can be chained after newInstance().
        this.activity = activity;
        return this;
    }
    /**
     * 初始化实例
     */
    public static DailyPushGoodFragment newInstance() {
        return new DailyPushGoodFragment();
    }
    /**
     * A null intent gives a fragment with no arguments; otherwise the intent's extras are copied
     * into the argument bundle by ProductUtil.
     */
    public static DailyPushGoodFragment newInstance(Intent intent){
        DailyPushGoodFragment fragment = new DailyPushGoodFragment();
        if(null != intent){
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }
    @Override
    public View onLoad(Bundle savedInstanceState) {
        // Inflating with a null parent means the XML root's layout params are ignored. Binding
        // must happen before init(), because init() and everything it calls use the bound fields,
        // such as swipeToLoadLayout and bannerView.
        View view =  LayoutInflater.from(getContext()).inflate(R.layout.fragment_daily_push_good, null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }
    /**
     * 跟新Banner列表
     */
    private void updateBannerList(){
        // The banner area is shown only when bannerList has items; because init() clears the list
        // before the first call, the banner starts hidden.
        if(ProductUtil.isNull(bannerList)){
            UiUtil.gone(bannerLayout);
        }else {
            UiUtil.visible(bannerLayout);
        }
        // The adapter, horizontal layout manager, snap helper and listeners are built only on the
        // first call; later calls just refresh the existing adapter.
        if(null == bannerAdapter){
            bannerAdapter = new DailyPushGoodBannerAdapter(getActivity(), bannerList);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            bannerView.setAdapter(bannerAdapter);
            bannerView.setLayoutManager(linearLayoutManager);
            bannerView.setHasFixedSize(true);
            startSnapHelper = new StartSnapHelper();
            startSnapHelper.attachToRecyclerView(bannerView);
            // After a scroll settles, the new position is passed on so the indicator dots follow
            // the visible card.
            bannerView.setOnScrollAfterListener(new DailyPushBannerRecyclerView.OnScrollAfterListener() {
                @Override
                public void scrollAfter(int position) {
                    bannerIndicatorPosition(position);
                }
            });
            // 列表设置监听事件
            bannerAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (null != bannerList) {
                        if (position >= 0 && position < bannerList.size()) {
                            // Tapping a card that is not centred only scrolls it to the centre;
                            // tapping the centred card opens its details. For example, with card 2
                            // centred, tapping 3 scrolls and tapping 2 opens product 2.
                            if (bannerView.getCenterPosition() != position) {
                                // 滚动到点击的位置
                                bannerView.scrollCalibrationPosition(position);
                            } else {
                                clickGood(bannerList.get(position));
                            }
                        }
                    }
                }
            });
            // 默认第一row
            bannerPosition = 0;
        }else {
            bannerAdapter.notifyDataSetChanged();
        }
        // The dots are rebuilt on every update because the number of banner items may have
        // changed.
        bannerIndicatorReset(bannerPosition);
    }
    /**
     * 更新列表信息
     */
    public void updateRecyclerView(){
        // The adapter is created once on goodsList; later loads only change that same list and
        // call notifyDataSetChanged, so goodsList must not be replaced with a new list object.
        if(null == goodsAdapter) {
            goodsAdapter = new DailyPushGoodAdapter(getActivity(), goodsList);
            goodsListView.setAdapter(goodsAdapter);
            goodsListView.setLayoutManager(new ShowLinearLayoutManager(getActivity()));
            goodsListView.setHasFixedSize(true);
            // 列表设置监听事件
            goodsAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (null != goodsList) {
                        // The bounds check ignores click positions that are stale after the list
                        // has shrunk.
                        if (position >= 0 && position < goodsList.size()) {
                            clickGood(goodsList.get(position));
                        }
                    }
                }
            });
        }else {
            goodsAdapter.notifyDataSetChanged();
        }
    }
    // -------------------------------一些初始化设置，逻辑程序员用-------END

    /**
     * 获取view
     * @return ScrollView
     */
    public View getScrollView(){
        // Returns the bound ScrollView; it is null before onLoad binds the views and after the
        // binding is cleared.
        return this.scrollView;
    }
    
    /**
     * 点击条目
     */
    private void clickGood(DailyPushGoodBean good){
        // Navigation happens only when canUserUtil() allows mainActivityUtil to be used; otherwise
        // the tap does nothing.
        if(canUserUtil()){
            mainActivityUtil.switchFragment(GoodInfoFragment.newInstance(good.getProductId()));
        }
    }
    /**
     * 将Banner指标列表内容重置
     * 初始化重置时用
     */
    private void bannerIndicatorReset(int position){
        // Returns early until updateBannerList has created the adapter, because the dot count
        // comes from it.
        if(null == bannerView || null == bannerAdapter){
            return;
        }
        if(null != bannerIndicatorList) {
            // 将列表内容清空后，重新设置
            bannerIndicatorList.removeAllViews();
            // One dot is made per adapter item, so an empty banner leaves the row empty.
            for (int i = 0; i < bannerAdapter.getItemCount(); i++) {
                try {
                    View bannerIndicatorItem = new View(getContext());
                    // 设置view
                    int viewWidthHeight = 0;
                    // The selected dot is an 8dp square in the selected colour and the others are
                    // 4dp squares. For example, with 3 items and position 1 the dots are 4dp, 8dp
                    // and 4dp wide.
                    if (position == i) {
                        viewWidthHeight = ProductUtil.dpToPxInt(getContext(), BANNER_INDICATOR_ITEM_MAX);
                        bannerIndicatorItem.setBackgroundColor(ContextCompat.getColor(getContext(),
                                R.color.daily_push_good_banner_indicator_select_color));
                    } else {
                        viewWidthHeight = ProductUtil.dpToPxInt(getContext(), BANNER_INDICATOR_ITEM_MIN);
                        bannerIndicatorItem.setBackgroundColor(ContextCompat.getColor(getContext(),
                                R.color.daily_push_good_banner_indicator_not_select_color));
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewWidthHeight, viewWidthHeight);
                    // 设置位置
                    int left = ProductUtil.dpToPxInt(getContext(), 4);
                    int top = 0;
                    int right = ProductUtil.dpToPxInt(getContext(), 4);
                    int bottom = 0;
                    layoutParams.setMargins(left, top, right, bottom);
                    bannerIndicatorItem.setLayoutParams(layoutParams);
                    // 加入布局
                    bannerIndicatorList.addView(bannerIndicatorItem);
                } catch (Exception e) {
                    Clog.e(e);
                }
            }
        }
    }
    /**
     * 将Banner指标更新
     * 列表滚动后使用
     */
    private void bannerIndicatorPosition(int position){
        // Resizes and recolours the dots that already exist instead of rebuilding them. The
        // position is stored in bannerPosition so that a later reset keeps the selection; a
        // position past the last dot leaves no dot selected.
        if(null == bannerIndicatorList){
            return;
        }
        // 当前位置
        bannerPosition = position;
        for(int i = 0; i < bannerIndicatorList.getChildCount(); i++){
            try {
                View bannerIndicatorItem = bannerIndicatorList.getChildAt(i);
                int viewWidthHeight = 0;
                // 设置view
                if (position == i) {
                    viewWidthHeight = ProductUtil.dpToPxInt(getContext(), BANNER_INDICATOR_ITEM_MAX);
                    bannerIndicatorItem.setBackgroundColor(ContextCompat.getColor(getContext(),
                            R.color.daily_push_good_banner_indicator_select_color));
                } else {
                    viewWidthHeight = ProductUtil.dpToPxInt(getContext(), BANNER_INDICATOR_ITEM_MIN);
                    bannerIndicatorItem.setBackgroundColor(ContextCompat.getColor(getContext(),
                            R.color.daily_push_good_banner_indicator_not_select_color));
                }
                UiUtil.setViewWidthHeight(bannerIndicatorItem, viewWidthHeight, viewWidthHeight);
            } catch (Exception e) {
                Clog.e(e);
            }
        }
    }
    // ================================================网络请求begin==========================================================================
    /**
     * 初始化内容，页面显示的数据
     */
    private void init(){
        // Null guards, so the clear() calls below cannot fail.
        if(null == bannerList){
            bannerList = new ArrayList<>();
        }
        if(null == goodsList){
            goodsList = new ArrayList<>();
        }
        // Both lists are emptied so a repeated init starts from nothing; the update calls then
        // hide the banner and show an empty list.
        bannerList.clear();
        goodsList.clear();
        updateBannerList();
        updateRecyclerView();
        // 上拉加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one loaded; nowPage changes only on success, so
                // a page that failed to load is requested again next time.
                getData(nowPage + 1);
            }
        });
        // 获取当前位置信息
        if(canUserUtil()) {
            try {
                location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
            } catch (Exception e) {
                Clog.e(e);
                location = null;
            }
        }
        // The loading placeholder stays up until the first response decides between the list and
        // an empty or error state.
        showNullLoading();
        getData(1);
    }
    // ==========================================更新显示-BEGIN ====================================================================
    /**
     * 空布局显示
     */
    private void showNullLayout(String text){
        // Default placeholder: image 90dp from the top, text 14dp below it, and the app_good_null
        // image at 77 by 56.
        showNullLayout(text, 90, 14, 77, 56, R.drawable.app_good_null);
    }
    /**
     * 网络请求错误，空数据布局显示
     * @param text String
     * @param imageMarginTop int
     * @param textMarginTop int
     * @param imageWidth int
     * @param imageHeight int
     * @param imageRes int
     */
    private void showNullLayout(String text, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageRes){
        show(showNullLayout);
        showNullText(text, imageMarginTop, textMarginTop, imageWidth, imageHeight, imageRes);
    }
    /**
     * 显示哪个
     */
    private void show(View showObject){
        // Leaves exactly one of the placeholder and the swipe layout visible, and hides both for
        // any other view. The placeholder is created before it is made visible, so the first call
        // can inflate it.
        if(showObject == this.showNullLayout) {
            createNullLayout();
            UiUtil.visible(this.showNullLayout);
        }else {
            UiUtil.gone(this.showNullLayout);
        }
        if(showObject == this.swipeToLoadLayout){
            UiUtil.visible(this.swipeToLoadLayout);
        }else {
            UiUtil.gone(this.swipeToLoadLayout);
        }
    }
    /**
     * 添加空布局
     */
    private void createNullLayout(){
        // Runs only while no placeholder is cached. It reuses a child that already has the
        // placeholder id, otherwise inflates one at full size; adding it at index 0 draws it
        // beneath the FrameLayout's other children.
        if(null == showNullLayout && null != swipParentLayout && getNullLayoutRes() != -1){
            View childNullLayout = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if(null == childNullLayout) {
                childNullLayout = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                childNullLayout.setLayoutParams(lp);
                childNullLayout.setId(R.id.fragment_null_layout);
                swipParentLayout.addView(childNullLayout, 0);
            }
            showNullLayout = childNullLayout;
            initNullView(showNullLayout);
        }
    }
    /**
     * 加载那些文字
     * @param nullLayoutText String
     */
    private void showNullText(String nullLayoutText, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageRes){
        // Does nothing when the placeholder could not be created, for example before
        // swipParentLayout is bound.
        if(null != showNullLayout){
            TextView nullText = (TextView)showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView nullImage = (ImageView)showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(), nullImage, imageWidth, imageHeight, imageRes);
            UiUtil.setMarginTop(nullImage, ProductUtil.dpToPxInt(getContext(), imageMarginTop));
            // The margins are given in dp and converted to pixels here.
            UiUtil.setMarginTop(nullText, ProductUtil.dpToPxInt(getContext(), textMarginTop));
            nullText.setText(nullLayoutText);
        }
    }
    /**
     * 设置nullText显示事件
     */
    private void initNullView(View nullView){
        if(null == nullView){
            return;
        }
        // A tap anywhere on the placeholder reloads page 1, even while it shows the loading text;
        // the isHttp check in getData keeps this from starting a second request.
        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新加载
                showNullLoading();
                getData(1);
            }
        });
        ImageView nullImage = (ImageView)nullView.findViewById(R.id.fragment_null_layout_image);
        TextView nullText = (TextView)nullView.findViewById(R.id.fragment_null_layout_text);
        // Sets a default image and empty text; showNullText replaces both right after creation.
        UiUtil.showNullLayoutImage(getContext(), nullImage, 84, 57, R.drawable.main_layout_frag_null_data);
        nullText.setText("");
    }
    // ==========================================更新显示-END ====================================================================
    /**
     * 获取商品列表数据
     */
    private void getData(final int page){
        // A page of 0 or less, or a request already in flight, is rejected, and the refresh and
        // load-more animations are stopped so they do not keep spinning.
        if(page <= 0 || isHttp) {
            closeLoadLayout();
            return;
        }
        // Tries the map location again when none was available at init.
        if(AppUtil.isNull(location) && canUserUtil()){
            try {
                location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
            } catch (Exception e) {
                Clog.e(e);
                location = null;
            }
        }
        // location为空
        if(AppUtil.isNull(location)){
            // 定位失败
            showNullLayout("定位失败，请稍后再试");
            return;
        }
        final FragmentActivity context = getActivity();
        // The shared loading dialog is turned off because this page shows its own loading
        // placeholder.
        HttpUtil.getProductVOList(context, page, location, new OnHttpCallBack(new HttpHelper(context).setShowLoading(false)) {
            // ================================父类重写-BEGIN
            @Override
            public void start() {
                super.start();
                // isHttp is set when the request starts and cleared in end(), which also stops the
                // swipe animations.
                isHttp = true;
            }
            @Override
            public void end() {
                super.end();
                isHttp = false;
                closeLoadLayout();
            }
            // 联网连接成功
            @Override
            public void success(Call call, Response response, JSONObject responseObject, String responseString) {
                super.success(call, response, responseObject, responseString);
                // A response with no data object is handled like a failed request.
                JSONObject data = responseObject.getJSONObject("data");
                if(ProductUtil.isNull(data)){
                    httpError();
                    return;
                }
                // 赋值到控件上
                if (page == 1) {
                    // Page 1 replaces the list and later pages append to it.
                    goodsList.clear();
                }
                List<DailyPushGoodBean> listTmp = JSON.parseArray(data.getString("list"), DailyPushGoodBean.class);
                // An empty page leaves the list as it was; the alert appears only during
                // load-more.
                if (ProductUtil.isNull(listTmp)) {
                    nollNewData();
                } else {
                    goodsList.addAll(listTmp);
                }
                // 判断返回值
                if(ProductUtil.isNull(goodsList)){
                    showNullData();
                }else {
                    show(swipeToLoadLayout);
                    if (null == goodsAdapter) {
                        updateRecyclerView();
                    } else {
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
                // 更新当前列表页数
                nowPage = page;
                closeLoadLayout();
                // fastjson's getBooleanValue gives false for a missing hasNextPage, which turns
                // load-more off.
                swipeToLoadLayout.setLoadMoreEnabled(data.getBooleanValue("hasNextPage"));
            }
            // 操作失败
            @Override
            public void operationFail(Call call, Response response, JSONObject responseObject, String responseString, int status, String errorMsg) {
                super.operationFail(call, response, responseObject, responseString, status, errorMsg);
                // A failed later page keeps the items already shown; the error placeholder
                // replaces the page only for page 1 or when nothing is loaded yet.
                if(page == 1 || ProductUtil.isNull(goodsList)) httpError();
            }
            @Override
            public void fail(Call call, Response response, int code) {
                super.fail(call, response, code);
                if(page == 1 || ProductUtil.isNull(goodsList)) httpError();
            }
            @Override
            public void error(Call call, Throwable throwable) {
                super.error(call, throwable);
                if(page == 1 || ProductUtil.isNull(goodsList)) httpError();
            }
            // ================================父类重写-END
        });
    }
    // ================================================网络请求end==========================================================================
    // ==========================================网络请求，显示小布局-BEGIN ====================================================================
    /**
     * 关闭加载到原始状态
     */
    private void closeLoadLayout(){
        swipeToLoadLayout.stopAll();
    }
    /**
     * 没有新的数据
     */
    private void nollNewData(){
        // The alert appears only while load-more is running, so an empty first page shows the
        // empty placeholder without an alert.
        if(swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }
    /**
     * 网络请求操作失败，显示空布局
     */
    private void httpError(){
        // Error placeholder with its own layout: image 56dp from the top, text 12dp below it, and
        // a 150 by 117 image.
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }
    /**
     * 显示空数据
     */
    private void showNullData(){
        showNullLayout("这里暂无内容喔~");
    }
    /**
     * 显示加载中
     */
    private void showNullLoading(){
        // Builds the loading text from the page title string resource.
        showNullLayout("加载" + getString(R.string.daliy_push_good_frag_title) + "中...");
    }
    /**
     * 获取空布局资源
     * @return int
     */
    @LayoutRes
    private int getNullLayoutRes() {
        // A fixed layout; createNullLayout skips creation only if this returns -1.
        return R.layout.app_page_null_layout;
    }
    // ==========================================网络请求，显示小布局-END ====================================================================
}
