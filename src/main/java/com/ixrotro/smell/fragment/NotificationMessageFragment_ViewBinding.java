/*
 * Connects NotificationMessageFragment to its inflated view. The constructor looks up the required
 * RecyclerView by id and stores it in the fragment's field, then wires the back and close buttons
 * to fragBack and fragCloseAll through debouncing click listeners. The two button views are kept
 * so unbind can detach their listeners.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class NotificationMessageFragment_ViewBinding implements Unbinder {
  private NotificationMessageFragment target;

  private View view7f0902fe;
  private View view7f0902ff;

  @UiThread
  public NotificationMessageFragment_ViewBinding(final NotificationMessageFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notification_message_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.notification_message_frag_back, "method 'fragBack'");
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_message_frag_close_all, "method 'fragCloseAll'");
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragCloseAll(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once: a second call throws because target has already been cleared. The
    // fragment's view field and both listeners are then cleared as well.
    NotificationMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
  }
}
