/*
 * Binds AppShareDialog's share list field and close button when ButterKnife.bind runs, and undoes
 * that wiring in unbind. The one-argument constructor searches the dialog window's decor view, so
 * it only finds the views after setContentView.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class AppShareDialog_ViewBinding implements Unbinder {
  private AppShareDialog target;

  private View view2131296680;

  @UiThread
  public AppShareDialog_ViewBinding(AppShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShareDialog_ViewBinding(final AppShareDialog target, View source) {
    this.target = target;

    View view;
    target.showShareList = Utils.findRequiredViewAsType(source, R.id.app_share_dialog_show_share_list, "field 'showShareList'", RecyclerView.class);
    // The close view has no field on the dialog. It is kept in view2131296680 only so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.fish_follow_share_dialog_close, "method 'close'");
    view2131296680 = view;
    // The debouncing listener ignores rapid repeat clicks, so close is not run several times for
    // one quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShareDialog target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showShareList = null;

    view2131296680.setOnClickListener(null);
    view2131296680 = null;
  }
}
