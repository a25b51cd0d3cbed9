/*
 * Shows one paged list of the user's comment or forward messages, chosen by type, inside a
 * swipe-to-load layout. Tapping an item opens its detail, and tapping reply starts a reply. Build
 * it with newInstance(type, parent), because onLoad backs out without binding unless type is
 * COMMENT or RETRANSMISSION and a parent is set. init resets the list, shows a loading placeholder
 * and requests page 1, while load-more requests nowPage + 1. The request callback merges results
 * into commentRetransmissionList, switches between the placeholder and the list, and records the
 * page. isHttp keeps requests from overlapping.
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

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.base.ShowFragmentMode;
import com.ixrotro.smell.bean.CommentRetransmissionBean;
import com.ixrotro.smell.bean.OperationType;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.CommentRetransmissionAdapter;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.BackgroundHttpUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommentRetransmissionItemFragment extends ShowFragment {

    /**
     * The type value is sent to the server as the list type. It also chooses tipStr and the
     * OperationType given to each loaded item.
     */
    public static final int COMMENT = 1;
    public static final int RETRANSMISSION = 2;

    @BindView(R.id.comment_retransmission_item_frag_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.comment_retransmission_item_frag_parent_layout)
    public FrameLayout swipParentLayout;
    @BindView(R.id.comment_retransmission_item_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The placeholder shown while loading, on error or when there is nothing to show. It stays
     * null until createNullLayout first runs.
     */
    private View showNullLayout;
    /**
     * The last page that loaded successfully. It changes only in the success callback, so a failed
     * load-more retries the same page next time.
     */
    private int nowPage = 1;
    /**
     * True from a request's start callback to its end callback. getData ignores calls while it is
     * true.
     */
    private boolean isHttp = false;
    /**
     * Stays 0 (invalid) until newInstance(type, parent) sets it, and onLoad rejects 0.
     */
    private int type = 0;
    /**
     * The label put into the loading and empty-list placeholder texts. init sets it from type.
     */
    private String tipStr = "";

    private ShowFragment parentFragment = null;

    private CommentRetransmissionAdapter commentRetransmissionAdapter = null;
    /**
     * Cleared and appended in place, never reassigned after init, and the adapter is notified
     * after each change.
     */
    private List<CommentRetransmissionBean> commentRetransmissionList = new ArrayList<>();

    public CommentRetransmissionItemFragment() {

    }

    @Override
    public ShowFragmentMode.ShowFragmentType getShowType() {
        return ShowFragmentMode.ShowFragmentType.DEFAULT;
    }

    private void setType(int type) {
        this.type = type;
    }

    private void setParentFragment(ShowFragment fragment) {
        this.parentFragment = fragment;
    }

    /**
     * The only factory that sets the type and the parent, which is what onLoad needs.
     */
    public static CommentRetransmissionItemFragment newInstance(int type, ShowFragment parentFragment) {
        CommentRetransmissionItemFragment fragment = new CommentRetransmissionItemFragment();
        fragment.setType(type);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    public static CommentRetransmissionItemFragment newInstance(Intent intent) {
        CommentRetransmissionItemFragment fragment = new CommentRetransmissionItemFragment();
        if (intent != null) {
            Bundle bundle = ProductUtil.intentToBundle(intent);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // The layout is inflated before the guard, so a rejected setup still returns a view while
        // back() runs.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.comment_retransmission_frag_item, null);

        // Rejects any type other than 1 or 2, and a missing parent. In that case nothing is bound
        // and no request is made.
        if (!(type == COMMENT || type == RETRANSMISSION) || parentFragment == null) {
            back();
            return view;
        }
        ButterKnife.bind(this, view);

        init();

        // Registers the list with mainActivityUtil under the parent fragment, and onFinish removes
        // this fragment again.
        if (canUserUtil()) {
            mainActivityUtil.addListScrollView(recyclerView, parentFragment);
        }
        return view;
    }

    private void init() {
        if (commentRetransmissionList == null) {
            commentRetransmissionList = new ArrayList<>();
        }
        commentRetransmissionList.clear();
        tipStr = type == COMMENT ? "评论" : "转发";

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last successful one. For example, once page 2 has
                // loaded, the next load-more asks for page 3.
                getData(nowPage + 1);
            }
        });

        // Shows the loading text before the first request. A request that cannot start leaves this
        // placeholder showing.
        showNullLoading();
        getData(1);
    }

    /**
     * The first call creates the adapter over the shared list, sets the layout manager and both
     * item listeners, then returns. Later calls only notify the adapter of a full data change.
     */
    private void updateRecyclerView() {
        if (commentRetransmissionAdapter == null) {
            commentRetransmissionAdapter = new CommentRetransmissionAdapter(getContext(), commentRetransmissionList);
            recyclerView.setAdapter(commentRetransmissionAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            commentRetransmissionAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Positions outside the current list are ignored, so a tap cannot index past
                    // the data.
                    if (position < 0 || position >= commentRetransmissionList.size()) {
                        return;
                    }
                    CommentRetransmissionBean commentRetransmissionBean = commentRetransmissionList.get(position);
                    if (commentRetransmissionBean != null && canUserUtil()) {
                        // Opens the detail screen for the tapped item's grass id.
                        mainActivityUtil.switchFragment(WantToBayInfoFragment.newInstance(commentRetransmissionBean.getGrassId()));
                    }
                }
            });
            commentRetransmissionAdapter.setOnReplyListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position < 0 || position >= commentRetransmissionList.size()) {
                        return;
                    }
                    CommentRetransmissionBean commentRetransmissionBean = commentRetransmissionList.get(position);
                    if (commentRetransmissionBean != null) {
                        // Sends the reply through BackgroundHttpUtil, using the item's grass id,
                        // user id and nickname.
                        BackgroundHttpUtil.replyGrass(getActivity(), commentRetransmissionBean.getGrassId(), commentRetransmissionBean.getUserId(), commentRetransmissionBean.getUserNickName());
                    }
                }
            });

            return;
        }

        commentRetransmissionAdapter.notifyDataSetChanged();
    }

    private void showNullLayout(String text) {
        // The default placeholder has a 90 dp image top margin, a 12 dp text top margin and an 80
        // by 58 image.
        showNullLayout(text, 90, 12, 80, 58, R.drawable.app_comment_retransmission_null_image);
    }

    private void showNullLayout(String text, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageResId) {
        // show runs first because it creates the placeholder view that showNullText then fills in.
        show(showNullLayout);
        showNullText(text, imageMarginTop, textMarginTop, imageWidth, imageHeight, imageResId);
    }

    private void show(View v) {
        // At most one of the placeholder and the list is visible. Passing any other view hides
        // both.
        if (v == showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }

        if (v == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        } else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    private void createNullLayout() {
        // Runs once. It reuses a child already tagged fragment_null_layout, or inflates a new one
        // sized MATCH_PARENT (-1) and adds it at index 0, so it draws beneath the parent's other
        // children.
        if (showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1) {
            View view = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
                view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                view.setId(R.id.fragment_null_layout);
                swipParentLayout.addView(view, 0);
            }
            showNullLayout = view;
            initNullView(showNullLayout);
        }
    }

    private void showNullText(String text, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageResId) {
        // Does nothing if the placeholder could not be created, for example before
        // swipParentLayout is bound.
        if (showNullLayout != null) {
            TextView textView = showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(), imageView, imageWidth, imageHeight, imageResId);
            // The margins are given in dp and converted to pixels here. A value of 12, for
            // instance, becomes 12 times the screen density.
            UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), imageMarginTop));
            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), textMarginTop));
            textView.setText(text);
        }
    }

    /**
     * 初始化NullView
     *
     * @param view
     */
    private void initNullView(View view) {
        if (view == null) {
            return;
        }
        // Tapping the placeholder reloads from page 1 in any state it is showing. The isHttp guard
        // drops the tap if a request is already running.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNullLoading();
                getData(1);
            }
        });

        ImageView image = (ImageView) view.findViewById(R.id.fragment_null_layout_image);
        TextView text = (TextView) view.findViewById(R.id.fragment_null_layout_text);

        // These image and empty-text settings are defaults that showNullText replaces right after
        // creation.
        UiUtil.showNullLayoutImage(getContext(), image, 84, 57, R.drawable.main_layout_frag_null_data);
        text.setText("");
    }

    /**
     * 请求数据
     *
     * @param nowPage 请求数据的页码
     */
    private void getData(final int nowPage) {
        // Requests only positive pages and only when no request is running. Otherwise it just
        // stops the refresh or load-more indicator so it is not left spinning.
        if (nowPage > 0 && !isHttp) {
            FragmentActivity fragmentActivity = getActivity();
            // No loading dialog is shown; progress appears only through the placeholder and the
            // swipe indicator.
            HttpUtil.getUserCommentsForwardList(fragmentActivity, nowPage, type, new OnHttpCallBack(new HttpHelper(fragmentActivity).setShowLoading(false)) {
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
                public void success(Call call, Response response, JSONObject allData, String message) {
                    super.success(call, response, allData, message);
                    JSONObject data = allData.getJSONObject("data");
                    // A response without a data object is treated as a failure, and nowPage stays
                    // unchanged.
                    if (ProductUtil.isNull(data)) {
                        httpError();
                        return;
                    }

                    // Page 1 replaces the list, and any later page is appended.
                    if (nowPage == 1) {
                        commentRetransmissionList.clear();
                    }
                    // position is the index of the last old item, clamped to 0. For example, with
                    // 10 items position is 9, and 10 new items are reported as inserted at 10,
                    // count 10.
                    int position = commentRetransmissionList.size() - 1;
                    if (position < 0) {
                        position = 0;
                    }

                    // An empty or missing "list" adds nothing. It only triggers the no-more-data
                    // alert when this was a load-more.
                    List<CommentRetransmissionBean> listTemp = JSON.parseArray(data.getString("list"), CommentRetransmissionBean.class);
                    if (ProductUtil.isNull(listTemp)) {
                        nollNewData();
                    } else {
                        for (CommentRetransmissionBean commentRetransmissionBean : listTemp) {
                            // Each item is tagged with the operation type of this tab.
                            commentRetransmissionBean.setOperationType(type == COMMENT ? OperationType.COMMENT : OperationType.RETRANSMISSION);
                        }
                        commentRetransmissionList.addAll(listTemp);
                    }

                    // The empty-list placeholder appears only when the combined list is empty, not
                    // whenever a single page is empty.
                    if (ProductUtil.isNull(commentRetransmissionList)) {
                        showNullData();
                    } else {
                        show(swipeToLoadLayout);

                        // The first non-empty result creates the adapter over all items. A page-1
                        // refresh notifies a full change, and later pages notify only the appended
                        // range.
                        if (commentRetransmissionAdapter == null) {
                            updateRecyclerView();
                        } else {
                            if (nowPage == 1) {
                                commentRetransmissionAdapter.notifyDataSetChanged();
                            } else if (listTemp != null) {
                                commentRetransmissionAdapter.notifyItemRangeInserted(position + 1, listTemp.size());
                            }
                        }
                    }

                    // Recording the page here, after success, means load-more continues from the
                    // last good page.
                    CommentRetransmissionItemFragment.this.nowPage = nowPage;
                    closeLoadLayout();
                    // fastjson's getBooleanValue gives false when hasNextPage is missing, which
                    // turns load-more off.
                    swipeToLoadLayout.setLoadMoreEnabled(data.getBooleanValue("hasNextPage"));
                }

                @Override
                public void operationFail(Call call, Response response, JSONObject allData, String message, int code, String codeText) {
                    super.operationFail(call, response, allData, message, code, codeText);
                    // A failure shows the error placeholder only for page 1 or an empty list. A
                    // failed load-more keeps the items already shown.
                    if (nowPage == 1 || ProductUtil.isNull(commentRetransmissionList)) httpError();
                }

                @Override
                public void fail(Call call, Response response, int code) {
                    super.fail(call, response, code);
                    if (nowPage == 1 || ProductUtil.isNull(commentRetransmissionList)) httpError();
                }

                @Override
                public void error(Call call, Throwable throwable) {
                    super.error(call, throwable);
                    if (nowPage == 1 || ProductUtil.isNull(commentRetransmissionList)) httpError();
                }
            });
            return;
        }

        // Reached when the page is not positive or a request is running.
        closeLoadLayout();
    }

    /**
     * 关闭数据加载布局
     */
    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    /**
     * 没有新的数据
     */
    private void nollNewData() {
        // The alert appears only for a load-more. An empty first page shows the empty-list
        // placeholder instead.
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    /**
     * http请求失败
     */
    private void httpError() {
        // The error placeholder has a 56 dp image top margin, a 12 dp text top margin and a larger
        // 150 by 117 image.
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    /**
     * 无数据
     */
    private void showNullData() {
        showNullLayout("你没有收到" + tipStr + "消息哦");
    }

    /**
     * 显示加载中
     */
    private void showNullLoading() {
        showNullLayout("加载" + tipStr + "中...");
    }

    @LayoutRes
    private int getNullLayoutRes() {
        // createNullLayout skips creation when this returns -1, and here it always returns the
        // shared page-null layout.
        return R.layout.app_page_null_layout;
    }

}
