/*
 * Binds LoginActivity's views by id: a tab layout, images, and the input fields and layouts for
 * password, verification code, forgot password and register. Twelve of the views also get
 * debounced click listeners that call the matching activity methods. Each of these views is kept
 * in a field so unbind can detach it. unbind nulls every bound field and removes all twelve
 * listeners, and it throws if the bindings were already cleared.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiaqiao.product.ui.PasswordEditText;

import com.flyco.tablayout.CommonTabLayout;
import com.ixrotro.smell.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; nulled by unbind to mark the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Each view field below holds one clickable view only so that unbind can remove its listener.
   */
  private View view2131296540;

  private View view2131296539;

  private View view2131296541;

  private View view2131296556;

  private View view2131296552;

  private View view2131296547;

  private View view2131296554;

  private View view2131296555;

  private View view2131296557;

  private View view2131296532;

  private View view2131296549;

  private View view2131296572;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so every id must belong to the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every id; the activity is kept for unbind.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail if an id is missing or its view is not of the given class; the quoted
    // text names the field in that failure.
    target.selectOperationTab = Utils.findRequiredViewAsType(source, R.id.login_act_operation_tab, "field 'selectOperationTab'", CommonTabLayout.class);
    target.welconImage = Utils.findRequiredViewAsType(source, R.id.login_act_welcome_image, "field 'welconImage'", ImageView.class);
    target.loginRegisterBackground = Utils.findRequiredViewAsType(source, R.id.login_act_login_register_background, "field 'loginRegisterBackground'", ImageView.class);
    // The back-return layout is both a field and a click target, so it is looked up once as a
    // View, then cast for the field and given the clickBackReturn listener.
    view = Utils.findRequiredView(source, R.id.login_act_back_return_layout, "field 'backReturnLayout' and method 'clickBackReturn'");
    target.backReturnLayout = Utils.castView(view, R.id.login_act_back_return_layout, "field 'backReturnLayout'", LinearLayout.class);
    view2131296540 = view;
    // The debounced listener ignores further taps on debounced views until the current tap has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackReturn(p0);
      }
    });
    target.backReturn = Utils.findRequiredViewAsType(source, R.id.login_act_back_return, "field 'backReturn'", ImageView.class);
    // Same pattern for the verification-code switch image, routed to toVerificationCode.
    view = Utils.findRequiredView(source, R.id.login_act_to_verification_code_login, "field 'toVerificationCodeLogin' and method 'toVerificationCode'");
    target.toVerificationCodeLogin = Utils.castView(view, R.id.login_act_to_verification_code_login, "field 'toVerificationCodeLogin'", ImageView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVerificationCode(p0);
      }
    });
    // Image whose tap calls the qqLogin handler.
    view = Utils.findRequiredView(source, R.id.login_act_to_qq_login, "field 'toQqLogin' and method 'qqLogin'");
    target.toQqLogin = Utils.castView(view, R.id.login_act_to_qq_login, "field 'toQqLogin'", ImageView.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin(p0);
      }
    });
    // Image whose tap calls the weixinLogin handler.
    view = Utils.findRequiredView(source, R.id.login_act_to_weixin_login, "field 'toWeixinLogin' and method 'weixinLogin'");
    target.toWeixinLogin = Utils.castView(view, R.id.login_act_to_weixin_login, "field 'toWeixinLogin'", ImageView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinLogin(p0);
      }
    });
    // The layouts here are bound only as fields, with no listeners, so unbind just nulls them.
    target.forgetPasswordLayout = Utils.findRequiredViewAsType(source, R.id.login_act_forget_password_layout, "field 'forgetPasswordLayout'", LinearLayout.class);
    target.otherLoginText = Utils.findRequiredViewAsType(source, R.id.login_act_other_login_text, "field 'otherLoginText'", LinearLayout.class);
    target.inputPhoneLayout = Utils.findRequiredViewAsType(source, R.id.login_act_input_phone_layout, "field 'inputPhoneLayout'", LinearLayout.class);
    target.inputPasswordLayout = Utils.findRequiredViewAsType(source, R.id.login_act_input_password_layout, "field 'inputPasswordLayout'", LinearLayout.class);
    target.inputVerificationCodeLayout = Utils.findRequiredViewAsType(source, R.id.login_act_input_verification_code_layout, "field 'inputVerificationCodeLayout'", LinearLayout.class);
    target.otherLoginLayout = Utils.findRequiredViewAsType(source, R.id.login_act_other_login_layout, "field 'otherLoginLayout'", LinearLayout.class);
    // Each of the text views for password login, verification code login, forgot-password
    // completion and register completion calls the activity method of the same name and passes the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.login_act_password_login, "field 'passwordLogin' and method 'passwordLogin'");
    target.passwordLogin = Utils.castView(view, R.id.login_act_password_login, "field 'passwordLogin'", TextView.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_act_verification_code_login, "field 'verificationCodeLogin' and method 'verificationCodeLogin'");
    target.verificationCodeLogin = Utils.castView(view, R.id.login_act_verification_code_login, "field 'verificationCodeLogin'", TextView.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verificationCodeLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_act_forget_password_over, "field 'forgetPasswordOver' and method 'forgetPasswordOver'");
    target.forgetPasswordOver = Utils.castView(view, R.id.login_act_forget_password_over, "field 'forgetPasswordOver'", TextView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPasswordOver(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_act_register_over, "field 'registerOver' and method 'registerOver'");
    target.registerOver = Utils.castView(view, R.id.login_act_register_over, "field 'registerOver'", TextView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerOver(p0);
      }
    });
    // The field toPasswordLogin is routed to a handler with a different name, tabToPasswordLogin.
    view = Utils.findRequiredView(source, R.id.login_act_to_password_login, "field 'toPasswordLogin' and method 'tabToPasswordLogin'");
    target.toPasswordLogin = Utils.castView(view, R.id.login_act_to_password_login, "field 'toPasswordLogin'", TextView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabToPasswordLogin(p0);
      }
    });
    target.bottomButLayout = Utils.findRequiredViewAsType(source, R.id.login_act_bottom_but_layout, "field 'bottomButLayout'", LinearLayout.class);
    target.passwordTopLayout = Utils.findRequiredViewAsType(source, R.id.login_act_password_top_layout, "field 'passwordTopLayout'", FrameLayout.class);
    // Visibility toggle image, bound as the field clickVisiblePassword and routed to the method of
    // the same name.
    view = Utils.findRequiredView(source, R.id.login_act_input_password_visible, "field 'clickVisiblePassword' and method 'clickVisiblePassword'");
    target.clickVisiblePassword = Utils.castView(view, R.id.login_act_input_password_visible, "field 'clickVisiblePassword'", ImageView.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVisiblePassword(p0);
      }
    });
    // The view is stored in setVerificationCode, and tapping it calls clickVerificationCode.
    view = Utils.findRequiredView(source, R.id.login_act_get_verification_code, "field 'setVerificationCode' and method 'clickVerificationCode'");
    target.setVerificationCode = Utils.castView(view, R.id.login_act_get_verification_code, "field 'setVerificationCode'", TextView.class);
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickVerificationCode takes no arguments, so the tapped view is not passed on.
        target.clickVerificationCode();
      }
    });
    target.inputPhoneNum = Utils.findRequiredViewAsType(source, R.id.login_act_input_phone_num, "field 'inputPhoneNum'", EditText.class);
    target.inputVerificationCode = Utils.findRequiredViewAsType(source, R.id.login_act_input_verification_code, "field 'inputVerificationCode'", EditText.class);
    // The password field must be the library's PasswordEditText, not a plain EditText, or the
    // typed lookup fails.
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.login_act_input_password, "field 'inputPassword'", PasswordEditText.class);
    // Only a click target: a tap calls forgetPassword, but no activity field is set, so unbind
    // only removes its listener.
    view = Utils.findRequiredView(source, R.id.login_act_to_forget_password, "method 'forgetPassword'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Target is nulled before the fields are cleared, so a repeated call fails at this check
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.selectOperationTab = null;
    target.welconImage = null;
    target.loginRegisterBackground = null;
    target.backReturnLayout = null;
    target.backReturn = null;
    target.toVerificationCodeLogin = null;
    target.toQqLogin = null;
    target.toWeixinLogin = null;
    target.forgetPasswordLayout = null;
    target.otherLoginText = null;
    target.inputPhoneLayout = null;
    target.inputPasswordLayout = null;
    target.inputVerificationCodeLayout = null;
    target.otherLoginLayout = null;
    target.passwordLogin = null;
    target.verificationCodeLogin = null;
    target.forgetPasswordOver = null;
    target.registerOver = null;
    target.toPasswordLogin = null;
    target.bottomButLayout = null;
    target.passwordTopLayout = null;
    target.clickVisiblePassword = null;
    target.setVerificationCode = null;
    target.inputPhoneNum = null;
    target.inputVerificationCode = null;
    target.inputPassword = null;

    // Each listener is removed before its view is released, so the views no longer call back into
    // the activity.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
  }
}
