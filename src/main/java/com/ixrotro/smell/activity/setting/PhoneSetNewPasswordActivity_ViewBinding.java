/*
 * Connects PhoneSetNewPasswordActivity to its layout. The constructor looks up each view by id,
 * assigns the two password fields and routes editor actions and clicks to the activity's handlers,
 * and unbind undoes all of it. View references are kept in fields so unbind can detach the same
 * listeners later, and unbind may run only once.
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

public class PhoneSetNewPasswordActivity_ViewBinding implements Unbinder {
  private PhoneSetNewPasswordActivity target;

  private View editPasswordView;
  private View editConfirmPasswordView;
  private View backView;
  private View overView;

  @UiThread
  public PhoneSetNewPasswordActivity_ViewBinding(PhoneSetNewPasswordActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneSetNewPasswordActivity_ViewBinding(final PhoneSetNewPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is missing,
    // and castView throws when the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.phone_set_new_password_act_edit_password, "field 'editPassword' and method 'inputGroupEditOnEditorAction'");
    target.editPassword = Utils.castView(view, R.id.phone_set_new_password_act_edit_password, "field 'editPassword'", EditText.class);
    editPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Returns the handler's result, so a rejected password consumes the editor action.
        return target.inputGroupEditOnEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_set_new_password_act_edit_confirm_password, "field 'editConfirmPassword' and method 'nextInputGroupEditOnEditorAction'");
    target.editConfirmPassword = Utils.castView(view, R.id.phone_set_new_password_act_edit_confirm_password, "field 'editConfirmPassword'", EditText.class);
    editConfirmPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.nextInputGroupEditOnEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_set_new_password_act_back, "method 'actBack'");
    backView = view;
    // DebouncingOnClickListener suppresses a rapid second click, so finish or validation does not
    // run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_set_new_password_act_over, "method 'clickOver'");
    overView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOver(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneSetNewPasswordActivity target = this.target;
    // A second unbind throws; clearing target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields sends its validators down their null-check early returns if they
    // are called afterwards.
    target.editPassword = null;
    target.editConfirmPassword = null;

    ((TextView) editPasswordView).setOnEditorActionListener(null);
    editPasswordView = null;
    ((TextView) editConfirmPasswordView).setOnEditorActionListener(null);
    editConfirmPasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
    overView.setOnClickListener(null);
    overView = null;
  }
}
