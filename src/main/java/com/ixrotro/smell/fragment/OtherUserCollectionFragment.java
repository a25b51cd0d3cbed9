/*
 * Shows a paged list of another user's liked collections, fetched by user id and page number, and
 * opens a group fragment when an item is tapped. onLoad binds the views, then init sets the title
 * from sexTag, hooks load-more to request the next page and fetches page 1 while a placeholder
 * reads as loading. The request callback merges each page into the shared list, switches between
 * the list and the placeholder, and records nowPage. The isHttp flag stops a second request while
 * one is running. The placeholder is created lazily inside the parent layout and also works as a
 * tap-to-retry target.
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
import com.ixrotro.smell.base.ShowFragmentMode;
import com.ixrotro.smell.bean.UserCollectionBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.UserInfoCollectionAdapter;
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
 * 他的收藏
 */

public class OtherUserCollectionFragment extends ShowFragment {

    //返回
    @BindView(R.id.other_user_collection_frag_title)
    public TextView title;

    @OnClick(R.id.other_user_collection_frag_back)
    public void fragBack(View view) {
        back();
    }

    @OnClick(R.id.other_user_collection_frag_close_all)
    public void fragCloseAll(View view) {
        close();
    }

    //内容栏
    @BindView(R.id.other_user_collection_frag_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.other_user_collection_frag_parent_layout)
    public FrameLayout swipParentLayout;
    @BindView(R.id.other_user_collection_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Stays null until createNullLayout finds or inflates the placeholder, so code that reads it
     * checks for null first.
     */
    private View showNuLLayout;

    //内容管理
    private int nowPage = 1;
    /**
     * Set true in the callback's start and false in end; while true, getData returns at once, so
     * pull-up loads cannot overlap.
     */
    private boolean isHttp = false;
    /**
     * Picks the title in init: 2 gives 他的喜欢, 1 gives 她的喜欢, any other value gives the plain 喜欢.
     */
    private int sexTag = 0;
    private long userId = -1;
    private List<UserCollectionBean> list = new ArrayList<>();
    private UserInfoCollectionAdapter collectionAdapter = null;


    //创建
    public static OtherUserCollectionFragment newInstance(long userId, int sexTag) {
        OtherUserCollectionFragment fragment = new OtherUserCollectionFragment();
        fragment.setSexTag(sexTag);
        fragment.setUserId(userId);
        return fragment;
    }

    //创建
    public static OtherUserCollectionFragment newInstance(Intent intent) {
        // userId and sexTag come from the intent's extras of those names, with the defaults (-1
        // and 0) when absent.
        OtherUserCollectionFragment fragment = new OtherUserCollectionFragment();
        if (intent != null) {
            // The whole extras bundle also becomes the fragment's arguments, besides the two
            // values read out below.
            fragment.setArguments(ProductUtil.intentToBundle(intent));
            fragment.setSexTag(intent.getIntExtra("sexTag", 0));
            fragment.setUserId(intent.getLongExtra("userId", -1));
        }
        return fragment;
    }

    //初始化
    public OtherUserCollectionFragment setSexTag(int sexTag) {
        this.sexTag = sexTag;
        return this;
    }

    //设置UserId
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public ShowFragmentMode.ShowFragmentType getShowType() {
        return ShowFragmentMode.ShowFragmentType.DEFAULT;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Deregisters from mainActivityUtil only under the same canUserUtil check that guarded the
        // registration in onLoad.
        if (canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle saveBundle) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_other_user_collection, null);
        // Binding must come before init, because init writes to title and swipeToLoadLayout.
        ButterKnife.bind(this, view);
        init();
        if (canUserUtil()) {
            mainActivityUtil.addListScrollView(recyclerView, this);
        }
        return view;
    }

    /**
     * 初始化
     */
    private void init() {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Emptied so that a fresh load starts from page 1 with no stale items.
        list.clear();
        if (sexTag == 2) {
            title.setText("他的喜欢");
        } else if (sexTag == 1) {
            title.setText("她的喜欢");
        } else {
            title.setText("喜欢");
        }
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // nowPage only advances after a successful response, so a failed page is requested
                // again on the next pull.
                getData(nowPage + 1);
            }
        });
        // The placeholder reads as loading until the first response replaces it with the list, the
        // empty text or the error text.
        showNullLoading();
        getData(1);
    }

    /**
     * 更新recyclerView
     */
    private void updateRecyclerView() {
        if (collectionAdapter == null) {
            // The adapter wraps the shared list itself, so later list changes only need the notify
            // calls made in getData.
            collectionAdapter = new UserInfoCollectionAdapter(getActivity(), list);
            recyclerView.setAdapter(collectionAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            collectionAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Checks the position against the current list, since the list can be cleared
                    // or refilled by later pages.
                    if (position >= 0 && position < list.size()) {
                        UserCollectionBean tempBean = list.get(position);
                        if (tempBean != null) {
                            clickCollection(tempBean);
                        }
                    }
                }
            });
        } else {
            collectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击了某一个collection 跳转
     */
    private void clickCollection(UserCollectionBean bean) {
        if (bean == null) {
            return;
        }
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(OtherUserCollectionGroupFragment.newInstance(bean));
        }
    }

    /**
     * null  Layout 处理
     * ############################################################
     */
    private void showNullLayout(String text) {
        // Defaults for the empty and loading cases: image 50dp from the top, text 12dp below it,
        // image 47 by 71dp.
        showNullLayout(text, 50, 12, 47, 71, R.drawable.want_to_buy_null_icon);
    }

    private void showNullLayout(String text, int imageTopDp, int textTopDp, int imageWidthDp, int imageHeightDp, int imageResId) {
        show(showNuLLayout);
        showNullText(text, imageTopDp, textTopDp, imageWidthDp, imageHeightDp, imageResId);
    }

    /**
     * Shows at most one of the placeholder and the list layout; passing any other view hides both.
     */
    private void show(View view) {
        if (view == this.showNuLLayout) {
            // Creation happens before showing, so the first call still has a view to make visible.
            createNullLayout();
            UiUtil.visible(showNuLLayout);
        } else {
            UiUtil.gone(showNuLLayout);
        }
        if (view == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        } else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    private void createNullLayout() {
        if (showNuLLayout == null) {
            // Reuses a view already carrying fragment_null_layout, or else inflates one at
            // match_parent and adds it at index 0. Index 0 places it beneath the FrameLayout's
            // other children.
            if (swipParentLayout != null && getNullLayoutRes() != -1) {
                View view = swipParentLayout.findViewById(R.id.fragment_null_layout);
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(layoutParams);
                    view.setId(R.id.fragment_null_layout);
                    swipParentLayout.addView(view, 0);
                }
                showNuLLayout = view;
                initNullView(showNuLLayout);
            }
        }
    }

    private void showNullText(String text, int imageTopDp, int textTopDp, int imageWidthDp, int imageHeightDp, int imageResId) {
        // If the placeholder could not be created, the text and image are skipped without error.
        if (showNuLLayout != null) {
            TextView nullLayoutText = showNuLLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView nullLayoutImageView = showNuLLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(), nullLayoutImageView, imageWidthDp, imageHeightDp, imageResId);
            UiUtil.setMarginTop(nullLayoutImageView, ProductUtil.dpToPxInt(getContext(), imageTopDp));
            UiUtil.setMarginTop(nullLayoutText, ProductUtil.dpToPxInt(getContext(), textTopDp));
            nullLayoutText.setText(text);
        }
    }

    private void initNullView(View nullLayoutView) {
        if (nullLayoutView == null) {
            return;
        }
        // Tapping the placeholder restarts from page 1 with the loading text.
        nullLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击 重新加载的 view 加载事件
                showNullLoading();
                getData(1);
            }
        });
        ImageView imageView = nullLayoutView.findViewById(R.id.fragment_null_layout_image);
        TextView textView = nullLayoutView.findViewById(R.id.fragment_null_layout_text);
        // This 84 by 57dp image is only the initial state; each showNullText call replaces it with
        // its own size and drawable.
        UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);
        textView.setText("");
    }

    /**
     * http 处理
     * ###################################################################
     */
    private void getData(final int pageNum) {
        // A non-positive page or a request already in flight only stops the swipe indicators.
        if (pageNum <= 0 || isHttp) {
            closeLoadLayout();
            return;
        }
        final FragmentActivity context = getActivity();
        HttpHelper helper = new HttpHelper(context);
        // No loading dialog is shown; the placeholder and the swipe indicators show progress
        // instead.
        helper.setShowLoading(false);
        HttpUtil.searchUserLike(context, userId, pageNum, new OnHttpCallBack(helper) {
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
            public void success(Call call, Response response, JSONObject jsonObject, String dataMsg) {
                super.success(call, response, jsonObject, dataMsg);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // A missing data object counts as a failure and shows the error placeholder, even
                // when earlier pages are listed.
                if (ProductUtil.isNull(dataObject)) {
                    httpError();
                    return;
                }
                // Page 1 replaces the content, so refresh and retry do not duplicate items.
                if (pageNum == 1) {
                    list.clear();
                }
                // Index of the last old item, clamped to 0. With 10 old items startLoad is 9, and
                // the new rows are inserted from position 10 with a count of tempList.size().
                int startLoad = list.size() - 1;
                startLoad = startLoad < 0 ? 0 : startLoad;
                //结果解析
                List<UserCollectionBean> tempList = JSON.parseArray(dataObject.getString("list"), UserCollectionBean.class);
                if (ProductUtil.isNull(tempList)) {
                    // An empty page only alerts during a pull-up load; on page 1 the empty
                    // placeholder below is shown instead.
                    nollNewData();
                } else {
                    list.addAll(tempList);
                }
                // The check runs on the merged list, so an empty later page keeps the rows already
                // shown.
                if (ProductUtil.isNull(list)) {
                    showNullData();
                } else {
                    show(swipeToLoadLayout);
                    if (collectionAdapter == null) {
                        // The first non-empty result creates the adapter, which then draws the
                        // whole list.
                        updateRecyclerView();
                    } else {
                        if (pageNum == 1) {
                            collectionAdapter.notifyDataSetChanged();
                        } else if (!ProductUtil.isNull(tempList)) {
                            collectionAdapter.notifyItemRangeInserted(startLoad + 1, tempList.size());
                        }
                    }
                }
                // Advances even when the page brought no items, so the next pull asks for the page
                // after it.
                nowPage = pageNum;
                closeLoadLayout();
                // fastjson's getBooleanValue yields false when hasNextPage is missing, which turns
                // load-more off.
                swipeToLoadLayout.setLoadMoreEnabled(dataObject.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject jsonObject, String dataMsg, int errorCode, String msg) {
                super.operationFail(call, response, jsonObject, dataMsg, errorCode, msg);
                // Every failure path shows the error placeholder, which hides any list already
                // loaded.
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int failCode) {
                super.fail(call, response, failCode);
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
     * 关闭下拉 load 布局
     */
    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    /**
     * 当点击上拉没有新数据时
     */
    private void nollNewData() {
        // Alerts only when the request came from a pull-up, so an empty page 1 gets the
        // placeholder without a toast.
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    /**
     * 得到 数据时 处理失败的情况
     */
    private void httpError() {
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    /**
     * 得到 数据 没有数据时 处理
     */
    private void showNullData() {
        showNullLayout("这里暂无收藏喔~");
    }

    /**
     * null 布局 loading 提醒
     */
    private void showNullLoading() {
        showNullLayout("加载收藏中...");
    }

    /**
     * 处理 null 布局
     */
    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }


}
