/*
 * Shows a store's new goods in a two-column grid that loads page by page from the server, with a
 * placeholder layout for the loading, empty and failed states. onLoad inflates the view, wires the
 * load-more listener and requests page 1. The callback in getData merges each page into goodsList
 * and then picks what to display. show makes at most one of the placeholder and the list visible.
 * The isHttp flag, set and cleared by the callback, makes getData refuse a new request while one
 * is running, and nowPage changes only on a successful response.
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

public class ShopInfoGoodNewFragment extends BaseFragment{

    @BindView(R.id.shop_info_good_new_frag_good_list)
    public RecyclerView showGoodsList;
    @BindView(R.id.shop_info_good_new_frag_parent_layout)
    public FrameLayout parentLayout;


    @BindView(R.id.shop_info_good_new_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Placeholder view, created by createNullLayout the first time it is shown and reused after
     * that; it stays null while parentLayout is unbound.
     */
    public  View showNullLayout;

    /**
     * Last page number loaded successfully; load-more asks for nowPage + 1.
     */
    private int nowPage = 1;
    /**
     * Any negative value makes getData return without a request.
     */
    private long storeId = -1;
    /**
     * True between the callback's start and end; getData refuses new requests while it is set.
     */
    private boolean isHttp = false;
    private ShopInfoGoodListAdapter goodListAdapter = null;
    private ShopInfoFragment shopInfoFragment = null;

    /**
     * Click listeners treat adapter positions as indices into this list, and the list is changed
     * in place by clear and addAll.
     */
    private List<GoodInfoBean> goodsList = new ArrayList<>();

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns this so it can be chained after newInstance; it must be called before onLoad, or the
     * scroll view is not registered.
     */
    public ShopInfoGoodNewFragment setShopInfoFragment(ShopInfoFragment shopInfoFragment) {
        this.shopInfoFragment = shopInfoFragment;
        return this;
    }

    public static ShopInfoGoodNewFragment newInstance(long storeId){
        ShopInfoGoodNewFragment fragment = new ShopInfoGoodNewFragment();
        fragment.setStoreId(storeId);
        return fragment;
    }

    /**
     * storeId comes from the intent's extra; without it, it keeps its -1 default and getData makes
     * no request.
     */
    public static ShopInfoGoodNewFragment newInstance(Intent intent){
        ShopInfoGoodNewFragment fragment = new ShopInfoGoodNewFragment();
        if (intent != null){
            fragment.setArguments(ProductUtil.intentToBundle(intent));
            fragment.setStoreId(intent.getLongExtra("storeId", -1));
        }
        return fragment;
    }

    public ShopInfoGoodNewFragment() {
    }

    /**
     * Undoes the addListScrollView registration made in onLoad.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (canUserUtil()){
            mainActivityUtil.removeListScrollView(swipeToLoadLayout);
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shop_info_good_new,null);
        ButterKnife.bind(this,view);

        // This is registered only if setShopInfoFragment was called before onLoad. onFinish
        // removes it again.
        if ( canUserUtil() && shopInfoFragment != null ){
            mainActivityUtil.addListScrollView(swipeToLoadLayout,shopInfoFragment);
        }

        // Load-more asks for the page after the last one loaded; if getData refuses, it still
        // stops the spinner itself.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(nowPage + 1);
            }

        });

        // The loading placeholder stays until the first response replaces it with the list, the
        // empty message or the error message.
        showNullLoading();
        getData(1);

        return view;
    }

    /**
     * On the first call, builds the adapter and the two-column grid and attaches both click
     * handlers; later calls only signal a full data change.
     */
    private void updateRecyclerView(){
        if (goodListAdapter == null){
            goodListAdapter = new ShopInfoGoodListAdapter(getActivity(), goodsList,true);
            showGoodsList.setAdapter(goodListAdapter);
            showGoodsList.setLayoutManager(new GridLayoutManager(getContext(),2));
            goodListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Positions outside goodsList are ignored, so a click that arrives after the
                    // list has shrunk never indexes past its end.
                    if (position < 0 || position >= goodsList.size()) return;

                    GoodInfoBean bean = goodsList.get(position);

                    if (bean != null) {
                        if ( canUserUtil() ) {
                            mainActivityUtil.switchFragment(GoodInfoFragment.newInstance(bean.getProductId()));
                        }
                    }

                }
            });
            goodListAdapter.setOnClickCollectionListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    if (position < 0 ||position >= goodsList.size()) return;

                    GoodInfoBean bean = goodsList.get(position);
                    if (bean != null) {
                        BackgroundHttpUtil.collowGood(bean.getProductId());
                    }

                }
            });
        } else {
            goodListAdapter.notifyDataSetChanged();
        }
    }

    //显示空结果
    private void showNullLayout(String msg){
        showNullLayout(msg, 90, 14,77,56,R.drawable.app_good_null);
    }

    /**
     * margin and margin2 are top margins in dp for the image and the text; imageWidth, imageHeight
     * and resId go to UiUtil.showNullLayoutImage.
     */
    private void showNullLayout(String msg, int margin, int margin2, int imageWidth, int imageHeight,int resId){
        show(showNullLayout);
        showNullText(msg,margin,margin2,imageWidth, imageHeight,resId);
    }

    /**
     * Makes the given view visible and hides the other one; any other view hides both. Showing the
     * placeholder creates it first if needed.
     */
    private void show(View view){
        if (view == showNullLayout){
            createNullLayout();
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }

        if (view == swipeToLoadLayout){
            UiUtil.visible(swipeToLoadLayout);
        } else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    /**
     * Reuses a view that already has the id R.id.fragment_null_layout inside parentLayout, or else
     * inflates one to fill the frame and adds it at index 0, so it is drawn beneath the list
     * layout. Returns early if the placeholder exists, parentLayout is unbound or the resource is
     * -1.
     */
    private void createNullLayout(){

        if (showNullLayout != null) return;

        if (parentLayout == null) return;

        int resId = getNullLayoutRes();
        if (resId == -1)return;

        View nullLayout = parentLayout.findViewById(R.id.fragment_null_layout);
        if (nullLayout == null){

            View layout = LayoutInflater.from(getContext()).inflate(resId,null);

            layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
            layout.setId(R.id.fragment_null_layout);

            parentLayout.addView(layout,0);

            nullLayout = layout;

        }

        showNullLayout = nullLayout;

        initNullView(showNullLayout);
    }

    private void showNullText(String msg,int margin,int margin2,int imageWidth, int imageHeight,int resId){
        // Does nothing if the placeholder could not be created; the margins are converted from dp
        // to pixels here, for example 90 dp for the default empty image.
        if (showNullLayout != null){

            TextView tv = showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = showNullLayout.findViewById(R.id.fragment_null_layout_image);

            //如果有需要重新使用新的
            UiUtil.showNullLayoutImage(getContext(),imageView,imageWidth,imageHeight,resId);

            UiUtil.setMarginTop(imageView,ProductUtil.dpToPxInt(getContext(),margin));
            UiUtil.setMarginTop(tv,ProductUtil.dpToPxInt(getContext(),margin2));

            tv.setText(msg);
        }
    }

    //初始化空布局
    private void initNullView(View nullLayout){

        if (nullLayout == null) return;

        // Tapping the placeholder starts again from page 1, which is how a failed or empty load is
        // retried.
        nullLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击重新加载
                showNullLoading();
                getData(1);
            }
        });

        ImageView iv = nullLayout.findViewById(R.id.fragment_null_layout_image);
        TextView tv = nullLayout.findViewById(R.id.fragment_null_layout_text);

        // These 84 x 57 defaults are replaced at once by showNullText when the placeholder is
        // created through show.
        UiUtil.showNullLayoutImage(getContext(),iv,84,57, R.drawable.main_layout_frag_null_data);
        tv.setText("");

    }

    //没有更多数据
    private void nollNewData(){
        // The message appears only when the empty page came from a load-more gesture, not from the
        // first load or a retry.
        if (swipeToLoadLayout.isLoadingMore())
            UiUtil.alert(getContext(),"没有更多数据了...");
    }

    //加载失败
    private void httpError(){
        showNullLayout("啊哦~加载失败了",56,12,150,117,R.drawable.main_layout_frag_http_error);
    }

    //暂无数据
    private void showNullData(){
        showNullLayout("这里暂无商品喔~");
    }

    //正在加载
    private void showNullLoading(){
        showNullLayout("加载店铺新品中...");
    }

    private void closeLoadLayout(){
        swipeToLoadLayout.stopAll();

    }

    private void getData( int pageNum ){

        // A refused call still stops the swipe layout's indicators, so a load-more spinner does
        // not keep running.
        if (pageNum <= 0 || storeId < 0 || isHttp){
            closeLoadLayout();
            return;
        }

        FragmentActivity activity = getActivity();

        HttpUtil.getStoreNewGoodList(activity, storeId, pageNum, new OnHttpCallBack(new HttpHelper(activity)){

            @Override
            public void start() {
                super.start();
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                isHttp = false;
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response, JSONObject backJson, String dataJsonStr) {
                super.success(call, response, backJson, dataJsonStr);

                // A missing data object is handled the same way as a failed request.
                JSONObject dataJson = backJson.getJSONObject("data");
                if ( ProductUtil.isNull(dataJson)){
                    httpError();
                    return;
                }

                // Page 1 replaces the list; later pages are appended.
                if ( pageNum == 1){
                    goodsList.clear();
                }

                // pos is the index of the last item before appending, with a floor of 0; with 10
                // items it is 9, so 10 new items are reported as inserted at positions 10 to 19.
                int pos = goodsList.size() - 1;
                if ( pos < 0){
                    pos = 0;
                }

                //解析商品列表
                List<GoodInfoBean> goodList = JSON.parseArray(dataJson.getString("list"),GoodInfoBean.class);

                //没有新数据了
                if (ProductUtil.isNull(goodList)){
                    nollNewData();
                } else {
                    goodsList.addAll(goodList);
                }

                // The choice between the empty message and the list uses the merged list, so an
                // empty later page keeps the earlier items on screen.
                if (ProductUtil.isNull(goodsList)){
                    showNullData();
                } else {
                    show(swipeToLoadLayout);
                    if (goodListAdapter == null){
                        updateRecyclerView();
                    }else {
                        goodListAdapter.notifyDataSetChanged();
                        //告知数据更新
                        if (pageNum == 1){//直接全部刷新
                            goodListAdapter.notifyDataSetChanged();
                        }else {
                            goodListAdapter.notifyItemRangeInserted(pos + 1,goodList == null ? 0 : goodList.size());
                        }
                    }
                }

                // Set only after a successful parse, so a failed load-more leaves nowPage
                // unchanged and the next gesture asks for the same page again.
                nowPage = pageNum;

                closeLoadLayout();

                // The server's hasNextPage flag turns further load-more on or off; fastjson reads
                // a missing flag as false.
                swipeToLoadLayout.setLoadMoreEnabled(dataJson.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject backJson, String dataJsonStr, int code, String msg) {
                super.operationFail(call, response, backJson, dataJsonStr, code, msg);
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int code) {
                super.fail(call, response, code);
                httpError();
            }

            @Override
            public void error(Call call, Throwable e) {
                super.error(call, e);
                httpError();
            }
        });

    }

    /**
     * A return value of -1 would stop createNullLayout from building the placeholder.
     */
    private @LayoutRes int getNullLayoutRes(){

        return R.layout.app_page_null_layout;
    }
}
