/*
 * Shows the user's paged list of Shield entries from the server, with load-more paging and a
 * per-row cancel action that reloads the list from page 1. onLoad binds the views, then init
 * registers load-more and requests page 1. getData's success callback merges each page into
 * mShield and either builds the adapter on first data or notifies it. Empty or failed loads swap
 * the list for a placeholder layout that is built lazily inside swipParentLayout. The isHttp flag
 * is shared by the fetch and cancel callbacks, and getData skips a request while it is set.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.ui.itemDecoration.RecyclerViewItemDecoration;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.Shield;
import com.ixrotro.smell.ui.adapter.ShieldAdapter;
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

public class ShieldFragment extends ShowFragment {
    @BindView(R.id.user_draft_frag_recycler_view)
    public SwipeRecyclerView recyclerView;
    @BindView(R.id.user_draft_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.user_draft_frag_parent_layout)
    public FrameLayout swipParentLayout;//表格父布局,用于放置空白的数据布局,可以控制显示和隐藏

    private View showNullLayout;//空白提示布局
    private ShieldAdapter mShieldAdapter;
    /**
     * Last page whose data was merged into mShield; load-more asks for nowPage + 1, and a failed
     * load leaves it unchanged.
     */
    private int nowPage = 1;
    /**
     * Set in each request's start callback and cleared in end; getData refuses to send while it is
     * true.
     */
    private boolean isHttp = false;
    /**
     * Passed to ShieldAdapter when the adapter is created; later changes to this list are followed
     * by notify calls on that adapter.
     */
    private List<Shield> mShield = new ArrayList<Shield>();


    @OnClick({R.id.user_draft_frag_back})
    public void fragBack(View view) {
        back();
    }

    @OnClick(R.id.user_draft_frag_close_all)
    public void fragCloseAll(View view) {
        close();
    }

    public static ShieldFragment newInstance() {
        return new ShieldFragment();
    }

    /**
     * A null intent gives a fragment with no arguments; otherwise the intent's contents become the
     * arguments via ProductUtil.
     */
    public static ShieldFragment newInstance(Intent intent) {
        ShieldFragment fragment = new ShieldFragment();
        if (intent != null) fragment.setArguments(ProductUtil.intentToBundle(intent));
        return fragment;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shield, null);

        ButterKnife.bind(this, view);
        // Registration happens only when canUserUtil is true; onFinish removes it under the same
        // check.
        if (canUserUtil()) mainActivityUtil.addListScrollView(recyclerView, this);
        // init must run after bind because it uses swipeToLoadLayout.
        init();
        return view;
    }


    /**
     * isLayout picks the size and drawable: false (loading state) uses 94x142 and
     * want_to_buy_null_icon, while true (empty data) uses 333x228 and main_layout_frag_null_data.
     * Sizes are converted with pxToDpInt, the image top margin is 0 and the text top margin is 12.
     */
    private void showNullLayout(String message, boolean isLayout) {
        showNullLayout(message, 0, 12, !isLayout ? ProductUtil.pxToDpInt(getContext(), 94.0F) :
                        ProductUtil.pxToDpInt(getContext(), 333.0F)
                , !isLayout ? ProductUtil.pxToDpInt(getContext(), 142.0F) :
                        ProductUtil.pxToDpInt(getContext(), 228.0F),
                !isLayout ? R.drawable.want_to_buy_null_icon : R.drawable.main_layout_frag_null_data);
    }

    private void showNullLayout(String message, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int image) {
        // Showing first creates the placeholder if needed, so showNullText has a view to fill.
        show(showNullLayout);
        showNullText(message, imageMarginTop, textMarginTop, imageWidth, imageHeight, image);
    }

    /**
     * At most one of the placeholder and the list is visible; passing any other view hides both.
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
     * 创建空白提示布局
     */
    private void createNullLayout() {
        if (showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1) {
            // A view already carrying fragment_null_layout inside the parent is reused instead of
            // inflating a second one.
            View view = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                view.setId(R.id.fragment_null_layout);
                // Inserted at index 0, behind the parent's other children; show() hides the list
                // whenever the placeholder must appear.
                swipParentLayout.addView(view, 0);
            }

            showNullLayout = view;
            initNullView(showNullLayout);
        }
    }

    /**
     * 显示文本
     *
     * @param message
     */
    private void showNullText(String message, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int image) {
        // Does nothing if createNullLayout could not build the placeholder, for example when
        // swipParentLayout is null.
        if (showNullLayout != null) {
            TextView textView = showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = showNullLayout.findViewById(R.id.fragment_null_layout_image);

            UiUtil.showNullLayoutImage(getContext(), imageView, imageWidth, imageHeight, image);
            // Margins arrive in dp and are converted to px here; width, height and drawable go to
            // UiUtil as given.
            UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(),imageMarginTop));
            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(),textMarginTop));

            textView.setText(message);
        }
    }


    /**
     * 初始化空白布局视图 用于重新返回并且 点击后操作
     *
     * @param view
     */
    private void initNullView(View view) {
        if (view == null) return;


        // Tapping the placeholder retries: it shows the loading state and requests page 1, which
        // getData drops if a request is still running.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNullLoading();
                getData(1);
            }
        });
        ImageView imageView = view.findViewById(R.id.fragment_null_layout_image);
        TextView textView = view.findViewById(R.id.fragment_null_layout_text);
        // Cleared here; the caller's showNullText sets the real message afterwards.
        textView.setText("");

    }

    @LayoutRes
    private int getNullLayoutRes() {

        return R.layout.app_page_null_layout1;
    }


    private void init() {
        // Emptying the list and dropping the adapter makes the first successful load build a fresh
        // adapter.
        if (mShield == null) mShield = new ArrayList<>();

        mShield.clear();
        mShieldAdapter = null;
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with nowPage 2 this requests page 3.
                getData(nowPage + 1);
            }
        });
        showNullLoading();
        getData(1);

    }

    private void updateRecyclerView() {

        // On first data this builds the adapter, the linear layout manager, and a divider of
        // line_size px drawn above the first row and below the last, and it wires row cancel
        // clicks; later calls only notify.
        if (mShieldAdapter == null) {
            mShieldAdapter = new ShieldAdapter(getActivity(), mShield);
            recyclerView.setAdapter(mShieldAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


            RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration(getResources().getDimensionPixelSize(R.dimen.line_size));
            decoration.setDrawHead(true);
            decoration.setDrawFoot(true);
            recyclerView.addItemDecoration(decoration);
            mShieldAdapter.setOnCancelShieldClickListener(new ShieldAdapter.OnCancelShieldClickListener() {
                @Override
                public void onCancelShield(int position) {
                    cancelShield(position);
                }
            });
        } else {
            mShieldAdapter.notifyDataSetChanged();
        }
    }

    /***
     * 取消屏蔽
     *
     * @param id
     */
    private void cancelShield(int id) {
        FragmentActivity activity = getActivity();
        // No loading dialog is shown, and isHttp is held for the duration of this request as well.
        HttpUtil.cancelShield(activity, id, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {
            private boolean reloaded = false;

            @Override
            public void start() {
                super.start();
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                // When end runs after success, the flag is left alone so the page-1 reload started
                // in success keeps its own isHttp value.
                if (!reloaded) isHttp = false;
            }

            @Override
            public void success(Call call, Response response, JSONObject jsonObj, String message) {
                super.success(call, response, jsonObj, message);
                reloaded = true;

                // Must be cleared before getData, or getData's guard would drop the reload.
                isHttp = false;
                nowPage = 1;
                getData(nowPage);
            }
        });
    }

    private void getData(int page) {
        // A page below 1 or a running request sends nothing and only stops the refresh and
        // load-more animations, so they do not hang.
        if (page > 0 && !isHttp) {
            FragmentActivity activity = getActivity();
            HttpUtil.getShieldByPage(activity, page, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {
                @Override
                public void start() {
                    super.start();
                    isHttp = true;
                }

                @Override
                public void end() {
                    super.end();
                    // end clears the flag and stops the animations for every outcome.
                    isHttp = false;
                    closeLoadLayout();
                }

                @Override
                public void success(Call call, Response response, JSONObject jsonObj, String message) {
                    super.success(call, response, jsonObj, message);
                    // The payload sits under "data"; a missing or empty object shows the error
                    // placeholder.
                    jsonObj = jsonObj.getJSONObject("data");
                    if (ProductUtil.isNull(jsonObj)) {
                        httpError();
                        return;
                    } else {

                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) mShield.clear();
                        // start is measured before appending: with 10 rows start is 9, so the
                        // insert is notified at 10 with the new row count; an empty list gives 0.
                        int start = mShield.size() - 1;
                        start = start >= 0 ? start : 0;

                        List<Shield> addList = JSON.parseArray(jsonObj.getString("list"),Shield.class);
                        // An empty page only triggers the notice, which appears during load-more
                        // alone; a null list is skipped when adding.
                        if (ProductUtil.isNull(addList)) {
                            nollNewData();
                        }
                        if (addList != null) {
                            mShield.addAll(addList);
                        }
                        // If the merged list is still empty, the empty-data placeholder replaces
                        // the list.
                        if (ProductUtil.isNull(mShield)) {
                            showNullData();
                        } else {
                            show(swipeToLoadLayout);
                            if (mShieldAdapter == null) {
                                updateRecyclerView();
                            } else {
                                if (page == 1) {//刷新
                                    mShieldAdapter.notifyDataSetChanged();
                                } else {
                                    mShieldAdapter.notifyItemRangeInserted(start + 1, addList == null ? 0 : addList.size());
                                }
                            }
                        }
                        // Only reached when a data object came back, so failed loads keep the old
                        // page number.
                        nowPage = page;
                    }
                    closeLoadLayout();
                    // fastjson's getBooleanValue returns false for a missing key, which turns
                    // load-more off.
                    swipeToLoadLayout.setLoadMoreEnabled(jsonObj.getBooleanValue("hasNextPage"));
                }

                @Override
                public void operationFail(Call call, Response response, JSONObject jsonObj, String status, int code, String message) {
                    super.operationFail(call, response, jsonObj, status, code, message);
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
        } else {
            closeLoadLayout();
        }
    }

    private void closeLoadLayout() {
        // Ends both the refresh and the load-more states.
        swipeToLoadLayout.stopAll();
    }

    private void nollNewData() {
        // Shown only while loading more, so an empty first page gets just the placeholder.
        if (swipeToLoadLayout.isLoadingMore())
            UiUtil.alert(getContext(), "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86...");
    }

    private void httpError() {
        // The error state passes dp values directly: image margin 56, text margin 12, and a
        // 150x117 image.
        showNullLayout("\u554a\u54e6~\u52a0\u8f7d\u5931\u8d25\u4e86", 56, 12,
                150,
                117,
                R.drawable.main_layout_frag_http_error);
    }

    private void showNullData() {
        showNullLayout("\u8fd9\u91cc\u6682\u65e0\u5185\u5bb9\u5594~", true);
    }


    private void showNullLoading() {
        showNullLayout("\u52a0\u8f7d\u4e2d...", false);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Unregisters the list view under the same check used in onLoad, then calls
        // AppUtil.menuBack.
        if (canUserUtil()) mainActivityUtil.removeScrollViewFragment(this);
        AppUtil.menuBack();
    }
}
