/*
 * Binds a SendWantToBuyCollectionGoodAdapter.ViewHolder to its row view. The image, title and
 * price views go into the holder's fields. Two click targets get their own debounced listeners:
 * the parent layout calls clickParent and the delete view calls clickDeleteGood. Both views are
 * kept in fields so unbind can detach their listeners and clear every reference.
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

public class SendWantToBuyCollectionGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendWantToBuyCollectionGoodAdapter.ViewHolder target;

  private View parentLayout;

  private View clickDeleteGoodView;

  @UiThread
  public SendWantToBuyCollectionGoodAdapter$ViewHolder_ViewBinding(final SendWantToBuyCollectionGoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.showGoodImage = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_collection_good_item_show_good_image, "field 'showGoodImage'", ImageView.class);
    target.showGoodTitle = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_collection_good_item_show_good_title, "field 'showGoodTitle'", TextView.class);
    target.showGoodPrice = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_collection_good_item_show_good_price, "field 'showGoodPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_want_to_buy_collection_good_item_parent_layout, "method 'clickParent'");
    parentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    // The local view variable is reused for the delete view. The parent layout reference is
    // already saved in parentLayout, so unbind can still reach it.
    view = Utils.findRequiredView(source, R.id.send_want_to_buy_collection_good_item_click_delete_good, "method 'clickDeleteGood'");
    clickDeleteGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteGood();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendWantToBuyCollectionGoodAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so calling unbind again throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showGoodImage = null;
    target.showGoodTitle = null;
    target.showGoodPrice = null;

    parentLayout.setOnClickListener(null);
    parentLayout = null;
    clickDeleteGoodView.setOnClickListener(null);
    clickDeleteGoodView = null;
  }
}
