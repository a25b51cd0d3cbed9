/*
 * Connects a goods row's parent layout and four display views to DailyPushGoodAdapter's ViewHolder
 * and sends taps on the parent layout to clickParent. unbind reverses this and may run only once.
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

public class DailyPushGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyPushGoodAdapter.ViewHolder target;

  private View parentLayoutView;

  @UiThread
  public DailyPushGoodAdapter$ViewHolder_ViewBinding(
      final DailyPushGoodAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The parent layout is both a field and a click target, so one lookup serves both. It is
    // stored on the holder and kept here for removing the listener. The string names both uses in
    // the error thrown if the id is absent.
    view = Utils.findRequiredView(source, R.id.daily_push_good_parent_layout, "field 'parentLayout' and method 'clickParent'");
    target.parentLayout = view;
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    // Each lookup throws if its id is missing or the view is of another type.
    target.showImage = Utils.findRequiredViewAsType(source, R.id.daily_push_good_item_show_image, "field 'showImage'", ImageView.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.daily_push_good_item_show_title, "field 'showTitle'", TextView.class);
    target.showDistance = Utils.findRequiredViewAsType(source, R.id.daily_push_good_item_show_distance, "field 'showDistance'", TextView.class);
    target.showPrice = Utils.findRequiredViewAsType(source, R.id.daily_push_good_item_show_price, "field 'showPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPushGoodAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.showImage = null;
    target.showTitle = null;
    target.showDistance = null;
    target.showPrice = null;

    // Removes the listener, which captures the holder, before the reference is dropped.
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
