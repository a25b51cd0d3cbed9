/*
 * Looks up the single thumbnail ImageView of a video-frame row by id and stores it in the holder;
 * unbind clears it and throws if the binding was already cleared.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class VideoActivityVideoImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoActivityVideoImageAdapter.ViewHolder target;

  @UiThread
  public VideoActivityVideoImageAdapter$ViewHolder_ViewBinding(VideoActivityVideoImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.video_activity_video_list_item_show_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivityVideoImageAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
