/*
 * Fills the fragment's three view fields by id from a source view, and throws if a view is missing
 * or has the wrong type. unbind nulls those fields and forgets the target, so the view references
 * are dropped.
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

public class ShopInfoGoodSalesFragment_ViewBinding implements Unbinder {
  private ShopInfoGoodSalesFragment target;

  @UiThread
  public ShopInfoGoodSalesFragment_ViewBinding(ShopInfoGoodSalesFragment target, View source) {
    this.target = target;

    target.showGoodsList = Utils.findRequiredViewAsType(source, R.id.shop_info_good_sales_frag_good_list, "field 'showGoodsList'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_good_sales_frag_parent_layout, "field 'parentLayout'", FrameLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_good_sales_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoGoodSalesFragment target = this.target;
    // The target is cleared before the fields are, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showGoodsList = null;
    target.parentLayout = null;
    target.swipeToLoadLayout = null;
  }
}
