/*
 * Shows the results of a search as a horizontal list of goods or shops, with matching markers on
 * the shared map. newInstance stores the query and the result type, and onLoad binds the views,
 * takes the map helper and location, and runs init, which ends by requesting page 1. getDate sends
 * the query, type and price order. On success it rebuilds searchList, pads it with null entries at
 * both ends, adds map markers and refreshes the list. When scrolling stops close to the end, the
 * next page is requested. Marker selections from the event bus scroll the list to the matching
 * item.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTouch;

import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.base.ShowFragmentMode;
import com.ixrotro.smell.bean.MapViewMarkerBean;
import com.ixrotro.smell.bean.SearchBean;
import com.ixrotro.smell.ui.IconView;
import com.ixrotro.smell.ui.SearchGoodShopView;
import com.ixrotro.smell.ui.SearchRecyclerView;
import com.ixrotro.smell.ui.adapter.SearchOverAdapter;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.PanelFragmentUtil;
import com.ixrotro.smell.util.SharedPrefUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;
import com.ixrotro.smell.util.map.MapViewUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Relies on fields set before onLoad (searchStr, showBeanType) and on the map helper obtained
 * through mainActivityUtil.
 */
public class SearchOverFragment extends ShowFragment {

    @Override
    public ShowFragmentMode.ShowStyleType getShowStyleType() {
        return ShowFragmentMode.ShowStyleType.SEARCH_OVER;
    }

    @BindView(R.id.search_over_frag_parent_layout)
    public RelativeLayout parentLayout;

    @BindView(R.id.search_over_frag_parent_windown_layout)
    public FrameLayout parentWindownLayout;

    @BindView(R.id.search_over_frag_show_text_layout)
    public ViewGroup showTextLayout;

    @BindView(R.id.search_over_frag_show_edit_layout)
    public ViewGroup showEditLayout;

    @BindView(R.id.search_over_frag_top_user_image)
    public ImageView topUserImage;

    @BindView(R.id.search_over_frag_top_search_text)
    public TextView topSearchText;

    @BindView(R.id.search_over_frag_click_close_list)
    public View clickCloseList;

    @BindView(R.id.search_over_frag_click_search_type)
    public View clickSearchType;


    @BindView(R.id.show_search_over_frag_good_shop_layout)
    public ViewGroup goodShopLayout;

    @BindView(R.id.show_search_over_frag_good_shop_background)
    public SearchGoodShopView goodShopBackgroud;

    @BindView(R.id.show_search_over_frag_click_good_icon)
    public IconView goodIcon;

    @BindView(R.id.show_search_over_frag_click_shop_icon)
    public IconView shopIcon;

    /**
     * The popup is built on first use, and later clicks toggle it between shown and dismissed.
     */
    @OnClick(R.id.search_over_frag_click_search_type)
    public void clickSearchType(View view) {
        if (popupWindow == null) {
            createPopup();
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Shifting left by the anchor's left margin lines the popup up with the anchor's
            // parent edge.
            int x = -((ViewGroup.MarginLayoutParams) clickSearchType.getLayoutParams()).leftMargin;
            // showAsDropDown places the popup below the anchor, so this offset lifts it by its own
            // height plus the anchor's height. For example, popupHeight 120 and anchor height 40
            // give y = -160, so the popup's bottom sits at the anchor's top.
            int y = -(popupHeight + clickSearchType.getHeight());
            popupWindow.showAsDropDown(clickSearchType,x,y, Gravity.START);
        }
    }

    @OnClick(2131297409)
    public void clickDistance(View view){
        // Moves the map back to the current location and shows a toast when the helper reports
        // failure.
        if (canUserUtil()){
            MapViewUtil mapViewUtil = mainActivityUtil.getMapViewUtil();
            if (mapViewUtil!=null){
                boolean isSuccess = mapViewUtil.mapBackCurrentLocation();
                if (!isSuccess){
                    UiUtil.toast(getContext(),"定位失败");
                }
            }
        }
    }

    @OnClick(R.id.search_over_frag_click_close_list)
    public void clickCloseList(View view) {
        if (canUserUtil()) {
            back();
        }
    }

    @OnClick(2131297323)
    public void clickMessage(){
        if (canUserUtil()){
            mainActivityUtil.switchFragment(InformationFragment.newInstance());
        }
    }

    @OnClick(R.id.search_over_frag_top_search_text)
    public void clickSearchText(View view) {
        showResearch();
    }


    @BindView(R.id.show_search_over_frag_recycler_view)
    public SearchRecyclerView showSearchRecyclerView;

    @BindView(R.id.search_over_frag_show_search_over_layout)
    public ViewGroup showSearchOverLayout;


    private SearchOverAdapter listAdapter = null;


    private List<SearchBean> searchList = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager = null;


    @BindView(R.id.search_over_frag_edit_search)
    public EditText editSearch;

    @OnClick(R.id.search_over_frag_edit_clean)
    public void editClean(View view) {
        if (editSearch != null) {
            editSearch.setText("");
        }
    }

    @OnClick(R.id.search_over_frag_click_search)
    public void clickSearch(View view) {
        if (editSearch != null) {
            toSearch(editSearch.getText().toString());
        }
    }

    @OnClick(R.id.show_search_over_frag_click_good)
    public void clickGood() {
        setListType(SearchBean.BeanType.GOOD);
    }

    @OnClick(R.id.show_search_over_frag_click_shop)
    public void clickShop() {
        setListType(SearchBean.BeanType.SHOP);
    }

    @OnTouch(R.id.search_over_frag_parent_layout)
    public boolean onTouchParentLayout(View view, MotionEvent motionEvent) {
        // Touches on the parent layout are forwarded to the map while the map is visible, so map
        // gestures still work through this layout.
        if (!canUserUtil()){
            return false;
        }
        if (mapView != null && mapView.getVisibility() == View.VISIBLE) {
            return mapView.dispatchTouchEvent(motionEvent);
        } else {
            return false;
        }
    }


    @OnEditorAction(R.id.search_over_frag_edit_search)
    public boolean searchEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
        //搜索功能
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (editSearch != null && editSearch.getText() != null) {
                return (toSearch(editSearch.getText().toString()));
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    private String searchStr = "";

    /**
     * Values stored in searchType. The starting 0 matches neither, so the first
     * switchSearchType(SEARCH_TYPE_ALL, 0) in init counts as a change.
     */
    private final int SEARCH_TYPE_ALL = 1;
    private final int SEARCH_TYPE_PRICE = 2;

    private int searchType = 0;

    /**
     * Set by the factory or by setListType. GOOD sends 1 to the server and anything else sends 2.
     */
    private SearchBean.BeanType showBeanType = null;

    /**
     * Read from a dimension in init. createPopup uses it for the popup height and clickSearchType
     * uses it for the offset.
     */
    private int popupHeight = 0;


    private PopupWindow popupWindow = null;

    /**
     * Cached from the animated background's width on the first scroll event after that width is
     * positive.
     */
    private int goodShopViewWidth = 0;


    /**
     * 两个参数构造函数
     */
    public static SearchOverFragment newInstance(String searchStr, SearchBean.BeanType beanType) {
        SearchOverFragment fragment = new SearchOverFragment();
        fragment.setSearchStr(searchStr).setShowBeanType(beanType);
        return fragment;
    }

    /**
     * Intent构造函数,可传递Bundle数据
     */
    public static SearchOverFragment newInstance(Intent intent) {
        SearchOverFragment fragment = new SearchOverFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    /**
     * Returns this so the factory can chain setShowBeanType.
     */
    public SearchOverFragment setSearchStr(String str){
        searchStr = str;
        return this;
    }

    public void setShowBeanType(SearchBean.BeanType beanType){
        showBeanType = beanType;
    }

    /**
     * Leaving the screen hides the keyboard and returns the map to the current location without
     * this screen's shop markers.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        ProductUtil.hideSoftKeyBoard(getActivity());
        if (mapViewUtil != null) {
            mapViewUtil.mapBackCurrentLocation();
            mapViewUtil.removeShopMarker();
            mapViewUtil.resetMarkerTag();
        }
    }

    @Override
    public void onEventBus(MainThreadBean obj) {
        super.onEventBus(obj);
        switch (obj.getFunctionFlag()) {
            // The event carries the tapped map marker, which selectMarker matches against the
            // loaded results.
            case "SELECT_SHOP_MARKER_POSITION":
                MapViewMarkerBean markerBean = (MapViewMarkerBean) obj.getObject();
                if (markerBean != null) {
                    selectMarker(markerBean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_over, null);
        ButterKnife.bind(this, view);
        // An empty query closes the screen straight away and skips init and the request.
        if (ProductUtil.isNull(searchStr)) {
            back();
            return view;
        }
        goodShopBackgroud.setOnAnimationChangeListener(new SearchGoodShopView.OnAnimationChangeListener() {
            @Override
            public void animChange(float ratio) {
                // Ratio 0 shows the goods/shop switch and hides the type button. Ratio 1 does the
                // reverse. Any ratio in between shows only the animated background.
                if (ratio==0){
                    UiUtil.visible(goodShopLayout);
                    UiUtil.visible(goodShopBackgroud);
                    UiUtil.invisible(clickSearchType);
                }else if (ratio == 1){
                    UiUtil.invisible(goodShopLayout);
                    UiUtil.invisible(goodShopBackgroud);
                    UiUtil.visible(clickSearchType);
                }else {
                    UiUtil.invisible(goodShopLayout);
                    UiUtil.visible(goodShopBackgroud);
                    UiUtil.invisible(clickSearchType);
                }
            }
        });

        if (canUserUtil()) {
            mapViewUtil = mainActivityUtil.getActivity().getMapViewUtil();
            // A failed location lookup leaves location null, and getDate tries again before it
            // gives up.
            try {
                location = mapViewUtil.getLocationLatLng();
            } catch (Exception e) {
                Clog.e(e);
                location = null;
            }
            mapView = mapViewUtil.getMapView();
        }
        init();
        return view;
    }

    private MapViewUtil mapViewUtil = null;
    private TextureMapView mapView = null;
    /**
     * -1 until init sets 0. Each price click then alternates it: -1 or 1 becomes 2, and 2 becomes
     * 1.
     */
    private int priceType = -1;
    private LatLng location = null;

    private void init() {
        // popupHeight must be read here before any popup is created. The stored head width of -1,
        // meaning none stored, is ignored by updateGoodShopLayout. The page-1 request comes last,
        // after the type and price order are set.
        isNextPage = true;
        popupHeight = getResources().getDimensionPixelSize(R.dimen.search_over_frag_show_popup_height);
        updateSearch(searchStr);
        GlideUtil.show(getContext(), topUserImage, R.drawable.user_image);
        closeResearch();
        goodShopBackgroud.setTagerView(clickSearchType);
        goodShopBackgroud.setOnTagerViewListener(new SearchGoodShopView.OnTagerViewListener() {
            @Override
            public void onTagerView() {
                UiUtil.invisible(clickSearchType);
            }
        });
        mapViewUtil.showShopMarker();
        switchSearchType(SEARCH_TYPE_ALL, 0);
        updateGoodShopLayout((Integer) SharedPrefUtil.getData(getContext(),"SEARCH_OVER_FRAGMENT_LAYOUT_WIDTH",-1));
        updateShowBeanType();
        getDate(1);
    }

    private void updateSearch(String str) {
        topSearchText.setText(str);
        editSearch.setText(str);
    }

    private void setListType(SearchBean.BeanType beanType) {
        // Choosing the type already shown does nothing. Any other type recolors the icons and
        // reloads from page 1.
        if (beanType == null || beanType == showBeanType) {
            return;
        }
        showBeanType = beanType;
        Log.i("TAG", "setListType: " + showBeanType);
        updateShowBeanType();
        getDate(1);
    }

    private void updateShowBeanType() {
        // Highlights the icon of the current type in the main color and draws the other in the
        // text color.
        switch (showBeanType) {
            case GOOD:
                goodIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                shopIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                break;
            case SHOP:
                goodIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                shopIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                break;
            default:
                break;
        }
    }


    private void updateRecyclerView() {
        // The first call creates the adapter and wires every listener once, and later calls only
        // hand the updated list to the adapter.
        if (listAdapter == null) {
            listAdapter = new SearchOverAdapter(getActivity(), searchList, showSearchRecyclerView);
            listAdapter.setOnItemClickListener(new SearchOverAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SearchBean bean, int position) {
                    // A tap on an item away from the center only scrolls that item to the center.
                    // A tap on the centered item opens its detail screen, chosen by bean type.
                    if (showSearchRecyclerView.getCenterPosition() != position){//居中
                        showSearchRecyclerView.scrollCalibrationPosition(position);
                    }else{//点击事件
                        if (bean != null) {
                            switch (bean.getBeanType()) {
                                case GOOD:
                                    clickGood(bean);
                                    break;
                                case SHOP:
                                    clickShop(bean);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            });
            listAdapter.setOnHeadFootWidthListener(new SearchOverAdapter.OnHeadFootWidthListener() {
                @Override
                public void headFootWidth(int highWidth, int lowWidth) {
                    // The head width the adapter reports sizes the goods/shop switch and is saved
                    // for the next visit.
                    updateGoodShopLayout(highWidth);
                }
            });
            if (linearLayoutManager == null) {
                linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向滑动
            }
            showSearchRecyclerView.setLayoutManager(linearLayoutManager);
            showSearchRecyclerView.setAdapter(listAdapter);
            showSearchRecyclerView.setOnScrollCalibrationListener(new SearchRecyclerView.OnScrollCalibrationListener(){
                @Override
                public void onCalibration(View view, int position) {
                    srcollCenter(position);
                }
            });
            showSearchRecyclerView.setOnScrollXListener(new SearchRecyclerView.OnScrollXListener() {
                @Override
                public void scrollX(int dx) {
                    // The width is checked again after the lookup because the view may not be
                    // measured yet, and without a width no ratio can be computed.
                    if (goodShopViewWidth<=0){
                        goodShopViewWidth = goodShopBackgroud.getWidth();
                    }
                    if (goodShopViewWidth <= 0){
                        return;
                    }
                    // Maps dx onto a 0..1 ratio that is capped at 1, and negative dx is ignored.
                    // With width 200, dx 50 gives 0.25, and dx 250 gives 1.
                    if (dx >= 0){
                        float ratio;
                        if (dx<goodShopViewWidth){
                            ratio = dx*1.0f/goodShopViewWidth;
                        }else{
                            ratio = 1f;
                        }
                        goodShopBackgroud.setRatio(ratio);
                    }
                }
            });
            showSearchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState){
                        // Paging is checked only when scrolling comes to rest, not on every scroll
                        // step.
                        case RecyclerView.SCROLL_STATE_IDLE:
                            scrollRecyclerViewX();
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            listAdapter.update(searchList);
        }
    }

    private void updateGoodShopLayout(int highWidth) {
        // A negative width means nothing is stored yet, so the layout is left as it is.
        if (highWidth<0){
            return;
        }
        UiUtil.setViewWidth(goodShopLayout,highWidth);
        UiUtil.setViewWidth(goodShopBackgroud,highWidth);

        int width = (int) SharedPrefUtil.getData(getContext(),"SEARCH_OVER_FRAGMENT_LAYOUT_WIDTH",-1);
        // The preference is written only when the width has changed.
        if (highWidth!=width){
            SharedPrefUtil.saveData(getContext(),"SEARCH_OVER_FRAGMENT_LAYOUT_WIDTH",highWidth);
        }
    }

    private void srcollCenter(int position){
        // Out-of-range positions are ignored. The null padding entries at either end are skipped
        // by the null check below.
        if (position<0 || position>=searchList.size()){
            return;
        }
        SearchBean searchBean = searchList.get(position);
        if (searchBean!=null && mapViewUtil!=null){
            Log.i("TAG", "srcollCenter: ");
            if (searchBean != null && searchBean.getLatLng()!=null){
                // Only a bean with coordinates is passed to the map, which enlarges its marker.
                mapViewUtil.setLargeBean(searchBean);
            }
        }

    }

    private void showResearch() {
        UiUtil.gone(showTextLayout);
        UiUtil.visible(showEditLayout);
        // The keyboard and caret are applied after the next layout pass, once the edit layout is
        // visible. The listener removes itself first so that it runs only once.
        editSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                editSearch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppUtil.showSoftKeyBoard(editSearch);
                AppUtil.moveSelection(editSearch);
            }
        });
    }

    private void closeResearch() {
        UiUtil.visible(showTextLayout);
        UiUtil.gone(showEditLayout);
    }


    private boolean toSearch(String str) {
        // Empty text and a repeat of the current query are both rejected with a toast and return
        // true.
        if (ProductUtil.isNull(str)) {
            UiUtil.toast(getContext(), "搜索内容不能为空");
            return true;
        }

        if (searchStr.equals(str)) {
            UiUtil.toast(getContext(), "请输入新搜索内容");
            return true;
        }
        //添加至历史记录
        AppUtil.addSearchHistory(getActivity(), str);
        //关闭软键盘
        ProductUtil.hideSoftKeyBoard(getActivity());
        closeResearch();

        // The new query replaces searchStr before getDate, because the request reads this field.
        searchStr = str;

        topSearchText.setText(searchStr);
        editSearch.setText(searchStr);
        getDate(1);
        return false;
    }

    private void clickGood(SearchBean bean) {
        if (bean != null && bean.getBeanType() == SearchBean.BeanType.GOOD) {
            if (canUserUtil()){
                mainActivityUtil.switchFragment(GoodInfoFragment.newInstance(bean.getProductId()));
            }
        }
    }

    private void clickShop(SearchBean bean) {
        if (bean != null && bean.getBeanType() == SearchBean.BeanType.SHOP) {
            if (canUserUtil()){
                mainActivityUtil.switchFragment(ShopInfoFragment.newInstance(bean.getStoreId()));
            }
        }
    }

    private PopupHolder popupHolder = null;

    /**
     * Called only while popupWindow is null, so the holder is bound once, to the first inflated
     * view.
     */
    private void createPopup() {
        View view = getLayoutInflater().inflate(R.layout.search_over_frag_show_popup, null, true);
        if (popupHolder==null){
            popupHolder = new PopupHolder();
            ButterKnife.bind(popupHolder, view);
            popupHolder.updateSearchType();
        }
        // A focusable, outside-touchable popup is dismissed by a tap outside it, so the toggle in
        // clickSearchType stays in step.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, popupHeight, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public class PopupHolder {
        @BindView(R.id.search_over_frag_show_popup_layout_search_all)
        public TextView searchAll;

        @BindView(R.id.search_over_frag_show_popup_layout_search_price)
        public TextView searchPrice;

        @OnClick(R.id.search_over_frag_show_popup_layout_search_all)
        public void clickSearchAll() {
            // switchSearchType returns true only when something changed, so the search reloads
            // only on a real change.
            if (switchSearchType(SEARCH_TYPE_ALL, 0)) {
                updateSearch();
            }
        }

        @OnClick(R.id.search_over_frag_show_popup_layout_search_price)
        public void clickSearchPrice() {
            // Each tap while price is chosen flips the order between 2 and 1. The first tap, from
            // -1 or 0, always sends 2.
            if (switchSearchType(SEARCH_TYPE_PRICE, priceType == 2 ? 1 : 2)) {
                updateSearch();
            }
        }

        public void updateSearchType() {
            // Highlights the chosen type in the main color, and any other value leaves both
            // entries in the text color.
            switch (searchType) {
                case SEARCH_TYPE_ALL:
                    searchAll.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                    searchPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                    break;
                case SEARCH_TYPE_PRICE:
                    searchAll.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                    searchPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                    break;
                default:
                    searchAll.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                    searchPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                    break;
            }
        }
    }


    private boolean switchSearchType(int type, int priceType) {
        // Types of 0 or below and negative price orders are refused, as is the same type with the
        // same price order. The return value tells callers whether to reload.
        if (type > 0 && priceType >= 0 && (searchType != type || this.priceType != priceType)) {
            searchType = type;
            this.priceType = priceType;
            // popupHolder is created only inside createPopup, so a non-null holder means
            // popupWindow also exists.
            if (popupHolder != null) {
                popupHolder.updateSearchType();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            return true;
        }
        return false;
    }

    private void updateSearch() {
        getDate(1);
    }


    private int nowPage = 1;
    private boolean isNextPage = true;
    private boolean isHttp = false;

    private void getDate(int page) {
        // isHttp blocks a second request while one is in flight. Pages below 1 are refused.
        if (page <= 0 || isHttp) {
            return;
        }
        if (AppUtil.isNull(location)){
            if (canUserUtil()){
                try {
                    location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
                } catch (Exception e) {
                    Clog.e(e);
                    location = null;
                }
            }
        }
        if (AppUtil.isNull(location)){
            showNullLayout("定位失败，请稍后再试");
            return;
        }
        FragmentActivity context = getActivity();
        // The helper's own loading view is turned off. Page 1 shows the fragment's overlay in
        // start(), and later pages load quietly.
        HttpUtil.searchAll(context, searchStr, location, page, showBeanType==SearchBean.BeanType.GOOD?1:2, priceType,new OnHttpCallBack(new HttpHelper(context).setShowLoading(false)) {
            @Override
            public void start() {
                super.start();
                // Set in start() and cleared in end(), so isHttp covers the whole request.
                isHttp = true;
                if (page == 1) {
                    PanelFragmentUtil.showLoadingLayout(parentWindownLayout, parentLayout, "搜索" + (showBeanType == SearchBean.BeanType.GOOD?"商品":"店铺") + "中...");
                }
            }

            @Override
            public void end() {
                super.end();
                isHttp = false;
                if (page == 1) {
                    PanelFragmentUtil.hideLoadingLayout(parentWindownLayout);
                }
            }

            @Override
            public void success(Call call, Response response, JSONObject object, String result) {
                super.success(call, response, object, result);
                JSONObject jsonObject = object.getJSONObject("data");
                if (ProductUtil.isNull(jsonObject)) {
                    showNullData();
                    return;
                }
                // A first page replaces earlier results and markers, and later pages are appended
                // below.
                if (page == 1) {
                    searchList.clear();
                    mapViewUtil.removeShopMarker();
                }
                List<SearchBean> list = JSON.parseArray(jsonObject.getString("data"), SearchBean.class);
                if (!ProductUtil.isNull(list)) {
                    for (SearchBean bean:list){
                        bean.setBeanType(showBeanType);
                    }
                    //处理两边
                    if (list.get(0)!=null){
                        // Pads the page with null at each end, so [A, B] becomes [null, A, B,
                        // null]. selectMarker and srcollCenter skip those entries.
                        list.add(0,null);
                    }
                    if (list.get(list.size()-1)!=null){
                        list.add(null);
                    }

                    mapViewUtil.addGoodMaker(list);
                    // A later page joins the loaded ones, so only the two ends stay null.
                    if (!searchList.isEmpty()) {
                        searchList.remove(searchList.size() - 1);
                        list.remove(0);
                    }
                    searchList.addAll(list);
                }
                if (ProductUtil.isNull(searchList)) {
                    showNullData();
                    return;
                }
                updateList();

                nowPage = page;

                int totalCount = jsonObject.getIntValue("totalCount");
                // Counts pages of 20, rounding up. A totalCount of 45 gives 2 + 1 = 3 pages, so
                // more pages are allowed until nowPage reaches 3.
                int nextPage = totalCount / (20) + (totalCount % (20) > 0 ? 1 : 0);
                isNextPage = nowPage < nextPage;
            }


            @Override
            public void operationFail(Call call, Response response, JSONObject object, String result, int code, String msg) {
                super.operationFail(call, response, object, result, code, msg);
                // All three failure callbacks are handled the same way by httpError.
                httpError(page);
            }

            @Override
            public void fail(Call call, Response response, int responseCode) {
                super.fail(call, response, responseCode);
                httpError(page);
            }

            @Override
            public void error(Call call, Throwable throwable) {
                super.error(call, throwable);
                httpError(page);
            }
        });
    }


    /**
     * Used when no location is available: the message is shown and the screen closes.
     */
    private void showNullLayout(String str){
        UiUtil.toast(getContext(),str);
        back();
    }

    private void showNullData() {
        UiUtil.toast(getContext(), "搜索" + (showBeanType == SearchBean.BeanType.GOOD?"商品":"店铺") + "为空");
        // The list is cleared and refreshed, so the earlier results disappear and the empty list
        // shows.
        searchList.clear();
        updateList();
    }

    private void httpError(int page) {
        UiUtil.toast(getContext(), "搜索" + (showBeanType == SearchBean.BeanType.GOOD?"商品":"店铺") + "失败");
        // A failed first page leaves nothing to show, so the screen closes. A failed later page
        // keeps the results already loaded and is asked for again on the next scroll.
        if (page == 1) {
            back();
        } else {
            isNextPage = true;
        }
    }

    private void updateList() {
        UiUtil.visible(showSearchOverLayout);
        updateRecyclerView();
        showSearchRecyclerView.updateData();

        // After new data, the centered item is passed to srcollCenter so that the map highlights
        // it.
        int position = showSearchRecyclerView.getCenterPosition();
        if (position>=0 && position<showSearchRecyclerView.getAdapter().getItemCount()){
            srcollCenter(position);
        }
    }



    private void scrollRecyclerViewX() {
        if (linearLayoutManager == null) {
            return;
        }
        if (ProductUtil.isNull(searchList)) {
            return;
        }

        // isNextPage is cleared before the request so that repeated idle events do not ask for the
        // same page again. A successful load recomputes it and a failed later page sets it back to
        // true.
        if (isNextPage) {
            int lastItem = 0;
            try {
                lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();//最后一条显示的
                // The count includes the null padding. With 22 entries and the last fully visible
                // at 19, less is 3, so the next page loads.
                int less = searchList.size()-lastItem;
                if (less<=3){
                    isNextPage = false;
                    getDate(nowPage + 1);
                }
            } catch (Exception e) {
            }
        }
    }

    private void selectMarker(MapViewMarkerBean markerBean) {

        // Marker ids below 0 are ignored. The list scrolls to the first non-null bean with the
        // same id, and padding entries are skipped.
        if (markerBean==null || markerBean.getId()<0){
            return;
        }
        for (int i=0;i<searchList.size();i++){
            SearchBean bean = searchList.get(i);
            if (bean==null){
                continue;
            }
            if (bean.getId() == markerBean.getId()){
                showSearchRecyclerView.scrollCalibrationPosition(i);
                return;
            }
        }
    }
}
