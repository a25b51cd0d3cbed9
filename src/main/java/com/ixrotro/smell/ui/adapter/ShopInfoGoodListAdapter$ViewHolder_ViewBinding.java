/*
 * Attaches a ShopInfoGoodListAdapter.ViewHolder's fields to the views of an inflated row and
 * routes taps on the click-more view to the holder's clickMore method. The constructor looks each
 * view up by id and fills the holder's fields. unbind clears those fields and removes the click
 * listener, and it can run only once per binding.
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

import cn.jiaqiao.product.ui.RadiusView;

import com.ixrotro.smell.R;

public class ShopInfoGoodListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopInfoGoodListAdapter.ViewHolder target;

  /**
   * Kept here so that unbind can still reach the click-more view and remove its listener after the
   * target's fields have been nulled.
   */
  private View clickMoreView;

  @UiThread
  public ShopInfoGoodListAdapter$ViewHolder_ViewBinding(ShopInfoGoodListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredView(source, R.id.shop_info_good_list_item_parent_layout, "field 'parentLayout'");
    View view;
    // findRequiredView throws if the id is absent from the row, and the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.shop_info_good_list_item_click_more, "field 'clickMore' and method 'clickMore'");
    target.clickMore = view;
    clickMoreView = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, so a quick double tap calls
    // clickMore once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    target.clickCollectionLayout = Utils.findRequiredView(source, R.id.shop_info_good_list_item_click_collection_layout, "field 'clickCollectionLayout'");
    target.clickCollectionText = Utils.findRequiredView(source, R.id.shop_info_good_list_item_click_collection_text, "field 'clickCollectionText'");
    target.showIsNew = Utils.findRequiredView(source, R.id.shop_info_good_list_item_show_is_new, "field 'showIsNew'");
    target.showImage = Utils.findRequiredViewAsType(source, R.id.shop_info_good_list_item_show_image, "field 'showImage'", ImageView.class);
    target.showName = Utils.findRequiredViewAsType(source, R.id.shop_info_good_list_item_show_name, "field 'showName'", TextView.class);
    target.showPrice = Utils.findRequiredViewAsType(source, R.id.shop_info_good_list_item_show_price, "field 'showPrice'", TextView.class);
    // The RadiusView is found under the delete-image background id but is stored in the
    // clickCollection field.
    target.clickCollection = Utils.findRequiredViewAsType(source, R.id.shop_info_good_list_item_click_delete_image_layout_background, "field 'clickCollection'", RadiusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoGoodListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.clickMore = null;
    target.clickCollectionLayout = null;
    target.clickCollectionText = null;
    target.showIsNew = null;
    target.showImage = null;
    target.showName = null;
    target.showPrice = null;
    target.clickCollection = null;

    // The listener is removed after the fields are cleared, and clickMoreView is then dropped as
    // well.
    clickMoreView.setOnClickListener(null);
    clickMoreView = null;
  }
}
