/*
 * Shows a user's "want to buy" posts as a paged two-column staggered grid, with one placeholder
 * view that stands in for the grid while loading, when empty and on error. onLoad binds the views
 * and calls init, which resets state and asks for page 1. The swipe layout's load-more callback
 * asks for nowPage + 1. getData blocks overlapping requests with isHttp, merges each page into
 * wantToBuyList, then shows either the grid or the placeholder. The adapter is built over
 * wantToBuyList, so item clicks and like toggles index into the same list that paging fills.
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
import com.ixrotro.smell.ui.dialog.FishPushAddGroupOverDialog;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.AppUtil;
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

public class UserInfoAllWantToBuyFragment extends BaseFragment {
    //    ♥ 初始化 ☆.。.:*・°☆.。.:*・°♥☆.。.:*・°☆.。..:*・°☆.。.:*・°♥☆.。.:*・°☆.。.:*・°♥
    @BindView(R.id.user_info_all_want_to_buy_frag_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.user_info_all_want_to_buy_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.user_info_all_want_to_buy_frag_parent_layout)
    public FrameLayout swipParentLayout;
    //          ˙·٠–-.◟UI◞.-–٠·˙         ###         ˙·٠–-.◟UI◞.-–٠·˙
    private View showNullLayout;
    //          ˙·٠–-.◟UI◞.-–٠·˙         ###         ˙·٠–-.◟UI◞.-–٠·˙
    private int nowPage = 1;
    //          ˙·٠–-.◟参数◞.-–٠·˙         ###         ˙·٠–-.◟参数◞.-–٠·˙
    private boolean isHttp = false;
    //          ˙·٠–-.◟参数◞.-–٠·˙         ###         ˙·٠–-.◟参数◞.-–٠·˙
    private UserInfoFragment userInfoFragment = null;
    private UserInfoWantToBuyFragment userInfoWantToBuyFragment=null;
    //          ˙·٠–-.◟适配器◞.-–٠·˙         ###         ˙·٠–-.◟适配器◞.-–٠·˙
    private WantToBuySmellAdapter wantToBuySmellAdapter = null;
    /**
     * Backs the adapter: page 1 replaces its contents, and later pages append to the end.
     */
    private List<SmellWantToBuyBean> wantToBuyList = new ArrayList<>();
    //          ˙·٠–-.◟弹窗◞.-–٠·˙         ###         ˙·٠–-.◟弹窗◞.-–٠·˙
    private FishPushAddGroupOverDialog fishPushAddGroupOverDialog = null;


    //    ♥ new实例 ☆.。.:*・°☆.。.:*・°♥☆.。.:*・°☆.。..:*・°☆.。.:*・°♥☆.。.:*・°☆.。.:*・°♥
    public static UserInfoAllWantToBuyFragment newInstance() {
        return new UserInfoAllWantToBuyFragment();
    }

    /**
     * Copies the intent's extras into the fragment arguments through ProductUtil; a null intent
     * gives a fragment with no arguments.
     */
    public static UserInfoAllWantToBuyFragment newInstance(Intent intent) {
        UserInfoAllWantToBuyFragment fragment = new UserInfoAllWantToBuyFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    //    ♥ 初始化an ☆.。.:*・°☆.。.:*・°♥☆.。.:*・°☆.。..:*・°☆.。.:*・°♥☆.。.:*・°☆.。.:*・°♥
    public UserInfoAllWantToBuyFragment setUserInfoFragment(UserInfoFragment userInfoFragment) {
        this.userInfoFragment = userInfoFragment;
        return this;
    }
    public UserInfoAllWantToBuyFragment setUserInfoWantToBuyFragment(UserInfoWantToBuyFragment userInfoWantToBuyFragment){
        this.userInfoWantToBuyFragment=userInfoWantToBuyFragment;
        return this;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // Inflated with no parent, so the returned view is attached by the caller of onLoad.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_user_info_all_want_to_buy, null);
        ButterKnife.bind(this, view);

        init();
        // The scroll link needs both a parent fragment and a usable mainActivityUtil; otherwise
        // the grid scrolls on its own.
        if (userInfoFragment != null) {
            if (canUserUtil()) mainActivityUtil.addListScrollView(recyclerView, userInfoFragment);
        }
        return view;
    }


//    ♥ 业务方法 ☆.。.:*・°☆.。.:*・°♥☆.。.:*・°☆.。..:*・°☆.。.:*・°♥☆.。.:*・°☆.。.:*・°♥
    private void init() {
        // onLoad can run again for a new view. Dropping the adapter and placeholder makes the next
        // successful load build a fresh adapter on the newly bound RecyclerView and look up the
        // placeholder again in the new parent layout.
        if (wantToBuyList == null) {
            wantToBuyList = new ArrayList<>();
        }
        wantToBuyList.clear();
        wantToBuySmellAdapter = null;
        showNullLayout = null;

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // nowPage changes only after a successful load, so a failed load-more retries the
                // same page next time.
                getData(nowPage + 1);
            }
        });
        // Shows the loading placeholder before the first request, so the grid stays hidden until
        // data arrives.
        showNullLoading();
        getData(1);
    }

    private void updateRecyclerView() {
        // The first call builds the adapter, a two-column vertical layout manager and both click
        // listeners; later calls only refresh the existing adapter.
        if (wantToBuySmellAdapter == null) {
            wantToBuySmellAdapter = new WantToBuySmellAdapter(getActivity(), wantToBuyList);
            recyclerView.setAdapter(wantToBuySmellAdapter);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//防止item换位
            recyclerView.setLayoutManager(staggeredGridLayoutManager);

            // item点击事件
            wantToBuySmellAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Drops clicks whose position no longer matches the list, for example after a
                    // page 1 reload has shrunk it.
                    if (position < 0 || position >= wantToBuyList.size()) return;

                    SmellWantToBuyBean smellWantToBuyBean = wantToBuyList.get(position);
                    if (smellWantToBuyBean == null) return;
                    // Video posts open the player and other posts open the detail page, both keyed
                    // by grass id; nothing opens when mainActivityUtil is unusable.
                    if (smellWantToBuyBean.isVideo()) {
                        if (canUserUtil())
                            mainActivityUtil.switchFragment(VideoPlayFragment.newInstance().setGrassId(smellWantToBuyBean.getGrassId()));
                    } else {
                        if (canUserUtil()) {
                            mainActivityUtil.switchFragment(WantToBayInfoFragment.newInstance(smellWantToBuyBean.getGrassId()));
                        }
                    }
                }
            });
            // 点击点赞事件
            wantToBuySmellAdapter.setCollectionListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position < 0 || position >= wantToBuyList.size()) return;

                    SmellWantToBuyBean smellWantToBuyBean = wantToBuyList.get(position);
                    if (smellWantToBuyBean == null) return;
                    clickCollection(smellWantToBuyBean, position);
                }
            });

        } else {
            wantToBuySmellAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the current like state to the server and changes the item only after success. For
     * example, with isLike true and 5 thumbs, success sets 4 thumbs, shows a toast and sets isLike
     * to false.
     */
    private void clickCollection(final SmellWantToBuyBean item, final int position) {
        if (item == null) return;
        BackgroundHttpUtil.updateUserLikeGress(getActivity(), item.getGrassId(), item.isLike(), new BackgroundHttpCallBack() {
            @Override
            public void success() {
                if (item.isLike()) {
                    item.setThumbsUpSum(item.getThumbsUpSum() - 1);
                    UiUtil.toast(getContext(),"取消成功");
                } else {
                    showAddSuccess();
                    item.setThumbsUpSum(item.getThumbsUpSum() + 1);
                }
                // The flip comes after the count change, because the branch above must read the
                // state the item had before the click.
                item.setLike(!item.isLike());
                // Redraws only the clicked row; the position is the one captured when the click
                // happened.
                if (wantToBuySmellAdapter!=null)wantToBuySmellAdapter.notifyItemChanged(position);

            }
        });
    }
    /**
     * Reuses one dialog, dismissing it first if it is already open so that each like shows it
     * afresh.
     */
    private void showAddSuccess() {
        if (fishPushAddGroupOverDialog == null) {
            fishPushAddGroupOverDialog = new FishPushAddGroupOverDialog(getContext());
        }
        if (fishPushAddGroupOverDialog.isShowing()) fishPushAddGroupOverDialog.dismiss();
        fishPushAddGroupOverDialog.show();
    }

    /**
     * Default placeholder layout: a 47x71 icon with a 50dp top margin, and text with a 12dp top
     * margin.
     */
    private void showNullLayout(String text) {
        showNullLayout(text, 50, 12, 47, 71, R.drawable.want_to_buy_null_icon);
    }

    private void showNullLayout(String text, int marginImage, int marginText, int width, int height, int icon) {
        show(showNullLayout);
        showNullText(text, marginImage, marginText, width, height, icon);
    }

    /**
     * Shows exactly one of the placeholder and the swipe layout. Before the first call the
     * placeholder field is still null, so passing it matches the first branch and creates the
     * view.
     */
    private void show(View layout) {
        if (layout == showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }
        if (layout == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        } else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    /**
     * Does nothing once the placeholder exists. Otherwise it reuses a child already tagged with
     * the placeholder id, or inflates one that fills the parent and adds it at index 0, so the
     * FrameLayout draws it beneath the swipe layout.
     */
    private void createNullLayout() {
        if (showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1) {
            View null_layout = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if (null_layout == null) {
                null_layout = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
                null_layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                null_layout.setId(R.id.fragment_null_layout);
                swipParentLayout.addView(null_layout, 0);
            }
            // From here on, show and showNullText use this cached view until init clears it.
            showNullLayout = null_layout;
            initNullView(showNullLayout);
        }
    }

    /**
     * Margins arrive in dp and are converted to pixels; the call does nothing while the
     * placeholder has not been created.
     */
    private void showNullText(String text, int marginImage, int marginText, int width, int height, int icon) {
        if (showNullLayout != null) {
            TextView mText = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView mImage = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(), mImage, width, height, icon);
            UiUtil.setMarginTop(mImage, ProductUtil.dpToPxInt(getContext(), marginImage));
            UiUtil.setMarginTop(mText, ProductUtil.dpToPxInt(getContext(), marginText));
            mText.setText(text);
        }
    }

    /**
     * Runs once per created placeholder. A tap on it shows the loading state and reloads page 1;
     * the default image and blank text set here are replaced by the next showNullText.
     */
    private void initNullView(View nullLayout) {
        if (nullLayout == null) {
            return;
        }
        nullLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNullLoading();
                getData(1);
            }
        });
        ImageView imageView = (ImageView) nullLayout.findViewById(R.id.fragment_null_layout_image);
        TextView mText = (TextView) nullLayout.findViewById(R.id.fragment_null_layout_text);
        UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);
        mText.setText("");
    }

    //    ♥ http ☆.。.:*・°☆.。.:*・°♥☆.。.:*・°☆.。..:*・°☆.。.:*・°♥☆.。.:*・°☆.。.:*・°♥
    private void getData(final int page) {
        // A request needs a positive page and no request already running. A skipped call still
        // stops the swipe indicators so that a pull gesture does not hang.
        if (page > 0 && !isHttp) {
            FragmentActivity activity = getActivity();
            HttpUtil.getUserInfoGress(activity, page, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {
                @Override
                public void start() {
                    super.start();
                    // isHttp is set when the request starts and cleared in end, which is what
                    // stops load-more from firing overlapping requests.
                    isHttp = true;
                }

                @Override
                public void end() {
                    super.end();
                    isHttp = false;
                    closeLoadLayout();
                }

                @Override
                public void success(Call call, Response response, JSONObject jsonData, String msg) {
                    super.success(call, response, jsonData, msg);

                    JSONObject data = jsonData.getJSONObject("data");
                    // A response with no data object is treated like a failed request.
                    if (ProductUtil.isNull(data)) {
                        httpError();
                        return;
                    }
                    // Page 1 replaces the list and also passes the data object to
                    // AppUtil.updateUserInfoTopData.
                    if (page == 1) {
                        wantToBuyList.clear();
                        AppUtil.updateUserInfoTopData(data);
                    }

                    // The insert notification below uses start + 1, which is the old size. For
                    // example, with 10 items, start is 9, and a 5-item page gives
                    // notifyItemRangeInserted(10, 5).
                    int start = wantToBuyList.size() - 1;//更新UI起点
                    if (start < 0) start = 0;

                    List<SmellWantToBuyBean> tempList = JSON.parseArray(data.getJSONObject("grassResultVOS").getString("list"), SmellWantToBuyBean.class);
                    if (ProductUtil.isNull(tempList)) {
                        // An empty page leaves the items already shown in place and only shows an
                        // alert when it came from load-more.
                        nollNewData();
                    } else {
                        wantToBuyList.addAll(tempList);
                    }
                    // The empty-data placeholder appears only when the whole list is empty, not
                    // just the latest page.
                    if (ProductUtil.isNull(wantToBuyList)) {
                        showNullData();
                    } else {
                        show(swipeToLoadLayout);
                        // The first non-empty result builds the adapter, which displays the whole
                        // list, so no separate insert notification is needed.
                        if (wantToBuySmellAdapter == null) {
                            updateRecyclerView();
                        } else {
                            if (page == 1) {
                                wantToBuySmellAdapter.notifyDataSetChanged();
                            } else if (tempList != null) {
                                wantToBuySmellAdapter.notifyItemRangeInserted(start + 1, tempList.size());
                            }
                        }
                    }
                    // Recorded only here, so load-more always continues from the last page that
                    // succeeded.
                    nowPage = page;
                    closeLoadLayout();
                    // hasNextPage from the server turns load-more on or off.
                    swipeToLoadLayout.setLoadMoreEnabled(data.getJSONObject("grassResultVOS").getBooleanValue("hasNextPage"));
                }

                @Override
                public void operationFail(Call call, Response response, JSONObject jsonData, String msg, int code, String dataCode) {
                    super.operationFail(call, response, jsonData, msg, code, dataCode);
                    // A failure replaces the grid with the error placeholder only on page 1 or
                    // when nothing is shown; a failed later page keeps the items already loaded.
                    if (page == 1 || ProductUtil.isNull(wantToBuyList)) httpError();
                }

                @Override
                public void fail(Call call, Response response, int code) {
                    super.fail(call, response, code);
                    if (page == 1 || ProductUtil.isNull(wantToBuyList)) httpError();
                }

                @Override
                public void error(Call call, Throwable throwable) {
                    super.error(call, throwable);
                    if (page == 1 || ProductUtil.isNull(wantToBuyList)) httpError();
                }

            });
        } else {
            closeLoadLayout();
        }

    }

    /**
     * Called from end and when getData skips a request, so both the refresh and load-more
     * indicators are always stopped.
     */
    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    private void nollNewData() {
        // The alert appears only when the empty page was fetched by load-more.
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    /**
     * The error state uses its own 150x117 image with a 56dp top margin instead of the default
     * empty-state image.
     */
    private void httpError() {
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    private void showNullData() {
        showNullLayout("这里暂无种草喔~");
    }

    private void showNullLoading() {
        showNullLayout("加载种草中...");
    }

//    ♥ get ☆.。.:*・°☆.。.:*・°♥☆.。.:*・°☆.。..:*・°☆.。.:*・°♥☆.。.:*・°☆.。.:*・°♥
    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }
}
