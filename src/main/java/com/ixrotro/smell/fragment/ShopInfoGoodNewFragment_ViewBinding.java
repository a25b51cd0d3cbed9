/*
 * Sets the fragment's three view fields to the views with matching ids in source, the root that
 * onLoad inflates and passes to ButterKnife.bind, and sets them back to null on unbind.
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

public class ShopInfoGoodNewFragment_ViewBinding implements Unbinder {
  private ShopInfoGoodNewFragment target;

  @UiThread
  public ShopInfoGoodNewFragment_ViewBinding(ShopInfoGoodNewFragment target, View source) {
    this.target = target;

    target.showGoodsList = Utils.findRequiredViewAsType(source, R.id.shop_info_good_new_frag_good_list, "field 'showGoodsList'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_good_new_frag_parent_layout, "field 'parentLayout'", FrameLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_good_new_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  /**
   * A second unbind throws, because target is cleared on the first call; the reference is dropped
   * before the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopInfoGoodNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showGoodsList = null;
    target.parentLayout = null;
    target.swipeToLoadLayout = null;
  }
}
