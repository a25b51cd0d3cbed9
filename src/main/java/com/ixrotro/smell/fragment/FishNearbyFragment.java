/*
 * Shows a two-column, paged feed of posts near the user's map location and handles likes, opening
 * posts and hiding users. onLoad binds the views and calls init, which reads the location, shows a
 * loading placeholder and requests page 1 through getData. A successful response fills the shared
 * list, builds the adapter the first time there is data, and turns load-more on or off from
 * hasNextPage. The isHttp flag is set while a list or shield request runs and makes getData refuse
 * new requests. show() swaps between the swipe layout and a placeholder view that is inflated on
 * first use, and a confirmed shield posts "SHIELD" events that reload the feed from page 1.
 */
package com.ixrotro.smell.fragment;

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

public class FishNearbyFragment extends BaseFragment {

    @BindView(R.id.fish_nearby_frag_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.fish_nearby_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.fish_nearby_frag_parent_layout)
    public FrameLayout swipParentLayout;

    /**
     * Last page loaded successfully. Load-more asks for nowPage + 1, and a SHIELD event resets it
     * to 1.
     */
    private int nowPage = 1;
    /**
     * Set by the start callbacks and cleared by end, so a shield request in flight also blocks
     * list loading.
     */
    private boolean isHttp = false;


    /**
     * Cached location. While it is null, each getData call tries again to read it from the map
     * utility before it gives up.
     */
    private LatLng location = null;
    /**
     * Placeholder view, created lazily by createNullLayout and null until the first show of it.
     */
    private View showNullLayout;
    /**
     * Parent fragment whose send button is shown or hidden on scroll. When it is null, the scroll
     * listener does nothing.
     */
    private FishFragment fishFragment = null;
    private WantToBuySmellAdapter followNearbyAdapter = null;

    /**
     * The adapter holds this same list, so changes to it must be followed by the matching notify
     * call.
     */
    private List<SmellWantToBuyBean> fishFollowNearbyList = new ArrayList<>();
    private FishPushAddGroupOverDialog fishPushAddGroupOverDialog = null;

    public static FishNearbyFragment newInstance() {
        return new FishNearbyFragment();
    }

    /**
     * Copies the intent's extras into the fragment arguments. A null intent leaves the arguments
     * unset.
     */
    public static FishNearbyFragment newInstance(Intent intent) {
        FishNearbyFragment fragment = new FishNearbyFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }


    /**
     * Returns this so it can be chained after newInstance.
     */
    public FishNearbyFragment setFishFragment(FishFragment fishFragment) {
        this.fishFragment = fishFragment;
        return this;
    }

    public View getScrollView() {
        return recyclerView;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_fish_nearby, null);
        ButterKnife.bind(this, rootView);
        // init uses swipeToLoadLayout, so it must run after ButterKnife has bound the fields.
        init();
        return rootView;
    }


    private void init() {

        // Emptied so that a recreated view starts over and the page 1 response refills the list.
        if (fishFollowNearbyList == null) fishFollowNearbyList = new ArrayList<>();
        fishFollowNearbyList.clear();

        // Requests the page after the last one loaded. For example, after page 2 has loaded, a
        // pull-up asks for page 3.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //上啦
                getData(nowPage + 1);
            }
        });

        // mainActivityUtil is only used behind canUserUtil. Any exception is logged and leaves
        // location null, so getData later shows the location-failure placeholder.
        if (canUserUtil()) {
            try {
                location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
            } catch (Exception e) {
                Clog.e(e);
                location = null;
            }
        }

        showNullLoading();
        getData(1);
    }


    /**
     * The first call creates the adapter over the shared list, a two-span vertical staggered grid
     * and all listeners. Later calls only refresh the whole list. getData calls it only while the
     * adapter is null.
     */
    private void updateRecyclerView() {
        if (followNearbyAdapter == null) {

            followNearbyAdapter = new WantToBuySmellAdapter(getActivity(), fishFollowNearbyList);

            recyclerView.setAdapter(followNearbyAdapter);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // Items are not moved between spans to close gaps left by different item heights.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // The parent's send button is hidden while the list is being dragged or
                    // settling and is shown again when it goes idle.
                    if (fishFragment == null) return;

                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE: // 空闲的
                            fishFragment.showSend();
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING: // 拖动
                            fishFragment.hideSend();
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING: // 正在滚动
                            fishFragment.hideSend();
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

                    // Ignores positions outside the current list before indexing into it.
                    if (position < 0 || position >= fishFollowNearbyList.size()) return;

                    SmellWantToBuyBean fishTheFishFutures = fishFollowNearbyList.get(position);
                    if (fishTheFishFutures != null) {
                        // Video posts open the video player and other posts open the detail page,
                        // both keyed by the post's grassId.
                        if (fishTheFishFutures.isVideo()) {
                            if (canUserUtil())
                                mainActivityUtil.switchFragment(VideoPlayFragment.newInstance().setGrassId(fishTheFishFutures.getGrassId()));
                        } else {
                            if (canUserUtil())
                                mainActivityUtil.switchFragment(WantToBayInfoFragment.newInstance(fishTheFishFutures.getGrassId()));
                        }
                    }

                }
            });

            followNearbyAdapter.setCollectionListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    if (position < 0 || position >= fishFollowNearbyList.size()) return;

                    SmellWantToBuyBean smellWantToBuyBean = fishFollowNearbyList.get(position);
                    if (smellWantToBuyBean != null) clickCollection(smellWantToBuyBean, position);

                }
            });

            // A long press passes a user id. After the dialog is confirmed, shield hides that
            // user's posts.
            followNearbyAdapter.setOnLongClickListener(new WantToBuySmellAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(final long userId) {

                    ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.show();
                    confirmDialog.setMsg("确定对这个用户不感兴趣吗？");
                    confirmDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
    public void onEventBus(MainThreadBean bean) {
        super.onEventBus(bean);

        String functionFlag = bean.getFunctionFlag();

        switch (functionFlag) {
            case "SHIELD": //屏蔽
                Log.i("TAG", "onEventBus near : ");
                nowPage = 1;
                getData(nowPage);
                break;
        }
    }

    /**
     * Sends the item's current like state to the server and changes local state only on success.
     * For example, a liked item with 5 likes becomes unliked with 4. Only that row is redrawn.
     */
    private void clickCollection(final SmellWantToBuyBean item, final int pos) {
        if (item == null) return;
        BackgroundHttpUtil.updateUserLikeGress(getActivity(), item.getGrassId(), item.isLike(), new BackgroundHttpCallBack() {
            @Override
            public void success() {
                if (item.isLike()) {
                    item.setThumbsUpSum(item.getThumbsUpSum() - 1);
                    UiUtil.toast(getContext(), "取消成功");
                } else {
                    showAddSuccess();
                    item.setThumbsUpSum(item.getThumbsUpSum() + 1);
                }
                // Flipped after the count change because the branch above reads the old like
                // state.
                item.setLike(!item.isLike());

                if (followNearbyAdapter != null)
                    followNearbyAdapter.notifyItemChanged(pos);
            }
        });
    }

    /**
     * One dialog is reused. If it is already showing, it is dismissed first so show starts it
     * again.
     */
    private void showAddSuccess() {
        if (fishPushAddGroupOverDialog == null)
            fishPushAddGroupOverDialog = new FishPushAddGroupOverDialog(getContext());

        if (fishPushAddGroupOverDialog.isShowing())
            fishPushAddGroupOverDialog.dismiss();

        fishPushAddGroupOverDialog.show();
    }

    /**
     * Default empty-state image: 47×71, with a 50dp top margin on the image and 12dp on the text.
     */
    private void showNullLayout(String text) {
        showNullLayout(text, 50, 12, 47, 71, R.drawable.want_to_buy_null_icon);
    }

    private void showNullLayout(String text, int imagePaddingTop, int textPaddingTop, int width, int height, int resource) {
        show(showNullLayout);
        showNullText(text, imagePaddingTop, textPaddingTop, width, height, resource);
    }

    /**
     * Makes the given view visible and hides the other one. Passing any other view hides both. The
     * placeholder is created the first time it is asked for.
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

    /**
     * Reuses a child with id fragment_null_layout if the parent already has one. Otherwise it
     * inflates the layout full size and inserts it at index 0, behind the swipe layout. It runs
     * only while showNullLayout is null.
     */
    private void createNullLayout() {
        if (showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1) {

            View findViewById = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if (findViewById == null) {
                findViewById = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
                findViewById.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                findViewById.setId(R.id.fragment_null_layout);
                swipParentLayout.addView(findViewById, 0);
            }

            showNullLayout = findViewById;
            // Sets default content and the tap-to-retry handler. showNullText then overwrites the
            // image and text on every show.
            initNullView(showNullLayout);
        }
    }

    /**
     * Does nothing if the placeholder could not be created. The top margins are given in dp and
     * converted to pixels.
     */
    private void showNullText(String text, int imagePaddingTop, int textPaddingTop, int width, int height, int resource) {
        if (showNullLayout != null) {
            TextView textView = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);

            UiUtil.showNullLayoutImage(getContext(), imageView, width, height, resource);
            UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), imagePaddingTop));
            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), textPaddingTop));
            textView.setText(text);
        }
    }

    private void initNullView(View nullView) {

        if (nullView == null) return;

        // Tapping the placeholder shows the loading text and requests page 1 again.
        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNullLoading();
                getData(1);
            }
        });

        ImageView imageView = (ImageView) nullView.findViewById(R.id.fragment_null_layout_image);
        TextView textView = (TextView) nullView.findViewById(R.id.fragment_null_layout_text);

        UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);

        textView.setText("");
    }

    /**
     * Asks the server to hide a user. On success it posts SHIELD both to this fragment and to
     * FishPushFragment so that each reloads its list.
     */
    private void shield(final long userId) {

        FragmentActivity activity = getActivity();
        HttpUtil.shield(activity, userId, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {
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
            public void success(Call call, Response response, JSONObject data, String message) {
                super.success(call, response, data, message);
                // Cleared here, before the events are posted, so a reload they trigger is not
                // refused by getData's isHttp check.
                isHttp = false;

                EventBusManager eventBusManager = EventBusManager.getInstance();
                eventBusManager.post(new MainThreadBean(FishNearbyFragment.class, "SHIELD"));
                eventBusManager.post(new MainThreadBean(FishPushFragment.class, "SHIELD"));
            }
        });
    }

    /**
     * A page of 0 or less, or a request already running, only stops the refresh spinners. Without
     * a location, the failure placeholder is shown and no request is sent.
     */
    private void getData(final int page) {
        if (page <= 0 || isHttp) {
            closeLoadLayout();
            return;
        }

        if (AppUtil.isNull(location) && canUserUtil()) {
            try {
                location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
            } catch (Exception e) {
                Clog.e(e);
                location = null;
            }
        }

        if (AppUtil.isNull(location)) {
            showNullLayout("定位失败，请稍后再试");
            return;
        }

        final FragmentActivity activity = getActivity();
        HttpUtil.getFishNearbyList(activity, location, page, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {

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
            public void success(Call call, Response response, JSONObject data, String message) {
                super.success(call, response, data, message);
                // The payload sits under "data". If it is missing, the error placeholder replaces
                // the content.
                JSONObject jsonObject = data.getJSONObject("data");

                if (ProductUtil.isNull(jsonObject)) {
                    httpError();
                    return;
                }

                // Page 1 replaces the list, and any later page is appended.
                if (page == 1) fishFollowNearbyList.clear();
                // Index of the old last item, clamped to 0. The new items are reported from pos +
                // 1. For example, with 20 items pos is 19, and 10 new items are inserted at 20–29.
                int pos = fishFollowNearbyList.size() - 1;
                if (pos < 0) pos = 0;

                // An empty or missing "list" adds nothing and only shows the no-more-data alert
                // when it came from a load-more.
                List<SmellWantToBuyBean> fishTheFishFutures = JSON.parseArray(jsonObject.getString("list"), SmellWantToBuyBean.class);
                if (ProductUtil.isNull(fishTheFishFutures)) {
                    nollNewData();
                } else {
                    fishFollowNearbyList.addAll(fishTheFishFutures);
                }
                // The placeholder is used only when the whole list is empty, so an empty later
                // page keeps the existing items on screen.
                if (ProductUtil.isNull(fishFollowNearbyList)) {
                    showNullData();
                } else {
                    show(swipeToLoadLayout);
                    if (followNearbyAdapter == null) {
                        updateRecyclerView();
                    } else {
                        if (page == 1) {
                            followNearbyAdapter.notifyDataSetChanged();
                        } else if (fishTheFishFutures != null) {
                            followNearbyAdapter.notifyItemRangeInserted(pos + 1, fishTheFishFutures.size());
                        }
                    }
                }
                // Advanced only on success, so a failed load-more asks for the same page again
                // next time.
                nowPage = page;

                closeLoadLayout();

                // Load-more is enabled only when hasNextPage is true. fastjson's getBooleanValue
                // returns false when the key is missing.
                swipeToLoadLayout.setLoadMoreEnabled(jsonObject.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject data, String message, int errorType, String errorCode) {
                super.operationFail(call, response, data, message, errorType, errorCode);
                // An error replaces the content only for the first page or when nothing is loaded
                // yet. A failed load-more keeps the items already shown.
                if (page == 1 || ProductUtil.isNull(fishFollowNearbyList)) httpError();
            }

            @Override
            public void fail(Call call, Response response, int errorNo) {
                super.fail(call, response, errorNo);
                if (page == 1 || ProductUtil.isNull(fishFollowNearbyList)) httpError();
            }

            @Override
            public void error(Call call, Throwable e) {
                super.error(call, e);
                if (page == 1 || ProductUtil.isNull(fishFollowNearbyList)) httpError();
            }
        });
    }

    /**
     * 关闭下拉刷新，上啦更多
     */
    private void closeLoadLayout() {
        // Called by end and by early exits in getData, so both spinners stop whatever path the
        // request takes.
        swipeToLoadLayout.stopAll();
    }

    /**
     * Alerts only during a load-more, so an empty first page shows just the placeholder.
     */
    private void nollNewData() {
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    /**
     * Error variant with a larger 150×117 image and a 56dp top margin.
     */
    private void httpError() {
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    private void showNullData() {
        showNullLayout("这里暂无种草喔~");
    }

    /**
     * The loading text is built around the nearby tab title from string resources.
     */
    private void showNullLoading() {
        showNullLayout("加载" + getString(R.string.fish_frag_nearby_title) + "种草中...");
    }

    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }
}
