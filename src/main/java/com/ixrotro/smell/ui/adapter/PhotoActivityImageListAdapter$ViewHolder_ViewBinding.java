/*
 * Connects a photo-grid row to PhotoActivityImageListAdapter.ViewHolder. The constructor fills the
 * holder's image, selection frame and selection-number fields. It also gives the row's root layout
 * a debouncing listener that calls clickParent. unbind reverses this once and throws if it is
 * called again.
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

import com.ixrotro.smell.R;

public class PhotoActivityImageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoActivityImageListAdapter.ViewHolder target;

  /**
   * Only the root layout gets a listener, so it is the only view kept for unbind.
   */
  private View parentLayoutView;

  @UiThread
  public PhotoActivityImageListAdapter$ViewHolder_ViewBinding(
      final PhotoActivityImageListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.showImage = Utils.findRequiredViewAsType(source, R.id.photo_act_image_list_item_show_image, "field 'showImage'", ImageView.class);
    target.showSelect = Utils.findRequiredViewAsType(source, R.id.photo_act_image_list_item_show_select, "field 'showSelect'", ViewGroup.class);
    target.showSelectNum = Utils.findRequiredViewAsType(source, R.id.photo_act_image_list_item_show_select_num, "field 'showSelectNum'", TextView.class);
    // Any id missing from the row layout makes these lookups throw IllegalStateException with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.photo_act_image_list_item_parent_layout, "method 'clickParent'");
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
    PhotoActivityImageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
    target.showSelect = null;
    target.showSelectNum = null;

    // Detaching the listener stops taps on the row from reaching a holder whose fields are now
    // null.
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
