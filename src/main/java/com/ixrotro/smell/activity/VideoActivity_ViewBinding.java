/*
 * Connects VideoActivity's annotated fields and click handlers to views in its layout, then undoes
 * it. The constructor looks up each id under source, the decor view by default, puts the views
 * into the activity's fields and attaches debounced listeners that call clickNotAuthorityOpen and
 * backAct. unbind clears those fields and listeners, and it works only once.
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

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private VideoActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View notAuthorityOpenView;
  private View backView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // The decor view is the search root, so the content view must be set before binding, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, with a message naming the field and method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.not_authority_open, "field 'notAuthorityOpen' and method 'clickNotAuthorityOpen'");
    target.notAuthorityOpen = view;
    notAuthorityOpenView = view;
    // Debounced, so rapid repeated taps trigger the handler once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotAuthorityOpen();
      }
    });
    target.notVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_act_not_video_layout, "field 'notVideoLayout'", ViewGroup.class);
    target.notAuthorityLayout = Utils.findRequiredViewAsType(source, R.id.video_act_not_authority_layout, "field 'notAuthorityLayout'", ViewGroup.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.video_act_loading_layout, "field 'loadingLayout'", ViewGroup.class);
    target.showVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_act_show_image_layout, "field 'showVideoLayout'", ViewGroup.class);
    target.showVideoList = Utils.findRequiredViewAsType(source, R.id.video_act_show_image_list, "field 'showVideoList'", RecyclerView.class);
    target.showLoading = Utils.findRequiredViewAsType(source, R.id.photo_loading_layout_show_loading, "field 'showLoading'", ImageView.class);
    target.notFile = Utils.findRequiredViewAsType(source, R.id.not_file_layout_not_file_msg, "field 'notFile'", TextView.class);
    // The back button is bound only to a method; no field keeps it.
    view = Utils.findRequiredView(source, R.id.video_act_back, "method 'backAct'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAct(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notAuthorityOpen = null;
    target.notVideoLayout = null;
    target.notAuthorityLayout = null;
    target.loadingLayout = null;
    target.showVideoLayout = null;
    target.showVideoList = null;
    target.showLoading = null;
    target.notFile = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    notAuthorityOpenView.setOnClickListener(null);
    notAuthorityOpenView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
