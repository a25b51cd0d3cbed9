/*
 * Connects FishFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's field, and attaches debouncing click listeners that call the
 * fragment's handlers. unbind reverses this: it clears the fragment's fields, detaches the
 * listeners and drops every stored view.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;

public class FishFragment_ViewBinding implements Unbinder {
  private FishFragment target;

  /**
   * The clicked views are held here so unbind can detach their listeners; the search and back
   * views have no field in the target.
   */
  private View view2131296685;

  private View view2131296682;

  private View view2131296681;

  @UiThread
  public FishFragment_ViewBinding(final FishFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fish_frag_tab_layout, "field 'tabLayout'", FragmentSlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fish_frag_show_view_pager, "field 'viewPager'", ViewPager.class);
    // wantToBuy is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.fish_frag_to_send_want_to_buy, "field 'wantToBuy' and method 'toSendWantToBuy'");
    target.wantToBuy = view;
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSendWantToBuy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_frag_search_layout, "method 'searchLayout'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_frag_back, "method 'fishBack'");
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fishBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FishFragment target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.wantToBuy = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
  }
}
