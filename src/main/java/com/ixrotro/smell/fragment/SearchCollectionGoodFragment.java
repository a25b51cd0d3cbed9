/*
 * Lets the user search goods and pick one to add to a want-to-buy request. onLoad binds the views,
 * wires load-more and fetches page 1 with the initial empty query. The search button or the
 * keyboard Go key stores the query in searchData and refetches page 1, and the load-more gesture
 * asks for nowPage + 1. Each request goes through HttpUtil.searchProductGood, whose callback
 * replaces or appends to collectionGoodList (shared by reference with the adapter) and toggles
 * isHttp so overlapping load-more pages are skipped. Tapping a row posts that good to
 * SendWantToBuyFragment over the event bus and closes this screen.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.WTBGoodBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.SearchCollectionGoodAdapter;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索商品并添加到求购
 */
public class SearchCollectionGoodFragment extends ShowFragment{

    /**
     * Shown only while the search box holds text; searchSuggestion toggles it on every text
     * change.
     */
    @BindView(R.id.search_collection_good_frag_clean)
    public ImageView searchClean;

    @BindView(R.id.search_collection_good_frag_edit)
    public EditText editCollectionText;

    /**
     * Starts without an adapter; updateRecyclerView attaches one the first time a search returns
     * goods.
     */
    @BindView(R.id.search_collection_good_frag_search_collection_good_list)
    public RecyclerView showCollectionGoodList;

    /**
     * Its load-more gesture calls getData(nowPage + 1). After each successful page, load-more is
     * enabled or disabled from the server's hasNextPage flag.
     */
    @BindView(R.id.search_collection_good_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;

    //当前页
    private int nowPage = 1;

    //是否正在访问网络
    private boolean isHttp = false;

    //当前搜索的商品内容
    private String searchData = "";

    //当前搜索请求
    private Call searchCall = null;

    //当前定位坐标
    private LatLng latLng = null;

    //互联网商品适配器
    private SearchCollectionGoodAdapter collectionGoodAdapter = null;

    //互联网商品列表
    private List<WTBGoodBean> collectionGoodList = new ArrayList<>();

    /**
     * 返回上界面
     */
    @OnClick(R.id.search_collection_good_frag_back)
    public void fragBack(View view) {
        // The view argument is not used, which lets the item click handler call fragBack(null).
        back();
    }

    /**
     * 开始搜索
     */
    @OnClick(R.id.search_collection_good_frag_search)
    public void clickSearch() {
        // The result of toSearch only matters to the editor-action listener, so it is dropped
        // here.
        toSearch(editCollectionText.getText().toString());
    }

    /**
     * 清空搜索框
     */
    @OnClick(R.id.search_collection_good_frag_clean)
    public void cleanEdit(View view){
        if (editCollectionText != null) {
            editCollectionText.setText("");
        }
    }

    /**
     * 软键盘前往键触发搜索商品
     */
    @OnEditorAction(R.id.search_collection_good_frag_edit)
    public boolean searchEditOnEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
        // Only the Go action searches, and toSearch's result is returned as is. It is true for
        // empty text, so the action is consumed and the keyboard stays up. After a search starts
        // it is false. Every other action returns false so default editor handling still runs.
        if (keyCode == EditorInfo.IME_ACTION_GO) {
            if (editCollectionText != null && editCollectionText.getText() != null) {
                return toSearch(editCollectionText.getText().toString());
            }
        }
        return false;
    }

    /**
     * 搜索内容改变
     */
    @OnTextChanged(R.id.search_collection_good_frag_edit)
    public void editOnTextChanged(CharSequence text, int start, int before, int count) {
        // 内容改变后刷新清空按钮
        searchSuggestion(text.toString());
    }

    public static SearchCollectionGoodFragment newInstance(){
        return new SearchCollectionGoodFragment();
    }

    public static SearchCollectionGoodFragment newInstance(Intent intent) {
        SearchCollectionGoodFragment fragment = new SearchCollectionGoodFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View fragView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_collection_good, null);
        // Binding must come before the listener setup below, because swipeToLoadLayout is null
        // until ButterKnife assigns it.
        ButterKnife.bind(this, fragView);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one loaded; getData drops the request while
                // another is in flight.
                getData(nowPage + 1);
            }
        });
        // Without the main activity helper, latLng stays null and null is passed to the search
        // request.
        if (canUserUtil()) {
            // 注册列表滑动
            mainActivityUtil.addListScrollView(showCollectionGoodList, this);
            //获取当前定位坐标
            latLng = mainActivityUtil.getMapViewUtil().getLocationLatLng();
        }
        // The first load uses page 1 with the initial empty searchData.
        findCollection();
        return fragView;
    }

    private void findCollection() {
        Log.i("TAG", "findCollection: ");
        getData(nowPage);
    }

    /**
     * 根据输入内容显示或隐藏清空按钮
     */
    private void searchSuggestion(String text) {
        // Apart from the list guard, this only toggles the clear button: visible for any non-empty
        // text, invisible for empty text. Null text returns early.
        if (collectionGoodList == null) {
            collectionGoodList = new ArrayList<>();
        }
        if (text == null) {
            return;
        }
        if (text.length() > 0) {
            UiUtil.visible(searchClean);
        } else {
            UiUtil.invisible(searchClean);
        }
    }

    /**
     * 搜索商品
     */
    private boolean toSearch(String text) {
        // Empty text shows a toast and returns true. Otherwise the keyboard is hidden and the
        // query is kept in searchData, so later load-more pages reuse it. Page 1 is then refetched
        // and false is returned.
        if(ProductUtil.isNull(text)){
            UiUtil.toast(getContext(), "搜索内容不能为空");
        }else{
            AppUtil.hideSoftKeyBoard(getActivity());
            searchData = text;
            getData(1);
            return false;
        }
        return true;
    }

    /**
     * 刷新列表
     */
    private void updateRecyclerView(){
        // Built lazily on the first non-empty result. The adapter receives the same
        // collectionGoodList instance, so later clear and addAll calls only need a notify.
        if(collectionGoodAdapter == null){
            collectionGoodAdapter = new SearchCollectionGoodAdapter(getActivity(), collectionGoodList);
            showCollectionGoodList.setAdapter(collectionGoodAdapter);
            showCollectionGoodList.setLayoutManager(new LinearLayoutManager(getContext()));
            showCollectionGoodList.setHasFixedSize(true);
            collectionGoodAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View childView, int position) {
                    // Positions outside the current list are ignored.
                    if(position < 0 || position >= collectionGoodList.size()){
                        return;
                    }
                    WTBGoodBean collectionGood = collectionGoodList.get(position);
                    // The good is sent as the event object to SendWantToBuyFragment under the
                    // SEND_WANT_TO_BUY_ADD_COLLECTION_GOOD key. The screen closes only after a
                    // non-null item was sent.
                    if(collectionGood != null){
                        //通知求购界面添加商品
                        EventBusManager.getInstance().post(new MainThreadBean(SendWantToBuyFragment.class, "SEND_WANT_TO_BUY_ADD_COLLECTION_GOOD").setObject(collectionGood));
                        //关闭搜索界面
                        fragBack(null);
                    }
                }
            });
        }else{
            collectionGoodAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 从某页开始获取
     */
    private void getData(int page) {
        // No request is sent for pages below 1, or for later pages while one is in flight. A new
        // search (page 1) replaces any pending request.
        if(page <= 0 || (isHttp && page != 1)){
            closeLoadLayout();
            return;
        }
        // 如果请求正在连接
        if(searchCall != null && searchCall.isExecuted()){
            // The previous call is cancelled before searchCall is overwritten by the new request.
            searchCall.cancel();
        }
        final FragmentActivity activity = getActivity();
        // The anonymous callback captures page, so each response knows which page it answers.
        // setShowLoading(false) turns off HttpHelper's loading indicator for these calls.
        searchCall = HttpUtil.searchProductGood(activity, searchData, page, latLng, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {

            @Override
            public void start() {
                super.start();
                // Marks a request as in flight, so getData skips load-more pages until end()
                // clears the flag.
                isHttp = true;
            }

            @Override
            public void end() {
                // Resets the in-flight flag and stops the swipe layout's loading animations.
                super.end();
                isHttp = false;
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response, JSONObject json, String data) {
                super.success(call, response, json, data);
                Log.i("TAG", "success: ");
                //返回的数据对象
                JSONObject data2 = json.getJSONObject("data");
                // With no data object, the method returns before nowPage or the load-more switch
                // change, so the next load-more asks for the same page again.
                if(ProductUtil.isNull(data2)){
                    return;
                }
                //当为第一页的时候使用全新数据
                if(page == 1){
                    // Page 1 replaces the results: the list is cleared and the adapter notified
                    // before any new goods are added.
                    collectionGoodList.clear();
                    if(collectionGoodAdapter != null){
                        collectionGoodAdapter.notifyDataSetChanged();
                    }
                }
                //添加前最后一项的下标
                int goodIndex = collectionGoodList.size() - 1;
                // goodIndex is the last index before appending, clamped to 0. Example: with 10
                // goods shown and 5 arriving, goodIndex is 9 and notifyItemRangeInserted(10, 5)
                // covers positions 10 to 14.
                if(goodIndex < 0){
                    goodIndex = 0;
                }
                //商品解析获得
                List<WTBGoodBean> collectionGoods = JSON.parseArray(data2.getString("list"), WTBGoodBean.class);
                // An empty page leaves the list as it was and shows a message instead of adding
                // rows.
                if(ProductUtil.isNull(collectionGoods)){
                    // nowPage is set to the requested page first, so the message matches it.
                    nowPage = page;
                    nollNewData();
                }else{
                    collectionGoodList.addAll(collectionGoods);
                }
                //当商品不为空的时候显示
                if(!ProductUtil.isNull(collectionGoodList)){
                    // Chooses between creating the adapter, a full refresh for page 1, or a ranged
                    // insert for later pages. An emptied list on page 1 was already reflected by
                    // the notify after clearing.
                    if(collectionGoodAdapter == null){
                        updateRecyclerView();
                    }else if(page == 1){
                        collectionGoodAdapter.notifyDataSetChanged();
                    }else{
                        collectionGoodAdapter.notifyItemRangeInserted(goodIndex + 1, collectionGoods == null ? 0 : collectionGoods.size());
                    }
                }
                nowPage = page;
                closeLoadLayout();
                // Load-more stays available only while the server reports hasNextPage. fastjson's
                // getBooleanValue yields false when the key is absent.
                swipeToLoadLayout.setLoadMoreEnabled(data2.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject json, String data, int code, String msg) {
                super.operationFail(call, response, json, data, code, msg);
                // All three failure paths only show the same alert. nowPage is untouched, so the
                // failed page is requested again on the next load-more.
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int code) {
                super.fail(call, response, code);
                httpError();
            }

            @Override
            public void error(Call call, Throwable error) {
                super.error(call, error);
                httpError();
            }
        });
    }

    private void closeLoadLayout(){
        // Called from getData's early return as well as from the callbacks, so a skipped load-more
        // also stops the spinner.
        swipeToLoadLayout.stopAll();
    }

    /**
     * 没有任何数据
     */
    private void nollNewData() {
        // For later pages the message appears only while the swipe layout is still loading more;
        // otherwise an empty later page shows nothing.
        if(nowPage == 1){
            UiUtil.alert(getContext(), "未搜索到商品");
        }else if(swipeToLoadLayout.isLoadingMore()){
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    /**
     * 搜索商品错误
     */
    private void httpError(){
        UiUtil.alert(getContext(), "搜索商品失败");
    }
}
