/*
 * Wires a share-row holder to its inflated row view. It looks up the image and title views by id
 * and stores them in the holder, then routes taps on the row's parent layout to the holder's
 * clickParent. unbind undoes all of this and may run only once per binding.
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

public class AppShareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppShareAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View parentLayoutView;

  @UiThread
  public AppShareAdapter$ViewHolder_ViewBinding(final AppShareAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.showImage = Utils.findRequiredViewAsType(source, R.id.fish_push_share_item_show_image, "field 'showImage'", ImageView.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.fish_push_share_item_show_title, "field 'showTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fish_push_share_item_parent_layout, "method 'clickParent'");
    parentLayoutView = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap triggers clickParent
    // only once.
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
    AppShareAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
    target.showTitle = null;

    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
