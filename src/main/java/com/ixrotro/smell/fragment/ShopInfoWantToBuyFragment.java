/*
 * Shows a store's "want to buy" posts as a paged two-column staggered grid, with one placeholder
 * layout reused for the loading, empty and failed states. onLoad inflates and binds the views;
 * init then resets the list, hooks up load-more, shows the loading placeholder and asks for page
 * 1. getData calls HttpUtil.getStoreGrassList, and its callback fills fishFollowNearbyList, the
 * same list object the adapter reads. It then calls show, which makes either the grid or the
 * placeholder visible and hides the other. storeId has to be set through newInstance before
 * onLoad, because a negative id makes getData do nothing.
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
 * 商铺待购买信息
 */
public class ShopInfoWantToBuyFragment extends BaseFragment {

    /**
     * Placeholder view, null until createNullLayout first runs; after that it is reused for every
     * state.
     */
    public View showNullLayout;

    /**
     * Last page that loaded successfully; load-more asks for nowPage + 1.
     */
    private int nowPage = 1;

    /**
     * -1 means no store, and getData refuses to send a request while the id is negative.
     */
    private long storeId = -1;

    /**
     * True from the request's start callback to its end callback; getData returns early while it
     * is set, so load-more and placeholder taps never start a second request.
     */
    private boolean isHttp = false;

    @BindView(R.id.shop_info_want_to_but_frag_recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.shop_info_want_to_but_frag_parent_layout)
    public FrameLayout parentLayout;

    @BindView(R.id.shop_info_want_to_but_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Created on the first response that leaves the list non-empty; later responses only notify
     * it.
     */
    private WantToBuySmellAdapter followNearbyAdapter = null;

    /**
     * The adapter is built over this same object, so it is changed in place and then the adapter
     * is notified.
     */
    private List<SmellWantToBuyBean> fishFollowNearbyList = new ArrayList<>();

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public View getScrollView() {
        return recyclerView;
    }

    /**
     * Sets only storeId and no fragment arguments.
     */
    public static ShopInfoWantToBuyFragment newInstance(long storeId) {
        ShopInfoWantToBuyFragment shopInfoWantToBuyFragment = new ShopInfoWantToBuyFragment();
        shopInfoWantToBuyFragment.setStoreId(storeId);
        return shopInfoWantToBuyFragment;
    }

    /**
     * Extras become fragment arguments; storeId comes from the extra of that name, or stays -1.
     */
    public static ShopInfoWantToBuyFragment newInstance(Intent intent) {
        ShopInfoWantToBuyFragment shopInfoWantToBuyFragment = new ShopInfoWantToBuyFragment();

        if (intent != null) {
            shopInfoWantToBuyFragment.setArguments(ProductUtil.intentToBundle(intent));
            shopInfoWantToBuyFragment.setStoreId(intent.getLongExtra("storeId", -1));
        }

        return shopInfoWantToBuyFragment;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shop_info_want_to_buy, null);

        // Binding must come before init, because init uses swipeToLoadLayout right away.
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    /**
     * The first call builds the adapter over the shared list with a vertical two-column staggered
     * grid. GAP_HANDLING_NONE keeps the layout manager from moving items to fill gaps between
     * columns. Later calls only refresh the data.
     */
    private void updateRecyclerView() {
        if (followNearbyAdapter == null) {
            followNearbyAdapter = new WantToBuySmellAdapter(getActivity(), fishFollowNearbyList, false);
            recyclerView.setAdapter(followNearbyAdapter);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);

            followNearbyAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Ignores positions outside the list, which can occur if a click arrives while
                    // the list is changing.
                    if (position < 0 || position >= fishFollowNearbyList.size()) {
                        return;
                    }

                    SmellWantToBuyBean smellWantToBuyBean = fishFollowNearbyList.get(position);

                    if (smellWantToBuyBean != null) {
                        // Video posts open VideoPlayFragment, and others open
                        // WantToBayInfoFragment, both keyed by grassId. Neither happens unless
                        // canUserUtil allows use of mainActivityUtil.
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
                }
            });

            followNearbyAdapter.setCollectionListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The collection tap only shows a toast with the position.
                    UiUtil.toast(getContext(), position + ": 点击点赞");
                }
            });
        } else {
            followNearbyAdapter.notifyDataSetChanged();
        }
    }

    private void init() {
        if (fishFollowNearbyList == null) {
            fishFollowNearbyList = new ArrayList<>();
        }

        // Cleared so that a second init does not keep items from an earlier load.
        fishFollowNearbyList.clear();

        if (canUserUtil()) {
            // Registers the swipe layout with the main activity helper, but only when canUserUtil
            // allows it.
            mainActivityUtil.addListScrollView(swipeToLoadLayout, this);
        }

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(nowPage + 1);
            }
        });

        // Shows the loading placeholder before the first request, so the empty grid is never seen.
        showNullLoading();

        getData(1);
    }

    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }

    private void showNullLayout(String content) {
        // Default placeholder look: image 50 dp and text 12 dp from the top, with a 47 by 71
        // image.
        showNullLayout(content, 50, 12, 47, 71, R.drawable.want_to_buy_null_icon);
    }

    private void showNullLayout(String content, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeigth, int resId) {
        // On the first call both showNullLayout and the argument are null, so show treats them as
        // equal and creates the placeholder before anything else happens.
        show(showNullLayout);

        showNullText(content, imageMarginTop, textMarginTop, imageWidth, imageHeigth, resId);
    }

    /**
     * At most one of the placeholder and the grid stays visible; passing any other view hides
     * both.
     */
    private void show(View view) {
        // 占位
        if (view == showNullLayout) {
            createNullLayout();

            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }

        // 列表
        if (view == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        } else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    private void createNullLayout() {
        // The placeholder is built once. A view with id fragment_null_layout already in
        // parentLayout is reused rather than inflated again.
        if (showNullLayout == null && parentLayout != null && getNullLayoutRes() != -1) {
            View view = parentLayout.findViewById(R.id.fragment_null_layout);

            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);

                view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setId(R.id.fragment_null_layout);

                // Inserted at index 0, so it sits beneath parentLayout's other children in drawing
                // order.
                parentLayout.addView(view, 0);
            }

            showNullLayout = view;

            initNullView(showNullLayout);
        }
    }

    /**
     * Does nothing until a placeholder exists. Margins are given in dp and converted to pixels for
     * the current screen.
     */
    private void showNullText(String content, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeigth, int resId) {
        if (showNullLayout != null) {
            TextView textView = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);

            UiUtil.showNullLayoutImage(getContext(), imageView, imageWidth, imageHeigth, resId);
            UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), imageMarginTop));
            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), textMarginTop));

            textView.setText(content);
        }
    }

    private void initNullView(View view) {
        if (view == null) {
            return;
        }

        // Tapping the placeholder retries page 1. While a request is running, getData ignores the
        // tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNullLoading();
                getData(1);
            }
        });

        ImageView imageView = (ImageView) view.findViewById(R.id.fragment_null_layout_image);
        TextView textView = (TextView) view.findViewById(R.id.fragment_null_layout_text);

        // Initial image and empty text; showNullText replaces both right after creation when
        // reached through showNullLayout.
        UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);

        textView.setText("");
    }

    /**
     * Shows the "no more data" alert only when the empty page came from a load-more gesture.
     */
    private void nollNewData() {
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    /**
     * The error state uses a larger 150 by 117 image, 56 dp from the top.
     */
    private void httpError() {
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    private void showNullData() {
        showNullLayout("这里暂无种草喔~");
    }

    private void showNullLoading() {
        showNullLayout("加载店铺种草中...");
    }

    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    private void getData(final int pageNum) {
        // Pages below 1, a missing store or a request in flight all end here, and stopping the
        // swipe layout clears any spinner the gesture started.
        if (pageNum <= 0 || storeId < 0 || isHttp) {
            closeLoadLayout();
            return;
        }

        FragmentActivity activity = getActivity();

        HttpUtil.getStoreGrassList(activity, storeId, pageNum, new OnHttpCallBack(new HttpHelper(activity)) {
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

                // With no data object the response counts as a failure, and the list is left as it
                // was.
                JSONObject data = jsonObject.getJSONObject("data");

                if (ProductUtil.isNull(data)) {
                    httpError();

                    return;
                }

                // Page 1 replaces the items; later pages append to them.
                if (pageNum == 1) {
                    fishFollowNearbyList.clear();
                }

                // Index of the last item before appending. Example: with 10 items, position is 9,
                // and the new items are announced from index 10.
                int position = fishFollowNearbyList.size() - 1;

                if (position < 0) {
                    position = 0;
                }

                List<SmellWantToBuyBean> list = JSON.parseArray(data.getString("list"), SmellWantToBuyBean.class);

                if (ProductUtil.isNull(list)) {
                    nollNewData();
                } else {
                    fishFollowNearbyList.addAll(list);
                }

                // Checks the combined list, so an empty page 1 shows the empty placeholder, while
                // an empty later page keeps the grid.
                if (ProductUtil.isNull(fishFollowNearbyList)) {
                    showNullData();
                } else {
                    show(swipeToLoadLayout);

                    if (followNearbyAdapter == null) {
                        updateRecyclerView();
                    } else {
                        followNearbyAdapter.notifyDataSetChanged();

                        // Page 1 replaced the items, so only a full refresh fits; a later page
                        // announces just the appended range.
                        if (pageNum == 1) {
                            // 没有增量刷新
                            followNearbyAdapter.notifyDataSetChanged();
                        } else if (!ProductUtil.isNull(list)) {
                            followNearbyAdapter.notifyItemRangeInserted(position + 1, list.size());
                        }
                    }
                }

                // The page only advances after a successful response, so a failed load-more asks
                // for the same page again.
                nowPage = pageNum;

                closeLoadLayout();

                // getBooleanValue yields false when hasNextPage is absent, and that turns
                // load-more off.
                swipeToLoadLayout.setLoadMoreEnabled(data.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject jsonObject, String msg, int errCode, String errMsg) {
                super.operationFail(call, response, jsonObject, msg, errCode, errMsg);

                // Any failure, including a failed load-more, hides the grid behind the error
                // placeholder, though the loaded items are kept.
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int errCode) {
                super.fail(call, response, errCode);

                httpError();
            }

            @Override
            public void error(Call call, Throwable throwable) {
                super.error(call, throwable);

                httpError();
            }
        });
    }
}
