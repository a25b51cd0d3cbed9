/*
 * Search screen with a text box, a clear button, a collapsible list of past queries stored through
 * AppUtil, a "find" section and a tabbed pager of two result fragments. Typing only toggles the
 * clear button and returns to the history panel when the box empties. A search starts from the
 * keyboard's search key, a history tap or a find tap, and every one goes through toSearch, which
 * stores the query, hides the keyboard, switches to the result panel and hands the text to the
 * result fragments through updateViewPage. showView keeps just one of three panels visible:
 * suggestions, history or results. On each search and page change, the header layout is pointed at
 * the scroll view of the current result page.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.ui.DragFlowLayout;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;
import com.ixrotro.smell.ui.SearchFlowLayout;
import com.ixrotro.smell.ui.adapter.SearchSuggestionAdapter;
import com.ixrotro.smell.ui.dialog.ConfirmDialog;
import com.ixrotro.smell.ui.headerBar.HeaderLinearLayout;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class WantToBuySearchFragment extends ShowFragment {
    @BindView(R.id.want_to_buy_search_frag_edit)
    public EditText searchEdit;
    @BindView(R.id.want_to_buy_search_frag_clean)
    public ImageView searchClean;
    @BindView(R.id.want_to_buy_search_frag_history_clean)
    public TextView searchHistoryClean;
    @BindView(R.id.want_to_buy_search_frag_history)
    public SearchFlowLayout searchHistory;
    @BindView(R.id.want_to_buy_search_frag_history_more)
    public View searchHistoryMore;
    @BindView(R.id.want_to_buy_search_frag_find)
    public DragFlowLayout searchFind;
    @BindView(R.id.want_to_buy_search_frag_suggestion_list)
    public RecyclerView suggestionViewList;
    @BindView(R.id.want_to_buy_search_frag_history_layout)
    public RelativeLayout searchHistoyLayout;
    @BindView(R.id.want_to_buy_search_frag_find_layout)
    public LinearLayout searchFindLayout;
    @BindView(R.id.want_tp_buy_search_frag_scroll_view)
    public HeaderLinearLayout headerLinearLayout;
    @BindView(R.id.want_to_buy_search_frag_close_back_layout)
    public ViewGroup backCloseLayout;
    @BindView(R.id.want_to_buy_search_frag_top_layout)
    public ViewGroup topLayout;
    @BindView(R.id.want_to_buy_search_frag_bottom_layout)
    public NestedScrollView searchScrollView;
    @BindView(R.id.want_to_buy_search_frag_show_search_over_layout)
    public ViewGroup showSearchOverLayout;
    @BindView(R.id.want_to_buy_search_frag_search_over_tab_layout)
    public FragmentSlidingTabLayout tabLayout;
    @BindView(R.id.want_to_buy_search_frag_search_over_view_pager)
    public ViewPager viewPager;
    @BindView(R.id.want_to_buy_search_frag_history_parent_layout)
    public ViewGroup searchHistoryLayout;
    /**
     * Tab titles in pager order; updateViewPage wires the pager only when the fragment list holds
     * as many entries as this array.
     */
    private final String[] tabTitle = {"种草", "用户"};
    /**
     * Result fragments in tab order; getScrollView indexes it by the pager's current item, so its
     * order must match tabTitle.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Built on the first non-empty search and kept; once both are non-null, later searches only
     * pass them the new text.
     */
    private WantToBuySearchOverWantToBuyFragment searchOverWantToBuyFragment = null;
    private WantToBuySearchOverUserFragment searchOverUserFragment = null;

    public static WantToBuySearchFragment newInstance() {
        return new WantToBuySearchFragment();
    }

    /**
     * The intent is turned into the fragment's arguments through ProductUtil.intentToBundle; a
     * null intent leaves the fragment without arguments.
     */
    public static WantToBuySearchFragment newInstance(Intent intent) {
        WantToBuySearchFragment fragment = new WantToBuySearchFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    /**
     * Only the keyboard's search action starts a search; toSearch returns true for blank text,
     * consuming the action after a toast, and false after a real search.
     */
    @OnEditorAction(R.id.want_to_buy_search_frag_edit)
    public boolean searchEditOnEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchEdit != null && searchEdit.getText() != null) {
                return toSearch(searchEdit.getText().toString());
            }
        }
        return false;
    }

    @OnClick(R.id.want_to_buy_search_frag_close_back)
    public void fargBack(View view) {
        back();
    }

    @OnClick(R.id.want_to_buy_search_frag_close_all)
    public void fargCloseAll(View view) {
        close();
    }

    /**
     * The cancel button behaves like the back button.
     */
    @OnClick(R.id.want_to_buy_search_frag_search_cancle)
    public void searchCancle(View view) {
        back();
    }

    /**
     * Setting empty text fires editOnTextChanged, which hides this button and brings the history
     * panel back.
     */
    @OnClick(R.id.want_to_buy_search_frag_clean)
    public void searchClean(View view) {
        if (searchEdit != null) {
            searchEdit.setText("");
        }
    }

    /**
     * The arrow turns to 0 when the list is expanded and to 180 when collapsed, over the flow
     * layout's own animation time, and then toggleExpand flips the list's state.
     */
    @OnClick(R.id.want_to_buy_search_frag_history_more)
    public void searchHistoryMore(View view) {
        if (searchHistoryMore.getVisibility() == View.VISIBLE) {
            if (searchHistory != null && searchHistory.getVisibility() == View.VISIBLE) {
                if (searchHistory.isExpand()) {
                    searchHistoryMore.animate()
                            .rotation(0)
                            .setDuration(searchHistory.getAnimationDuration());
                } else {
                    searchHistoryMore.animate()
                            .rotation(180)
                            .setDuration(searchHistory.getAnimationDuration());
                }
                searchHistory.toggleExpand();
            }
        }
    }

    /**
     * After confirmation, all stored history is cleared and reread, so updateSearchHistory hides
     * the history section once it is empty.
     */
    @OnClick(R.id.want_to_buy_search_frag_history_clean)
    public void searchCleanHistory(View view) {
        if (searchHistoryClean.getVisibility() == View.VISIBLE) {
            ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.show();
            dialog.setMsg("确认删除全部搜索记录？");
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.cleanWantToBuySearchHistory(getActivity());
                    updateSearchHistory();
                }
            });
        }
    }

    /**
     * Every edit, including the setText in toSearch and searchClean, is routed through
     * searchSuggestion.
     */
    @OnTextChanged(R.id.want_to_buy_search_frag_edit)
    public void editOnTextChanged(CharSequence text, int start, int before, int count) {
        searchSuggestion(text.toString());
    }

    /**
     * historyList is replaced by the list AppUtil returns on each refresh, so click listeners must
     * read this field at click time.
     */
    private List<String> historyList = new ArrayList<>();
    private List<String> findList = new ArrayList<>();
    private List<String> suggestionList = new ArrayList<>();
    private SearchSuggestionAdapter suggestionAdapter = null;




    /**
     * Empties findList, so the find section stays hidden unless entries are added before
     * updateSearchFind runs.
     */
    private void init() {
        findList.clear();
    }

    /**
     * Undoes the addListScrollView registration made in onLoad and hides the keyboard as the
     * fragment closes.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
        ProductUtil.hideSoftKeyBoard(getActivity());
    }

    @Override
    public View onLoad(Bundle saveInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_want_to_buy_search, null);
        ButterKnife.bind(this, view);
        init();
        // Hands the header layout to the main activity's scroll handling; onFinish removes this
        // fragment again.
        if (canUserUtil()) {
            mainActivityUtil.addListScrollView(headerLinearLayout, this);
        }
        // Waits for the first layout so the edit box is attached before the keyboard is shown; the
        // listener removes itself so it runs once.
        searchEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                searchEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppUtil.showSoftKeyBoard(searchEdit);
            }
        });


        // After the header is laid out, this waits for the top bar's layout, then offsets the
        // history layout by the bar's height minus its top and bottom margins, e.g. 120 - 10 - 10
        // = 100, and shows the history panel.
        headerLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerLinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int margin = topLayout.getHeight() - UiUtil.getMarginTop(topLayout) - UiUtil.getMarginBottom(topLayout);
                        UiUtil.setMarginTop(searchHistoryLayout, margin);
                        showView(searchScrollView);
                    }
                });
            }
        });


        // Fades the back and close buttons with scroll: alpha is y / dy, so y = 30 and dy = 60
        // give 0.5, and y = 0 gives full transparency.
        headerLinearLayout.setOnScrollListener(new HeaderLinearLayout.OnScrollListener() {
            @Override
            public void onScroll(int y, int dy) {
                float alpha = y * 1.0f / dy;
                backCloseLayout.setAlpha(alpha);
            }
        });
        // The history and find sections are filled before the view is returned.
        visibleSearchBottom();
        return view;
    }

    /**
     * Refreshes both sections each time the fragment is shown again, so queries stored meanwhile
     * appear.
     */
    @Override
    public void onShow() {
        super.onShow();
        visibleSearchBottom();
    }

    private void visibleSearchBottom() {
        updateSearchHistory();
        updateSearchFind();
    }

    /**
     * With stored history, this shows the section, passes the list to the flow layout and attaches
     * fresh listeners; with none, it hides the whole section.
     */
    private void updateSearchHistory() {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        historyList.clear();
        historyList = AppUtil.getWantToBuySearchHistory(getActivity());
        if (historyList.size() > 0) {
            UiUtil.visible(searchHistoyLayout);
            searchHistory.setViewList(historyList);
            searchHistory.setOnItemClickListener(new SearchFlowLayout.OnItemClickListener() {
                @Override
                public void itemClick(View v, int position) {
                    // The position is checked against the current list, which may have been
                    // replaced since the item views were built.
                    if (historyList == null || historyList.size() <= 0) return;
                    if (position >= 0 && position < historyList.size()) {
                        toSearch(historyList.get(position));
                    }
                }
            });
            searchHistory.setOnItemLongClickListener(new SearchFlowLayout.OnItemLongClickListener() {
                @Override
                public boolean itemClick(View v, int position) {
                    // A long press on a non-empty entry asks for confirmation, then deletes that
                    // query and refreshes; every path returns false.
                    if (historyList == null || historyList.size() <= 0) return false;
                    if (position >= 0 && position < historyList.size() && !ProductUtil.isNull(historyList.get(position))) {
                        ConfirmDialog dialog = new ConfirmDialog(getContext());
                        dialog.show();
                        dialog.setMsg("确认删除此条搜索记录？");
                        dialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtil.deleteWantToBuySearchHistory(getActivity(), historyList.get(position));
                                updateSearchHistory();
                            }
                        });
                    }
                    return false;
                }
            });
            // The flow layout reports its state here: true shows the arrow and resets it to 0
            // degrees, false hides it.
            searchHistory.setOnExpandListener(new SearchFlowLayout.OnExpandListener() {
                @Override
                public void expandState(boolean expand) {
                    if (expand) {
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
     * The same pattern as the history: a non-empty findList is passed to the drag flow layout with
     * a click listener, and an empty one hides the section.
     */
    private void updateSearchFind() {
        if (findList.size() > 0) {
            UiUtil.visible(searchFindLayout);
            searchFind.addViewList(findList);
            searchFind.setOnItemClickListener(new DragFlowLayout.OnItemClickListener() {
                @Override
                public void itemClick(View v, int position) {
                    if (findList == null || findList.size() <= 0) return;
                    if (position >= 0 && position < findList.size()) {
                        toSearch(findList.get(position));
                    }
                }
            });
        } else {
            UiUtil.gone(searchFindLayout);
        }
    }

    /**
     * Null text is ignored. Non-empty text shows the clear button, while empty text returns to the
     * history panel and makes the button invisible, keeping its space in the layout.
     */
    private void searchSuggestion(String text) {
        if (suggestionList == null) {
            suggestionList = new ArrayList<>();
        }
        if (text == null) {
            return;
        }
        if (text.length() > 0) {
            UiUtil.visible(searchClean);
        } else {
            showView(searchScrollView);
            UiUtil.invisible(searchClean);
        }
    }

    /**
     * Each branch is checked separately, so only the passed panel stays visible and the other two
     * are gone. The history layout is visible for the suggestion and history panels and gone for
     * results; any other view hides all three panels.
     */
    private void showView(View view) {
        if (view == suggestionViewList) {
            UiUtil.visible(suggestionViewList);
            UiUtil.visible(searchHistoryLayout);
        } else {
            UiUtil.gone(suggestionViewList);
        }
        if (view == searchScrollView) {
            UiUtil.visible(searchScrollView);
            UiUtil.visible(searchHistoryLayout);
        } else {
            UiUtil.gone(searchScrollView);
        }
        if (view == showSearchOverLayout) {
            UiUtil.visible(showSearchOverLayout);
            UiUtil.gone(searchHistoryLayout);
        } else {
            UiUtil.gone(showSearchOverLayout);
        }
    }


    /**
     * The order is: put the text in the box with the cursor moved, store it in history, hide the
     * keyboard, switch to the result panel, then create or update the result pages.
     */
    private boolean toSearch(String text) {
        if (ProductUtil.isNull(text)) {
            UiUtil.toast(getContext(), "搜索内容不能为空");
            return true;
        }
        searchEdit.setText(text);
        AppUtil.moveSelection(searchEdit);
        AppUtil.addWantToBuySearchHistory(getActivity(), text);
        AppUtil.hideSoftKeyBoard(getActivity());
        showView(showSearchOverLayout);
        updateViewPage(text);

        // The header needs the result page's scroll view, which is only usable after the result
        // panel is laid out; the listener runs once.
        showSearchOverLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showSearchOverLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                headerLinearLayout.setScrollView(getScrollView());
            }
        });

        // These listeners only log the heights of the pager, the result panel and the tabs through
        // Clog.
        UiUtil.visibleListener(viewPager, new UiUtil.OnViewVisibleListener() {
            @Override
            public void visible(View v) {
                Clog.i("viewPager: " + viewPager.getHeight());
                Clog.i("viewPager: " + viewPager.getMeasuredHeight());
            }
        });

        UiUtil.visibleListener(showSearchOverLayout, new UiUtil.OnViewVisibleListener() {
            @Override
            public void visible(View v) {
                Clog.i("showSearchOverLayout: " + showSearchOverLayout.getHeight());
                Clog.i("showSearchOverLayout: " + showSearchOverLayout.getMeasuredHeight());
            }
        });

        UiUtil.visibleListener(tabLayout, new UiUtil.OnViewVisibleListener() {
            @Override
            public void visible(View v) {
                Clog.i("tabLayout: " + tabLayout.getHeight());
                Clog.i("tabLayout: " + tabLayout.getMeasuredHeight());
            }
        });

        return false;
    }

    /**
     * Returns the scroll view of the result fragment on the current page, or null when the pager
     * is unbound, the index is out of range or the fragment has an unknown type.
     */
    public View getScrollView() {
        if (viewPager == null) {
            return null;
        }
        int position = viewPager.getCurrentItem();
        View view = null;
        if (position >= 0 && position < fragmentList.size()) {
            Fragment fragment = fragmentList.get(position);
            if (fragment instanceof WantToBuySearchOverWantToBuyFragment) {
                view = ((WantToBuySearchOverWantToBuyFragment) fragment).getScrollView();
            } else if (fragment instanceof WantToBuySearchOverUserFragment) {
                view = ((WantToBuySearchOverUserFragment) fragment).getScrollView();
            }
        }
        return view;
    }

    /**
     * Blank text is ignored. After the first build, later searches skip the rebuild, so the pager,
     * tabs and page listener are set up only once.
     */
    public void updateViewPage(String searchText) {
        if (ProductUtil.isNull(searchText)) {
            return;
        }
        if (searchOverWantToBuyFragment != null && searchOverUserFragment != null) {
            searchOverWantToBuyFragment.updateSearchStr(searchText);
            searchOverUserFragment.updateSearchStr(searchText);
            return;
        }

        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        fragmentList.clear();
        // Each result fragment gets the search text and a reference back to this fragment.
        searchOverWantToBuyFragment = WantToBuySearchOverWantToBuyFragment.newInstance(searchText).setWantToBuySearchFragment(this);
        searchOverUserFragment = WantToBuySearchOverUserFragment.newInstance(searchText).setWantToBuySearchFragment(this);
        fragmentList.add(searchOverWantToBuyFragment);
        fragmentList.add(searchOverUserFragment);
        if (fragmentList.size() == tabTitle.length) {
            tabLayout.setViewPager(viewPager, tabTitle, this, fragmentList);
            // The limit equals the page count, 2, so both result fragments stay alive and
            // getScrollView can reach either one's view.
            viewPager.setOffscreenPageLimit(fragmentList.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Switching tabs points the header at the newly selected page's scroll view.
                    headerLinearLayout.setScrollView(getScrollView());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

}
