/*
 * Binds the want-to-buy search-result fragment's recycler view, swipe-to-load layout and parent
 * frame layout to its fields by id, which is what the fragment's ButterKnife.bind call relies on.
 * findRequiredViewAsType throws, quoting the field name, when a view is absent or has the wrong
 * type. unbind nulls the three fields and the held target, so it works once per binding; a second
 * call throws.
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

public class WantToBuySearchOverWantToBuyFragment_ViewBinding implements Unbinder {
  private WantToBuySearchOverWantToBuyFragment target;

  @UiThread
  public WantToBuySearchOverWantToBuyFragment_ViewBinding(
      WantToBuySearchOverWantToBuyFragment target, View source) {
    this.target = target;

    target.showRecyclerView = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_over_want_to_buy_frag_show_recycler_view, "field 'showRecyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_over_want_to_buy_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_over_want_to_buy_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantToBuySearchOverWantToBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showRecyclerView = null;
    target.swipeToLoadLayout = null;
    target.swipParentLayout = null;
  }
}
