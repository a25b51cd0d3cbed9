/*
 * Binds UserQrcodeActivity's four views by id into its public fields and routes taps on the back
 * view to actBack. unbind clears these fields and the listener again. The one-argument constructor
 * searches the window's decor view, and a second unbind call throws.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class UserQrcodeActivity_ViewBinding implements Unbinder {
  private UserQrcodeActivity target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131297750;

  @UiThread
  public UserQrcodeActivity_ViewBinding(UserQrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQrcodeActivity_ViewBinding(final UserQrcodeActivity target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_qrcode_act_user_name, "field 'userName'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_qrcode_act_user_image, "field 'userImage'", ImageView.class);
    target.qrcodeBackground = Utils.findRequiredViewAsType(source, R.id.user_qrcode_act_qrcode_background, "field 'qrcodeBackground'", ImageView.class);
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.user_qrcode_act_qrcode, "field 'qrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_qrcode_act_back, "method 'actBack'");
    view2131297750 = view;
    // Debounced, so a quick double tap on back calls actBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQrcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userImage = null;
    target.qrcodeBackground = null;
    target.qrcode = null;

    // Removes the listener because it captures the activity.
    view2131297750.setOnClickListener(null);
    view2131297750 = null;
  }
}
