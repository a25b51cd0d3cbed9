/*
 * Connects VideoSelectActivity's bound fields to views in a source view, by default the window's
 * decor view. Each field is looked up by resource id and type. The back and over buttons forward
 * clicks to actBack and actOver through debouncing listeners. unbind clears the fields and
 * detaches both listeners, and works only once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.video.VideoSelectChildView;
import com.ixrotro.smell.ui.video.VideoSelectView;

public class VideoSelectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private VideoSelectActivity target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View actBackView;
  private View actOverView;

  @UiThread
  public VideoSelectActivity_ViewBinding(VideoSelectActivity target) {
    // Searches the decor view, so setContentView must have run first, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSelectActivity_ViewBinding(final VideoSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has the wrong type; the quoted name
    // appears in that error.
    target.videoMainLayout = Utils.findRequiredViewAsType(source, R.id.video_select_act_video_layout, "field 'videoMainLayout'", ViewGroup.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.video_select_act_loading_layout, "field 'loadingLayout'", ViewGroup.class);
    target.loadingMsg = Utils.findRequiredViewAsType(source, R.id.photo_loading_layout_show_msg, "field 'loadingMsg'", TextView.class);
    target.showLoading = Utils.findRequiredViewAsType(source, R.id.photo_loading_layout_show_loading, "field 'showLoading'", ImageView.class);
    target.videoSelectView = Utils.findRequiredViewAsType(source, R.id.video_select_act_video_select_view, "field 'videoSelectView'", VideoSelectView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.video_act_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.childViewLeft = Utils.findRequiredViewAsType(source, R.id.video_select_act_child_view_left, "field 'childViewLeft'", VideoSelectChildView.class);
    target.childViewRight = Utils.findRequiredViewAsType(source, R.id.video_select_act_child_view_right, "field 'childViewRight'", VideoSelectChildView.class);
    target.showPlaying = Utils.findRequiredViewAsType(source, R.id.video_select_act_is_playing, "field 'showPlaying'", ImageView.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.video_select_act_show_layout, "field 'showLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.video_select_act_back, "method 'actBack'");
    actBackView = view;
    // The debouncing listener ignores clicks that arrive too soon after a handled one, so a double
    // tap calls actBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_select_act_over, "method 'actOver'");
    actOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actOver(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSelectActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoMainLayout = null;
    target.loadingLayout = null;
    target.loadingMsg = null;
    target.showLoading = null;
    target.videoSelectView = null;
    target.recyclerView = null;
    target.childViewLeft = null;
    target.childViewRight = null;
    target.showPlaying = null;
    target.showLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    actBackView.setOnClickListener(null);
    actBackView = null;
    actOverView.setOnClickListener(null);
    actOverView = null;
  }
}
