/*
 * Binds ReplacePhoneNumActivity to its layout. It looks up the code field, the SMS button, the
 * phone label and the back and next controls, assigns the three view fields, and sends editor
 * actions and clicks to the activity. Views with listeners are kept in fields so unbind can detach
 * them. showPhoneNumber has no listener, so only the activity field holds it.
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

public class ReplacePhoneNumActivity_ViewBinding implements Unbinder {
  private ReplacePhoneNumActivity target;

  private View verificationCodeEditView;
  private View getVerificationCodeView;
  private View backView;
  private View nextOperationView;

  @UiThread
  public ReplacePhoneNumActivity_ViewBinding(ReplacePhoneNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhoneNumActivity_ViewBinding(final ReplacePhoneNumActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; castView then checks that the view is an EditText before it is
    // assigned.
    view = Utils.findRequiredView(source, R.id.replace_phone_num_act_verification_code_edit, "field 'verificationCodeEdit' and method 'inputGroupEditOnEditorAction'");
    target.verificationCodeEdit = Utils.castView(view, R.id.replace_phone_num_act_verification_code_edit, "field 'verificationCodeEdit'", EditText.class);
    verificationCodeEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Passes the handler's result back, so invalid codes consume the IME action.
        return target.inputGroupEditOnEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.replace_phone_num_act_get_verification_code, "field 'getVerificationCode' and method 'clickVerificationCode'");
    target.getVerificationCode = Utils.castView(view, R.id.replace_phone_num_act_get_verification_code, "field 'getVerificationCode'", TextView.class);
    getVerificationCodeView = view;
    // Debounced to drop a rapid second tap; clickVerificationCode still relies on its own
    // countdown check for later taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVerificationCode();
      }
    });
    // Looks up and type-checks in one call because this view only displays the number and needs no
    // listener.
    target.showPhoneNumber = Utils.findRequiredViewAsType(source, R.id.replace_phone_num_act_show_phone_number, "field 'showPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.replace_phone_num_act_back, "method 'actBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replace_phone_num_act_next_operation, "method 'clickNextOperation'");
    nextOperationView = view;
    // The click handler takes no view argument, so the clicked view is not forwarded.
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
    ReplacePhoneNumActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields makes nextOperation's null check return early if it is called
    // after unbinding.
    target.verificationCodeEdit = null;
    target.getVerificationCode = null;
    target.showPhoneNumber = null;

    ((TextView) verificationCodeEditView).setOnEditorActionListener(null);
    verificationCodeEditView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextOperationView.setOnClickListener(null);
    nextOperationView = null;
  }
}
