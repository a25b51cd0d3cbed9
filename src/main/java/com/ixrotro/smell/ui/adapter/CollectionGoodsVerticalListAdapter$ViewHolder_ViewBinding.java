/*
 * Connects a CollectionGoodsVerticalListAdapter.ViewHolder to the six views of one row: two image
 * views and four text views, each found by id under the source view and stored in the matching
 * public field. No click handler is wired here. unbind nulls all six fields and may run only once;
 * a second call throws IllegalStateException.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class CollectionGoodsVerticalListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionGoodsVerticalListAdapter.ViewHolder target;

  @UiThread
  public CollectionGoodsVerticalListAdapter$ViewHolder_ViewBinding(
      CollectionGoodsVerticalListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not of the given class; the
    // text names the field for that error.
    target.showImage = Utils.findRequiredViewAsType(source, R.id.collection_goods_vertical_list_item_show_image, "field 'showImage'", ImageView.class);
    target.clickItem = Utils.findRequiredViewAsType(source, R.id.collection_goods_vertical_list_item_click_item, "field 'clickItem'", ImageView.class);
    target.showName = Utils.findRequiredViewAsType(source, R.id.collection_goods_vertical_list_item_show_name, "field 'showName'", TextView.class);
    target.showCollectionSum = Utils.findRequiredViewAsType(source, R.id.collection_goods_vertical_list_item_show_collection_sum, "field 'showCollectionSum'", TextView.class);
    target.showPrice = Utils.findRequiredViewAsType(source, R.id.collection_goods_vertical_list_item_show_price, "field 'showPrice'", TextView.class);
    target.showDistance = Utils.findRequiredViewAsType(source, R.id.collection_goods_vertical_list_item_show_distance, "field 'showDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionGoodsVerticalListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind fails at the check above.
    this.target = null;

    target.showImage = null;
    target.clickItem = null;
    target.showName = null;
    target.showCollectionSum = null;
    target.showPrice = null;
    target.showDistance = null;
  }
}
