/*
 * Binds the two text views of the search-type popup to a PopupHolder and routes their clicks to
 * the holder's click methods. The constructor looks up each view by id, stores it in the holder
 * field and keeps its own reference so that it can detach the click listener later. unbind()
 * clears the holder fields and listeners, and it throws if it is called a second time.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class SearchOverFragment$PopupHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), where a null value marks bindings that have already been cleared.
   */
  private SearchOverFragment.PopupHolder target;

  /**
   * Kept only so that unbind() can remove the click listener from this view.
   */
  private View view7f090433;

  private View view7f090434;

  @UiThread
  public SearchOverFragment$PopupHolder_ViewBinding(final SearchOverFragment.PopupHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the popup layout; the text names the field
    // and the method for that error.
    view = Utils.findRequiredView(source, R.id.search_over_frag_show_popup_layout_search_all, "field 'searchAll' and method 'clickSearchAll'");
    target.searchAll = Utils.castView(view, R.id.search_over_frag_show_popup_layout_search_all, "field 'searchAll'", TextView.class);
    view7f090433 = view;
    // The ButterKnife debouncing listener drops rapid repeat clicks before it forwards one to the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_over_frag_show_popup_layout_search_price, "field 'searchPrice' and method 'clickSearchPrice'");
    target.searchPrice = Utils.castView(view, R.id.search_over_frag_show_popup_layout_search_price, "field 'searchPrice'", TextView.class);
    view7f090434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchPrice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOverFragment.PopupHolder target = this.target;
    // A second unbind() lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchAll = null;
    target.searchPrice = null;

    // Detaching the anonymous listeners drops their references to the cleared holder.
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
  }
}
