/*
 * ButterKnife binding for SettingFragment. The constructor fills the fragment's two public header
 * fields and wires six clickable views to its handlers. Each clickable view is also kept in a
 * field here so unbind can detach its listener later. Every listener is a
 * DebouncingOnClickListener, which suppresses rapid repeat clicks, and passes the clicked view
 * straight to the fragment method. Because the five rows share clickItem, the fragment tells them
 * apart by the view id.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

/**
 * Binds SettingFragment's header views and its row clicks; unbind() undoes both, once.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The check on this field is what makes a second unbind throw.
   */
  private SettingFragment target;
  /**
   * These eight fields hold the views that carry listeners, so unbind can remove them without
   * another lookup.
   */
  private View backView;
  private View closeAllView;
  private View editUserInfoView;
  private View accountSecurityView;
  private View privacyView;
  private View currencyView;
  private View aboutView;
  private View loginOutView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // A single local is reused for each clickable view in turn.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has the wrong type. The quoted text only names the field in that message.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.setting_frag_user_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.setting_frag_user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_frag_back, "method 'fragBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_frag_close_all, "method 'fragCloseAll'");
    closeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragCloseAll(p0);
      }
    });
    // The five rows from here down all forward to clickItem, which switches on p0's id to pick the
    // screen.
    view = Utils.findRequiredView(source, R.id.setting_frag_edit_user_info, "method 'clickItem'");
    editUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_frag_account_security, "method 'clickItem'");
    accountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_frag_privacy, "method 'clickItem'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_frag_currency, "method 'clickItem'");
    currencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_frag_about, "method 'clickItem'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_frag_login_out, "method 'loginOut'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared before anything else runs.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means any repeated call stops at the check above.
    this.target = null;

    target.userImage = null;
    target.userName = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
    closeAllView.setOnClickListener(null);
    closeAllView = null;
    editUserInfoView.setOnClickListener(null);
    editUserInfoView = null;
    accountSecurityView.setOnClickListener(null);
    accountSecurityView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    currencyView.setOnClickListener(null);
    currencyView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
