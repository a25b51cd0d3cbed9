/*
 * Connects a SearchOverAdapter.ViewHolder to its item layout: the constructor finds each
 * container, image and text view by id, casts it to the field's type and assigns it to the holder.
 * The show layout is looked up once and serves both as the showLayout field and as the click
 * target that calls clickParent. unbind clears every field and the listener and may run only once.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiaqiao.product.ui.RadiusClipFrameLayout;

import com.ixrotro.smell.R;

public class SearchOverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchOverAdapter.ViewHolder target;

  /**
   * Held only so unbind can remove the click listener set on the show layout.
   */
  private View view7f090440;

  @UiThread
  public SearchOverAdapter$ViewHolder_ViewBinding(final SearchOverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, so the item layout
    // must match these fields.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.search_over_item_parent_layout, "field 'parentLayout'", ViewGroup.class);
    // Fetched untyped first so the same reference can be cast for the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.search_over_item_show_layout, "field 'showLayout' and method 'clickParent'");
    target.showLayout = Utils.castView(view, R.id.search_over_item_show_layout, "field 'showLayout'", RadiusClipFrameLayout.class);
    view7f090440 = view;
    // Debounced so rapid repeat taps reach clickParent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    target.showGoodLayout = Utils.findRequiredViewAsType(source, R.id.search_over_list_item_good_layout, "field 'showGoodLayout'", ViewGroup.class);
    target.showShopLayout = Utils.findRequiredViewAsType(source, R.id.search_over_list_item_shop_layout, "field 'showShopLayout'", ViewGroup.class);
    target.showGoodBottomLayout = Utils.findRequiredViewAsType(source, R.id.search_over_item_show_good_bottom_layout, "field 'showGoodBottomLayout'", ViewGroup.class);
    target.showPriceLayout = Utils.findRequiredViewAsType(source, R.id.search_over_item_show_price_layout, "field 'showPriceLayout'", ViewGroup.class);
    target.showGoodImage = Utils.findRequiredViewAsType(source, R.id.search_over_item_show_good_image, "field 'showGoodImage'", ImageView.class);
    target.showShopImage = Utils.findRequiredViewAsType(source, R.id.search_over_item_show_shop_image, "field 'showShopImage'", ImageView.class);
    target.showGoodName = Utils.findRequiredViewAsType(source, R.id.search_over_item_show_good_name, "field 'showGoodName'", TextView.class);
    target.showGoodPrice = Utils.findRequiredViewAsType(source, R.id.search_over_item_show_good_price, "field 'showGoodPrice'", TextView.class);
    target.showGoodShopName = Utils.findRequiredViewAsType(source, R.id.search_over_item_show_good_shop_name, "field 'showGoodShopName'", TextView.class);
    target.showGoodDistance = Utils.findRequiredViewAsType(source, R.id.search_over_item_show_good_distance, "field 'showGoodDistance'", TextView.class);
    target.showShopName = Utils.findRequiredViewAsType(source, R.id.search_over_item_show_shop_name, "field 'showShopName'", TextView.class);
    target.showShopDistance = Utils.findRequiredViewAsType(source, R.id.search_over_item_show_shop_distance, "field 'showShopDistance'", TextView.class);
    // showMongolia stays a plain View; the adapter only changes its visibility and alpha.
    target.showMongolia = Utils.findRequiredView(source, R.id.search_over_list_item_show_mongolia, "field 'showMongolia'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOverAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind call throws here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.showLayout = null;
    target.showGoodLayout = null;
    target.showShopLayout = null;
    target.showGoodBottomLayout = null;
    target.showPriceLayout = null;
    target.showGoodImage = null;
    target.showShopImage = null;
    target.showGoodName = null;
    target.showGoodPrice = null;
    target.showGoodShopName = null;
    target.showGoodDistance = null;
    target.showShopName = null;
    target.showShopDistance = null;
    target.showMongolia = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
  }
}
