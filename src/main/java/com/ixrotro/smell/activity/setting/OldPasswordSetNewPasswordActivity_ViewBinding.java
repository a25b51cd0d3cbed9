/*
 * Connects OldPasswordSetNewPasswordActivity's views to the activity. It stores the three password
 * fields and their three eye icons in the activity. It attaches an editor-action listener to the
 * confirm field and click listeners to the three icons, back and over, each calling the matching
 * activity method. The six listened-to views are kept in private fields that unbind uses to detach
 * the listeners. unbind must come after construction and may run only once.
 */
package com.ixrotro.smell.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiaqiao.product.ui.PasswordEditText;

import com.ixrotro.smell.R;

public class OldPasswordSetNewPasswordActivity_ViewBinding implements Unbinder {
    private OldPasswordSetNewPasswordActivity target;

    private View view7f090309;

    private View view7f09030e;

    private View view7f09030c;

    private View view7f090308;

    private View view7f09030a;

    private View view7f09030f;

    @UiThread
    public OldPasswordSetNewPasswordActivity_ViewBinding(OldPasswordSetNewPasswordActivity target) {
        // The decor view is the search root, so the activity's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OldPasswordSetNewPasswordActivity_ViewBinding(final OldPasswordSetNewPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is not a PasswordEditText,
        // so layout mismatches fail during binding.
        target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password_set_new_password_act_edit_old_password, "field 'oldPassword'", PasswordEditText.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.old_password_set_new_password_act_edit_new_password, "field 'newPassword'", PasswordEditText.class);
        // The confirm field is found once and used both as a field and as the editor-action
        // source; the text in quotes names both for the error message.
        view = Utils.findRequiredView(source, R.id.old_password_set_new_password_act_edit_new_confirm_password, "field 'newConfirmPassword' and method 'confirmInputGroupEditOnEditorAction'");
        target.newConfirmPassword = Utils.castView(view, R.id.old_password_set_new_password_act_edit_new_confirm_password, "field 'newConfirmPassword'", PasswordEditText.class);
        view7f090309 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The activity's result is returned unchanged, so its true or false decides
                // whether the editor action counts as handled.
                return target.confirmInputGroupEditOnEditorAction(p0, p1, p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.old_password_set_new_password_act_edit_old_password_visible, "field 'oldPasswordVisible' and method 'clickOldPasswordVisible'");
        target.oldPasswordVisible = Utils.castView(view, R.id.old_password_set_new_password_act_edit_old_password_visible, "field 'oldPasswordVisible'", ImageView.class);
        view7f09030e = view;
        // Debouncing drops a second tap that comes before the first has been handled, which keeps
        // one tap from toggling visibility twice and leaving the icon out of step.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The toggle handlers take no arguments, so the clicked view is not passed on.
                target.clickOldPasswordVisible();
            }
        });
        view = Utils.findRequiredView(source, R.id.old_password_set_new_password_act_edit_new_password_visible, "field 'newPasswordVisible' and method 'clickNewPasswordVisible'");
        target.newPasswordVisible = Utils.castView(view, R.id.old_password_set_new_password_act_edit_new_password_visible, "field 'newPasswordVisible'", ImageView.class);
        view7f09030c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNewPasswordVisible();
            }
        });
        view = Utils.findRequiredView(source, R.id.old_password_set_new_password_act_edit_new_confirm_password_visible, "field 'newConfirmPasswordVisible' and method 'clickNewConfirmPasswordVisible'");
        target.newConfirmPasswordVisible = Utils.castView(view, R.id.old_password_set_new_password_act_edit_new_confirm_password_visible, "field 'newConfirmPasswordVisible'", ImageView.class);
        view7f09030a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNewConfirmPasswordVisible();
            }
        });
        view = Utils.findRequiredView(source, R.id.old_password_set_new_password_act_back, "method 'actBack'");
        view7f090308 = view;
        // Back and over have no field in the activity; they are kept here only so that their
        // listeners can be removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.old_password_set_new_password_act_over, "method 'actOver'");
        view7f09030f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actOver(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OldPasswordSetNewPasswordActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared first; after this its null checks in
        // nextNewConfirmPassword return early.
        target.oldPassword = null;
        target.newPassword = null;
        target.newConfirmPassword = null;
        target.oldPasswordVisible = null;
        target.newPasswordVisible = null;
        target.newConfirmPasswordVisible = null;

        ((TextView) view7f090309).setOnEditorActionListener(null);
        view7f090309 = null;
        // Each stored view has its listener removed and is then dropped, so the views no longer
        // refer back to the activity.
        view7f09030e.setOnClickListener(null);
        view7f09030e = null;
        view7f09030c.setOnClickListener(null);
        view7f09030c = null;
        view7f09030a.setOnClickListener(null);
        view7f09030a = null;
        view7f090308.setOnClickListener(null);
        view7f090308 = null;
        view7f09030f.setOnClickListener(null);
        view7f09030f = null;
    }
}
