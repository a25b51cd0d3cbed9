/*
 * Butter Knife binding for the success dialog: it finds the title TextView in the given root view
 * and stores it in showTitle. unbind() clears that field and nulls target, so a second unbind()
 * throws IllegalStateException.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class OperationSuccessfulDialog_ViewBinding implements Unbinder {
  private OperationSuccessfulDialog target;

  @UiThread
  public OperationSuccessfulDialog_ViewBinding(OperationSuccessfulDialog target) {
    // Uses the window's decor view as the root, so the layout must already be set, as it is when
    // bind runs in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationSuccessfulDialog_ViewBinding(OperationSuccessfulDialog target, View source) {
    this.target = target;

    target.showTitle = Utils.findRequiredViewAsType(source, R.id.operation_successful_dialog_layout_show_title, "field 'showTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationSuccessfulDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showTitle = null;
  }
}
