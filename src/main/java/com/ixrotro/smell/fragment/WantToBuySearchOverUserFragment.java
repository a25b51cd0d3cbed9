/*
 * Shows paged user search results for a query string. onLoad binds the views, and init hooks
 * load-more to request the page after nowPage and then fetches page 1. getData sends
 * HttpUtil.searchUserList and tags each request with httpSeq, so callbacks from a superseded
 * request are ignored. isHttp blocks new page requests while the latest request runs. Results go
 * into otherUserBeanList, which the OtherUserAdapter reads directly. A placeholder layout covers
 * the loading, empty and error states, and the follow button toggles follow state through
 * HttpUtil.followUser.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.OtherUserBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.OtherUserAdapter;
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

public class WantToBuySearchOverUserFragment extends ShowFragment {
    /**
     * These fields are filled by ButterKnife.bind in onLoad and are null before it runs.
     */
    @BindView(R.id.want_to_buy_search_over_user_frag_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.want_to_buy_search_over_user_frag_parent_layout)
    public FrameLayout swipParentLayout;
    @BindView(R.id.want_to_buy_search_over_user_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Passed to mainActivityUtil.addListScrollView in onLoad, so it has to be set through
     * setWantToBuySearchFragment before the view loads.
     */
    private WantToBuySearchFragment wantToBuySearchFragment = null;
    /**
     * Placeholder for the loading, empty and error states; it stays null until createNullLayout
     * succeeds.
     */
    private View showNullLayout;
    /**
     * Last page that loaded successfully; load-more requests nowPage + 1.
     */
    private int nowPage = 1;
    /**
     * True from start to end of the latest request; while it is true, getData only stops the
     * loading indicators and sends nothing.
     */
    private boolean isHttp = false;
    /**
     * Number of the latest request. Callbacks of older requests are ignored.
     */
    private int httpSeq = 0;
    private String searchStr = "";
    public View getScrollView() {
        return recyclerView;
    }

    private OtherUserAdapter fansFollowAdapter = null;
    private List<OtherUserBean> otherUserBeanList = new ArrayList<>();

    public String getSearchStr() {
        return searchStr;
    }

    private void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }
    /**
     * Resets isHttp so a new query is not blocked by a request still in flight. getData then bumps
     * httpSeq, so that older request's callbacks are dropped.
     */
    public void updateSearchStr(String str) {
        searchStr = str;
        isHttp = false;

        showNullLoading();
        getData(1);
    }

    /**
     * Sets the query directly. The Intent overload below only stores the intent's extras as
     * arguments, and this class never reads them back, so searchStr stays empty there.
     */
    public static WantToBuySearchOverUserFragment newInstance(String search) {
        WantToBuySearchOverUserFragment fragment = new WantToBuySearchOverUserFragment();
        fragment.setSearchStr(search);
        return fragment;
    }

    public static WantToBuySearchOverUserFragment newInstance(Intent intent) {
        WantToBuySearchOverUserFragment fragment = new WantToBuySearchOverUserFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public WantToBuySearchOverUserFragment setWantToBuySearchFragment(WantToBuySearchFragment wantToBuySearchFragment) {
        this.wantToBuySearchFragment = wantToBuySearchFragment;
        return this;
    }



    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_want_to_buy_search_over_user, null);
        ButterKnife.bind(this, view);
        init();
        // The list is registered as a scroll view only when canUserUtil() is true.
        if (canUserUtil())
            mainActivityUtil.addListScrollView(recyclerView, wantToBuySearchFragment);
        return view;
    }

    private void init() {
        // The list is cleared on every load, so a recreated view starts from page 1 with no stale
        // rows.
        if (otherUserBeanList == null) {
            otherUserBeanList = new ArrayList<>();
        }
        otherUserBeanList.clear();
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(nowPage+1);
            }
        });
        showNullLoading();
        getData(1);
    }

    private void updateRecyclerView() {
        // The adapter is built once over the same list instance, so later edits to
        // otherUserBeanList show up after notify calls without handing over a new list.
        if (fansFollowAdapter == null) {
            fansFollowAdapter = new OtherUserAdapter(getActivity(), otherUserBeanList);
            recyclerView.setAdapter(fansFollowAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            fansFollowAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Guards against stale positions, for example a click arriving after page 1
                    // was reloaded with fewer items.
                    if (position < 0 || position >= otherUserBeanList.size()) {
                        return;
                    }
                    if (otherUserBeanList != null) {
                        OtherUserBean otherUserBean = otherUserBeanList.get(position);
                        if (otherUserBean != null) {
                            if (canUserUtil()) {
                                mainActivityUtil.switchFragment(OtherUserInfoFragment.newInstance(otherUserBean.getUserId()));
                            }
                        }
                    }
                }
            });
            fansFollowAdapter.setOnClickFollowListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    clickFollow(position);
                }
            });
        } else {
            fansFollowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the opposite of the user's current follow flag. On success the local fan count moves
     * by one and the row is redrawn, without reloading from the server. Example: fansSum 5, not
     * followed → the request follows the user → fansSum 6 and the flag becomes true.
     */
    private void clickFollow(int position) {
        if (position < 0 || position >= otherUserBeanList.size()) {
            return;
        }
        final OtherUserBean otherUserBean = otherUserBeanList.get(position);
        if (otherUserBean == null) {
            return;
        }
        // Captured as final so the success callback applies the state that was requested, even if
        // the bean changes meanwhile.
        final boolean targetFollow = !otherUserBean.isUserIsFollow();
        final FragmentActivity activity = getActivity();
        HttpUtil.followUser(activity, otherUserBean.getUserId(), targetFollow, new OnHttpCallBack(new HttpHelper(activity, targetFollow ? "关注" : "取消关注").setShowLoading(false)) {
            @Override
            public void success(Call call, Response response, JSONObject object, String data) {
                super.success(call, response, object, data);
                showSuccessAlert();
                if (targetFollow) {
                    otherUserBean.setFansSum(otherUserBean.getFansSum() + 1);
                } else {
                    otherUserBean.setFansSum(otherUserBean.getFansSum() - 1);
                }
                otherUserBean.setUserIsFollow(targetFollow);

                if (fansFollowAdapter == null) {
                    updateRecyclerView();
                } else {
                    fansFollowAdapter.notifyItemChanged(position);
                }
            }
        });
    }
    private void showNullLayout(String text) {
        // Default placeholder layout: 90 dp above the image, 12 dp above the text, and an 86×56
        // image.
        showNullLayout(text,90,12, 86,56,R.drawable.app_follow_fans_null);
    }

    private void showNullLayout(String text, int topMargin,int bottomMargin, int imageWidth, int imageHeight,int imageRes) {
        show(showNullLayout);
        showNullText(text,topMargin,bottomMargin, imageWidth,imageHeight,imageRes);
    }

    /**
     * Makes at most one of the placeholder and the swipe layout visible; passing any other view
     * hides both.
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

    //创建空白layout
    private void createNullLayout() {
        // The placeholder is created once. Nothing happens if it already exists, if the parent is
        // unbound, or if no layout resource is given.
        if (showNullLayout != null || swipParentLayout == null || getNullLayoutRes() == -1) {
            return;
        }
        View isNullLayout = swipParentLayout.findViewById(R.id.fragment_null_layout);
        if (isNullLayout == null) {
            isNullLayout = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
            isNullLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            isNullLayout.setId(R.id.fragment_null_layout);
            // Added at index 0, so in the FrameLayout it is drawn beneath the swipe layout that is
            // already there.
            swipParentLayout.addView(isNullLayout, 0);
        }
        showNullLayout = isNullLayout;
        initNullView(showNullLayout);
    }

    private void showNullText(String text, int topMargin,int bottomMargin, int imageWidth, int imageHeight,int imageRes) {
        if (showNullLayout != null) {
            TextView textView = showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView image = showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(),image,imageWidth,imageHeight,imageRes);
            // The margins arrive in dp and are converted to pixels for the current display
            // density.
            UiUtil.setMarginTop(image, ProductUtil.dpToPxInt(getContext(),topMargin));
            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(),bottomMargin));

            textView.setText(text);
        }
    }

    //配置布局
    private void initNullView(View view) {
        if (view == null) {
            return;
        }
        // Tapping the placeholder retries from page 1.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNullLoading();
                getData(1);
            }
        });
        ImageView image = view.findViewById(R.id.fragment_null_layout_image);
        TextView textView = view.findViewById(R.id.fragment_null_layout_text);
        // This default image and the empty text are replaced at once by showNullText whenever the
        // placeholder is shown through showNullLayout.
        UiUtil.showNullLayoutImage(getContext(),image,84,57,R.drawable.main_layout_frag_null_data);
        textView.setText("");
    }



    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }

    private void getData(int pageNum) {
        // Rejects non-positive pages and overlapping requests; it still stops the pull or
        // load-more indicator so it does not spin forever.
        if (pageNum <= 0 || isHttp){
            closeLoadLayout();
            return;
        }
        // The sequence is bumped before the empty-query check, so an empty query also discards any
        // callbacks still pending from an earlier request.
        final int seq = ++httpSeq;
        if (ProductUtil.isNull(searchStr)) {
            showNullLayout("请输入搜索内容后重试");
            return;
        }
        final FragmentActivity activity = getActivity();
        HttpUtil.searchUserList(activity, searchStr, pageNum, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {
            @Override
            public void start() {
                super.start();
                // Only the newest request may mark the fragment busy; a stale start would
                // otherwise block later pages.
                if (seq == httpSeq)
                    isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                if (seq != httpSeq)
                    return;
                // Clears the busy flag only for the newest request, matching start.
                isHttp = false;
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response, JSONObject object, String data) {
                super.success(call, response, object, data);
                if (seq != httpSeq)
                    return;
                JSONObject jsonObject = object.getJSONObject("data");
                // A response without a data object is treated like a failed load.
                if (ProductUtil.isNull(jsonObject)) {
                    httpError();
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (pageNum == 1) {
                    otherUserBeanList.clear();
                }
                // size is the last index before appending. Example: 10 rows loaded → size 9 →
                // notifyItemRangeInserted(10, n) for n new rows.
                int size = otherUserBeanList.size() - 1;
                if (size < 0)
                    size = 0;
                List<OtherUserBean> newData = JSON.parseArray(jsonObject.getString("list"), OtherUserBean.class);
                if (ProductUtil.isNull(newData)) {
                    // An empty page alerts "no more data" only during load-more, not on a first
                    // load.
                    nollNewData();
                } else {
                    otherUserBeanList.addAll(newData);
                }
                // The empty-state placeholder appears only when the merged list is empty, not
                // merely when this page was empty.
                if (ProductUtil.isNull(otherUserBeanList)) {
                    showNullData();
                } else {
                    show(swipeToLoadLayout);
                    if (fansFollowAdapter == null) {
                        updateRecyclerView();
                    } else {
                        if (pageNum == 1) {
                            fansFollowAdapter.notifyDataSetChanged();
                        } else {
                            fansFollowAdapter.notifyItemRangeInserted(size+1, newData == null ? 0 : newData.size());
                        }
                    }
                }
                // nowPage advances only on a successful, current response, so a failed load-more
                // retries the same page next time.
                nowPage = pageNum;
                closeLoadLayout();
                // Load-more stays enabled only while the response says another page exists; a
                // missing flag reads as false.
                swipeToLoadLayout.setLoadMoreEnabled(jsonObject.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail( Call call, Response response,JSONObject object, String msg, int code, String errorData) {
                super.operationFail(call, response,object, msg, code, errorData);
                // Failures replace the screen with the error placeholder only on page 1 or when
                // nothing is shown yet; a failed later page keeps the rows already loaded.
                if (seq == httpSeq && (pageNum == 1 || ProductUtil.isNull(otherUserBeanList)))
                    httpError();
            }

            @Override
            public void fail(Call call, Response response, int code) {
                super.fail(call, response, code);
                if (seq == httpSeq && (pageNum == 1 || ProductUtil.isNull(otherUserBeanList)))
                    httpError();
            }

            @Override
            public void error(Call call, Throwable throwable) {
                super.error(call, throwable);
                if (seq == httpSeq && (pageNum == 1 || ProductUtil.isNull(otherUserBeanList)))
                    httpError();
            }
        });
    }

    //取消加载状态
    private void closeLoadLayout() {
        // Stops the swipe layout's loading indicators; it is called on every path that ends a load
        // attempt.
        swipeToLoadLayout.stopAll();
    }
    //已经没有新的数据
    private void nollNewData() {
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    //出错-布局
    private void httpError() {
        // The error state uses its own image and a 56 dp top margin instead of the defaults.
        showNullLayout("啊哦~加载失败了",56,12,150, 117,R.drawable.main_layout_frag_http_error);
    }
    //无数据刷新
    private void showNullData() {
        showNullLayout("这里暂无用户喔~");
    }

    private void showNullLoading() {
        // Shown before each fresh page-1 load, and replaced once the response arrives.
        showNullLayout("搜索用户中...");
    }


}
