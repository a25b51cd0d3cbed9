/*
 * Assigns ShopInfoGoodPriceFragment's three view fields from views looked up by id in the inflated
 * layout, and sets them back to null on unbind. After unbinding, those fields are null until a new
 * binding is made.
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

public class ShopInfoGoodPriceFragment_ViewBinding implements Unbinder {
  private ShopInfoGoodPriceFragment target;

  @UiThread
  public ShopInfoGoodPriceFragment_ViewBinding(ShopInfoGoodPriceFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type.
    target.showGoodsList = Utils.findRequiredViewAsType(source, R.id.shop_info_good_price_frag_good_list, "field 'showGoodsList'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_good_price_frag_parent_layout, "field 'parentLayout'", FrameLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_good_price_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoGoodPriceFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showGoodsList = null;
    target.parentLayout = null;
    target.swipeToLoadLayout = null;
  }
}
