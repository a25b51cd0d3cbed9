/*
 * Binds ConfirmDialog's message text and its two buttons when ButterKnife.bind runs, routes each
 * button's clicks to the matching handler, and reverses both in unbind. Each button is looked up
 * once and then used both as the typed field and as the click target. The one-argument constructor
 * reads the window's decor view, so it must run after setContentView.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  private View view2131296524;

  private View view2131296523;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.msg = Utils.findRequiredViewAsType(source, R.id.confirm_dialog_msg, "field 'msg'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.confirm_dialog_cancel, "field 'cancelBut' and method 'confirmDialogCancel'");
    // castView checks that the view already found is a Button, without doing a second lookup.
    target.cancelBut = Utils.castView(view, R.id.confirm_dialog_cancel, "field 'cancelBut'", Button.class);
    view2131296523 = view;
    // Debounced so that a quick double tap does not run the cancel handler twice; that handler
    // calls the listener and dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmDialogCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_dialog_confirm, "field 'confirmBut' and method 'confirmDialogConfirm'");
    target.confirmBut = Utils.castView(view, R.id.confirm_dialog_confirm, "field 'confirmBut'", Button.class);
    view2131296524 = view;
    // Same pattern for confirm: one found view serves as the field and, through the debouncing
    // listener, as the trigger for confirmDialogConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmDialogConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    // Guards against a second unbind by throwing once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg = null;
    target.cancelBut = null;
    target.confirmBut = null;

    // Both button listeners are detached and their references dropped, so the views no longer hold
    // the dialog through the captured target.
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
