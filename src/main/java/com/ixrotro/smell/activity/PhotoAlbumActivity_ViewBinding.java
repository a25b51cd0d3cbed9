/*
 * Binds PhotoAlbumActivity's seven view fields from its layout and clears them again. The
 * constructor looks up each one by id and throws if any is missing or of the wrong type; no click
 * listeners are set. unbind nulls the same fields and may run only once.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class PhotoAlbumActivity_ViewBinding implements Unbinder {
  private PhotoAlbumActivity target;

  @UiThread
  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target) {
    // With no root given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target, View source) {
    this.target = target;

    // A failed lookup throws here and stops binding, leaving the later fields unset.
    target.notImageLayout = Utils.findRequiredViewAsType(source, R.id.photo_album_act_not_image_layout, "field 'notImageLayout'", ViewGroup.class);
    target.notAuthorityLayout = Utils.findRequiredViewAsType(source, R.id.photo_album_act_not_authority_layout, "field 'notAuthorityLayout'", ViewGroup.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.photo_album_act_loading_layout, "field 'loadingLayout'", ViewGroup.class);
    target.showImageLayout = Utils.findRequiredViewAsType(source, R.id.photo_album_act_show_image_layout, "field 'showImageLayout'", ViewGroup.class);
    target.showPhotoAlbumList = Utils.findRequiredViewAsType(source, R.id.photo_album_act_show_photo_album_list, "field 'showPhotoAlbumList'", RecyclerView.class);
    // These two ids are also bound in PhotoActivity's binding.
    target.showLoading = Utils.findRequiredViewAsType(source, R.id.photo_loading_layout_show_loading, "field 'showLoading'", ImageView.class);
    target.notFile = Utils.findRequiredViewAsType(source, R.id.not_file_layout_not_file_msg, "field 'notFile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumActivity target = this.target;
    // Because target is cleared first, any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notImageLayout = null;
    target.notAuthorityLayout = null;
    target.loadingLayout = null;
    target.showImageLayout = null;
    target.showPhotoAlbumList = null;
    target.showLoading = null;
    target.notFile = null;
  }
}
