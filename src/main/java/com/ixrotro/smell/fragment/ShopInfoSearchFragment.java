/*
 * Searches the goods of a single store and shows the results in a two-column grid that loads more
 * pages on pull. Typing toggles the clear button and falls back to the default recommendation
 * area. Submitting a term, or tapping a recommended word, goes through toSearch and httpSearch,
 * which reset to the "all" tab. Every tab click and load-more ends in getData, whose callbacks
 * fill the shared goodsList and switch between the list and a lazily built blank/loading/error
 * layout. A request counter lets only the newest response touch that state.
 */
package com.ixrotro.smell.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.GoodInfoBean;
import com.ixrotro.smell.ui.DragFlowLayout;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.SearchSuggestionAdapter;
import com.ixrotro.smell.ui.adapter.ShopInfoGoodListAdapter;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.BackgroundHttpUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A storeId of -1 is the "no store" value: onLoad backs out immediately when it is negative, and
 * getData refuses to send a request.
 */
public class ShopInfoSearchFragment extends ShowFragment {
    //搜索
    @BindView(R.id.shop_info_search_frag_edit)
    public EditText searchEdit;//输入框
    @BindView(R.id.shop_info_search_frag_clean)
    public ImageView searchClean;//清空按钮
    @BindView(R.id.shop_info_search_frag_search_layout)
    public View searchLayout;//搜索布局
    //搜索相关推荐
    @BindView(R.id.shop_info_search_frag_recommend_layout)
    public LinearLayout recommendLayout;//推荐布局
    @BindView(R.id.shop_info_search_frag_suggestion_list)
    public RecyclerView suggestionViewList;//相关提示
    @BindView(R.id.shop_info_search_frag_recommend)
    public DragFlowLayout recommend;//推荐词

    @BindView(R.id.shop_info_search_frag_swipe_show_layout)
    public FrameLayout swipeShowLayout;//显示内容
    /**
     * Not bound by ButterKnife; createNullLayout fills it in on first use, so it is null until a
     * blank, loading or error state has been shown.
     */
    public View showNullLayout;//空白提示布局

    @BindView(R.id.shop_info_search_frag_good_list)
    public RecyclerView showGoodsList;//商品列表

    @BindView(R.id.shop_info_search_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.shop_info_search_frag_def_recommend_layout)
    public ViewGroup defRecommendLayout;

    @BindView(R.id.shop_info_search_frag_swipe_parent_layout)
    public FrameLayout swipeParentLayout;

    //商品排序
    @BindView(R.id.shop_info_search_frag_top_tab_all)
    public TextView tabAll;

    @BindView(R.id.shop_info_search_frag_top_tab_sales)
    public TextView tabSales;

    @BindView(R.id.shop_info_search_frag_top_tab_price)
    public TextView tabPrice;

    @BindView(R.id.shop_info_search_frag_top_tab_price_arrow_top)
    public ImageView tabPriceArrowTop;

    @BindView(R.id.shop_info_search_frag_top_tab_price_arrow_bottom)
    public ImageView tabPriceArrowBottom;


    @BindView(R.id.shop_info_search_frag_back_image)
    public View backImage;


    /**
     * Set only through the factory methods or setStoreId before the fragment loads, because onLoad
     * checks it once to decide whether to build the page at all.
     */
    private long storeId = -1;
    //搜索相关推荐词
    private List<String> suggestionList = new ArrayList<>();

    private List<String> recommendList = new ArrayList<>();

    private SearchSuggestionAdapter suggestionAdapter = null;
    /**
     * The term sent to the server; tab clicks, load-more and blank-layout retries all reuse it, so
     * it changes only when a new search is submitted.
     */
    private String search = "";
    /**
     * Page number of the last successful response; load-more asks for nowPage + 1.
     */
    private int nowPage = 1;
    /**
     * True while a request is running; getData uses it to drop load-more calls but still lets
     * page-1 requests through.
     */
    private boolean isHttp = false;
    /**
     * Incremented by every request that passes getData's guard; callbacks compare their captured
     * number to it so responses from older requests are ignored.
     */
    private int requestSeq = 0;
    private ShopInfoGoodListAdapter goodListAdapter = null;
    private List<GoodInfoBean> goodsList = new ArrayList<>();

    /**
     * Index of the selected sort tab (0 all, 1 sales, 2 price), or -1 before any tab is chosen;
     * the request sends it as lastPos + 1, so 1, 2 or 3.
     */
    private int lastPos = -1;
    /**
     * Price order state: 0 after the all or sales tab, otherwise flipped between 1 and 2 by each
     * price-tab click.
     */
    private int priceType = 1;

    public static ShopInfoSearchFragment newInstance(long storeId) {
        ShopInfoSearchFragment fragment = new ShopInfoSearchFragment();
        fragment.setStoreId(storeId);

        return fragment;
    }

    /**
     * Copies all intent extras into the fragment arguments and reads "storeId" with -1 as the
     * default, so a null intent or a missing extra leaves the fragment in the no-store state.
     */
    public static ShopInfoSearchFragment newInstance(Intent intent) {
        ShopInfoSearchFragment fragment = new ShopInfoSearchFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
            fragment.setStoreId(intent.getLongExtra("storeId", -1));
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard that onLoad opened, and unregisters the fragment from the activity
        // helper it was added to as a scroll-view fragment.
        ProductUtil.hideSoftKeyBoard(getActivity());
        if (canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle bundle) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shop_info_search, null);
        ButterKnife.bind(this, view);

        // Without a valid store there is nothing to search, so the fragment backs out but still
        // returns the inflated view to its caller.
        if (storeId < 0) {
            back();
            return view;
        }

        init();
        // The keyboard is opened only after the first global layout, once the edit field is
        // attached and measured; the listener removes itself so this happens only once.
        searchEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除当前
                searchEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppUtil.showSoftKeyBoard(searchEdit);
            }
        });

        // 当上推到一定程度，手指释放的时候回调
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载下一页
                getData(nowPage + 1);
            }
        });


        return view;

    }

    @OnClick(R.id.shop_info_search_frag_back_image)
    public void fragBack() {
        back();
    }


    @OnClick(R.id.shop_info_search_frag_top_tab_all)
    public void clickTabAll() {
        // The all and sales tabs reset priceType to 0, which makes updatePos show both price
        // arrows as unselected.
        priceType = 0;
        updatePos(0);
        httpTabSearch();
    }


    @OnClick(R.id.shop_info_search_frag_top_tab_sales)
    public void clickTabSales() {
        priceType = 0;
        updatePos(1);
        //更新搜索
        httpTabSearch();
    }

    @OnClick(R.id.shop_info_search_frag_top_tab_price)
    public void clickTabPrice() {
        // Toggles between 1 and 2. Coming from another tab (priceType 0) the first click gives 1;
        // a second click on the price tab gives 2, a third 1 again.
        priceType = priceType == 1 ? 2 : 1;
        // updatePos is called even when the price tab is already selected, because it redraws the
        // arrows before its early return for an unchanged tab.
        updatePos(2);
        httpTabSearch();
    }

    @OnEditorAction(R.id.shop_info_search_frag_edit)
    public boolean searchEditOnEditorAction(TextView view, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //执行搜索

            if (searchEdit == null || searchEdit.getText() == null) {
                return false;
            }

            // toSearch returns true only for an empty term, so that case consumes the search
            // action; a real search returns false.
            return toSearch(searchEdit.getText().toString());

        }
        return false;
    }

    /**
     * Runs on every text change, including the setText("") done by the clear button, which is how
     * clearing returns the page to the default recommendations.
     */
    @OnTextChanged(R.id.shop_info_search_frag_edit)
    public void editOnTextChanged(CharSequence s, int start, int before, int count) {
        //更新搜索提示
        searchSuggestion(s.toString());

    }

    /**
     * 取消搜索，返回
     *
     * @param view
     */
    @OnClick(R.id.shop_info_search_frag_search_cancle)
    public void searchCancle(View view) {
        back();
    }


    /**
     * 清除
     *
     * @param view
     */
    @OnClick(R.id.shop_info_search_frag_clean)
    public void searchClean(View view) {

        if (searchEdit != null) {
            searchEdit.setText("");
        }

    }


    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    /**
     * Resets the recommendation words and shows the default recommendation area as the first
     * screen.
     */
    private void init() {
        if (recommendList == null) {
            recommendList = new ArrayList<>();
        }
        recommendList.clear();

        showView(defRecommendLayout);
    }


    /**
     * Valid positions are 0 to 2; anything else is ignored. The price arrows are redrawn on every
     * call, but tab colors and typefaces are redrawn only when the position actually changes.
     */
    private void updatePos(int pos) {

        if (pos < 0 || pos >= 3) {
            return;
        }

        Context context = getContext();

        //更新右边图标
        if (priceType == 1) {
            GlideUtil.show(context, tabPriceArrowTop, R.drawable.shop_info_good_frag_price_arrow_top_select);
            GlideUtil.show(context, tabPriceArrowBottom, R.drawable.shop_info_good_frag_price_arrow_bottom_unselect);
        } else if (priceType == 2) {
            GlideUtil.show(context, tabPriceArrowTop, R.drawable.shop_info_good_frag_price_arrow_top_unselect);
            GlideUtil.show(context, tabPriceArrowBottom, R.drawable.shop_info_good_frag_price_arrow_bottom_select);
        } else {
            GlideUtil.show(context, tabPriceArrowTop, R.drawable.shop_info_good_frag_price_arrow_top_unselect);
            GlideUtil.show(context, tabPriceArrowBottom, R.drawable.shop_info_good_frag_price_arrow_bottom_unselect);
        }


        if (lastPos == pos) {
            return;
        } else {
            lastPos = pos;
        }

        // All three tabs are first set to normal color and weight, then the switch marks only the
        // chosen one bold with the title color.
        tabAll.setTextColor(ContextCompat.getColor(context, R.color.text_color));

        tabSales.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        tabPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color));

        tabAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabSales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        switch (pos) {
            case 0:
                tabAll.setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
                tabAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:

                tabSales.setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
                tabSales.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:

                tabPrice.setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
                tabPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            default:
        }

    }

    /**
     * 更新推荐数据
     */
    private void updateRecommendList() {

        // The flow layout is filled from recommendList and its click listener searches the tapped
        // word; with an empty list the whole recommendation block is hidden.
        if (recommendList.size() > 0) {
            UiUtil.visible(recommendLayout);
            recommend.addViewList(recommendList);
            //添加点击事件
            recommend.setOnItemClickListener(new DragFlowLayout.OnItemClickListener() {
                @Override
                public void itemClick(View childView, int pos) {
                    // The list is read again at click time, so a position past its current end is
                    // ignored rather than indexed.
                    if (recommendList == null || recommendList.size() <= 0) {
                        return;
                    }
                    if (pos < 0 || pos >= recommendList.size()) {
                        return;
                    }

                    toSearch(recommendList.get(pos));
                }

            });

        } else {
            UiUtil.gone(recommendLayout);
        }
    }


    private void searchSuggestion(String search) {
        if (suggestionList == null) {
            suggestionList = new ArrayList<>();
        }

        if (search == null) {
            return;
        }

        // The clear button is made invisible rather than gone, so it keeps its space and the edit
        // field does not shift when it appears.
        if (search.length() > 0) {
            UiUtil.visible(searchClean);
        } else {
            UiUtil.invisible(searchClean);
            showView(defRecommendLayout);
        }
    }

    /**
     * 显示当前view
     */
    private void showView(View view) {
        // Showing the results area also shows the back image and moves the search bar's left
        // margin to leave room for it; every other choice hides the image and restores the normal
        // margin.
        if (view == swipeParentLayout) {
            UiUtil.visible(swipeParentLayout);
            UiUtil.visible(backImage);
            UiUtil.setMarginLeft(searchLayout, getResources().getDimensionPixelSize(R.dimen.shop_info_search_frag_search_icon_margin_left));
        } else {
            UiUtil.gone(swipeParentLayout);
            UiUtil.gone(backImage);
            UiUtil.setMarginLeft(searchLayout, getResources().getDimensionPixelSize(R.dimen.main_search_layout_margin));
        }

        if (view == suggestionViewList) {
            UiUtil.visible(suggestionViewList);
        } else {
            UiUtil.gone(suggestionViewList);
        }

        if (view == defRecommendLayout) {
            UiUtil.visible(defRecommendLayout);
        } else {
            UiUtil.gone(defRecommendLayout);
        }

    }

    /**
     * Returns true when the term is empty (after a toast) and false once a search has been
     * started; the editor action handler passes this value on.
     */
    private boolean toSearch(String search) {
        if (ProductUtil.isNull(search)) {
            UiUtil.toast(getContext(), "搜索内容不能为空");
            return true;
        }
        AppUtil.hideSoftKeyBoard(getActivity());
        httpSearch(search);

        return false;
    }

    /**
     * Switches to the results area, stores the term, and then goes through clickTabAll, so every
     * new search starts on the all tab with priceType 0 and a page-1 request.
     */
    private void httpSearch(String search) {
        if (ProductUtil.isNull(search)) {
            return;
        }

        showView(swipeParentLayout);

        this.search = search;

        clickTabAll();
    }

    /**
     * The loading text is shown in the blank layout first, which also hides the previous result
     * list until the new page-1 response arrives.
     */
    private void httpTabSearch() {
        //更新搜索
        showNullLoading();
        getData(1);
    }


    /**
     * The adapter wraps goodsList itself, so later additions and clears to that list appear after
     * a notify call; on the first call the adapter and the two-column grid are created instead of
     * notified.
     */
    private void updateRecyclerView() {
        if (goodListAdapter == null) {
            goodListAdapter = new ShopInfoGoodListAdapter(getActivity(), goodsList);
            showGoodsList.setAdapter(goodListAdapter);
            showGoodsList.setLayoutManager(new GridLayoutManager(getContext(), 2));

            //点击事件
            goodListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Positions are checked against goodsList, since a click can arrive after the
                    // list has been cleared or reloaded.
                    if (position < 0 || position >= goodsList.size()) {
                        return;
                    }

                    GoodInfoBean goodInfoBean = goodsList.get(position);

                    if (goodInfoBean == null) {
                        return;
                    }


                    //跳转商品详情
                    if (canUserUtil()) {
                        mainActivityUtil.switchFragment(
                                GoodInfoFragment.newInstance(goodInfoBean.getProductId())
                        );
                    }
                }
            });

            //收藏
            goodListAdapter.setOnClickCollectionListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position < 0 || position >= goodsList.size()) {
                        return;
                    }

                    GoodInfoBean goodInfoBean = goodsList.get(position);

                    if (goodInfoBean == null) {
                        return;
                    }

                    // Sends the collect request for this product through the background helper;
                    // the list is not changed here.
                    BackgroundHttpUtil.collowGood(goodInfoBean.getProductId());
                }
            });

        } else {
            goodListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 显示空白提示
     */
    private void showNullLayout(String text) {
        // Default spacing for the empty and loading states: 90 dp above the image and 14 dp above
        // the text, with image size 77 by 56 passed to the image helper.
        showNullLayout(text, 90, 14, 77, 56, R.drawable.app_good_null);
    }

    /**
     * 显示空白提示
     */
    private void showNullLayout(String text, int mapTop, int mapTextTop, int width, int height, int img) {
        showData(showNullLayout);
        //更新空白提示内容
        showNullText(text, mapTop, mapTextTop, width, height, img);
    }

    /**
     * 显示数据布局
     */
    private void showData(View view) {
        if (view == showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }

        if (view == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
            if (canUserUtil()) {
                mainActivityUtil.addListScrollView(showGoodsList, this);

            }
        } else {
            UiUtil.gone(swipeToLoadLayout);
            if (canUserUtil()) {

                mainActivityUtil.removeListScrollView(showGoodsList);
            }
        }
    }

    /**
     * 创建空白布局
     */
    private void createNullLayout() {
        // Builds the blank layout once. An existing child with the fragment_null_layout id is
        // reused; otherwise the layout is inflated to fill the frame and added at index 0, behind
        // the other children.
        if (showNullLayout == null && swipeShowLayout != null) {
            int nullLayoutRes = getNullLayoutRes();

            if (nullLayoutRes != -1) {
                View view = swipeShowLayout.findViewById(R.id.fragment_null_layout);

                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(nullLayoutRes, null);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params);
                    view.setId(R.id.fragment_null_layout);
                    swipeShowLayout.addView(view, 0);
                }

                showNullLayout = view;
                initNullView(showNullLayout);
            }

        }
    }


    /**
     * 更改空白布局text值
     *
     * @param text 文字
     */
    private void showNullText(String text, int mapTop, int mapTextTop, int width, int height, int img) {
        // mapTop and mapTextTop are converted from dp to pixels before being applied as top
        // margins, e.g. 56 dp and 12 dp for the error state.
        if (showNullLayout != null) {

            TextView textView = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);

            UiUtil.showNullLayoutImage(getContext(), imageView, width, height, img);

            UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), mapTop));
            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), mapTextTop));
            textView.setText(text);
        }
    }

    /**
     * 初始化空白布局
     */
    private void initNullView(View mView) {
        if (mView == null) {
            return;
        }
        // Tapping the blank layout retries from page 1 with the current term and tab, which is how
        // a failed or empty search can be reloaded.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启刷新
                showNullLoading();
                getData(1);
            }
        });

        ImageView imageView = (ImageView) mView.findViewById(R.id.fragment_null_layout_image);
        TextView textView = (TextView) mView.findViewById(R.id.fragment_null_layout_text);

        // Sets a default image and empty text; showNullText replaces both right after, when the
        // layout is first shown.
        UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);

        textView.setText("");

    }

    private void nollNewData() {
        // The "no more data" notice appears only during a pull-to-load; an empty first page
        // instead leads to the empty-data layout.
        if (swipeToLoadLayout.isLoadingMore()) {
            //没有更多数据
            UiUtil.alert(getContext(), "没有更多数据了...");
        }

    }

    /**
     * 显示加载失败view
     */
    private void httpError() {
        // The error state uses its own image and spacing: 56 dp above the image, 12 dp above the
        // text, image size 150 by 117.
        showNullLayout("啊哦~搜索失败了", 56, 12,
                150, 117, R.drawable.main_layout_frag_http_error);
    }

    /**
     * 显示空数据
     */
    private void showNullData() {
        showNullLayout("暂无商品喔~");
    }

    /**
     * 显示加载中
     */
    private void showNullLoading() {
        showNullLayout("搜索店铺商品中...");
    }

    /**
     * 关闭swipeToLoadLayout下拉
     */
    private void closeLoadLayout() {
        // Stops any refresh or load-more animation; called on refused requests, at the end of
        // every current request and after a successful response.
        swipeToLoadLayout.stopAll();

    }

    /**
     * 按页获取店铺搜索商品
     */
    private void getData(final int pageNum) {

        // Runs before a request starts. isHttp drops a load-more call while one is in flight, and an
        // empty search or negative storeId is refused. The load layout is still closed so a pull
        // gesture does not stay spinning.
        if (pageNum <= 0 || storeId < 0
                || ProductUtil.isNull(search) || (isHttp && pageNum != 1)) {
            closeLoadLayout();
            return;
        }
        // The request number is captured before sending, so a tab click that starts a newer
        // request makes every callback of this one return early.
        final int requestNo = ++requestSeq;

        // The price order is sent only for the price tab; the all and sales tabs always send 2
        // here, whatever priceType holds.
        int tempPriceType = lastPos == 2 ?
                priceType : 2;

        final FragmentActivity activity = getActivity();

        HttpUtil.searchStoreGoodList(activity,
                storeId,
                pageNum,
                search,
                lastPos + 1,
                tempPriceType,
                new OnHttpCallBack(new HttpHelper(activity)) {

                    @Override
                    public void start() {
                        super.start();
                        // Set for every request, including stale ones; only end() of the newest
                        // request clears it.
                        isHttp = true;
                    }

                    @Override
                    public void end() {
                        super.end();
                        if (requestNo != requestSeq) {
                            return;
                        }
                        isHttp = false;
                        //关闭刷新
                        closeLoadLayout();
                    }

                    @Override
                    public void success(Call call, Response response, JSONObject jsonObject, String msg) {
                        super.success(call, response, jsonObject, msg);
                        if (requestNo != requestSeq) {
                            return;
                        }
                        // A response without a "data" object is treated like a failed search and
                        // shows the error layout.
                        JSONObject dataObj = jsonObject.getJSONObject("data");

                        if (ProductUtil.isNull(dataObj)) {
                            httpError();
                            return;
                        }
                        // Page 1 replaces the list; later pages append to it.
                        if (pageNum == 1) {
                            goodsList.clear();
                        }

                        // Index of the last item before appending. With 20 items already loaded,
                        // start is 19 and the new items are announced from position 20; the clamp
                        // keeps start at 0 for an empty list.
                        int start = goodsList.size() - 1;
                        if (start < 0) {
                            start = 0;
                        }
                        List<GoodInfoBean> moreGoodsList = JSON.parseArray(
                                dataObj.getString("list"),
                                GoodInfoBean.class
                        );
                        // An empty or missing "list" adds nothing; during a pull it shows the "no
                        // more data" notice.
                        if (ProductUtil.isNull(moreGoodsList)) {
                            nollNewData();
                        } else {
                            goodsList.addAll(moreGoodsList);
                        }


                        // Checks the whole accumulated list, so an empty later page keeps the
                        // earlier results on screen, while an empty first page shows the
                        // empty-data layout.
                        if (ProductUtil.isNull(goodsList)) {
                            showNullData();
                        } else {
                            //显示数据
                            showData(swipeToLoadLayout);
                            //更新数据
                            if (goodListAdapter == null) {
                                updateRecyclerView();
                            } else {
                                // A page-1 reload redraws everything; later pages notify only the
                                // inserted range, and an empty later page sends no notification.
                                if (pageNum == 1) {
                                    goodListAdapter.notifyDataSetChanged();
                                } else if (!ProductUtil.isNull(moreGoodsList)) {
                                    goodListAdapter.notifyItemRangeInserted(start + 1,
                                            moreGoodsList.size());
                                }
                            }
                        }

                        // nowPage advances only on success, so after a failed load-more the next
                        // pull asks for the same page again.
                        nowPage = pageNum;
                        closeLoadLayout();
                        // Load-more stays enabled only while the server reports "hasNextPage", so
                        // pulling stops after the last page.
                        swipeToLoadLayout.setLoadMoreEnabled(
                                dataObj.getBooleanValue("hasNextPage")
                        );

                    }

                    @Override
                    public void operationFail(Call call, Response response, JSONObject jsonObject, String msg, int code, String stackTrace) {
                        super.operationFail(call, response, jsonObject, msg, code, stackTrace);
                        if (requestNo != requestSeq) {
                            return;
                        }
                        // Failures from stale requests are ignored; the newest one replaces the
                        // page with the error layout, which can be tapped to retry page 1.
                        httpError();
                    }

                    @Override
                    public void fail(Call call, Response response, int error) {
                        super.fail(call, response, error);
                        if (requestNo != requestSeq) {
                            return;
                        }
                        //开启失败view
                        httpError();
                    }

                    @Override
                    public void error(Call call, Throwable e) {
                        super.error(call, e);
                        if (requestNo != requestSeq) {
                            return;
                        }
                        //开启失败view
                        httpError();
                    }
                });
    }

    /**
     * 返回空布局
     */
    @LayoutRes
    private int getNullLayoutRes() {
        // The blank layout resource inflated by createNullLayout; its text and image are found by
        // the fragment_null_layout_text and fragment_null_layout_image ids.
        return R.layout.app_page_null_layout;
    }
}
