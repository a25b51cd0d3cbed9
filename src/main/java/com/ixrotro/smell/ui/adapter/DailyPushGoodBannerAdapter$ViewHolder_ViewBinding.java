/*
 * Connects the banner row's item layout and four display views to DailyPushGoodBannerAdapter's
 * ViewHolder and sends taps on a separate parent-layout view to clickParent. The item layout,
 * which the holder later resizes, is stored on the holder. The parent layout is kept here only so
 * unbind can remove its listener.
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

public class DailyPushGoodBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyPushGoodBannerAdapter.ViewHolder target;

  private View parentLayoutView;

  @UiThread
  public DailyPushGoodBannerAdapter$ViewHolder_ViewBinding(
      final DailyPushGoodBannerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Found as a plain View because the holder only sets its width.
    target.itemLayout = Utils.findRequiredView(source, R.id.daily_push_good_banner_item_layout, "field 'itemLayout'");
    target.showImage = Utils.findRequiredViewAsType(source, R.id.daily_push_good_banner_item_show_image, "field 'showImage'", ImageView.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.daily_push_good_banner_item_show_title, "field 'showTitle'", TextView.class);
    target.showContent = Utils.findRequiredViewAsType(source, R.id.daily_push_good_banner_item_show_content, "field 'showContent'", TextView.class);
    target.showDistance = Utils.findRequiredViewAsType(source, R.id.daily_push_good_banner_item_show_distance, "field 'showDistance'", TextView.class);
    View view;
    // The click target is the parent-layout id, which differs from itemLayout's id.
    view = Utils.findRequiredView(source, R.id.daily_push_good_banner_parent_layout, "method 'clickParent'");
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPushGoodBannerAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.showImage = null;
    target.showTitle = null;
    target.showContent = null;
    target.showDistance = null;

    // Removes the listener, which captures the holder, before the reference is dropped.
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
