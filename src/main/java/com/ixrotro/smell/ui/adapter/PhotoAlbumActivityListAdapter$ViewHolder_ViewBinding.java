/*
 * Connects a photo album list row to its holder. It finds the image, title and count views in the
 * row by id and stores them in the holder's fields. Clicks on the parent layout go through a
 * debouncing listener to the holder's clickParent. unbind undoes all of this and succeeds only
 * once.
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

public class PhotoAlbumActivityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private PhotoAlbumActivityListAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener, since the holder has no field for this view.
   */
  private View parentLayoutView;

  @UiThread
  public PhotoAlbumActivityListAdapter$ViewHolder_ViewBinding(
      final PhotoAlbumActivityListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.showImage = Utils.findRequiredViewAsType(source, R.id.photo_album_list_item_show_image, "field 'showImage'", ImageView.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.photo_album_list_item_show_title, "field 'showTitle'", TextView.class);
    target.showImgaeSum = Utils.findRequiredViewAsType(source, R.id.photo_album_list_item_show_image_sum, "field 'showImgaeSum'", TextView.class);
    // The description string names the member that needs the view and shows up in the error if the
    // id is missing from the row.
    View view = Utils.findRequiredView(source, R.id.photo_album_list_item_parent_layout, "method 'clickParent'");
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
    PhotoAlbumActivityListAdapter.ViewHolder target = this.target;
    // A repeated call finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
    target.showTitle = null;
    target.showImgaeSum = null;

    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
