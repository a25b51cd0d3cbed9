/*
 * Connects a CollectionGoodsGridListAdapter.ViewHolder to its two image views, found by id under
 * the source view and stored in the holder's fields. No click handler is wired here. A missing id
 * makes the constructor throw, and unbind nulls both fields but throws IllegalStateException if
 * called a second time.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class CollectionGoodsGridListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionGoodsGridListAdapter.ViewHolder target;

  @UiThread
  public CollectionGoodsGridListAdapter$ViewHolder_ViewBinding(
      CollectionGoodsGridListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.showImage = Utils.findRequiredViewAsType(source, R.id.collection_goods_grid_list_item_show_image, "field 'showImage'", ImageView.class);
    target.clickItem = Utils.findRequiredViewAsType(source, R.id.collection_goods_grid_list_item_click_item, "field 'clickItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionGoodsGridListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind fails at the check above.
    this.target = null;

    target.showImage = null;
    target.clickItem = null;
  }
}
