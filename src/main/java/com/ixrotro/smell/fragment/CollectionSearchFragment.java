/*
 * Shows a search screen over the user's collected goods (type 0) or collected shops (type 1): a
 * panel of past search terms, and a paged, pull-to-load result list that replaces it once a search
 * runs. A term that is typed, submitted or picked from history goes through toSearchClassify,
 * which saves it, shows a loading placeholder and calls getData for page 1. getData sends the
 * page, type, location and term, appends the parsed rows to goodList or storeList, and creates the
 * matching adapter on first use. Only one request runs at a time, guarded by isHttp, and nowPage
 * moves forward only when a page arrives. Swiping a row opens a menu whose delete item removes the
 * collection on the server and then removes the row from the list.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.CollectionGoodBean;
import com.ixrotro.smell.bean.CollectionShopBean;
import com.ixrotro.smell.ui.SearchFlowLayout;
import com.ixrotro.smell.ui.adapter.CollectionGoodsVerticalListAdapter;
import com.ixrotro.smell.ui.adapter.CollectionShopVerticalListAdapter;
import com.ixrotro.smell.ui.dialog.ConfirmDialog;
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

/**
 * 此 fragment 主要用于 收藏 搜索
 */
public class CollectionSearchFragment extends ShowFragment {

    /**
     * Container for the results area; it holds the swipe-to-load list and, once created, the
     * placeholder layout, and showLayout toggles it against the history panel.
     */
    @BindView(R.id.collection_search_frag_show_layout)
    public FrameLayout swipParentLayout;

    @BindView(R.id.collection_search_frag_show_history_layout)
    public LinearLayout showHistoryLayout; // 展示历史搜索记录 layout

    @BindView(R.id.collection_search_frag_search_history_layout)
    public LinearLayout searchHistoryAllLayout; // 展示历史搜索记录

    @BindView(R.id.collection_search_frag_history)
    public SearchFlowLayout searchHistory;

    /**
     * Arrow button beside the history flow layout; it is rotated to show whether the history is
     * expanded, and is hidden when the layout reports no expand state.
     */
    @BindView(R.id.collection_search_frag_history_more)
    public View searchHistoryMore;

    @BindView(R.id.collection_search_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.collection_search_frag_show_list)
    public SwipeRecyclerView recyclerView;

    @BindView(R.id.collection_search_frag_edit)
    public EditText searchClassifyEdit;

    @BindView(R.id.collection_search_frag_clean)
    public ImageView searchClean;

    /**
     * Placeholder view for loading, empty and error states; it is created lazily by
     * createNullLayout the first time show() is asked to display it.
     */
    private View showNullLayout; // null layout

    private int type = -1; // -1 未设置 / 0 商品 / 1 商家
    /**
     * Last page that loaded successfully; load-more requests nowPage + 1, so a failed page is
     * requested again on the next pull.
     */
    private int nowPage = 1;
    /**
     * Set while a list request is in flight; getData refuses to start another one until end()
     * clears it.
     */
    private boolean isHttp = false;

    /**
     * Location sent with each list query; it stays null when canUserUtil() is false at load time.
     */
    private LatLng latLng = null;

    /**
     * Term of the current search; getData and the placeholder's tap-to-retry both reuse it, so it
     * must be set before the first request.
     */
    private String searchStr = "";

    private List<CollectionGoodBean> goodList = new ArrayList<>();

    private List<CollectionShopBean> storeList = new ArrayList<>();

    private CollectionGoodsVerticalListAdapter goodListAdapter = null;

    private CollectionShopVerticalListAdapter storeListAdapter = null;

    /**
     * Replaced with the stored history on each updateSearchHistory call; the history click
     * listeners read this field at click time, so they always index the latest list.
     */
    private List<String> historyList = new ArrayList<>();

    public CollectionSearchFragment() {
    }

    @OnTextChanged(R.id.collection_search_frag_edit)
    public void editOnTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every edit, including the programmatic clear from the clean button, so the
        // clear icon hides as soon as the text becomes empty.
        searchSuggestion(s.toString());
    }

    @OnClick(R.id.collection_search_frag_clean)
    public void clean(View view) {
        if (searchClassifyEdit != null) {
            searchClassifyEdit.setText("");
        }
    }

    @OnClick(R.id.collection_search_frag_back)
    public void backFrag(View view) {
        back();
    }

    @OnClick(R.id.collection_search_frag_close)
    public void closeAll(View view) {
        close();
    }

    @OnEditorAction(R.id.collection_search_frag_edit)
    public boolean searchEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; the result of toSearchClassify is
        // returned, so an empty term (true) consumes the action, and a started search (false) lets
        // the default handling run.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchClassifyEdit != null && searchClassifyEdit.getText() != null) {
                return toSearchClassify(searchClassifyEdit.getText().toString());
            }
        }
        return false;
    }

    @OnClick(R.id.collection_search_frag_clean_history)
    public void searchCleanHistory(View view) {
        // 清除历史记录数据缓存
        if (searchHistoryAllLayout.getVisibility() == View.VISIBLE) {
            ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.show();
            dialog.setMsg("确认删除全部搜索记录？");
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.cleanCollectionSearchHistory(getActivity());
                    // Reloads the stored history after clearing it, so the history block is hidden
                    // again once nothing is left.
                    updateSearchHistory();
                }
            });
        }
    }

    @OnClick(R.id.collection_search_frag_history_more)
    public void searchHistoryMore(View view) {
        // The rotation is set from the layout's state before toggling it: 0 when it currently
        // reports expanded, 180 otherwise. The layout's own animation duration is used so the
        // arrow and the list move together.
        if (searchHistoryMore.getVisibility() == View.VISIBLE) {
            if (searchHistory != null && searchHistory.getVisibility() == View.VISIBLE) {
                if (searchHistory.isExpand()) {
                    searchHistoryMore.animate().rotation(0).setDuration(searchHistory.getAnimationDuration());
                } else {
                    searchHistoryMore.animate().rotation(180).setDuration(searchHistory.getAnimationDuration());
                }
                searchHistory.toggleExpand();
            }
        }
    }

    @OnClick(R.id.collection_search_frag_search)
    public void toSearch(View view) {
        if (searchClassifyEdit != null) {
            toSearchClassify(searchClassifyEdit.getText().toString());
        }
    }

    private void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the type both in the field and in the arguments; onLoad reads it back from the
     * arguments, so the choice survives re-creation of the fragment.
     */
    public static CollectionSearchFragment newInstance(int type) {
        CollectionSearchFragment fragment = new CollectionSearchFragment();
        fragment.setType(type);
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public static CollectionSearchFragment newInstance(Intent intent) {
        CollectionSearchFragment fragment = new CollectionSearchFragment();
        if (intent != null) {
            // Arguments are copied from the intent; type is read from them when the view loads,
            // and stays -1 if absent.
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The current field value is the default, so a fragment built by newInstance(int)
            // keeps its type even when the key is missing.
            type = getArguments().getInt("type", type);
        }
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_collection_search, null);
        ButterKnife.bind(this, mView);

        // The listener removes itself on the first layout pass, so the soft keyboard is raised
        // only once, after the edit field is laid out and can take focus.
        searchClassifyEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                searchClassifyEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppUtil.showSoftKeyBoard(searchClassifyEdit);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page after the last one that loaded; the isHttp check in getData
                // stops duplicate requests while a pull is already loading.
                getData(nowPage + 1);
            }
        });

        if (canUserUtil()) {
            latLng = mainActivityUtil.getMapViewUtil().getLocationLatLng();
        }

        // The screen opens on the history panel; the result list is shown only after a search
        // starts.
        showLayout(showHistoryLayout);
        updateSearchHistory();
        return mView;
    }

    /**
     * 控制搜索建议
     */
    private void searchSuggestion(String searchStr) {
        // Only the clear icon depends on the text; a non-empty string shows it and an empty one
        // makes it invisible, keeping its space in the layout.
        if (searchStr == null) {
            return;
        }
        if (searchStr.length() > 0) {
            UiUtil.visible(searchClean);
        } else {
            UiUtil.invisible(searchClean);
        }
    }

    private void showLayout(View layout) {
        // Exactly one of the two panels ends up visible when given one of them; passing any other
        // view hides both.
        if (layout == swipParentLayout) {
            UiUtil.visible(swipParentLayout);
        } else {
            UiUtil.gone(swipParentLayout);
        }

        // 历史搜索记录
        if (layout == showHistoryLayout) {
            UiUtil.visible(showHistoryLayout);
        } else {
            UiUtil.gone(showHistoryLayout);
        }
    }

    private void updateSearchHistory() {
        // The current list is emptied before the field is pointed at the list that AppUtil returns
        // from storage.
        historyList.clear();
        historyList = AppUtil.getCollectionSearchHistory(getActivity());
        // With no stored terms the whole history block is hidden, which also makes the
        // clear-history button do nothing.
        if (historyList.size() > 0) {
            UiUtil.visible(searchHistoryAllLayout);
            searchHistory.setViewList(historyList);
            searchHistory.setOnItemClickListener(new SearchFlowLayout.OnItemClickListener() {
                @Override
                public void itemClick(View view, int position) {
                    if (historyList == null || historyList.size() <= 0) {
                        return;
                    }
                    // Positions come from the flow layout's children; they are bounds-checked
                    // against the current list in case it changed after the views were built.
                    if (position >= 0 && position < historyList.size()) {
                        toSearchClassify(historyList.get(position));
                    }
                }
            });
            searchHistory.setOnItemLongClickListener(new SearchFlowLayout.OnItemLongClickListener() {
                @Override
                public boolean itemClick(View view, final int position) {
                    if (historyList == null || historyList.size() <= 0) {
                        return false;
                    }

                    if (position >= 0 && position < historyList.size()) {
                        // 删除此条数据
                        if (!ProductUtil.isNull(historyList.get(position))) {
                            ConfirmDialog dialog = new ConfirmDialog(getContext());
                            dialog.show();
                            dialog.setMsg("确认删除此条搜索记录？");
                            dialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // position is captured from the long click, and the term is
                                    // looked up in historyList when the user confirms, then the
                                    // history is reloaded from storage.
                                    AppUtil.deleteCollectionSearchHistory(getActivity(), historyList.get(position));
                                    updateSearchHistory();
                                }
                            });
                        }
                    }
                    // Always false, so the long press is reported as not consumed even when a
                    // confirm dialog is opened.
                    return false;
                }
            });
            searchHistory.setOnExpandListener(new SearchFlowLayout.OnExpandListener() {
                @Override
                public void expandState(boolean isExpand) {
                    // When expandState reports true, the arrow is shown and reset to 0 degrees;
                    // when it reports false, the arrow is hidden.
                    if (isExpand) {
                        UiUtil.visible(searchHistoryMore);
                        searchHistoryMore.animate().rotation(0);
                    } else {
                        UiUtil.gone(searchHistoryMore);
                    }
                }
            });
        } else {
            UiUtil.gone(searchHistoryAllLayout);
        }
    }

    private boolean toSearchClassify(String searchStr) {
        // 搜索
        if (ProductUtil.isNull(searchStr)) {
            UiUtil.toast(getContext(), "搜索内容不能为空");
            return true;
        }

        AppUtil.hideSoftKeyBoard(getActivity());

        this.searchStr = searchStr;

        // The term is saved before the request is sent, so it enters the history even when the
        // search fails or finds nothing.
        AppUtil.addCollectionSearchHistory(getActivity(), searchStr);

        showLayout(swipParentLayout);
        // 加载
        showNullLoading();
        getData(1);
        return false;
    }

    /**
     * 获得null layout
     */
    private void showNullLayout(String message) {
        // Default placement for empty and loading messages: image 90dp below the top, text 14dp
        // below the image, image size 77 by 56.
        showNullLayout(message, 90, 14, 77, 56, R.drawable.app_good_null);
    }

    /**
     * 获得null layout
     *
     * @param message null来的时候说的话
     * @param d_image 图片距离顶部的间距（dp）
     * @param d_text  文字距离图片的间距（dp）
     * @param w       图片宽度
     * @param h       图片高度
     * @param res     图片
     */
    private void showNullLayout(String message, int d_image, int d_text, int w, int h, int res) {
        // show() must run first because it creates showNullLayout; showNullText does nothing while
        // that view is still null.
        show(showNullLayout);
        showNullText(message, d_image, d_text, w, h, res);
    }

    /**
     * 设置显示正在显示的 swipeToLoadLayout or showNullLayout
     */
    private void show(View view) {
        // Works like showLayout for the inner views: the placeholder and the list are mutually
        // exclusive, and any other argument hides both.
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
     * 创建空布局
     */
    private void createNullLayout() {
        if (showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1) {
            // A placeholder with this id that already sits in the container is reused instead of
            // inflating a second one.
            View view = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate((getNullLayoutRes()), null);
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                view.setId(R.id.fragment_null_layout);
                // Inserted at index 0, so in the FrameLayout it is drawn beneath the children that
                // come after it.
                swipParentLayout.addView(view, 0);
            }
            showNullLayout = view;
            // Click handling and the default image are set once here; later calls to showNullText
            // only change the image, margins and text.
            initNullView(showNullLayout);
        }
    }

    /**
     * 设置NULL文字
     */
    private void showNullText(String message, int d_image, int d_text, int w, int h, int res) {
        if (showNullLayout != null) {
            TextView textView = showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = showNullLayout.findViewById(R.id.fragment_null_layout_image);

            // Sizes and resource vary per state; for example, httpError passes 150 by 117 with
            // 56dp and 12dp margins, while the defaults are 77 by 56 with 90dp and 14dp.
            UiUtil.showNullLayoutImage(getContext(), imageView, w, h, res);
            // Margins are given in dp and converted to pixels for the current display density
            // before they are applied.
            UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), d_image));
            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), d_text));

            textView.setText(message);
        }
    }

    /**
     * 初始化 null view
     *
     * @param nullView null view
     */
    private void initNullView(View nullView) {
        if (nullView == null) {
            return;
        }

        // Tapping the placeholder retries page 1 with the current searchStr and type; if a request
        // is still running, getData just stops the load indicator.
        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载页面数据
                showNullLoading();
                getData(1);
            }
        });

        ImageView imageView = nullView.findViewById(R.id.fragment_null_layout_image);
        TextView textView = nullView.findViewById(R.id.fragment_null_layout_text);

        UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);
        textView.setText("");
    }

    /**
     * set null layout layout
     */
    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }

    private void getData(final int now_page) {
        // Page numbers start at 1; a non-positive page or a request already in flight only stops
        // the refresh and load-more indicators and sends nothing.
        if (now_page <= 0 || isHttp == true) {
            closeLoadLayout();
            return;
        }

        FragmentActivity activity = getActivity();
        // The last argument is passed as 0L, and the loading dialog of the helper is turned off
        // because the placeholder and swipe layout show progress instead.
        HttpUtil.collectionQueryList(activity, now_page, type, latLng, searchStr, 0L, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {

            @Override
            public void start() {
                super.start();

                // Set in start() and cleared in end(); together these bracket the request for the
                // getData guard.
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();

                isHttp = false;
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response, JSONObject allData, String data) {
                super.success(call, response, allData, data);

                // Rows sit under "list" and the paging flag under "hasNextPage" inside the "data"
                // object; when that object is missing, the method returns and leaves the screen as
                // it is.
                JSONObject dataJSON_all = allData.getJSONObject("data");

                if (ProductUtil.isNull(dataJSON_all)) {
                    return;
                }

                int position = 0;
                int number = 0;
                // Page 1 starts a new result set, so both lists are emptied, including the one not
                // used by the current type.
                if (now_page == 1) {
                    goodList.clear();
                    storeList.clear();
                }

                // Index of the last row before appending, never less than 0; for example, 10 rows
                // and 5 new ones give position 9, and later rows 10 to 14 are reported as
                // inserted.
                position = (type == 1 ? storeList.size() : goodList.size()) - 1;
                if (position < 0) {
                    position = 0;
                }

                List<CollectionGoodBean> goodList_temp = null;
                List<CollectionShopBean> storeList_temp = null;

                // 判断当前 数据集合
                switch (type) {
                    case 0:
                        goodList_temp = JSON.parseArray(dataJSON_all.getString("list"), CollectionGoodBean.class);

                        // A null or empty page adds nothing, and a "no more data" alert appears
                        // only during load-more; on page 1 the empty lists lead to the empty-state
                        // message below.
                        if (ProductUtil.isNull(goodList_temp)) {
                            nollNewData();
                            break;
                        }

                        goodList.addAll(goodList_temp);
                        number = goodList_temp.size();
                        break;
                    case 1:
                        storeList_temp = JSON.parseArray(dataJSON_all.getString("list"), CollectionShopBean.class);
                        if (ProductUtil.isNull(storeList_temp)) {
                            nollNewData();
                            break;
                        }

                        storeList.addAll(storeList_temp);
                        number = storeList_temp.size();
                        break;
                    default:
                        // An unset type (-1) stops here, so nothing is shown and nowPage does not
                        // change.
                        return;
                }

                showLayout(swipParentLayout);

                // The empty message is chosen only when both lists are empty after this page, not
                // when this single page was empty.
                if (ProductUtil.isNull(goodList) && ProductUtil.isNull(storeList)) {
                    // 显示空数据
                    showNullData();
                } else {
                    // 显示
                    show(swipeToLoadLayout);

                    // 开启 adapter
                    switch (type) {
                        case 0:
                            // The first result builds the adapter with its listeners; after that,
                            // page 1 refreshes the whole list and later pages report only the
                            // appended range.
                            if (goodListAdapter == null) {
                                updateRecyclerView();
                            } else if (now_page == 1) {
                                goodListAdapter.notifyDataSetChanged();
                            } else {
                                goodListAdapter.notifyItemRangeInserted(position + 1, number);
                            }
                            break;
                        case 1:
                            if (storeListAdapter == null) {
                                updateRecyclerView();
                            } else if (now_page == 1) {
                                storeListAdapter.notifyDataSetChanged();
                            } else {
                                storeListAdapter.notifyItemRangeInserted(position + 1, number);
                            }
                            break;
                        default:
                            break;
                    }
                }

                // nowPage is updated only on success, so the next load-more follows the page that
                // actually arrived.
                nowPage = now_page;
                closeLoadLayout();
                // Load-more is enabled from the server's hasNextPage flag, which also turns it off
                // after the last page.
                swipeToLoadLayout.setLoadMoreEnabled(dataJSON_all.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject allData, String data, int code, String msg) {
                super.operationFail(call, response, allData, data, code, msg);
                // A failed later page keeps the rows already shown and only shows a toast; a
                // failed first page replaces the list with the tappable error placeholder.
                if (now_page > 1) {
                    UiUtil.toast(getContext(), "啊哦~加载失败了");
                } else {
                    httpError();
                }
            }

            @Override
            public void fail(Call call, Response response, int code) {
                super.fail(call, response, code);
                if (now_page > 1) {
                    UiUtil.toast(getContext(), "啊哦~加载失败了");
                } else {
                    httpError();
                }
            }

            @Override
            public void error(Call call, Throwable e) {
                super.error(call, e);
                if (now_page > 1) {
                    UiUtil.toast(getContext(), "啊哦~加载失败了");
                } else {
                    httpError();
                }
            }
        });
    }

    /**
     * 立即关闭加载布局
     */
    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    /**
     * new data null
     */
    private void nollNewData() {
        // The alert depends on the swipe layout still being in load-more state, so it runs before
        // closeLoadLayout stops it later in success().
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    /**
     * 数据加载错误
     */
    private void httpError() {
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    /**
     * 数据为空
     */
    private void showNullData() {
        // Any type other than 0 uses the shop wording.
        showNullLayout("你还没有收藏" + ((type == 0) ? "宝贝" : "店铺") + "哦~");
    }

    /**
     * 加载中...
     */
    private void showNullLoading() {
        showNullLayout("加载收藏" + ((type == 0) ? "宝贝" : "店铺") + "中...");
    }

    /**
     * 重新加载recyclerview 使用 with type
     */
    private void updateRecyclerView() {
        // The layout manager is set only when a new adapter was attached, so an existing adapter
        // keeps its scroll position.
        boolean layoutManger = false;
        switch (type) {
            case 0:
                if (goodListAdapter == null) {
                    goodListAdapter = new CollectionGoodsVerticalListAdapter(getContext(), goodList);
                    // Listeners and the swipe menu are set on the shared recycler view; they are
                    // replaced when the other type's adapter is created.
                    recyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int adapterPosition) {
                            clickGoodItem(view, adapterPosition);
                        }
                    });

                    recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
                        @Override
                        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int ViewType) {
                            // Both menu items use the same width from resources and fill the row
                            // height, and they are added to the right menu only, shop first and
                            // delete second.
                            int w = getResources().getDimensionPixelSize(R.dimen.collection_goods_frag_recycler_list_menu_width);

                            SwipeMenuItem shopItem = new SwipeMenuItem(getContext())
                                    .setBackgroundColor(Color.parseColor("#00CCCC"))
                                    .setTextColor(Color.WHITE)
                                    .setText("店铺")
                                    .setWidth(w)
                                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                                    .setBackgroundColor(Color.parseColor("#63DEDE"))
                                    .setTextColor(Color.WHITE)
                                    .setText("删除")
                                    .setWidth(w)
                                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


                            rightMenu.addMenuItem(shopItem);
                            rightMenu.addMenuItem(deleteItem);
                        }
                    });

                    recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                        @Override
                        public void onItemClick(SwipeMenuBridge swipeMenuBridge, int adapterPosition) {
                            // The menu closes before the action runs; menuPosition is the index in
                            // the right menu, so 0 opens the item's shop and 1 deletes the
                            // collection.
                            swipeMenuBridge.closeMenu();

                            int direction = swipeMenuBridge.getDirection();
                            int menuPosition = swipeMenuBridge.getPosition();

                            // right-side menu
                            if (direction == -1) {
                                switch (menuPosition) {
                                    case 0:
                                        clickGoodShop(adapterPosition);
                                        break;
                                    case 1:
                                        clickGoodDelete(adapterPosition);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    });

                    recyclerView.setAdapter(goodListAdapter);
                    layoutManger = true;
                } else {
                    goodListAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                if (storeListAdapter == null) {
                    storeListAdapter = new CollectionShopVerticalListAdapter(getContext(), storeList);

                    recyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int adapterPosition) {
                            clickStoreItem(view, adapterPosition);
                        }
                    });

                    recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
                        @Override
                        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int ViewType) {
                            int w = getResources().getDimensionPixelSize(R.dimen.collection_goods_frag_recycler_list_menu_width);

                            SwipeMenuItem shopItem = new SwipeMenuItem(getContext())
                                    .setBackgroundColor(Color.parseColor("#00CCCC"))
                                    .setTextColor(Color.WHITE)
                                    .setText("店铺")
                                    .setWidth(w)
                                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                                    .setBackgroundColor(Color.parseColor("#63DEDE"))
                                    .setTextColor(Color.WHITE)
                                    .setText("删除")
                                    .setWidth(w)
                                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


                            rightMenu.addMenuItem(shopItem);
                            rightMenu.addMenuItem(deleteItem);
                        }
                    });

                    recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                        @Override
                        public void onItemClick(SwipeMenuBridge swipeMenuBridge, int adapterPosition) {
                            swipeMenuBridge.closeMenu();

                            int direction = swipeMenuBridge.getDirection();
                            int menuPosition = swipeMenuBridge.getPosition();

                            // right-side menu
                            if (direction == -1) {
                                // In the shop list, index 1 of the right menu deletes the
                                // collected shop.
                                switch (menuPosition) {
                                    case 0:
                                        break;
                                    case 1:
                                        clickShopDelete(adapterPosition);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    });

                    recyclerView.setAdapter(storeListAdapter);
                    layoutManger = true;
                } else {
                    storeListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                return;
        }

        if (layoutManger) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
        }
    }

    /**
     * 点击商品跳转商详
     */
    private void clickGoodItem(View view, int position) {
        // Positions come from the adapter and are checked against the list, which may have shrunk
        // through deletes.
        if (position < 0 || position >= goodList.size()) {
            return;
        }

        CollectionGoodBean data = goodList.get(position);
        if (data != null && canUserUtil()) {
            // Opens the goods detail page with the collected product's id; no navigation happens
            // while canUserUtil() is false.
            mainActivityUtil.switchFragment(GoodInfoFragment.newInstance(data.getCollectionProductId()));
        }
    }

    /**
     * 点击商品跳转店铺
     */
    private void clickStoreItem(View view, int position) {
        if (position < 0 || position >= storeList.size()) {
            return;
        }

        CollectionShopBean data = storeList.get(position);
        if (data != null && canUserUtil()) {
            // Store rows open the shop page with the store id of the collection record.
            mainActivityUtil.switchFragment(ShopInfoFragment.newInstance(data.getStoreId()));
        }
    }

    /**
     * good list 跳转店铺主页
     */
    private void clickGoodShop(int position) {
        if (position < 0 || position >= goodList.size()) {
            return;
        }

        CollectionGoodBean data = goodList.get(position);
        if (data != null && canUserUtil()) {
            // Uses the store id carried by the collected good, so the shop page of the good's
            // seller opens.
            mainActivityUtil.switchFragment(ShopInfoFragment.newInstance(data.getStoreId()));
        }
    }

    /**
     * good list 删除
     */
    private void clickGoodDelete(final int position) {
        if (position < 0 || position >= goodList.size()) {
            return;
        }

        CollectionGoodBean data = goodList.get(position);
        if (data != null) {
            FragmentActivity activity = getActivity();
            // The bean is captured instead of the index so that, on success, its current position
            // is looked up again; rows may shift while the request is running.
            final CollectionGoodBean item = data;
            HttpUtil.deleteGoodCollect(activity, data.getProductCollectionId(), new OnHttpCallBack(new HttpHelper(activity, "删除收藏商品").setShowLoading(false)) {
                @Override
                public void success(Call call, Response response, JSONObject allData, String data) {
                    super.success(call, response, allData, data);
                    // indexOf gives -1 when the row is no longer in the list, for example after a
                    // new search cleared it, and removePosition then does nothing.
                    removePosition(goodList.indexOf(item));
                }
            });
        }
    }

    private void removePosition(int position) {
        // Negative positions come from indexOf misses; for any other index the type decides which
        // list and adapter change.
        if (position < 0) {
            return;
        }

        switch (type) {
            case 0:
                // The row is removed by index, and the adapter is told about that single removal
                // so the other rows animate into place without a full refresh.
                goodList.remove(position);
                if (goodListAdapter == null) {
                    updateRecyclerView();
                } else {
                    goodListAdapter.notifyItemRemoved(position);
                }
                break;
            case 1:
                storeList.remove(position);
                if (storeListAdapter == null) {
                    updateRecyclerView();
                } else {
                    storeListAdapter.notifyItemRemoved(position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * store list 删除
     */
    private void clickShopDelete(final int position) {
        if (position < 0 || position >= storeList.size()) {
            return;
        }

        CollectionShopBean data = storeList.get(position);
        if (data != null) {
            FragmentActivity activity = getActivity();
            // Stores are deleted by their collection record id, as in the shop list.
            final CollectionShopBean item = data;
            HttpUtil.deleteStoreCollect(activity, data.getTrafficId(), new OnHttpCallBack(new HttpHelper(activity, "删除收藏商品").setShowLoading(false)) {
                @Override
                public void success(Call call, Response response, JSONObject allData, String data) {
                    super.success(call, response, allData, data);
                    // As with goods, the shop row is located again by identity, so a changed list
                    // removes the right row or nothing.
                    removePosition(storeList.indexOf(item));
                }
            });
        }
    }
}
