/*
 * Shows the user's liked posts as a two-column staggered grid with pull-up paging and a shared
 * placeholder for the loading, empty and error states. onLoad inflates and binds the views, resets
 * the adapter and placeholder, then init clears the list and asks for page 1. getData sends one
 * request at a time, guarded by isHttp. On success it merges the page into wantToBuyList, picks
 * either the grid or the placeholder, records nowPage and turns load-more on or off from the
 * server's hasNextPage flag. The placeholder is created lazily inside swipParentLayout, and a tap
 * on it reloads page 1.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.ixrotro.smell.bean.SmellWantToBuyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.WantToBuySmellAdapter;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户信息界面点赞种草Fragment
 */
public class UserInfoThumbsUpFragment extends BaseFragment {

    /**
     * 列表
     */
    @BindView(R.id.user_info_thumbs_up_frag_recycler_view)
    public RecyclerView recyclerView;

    /**
     * 上拉加载布局
     */
    @BindView(R.id.user_info_thumbs_up_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;

    /**
     * frameLayout布局
     */
    @BindView(R.id.user_info_thumbs_up_frag_parent_layout)
    public FrameLayout swipParentLayout;

    /**
     * fragment中内容为空时的显示布局
     */
    private View showNullLayout;

    /**
     * 分页当前页码  默认为1
     */
    private int nowPage = 1;

    /**
     * 是否正在请求http
     */
    private boolean isHttp = false;

    /**
     * UserInfoFragment  用于添加RecyclerView监听滚动状态等
     */
    private UserInfoFragment userInfoFragment = null;

    /**
     * 界面Adapter
     */
    private WantToBuySmellAdapter wantToBuySmellAdapter = null;

    /**
     * 点赞种草列表
     */
    private List<SmellWantToBuyBean> wantToBuyList = new ArrayList<>();

    /**
     * 获取默认new实例
     *
     * @return UserInfoThumbsUpFragment
     */
    public static UserInfoThumbsUpFragment newInstance() {
        // This instance gets no arguments bundle.
        return new UserInfoThumbsUpFragment();
    }

    /**
     * 获取默认new实例
     *
     * @param intent Intent  - 可为null
     * @return UserInfoThumbsUpFragment
     */
    public static UserInfoThumbsUpFragment newInstance(Intent intent) {
        UserInfoThumbsUpFragment userInfoThumbsUpFragment = new UserInfoThumbsUpFragment();
        // With a null intent the fragment gets no arguments; otherwise ProductUtil turns the
        // intent into the arguments bundle.
        if (intent == null) {
            return userInfoThumbsUpFragment;
        }

        userInfoThumbsUpFragment.setArguments(ProductUtil.intentToBundle(intent));

        return userInfoThumbsUpFragment;
    }

    /**
     * 设置UserInfoFragment用于添加RecyclerView监听滚动状态等
     *
     * @param userInfoFragment UserInfoFragment
     * @return UserInfoThumbsUpFragment
     */
    public UserInfoThumbsUpFragment setUserInfoFragment(UserInfoFragment userInfoFragment) {
        // This must be called before onLoad, because onLoad is the only place that registers the
        // list for scroll handling. It returns this so that it can be chained after newInstance.
        this.userInfoFragment = userInfoFragment;
        return this;
    }

    /**
     * 加载布局
     *
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onLoad(Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout params of its root element are
        // not applied against a parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_user_info_thumbs_up, null);

        // 初始化butterKnife
        ButterKnife.bind(this, view);

        // The view hierarchy is new, so the empty layout and adapter of an earlier one are dropped.
        showNullLayout = null;
        // The adapter is dropped, so the first successful response builds a fresh one and attaches
        // it to the new RecyclerView.
        wantToBuySmellAdapter = null;

        // init runs after binding because it uses swipeToLoadLayout and immediately requests page
        // 1.
        init();

        // 添加recyclerView到监听滚动，分发操作到mainActivityUtil
        if (userInfoFragment != null && canUserUtil()) {
            // The scroll listener is registered only when a parent fragment was supplied and
            // canUserUtil() returns true.
            mainActivityUtil.addListScrollView(recyclerView, userInfoFragment);
        }

        return view;
    }

    /**
     * 初始化操作
     */
    private void init() {
        if (wantToBuyList == null) {
            wantToBuyList = new ArrayList<>();
        }
        // The list is emptied so the new view hierarchy never shows entries from an earlier load
        // before page 1 arrives.
        wantToBuyList.clear();

        // 监听加载更多数据操作
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // nowPage only advances after a successful response, so a failed load-more asks
                // for the same page again; for example, with nowPage at 2 the next pull asks for
                // 3.
                getData(nowPage + 1);
            }
        });

        // 修改等待页面
        showNullLoading();

        // 获取数据
        getData(1);
    }

    /**
     * 更新RecyclerView
     */
    private void updateRecyclerView() {
        // The adapter is built only once, on the first response that leaves the list non-empty;
        // after that the list is changed in place and the adapter is notified.
        if (wantToBuySmellAdapter == null) {
            // 创建适配器
            wantToBuySmellAdapter = new WantToBuySmellAdapter(getActivity(), wantToBuyList);
            // 适配器 适配到 RecyclerView
            recyclerView.setAdapter(wantToBuySmellAdapter);
            // 瀑布流布局
            StaggeredGridLayoutManager manage = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // 解决StaggeredGridLayoutManager 中item 刷新后，item出现交换位置 顺序改变的问题
            manage.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(manage);

            wantToBuySmellAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position comes from the adapter and is checked against the current list,
                    // which a removal may have shortened.
                    if (position < 0 || position >= wantToBuyList.size()) {
                        return;
                    }

                    SmellWantToBuyBean smellWantToBuyBean = wantToBuyList.get(position);

                    if (smellWantToBuyBean == null) {
                        return;
                    }

                    // Video entries open the video player and all other entries open the detail
                    // page, both keyed by the entry's grass id.
                    if (smellWantToBuyBean.isVideo()) {
                        if (canUserUtil()) {
                            mainActivityUtil.switchFragment(VideoPlayFragment.newInstance().setGrassId(smellWantToBuyBean.getGrassId()));
                        }
                    } else {
                        if (canUserUtil()) {
                            mainActivityUtil.switchFragment(WantToBayInfoFragment.newInstance(smellWantToBuyBean.getGrassId()));
                        }
                    }
                }
            });

            wantToBuySmellAdapter.setCollectionListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Un-collecting an entry removes it from this list right away and redraws all
                    // rows, without waiting for a reload.
                    if (position < 0 || position >= wantToBuyList.size()) {
                        return;
                    }

                    if (wantToBuyList.get(position) != null) {
                        // The null check above only skips the removal for null entries; a non-null
                        // entry at the position is removed.
                        wantToBuyList.remove(position);
                        wantToBuySmellAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            wantToBuySmellAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示为空的布局
     *
     * @param alertText 提示文字
     */
    private void showNullLayout(String alertText) {
        // These are the default placeholder sizes: image and text margins of 50 and 12 dp and a 47
        // by 71 image. httpError passes its own values instead.
        showNullLayout(alertText, 50, 12, 47, 71, R.drawable.want_to_buy_null_icon);
    }

    /**
     * 显示为空布局
     *
     * @param alertText      文字
     * @param imageMarginTop 图片距离上方
     * @param textMarginTop  文字距离上方
     * @param imageWidth     宽度
     * @param imageHeight    高度
     * @param imageRes       图片
     */
    private void showNullLayout(String alertText, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageRes) {
        // 显示 null layout
        show(showNullLayout);

        // show runs first because it creates the placeholder; showNullText does nothing if the
        // placeholder could not be created.
        showNullText(alertText, imageMarginTop, textMarginTop, imageWidth, imageHeight, imageRes);
    }

    /**
     * 设置view显示
     *
     * @param showView 显示的view
     */
    private void show(View showView) {
        // null layout
        if (showView == showNullLayout) {
            // Before the placeholder exists, callers pass a null showNullLayout, and null == null
            // still selects this branch, which then creates it.
            createNullLayout();
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }

        // SwipeToLoadLayout
        if (showView == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        } else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    /**
     * 创建提示Layout
     */
    private void createNullLayout() {
        // 判断页面是否需要显示提示 获取显示布局
        if (showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1) {
            // 尝试在FrameLayout中获取
            View createLayout = swipParentLayout.findViewById(R.id.fragment_null_layout);
            // A view that already has the placeholder id is reused, so repeated calls don't stack
            // several copies in the FrameLayout.
            if (createLayout == null && swipParentLayout != null && getNullLayoutRes() != -1) {
                createLayout = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
                // 宽高填满父布局
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
                createLayout.setLayoutParams(lp);
                // Giving the new view the placeholder id lets the findViewById lookup above find
                // it on later calls.
                createLayout.setId(R.id.fragment_null_layout);

                // 添加到FrameLayout
                swipParentLayout.addView(createLayout, 0);
            }

            // 赋值
            showNullLayout = createLayout;

            // 初始化布局
            initNullView(showNullLayout);
        }
    }

    /**
     * @param alertText      文字
     * @param imageMarginTop 图片距离上方
     * @param textMarginTop  文字距离上方
     * @param imageWidth     宽度
     * @param imageHeight    高度
     */
    private void showNullText(String alertText, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageRes) {
        if (showNullLayout != null) {
            // 显示文字
            TextView text = showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView image = showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(), image, imageWidth, imageHeight, imageRes);

            // Both margins are given in dp and converted to pixels for the current screen; for
            // example, the loading state's 50 dp becomes 150 px at density 3.
            UiUtil.setMarginTop(image, ProductUtil.dpToPxInt(getContext(), imageMarginTop));

            UiUtil.setMarginTop(text, ProductUtil.dpToPxInt(getContext(), textMarginTop));

            text.setText(alertText);
        }
    }

    /**
     * 初始化显示null布局
     */
    private void initNullView(View showNullLayout) {
        if (showNullLayout == null) {
            return;
        }

        // A tap on the loading, empty or error placeholder shows the loading text and restarts
        // from page 1. The isHttp guard in getData ignores the tap while a request is in flight.
        showNullLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNullLoading();

                getData(1);
            }
        });

        ImageView image = showNullLayout.findViewById(R.id.fragment_null_layout_image);
        TextView text = showNullLayout.findViewById(R.id.fragment_null_layout_text);
        // This default image is overwritten right away, because every caller of createNullLayout
        // then runs showNullText.
        UiUtil.showNullLayoutImage(getContext(), image, 84, 57, R.drawable.main_layout_frag_null_data);
        text.setText("");
    }

    /**
     * 请求数据
     *
     * @param page 页码
     */
    private void getData(int page) {
        // A non-positive page or a request already in flight only stops the refresh and load-more
        // indicators, so an extra pull-up ends without a second request.
        if (page <= 0 || isHttp) {
            closeLoadLayout();
            return;
        }

        FragmentActivity activity = getActivity();

        // HttpHelper has its loading dialog turned off because the placeholder or the load-more
        // footer shows progress instead.
        HttpUtil.getUserInfoPraise(activity, page, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {
            @Override
            public void start() {
                super.start();

                // isHttp is set in start and cleared in end, and these two callbacks bracket the
                // whole request.
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();

                isHttp = false;

                // Stopping the indicators in end covers the failure paths, which do not stop them
                // on their own.
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response, JSONObject result, String message) {
                super.success(call, response, result, message);
                JSONObject data = result.getJSONObject("data");
                // A response without a data object counts as a failure and shows the error
                // placeholder, even when earlier pages are still on screen.
                if (ProductUtil.isNull(data)) {
                    httpError();
                    return;
                }

                // 第一次访问则删除数据
                if (page == 1) {
                    // 清空数据
                    wantToBuyList.clear();
                }

                int meItemSize = wantToBuyList.size() - 1;

                // This is the index of the last existing item, never below 0. For example, 10
                // existing items give 9.
                meItemSize = (meItemSize < 0) ? 0 : meItemSize;

                // 获取data列表数据
                List<SmellWantToBuyBean> dataList = JSON.parseArray(data.getJSONObject("grassResultVOS").getString("list"), SmellWantToBuyBean.class);

                // An empty page adds nothing; nollNewData shows a message only when the request
                // came from load-more.
                if (ProductUtil.isNull(dataList)) {
                    // 提示没有更多数据了
                    nollNewData();
                } else {
                    // 添加数据
                    wantToBuyList.addAll(dataList);
                }

                // 显示的列表数据
                if (ProductUtil.isNull(wantToBuyList)) {
                    // The list is checked after merging, so an empty page 1 shows the empty text
                    // while an empty later page keeps the existing grid.
                    showNullData();
                } else {
                    show(swipeToLoadLayout);
                    if (wantToBuySmellAdapter == null) {
                        updateRecyclerView();
                    } else {
                        if (page == 1) {
                            // 更新所有数据
                            wantToBuySmellAdapter.notifyDataSetChanged();
                        } else {
                            // The new items go right after the old last index; for example, 10 old
                            // items and 6 new ones notify 6 insertions starting at position 10.
                            wantToBuySmellAdapter.notifyItemRangeInserted(meItemSize + 1, dataList == null ? 0 : dataList.size());
                        }
                    }
                }

                // 赋值 当前页 表示当页的数据获取成功
                nowPage = page;

                // The indicators are stopped here as well as in end, so the load-more footer stops
                // before its enabled state changes.
                closeLoadLayout();

                // 赋值是否有下一页
                boolean isLoadingMore = data.getJSONObject("grassResultVOS").getBooleanValue("hasNextPage");
                // fastjson's getBooleanValue gives false when the flag is missing, which turns
                // pull-up loading off.
                swipeToLoadLayout.setLoadMoreEnabled(isLoadingMore);
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject result, String message, int resultState, String resultMessage) {
                super.operationFail(call, response, result, message, resultState, resultMessage);

                // A failure replaces the list with the error placeholder only on page 1 or when
                // nothing is loaded; a failed later page keeps the entries already shown.
                if (page == 1 || ProductUtil.isNull(wantToBuyList)) httpError();
            }

            @Override
            public void fail(Call call, Response response, int responseCode) {
                super.fail(call, response, responseCode);

                if (page == 1 || ProductUtil.isNull(wantToBuyList)) httpError();
            }

            @Override
            public void error(Call call, Throwable error) {
                super.error(call, error);

                if (page == 1 || ProductUtil.isNull(wantToBuyList)) httpError();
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
    private void nollNewData() {
        // 是正在加载 = 也就是上拉加载 没有新数据了
        if (swipeToLoadLayout.isLoadingMore()) {
            // The message only appears for a pull-up load; an empty first page is left for
            // showNullData.
            UiUtil.alert(getContext(), "没有更多数据了...");
            return;
        }
    }

    /**
     * http请求失败处理
     */
    private void httpError() {
        // The error state uses a larger image with its own size and margins, while the empty and
        // loading states use the defaults.
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    /**
     * 显示数据为空
     */
    private void showNullData() {
        showNullLayout("这里暂无点赞种草喔~");
    }

    /**
     * 显示加载数据
     */
    private void showNullLoading() {
        showNullLayout("加载点赞种草中...");
    }

    /**
     * 获取null页面布局的layoutRes
     *
     * @return 布局id
     */
    @LayoutRes
    private int getNullLayoutRes() {
        // The id is a fixed layout, so the -1 checks in createNullLayout always pass.
        return R.layout.app_page_null_layout;
    }

}
