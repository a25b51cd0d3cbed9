/*
 * Shows a paged two-column grid of posts requested for the current map location, with an overlay
 * view for the loading, empty, location-failure and error states. onLoad binds the views and calls
 * init, which clears the list, hooks load-more to getData(nowPage + 1), reads the location and
 * requests page 1. The getData callback replaces or extends the shared list, builds the adapter
 * once through updateRecyclerView, and uses show to switch between the swipe layout and the
 * overlay. The isHttp flag is set in the start callbacks of both the list request and the shield
 * request, and getData refuses to run while it is true; a "SHIELD" event-bus message reloads page
 * 1 after a user is blocked.
 */
package com.ixrotro.smell.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.bean.SmellWantToBuyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.WantToBuySmellAdapter;
import com.ixrotro.smell.ui.dialog.ConfirmDialog;
import com.ixrotro.smell.ui.dialog.FishPushAddGroupOverDialog;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.BackgroundHttpCallBack;
import com.ixrotro.smell.util.http.BackgroundHttpUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FishPushFragment extends BaseFragment {
    /**
     * Only the success callback updates this, so a failed load-more leaves it unchanged and the
     * next load-more asks for the same page again.
     */
    private int nowPage = 1;//当前请求加载到的页面，从第一页开始
    /**
     * Shared by getData and shield: while either request is in flight, getData only stops the
     * loading indicators and returns, so a load-more during a shield call is dropped.
     */
    private boolean isHttp = false;
    @BindView(R.id.fish_push_frag_recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.fish_push_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.fish_push_frag_parent_layout)
    public FrameLayout swipParentLayout;

    /**
     * Cached after the first successful lookup; while it is null, getData tries the map again
     * before each request.
     */
    private LatLng location = null;

    /**
     * Optional; when it is unset the scroll listener does nothing, so the send button is never
     * shown or hidden.
     */
    private FishFragment fishFragment = null;

    public static FishPushFragment newInstance() {
        return new FishPushFragment();
    }

    /**
     * The intent's extras become the fragment arguments; a null intent gives a fragment with no
     * arguments, like the no-argument factory.
     */
    public static FishPushFragment newInstance(Intent intent) {
        FishPushFragment fragment = new FishPushFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public FishPushFragment setFishFragment(FishFragment fishFragment) {
        this.fishFragment = fishFragment;
        return this;
    }

    @Override
    public View getScrollView() {
        return recyclerView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_fish_push, null);
        // Binding must happen before init, because init and getData use swipeToLoadLayout and
        // swipParentLayout right away.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();

        // Load-more always asks for the page after the last one that loaded successfully.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(nowPage + 1);
            }
        });

        // canUserUtil guards access to mainActivityUtil; if the map lookup throws, location stays
        // null and getData retries it.
        if (canUserUtil()) {
            try {
                location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
            } catch (Exception e) {
                Clog.e(e);
                location = null;
            }
        }

        // The overlay shows the loading text and the swipe layout stays hidden until the first
        // page arrives.
        showNullLoading();
        getData(1);
    }

    private List<SmellWantToBuyBean> list = new ArrayList<>();

    private WantToBuySmellAdapter followNearbyAdapter = null;

    /**
     * The first call creates the adapter over the shared list, a two-column vertical staggered
     * grid and all listeners; later calls only refresh the whole list. getData calls it only while
     * the adapter is still null.
     */
    private void updateRecyclerView() {
        if (this.followNearbyAdapter == null) {
            followNearbyAdapter = new WantToBuySmellAdapter(getActivity(), list);
            recyclerView.setAdapter(followNearbyAdapter);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (fishFragment == null) {
                        return;
                    }

                    // The send button in fishFragment reappears when scrolling stops and is hidden
                    // while the user drags or the list settles from a fling.
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            //停止滑动时显示发布按钮
                            fishFragment.showSend();
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            //滑动中隐藏发布按钮
                            fishFragment.hideSend();
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            fishFragment.hideSend();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            followNearbyAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Positions are bounds-checked against the current list, which may have been
                    // replaced by a reload since the view was bound.
                    if (position < 0 || position >= list.size()) {
                        return;
                    }

                    SmellWantToBuyBean item = list.get(position);
                    if (item != null) {
                        // Video posts open the player and other posts open the detail page, both
                        // keyed by the post's grass id.
                        if (item.isVideo()) {
                            if (canUserUtil()) {
                                mainActivityUtil.switchFragment(VideoPlayFragment.newInstance().setGrassId(item.getGrassId()));
                            }
                        }else {
                            if (canUserUtil()) {
                                mainActivityUtil.switchFragment(WantToBayInfoFragment.newInstance(item.getGrassId()));
                            }
                        }
                    }
                }
            });

            followNearbyAdapter.setCollectionListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position < 0 || position >= list.size()) {
                        return;
                    }

                    SmellWantToBuyBean item = list.get(position);
                    if (item != null) {
                        clickCollection(item, position);
                    }
                }
            });

            // A long press asks for confirmation, and only a confirm tap calls shield with the
            // post's user id.
            followNearbyAdapter.setOnLongClickListener(new WantToBuySmellAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(final long userId) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.show();
                    confirmDialog.setMsg("确定对这个用户不感兴趣吗？");
                    confirmDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //屏蔽用户
                            shield(userId);
                        }
                    });
                }
            });
        } else {
            followNearbyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEventBus(MainThreadBean mainThreadBean) {
        super.onEventBus(mainThreadBean);
        String flag = mainThreadBean.getFunctionFlag();
        switch (flag) {
            case "SHIELD":
                //屏蔽用户后刷新列表
                Log.i("TAG", "onEventBus push : ");
                // Resetting to page 1 makes the success callback clear the list and refresh the
                // whole adapter.
                nowPage = 1;
                getData(nowPage);
                break;
        }
    }

    /**
     * 更新点赞数量
     */
    private void clickCollection(final SmellWantToBuyBean item, final int position) {
        if (item == null) {
            return;
        }
        // The current like state is sent, and the local count changes only after the server
        // accepts. For example, a liked post with 5 likes becomes unliked with 4, and an unliked
        // post with 5 becomes liked with 6 and shows the success dialog.
        BackgroundHttpUtil.updateUserLikeGress(getActivity(), item.getGrassId(), item.isLike(), new BackgroundHttpCallBack() {
            @Override
            public void success() {
                if (item.isLike()) {
                    item.setThumbsUpSum(item.getThumbsUpSum() - 1L);
                } else {
                    showAddSuccess();
                    item.setThumbsUpSum(item.getThumbsUpSum() + 1L);
                }
                item.setLike(!item.isLike());
                if (followNearbyAdapter != null) {
                    // Only the tapped card is redrawn.
                    followNearbyAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    private FishPushAddGroupOverDialog fishPushAddGroupOverDialog = null;

    private void showAddSuccess() {
        // The dialog is created once and reused; if it is already visible it is dismissed before
        // show is called again.
        if (fishPushAddGroupOverDialog == null) {
            fishPushAddGroupOverDialog = new FishPushAddGroupOverDialog(getContext());
        }
        if (fishPushAddGroupOverDialog.isShowing()) {
            fishPushAddGroupOverDialog.dismiss();
        }
        fishPushAddGroupOverDialog.show();
    }

    private void showNullLayout(String title) {
        // Default empty-state layout: 50 dp image margin, 12 dp title margin, and 47 by 71 passed
        // as the image size.
        showNullLayout(title, 50, 12, 47, 71, R.drawable.want_to_buy_null_icon);
    }

    private void showNullLayout(String title, int imageMarginTop, int titleMarginTop, int imageWidth, int imageHeight, int drawableId) {
        show(showNullLayout);
        showNullText(title, imageMarginTop, titleMarginTop, imageWidth, imageHeight, drawableId);
    }

    /**
     * Exactly one of the two views is made visible. On the first call showNullLayout is still
     * null, so show(showNullLayout) compares null with null, takes the first branch and creates
     * the overlay before showing it.
     */
    private void show(View view) {
        if (view == showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }

        if (view == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        } else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    private void shield(final long userId) {
        // The loading indicator is turned off; on success a "SHIELD" message is posted to both
        // FishNearbyFragment and this class, and each of them reloads its list.
        HttpUtil.shield(getActivity(), userId, new OnHttpCallBack(new HttpHelper(getActivity())
                .setShowLoading(false)) {
            @Override
            public void start() {
                super.start();
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                isHttp = false;
            }

            @Override
            public void success(Call call, Response response, JSONObject jsonObject, String msg) {
                super.success(call, response, jsonObject, msg);
                // isHttp is cleared before the events are posted, so a reload started by the
                // "SHIELD" message is not rejected by getData's in-flight check.
                isHttp = false;
                EventBusManager eventBusManager = EventBusManager.getInstance();
                eventBusManager.post(new MainThreadBean(FishNearbyFragment.class, "SHIELD"));
                eventBusManager.post(new MainThreadBean(FishPushFragment.class, "SHIELD"));
            }
        });
    }

    /**
     * Stays null until createNullLayout builds or finds the overlay, and is reused after that.
     */
    private View showNullLayout;

    private void createNullLayout() {
        // Nothing is done if the overlay already exists, if the parent layout is not bound, or if
        // there is no layout resource (-1).
        if (showNullLayout != null || swipParentLayout == null || getNullLayoutRes() == -1) {
            return;
        }

        // An existing view with the fixed id is reused. Otherwise a new one is inflated, sized
        // MATCH_PARENT in both directions (-1, -1), and inserted at index 0 so it sits beneath the
        // swipe layout in the FrameLayout.
        View view = swipParentLayout.findViewById(R.id.fragment_null_layout);
        if (view == null) {
            @SuppressLint("InflateParams") View null_layout = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
            null_layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            null_layout.setId(R.id.fragment_null_layout);
            swipParentLayout.addView(null_layout, 0);
            view = null_layout;
        }
        showNullLayout = view;
        initNullView(showNullLayout);
    }

    private void showNullText(String title, int imageMarginTop, int titleMarginTop, int imageWidth, int imageHeight, int drawableId) {
        // If the overlay could not be created, the call does nothing; margins are given in dp and
        // converted to pixels here.
        if (showNullLayout != null) {
            TextView textView = showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(), imageView, imageWidth, imageHeight, drawableId);

            UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), imageMarginTop));
            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), titleMarginTop));

            textView.setText(title);
        }
    }

    private void initNullView(View view) {
        if (view == null) {
            return;
        }
        // Tapping the empty or error overlay shows the loading text and reloads from page 1.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNullLoading();
                getData(1);
            }
        });
        ImageView imageView = view.findViewById(R.id.fragment_null_layout_image);
        TextView textView = view.findViewById(R.id.fragment_null_layout_text);
        // These default image and empty text are set once when the overlay is created;
        // showNullLayout then replaces them through showNullText.
        UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);
        textView.setText("");
    }

    private void getData(final int pageIndex) {
        // A non-positive page, or a request already in flight, only stops the refresh and
        // load-more indicators.
        if (pageIndex <= 0 || isHttp) {
            closeLoadLayout();
            return;
        }
        if (AppUtil.isNull(location)) {
            if (canUserUtil()) {
                try {
                    location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
                } catch (Exception e) {
                    Clog.e(e);
                    location = null;
                }
            }
        }

        // Without a location no request is sent, and the overlay shows the location-failure
        // message instead.
        if (AppUtil.isNull(location)) {
            showNullLayout("定位失败，请稍后再试");
            return;
        }

        final FragmentActivity activity = getActivity();
        HttpUtil.getFishPushList(activity, location, pageIndex, new OnHttpCallBack(new HttpHelper(activity)
                .setShowLoading(false)) {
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
            public void success(Call call, Response response, JSONObject jsonObject, String msg) {
                super.success(call, response, jsonObject, msg);
                // A response without a "data" object is treated like a failed request.
                JSONObject json_obj = jsonObject.getJSONObject("data");
                if (ProductUtil.isNull(json_obj)) {
                    httpError();
                    return;
                }

                if (pageIndex == 1) {
                    list.clear();
                }

                // This is the last index before appending, clamped to 0. For example, with 10
                // items already loaded it is 9, and 4 new items are inserted at positions 10 to
                // 13.
                int oldPosition = list.size() - 1;
                if (oldPosition < 0) {
                    oldPosition = 0;
                }
                //添加可能的新的数据
                List<SmellWantToBuyBean> newjList = JSON.parseArray(json_obj.getString("list"), SmellWantToBuyBean.class);
                // An empty page only warns the user when it came from a load-more; the list keeps
                // its items.
                if (ProductUtil.isNull(newjList)) {
                    nollNewData();
                } else {
                    list.addAll(newjList);
                }

                //刷新布局
                if (ProductUtil.isNull(list)) {
                    showNullData();
                } else {
                    show(swipeToLoadLayout);
                    if (followNearbyAdapter == null) {
                        updateRecyclerView();
                    } else {
                        if (pageIndex == 1) {
                            followNearbyAdapter.notifyDataSetChanged();
                        } else if (newjList != null) {
                            followNearbyAdapter.notifyItemRangeInserted(oldPosition + 1, newjList.size());
                        }
                    }
                }

                // The page number advances only after a successful response, even when that page
                // was empty.
                nowPage = pageIndex;

                //关闭加载进度场
                closeLoadLayout();

                //根据是否有下一页决定能否加载更多
                swipeToLoadLayout.setLoadMoreEnabled(json_obj.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject jsonObject, String msg, int status, String description) {
                super.operationFail(call, response, jsonObject, msg, status, description);
                // The error overlay replaces the list only for page 1 or when nothing is loaded,
                // so a failed load-more keeps the items already shown.
                if (pageIndex == 1 || ProductUtil.isNull(list)) httpError();
            }

            @Override
            public void fail(Call call, Response response, int responseCode) {
                super.fail(call, response, responseCode);
                if (pageIndex == 1 || ProductUtil.isNull(list)) httpError();
            }

            @Override
            public void error(Call call, Throwable e) {
                super.error(call, e);
                if (pageIndex == 1 || ProductUtil.isNull(list)) httpError();
            }
        });
    }

    /**
     * 关闭加载进度场
     */
    private void closeLoadLayout() {
        // Called from end and from early returns, so the refresh and load-more indicators never
        // stay active after a request is skipped or finished.
        swipeToLoadLayout.stopAll();
    }

    private void nollNewData() {
        //是否在加载更多
        if (swipeToLoadLayout.isLoadingMore()) {
            // The "no more data" alert only appears when the empty page was asked for by
            // load-more, not by a first load or a refresh.
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    private void httpError() {
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    private void showNullData() {
        showNullLayout(("这里暂无种草喔~"));
    }

    private void showNullLoading() {
        // The loading message places the push-tab title string between the loading and grass
        // words.
        showNullLayout("加载" + getString(R.string.fish_frag_push_title) + "种草中...");
    }

    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }
}
