/*
 * Loads a paged list of users from the fans-list request into a RecyclerView with pull-up
 * load-more, and lets each row toggle following that user. onLoad binds the views and calls init,
 * which registers the load-more listener, shows the loading placeholder and requests page 1.
 * getData's callback merges each page into allFansOtherUserBeanList, which the adapter reads by
 * reference, then shows either the list or a placeholder view. The isHttp flag, set in start and
 * cleared in end, stops a second page request while one is running. The placeholder is inflated
 * lazily into swipParentLayout and doubles as a tap-to-retry target.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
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
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.OtherUserBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.ShowLinearLayoutManager;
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

public class NewFansFragment extends ShowFragment {
    @BindView(R.id.new_fans_frag_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.new_fans_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.new_fans_frag_parent_layout)
    public FrameLayout swipParentLayout;

    @OnClick({R.id.new_fans_frag_back})
    public void fragBack(View v) {
        back();
    }

    @OnClick({R.id.new_fans_frag_close_all})
    public void fragCloseAll(View v) {
        close();
    }

    /**
     * Null until the first non-empty page arrives; callers use that null to choose between
     * building the list through updateRecyclerView and just notifying the adapter.
     */
    private OtherUserAdapter allOtherUserAdapter = null;
    /**
     * Last page merged successfully; load-more asks for nowPage + 1, so after a failed page the
     * next pull asks for the same page again.
     */
    private int nowPage = 1;
    /**
     * True between the request callback's start and end; getData refuses to start another request
     * while it is set.
     */
    private boolean isHttp = false;

    //列表
    private List<OtherUserBean> allFansOtherUserBeanList = new ArrayList<>();

    //显示加载中和未找到数据的背景
    private View showNullLayout;


    public static NewFansFragment newInstance() {
        return new NewFansFragment();
    }

    /**
     * Converts the intent with ProductUtil.intentToBundle and stores the result as the fragment
     * arguments; a null intent leaves the arguments unset, as the no-argument factory does.
     */
    public static NewFansFragment newInstance(Intent intent) {
        NewFansFragment fragment = new NewFansFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    /**
     * Undoes the addListScrollView registration made in onLoad, when the main-activity helper is
     * available.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (canUserUtil()) mainActivityUtil.removeScrollViewFragment(this);
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // Binding must come before init, because init uses swipeToLoadLayout and the placeholder
        // code reads swipParentLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_new_fans, null);
        ButterKnife.bind(this, view);
        //初始化
        init();
        if (canUserUtil()) mainActivityUtil.addListScrollView(recyclerView, this);
        return view;
    }

    /**
     * Clears rows from any earlier load so page 1 starts from an empty list; the list object is
     * kept because the adapter holds the same reference.
     */
    private void init() {
        if (allFansOtherUserBeanList == null) allFansOtherUserBeanList = new ArrayList<>();
        allFansOtherUserBeanList.clear();
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(nowPage + 1);
            }
        });
        // The placeholder goes up first so the screen is not blank while page 1 is requested.
        showNullLoading();
        getData(1);
    }

    /**
     * The first call builds the adapter over the shared list, sets the layout manager, the row and
     * follow click listeners and a divider decoration; later calls only report a full data change.
     */
    private void updateRecyclerView() {
        if (allOtherUserAdapter == null) {
            allOtherUserAdapter = new OtherUserAdapter(getActivity(), allFansOtherUserBeanList);
            recyclerView.setAdapter(allOtherUserAdapter);
            recyclerView.setLayoutManager(new ShowLinearLayoutManager(getContext()));
            allOtherUserAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Tapping a row opens that user's info screen by user id; positions outside
                    // the list are ignored.
                    if (position < 0 || position >= allFansOtherUserBeanList.size() || allFansOtherUserBeanList == null)
                        return;
                    OtherUserBean otherUserBean = allFansOtherUserBeanList.get(position);
                    if (otherUserBean != null && canUserUtil())
                        mainActivityUtil.switchFragment(OtherUserInfoFragment.newInstance(otherUserBean.getUserId()));
                }
            });
            allOtherUserAdapter.setOnClickFollowListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    clickFollow(position);
                }
            });
            // The decoration is added only on this first pass; adding it on each refresh would
            // stack more decorations on the RecyclerView.
            RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration(1, Color.parseColor("#F0F0F0"));
            decoration.setDrawHead(true);
            decoration.setDrawFoot(true);
            recyclerView.addItemDecoration(decoration);
        } else {
            allOtherUserAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the opposite of the row's current follow state and changes the row only once the
     * request succeeds. Example: a row with isUserIsFollow false and fansSum 10 sends follow =
     * true, and on success shows as followed with 10 + 1 = 11 fans.
     */
    private void clickFollow(final int position) {
        if (position < 0 || position >= allFansOtherUserBeanList.size()) return;
        final OtherUserBean otherUserBean = allFansOtherUserBeanList.get(position);
        if (otherUserBean == null) return;
        final boolean targetFollow = !otherUserBean.isUserIsFollow();
        FragmentActivity activity = getActivity();
        // The describe label given to HttpHelper differs between the follow and the unfollow
        // request.
        String describe = targetFollow ? "关注" : "取消关注";
        HttpUtil.followUser(activity, otherUserBean.getUserId(), targetFollow, new OnHttpCallBack(new HttpHelper(activity, describe).setShowLoading(false)) {
            @Override
            public void success(Call call, Response response, JSONObject json, String msg) {
                super.success(call, response, json, msg);
                showSuccessAlert();
                if (targetFollow) {
                    otherUserBean.setFansSum(otherUserBean.getFansSum() + 1);
                } else {
                    otherUserBean.setFansSum(otherUserBean.getFansSum() - 1);
                }
                otherUserBean.setUserIsFollow(targetFollow);
                // When the adapter already exists, only the tapped row is redrawn rather than the
                // whole list.
                if (allOtherUserAdapter == null) {
                    updateRecyclerView();
                } else {
                    allOtherUserAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Default placeholder spacing: 90 dp above the image, 12 dp above the text, and an image size
     * of 86 by 56.
     */
    private void showNullLayout(String textString) {
        showNullLayout(textString, 90, 12, 86, 56, R.drawable.app_follow_fans_null);
    }

    private void showNullLayout(String textString, int marginTopDp, int textMarginTopDp, int imageW, int imageH, int drawableRes) {
        show(showNullLayout);
        showNullText(textString, marginTopDp, textMarginTopDp, imageW, imageH, drawableRes);
    }

    /**
     * Shows at most one of the placeholder and the swipe layout: passing showNullLayout shows it,
     * creating it if needed, and hides the list; passing swipeToLoadLayout does the reverse; any
     * other view hides both.
     */
    private void show(View nullLayout) {
        // On the first call the showNullLayout field is still null, so show(showNullLayout)
        // compares null with null and still takes this branch, which is what lets createNullLayout
        // build the placeholder.
        if (nullLayout == showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }
        if (nullLayout == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        } else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    /**
     * The body runs at most once, because showNullLayout is set inside it.
     */
    private void createNullLayout() {
        //添加 app_null_data 加载为空加载失败等界面
        if (showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1) {
            // A view already in the parent with the fragment_null_layout id is reused, so a second
            // placeholder is never inflated.
            View view = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                view.setId(R.id.fragment_null_layout);
                // Added at index 0 so the placeholder is drawn first in the FrameLayout, beneath
                // the swipe layout.
                swipParentLayout.addView(view, 0);
            }
            showNullLayout = view;
            initNullView(showNullLayout);
        }
    }

    /**
     * Does nothing until the placeholder exists; the margins arrive in dp and are converted to
     * pixels for the current display before being set.
     */
    private void showNullText(String textString, int marginTopDp, int textMarginTopDp, int imageW, int imageH, int drawableRes) {
        if (showNullLayout != null) {
            TextView textView = showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(), imageView, imageW, imageH, drawableRes);
            UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), marginTopDp));
            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), textMarginTopDp));
            textView.setText(textString);
        }
    }

    /**
     * Tapping the placeholder restarts from page 1, so one view serves both as retry after a
     * failure and as reload when nothing was found. The image and blank text set here are defaults
     * that the showNullText call made right after creation replaces.
     */
    private void initNullView(View showNullLayout) {
        if (showNullLayout == null) return;
        showNullLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNullLoading();
                getData(1);
            }
        });
        ImageView imageView = showNullLayout.findViewById(R.id.fragment_null_layout_image);
        TextView textView = showNullLayout.findViewById(R.id.fragment_null_layout_text);
        UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);
        textView.setText("");
    }

    /**
     * Rejects non-positive pages and any call made while a request is running, and calls
     * closeLoadLayout so that a load-more gesture which triggered the call is ended.
     */
    private void getData(final int page) {
        if (page <= 0 || isHttp) {
            closeLoadLayout();
            return;
        }
        FragmentActivity activity = getActivity();
        HttpUtil.getUserFansList(activity, page, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {
            @Override
            public void start() {
                super.start();
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                // end resets the flag and the swipe layout after every outcome, whether the
                // request succeeded or failed.
                isHttp = false;
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response, JSONObject json, String msg) {
                super.success(call, response, json, msg);
                JSONObject data = json.getJSONObject("data");
                // A reply with no data object shows the same failure placeholder as a failed
                // request.
                if (ProductUtil.isNull(data)) {
                    httpError();//没有返回数据显示加载失败界面
                    return;
                }
                // For a later page, index is the last existing position, so the new rows are
                // reported as inserted from index + 1, the old size. Example: 20 rows plus a page
                // of 10 gives notifyItemRangeInserted(20, 10). Page 1 instead clears the list and
                // replaces it.
                int index = 0;
                if (page == 1) {
                    allFansOtherUserBeanList.clear();
                } else {
                    index = allFansOtherUserBeanList.size() - 1;
                }
                if (index < 0) index = 0;
                List<OtherUserBean> addList = JSON.parseArray(data.getString("list"), OtherUserBean.class);
                if (ProductUtil.isNull(addList)) {
                    nollNewData();
                } else {
                    // Every row in this list is marked with setOtherIsFollow(true) before it joins
                    // the list.
                    for (OtherUserBean uou : addList) uou.setOtherIsFollow(true);
                    allFansOtherUserBeanList.addAll(addList);
                }
                // Emptiness is judged on the whole list, so an empty later page keeps the rows
                // already loaded on screen.
                if (ProductUtil.isNull(allFansOtherUserBeanList)) {
                    showNullData();
                } else {
                    show(swipeToLoadLayout);
                    // The first non-empty result builds the adapter; after that, page 1 reports a
                    // full change and later pages report a ranged insert.
                    if (allOtherUserAdapter == null) {
                        updateRecyclerView();
                    } else {
                        if (page == 1) {
                            allOtherUserAdapter.notifyDataSetChanged();
                        } else {
                            allOtherUserAdapter.notifyItemRangeInserted(index + 1, addList == null ? 0 : addList.size());
                        }
                    }
                }
                // nowPage moves forward only here, after a page has been merged.
                nowPage = page;
                closeLoadLayout();
                // hasNextPage decides whether pull-up load-more stays enabled; with fastjson's
                // getBooleanValue a missing key reads as false.
                swipeToLoadLayout.setLoadMoreEnabled(data.getBooleanValue("hasNextPage"));
            }

            // A rejected operation, an HTTP failure and a thrown error all end in the failure
            // placeholder, which hides the list even when earlier pages are loaded.
            @Override
            public void operationFail(Call call, Response response, JSONObject json, String msg, int objectCode, String objectMsg) {
                super.operationFail(call, response, json, msg, objectCode, objectMsg);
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

    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    /**
     * The alert is shown only when the empty page came from a load-more gesture, not from the
     * first load or a retry.
     */
    private void nollNewData() {
        if (swipeToLoadLayout.isLoadingMore())
            UiUtil.alert(getContext(), "没有更多数据了...");
    }

    @LayoutRes
    private int getNullLayoutRes() {
        // createNullLayout inflates this layout; it builds a placeholder only when the value is
        // not -1.
        return R.layout.app_page_null_layout;
    }

    private void httpError() {
        // The failure placeholder uses its own spacing (56 dp and 12 dp) and a larger image of 150
        // by 117.
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    private void showNullData() {
        showNullLayout("这里暂无粉丝喔~");
    }

    private void showNullLoading() {
        showNullLayout("加载粉丝中...");
    }
}
