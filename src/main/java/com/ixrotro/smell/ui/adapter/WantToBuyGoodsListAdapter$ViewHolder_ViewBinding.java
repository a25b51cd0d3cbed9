/*
 * Connects one want-to-buy list row's views to its ViewHolder. The constructor looks up four
 * display views by id and stores them in the holder's public fields. It then attaches debounced
 * click listeners to the parent layout and the info view, which forward to clickParent and
 * clickInfo. unbind reverses all of this once, nulling the holder fields and detaching both
 * listeners.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class WantToBuyGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private WantToBuyGoodsListAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the listener attached here.
   */
  private View parentLayoutView;

  private View clickInfoView;

  @UiThread
  public WantToBuyGoodsListAdapter$ViewHolder_ViewBinding(
      final WantToBuyGoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so the row layout must contain all these ids.
    target.showImage = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_list_item_show_image, "field 'showImage'", ImageView.class);
    target.showName = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_list_item_show_name, "field 'showName'", TextView.class);
    target.showPrice = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_list_item_show_price, "field 'showPrice'", TextView.class);
    target.showDistance = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_list_item_show_distance, "field 'showDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.want_to_buy_goods_list_item_parent_layout, "method 'clickParent'");
    parentLayoutView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so fast repeated taps call clickParent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    view = Utils.findRequiredView(source, R.id.want_to_buy_goods_list_item_click_info, "method 'clickInfo'");
    clickInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WantToBuyGoodsListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
    target.showName = null;
    target.showPrice = null;
    target.showDistance = null;

    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
    clickInfoView.setOnClickListener(null);
    clickInfoView = null;
  }
}
