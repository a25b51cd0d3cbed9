/*
 * Connects AccountSecurityActivity to its layout. The constructor stores the four status text
 * views in the activity's fields. It attaches click listeners to the back, phone number, identity
 * verification, WeChat and QQ rows, each calling the matching activity method. The clickable views
 * are kept in fields so that unbind can detach their listeners, and unbind clears the activity's
 * fields and all these references and may run only once.
 */
package com.ixrotro.smell.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and set to null by unbind, so a null value marks the bindings as
   * cleared.
   */
  private AccountSecurityActivity target;

  private View actBackView;
  private View phoneNumLayoutView;
  private View identityVerificationLayoutView;
  private View weixinLayoutView;
  private View qqLayoutView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Looks up views under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not a TextView, and the
    // quoted description names the field.
    target.showPhoneNumber = Utils.findRequiredViewAsType(source, R.id.account_security_act_phone_number, "field 'showPhoneNumber'", TextView.class);
    target.isSetPassword = Utils.findRequiredViewAsType(source, R.id.account_security_act_is_set_password, "field 'isSetPassword'", TextView.class);
    target.isBindWeixin = Utils.findRequiredViewAsType(source, R.id.account_security_act_is_bind_weixin, "field 'isBindWeixin'", TextView.class);
    target.isBindQQ = Utils.findRequiredViewAsType(source, R.id.account_security_act_is_bind_qq, "field 'isBindQQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_security_act_back, "method 'actBack'");
    actBackView = view;
    // The debouncing listener drops a click that follows the previous one too closely, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_security_act_phone_num_layout, "method 'phoneNumLayout'");
    phoneNumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // phoneNumLayout and identityVerificationLayout take no view, so the clicked view is not
        // passed on.
        target.phoneNumLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_security_act_identity_verification_layout, "method 'identityVerificationLayout'");
    identityVerificationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.identityVerificationLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_security_act_weixin_layout, "method 'clickWeixinLayout'");
    weixinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeixinLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_security_act_qq_layout, "method 'clickQQLayout'");
    qqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQQLayout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showPhoneNumber = null;
    target.isSetPassword = null;
    target.isBindWeixin = null;
    target.isBindQQ = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    actBackView.setOnClickListener(null);
    actBackView = null;
    phoneNumLayoutView.setOnClickListener(null);
    phoneNumLayoutView = null;
    identityVerificationLayoutView.setOnClickListener(null);
    identityVerificationLayoutView = null;
    weixinLayoutView.setOnClickListener(null);
    weixinLayoutView = null;
    qqLayoutView.setOnClickListener(null);
    qqLayoutView = null;
  }
}
