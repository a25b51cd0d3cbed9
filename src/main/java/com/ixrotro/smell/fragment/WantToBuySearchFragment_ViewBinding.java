/*
 * Binds the views of a search screen's layout to fields of a WantToBuySearchFragment and forwards
 * clicks, keyboard editor actions and text edits on some of those views to the fragment's methods.
 * The constructor finds each required view by id in the source view tree, casts it to the field's
 * type and stores it on the target. Every view that receives a listener is also kept in a private
 * field of this class, so that unbind can detach exactly those listeners. unbind clears all target
 * fields and listeners, and may be called only once per binding.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.DragFlowLayout;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;
import com.ixrotro.smell.ui.SearchFlowLayout;
import com.ixrotro.smell.ui.headerBar.HeaderLinearLayout;

public class WantToBuySearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private WantToBuySearchFragment target;

  /**
   * Each private View field holds a view that was given a listener, kept only so unbind can remove
   * that listener again.
   */
  private View view7f090675;

  private View view7f09067c;

  private View view7f09067e;

  private View view7f090678;

  /**
   * The same watcher instance must be passed to removeTextChangedListener, so it is stored rather
   * than created inline.
   */
  private TextWatcher view7f090678TextWatcher;

  private View view7f090672;

  private View view7f090676;

  private View view7f090674;

  /**
   * Must run on the main thread. Every lookup goes through Utils.findRequiredView*, which throws
   * if the id is missing from source; the quoted description names the field or method in that
   * exception's message.
   */
  @UiThread
  public WantToBuySearchFragment_ViewBinding(final WantToBuySearchFragment target, View source) {
    this.target = target;

    View view;
    // This view fills a field and also gets a handler, so it is looked up once as a plain View and
    // then cast, instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.want_to_buy_search_frag_clean, "field 'searchClean' and method 'searchClean'");
    target.searchClean = Utils.castView(view, R.id.want_to_buy_search_frag_clean, "field 'searchClean'", ImageView.class);
    view7f090675 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so the
    // target method sees one click per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClean(p0);
      }
    });
    target.searchScrollView = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_frag_bottom_layout, "field 'searchScrollView'", NestedScrollView.class);
    target.searchHistoyLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_frag_history_layout, "field 'searchHistoyLayout'", RelativeLayout.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_frag_history, "field 'searchHistory'", SearchFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.want_to_buy_search_frag_history_clean, "field 'searchHistoryClean' and method 'searchCleanHistory'");
    target.searchHistoryClean = Utils.castView(view, R.id.want_to_buy_search_frag_history_clean, "field 'searchHistoryClean'", TextView.class);
    view7f09067c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCleanHistory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.want_to_buy_search_frag_history_more, "field 'searchHistoryMore' and method 'searchHistoryMore'");
    // Stored without a cast, so the target field accepts a plain View.
    target.searchHistoryMore = view;
    view7f09067e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchHistoryMore(p0);
      }
    });
    target.searchFind = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_frag_find, "field 'searchFind'", DragFlowLayout.class);
    target.searchFindLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_frag_find_layout, "field 'searchFindLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.want_to_buy_search_frag_edit, "field 'searchEdit', method 'searchEditOnEditorAction', and method 'editOnTextChanged'");
    target.searchEdit = Utils.castView(view, R.id.want_to_buy_search_frag_edit, "field 'searchEdit'", EditText.class);
    view7f090678 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.searchEditOnEditorAction(p0, p1, p2);
      }
    });
    // Only onTextChanged is forwarded to the target; the before and after callbacks are left
    // empty.
    view7f090678TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.editOnTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090678TextWatcher);
    target.suggestionViewList = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_frag_suggestion_list, "field 'suggestionViewList'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_frag_top_layout, "field 'topLayout'", ViewGroup.class);
    target.headerLinearLayout = Utils.findRequiredViewAsType(source, R.id.want_tp_buy_search_frag_scroll_view, "field 'headerLinearLayout'", HeaderLinearLayout.class);
    target.showSearchOverLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_frag_show_search_over_layout, "field 'showSearchOverLayout'", ViewGroup.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_frag_search_over_tab_layout, "field 'tabLayout'", FragmentSlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_frag_search_over_view_pager, "field 'viewPager'", ViewPager.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_frag_history_parent_layout, "field 'searchHistoryLayout'", ViewGroup.class);
    target.backCloseLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_frag_close_back_layout, "field 'backCloseLayout'", ViewGroup.class);
    // These three views only get click handlers and no target field, so the private fields are
    // their only reference here.
    view = Utils.findRequiredView(source, R.id.want_to_buy_search_frag_back, "method 'fargBack'");
    view7f090672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fargBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.want_to_buy_search_frag_close_all, "method 'fargCloseAll'");
    view7f090676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fargCloseAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.want_to_buy_search_frag_cancel, "method 'searchCancle'");
    view7f090674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCancle(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // call fails at the check below instead of clearing twice.
    WantToBuySearchFragment target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchClean = null;
    target.searchScrollView = null;
    target.searchHistoyLayout = null;
    target.searchHistory = null;
    target.searchHistoryClean = null;
    target.searchHistoryMore = null;
    target.searchFind = null;
    target.searchFindLayout = null;
    target.searchEdit = null;
    target.suggestionViewList = null;
    target.topLayout = null;
    target.headerLinearLayout = null;
    target.showSearchOverLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.searchHistoryLayout = null;
    target.backCloseLayout = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reach the fragment after unbind.
    view7f090675.setOnClickListener(null);
    view7f090675 = null;
    view7f09067c.setOnClickListener(null);
    view7f09067c = null;
    view7f09067e.setOnClickListener(null);
    view7f09067e = null;
    ((TextView) view7f090678).setOnEditorActionListener(null);
    ((TextView) view7f090678).removeTextChangedListener(view7f090678TextWatcher);
    // Nulled only after removeTextChangedListener has used it to find the registered watcher.
    view7f090678TextWatcher = null;
    view7f090678 = null;
    view7f090672.setOnClickListener(null);
    view7f090672 = null;
    view7f090676.setOnClickListener(null);
    view7f090676 = null;
    view7f090674.setOnClickListener(null);
    view7f090674 = null;
  }
}
