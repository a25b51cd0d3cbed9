/*
 * Binds the verify-phone screen's views to fields on a VerifyPhoneActivity and sends clicks on
 * five views to its handler methods. The constructor looks up each view by resource id under the
 * given root and throws if a required view is missing or has the wrong type. It also keeps its own
 * reference to each clickable view. unbind must run once, after binding, to null the activity's
 * fields and detach every listener; a second call throws.
 */
package com.ixrotro.smell.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiaqiao.product.ui.PasswordEditText;

import com.ixrotro.smell.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private VerifyPhoneActivity target;

  /**
   * Each of these five fields holds one clickable view only so that unbind can clear its listener.
   */
  private View view7f0905ea;

  private View view7f0905ec;

  private View view7f0905e9;

  private View view7f0905e7;

  private View view7f0905ed;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.verify_phone_act_title, "field 'title'", TextView.class);
    // This view is both stored in a field and given a click handler, so it is found untyped first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.verify_phone_act_get_verification_code, "field 'getVerificationCode' and method 'clickVerificationCode'");
    target.getVerificationCode = Utils.castView(view, R.id.verify_phone_act_get_verification_code, "field 'getVerificationCode'", TextView.class);
    view7f0905ea = view;
    // The debouncing listener ignores quick repeated taps, so a double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVerificationCode();
      }
    });
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.verify_phone_act_phone_number_edit, "field 'phoneNumberEdit'", EditText.class);
    target.verificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.verify_phone_act_verification_code_edit, "field 'verificationCodeEdit'", EditText.class);
    target.inputPasswordEdit = Utils.findRequiredViewAsType(source, R.id.verify_phone_act_input_password_edit, "field 'inputPasswordEdit'", PasswordEditText.class);
    target.confirmPasswordEdit = Utils.findRequiredViewAsType(source, R.id.verify_phone_act_confirm_password_edit, "field 'confirmPasswordEdit'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.verify_phone_act_input_password_visible, "field 'clickInputPasswordVisble' and method 'clickInputPasswordVisible'");
    target.clickInputPasswordVisble = Utils.castView(view, R.id.verify_phone_act_input_password_visible, "field 'clickInputPasswordVisble'", ImageView.class);
    view7f0905ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInputPasswordVisible();
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_phone_act_confirm_password_visible, "field 'clickConfirmPasswordVisble' and method 'clickConfirmPasswordVisible'");
    target.clickConfirmPasswordVisble = Utils.castView(view, R.id.verify_phone_act_confirm_password_visible, "field 'clickConfirmPasswordVisble'", ImageView.class);
    view7f0905e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirmPasswordVisible();
      }
    });
    // The back and next views have no field on the activity; only their listeners are bound, so
    // this class alone keeps them.
    view = Utils.findRequiredView(source, R.id.verify_phone_act_back, "method 'actBack'");
    view7f0905e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_phone_act_next_operation, "method 'clickNextOperation'");
    view7f0905ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNextOperation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A second unbind reaches here with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer refers to the activity.
    this.target = null;

    target.title = null;
    target.getVerificationCode = null;
    target.phoneNumberEdit = null;
    target.verificationCodeEdit = null;
    target.inputPasswordEdit = null;
    target.confirmPasswordEdit = null;
    target.clickInputPasswordVisble = null;
    target.clickConfirmPasswordVisble = null;

    // Listeners are removed because they capture the activity; leaving them attached would keep
    // the activity reachable through the views.
    view7f0905ea.setOnClickListener(null);
    view7f0905ea = null;
    view7f0905ec.setOnClickListener(null);
    view7f0905ec = null;
    view7f0905e9.setOnClickListener(null);
    view7f0905e9 = null;
    view7f0905e7.setOnClickListener(null);
    view7f0905e7 = null;
    view7f0905ed.setOnClickListener(null);
    view7f0905ed = null;
  }
}
