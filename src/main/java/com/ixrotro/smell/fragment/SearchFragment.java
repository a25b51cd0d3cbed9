/*
 * Runs the search page: a text box, a goods/shops tab bar, a saved-history list and a suggestion
 * list that replaces the history area while there are suggestions to show. Each text change calls
 * searchSuggestion, which asks the server for matching items and lists their names. Submitting the
 * text, tapping a history entry or tapping a suggestion all go through toSearch, which records the
 * term and opens the results page for the selected tab. suggestionText holds the text last asked
 * about so late answers can be dropped, and visibleSearchBottom resets it and restores the history
 * view on load and on each show.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.SearchBean;
import com.ixrotro.smell.bean.TabBean;
import com.ixrotro.smell.ui.DragFlowLayout;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.SearchFlowLayout;
import com.ixrotro.smell.ui.adapter.SearchSuggestionAdapter;
import com.ixrotro.smell.ui.dialog.ConfirmDialog;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索页面
 */
public class SearchFragment extends ShowFragment {

    @BindView(R.id.search_frag_clean)
    public ImageView searchClean;

    @BindView(R.id.search_frag_edit)
    public EditText searchEdit;

    @BindView(R.id.search_frag_bottom_layout)
    public ScrollView searchBottomLayout;

    @BindView(R.id.search_frag_select_tab)
    public CommonTabLayout selectTab;

    @BindView(R.id.search_frag_history_layout)
    public RelativeLayout searchHistoyLayout;
    @BindView(R.id.search_frag_history)
    public SearchFlowLayout searchHistory;
    @BindView(R.id.search_frag_history_clean)
    public TextView searchHistoryClean;
    @BindView(R.id.search_frag_history_more)
    public View searchHistoryMore;

    @BindView(R.id.search_frag_find)
    public DragFlowLayout searchFind;
    @BindView(R.id.search_frag_find_layout)
    public LinearLayout searchFindLayout;

    /**
     * Replaced, not refilled, by each updateSearchHistory call; the history click handlers index
     * into whichever list is current when they run.
     */
    private List<String> historyList = new ArrayList<>();
    private List<String> findList = new ArrayList<>();

    /**
     * 搜索建议界面view
     */
    @BindView(R.id.search_frag_suggestion_list)
    public RecyclerView suggestionViewList;
    /**
     * 搜索建议列表
     */
    private List<String> suggestionList = new ArrayList<>();
    /**
     * 正在求建议的文字; 打开结果或回到本页时清空
     */
    private String suggestionText;

    /**
     * Filled by init in onLoad before setTabData; tab index 0 is goods and 1 is shops, the mapping
     * that toSearch and searchSuggestion rely on.
     */
    private ArrayList<CustomTabEntity> tabSelectList = new ArrayList<>();

    @OnEditorAction(R.id.search_frag_edit)
    public boolean searchEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action triggers a search; other actions return false so the
        // editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchEdit != null && searchEdit.getText() != null) {
                // toSearch returns true for empty text, which reports the action as handled.
                return toSearch(searchEdit.getText().toString());
            }
        }
        return false;
    }

    @OnTextChanged(R.id.search_frag_edit)
    public void editOnTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the box through searchClean also arrives here, which hides the clean icon and
        // the suggestions.
        String str = s.toString();
        searchSuggestion(str);
    }

    /**
     * 搜索建议列表
     */
    private SearchSuggestionAdapter suggestionAdapter = null;

    @Override
    public void onFinish() {
        super.onFinish();
        // Hides the soft keyboard that onLoad shows, after the base class's own finish handling.
        ProductUtil.hideSoftKeyBoard(getActivity());
    }

    @Override
    public View onLoad(Bundle bundle) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search, null);
        ButterKnife.bind(this, view);

        // init must run before setTabData, which reads tabSelectList to build the two tabs.
        init();

        selectTab.setTabData(tabSelectList);
        selectTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 搜索建议随商品/店铺切换
                searchSuggestion(searchEdit.getText().toString());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The keyboard is shown after the first layout pass, once the box is laid out; the
        // listener removes itself first so later layouts do not reopen the keyboard.
        searchEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                searchEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppUtil.showSoftKeyBoard(searchEdit);
            }
        });

        // Starts with history visible and suggestions hidden, since the box is still empty.
        visibleSearchBottom();

        return view;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Returning to this page resets suggestionText, so a suggestion answer still in flight is
        // dropped, and reloads history, which a search may have added to.
        visibleSearchBottom();
    }

    //取消搜索
    @OnClick(R.id.search_frag_cancel)
    public void searchCancle(View view) {
        back();
    }

    //清空输入框
    @OnClick(R.id.search_frag_clean)
    public void searchClean(View view) {
        if (searchEdit != null) {
            searchEdit.setText("");
        }
    }

    //搜索历史记录更多
    @OnClick(R.id.search_frag_history_more)
    public void searchHistoryMore(View view) {
        if (searchHistoryMore.getVisibility() == View.VISIBLE) {
            if (searchHistory != null && searchHistory.getVisibility() == View.VISIBLE) {
                // The arrow turns toward the state the list is about to enter: a collapsed list
                // rotates it to 180 degrees before toggleExpand opens it, an expanded one back to
                // 0, timed to the list's own animation.
                if (searchHistory.isExpand()) {
                    searchHistoryMore.animate().rotation(0).setDuration(searchHistory.getAnimationDuration());
                } else {
                    searchHistoryMore.animate().rotation(180).setDuration(searchHistory.getAnimationDuration());
                }
                searchHistory.toggleExpand();
            }

        }
    }

    //清空搜索历史记录
    @OnClick(R.id.search_frag_history_clean)
    public void searchCleanHistory(View view) {
        // Delete-all only opens a confirmation; history is cleared and the list rebuilt only when
        // the dialog's confirm button is pressed.
        if (searchHistoryClean.getVisibility() == View.VISIBLE) {
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.show();
            confirmDialog.setMsg("确认删除全部搜索记录？");
            confirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.cleanSearchHistory(getActivity());
                    updateSearchHistory();
                }
            });
        }
    }

    /**
     * fragment生成
     */
    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /**
     * fragment生成,同时传入intent
     */
    public static SearchFragment newInstance(Intent intent) {
        SearchFragment searchFragment = new SearchFragment();
        // The intent is converted to a Bundle and set as the fragment's arguments; a null intent
        // leaves the arguments unset, as the no-argument factory does.
        if (intent != null) {
            searchFragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return searchFragment;
    }

    private void init() {
        tabSelectList.add(new TabBean("商品"));
        tabSelectList.add(new TabBean("店铺"));
    }

    /**
     * 执行搜索
     *
     * @param s 要搜索的字符串
     * @return true     字符串为空，无法搜索
     * false    已执行搜索
     */
    private boolean toSearch(String s) {
        // Empty text shows a toast and returns before anything is written, so an empty term is
        // never added to history.
        if (ProductUtil.isNull(s)) {
            UiUtil.toast(getContext(), "搜索内容不能为空");
            return true;
        }

        AppUtil.addSearchHistory(getActivity(), s);
        AppUtil.hideSoftKeyBoard(getActivity());

        // Without a usable main activity helper the term is still saved and the keyboard hidden,
        // but no results page opens. Tab 0 maps to goods and any other tab to shops.
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(SearchOverFragment.newInstance(s, (selectTab.getCurrentTab() == 0 ? SearchBean.BeanType.GOOD : SearchBean.BeanType.SHOP)));
        }

        return false;
    }

    /**
     * 设置搜索底部区域显示
     */
    private void visibleSearchBottom() {
        suggestionText = null;
        showSuggestion(false);
        updateSearchHistory();
    }

    /**
     * 搜索历史记录list
     */
    private void updateSearchHistory() {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        historyList.clear();
        historyList = AppUtil.getSearchHistory(getActivity());
        // An empty history hides the whole history block; otherwise the flow layout gets the new
        // list and all three of its listeners are set again on every call.
        if (historyList.size() > 0) {
            UiUtil.visible(searchHistoyLayout);
            searchHistory.setViewList(historyList);
            searchHistory.setOnItemClickListener(new SearchFlowLayout.OnItemClickListener() {
                @Override
                public void itemClick(View view, int position) {
                    if (historyList == null || historyList.size() <= 0)
                        return;

                    // The bounds check rejects a position outside the current list, since
                    // historyList may have been replaced by the time the click arrives.
                    if (position >= 0 && position < historyList.size()) {
                        toSearch(historyList.get(position));
                    }
                }
            });
            searchHistory.setOnItemLongClickListener(new SearchFlowLayout.OnItemLongClickListener() {
                @Override
                public boolean itemClick(View view, int position) {
                    if (historyList == null || historyList.size() <= 0)
                        return false;

                    // Entries that are null or empty are not offered for deletion.
                    if (position >= 0 && position < historyList.size() && !ProductUtil.isNull(historyList.get(position))) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                        confirmDialog.show();
                        confirmDialog.setMsg("确认删除此条搜索记录？");
                        confirmDialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtil.deleteSearchHistory(getActivity(), historyList.get(position));
                                updateSearchHistory();
                            }
                        });
                    }

                    return false;
                }
            });
            searchHistory.setOnExpandListener(new SearchFlowLayout.OnExpandListener() {
                @Override
                public void expandState(boolean isExpand) {
                    if (isExpand) {
                        UiUtil.visible(searchHistoryMore);
                        searchHistoryMore.animate().rotation(0);
                    } else {
                        UiUtil.gone(searchHistoryMore);
                    }
                }
            });
        } else {
            UiUtil.gone(searchHistoyLayout);
        }
    }

    /**
     * 搜索建议
     *
     * @param s 要搜索的字符串
     */
    private void searchSuggestion(String s) {
        if (suggestionList == null) {
            suggestionList = new ArrayList<>();
        }
        // suggestionText is set before the early return, so clearing the box also invalidates
        // older answers: with "te" still in flight and the box then emptied, suggestionText is ""
        // and the "te" answer is dropped.
        suggestionText = s;

        // Empty text hides the clean icon and the suggestions and sends no request.
        if (!ProductUtil.isNull(s)) {
            UiUtil.visible(searchClean);
        } else {
            UiUtil.invisible(searchClean);
            showSuggestion(false);
            return;
        }

        // 建议为名称含输入内容的商品或店铺
        final boolean good = selectTab.getCurrentTab() == 0;
        // Location is sent when the main activity helper is usable and null otherwise; the type
        // argument is 1 for the goods tab and 2 for the shops tab.
        LatLng latLng = canUserUtil() ? mainActivityUtil.getMapViewUtil().getLocationLatLng() : null;
        HttpUtil.searchAll(getActivity(), s, latLng, 1, good ? 1 : 2, 0, new OnHttpCallBack() {
            @Override
            public void success(Call call, Response response, JSONObject result, String httpResult) {
                super.success(call, response, result, httpResult);
                // An answer that comes after the text changed, the results opened or the page came back is dropped.
                if (isHidden() || !s.equals(suggestionText)) {
                    return;
                }
                List<String> names = new ArrayList<>();
                // Only names containing the typed text are kept, once each, in server order, read
                // from the goods or shop field by the tab chosen when the request was sent.
                // Example: for "tea" with goods named Green tea, Green tea, Coffee and null, names
                // ends as [Green tea].
                for (SearchBean bean : JSON.parseArray(result.getJSONObject("data").getString("data"), SearchBean.class)) {
                    String name = good ? bean.getGoodName() : bean.getShopName();
                    if (name != null && name.contains(s) && !names.contains(name)) {
                        names.add(name);
                    }
                }
                // The adapter and layout manager are set up on the first answer and reused later.
                // Its click handler reads suggestionList, the list handed to the adapter here, and
                // ignores positions outside it.
                if (suggestionAdapter == null) {
                    suggestionAdapter = new SearchSuggestionAdapter(getContext(), suggestionList, s);
                    suggestionAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position >= 0 && position < suggestionList.size()) {
                                toSearch(suggestionList.get(position));
                            }
                        }
                    });
                    suggestionViewList.setLayoutManager(new LinearLayoutManager(getContext()));
                    suggestionViewList.setAdapter(suggestionAdapter);
                }
                // The search string is set on every answer, since the one given to the constructor
                // belongs only to the first answer.
                suggestionAdapter.setSearchStr(s);
                suggestionAdapter.update(names);
                // An answer with no matching names falls back to the history area instead of
                // showing an empty list.
                showSuggestion(!names.isEmpty());
            }
        });
    }

    /**
     * 显示搜索建议，或历史记录与搜索发现
     */
    private void showSuggestion(boolean show) {
        // The two areas are toggled together, so of the suggestion list and the history scroll
        // view one is shown and the other gone.
        if (show) {
            UiUtil.visible(suggestionViewList);
            UiUtil.gone(searchBottomLayout);
        } else {
            UiUtil.gone(suggestionViewList);
            UiUtil.visible(searchBottomLayout);
        }
    }
}
