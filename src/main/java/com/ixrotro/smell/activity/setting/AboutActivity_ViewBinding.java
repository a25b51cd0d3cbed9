/*
 * Connects AboutActivity to its layout. The constructor looks up the two display views and stores
 * them in the activity's fields. It then finds the back, service and privacy policy rows and
 * attaches click listeners that call the matching activity methods. Each clickable view is kept in
 * a field so that unbind can later detach its listener and clear every reference, and unbind may
 * run only once.
 */
package com.ixrotro.smell.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class AboutActivity_ViewBinding implements Unbinder {

  private AboutActivity target;

  private View actBackView;
  private View serviceView;
  private View privacyPolicyView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup throws, and the quoted
    // description names the field in the error.
    target.showLogo = Utils.findRequiredViewAsType(source, R.id.about_act_show_logo, "field 'showLogo'", ImageView.class);
    target.showVersionName = Utils.findRequiredViewAsType(source, R.id.about_act_show_version_name, "field 'showVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_act_back, "method 'actBack'");
    actBackView = view;
    // The debouncing listener drops a second click that arrives right after the first, so a double
    // tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llService, "method 'navigateService'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateService(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyPolicy, "method 'navigatePrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigatePrivacyPolicy(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showLogo = null;
    target.showVersionName = null;

    actBackView.setOnClickListener(null);
    actBackView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
