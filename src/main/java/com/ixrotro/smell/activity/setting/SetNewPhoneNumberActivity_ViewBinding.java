/*
 * Connects SetNewPhoneNumberActivity's annotated fields and handlers to the views of its layout.
 * The constructor finds each required view under the source root, casts it into the activity's
 * field, and installs listeners that forward to the activity's methods. It keeps the views that
 * have listeners so unbind can detach them and clear the fields. unbind may run only once per
 * binding.
 */
package com.ixrotro.smell.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class SetNewPhoneNumberActivity_ViewBinding implements Unbinder {
  private SetNewPhoneNumberActivity target;

  private View view7f090487;

  private View view7f090483;

  private View view7f090482;

  private View view7f090484;

  @UiThread
  public SetNewPhoneNumberActivity_ViewBinding(SetNewPhoneNumberActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view, so the
    // layout must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPhoneNumberActivity_ViewBinding(final SetNewPhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // missing or the view has the wrong type.
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.set_new_phone_num_act_phone_number_edit, "field 'phoneNumberEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_new_phone_num_act_verification_code_edit, "field 'verificationCodeEdit' and method 'inputGroupEditOnEditorAction'");
    target.verificationCodeEdit = Utils.castView(view, R.id.set_new_phone_num_act_verification_code_edit, "field 'verificationCodeEdit'", EditText.class);
    // Kept only so unbind can remove this listener.
    view7f090487 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value decides whether the editor action counts as handled.
        return target.inputGroupEditOnEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_new_phone_num_act_get_verification_code, "field 'getVerificationCode' and method 'clickVerificationCode'");
    target.getVerificationCode = Utils.castView(view, R.id.set_new_phone_num_act_get_verification_code, "field 'getVerificationCode'", TextView.class);
    view7f090483 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVerificationCode();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.set_new_phone_num_act_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_new_phone_num_act_back, "method 'actBack'");
    view7f090482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_new_phone_num_act_next_operation, "method 'clickNextOperation'");
    view7f090484 = view;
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
    SetNewPhoneNumberActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and then the listeners drops every link between these views and the
    // activity.
    target.phoneNumberEdit = null;
    target.verificationCodeEdit = null;
    target.getVerificationCode = null;
    target.title = null;

    ((TextView) view7f090487).setOnEditorActionListener(null);
    view7f090487 = null;
    view7f090483.setOnClickListener(null);
    view7f090483 = null;
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
    view7f090484.setOnClickListener(null);
    view7f090484 = null;
  }
}
