/*
 * Assigns FishFollowFragment's three bound views from an inflated view tree for ButterKnife and
 * clears them again on unbind.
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

public class FishFollowFragment_ViewBinding implements Unbinder {
  private FishFollowFragment target;

  @UiThread
  public FishFollowFragment_ViewBinding(FishFollowFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name goes into
    // the error message when it does not.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fish_follow_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.fish_follow_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.fish_follow_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FishFollowFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.swipParentLayout = null;
  }
}
