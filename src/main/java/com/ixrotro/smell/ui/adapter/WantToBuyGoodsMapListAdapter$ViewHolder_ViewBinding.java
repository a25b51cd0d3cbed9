/*
 * Connects one row of the map-style want-to-buy list to its ViewHolder. The constructor finds the
 * rounded-clip container, the parent layout, the good-detail layouts and texts, and an overlay
 * view, and writes each into the holder's public fields. Only the parent layout gets a click
 * listener, which is debounced and calls clickParent. unbind clears all eleven fields and that
 * listener, and it may run only once.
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

public class WantToBuyGoodsMapListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to reject a second unbind.
   */
  private WantToBuyGoodsMapListAdapter.ViewHolder target;

  /**
   * Held separately so that unbind can still detach the listener after the holder's parentLayout
   * field is cleared.
   */
  private View parentLayoutView;

  @UiThread
  public WantToBuyGoodsMapListAdapter$ViewHolder_ViewBinding(
      final WantToBuyGoodsMapListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_map_list_item_show_layout, "field 'showLayout'", RadiusClipFrameLayout.class);
    // The parent layout is both a field and the click source, so it is fetched once as a plain
    // View and then cast. A missing id, or a view that is not a ViewGroup, throws with the
    // description given.
    view = Utils.findRequiredView(source, R.id.want_to_buy_goods_map_list_item_parent_layout, "field 'parentLayout' and method 'clickParent'");
    target.parentLayout = Utils.castView(view, R.id.want_to_buy_goods_map_list_item_parent_layout, "field 'parentLayout'", ViewGroup.class);
    parentLayoutView = view;
    // Debounced so that rapid taps on the same row lead to a single clickParent call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    target.showGoodLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_map_list_item_good_layout, "field 'showGoodLayout'", ViewGroup.class);
    target.showGoodBottomLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_map_list_item_show_good_bottom_layout, "field 'showGoodBottomLayout'", ViewGroup.class);
    target.showPriceLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_map_list_item_show_price_layout, "field 'showPriceLayout'", ViewGroup.class);
    target.showGoodImage = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_map_list_item_show_good_image, "field 'showGoodImage'", ImageView.class);
    target.showGoodName = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_map_list_item_show_good_name, "field 'showGoodName'", TextView.class);
    target.showGoodPrice = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_map_list_item_show_good_price, "field 'showGoodPrice'", TextView.class);
    target.showGoodShopName = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_map_list_item_show_good_shop_name, "field 'showGoodShopName'", TextView.class);
    target.showGoodDistance = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_map_list_item_show_good_distance, "field 'showGoodDistance'", TextView.class);
    // This id carries the search_over_list prefix instead of the row's own prefix, but the lookup
    // is still required, so the inflated layout must define it.
    target.showMongolia = Utils.findRequiredView(source, R.id.search_over_list_item_show_mongolia, "field 'showMongolia'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WantToBuyGoodsMapListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showLayout = null;
    target.parentLayout = null;
    target.showGoodLayout = null;
    target.showGoodBottomLayout = null;
    target.showPriceLayout = null;
    target.showGoodImage = null;
    target.showGoodName = null;
    target.showGoodPrice = null;
    target.showGoodShopName = null;
    target.showGoodDistance = null;
    target.showMongolia = null;

    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
