/*
 * Shows one store's goods in a two-column grid with paged loading. onLoad binds the views, shows
 * the loading placeholder and requests page 1, and each swipe-up load-more asks for page nowPage +
 * 1. getData drops a request when the page or store id is invalid or another request is pending.
 * Its callback replaces or extends goodsList, shows either the grid or a placeholder, and turns
 * load-more on or off from the server's hasNextPage flag. The placeholder view is created lazily
 * inside parentLayout, and tapping it restarts loading from page 1.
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
import android.view.ViewGroup;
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

public class ShopInfoGoodSalesFragment extends BaseFragment {
    @BindView(R.id.shop_info_good_sales_frag_good_list) public RecyclerView showGoodsList;// 显示商品列表的view
    @BindView(R.id.shop_info_good_sales_frag_parent_layout) public FrameLayout parentLayout;
    @BindView(R.id.shop_info_good_sales_frag_swipe_to_load_layout)public SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Null until createNullLayout first finds or inflates the placeholder; show() compares views
     * against this field, so it must be set before the placeholder can be made visible.
     */
    public View showNullLayout; 

    /**
     * Last page that loaded successfully; it is only advanced in success, so a failed page is
     * asked for again by the next load-more.
     */
    private int nowPage = 1;// 从第几页开始取, 默认为1
    /**
     * -1 means no store; getData refuses any negative id, so an instance built from a null intent
     * or one without a "storeId" extra never sends a request.
     */
    private long storeId = -1;
    /**
     * Set in the callback's start and cleared in end; while it is true, getData returns at once,
     * so a load-more gesture made during a pending request is dropped.
     */
    private boolean isHttp = false; // 是否正在获取网络数据, false->不是

    private ShopInfoGoodListAdapter goodListAdapter = null; // adapter对象
    private ShopInfoFragment shopInfoFragment = null;

    /**
     * The list handed to the adapter; success changes it in place with clear and addAll and then
     * notifies the adapter instead of assigning a new list.
     */
    private List<GoodInfoBean> goodsList = new ArrayList<>(); // 显示的商品列表

    /**
     * @return long storeId
     */

    public long getStoreId(){
        return this.storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns this so it can be chained; it has to be called before onLoad, because onLoad only
     * registers the scroll view when shopInfoFragment is non-null.
     */
    public ShopInfoGoodSalesFragment setShopInfoFragment(ShopInfoFragment fragment) {
        this.shopInfoFragment = fragment;
        return this;
    }

    /**
     * 构建函数
     * @param storeId -> long
     */

    public static ShopInfoGoodSalesFragment newInstance(long storeId) {
        ShopInfoGoodSalesFragment fragment = new ShopInfoGoodSalesFragment();
        fragment.setStoreId(storeId);
        return fragment;
    }

    /**
     * 构建函数
     * @param intent -> 传递参数
     */
    public static ShopInfoGoodSalesFragment newInstance(Intent intent) {
        // Copies every intent extra into the arguments and reads "storeId"; with a null intent
        // storeId stays -1, so the loading placeholder shown by onLoad stays up.
        ShopInfoGoodSalesFragment fragment = new ShopInfoGoodSalesFragment();
        if(intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
            fragment.setStoreId(intent.getLongExtra("storeId", -1));
        }
        return fragment;
    }

    @Override
    public void onFinish() {
        // Removes the scroll registration that onLoad adds to the main activity.
        super.onFinish();
        if(canUserUtil())
            mainActivityUtil.removeListScrollView(swipeToLoadLayout);
    }
    /**
     *  初始化view
     */
    @Override
    public View onLoad(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shop_info_good_sales, null);
        ButterKnife.bind(this, view);

        // 对adapternview绑定滑动事件
        if(canUserUtil() && this.shopInfoFragment != null)
            mainActivityUtil.addListScrollView(swipeToLoadLayout, this.shopInfoFragment);

        // Asks for the page after the last loaded one; the guards in getData stop the spinner when
        // the request cannot be sent.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(nowPage + 1);
            }
        });

        // 加载数据等待
        showNullLoading();

        // 开始获取网络数据
        getData(1);

        // The loading placeholder is shown before the first request, so the empty grid stays
        // hidden until data or an error arrives.
        return view;
    }

    /**
     *  刷新recycler view
     */

    private void updateRecyclerView() {

        // The first call creates the adapter over goodsList and attaches a grid of two columns and
        // both click listeners; later calls only notify the adapter.
        if(goodListAdapter == null) {
            goodListAdapter = new ShopInfoGoodListAdapter(getActivity(), goodsList);
            showGoodsList.setAdapter(goodListAdapter);
            showGoodsList.setLayoutManager(new GridLayoutManager(getContext(), 2));

            // 设置点击监听
            goodListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Positions outside goodsList are ignored; for example, position 5 with five
                    // items returns without opening anything.
                    if(position <0 || position >= goodsList.size()) {
                        return;
                    }

                    GoodInfoBean goodInfoBean = goodsList.get(position);
                    if(goodInfoBean != null) {
                        // 跳转
                        if(canUserUtil()) {
                            mainActivityUtil.switchFragment(GoodInfoFragment.newInstance(goodInfoBean.getProductId()));
                        }
                    }
                }
            });

            // 点击收藏
            goodListAdapter.setOnClickCollectionListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(position < 0 || position >= goodsList.size()) {
                        return;
                    }
                    GoodInfoBean aGoodInfoBean = goodsList.get(position);
                    // Sends the collection request for the tapped product's id; the list and the
                    // grid are not changed here.
                    if(aGoodInfoBean != null)
                        BackgroundHttpUtil.collowGood(aGoodInfoBean.getProductId());
                }
            });

        }else {
            goodListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示提示框
     * @param text -> 文字提示
     */

    private void showNullLayout(String text) {
        // Default placeholder: 90 dp image top margin, 14 dp text top margin, image size 77 by 56,
        // using the app_good_null drawable.
        showNullLayout(text, 90, 14, 77, 56, R.drawable.app_good_null);
    }

    private void showNullLayout(String text, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageRes) {
        // show() runs first because it creates the placeholder that showNullText then looks its
        // child views up in.
        show(showNullLayout);
        showNullText(text, imageMarginTop, textMarginTop, imageWidth, imageHeight, imageRes);
    }

    /**
     * Makes at most one of the placeholder and the swipe layout visible; any other argument hides
     * both.
     */
    private void show(View newView) {

        if(newView == showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        }else {
            UiUtil.gone(showNullLayout);
        }

        if(newView == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        }else {
            UiUtil.gone(swipeToLoadLayout);
        }

    }

    /**
     * 创建空白页面数据
     */

    private void createNullLayout() {

        // The placeholder is built only once, and not at all before parentLayout is bound.
        if (showNullLayout != null || parentLayout == null) {
            return;
        }
        int layoutRes = getNullLayoutRes();
        if (layoutRes == -1) {
            return;
        }

        // A child that already carries the placeholder id is reused instead of inflating a second
        // copy.
        View newView = parentLayout.findViewById(R.id.fragment_null_layout);
        if(newView == null) {
            newView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            newView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            newView.setId(R.id.fragment_null_layout);
            // Added at index 0, so the FrameLayout draws it beneath the other children; the swipe
            // layout is hidden whenever it is shown.
            parentLayout.addView(newView, 0);
        }
        showNullLayout = newView;
        initNullView(showNullLayout);
    }

    /**
     * 显示文字
     * @param text -> 显示文字
     * @param imageMarginTop -> image margin top
     * @param textMarginTop -> text
     * @param imageWidth -> image width
     * @param imageHeight -> image height
     * @param imageRes -> 图片
     */

    private void showNullText(final String text, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageRes) {
        // When createNullLayout returned early, there is nothing to fill and no message appears.
        if(showNullLayout != null) {
            TextView textView = (TextView)showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView image = (ImageView)showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(), image, imageWidth, imageHeight, imageRes);

            // Both margins arrive in dp and are converted to pixels here.
            UiUtil.setMarginTop(image, ProductUtil.dpToPxInt(getContext(), imageMarginTop));
            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), textMarginTop));

            textView.setText(text);
        }
    }

    /**
     * 初始化empty layout
     */

    private void initNullView(View aView) {
        if(aView == null) {
            return;
        }
        // Tapping the placeholder, whether it shows an empty list or an error, reloads from page
        // 1.
        aView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载数据等待
                showNullLoading();

                // 开始获取网络数据
                getData(1);
            }
        });

        ImageView image = (ImageView)aView.findViewById(R.id.fragment_null_layout_image);
        TextView textView = (TextView)aView.findViewById(R.id.fragment_null_layout_text);

        // Default image set once at creation; showNullText replaces it right after with the sizes
        // the caller passed.
        UiUtil.showNullLayoutImage(getContext(), image, 84, 57, R.drawable.main_layout_frag_null_data);
        textView.setText("");
    }

    private void nollNewData() {
        // Warns only when the empty page came from a load-more gesture, not from the first load.
        if(this.swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    private void httpError() {
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    private void showNullData() {
        showNullLayout("这里暂无商品喔~");
    }

    private void showNullLoading() {
        showNullLayout("加载店铺商品中...");
    }

    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    // 获取listview的数据
    private void getData(final int toPage) {

        // closeLoadLayout stops any spinner a load-more gesture started, so a refused request does
        // not leave it running.
        if(toPage <= 0 || storeId < 0 || isHttp) {
            closeLoadLayout();
            return;
        }

        final FragmentActivity self = getActivity();
        HttpUtil.getStoreSalesGoodList(self, storeId, toPage, new OnHttpCallBack(new HttpHelper(self)){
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
            public void success(Call call, Response response, JSONObject responseObject, String successResult) {
                super.success(call, response, responseObject, successResult);

                // 返回的数据
                JSONObject result = responseObject.getJSONObject("data");
                // A response without a "data" object is treated like a failed request and shows
                // the error placeholder; nowPage does not change.
                if(ProductUtil.isNull(result)) {
                    httpError();
                    return;
                }

                // 清空原有数据
                if(toPage == 1) {
                    // Page 1 replaces the list, as on first load or on a retry from the
                    // placeholder.
                    goodsList.clear();
                }

                // Index of the last old item, never below 0; with 20 old items, firstIndex is 19,
                // and 10 new items are reported as inserted starting at 20 with a count of 10.
                int firstIndex = goodsList.size() - 1;
                if(firstIndex < 0) {
                    firstIndex = 0;
                }

                // 获取的最新数据
                List<GoodInfoBean> result2 = JSON.parseArray(result.getString("list"), GoodInfoBean.class);
                // An empty or missing "list" leaves goodsList as it was and only warns during
                // load-more.
                if(ProductUtil.isNull(result2)) {
                    nollNewData();
                }else {
                    goodsList.addAll(result2);
                }

                // 开始显示数据
                if(ProductUtil.isNull(goodsList)) {
                    // The whole merged list is checked, so one empty later page does not hide
                    // goods that are already loaded.
                    showNullData();
                }else {
                    show(swipeToLoadLayout);
                    if(goodListAdapter == null) {
                        updateRecyclerView();
                    }else {
                        goodListAdapter.notifyDataSetChanged();
                        if(toPage == 1) {
                            goodListAdapter.notifyDataSetChanged();
                        }else if(!ProductUtil.isNull(result2)) {
                            goodListAdapter.notifyItemRangeInserted(firstIndex + 1, result2.size());
                        }
                    }
                }

                // Recorded only after the data has been merged, so the next load-more asks for
                // toPage + 1.
                nowPage = toPage;
                closeLoadLayout();

                // fastjson returns false for a missing key, which turns load-more off.
                boolean hasNextPage = result.getBooleanValue("hasNextPage");
                swipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject responseObject, String result, int failCode, String failParam) {
                super.operationFail(call, response, responseObject, result, failCode, failParam);
                // All three failure paths show the error placeholder in place of the grid, even
                // when earlier pages have loaded; tapping it restarts from page 1.
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int responseCode) {
                super.fail(call, response, responseCode);
                httpError();
            }

            @Override
            public void error(Call call, Throwable throwable) {
                super.error(call, throwable);
                httpError();
            }
        });
    }

    /**
     * createNullLayout treats -1 as "no placeholder"; this fragment always gives its fixed layout.
     */
    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }
}
