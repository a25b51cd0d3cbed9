/*
 * Shows the want-to-buy (种草) posts matching a search text as a paged two-column grid, with a
 * placeholder for the loading, empty, failure and missing-location states. onLoad binds views,
 * links scrolling to the parent search fragment and reads the location, then init requests page 1;
 * load-more asks for the page after nowPage. getData's callbacks merge results into wantToBuyList,
 * which the adapter reads directly, so each change is followed by a notify call. A sequence number
 * with the isHttp flag keeps overlapping searches apart, and show() switches between grid and
 * placeholder.
 */
package com.ixrotro.smell.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.amap.api.maps.model.LatLng;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.SmellWantToBuyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.WantToBuySmellAdapter;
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

/**
 * 搜索 -> 搜索结果页 -> 种草
 */
public class WantToBuySearchOverWantToBuyFragment extends ShowFragment {
    /**
     * Last page that loaded successfully; set only in success, so a failed load-more leaves it
     * unchanged and the next pull asks for the same page again.
     */
    private int nowPage = 1;// 页码
    /**
     * True while the latest request runs; getData refuses to start another meanwhile, and
     * updateSearchStr clears it so a new search is not held back by an older one.
     */
    private boolean isHttp = false;
    /**
     * Number of the latest request. Callbacks of older requests are ignored.
     */
    private int httpSeq = 0;
    /**
     * Location sent with every search; filled in onLoad or lazily in getData, and no search is
     * sent while it is null.
     */
    private LatLng location = null;
    private String searchStr = "";
    /**
     * Shared with the adapter by reference, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<SmellWantToBuyBean> wantToBuyList = new ArrayList<>();
    private WantToBuySmellAdapter wantToBuySmellAdapter = null;
    /**
     * Used only to link the grid's scrolling through the main activity, and only if set before
     * onLoad.
     */
    private WantToBuySearchFragment wantToBuySearchFragment = null;// 所属Fragmet

    @BindView(R.id.want_to_buy_search_over_want_to_buy_frag_show_recycler_view) public RecyclerView showRecyclerView;
    @BindView(R.id.want_to_buy_search_over_want_to_buy_frag_swipe_to_load_layout) public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.want_to_buy_search_over_want_to_buy_frag_parent_layout) public FrameLayout swipParentLayout;

    /**
     * Placeholder for loading, empty and error states; created lazily by createNullLayout.
     */
    private View showNullLayout;

    /**
     * The search text is stored before the fragment loads, so the first getData from init already
     * has it.
     */
    public static WantToBuySearchOverWantToBuyFragment newInstance(String searchStr) {
        WantToBuySearchOverWantToBuyFragment fragment = new WantToBuySearchOverWantToBuyFragment();
        fragment.setSearchStr(searchStr);
        return fragment;
    }

    public View getScrollView() {// 获取可以滚动的控件
        return showRecyclerView;
    }

    public String getSearchStr() {
        return searchStr;
    }

    private void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    /**
     * Clears isHttp so getData does not bail out on a request still running; that older request's
     * callbacks are then ignored because getData takes a fresh sequence number.
     */
    public void updateSearchStr(String searchStr) {
        this.searchStr = searchStr;
        isHttp = false;

        showNullLoading();
        getData(1);
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public WantToBuySearchOverWantToBuyFragment setWantToBuySearchFragment(WantToBuySearchFragment wantToBuySearchFragment) {
        this.wantToBuySearchFragment = wantToBuySearchFragment;
        return this;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_want_to_buy_search_over_want_to_buy, null);
        ButterKnife.bind(this, view);
        // Both belong to the previous view tree; nulling them makes updateWantToBuyList attach a
        // new adapter and createNullLayout look up or inflate the placeholder in the new layout.
        wantToBuySmellAdapter = null;
        showNullLayout = null;

        // Without the main activity helper or a parent fragment, scrolling stays unlinked and the
        // location is left for getData to fetch.
        if (canUserUtil() && wantToBuySearchFragment != null) {
            mainActivityUtil.addListScrollView(showRecyclerView, wantToBuySearchFragment);// 普通控件跟着移动隐藏显示

            try {
                location = mainActivityUtil.getMapViewUtil().getLocationLatLng();// 获取定位
            } catch (Exception e) {
                // A failed lookup is logged and location stays null; getData tries again and shows
                // the location message if it still fails.
                Clog.e(e);
                location = null;
            }
        }

        init();
        return view;
    }

    private void init() {
        if (wantToBuyList == null) {
            wantToBuyList = new ArrayList<>();
        }

        // Items from an earlier view are dropped so page 1 starts from an empty list.
        wantToBuyList.clear();

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {// 加载更多
            @Override
            public void onLoadMore() {
                // Asks for the page after the last successful one; e.g. with nowPage 3 this
                // requests page 4.
                getData(nowPage + 1);
            }
        });

        showNullLoading();
        getData(1);
    }

    private void updateWantToBuyList() {
        // The adapter is created once per view, on the first non-empty result; later calls only
        // refresh it.
        if (wantToBuySmellAdapter == null) {
            wantToBuySmellAdapter = new WantToBuySmellAdapter(getActivity(), wantToBuyList);

            showRecyclerView.setAdapter(wantToBuySmellAdapter);

            // Two columns laid out vertically; GAP_HANDLING_NONE stops the manager from moving
            // items to fill gaps between the columns.
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

            showRecyclerView.setLayoutManager(gridLayoutManager);

            wantToBuySmellAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {// 点击事件
                @Override
                public void onItemClick(View v, int position) {
                    if (position >= 0 && position < wantToBuyList.size()) {
                        SmellWantToBuyBean wantToBuyBean = wantToBuyList.get(position);
                        if (wantToBuyBean != null) {
                            // Video posts open the player, others open the detail page; both pass
                            // the post's grass id and need the main activity helper.
                            if (wantToBuyBean.isVideo()) {// 视频模式
                                if (canUserUtil()) {
                                    mainActivityUtil.switchFragment(VideoPlayFragment.newInstance().setGrassId(wantToBuyBean.getGrassId()));
                                }
                            } else {// 文字图片模式
                                if (canUserUtil()) {
                                    mainActivityUtil.switchFragment(WantToBayInfoFragment.newInstance(wantToBuyBean.getGrassId()));// 种草详情
                                }
                            }
                        }
                    }
                }
            });

            wantToBuySmellAdapter.setCollectionListener(new OnAdapterItemClickListener() {// 点赞
                @Override
                public void onItemClick(View v, final int position) {
                    if (position >= 0 && position < wantToBuyList.size()) {
                        SmellWantToBuyBean wantToBuyBean = wantToBuyList.get(position);
                        if (wantToBuyBean != null) {
                            clickCollection(wantToBuyBean, position);
                        }
                    }
                }
            });
        } else {
            wantToBuySmellAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Created on the first successful like and reused afterwards.
     */
    private FishPushAddGroupOverDialog fishPushAddGroupOverDialog = null;// 点赞成功

    // 点击点赞
    private void clickCollection(final SmellWantToBuyBean item, final int position) {
        if (item == null) {
            return;
        }

        // Sends the post's current like state to the server and flips it locally only after
        // success: a post at 5 likes that was not liked becomes liked at 6 and shows the success
        // dialog, while a liked post at 5 drops to 4 with no dialog. Only the tapped row is
        // redrawn.
        BackgroundHttpUtil.updateUserLikeGress(getActivity(), item.getGrassId(), item.isLike(), new BackgroundHttpCallBack() {
            @Override
            public void success() {
                if (item.isLike()) {// 之前点赞过了
                    item.setThumbsUpSum(item.getThumbsUpSum() - 1);
                } else {// 之前没有点赞
                    showAddSuccess();
                    item.setThumbsUpSum(item.getThumbsUpSum() + 1);
                }

                item.setLike(!item.isLike());

                if (wantToBuySmellAdapter != null) {
                    wantToBuySmellAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    // 显示点赞成功
    private void showAddSuccess() {
        if (fishPushAddGroupOverDialog == null) {
            fishPushAddGroupOverDialog = new FishPushAddGroupOverDialog(getContext());
        }

        // Dismissing first restarts the dialog when likes come in quick succession.
        if (fishPushAddGroupOverDialog.isShowing()) {
            fishPushAddGroupOverDialog.dismiss();
        }

        fishPushAddGroupOverDialog.show();
    }

    /**
     * Default placeholder look: image top margin 50 dp, text top margin 12 dp, image size
     * arguments 47 and 71.
     */
    private void showNullLayout(String text) {
        showNullLayout(text, 50, 12, 47, 71, R.drawable.want_to_buy_null_icon);
    }

    private void showNullLayout(String text, int topPadding, int textWidth, int w, int h, int imageSrc) {
        show(showNullLayout);
        showNullText(text, topPadding, textWidth, w, h, imageSrc);
    }

    // 显示某个View
    private void show(View show) {
        // Comparison is by reference, so passing showNullLayout takes this branch even while the
        // field is still null, and the placeholder is created first. Any other argument hides
        // both; grid and placeholder are never visible together.
        if (show == showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }

        if (show == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        } else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    // 生成空数据布局界面
    private void createNullLayout() {
        // Runs its body once per view tree, and only when the parent frame is bound.
        if (showNullLayout == null && swipParentLayout != null) {
            int nullLayoutRes = getNullLayoutRes();

            if (nullLayoutRes != -1) {
                // An existing placeholder child is reused so repeated calls never add a second
                // copy.
                View findView = swipParentLayout.findViewById(R.id.fragment_null_layout);

                if (findView == null) {
                    findView = LayoutInflater.from(getContext()).inflate(nullLayoutRes, null);
                    // -1 is MATCH_PARENT for both sides, so the placeholder fills the frame.
                    findView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    findView.setId(R.id.fragment_null_layout);

                    // Index 0 puts it beneath the frame's other children.
                    swipParentLayout.addView(findView, 0);
                }

                showNullLayout = findView;

                initNullView(showNullLayout);
            }
        }
    }

    // 显示空数据文字
    private void showNullText(String text, int topPadding, int textWidth, int w, int h, int imageSrc) {
        // topPadding becomes the image's top margin and textWidth the text's top margin, both
        // converted from dp to pixels; e.g. httpError passes 56 and 12.
        if (showNullLayout != null) {
            TextView nullLayoutText = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView nullLayoutImage = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);

            UiUtil.showNullLayoutImage(getContext(), nullLayoutImage, w, h, imageSrc);
            UiUtil.setMarginTop(nullLayoutImage, ProductUtil.dpToPxInt(getContext(), topPadding));
            UiUtil.setMarginTop(nullLayoutText, ProductUtil.dpToPxInt(getContext(), textWidth));

            nullLayoutText.setText(text);
        }
    }

    // 点击空数据布局
    private void initNullView(View view) {
        if (view == null) {
            return;
        }

        // Tapping anywhere on the placeholder retries from page 1, whichever state it shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showNullLoading();
                getData(1);
            }
        });

        ImageView nullLayoutImage = (ImageView) view.findViewById(R.id.fragment_null_layout_image);
        TextView showNullLayoutText = (TextView) view.findViewById(R.id.fragment_null_layout_text);

        // Default image and empty text; in the show path showNullText overwrites both right after.
        UiUtil.showNullLayoutImage(getContext(), nullLayoutImage, 84, 57, R.drawable.main_layout_frag_null_data);
        showNullLayoutText.setText("");
    }

    /**
     * Requests one page of results. A page below 1 or a running request only stops the refresh and
     * load-more indicators. The sequence number is taken before the location and text checks, so
     * even a search refused there makes the callbacks of any older request stale.
     */
    private void getData(final int page) {
        if (page <= 0 || isHttp) {
            closeLoadLayout();
            return;
        }
        final int seq = ++httpSeq;

        if (AppUtil.isNull(location) && canUserUtil()) {
            try {
                location = mainActivityUtil.getMapViewUtil().getLocationLatLng();// 获取定位
            } catch (Exception e) {
                Clog.e(e);
                location = null;
            }
        }

        // Location and non-empty text are both required; each missing one shows its own
        // placeholder message and nothing is sent.
        if (AppUtil.isNull(location)) {
            showNullLayout("定位失败，请稍后再试");
            return;
        }

        if (ProductUtil.isNull(searchStr)) {
            showNullLayout("请输入搜索内容后重试");
            return;
        }

        FragmentActivity host = getActivity();
        // The loading dialog is switched off; progress is shown by the placeholder and the swipe
        // layout instead.
        HttpUtil.searchGressList(host, searchStr, page, location, new OnHttpCallBack(new HttpHelper(host).setShowLoading(false)) {
            @Override
            public void start() {
                super.start();
                // Only the latest request sets or clears isHttp, so a stale request finishing
                // cannot unblock a newer one.
                if (seq == httpSeq)
                    isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                if (seq != httpSeq)
                    return;
                isHttp = false;
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response, JSONObject resultJson, String msg) {
                super.success(call, response, resultJson, msg);
                if (seq != httpSeq)
                    return;

                // A result without a data object is handled as a failed load.
                JSONObject dataJson = resultJson.getJSONObject("data");
                if (ProductUtil.isNull(dataJson)) {
                    httpError();
                    return;
                }

                // Page 1 replaces the list; later pages append.
                if (page == 1) {
                    wantToBuyList.clear();
                }

                // Taken before appending so the insert range starts right after the old items;
                // e.g. 10 old items give listSize 9 and an insertion starting at position 10.
                int listSize = wantToBuyList.size() - 1;

                if (listSize < 0) {
                    listSize = 0;
                }

                List<SmellWantToBuyBean> _addWantToBuyList = JSON.parseArray(dataJson.getString("list"), SmellWantToBuyBean.class);
                if (ProductUtil.isNull(_addWantToBuyList)) {
                    nollNewData();
                } else {
                    wantToBuyList.addAll(_addWantToBuyList);
                }

                // Checks the whole list, so an empty later page still keeps earlier items on
                // screen.
                if (ProductUtil.isNull(wantToBuyList)) {
                    showNullData();
                } else {
                    show(swipeToLoadLayout);

                    if (wantToBuySmellAdapter == null) {
                        updateWantToBuyList();
                    } else {
                        if (page == 1) {
                            wantToBuySmellAdapter.notifyDataSetChanged();
                        } else {
                            wantToBuySmellAdapter.notifyItemRangeInserted(listSize + 1, _addWantToBuyList == null ? 0 : _addWantToBuyList.size());
                        }
                    }
                }

                // Recorded only here, so load-more continues from the last page that actually
                // arrived.
                nowPage = page;

                closeLoadLayout();
                // The server's hasNextPage turns load-more on or off; fastjson reads a missing
                // flag as false.
                swipeToLoadLayout.setLoadMoreEnabled(dataJson.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject resultJson, String msg, int resultCode, String resultMsg) {
                super.operationFail(call, response, resultJson, msg, resultCode, resultMsg);
                // A failing load-more keeps the items already shown; the error placeholder
                // replaces the grid only for page 1 or an empty list, and only for the latest
                // request.
                if (seq == httpSeq && (page == 1 || ProductUtil.isNull(wantToBuyList)))
                    httpError();
            }

            @Override
            public void fail(Call call, Response response, int code) {
                super.fail(call, response, code);
                if (seq == httpSeq && (page == 1 || ProductUtil.isNull(wantToBuyList)))
                    httpError();
            }

            @Override
            public void error(Call call, Throwable error) {
                super.error(call, error);
                if (seq == httpSeq && (page == 1 || ProductUtil.isNull(wantToBuyList)))
                    httpError();
            }
        });
    }

    /**
     * Stops both the refresh and the load-more indicator.
     */
    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    private void nollNewData() {
        // The notice appears only during a load-more, not when a first page comes back empty.
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    private void httpError() {
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    private void showNullData() {
        showNullLayout("这里暂无种草喔~");
    }

    private void showNullLoading() {
        showNullLayout("搜索种草中...");
    }

    /**
     * Fixed placeholder layout; createNullLayout skips creation when this returns -1.
     */
    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }
}
