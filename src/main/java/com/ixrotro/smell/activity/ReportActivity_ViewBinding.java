/*
 * Butter Knife binding for ReportActivity. It looks up the title, the reason list and the image
 * list into the activity's public fields and routes the back and submit views to actBack and
 * actSubmit through debouncing listeners. The two clicked views are kept only so unbind can detach
 * their listeners. unbind clears everything once and throws if called again.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as cleared.
   */
  private ReportActivity target;

  private View viewBack;

  private View viewSubmit;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or of another type; the quoted text names the member in that
    // error.
    target.title = Utils.findRequiredViewAsType(source, R.id.report_act_title, "field 'title'", TextView.class);
    target.reasonList = Utils.findRequiredViewAsType(source, R.id.report_act_reason_list, "field 'reasonList'", RecyclerView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.report_act_image_list, "field 'imageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.report_act_back, "method 'actBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_act_submit, "method 'actSubmit'");
    viewSubmit = view;
    // The debouncing listener drops a second quick tap, so one tap gives one report request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.reasonList = null;
    target.imageList = null;

    // Listeners are cleared before the view references are dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
