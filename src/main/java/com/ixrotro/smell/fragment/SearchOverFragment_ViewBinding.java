/*
 * Connects SearchOverFragment to its layout. The constructor looks up the listed views under
 * source and assigns the ones the fragment keeps as fields. It routes clicks, the search field's
 * editor actions and touches on the parent layout to the fragment's handler methods. Each view
 * that receives a listener is also held in a field here, so unbind can remove that listener after
 * clearing the fragment's view fields. The touch and editor-action handlers return the fragment's
 * own boolean result, so the fragment decides whether those events are consumed.
 */
package com.ixrotro.smell.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.IconView;
import com.ixrotro.smell.ui.SearchGoodShopView;
import com.ixrotro.smell.ui.SearchRecyclerView;

public class SearchOverFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SearchOverFragment target;

  private View view2131297335;
  private View view2131297327;
  private View view2131297322;
  private View view2131297325;
  private View view2131297328;
  private View view2131297409;
  private View view2131297323;
  private View view2131297326;
  private View view2131297324;
  private View view2131297520;
  private View view2131297522;

  /**
   * Calling setOnTouchListener on the parent layout below triggers lint's
   * ClickableViewAccessibility check, which this annotation silences.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SearchOverFragment_ViewBinding(final SearchOverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates and casts the view, throwing if it is missing or of
    // another type. The description string names the field in that error.
    target.showSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.show_search_over_frag_recycler_view, "field 'showSearchRecyclerView'", SearchRecyclerView.class);
    target.topUserImage = Utils.findRequiredViewAsType(source, R.id.search_over_frag_top_user_image, "field 'topUserImage'", ImageView.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // in a holder field for unbind.
    view = Utils.findRequiredView(source, R.id.search_over_frag_top_search_text, "field 'topSearchText' and method 'clickSearchText'");
    target.topSearchText = Utils.castView(view, R.id.search_over_frag_top_search_text, "field 'topSearchText'", TextView.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_over_frag_edit_search, "field 'editSearch' and method 'searchEditOnEditorAction'");
    target.editSearch = Utils.castView(view, R.id.search_over_frag_edit_search, "field 'editSearch'", EditText.class);
    view2131297327 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.searchEditOnEditorAction(p0, p1, p2);
      }
    });
    target.showTextLayout = Utils.findRequiredViewAsType(source, R.id.search_over_frag_show_text_layout, "field 'showTextLayout'", ViewGroup.class);
    target.showEditLayout = Utils.findRequiredViewAsType(source, R.id.search_over_frag_show_edit_layout, "field 'showEditLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.search_over_frag_click_close_list, "field 'clickCloseList' and method 'clickCloseList'");
    // These two views are stored as plain View, so no cast is needed.
    target.clickCloseList = view;
    view2131297322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_over_frag_click_search_type, "field 'clickSearchType' and method 'clickSearchType'");
    target.clickSearchType = view;
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchType(p0);
      }
    });
    target.goodShopLayout = Utils.findRequiredViewAsType(source, R.id.show_search_over_frag_good_shop_layout, "field 'goodShopLayout'", ViewGroup.class);
    target.goodShopBackgroud = Utils.findRequiredViewAsType(source, R.id.show_search_over_frag_good_shop_background, "field 'goodShopBackgroud'", SearchGoodShopView.class);
    target.goodIcon = Utils.findRequiredViewAsType(source, R.id.show_search_over_frag_click_good_icon, "field 'goodIcon'", IconView.class);
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.show_search_over_frag_click_shop_icon, "field 'shopIcon'", IconView.class);
    target.showSearchOverLayout = Utils.findRequiredViewAsType(source, R.id.search_over_frag_show_search_over_layout, "field 'showSearchOverLayout'", ViewGroup.class);
    target.parentWindownLayout = Utils.findRequiredViewAsType(source, R.id.search_over_frag_parent_windown_layout, "field 'parentWindownLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.search_over_frag_parent_layout, "field 'parentLayout' and method 'onTouchParentLayout'");
    target.parentLayout = Utils.castView(view, R.id.search_over_frag_parent_layout, "field 'parentLayout'", RelativeLayout.class);
    view2131297328 = view;
    // Touch events skip debouncing. Each MotionEvent reaches onTouchParentLayout, and its return
    // value tells Android whether the event was consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchParentLayout(p0, p1);
      }
    });
    // The remaining views only carry handlers and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.serch_over_frag_distance, "method 'clickDistance'");
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDistance(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_over_frag_click_message, "method 'clickMessage'");
    view2131297323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickMessage, clickGood and clickShop take no arguments, so the clicked view is not
        // passed on.
        target.clickMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_over_frag_edit_clean, "method 'editClean'");
    view2131297326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClean(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_over_frag_click_search, "method 'clickSearch'");
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_search_over_frag_click_good_layout, "method 'clickGood'");
    view2131297520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGood();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_search_over_frag_click_shop_layout, "method 'clickShop'");
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, then each listener is detached from the view held here.
    target.showSearchRecyclerView = null;
    target.topUserImage = null;
    target.topSearchText = null;
    target.editSearch = null;
    target.showTextLayout = null;
    target.showEditLayout = null;
    target.clickCloseList = null;
    target.clickSearchType = null;
    target.goodShopLayout = null;
    target.goodShopBackgroud = null;
    target.goodIcon = null;
    target.shopIcon = null;
    target.showSearchOverLayout = null;
    target.parentWindownLayout = null;
    target.parentLayout = null;

    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    ((TextView) view2131297327).setOnEditorActionListener(null);
    view2131297327 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    // The touch listener is removed the same way as the click listeners.
    view2131297328.setOnTouchListener(null);
    view2131297328 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297520.setOnClickListener(null);
    view2131297520 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
  }
}
