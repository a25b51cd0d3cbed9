/*
 * Binds DailyPushShopFragment's three required views (the recycler, the swipe layout and its
 * parent frame) into the fragment's public fields on construction. unbind nulls those fields
 * again. No click listeners are attached, so unbind only clears fields; a second call throws
 * IllegalStateException.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class DailyPushShopFragment_ViewBinding implements Unbinder {
  private DailyPushShopFragment target;

  @UiThread
  public DailyPushShopFragment_ViewBinding(DailyPushShopFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so the layout
    // must contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.daily_push_shop_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.daily_push_shop_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.daily_push_shop_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPushShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.swipParentLayout = null;
  }
}
