/*
 * Shows the home screen: shortcut icons and a search bar that open other fragments, and a paged
 * list of events loaded from the server inside a pull-to-refresh layout. onLoad inflates and binds
 * the layout, then init loads the icons, registers the refresh and load-more listeners, shows a
 * loading placeholder and requests page 1. getData fetches one page; its callback merges the
 * results into nearList, uses show to switch between the list and a placeholder, and notifies the
 * adapter. isHttp and nowPage are shared by the callbacks and the listeners, so only one request
 * runs at a time and load-more asks for the page after the last one that loaded. Every switch to
 * another fragment goes through mainActivityUtil, and only after canUserUtil() returns true.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.NearBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.MainFragNearAdapter;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.OnRefreshListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainLayoutFragment extends ShowFragment {
    /**
     * Assigned by ButterKnife in onLoad and cleared again by unbind, so these fields are null
     * before binding and after unbinding.
     */
    @BindView(R.id.main_frag_parent_layout)
    public LinearLayout parentLayout;

    @BindView(R.id.main_frag_search_text)
    public TextView searchText;

    @BindView(R.id.main_frag_search_show_layout)
    public LinearLayout searchShowLayout;

    @BindView(R.id.main_frag_to_fish_frag_icon)
    public ImageView fishIcon;

    @BindView(R.id.main_frag_to_collection_frag_icon)
    public ImageView collectionIcon;

    @BindView(R.id.main_frag_to_classify_frag_icon)
    public ImageView classifyIcon;

    @BindView(R.id.main_frag_to_daily_push_frag_icon)
    public ImageView dailyPushIcon;

    /**主布局的下拉刷新视图*/
    @BindView(R.id.main_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;

    /**附近的-列表*/
    @BindView(R.id.main_frag_recycler_view)
    public RecyclerView nearView;

    @BindView(R.id.main_frag_swipe_to_load_parent_layout)
    public FrameLayout swipParentLayout;

    /**页面为无内容时显示*/
    private View showNullLayout;

    /**
     * Created on the first response that leaves nearList non-empty, and reused afterwards.
     */
    private MainFragNearAdapter nearAdapter = null;

    /**
     * The adapter holds this same list, so changes made here become visible only after a notify
     * call.
     */
    private List<NearBean> nearList = new ArrayList<>();

    /**
     * The last page that loaded successfully; load-more requests nowPage + 1, so after page 3 it
     * asks for page 4.
     */
    private int nowPage = 1;

    /**
     * True from a request's start() until its end(); while it is set, getData starts no new
     * request.
     */
    private boolean isHttp = false;

    /**
     * The search bar on this screen does not take input; tapping it opens the search fragment.
     */
    @OnClick(R.id.main_frag_not_click_search_layout)
    public void notClickSearchLayout(View view) {
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(SearchFragment.newInstance());
        }
    }

    @OnClick(R.id.main_frag_to_daily_push_frag)
    public void toDailyPushFrag(View view) {
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(DailyPushFragment.newInstance());
        }
    }

    @OnClick(R.id.main_frag_to_classify_frag)
    public void toClassifyFrag(View view) {
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(ClassifyFragment.newInstance());
        }
    }

    @OnClick(R.id.main_frag_to_fish_frag)
    public void toFishFrag(View view) {
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(FishFragment.newInstance());
        }
    }

    @OnClick(R.id.main_frag_to_collection_frag)
    public void toCollectionFrag(View view) {
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(CollectionFragment.newInstance());
        }
    }

    /**
     * Unlike the Intent variant, this sets no arguments but does call setTempPanelState.
     */
    public static MainLayoutFragment newInstance() {
        MainLayoutFragment mainLayoutFragment = new MainLayoutFragment();
        mainLayoutFragment.setTempPanelState(0.0f);
        return mainLayoutFragment;
    }

    /**
     * Turns the intent into the fragment's arguments; with a null intent no arguments are set, and
     * setTempPanelState is not called in either case.
     */
    public static MainLayoutFragment newInstance(Intent intent) {
        MainLayoutFragment mainLayoutFragment = new MainLayoutFragment();
        if (intent!=null) {
            mainLayoutFragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return mainLayoutFragment;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main, null);
        // Binding must come before init, because init uses the bound views straight away.
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    private void init() {
        GlideUtil.show(getContext(), fishIcon, R.drawable.main_frag_icon_04);
        GlideUtil.show(getContext(), collectionIcon, R.drawable.main_frag_icon_03);
        GlideUtil.show(getContext(), classifyIcon, R.drawable.main_frag_icon_01);
        GlideUtil.show(getContext(), dailyPushIcon, R.drawable.main_frag_icon_02);

        if (canUserUtil()) {
            mainActivityUtil.addListFixedView(swipeToLoadLayout, this);
        }

        // A pull refresh always starts again at page 1, while load-more continues from nowPage.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(1);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(nowPage + 1);
            }
        });

        // The loading placeholder hides the empty list until the first response calls show with
        // one or the other.
        showNullLoading();
        getData(1);
    }

    private void updateRecyclerView () {
        // Only the first call sets up the adapter and layout manager over nearList; getData calls
        // this only while the adapter is still null, and handles its own notifications after that.
        if (nearAdapter == null) {
            nearAdapter = new MainFragNearAdapter(getActivity(), nearList);
            nearView.setAdapter(nearAdapter);
            nearView.setLayoutManager(new LinearLayoutManager(getActivity()));
            nearView.setFocusable(false);
            nearView.setHasFixedSize(true);
            nearAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View v, int postion) {
                    clickItem(postion);
                }
            });
        }else {
            nearAdapter.notifyDataSetChanged();
        }
    }

    private void clickItem (int position) {
        // The position is checked against the current list. Items with a positive store id open
        // a shop page, the others the event's own page.
        if (position>=0&&position<nearList.size()) {
            NearBean nearBean = nearList.get(position);
            if (nearBean!=null&&canUserUtil()) {
                if (nearBean.getStoreId() > 0) {
                    mainActivityUtil.switchFragment(ShopInfoFragment.newInstance(nearBean.getStoreId()));
                } else {
                    mainActivityUtil.switchFragment(WebViewFragment.newInstance(nearBean));
                }
            }
        }
    }

    /**
     * 展示自定义的页面
     *
     * */
    private void showNullLayout(String text, int layoutWidth, int layoutHeight, int width, int height, @DrawableRes int id) {
        // The placeholder is made visible before its text is set, because show is what creates
        // showNullLayout on first use.
        show(showNullLayout);
        showNullText(text, layoutWidth, layoutHeight, width, height, id);
    }

    /**
     * 展示制定的布局
     *
     * */
    private void show(View view) {
        // Exactly one of the placeholder and the swipe layout is left visible. On the first call
        // showNullLayout is still null, and so is the argument passed from showNullLayout(...), so
        // the comparison holds and the view gets created.
        if (view == showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        }else {
            UiUtil.gone(showNullLayout);
        }

        if (view == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        }else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    private void createNullLayout () {
        // Runs its body only while showNullLayout is unset, so the placeholder is built and its
        // click handler attached once.
        if (showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1) {
            // A placeholder with this id already in the parent is reused instead of inflating a
            // second one.
            View view = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                /**当前必须有当前的ID，否者不能进行该操作，*/
                view.setId(R.id.fragment_null_layout);
                // Index 0 puts the placeholder first in the FrameLayout's drawing order, behind
                // the swipe layout.
                swipParentLayout.addView(view, 0);
            }
            showNullLayout = view;
            initNullView(showNullLayout);
        }
    }

    /**显示空的缺省页内容*/
    private void showNullText(String text, int layoutWidth, int layoutHeigth, int width, int height, @DrawableRes int id) {
        // Does nothing if the placeholder could not be created.
        if (showNullLayout != null) {
            TextView textView = showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = showNullLayout.findViewById(R.id.fragment_null_layout_image);

            UiUtil.showNullLayoutImage(getContext(), imageView, width, height, id);

            // layoutWidth becomes the image's top margin and layoutHeigth the text's, both
            // converted from dp; httpError passes 56 and 12.
            UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), layoutWidth));
            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), layoutHeigth));

            textView.setText(text);
        }
    }

    /**处理空页面时的点击事件*/
    private void initNullView(View view) {
        if (view==null) return;
        // Tapping the placeholder retries from page 1; if a request is already running, getData
        // only stops the indicators.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNullLoading();
                getData(1);
            }
        });
        ImageView imageView = view.findViewById(R.id.fragment_null_layout_image);
        TextView nullTextView = view.findViewById(R.id.fragment_null_layout_text);
        // Starting image and empty text; showNullText replaces both right after in the
        // showNullLayout path.
        UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);
        nullTextView.setText("");
    }

    private void getData (int page) {
        // A page of 0 or less, or a request already in flight, only stops the refresh and
        // load-more indicators; for example, pulling to refresh while page 2 loads drops the
        // refresh.
        if (page <= 0 || isHttp) {closeLoadLayout();return;}
        FragmentActivity activity = getActivity();
        // The helper's loading dialog is turned off because the swipe layout and the placeholder
        // already show progress.
        HttpUtil.getOfficialEventsList(activity, page, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {
            @Override
            public void start() {
                super.start();
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                isHttp = false;
                // end() also stops the indicators, which covers the failure paths.
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response, JSONObject data, String info) {
                super.success(call, response, data, info);
                JSONObject jsonObject = data.getJSONObject("data");
                // Without a "data" object the callback returns before nowPage and the load-more
                // switch are updated.
                if (ProductUtil.isNull(jsonObject)) return;
                // Page 1 replaces the whole list, while later pages append to it.
                if (page == 1) nearList.clear();

                // Index of the last item before appending, or 0 when empty; with 10 items it is 9,
                // and 5 new items give notifyItemRangeInserted(10, 5).
                int position = nearList.size() - 1;
                if (position < 0) position = 0;

                List<NearBean> nearBeans = JSON.parseArray(jsonObject.getString("list"), NearBean.class);
                // An empty page keeps the current list, and it alerts only when a load-more was
                // running.
                if (ProductUtil.isNull(nearBeans)) {
                    nollNewData();
                } else {
                    nearList.addAll(nearBeans);
                }

                if (ProductUtil.isNull(nearList)) {
                    showNullData();
                }else {
                    show(swipeToLoadLayout);
                    // A new adapter shows the whole list; page 1 redraws everything; a later page
                    // reports only the inserted range, and nothing is reported when the page was
                    // empty.
                    if (nearAdapter == null) {
                        updateRecyclerView();
                    }else {
                        if (page == 1) {
                            nearAdapter.notifyDataSetChanged();
                        }else if (nearBeans != null) {
                            nearAdapter.notifyItemRangeInserted(position + 1, nearBeans.size());
                        }
                    }
                }
                nowPage = page;
                closeLoadLayout();
                // getBooleanValue yields false when hasNextPage is absent, which turns load-more
                // off.
                swipeToLoadLayout.setLoadMoreEnabled(jsonObject.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject data, String info, int status, String ret) {
                super.operationFail(call, response, data, info, status, ret);
                // Every failure path shows the error placeholder, which hides the list together
                // with items from earlier pages until a tap reloads from page 1.
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int failCode) {
                super.fail(call, response, failCode);
                httpError();
            }

            @Override
            public void error(Call call, Throwable error) {
                super.error(call, error);
                httpError();
            }
        });
    }

    private void closeLoadLayout () {
        // Stops both the refresh and the load-more indicators, whichever one is running.
        swipeToLoadLayout.stopAll();
    }

    /**加载不到数据时的操作*/
    private void nollNewData () {
        // During a refresh an empty page shows no alert; the empty-data placeholder covers that
        // case instead.
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    private void httpError () {
        // Arguments in order: text, image top margin (dp), text top margin (dp), image width and
        // height, and drawable.
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    private void showNullData () {
        showNullLayout("这里暂无内容喔~", 96, 16, 84, 57, R.drawable.main_layout_frag_null_data);
    }

    private void showNullLoading () {
        showNullLayout("加载活动中...", 96, 16, 84, 57, R.drawable.main_layout_frag_null_data);
    }


    /**获取当前显示页面为空的页面布局*/
    @LayoutRes
    private int getNullLayoutRes() {
        // The placeholder layout needs the fragment_null_layout_text and
        // fragment_null_layout_image views that initNullView and showNullText look up.
        return R.layout.app_page_null_layout;
    }
}
