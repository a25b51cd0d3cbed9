/*
 * Paged drafts list. onLoad binds the views, registers the list with mainActivityUtil (undone in
 * onFinish), wires load-more, builds the swipe-menu list, shows a loading placeholder and requests
 * page 1. getData is gated by isHttp. On success it clears the list for page 1, appends later
 * pages, switches between the blank layout and the list, and enables load-more from hasNextPage. A
 * server delete, or a USER_DRAFT_FRAG_DELETE_ITEM event, ends in removeDraft. draftList is the
 * same instance the adapter reads, so every change to it is followed by a notify call.
 */
package com.ixrotro.smell.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.DraftBean;
import com.ixrotro.smell.ui.adapter.UserInfoDraftAdapter;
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

/**
 * 草稿箱: the user's drafts a page at a time (draftBox/queryList). A tap or "edit" opens the draft in
 * SendWantToBuyFragment; the swipe menu deletes it. Sending or saving an edited draft posts
 * USER_DRAFT_FRAG_DELETE_ITEM with its grassId, which drops the row.
 */
public class UserDraftFragment extends ShowFragment {
    @BindView(R.id.user_draft_frag_recycler_view)
    public SwipeRecyclerView recyclerView;
    @BindView(R.id.user_draft_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.user_draft_frag_parent_layout)
    public FrameLayout swipParentLayout;//表格父布局,用于放置空白的数据布局

    private View showNullLayout;//空白提示布局
    /**
     * Built once in initRecyclerView, over draftList.
     */
    private UserInfoDraftAdapter draftAdapter = null;
    /**
     * Last page that loaded; load-more asks for nowPage + 1.
     */
    private int nowPage = 1;
    /**
     * True from the request's start() until its end(). getData refuses to start a second request
     * while it is set.
     */
    private boolean isHttp = false;
    /**
     * This instance is handed to the adapter. Code changes it in place and then notifies;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<DraftBean> draftList = new ArrayList<>();

    @OnClick(R.id.user_draft_frag_back)
    public void fragBack(View view) {
        back();
    }

    @OnClick(R.id.user_draft_frag_close_all)
    public void fragCloseAll(View view) {
        AppUtil.cancleMenuBack();
        close();
    }

    public static UserDraftFragment newInstance() {
        return new UserDraftFragment();
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_user_draft, null);
        ButterKnife.bind(this, view);
        // mainActivityUtil is touched only when canUserUtil() is true; onFinish removes the entry
        // under the same check.
        if (canUserUtil()) mainActivityUtil.addListScrollView(recyclerView, this);
        // Emptied so that running onLoad again on the same instance does not keep rows from
        // before.
        draftList.clear();
        // nowPage is read when the load fires: after page 2 has loaded, load-more asks for page 3.
        swipeToLoadLayout.setOnLoadMoreListener(() -> getData(nowPage + 1));
        initRecyclerView();
        showNullLayout("加载草稿中...", R.drawable.main_layout_frag_null_data);
        getData(1);
        return view;
    }

    @Override
    public void onEventBus(MainThreadBean nextRequest) {
        super.onEventBus(nextRequest);
        if ("USER_DRAFT_FRAG_DELETE_ITEM".equals(nextRequest.getFunctionFlag())) {
            // The event's long number is taken as the draft's grassId.
            removeDraft(nextRequest.getLongNum());
        }
    }

    /**
     * The swipe menu is set before the adapter, as SwipeRecyclerView requires.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, position) -> rightMenu.addMenuItem(new SwipeMenuItem(getContext())
                .setBackgroundColor(Color.parseColor("#63DEDE"))
                .setTextColor(Color.WHITE)
                .setText("删除")
                .setWidth(getResources().getDimensionPixelSize(R.dimen.collection_goods_frag_recycler_list_menu_width))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)));
        recyclerView.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            // The row is removed only after the server confirms the delete. A stale position
            // outside the list is ignored.
            if (position >= 0 && position < draftList.size()) deleteDraft(draftList.get(position).getGrassId());
        });
        draftAdapter = new UserInfoDraftAdapter(getActivity(), draftList);
        // A tap on the row and a tap on its edit control both open the editor.
        draftAdapter.setOnAdapterItemClickListener(this::editDraft);
        draftAdapter.setOnClickEditListener(this::editDraft);
        recyclerView.setAdapter(draftAdapter);
    }

    /**
     * 编辑草稿: SendWantToBuyFragment loads the draft by its grassId.
     */
    private void editDraft(View view, int position) {
        // Out-of-range positions are ignored, and nothing opens unless canUserUtil() is true.
        if (position >= 0 && position < draftList.size() && canUserUtil()) {
            mainActivityUtil.switchFragment(SendWantToBuyFragment.newInstance(draftList.get(position).getGrassId()));
        }
    }

    private void deleteDraft(final long grassId) {
        FragmentActivity activity = getActivity();
        HttpUtil.deleteDraft(activity, grassId, new OnHttpCallBack(new HttpHelper(activity, "删除草稿")) {
            @Override
            public void success(Call call, Response response, JSONObject jsonObj, String message) {
                super.success(call, response, jsonObj, message);
                // On any failure the row stays in the list.
                removeDraft(grassId);
            }
        });
    }

    /**
     * Drops the row of that draft; the empty layout shows once no draft is left.
     */
    private void removeDraft(long grassId) {
        // Only the first draft with that grassId is removed. An unknown id removes nothing, but
        // the empty-list check below still runs.
        for (int i = 0; i < draftList.size(); i++) {
            if (draftList.get(i).getGrassId() == grassId) {
                draftList.remove(i);
                // Notified with the index the row had, after it has left the list, so the adapter
                // animates just that row away.
                draftAdapter.notifyItemRemoved(i);
                break;
            }
        }
        if (draftList.isEmpty()) showNullLayout("这里暂无草稿喔~", R.drawable.main_layout_frag_null_data);
    }

    private void getData(final int page) {
        // A running request or a page below 1 is refused; the spinner still stops.
        if (page <= 0 || isHttp) {
            swipeToLoadLayout.stopAll();
            return;
        }
        FragmentActivity activity = getActivity();
        HttpUtil.getUserDraftList(activity, page, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {
            @Override
            public void start() {
                super.start();
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                isHttp = false;
                swipeToLoadLayout.stopAll();
            }

            @Override
            public void success(Call call, Response response, JSONObject jsonObj, String message) {
                super.success(call, response, jsonObj, message);
                JSONObject data = jsonObj.getJSONObject("data");
                // A response without data shows the failure layout and leaves draftList unchanged.
                if (ProductUtil.isNull(data)) {
                    httpError();
                    return;
                }
                // Clearing waits until data is known to be present, so a failed reload of page 1
                // does not empty the list.
                if (page == 1) draftList.clear();
                List<DraftBean> addList = JSON.parseArray(data.getString("list"), DraftBean.class);
                if (ProductUtil.isNull(addList)) {
                    // The notice appears only while a load-more is running. An empty first page
                    // stays silent and ends in the blank layout below.
                    if (swipeToLoadLayout.isLoadingMore()) UiUtil.alert(getContext(), "没有更多数据了...");
                } else {
                    draftList.addAll(addList);
                }
                // Example: page 1 returns an empty list, draftList stays empty, and "这里暂无草稿喔~" is
                // shown instead of the list.
                if (ProductUtil.isNull(draftList)) {
                    showNullLayout("这里暂无草稿喔~", R.drawable.main_layout_frag_null_data);
                } else {
                    show(swipeToLoadLayout);
                    draftAdapter.notifyDataSetChanged();
                }
                // Updated only on success. If page 3 fails, nowPage stays 2, so the next load-more
                // asks for page 3 again.
                nowPage = page;
                swipeToLoadLayout.stopAll();
                // getBooleanValue gives false when hasNextPage is missing, which turns load-more
                // off.
                swipeToLoadLayout.setLoadMoreEnabled(data.getBooleanValue("hasNextPage"));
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
    }

    /**
     * The failure layout replaces the list even when rows are already loaded; show() hides the
     * list.
     */
    private void httpError() {
        showNullLayout("啊哦~加载失败了", R.drawable.main_layout_frag_http_error);
    }

    /**
     * Shows the blank layout with the message and image; a tap on it reloads page 1.
     */
    private void showNullLayout(String message, int image) {
        // The blank layout is created once and reused. It goes in at index 0, so later children of
        // swipParentLayout draw over it. The -1, -1 values are MATCH_PARENT.
        if (showNullLayout == null) {
            showNullLayout = LayoutInflater.from(getContext()).inflate(R.layout.app_page_null_layout1, null);
            showNullLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            showNullLayout.setId(R.id.fragment_null_layout);
            swipParentLayout.addView(showNullLayout, 0);
            // Tapping the layout shows the loading text and asks for page 1. If a request is
            // already running, getData refuses it.
            showNullLayout.setOnClickListener(v -> {
                showNullLayout("加载草稿中...", R.drawable.main_layout_frag_null_data);
                getData(1);
            });
        }
        show(showNullLayout);
        ImageView imageView = showNullLayout.findViewById(R.id.fragment_null_layout_image);
        UiUtil.showNullLayoutImage(getContext(), imageView, 150, 117, image);
        ((TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text)).setText(message);
    }

    /**
     * Makes exactly one of the two views visible and hides the other.
     */
    private void show(View view) {
        if (view == showNullLayout) UiUtil.visible(showNullLayout); else UiUtil.gone(showNullLayout);
        if (view == swipeToLoadLayout) UiUtil.visible(swipeToLoadLayout); else UiUtil.gone(swipeToLoadLayout);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Removes the list that onLoad registered with mainActivityUtil.
        if (canUserUtil()) mainActivityUtil.removeScrollViewFragment(this);
        AppUtil.menuBack();
    }
}
