/*
 * Binds one more-goods row. The constructor stores the row's image, name, price and distance views
 * into the holder's public fields and attaches a listener to the row's parent layout that calls
 * the holder's clickSpeech(). unbind() reverses both steps once: it nulls the fields and detaches
 * the listener, and it throws if called again.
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

public class GoodInfoMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodInfoMoreAdapter.ViewHolder target;

  /**
   * Holds the parent layout so that unbind() can remove the listener attached to it.
   */
  private View view7f090209;

  @UiThread
  public GoodInfoMoreAdapter$ViewHolder_ViewBinding(final GoodInfoMoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.showImage = Utils.findRequiredViewAsType(source, R.id.good_info_more_item_show_image, "field 'showImage'", ImageView.class);
    target.showName = Utils.findRequiredViewAsType(source, R.id.good_info_more_item_show_name, "field 'showName'", TextView.class);
    target.showPrice = Utils.findRequiredViewAsType(source, R.id.good_info_more_item_show_price, "field 'showPrice'", TextView.class);
    target.showDistance = Utils.findRequiredViewAsType(source, R.id.good_info_more_item_show_distance, "field 'showDistance'", TextView.class);
    // findRequiredView throws, naming the quoted method, if the row has no view with this id.
    view = Utils.findRequiredView(source, R.id.good_info_more_item_parent_layout, "method 'clickSpeech'");
    view7f090209 = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs on the main
    // thread, so a quick double tap yields one clickSpeech() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeech();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodInfoMoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
    target.showName = null;
    target.showPrice = null;
    target.showDistance = null;

    // Removing the listener drops its reference to the holder that was cleared just above.
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
  }
}
