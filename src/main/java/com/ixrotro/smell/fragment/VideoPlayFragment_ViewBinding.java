/*
 * Binds VideoPlayFragment to its layout. Three views are stored in fields, and the voice, back and
 * more buttons get click listeners that call the fragment's clickVoice, fragBack and clickMore.
 * The back and more views are looked up only to attach listeners, so they have no fragment field
 * and are kept here just for unbind.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.VideoRecyclerView;

public class VideoPlayFragment_ViewBinding implements Unbinder {
  private VideoPlayFragment target;

  private View clickVoiceView;

  private View backView;

  private View clickMoreView;

  @UiThread
  public VideoPlayFragment_ViewBinding(final VideoPlayFragment target, View source) {
    this.target = target;

    View view;
    // The voice view is both a field and a click target, so the found view is cast once and reused
    // for its listener.
    view = Utils.findRequiredView(source, R.id.video_play_frag_click_voice, "field 'clickVoice' and method 'clickVoice'");
    target.clickVoice = Utils.castView(view, R.id.video_play_frag_click_voice, "field 'clickVoice'", ImageView.class);
    clickVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoice(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.video_play_frag_video_view_pager, "field 'recyclerView'", VideoRecyclerView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.playe_vider_frag_video_title, "field 'videoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_play_frag_back, "method 'fragBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playe_vider_frag_click_more, "method 'clickMore'");
    clickMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayFragment target = this.target;
    // Clearing target right after the check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clickVoice = null;
    target.recyclerView = null;
    target.videoTitle = null;

    // All three listeners are detached, so none of the buttons keeps calling into the fragment
    // after unbinding.
    clickVoiceView.setOnClickListener(null);
    clickVoiceView = null;
    backView.setOnClickListener(null);
    backView = null;
    clickMoreView.setOnClickListener(null);
    clickMoreView = null;
  }
}
