/*
 * Shows one paged list of the user's thumbs-up or collection records, chosen by the type given at
 * creation, inside a swipe-to-load layout. onLoad binds the views and calls init, which clears the
 * list, shows a loading placeholder and requests page 1; load-more requests the page after
 * nowPage. Each response either replaces or appends to the shared list, then switches between the
 * list and a placeholder view built lazily inside the parent frame. Failures show an error
 * placeholder, and tapping any placeholder reloads from page 1. The isHttp flag, set in start and
 * cleared in end, makes getData refuse new requests while one is running.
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
import com.ixrotro.smell.bean.OperationType;
import com.ixrotro.smell.bean.ThumbsUpCollectionBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.ThumbsUpCollectionAdapter;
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
 * 点赞收藏页面
 */
public class ThumbsUpCollectionItemFragment extends ShowFragment {

    @BindView(R.id.thumbs_up_collection_item_frag_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.thumbs_up_collection_item_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.thumbs_up_collection_item_frag_parent_layout)
    public FrameLayout swipParentLayout;

    /**
     * Last page that loaded successfully; it changes only in success, so a load-more after a
     * failure asks for the same next page again.
     */
    private int nowPage = 1;
    private boolean isHttp = false;
    /**
     * THUMBS_UP or COLLECTION; 0 is the unset default, and with it onLoad leaves immediately.
     */
    private int type = 0;
    /**
     * Word inserted into the loading and empty messages, set in init from the type.
     */
    private String tipStr = "";

    /**
     * Needed by onLoad to register the recycler view's scrolling with the host; it is set only
     * through newInstance(int, ShowFragment).
     */
    private ShowFragment parentFragment = null;

    private ThumbsUpCollectionAdapter thumbsUpCollectionAdapter = null;
    private List<ThumbsUpCollectionBean> thumbsUpCollectionList = new ArrayList<>();

    /**
     * Placeholder for the loading, empty and error states; it stays null until createNullLayout
     * first builds it.
     */
    private View showNullLayout;

    public static final int THUMBS_UP = 1;
    public static final int COLLECTION = 2;

    @Override
    public ShowFragmentMode.ShowFragmentType getShowType() {
        return ShowFragmentMode.ShowFragmentType.DEFAULT;
    }

    private void setType(int type) {
        this.type = type;
    }

    private void setParentFragment(ShowFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public static ThumbsUpCollectionItemFragment newInstance(int type, ShowFragment parentFragment) {
        ThumbsUpCollectionItemFragment fragment = new ThumbsUpCollectionItemFragment();

        fragment.setType(type);
        fragment.setParentFragment(parentFragment);

        return fragment;
    }

    /**
     * Sets neither type nor parent, so a fragment made this way fails the check in onLoad and
     * calls back().
     */
    public static ThumbsUpCollectionItemFragment newInstance(Intent intent) {
        ThumbsUpCollectionItemFragment fragment = new ThumbsUpCollectionItemFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_thumbs_up_collection_item, null);

        // Binding and loading happen only for a valid type with a parent; otherwise back() is
        // called and the view is returned unbound.
        if ((type == THUMBS_UP || type == COLLECTION) && parentFragment != null) {
            ButterKnife.bind(this, view);
            init();
            if (canUserUtil()) {
                mainActivityUtil.addListScrollView(recyclerView, parentFragment);
            }
        } else {
            back();
        }
        return view;
    }

    private void init() {
        if (thumbsUpCollectionList == null) {
            thumbsUpCollectionList = new ArrayList<>();
        }

        thumbsUpCollectionList.clear();

        tipStr = (type == THUMBS_UP ? "点赞" : "收藏");

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one that loaded; for example, nowPage 3
                // requests page 4.
                getData(nowPage + 1);
            }
        });

        // Shown before the request so the user sees a loading message in place of an empty list.
        showNullLoading();

        getData(1);
    }

    private void updateRecyclerView() {
        // The first call creates the adapter over the shared list and sets up the layout manager
        // and click handling; later calls only refresh.
        if (thumbsUpCollectionAdapter == null) {
            thumbsUpCollectionAdapter = new ThumbsUpCollectionAdapter(getContext(), thumbsUpCollectionList);

            recyclerView.setAdapter(thumbsUpCollectionAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            thumbsUpCollectionAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Guards against a stale position after the list was cleared or replaced.
                    if (position >= 0 && position < thumbsUpCollectionList.size()) {
                        ThumbsUpCollectionBean bean = thumbsUpCollectionList.get(position);

                        if (bean != null && canUserUtil()) {
                            mainActivityUtil.switchFragment(WantToBayInfoFragment.newInstance(bean.getGrassId()));
                        }
                    }
                }
            });
        } else {
            thumbsUpCollectionAdapter.notifyDataSetChanged();
        }
    }

    private void showNullLayout(String nullTips) {
        showNullLayout(nullTips, 90, 12, 84, 54, R.drawable.app_thumbs_up_collection_null_image);
    }

    private void showNullLayout(String nullTips, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int drawableRes) {
        // show is handed the field itself; on the first call both it and showNullLayout are null,
        // so the equality check in show still takes the placeholder branch and creates it.
        show(showNullLayout);
        showNullText(nullTips, imageMarginTop, textMarginTop, imageWidth, imageHeight, drawableRes);
    }

    private void show(View view) {
        // The placeholder and the swipe layout are toggled against the view passed in: the
        // matching one is shown and the other hidden, and any other view hides both.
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

    private void createNullLayout() {
        // Builds the placeholder once, reusing a view that already has the placeholder id in the
        // parent frame and inflating one only if none exists.
        if (showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1) {
            View view = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);

                // -1 in both directions is MATCH_PARENT, so the placeholder fills the frame.
                view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

                view.setId(R.id.fragment_null_layout);

                // Index 0 puts it below the frame's other children in drawing order.
                swipParentLayout.addView(view, 0);
            }

            showNullLayout = view;

            initNullView(showNullLayout);
        }
    }

    private void showNullText(String nullTips, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int drawableRes) {
        if (showNullLayout != null) {
            TextView textView = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);

            UiUtil.showNullLayoutImage(getContext(), imageView, imageWidth, imageHeight, drawableRes);

            // Margins are given in dp and converted to pixels here; the defaults are 90 and 12,
            // and the error state uses 56 and 12.
            UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), imageMarginTop));

            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), textMarginTop));

            textView.setText(nullTips);
        }
    }

    private void initNullView(View view) {
        if (view == null) {
            return;
        }

        // Tapping the placeholder in any state restarts from page 1 with a loading message.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNullLoading();
                getData(1);
            }
        });

        ImageView imageView = (ImageView) view.findViewById(R.id.fragment_null_layout_image);

        TextView textView = (TextView) view.findViewById(R.id.fragment_null_layout_text);

        UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);

        textView.setText("");
    }

    private void getData(final int pageNum) {
        // Rejects non-positive pages and any request made while another is running, but still
        // stops the swipe layout's indicators.
        if (pageNum <= 0 || isHttp) {
            closeLoadLayout();
            return;
        }

        FragmentActivity activity = getActivity();

        HttpUtil.getUserPraiseCollectionList(activity, pageNum, type, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {
            @Override
            public void start() {
                super.start();
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                // end clears the busy flag and stops the indicators.
                isHttp = false;
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response, JSONObject result, String mess) {
                super.success(call, response, result, mess);

                JSONObject data = result.getJSONObject("data");
                // A response without a data object is handled like a failed request.
                if (ProductUtil.isNull(data)) {
                    httpError();
                    return;
                }

                // Page 1 replaces the list; any later page appends to it.
                if (pageNum == 1) {
                    thumbsUpCollectionList.clear();
                }

                // Index of the last existing item, floored at 0; with 10 items it is 9, so the
                // insert notice below starts at 10.
                int startNum = thumbsUpCollectionList.size() - 1;
                if (startNum < 0) {
                    startNum = 0;
                }

                // This local list shadows the field, which is reached through
                // ThumbsUpCollectionItemFragment.this.
                List<ThumbsUpCollectionBean> thumbsUpCollectionList = JSON.parseArray(data.getString("list"), ThumbsUpCollectionBean.class);

                if (ProductUtil.isNull(thumbsUpCollectionList)) {
                    nollNewData();
                } else {
                    for (ThumbsUpCollectionBean bean : thumbsUpCollectionList) {
                        // Each record is tagged with the operation that matches this page's type.
                        bean.setOperationType((type == THUMBS_UP ? OperationType.THUMBS_UP : OperationType.COLLECTION));
                    }
                    ThumbsUpCollectionItemFragment.this.thumbsUpCollectionList.addAll(thumbsUpCollectionList);
                }

                // Checks the accumulated field list rather than the page just parsed, so an empty
                // later page keeps the earlier items on screen.
                if (ProductUtil.isNull(ThumbsUpCollectionItemFragment.this.thumbsUpCollectionList)) {
                    showNullData();
                } else {
                    show(swipeToLoadLayout);
                    if (thumbsUpCollectionAdapter == null) {
                        updateRecyclerView();
                    } else {
                        if (pageNum == 1) {
                            thumbsUpCollectionAdapter.notifyDataSetChanged();
                        } else if (!ProductUtil.isNull(thumbsUpCollectionList)) {
                            // With 10 old items and 5 new ones, positions 10 to 14 are announced
                            // as inserted.
                            thumbsUpCollectionAdapter.notifyItemRangeInserted(startNum + 1, thumbsUpCollectionList.size());
                        }
                    }
                }

                // Advanced only on success, after the list has been updated.
                nowPage = pageNum;

                closeLoadLayout();

                // Load-more stays enabled only while the response reports a next page.
                swipeToLoadLayout.setLoadMoreEnabled(data.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject result, String mess, int reaCode, String resMess) {
                super.operationFail(call, response, result, mess, reaCode, resMess);
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int state) {
                super.fail(call, response, state);
                httpError();
            }

            @Override
            public void error(Call call, Throwable t) {
                super.error(call, t);
                httpError();
            }
        });
    }

    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    private void nollNewData() {
        // The message appears only when the empty page came from a load-more, not from a first
        // load.
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    /**
     * All three failure callbacks end here, replacing the list with the error placeholder even if
     * earlier pages had loaded.
     */
    private void httpError() {
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    private void showNullData() {
        showNullLayout("你没有收到" + tipStr +"消息哦");
    }

    private void showNullLoading() {
        showNullLayout("加载" + tipStr +"中...");
    }

    /**
     * Layout inflated for the placeholder; a return of -1 would stop createNullLayout from
     * building one.
     */
    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }
}
