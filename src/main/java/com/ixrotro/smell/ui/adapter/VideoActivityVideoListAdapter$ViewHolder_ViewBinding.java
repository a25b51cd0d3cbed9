/*
 * Wires one row of the video list to its holder. The constructor looks up the thumbnail ImageView
 * and the duration TextView inside the row view and stores them in the holder's public fields. It
 * then routes clicks on the row's parent layout to clickParent. unbind undoes both steps and can
 * run only once per binding.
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

public class VideoActivityVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoActivityVideoListAdapter.ViewHolder target;

  /**
   * Keeps the clicked parent layout so that unbind can later remove the listener from the same
   * view.
   */
  private View view2131297784;

  @UiThread
  public VideoActivityVideoListAdapter$ViewHolder_ViewBinding(VideoActivityVideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // row layout or the view has a different type.
    target.showVideoImage = Utils.findRequiredViewAsType(source, R.id.video_act_video_list_item_show_video_image, "field 'showVideoImage'", ImageView.class);
    target.showVideoDuration = Utils.findRequiredViewAsType(source, R.id.video_act_video_list_item_show_video_duration, "field 'showVideoDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_act_video_list_item_parent_layout, "method 'clickParent'");
    view2131297784 = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, then passes the clicked view on to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivityVideoListAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showVideoImage = null;
    target.showVideoDuration = null;

    view2131297784.setOnClickListener(null);
    view2131297784 = null;
  }
}
