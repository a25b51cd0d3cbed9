/*
 * Connects IdentityVerificationActivity's views to the activity. It stores parentLayout and
 * oldPasswordParentLayout in the activity's fields and routes clicks on three views to actBack,
 * identityVerificationLayout and oldPasswordLayout. Each clicked view is kept in a private field
 * so that unbind can later detach its listener. unbind clears the activity's references and the
 * listeners, and throws if it is called a second time.
 */
package com.ixrotro.smell.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class IdentityVerificationActivity_ViewBinding implements Unbinder {
    private IdentityVerificationActivity target;

    private View view7f090238;

    private View view7f090239;

    private View view7f09023a;

    @UiThread
    public IdentityVerificationActivity_ViewBinding(IdentityVerificationActivity target) {
        // Binding starts from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentityVerificationActivity_ViewBinding(final IdentityVerificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a ViewGroup.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.identity_verification_act_parent_layout, "field 'parentLayout'", ViewGroup.class);
        target.oldPasswordParentLayout = Utils.findRequiredViewAsType(source, R.id.identity_verification_act_old_password_parent_layout, "field 'oldPasswordParentLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.identity_verification_act_back, "method 'actBack'");
        // view7f090238 holds the back view only so that unbind can clear its listener.
        view7f090238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.identity_verification_act_identity_verification_layout, "method 'identityVerificationLayout'");
        view7f090239 = view;
        // The debouncing listener drops a tap that arrives before the previous click has been
        // handled, which stops a double tap from starting VerifyPhoneActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.identityVerificationLayout(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.identity_verification_act_old_password_layout, "method 'oldPasswordLayout'");
        view7f09023a = view;
        // Clicks on this view still reach oldPasswordLayout even when init has removed the
        // old-password row; that handler returns early in that case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oldPasswordLayout(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentityVerificationActivity target = this.target;
        // Clearing target on the first call makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so that it no longer refers to its views after
        // unbinding.
        target.parentLayout = null;
        target.oldPasswordParentLayout = null;

        view7f090238.setOnClickListener(null);
        view7f090238 = null;
        view7f090239.setOnClickListener(null);
        view7f090239 = null;
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
    }
}
