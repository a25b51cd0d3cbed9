/*
 * Connects a photo preview strip row to its holder. The parent layout goes into both the holder's
 * parentLayout field and this binding, and its clicks pass through a debouncing listener to
 * clickParent. The background and image views are then looked up by id. unbind clears all three
 * fields and the listener, and throws if called twice.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class PhotoPreviewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoPreviewListAdapter.ViewHolder target;

  private View parentLayoutView;

  @UiThread
  public PhotoPreviewListAdapter$ViewHolder_ViewBinding(
      final PhotoPreviewListAdapter.ViewHolder target, View source) {
    this.target = target;

    // One lookup serves both the field and the click handler, so the description names both.
    View view = Utils.findRequiredView(source, R.id.photo_preview_list_item_parent_layout, "field 'parentLayout' and method 'clickParent'");
    target.parentLayout = view;
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    // Looked up as a plain View, since only its background is changed.
    target.showBackground = Utils.findRequiredView(source, R.id.photo_preview_list_item_show_background, "field 'showBackground'");
    target.showImage = Utils.findRequiredViewAsType(source, R.id.photo_preview_list_item_show_image, "field 'showImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.showBackground = null;
    target.showImage = null;

    // Detaching the listener keeps the row view from holding a path back to the holder.
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
