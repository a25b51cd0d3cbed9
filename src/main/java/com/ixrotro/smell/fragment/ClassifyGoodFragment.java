/*
 * Shows a two-column, paged list of goods for one category and lets the user re-sort it with four
 * top tabs. A factory sets the category ids. onLoad binds the views, and init registers load-more
 * and fires the first tab; after that every tab click goes through updatePos, then httpGetData,
 * then getData(1). getData sends the sort and page to HttpUtil, and its callback, guarded by a
 * request counter, clears or appends goodsList, drives the adapter and switches between the list
 * and a shared empty-state view. lastPos and priceType hold the sort state read by both updatePos
 * and getData, so a tab handler must set them before requesting.
 */
package com.ixrotro.smell.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.GoodInfoBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.ShopInfoGoodListAdapter;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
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

//商品分类界面
public class ClassifyGoodFragment extends ShowFragment {
    @BindView(R.id.classify_good_frag_good_list)
    public RecyclerView                goodList;
    /**
     * Created on the first non-empty result in updateRecyclerView and null until then; getData
     * checks it to choose between creating the adapter and notifying it.
     */
    private ShopInfoGoodListAdapter goodListAdapter = null;
    /**
     * Backing list shared by reference with the adapter, so it is cleared and appended in place
     * rather than replaced; page 1 clears it and later pages append to it.
     */
    private List<GoodInfoBean>      goodsList       = new ArrayList<>();
    @BindView(R.id.classify_good_frag_top_tab_all)
    public TextView                    tabAll;
    @BindView(R.id.classify_good_frag_top_tab_sales)
    public TextView                    tabSales;
    @BindView(R.id.classify_good_frag_top_tab_price)
    public TextView                    tabPrice;
    @BindView(R.id.classify_good_frag_top_tab_new)
    public TextView                    tabNew;
    @BindView(R.id.classify_good_frag_top_tab_price_arrow_top)
    public ImageView                   tabPriceArrowTop;
    @BindView(R.id.classify_good_frag_top_tab_price_arrow_bottom)
    public ImageView                   tabPriceArrowBottom;
    /**
     * Index of the selected tab: 0 all, 1 sales, 2 price, 3 new. It is -1 until the first
     * updatePos, so that first call always restyles the tabs, and getData sends lastPos + 1 as the
     * sort type.
     */
    private int                 lastPos         = -1;
    /**
     * The other tabs set it to 0, so the next price click turns 0 into 1; getData only reads it
     * when lastPos is 2.
     */
    private int                 priceType       = 1;//价格类型。1升序。2降序
    //列表
    @BindView(R.id.classify_good_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.classify_good_frag_parent_layout)
    public FrameLayout       swipeParentLayout;
    /**
     * Last page that loaded successfully; load-more asks for nowPage + 1, and only the success
     * callback advances it, so a failed page is asked for again with the same number.
     */
    private int  nowPage  = 1;
    //空状态
    public View showNullLayout;
    //是否请求中
    private boolean isHttp         = false;
    //当前请求序号，旧请求的回调会被忽略
    private int     requestSeq     = 0;
    private long    classifyId     = -1;//分类id
    private long    classifyChildId= -1;//分类子类id
    /**
     * Id actually sent to the server: the parent id from the two-argument factory, the child id
     * from the three-argument one. A negative value makes onLoad leave and getData do nothing.
     */
    private long    markId = -1;//请求使用的分类id
    private String  name           = "";//名称
    /**
     * Sent as 2 when true and 1 when false in the category request.
     */
    private boolean isStopClassify = false;//是否是暂停营业
    @BindView(R.id.classify_good_frag_title)
    public TextView title;//标题
    @BindView(R.id.classify_good_frag_good_sum)
    public TextView goodSum;//商品总数
    /**
     * Sent as 1 for a parent id and 2 for a child id, so it has to match which id markId holds;
     * both factories set the two together.
     */
    private boolean isClassifyParent=true;//是否是分类父类id

    public long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public long getClassifyChildId() {
        return classifyChildId;
    }

    public void setClassifyChildId(long classifyChildId) {
        this.classifyChildId = classifyChildId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getMarkId() {
        return markId;
    }

    public void setMarkId(long markId) {
        this.markId = markId;
    }

    public boolean isStopClassify() {
        return isStopClassify;
    }

    /**
     * Returns this so it can be chained after a factory call.
     */
    public ClassifyGoodFragment setStopClassify(boolean stopClassify) {
        isStopClassify = stopClassify;
        return this;
    }

    public boolean isClassifyParent() {
        return isClassifyParent;
    }

    public void setClassifyParent(boolean classifyParent) {
        isClassifyParent = classifyParent;
    }

    @OnClick(R.id.classify_good_frag_back)
    public void fragBack() {
        back();
    }

    @OnClick(R.id.classify_good_frag_close_all)
    public void fragCloseAll() {
        close();
    }

    @OnClick(R.id.classify_good_frag_top_tab_all)
    public void clickTabAll() {
        // A priceType of 0 also greys both price arrows in updatePos.
        priceType = 0;
        updatePos(0);
        httpGetData();
    }

    @OnClick(R.id.classify_good_frag_top_tab_sales)
    public void clickTabSales() {
        priceType = 0;
        updatePos(1);
        httpGetData();
    }

    @OnClick(R.id.classify_good_frag_top_tab_price_layout)
    public void clickTabPrice() {
        // After another tab has set 0, the first price click gives 1, ascending, and each further
        // click flips between 1 and 2.
        priceType = (priceType == 1 ? 2 : 1);//价格排序
        updatePos(2);
        httpGetData();
    }

    @OnClick(R.id.classify_good_frag_top_tab_new)
    public void clickTabNew() {
        priceType = 0;
        updatePos(3);
        httpGetData();
    }

    /**
     * Parent-category instance: markId equals classifyId and the request marks the id as a parent.
     */
    public static ClassifyGoodFragment newInstance(long classifyId, String name) {
        ClassifyGoodFragment fragment = new ClassifyGoodFragment();
        fragment.setClassifyId(classifyId);
        fragment.setMarkId(classifyId);
        fragment.setName(name);
        fragment.setClassifyParent(true);
        return fragment;
    }

    /**
     * Child-category instance: markId is the child id while classifyId keeps the parent.
     */
    public static ClassifyGoodFragment newInstance(long classifyId, long classifyChildId, String name) {
        ClassifyGoodFragment fragment = new ClassifyGoodFragment();
        fragment.setClassifyId(classifyId);
        fragment.setClassifyChildId(classifyChildId);
        fragment.setMarkId(classifyChildId);
        fragment.setName(name);
        fragment.setClassifyParent(false);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addListScrollView registration made in onLoad.
        if (canUserUtil())
            mainActivityUtil.removeScrollViewFragment(this);
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_classify_good, null);
        // Without a valid id nothing is bound, so the view is returned with null fields and init
        // is skipped.
        if (markId < 0) {
            back();
            return rootView;
        }
        ButterKnife.bind(this, rootView);
        // init reads title and swipeToLoadLayout, so it must run after binding.
        init();
        if (canUserUtil())
            mainActivityUtil.addListScrollView(goodList, this);
        return rootView;
    }

    private void init() {
        if (goodsList == null)
            goodsList = new ArrayList<>();
        // Clearing keeps the same list object that the adapter may already hold.
        goodsList.clear();
        title.setText(name);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one that loaded, for example page 3 after pages
                // 1 and 2.
                getData(nowPage + 1);
            }
        });
        // Selects the first tab and loads page 1; this is the fragment's initial data load.
        clickTabAll();
    }

    private void updateRecyclerView() {
        // The first call builds the adapter around goodsList, a two-column grid and both item
        // listeners; later calls only refresh it.
        if (goodListAdapter == null) {
            goodListAdapter = new ShopInfoGoodListAdapter(getActivity(), goodsList);
            goodList.setAdapter(goodListAdapter);
            goodList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            goodListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Out-of-range positions, such as -1, are ignored before goodsList is indexed.
                    if (position < 0 || position >= goodsList.size())
                        return;
                    GoodInfoBean bean = goodsList.get(position);
                    // Opens the detail screen for the product id only when the activity helper is
                    // available.
                    if (bean != null && canUserUtil()) {
                        mainActivityUtil.switchFragment(GoodInfoFragment.newInstance(bean.getProductId()));
                    }
                }
            });
            goodListAdapter.setOnClickCollectionListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position < 0 || position >= goodsList.size())
                        return;
                    GoodInfoBean bean = goodsList.get(position);
                    if (bean != null) {
                        // Sends the product id through BackgroundHttpUtil; goodsList is not
                        // changed here.
                        BackgroundHttpUtil.collowGood(bean.getProductId());
                    }
                }
            });
        } else {
            goodListAdapter.notifyDataSetChanged();
        }
    }

    private void updatePos(int pos) {
        // Only tabs 0 to 3 exist; any other value leaves the styling untouched.
        if (pos < 0 || pos >= 4)
            return;
        Context context = getContext();
        // The arrows are redrawn before the lastPos check, so repeated price clicks, which keep
        // pos at 2, still flip them.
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
        // Same tab as before: the text styling is already right, so only the arrows changed.
        if (lastPos == pos)
            return;
        lastPos = pos;
        // All four tabs are reset to the normal colour and weight, then the chosen one gets the
        // title colour and bold.
        tabAll.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        tabSales.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        tabPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        tabNew.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        tabAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabSales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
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
            case 3:
                tabNew.setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
                tabNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    private void httpGetData() {
        // Covers the list with the loading view, so a tab change hides the old results until the
        // reply arrives.
        showNullLoading();
        getData(1);
    }

    private void showNullLayout(String text) {
        // Default empty-state picture and spacing; httpError passes its own values.
        showNullLayout(text, 90, 14, 77, 56, R.drawable.app_good_null);
    }

    private void showNullLayout(String text, int marginTop, int textMarginTop, int w, int h, int res) {
        // Passing the field selects the empty view. The first time it is still null, and the null
        // == null match in showData is what creates it.
        showData(showNullLayout);
        showNullText(text, marginTop, textMarginTop, w, h, res);
    }

    private void showData(View layout) {
        //空空信息
        if (layout == showNullLayout) {
            // createNullLayout does nothing once the view exists.
            createNullLayout();
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }
        //数据
        if (layout == swipeToLoadLayout) {
            // After this call at most one of the empty view and the list is visible; any other
            // argument hides both.
            UiUtil.visible(swipeToLoadLayout);
        } else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    private void createNullLayout() {
        // Inflated lazily, once; a view that already carries the null-layout id in the parent is
        // reused instead of adding a second one.
        if (showNullLayout == null && swipeParentLayout != null && getNullLayoutRes() != -1) {
            View childView = swipeParentLayout.findViewById(R.id.fragment_null_layout);
            if (childView == null) {
                childView = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
                childView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                childView.setId(R.id.fragment_null_layout);
                // Index 0 makes it the first child of the FrameLayout, so it is drawn beneath the
                // parent's existing children.
                swipeParentLayout.addView(childView, 0);
            }
            showNullLayout = childView;
            initNullView(showNullLayout);
        }
    }

    private void showNullText(String text, int marginTop, int textMarginTop, int w, int h, int res) {
        // Does nothing if the empty view could not be created.
        if (showNullLayout != null) {
            TextView textView = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(), imageView, w, h, res);
            // Margins are given in dp and converted to pixels here; w and h go to UiUtil
            // unchanged.
            UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), marginTop));
            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), textMarginTop));
            textView.setText(text);
        }
    }

    private void initNullView(View view) {
        if (view == null) return;
        // Tapping anywhere on the empty view reloads page 1, whichever message it is showing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNullLoading();
                getData(1);
            }
        });
        ImageView imageView = ((ImageView) view.findViewById(R.id.fragment_null_layout_image));
        TextView textView = (TextView) view.findViewById(R.id.fragment_null_layout_text);
        // Default picture and blank text until showNullText overwrites them.
        UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);
        textView.setText("");
    }

    //无更多数据
    private void nollNewData() {
        // Only warns during load-more; an empty page 1 falls through to the no-data view instead.
        if (swipeToLoadLayout.isLoadingMore())
            UiUtil.alert(getContext(), "没有更多数据了...");
    }

    //显示请求出错
    private void httpError() {
        // Uses its own error picture and tighter spacing instead of the defaults.
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    //显示无数据
    private void showNullData() {
        showNullLayout("这里暂无商品喔~");
    }

    //显示加载中
    private void showNullLoading() {
        showNullLayout("加载分类商品中...");
    }

    private void closeLoadLayout() {
        // Stops any refresh or load-more spinner; called when the latest request ends and whenever
        // getData refuses a call.
        swipeToLoadLayout.stopAll();
    }

    //获取筛选
    private void getData(final int page) {
        // The call is dropped for a non-positive page, a negative markId, or for a later page while
        // a request is in flight. Stopping the layout keeps a load-more spinner from hanging.
        if(page<=0||markId<0||(isHttp&&page!=1)){
            closeLoadLayout();
            return;
        }
        // Each call gets a new number, and the callbacks compare their captured seq with
        // requestSeq, so only the latest request touches the screen. For example, if tabs are
        // switched quickly, the earlier tab's reply is ignored.
        final int seq = ++requestSeq;
        // 2 is sent for the non-price tabs; on the price tab priceType, 1 or 2, is sent.
        int priceSort = 2;
        if (lastPos == 2)
            priceSort = priceType;
        final FragmentActivity activity = getActivity();
        // Arguments after the id are the stop flag (2 or 1), the parent flag (1 or 2), the sort
        // type lastPos + 1 (1 to 4), the price order and the page. Example: a child category on
        // the price tab, descending, sends 1, 2, 3, 2 and the page.
        HttpUtil.getClassifyGoodList(activity,markId,isStopClassify?2:1,
                isClassifyParent?1:2,
                lastPos+1,
                priceSort,
                page,
                new OnHttpCallBack(new HttpHelper(activity)) {
                    @Override
                    public void start() {
                        super.start();
                        // Set for any request without a seq check; end clears it only for the
                        // latest one.
                        isHttp = true;
                    }

                    @Override
                    public void end() {
                        super.end();
                        // An outdated request's end leaves isHttp and the spinner to the newer
                        // request.
                        if (seq != requestSeq)
                            return;
                        isHttp = false;
                        closeLoadLayout();
                    }

                    @Override
                    public void success(Call call, Response response, JSONObject obj, String info) {
                        super.success(call, response, obj, info);
                        if (seq != requestSeq)
                            return;
                        JSONObject data = obj.getJSONObject("data");
                        // A reply without a data object is shown as a load error, even on a later
                        // page.
                        if(ProductUtil.isNull(data)){
                            httpError();
                            return;
                        }
                        if(page==1){
                            goodsList.clear();
                        }
                        // Index of the last item before appending, clamped to 0. For example, 10
                        // items give 9, so 5 new items are announced as inserted at positions 10
                        // to 14.
                        int nowRGoodSize = goodsList.size()-1;
                        nowRGoodSize = nowRGoodSize<0?0:nowRGoodSize;
                        List<GoodInfoBean> arrays = JSON.parseArray(data.getString("list"),
                                GoodInfoBean.class);
                        // An empty or missing list adds nothing; during load-more this shows the
                        // no-more alert.
                        if(ProductUtil.isNull(arrays)){
                            nollNewData();
                        }else {
                            goodsList.addAll(arrays);
                        }
                        // The list can only be empty here after a page-1 clear with no items; the
                        // no-data view then replaces the list.
                        if(ProductUtil.isNull(goodsList)){
                            showNullData();
                        }else {
                            showData(swipeToLoadLayout);
                            // The first non-empty reply creates the adapter, which already sees
                            // the merged list.
                            if(goodListAdapter==null){
                                updateRecyclerView();
                            }else {
                                // Page 1 replaced everything, so it needs a full refresh; later
                                // pages announce only the added range.
                                if(page==1){
                                    goodListAdapter.notifyDataSetChanged();
                                }else {
                                    goodListAdapter.notifyItemRangeInserted(nowRGoodSize + 1, arrays == null ? 0 : arrays.size());
                                }
                            }
                        }
                        nowPage = page;
                        closeLoadLayout();
                        //下一页
                        swipeToLoadLayout.setLoadMoreEnabled(data.getBooleanValue("hasNextPage"));
                        if(nowPage==1){
                            // The total is only refreshed with page 1, which every tab change and
                            // retry requests.
                            goodSum.setText(String.format(getString(R.string.classify_good_frag_good_sum), data.getIntValue("total")));
                        }
                    }

                    @Override
                    public void operationFail(Call call, Response response, JSONObject obj, String info, int type, String msg) {
                        super.operationFail(call, response, obj, info, type, msg);
                        // On a failed load-more the loaded items stay; the error view appears only
                        // for page 1 or an empty list, and end still stops the spinner.
                        if (seq == requestSeq && (page == 1 || ProductUtil.isNull(goodsList)))
                            httpError();
                    }

                    @Override
                    public void fail(Call call, Response response, int errorCode) {
                        super.fail(call, response, errorCode);
                        // Same rule as operationFail.
                        if (seq == requestSeq && (page == 1 || ProductUtil.isNull(goodsList)))
                            httpError();
                    }

                    @Override
                    public void error(Call call, Throwable throwable) {
                        super.error(call, throwable);
                        // Same rule as operationFail.
                        if (seq == requestSeq && (page == 1 || ProductUtil.isNull(goodsList)))
                            httpError();
                    }
                });
    }

    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }
}
