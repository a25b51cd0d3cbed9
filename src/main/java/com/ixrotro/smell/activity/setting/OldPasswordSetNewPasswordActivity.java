/*
 * Changes the account password from the old password to a new one. init reads a reset flag from
 * the launching intent, closes the screen when the flag is absent, and syncs the three eye icons
 * with their fields. A tap on over, or GO on the confirm field, runs nextNewConfirmPassword. It
 * checks the three inputs in order and shows one toast for the first failure. Only then does
 * httpResetPassword send the request. On success it posts an event for AccountSecurityActivity and
 * finishes with result 277.
 */
package com.ixrotro.smell.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.ui.PasswordEditText;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.PatternUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import okhttp3.Call;
import okhttp3.Response;

public class OldPasswordSetNewPasswordActivity extends BaseActivity {

    @BindView(R.id.old_password_set_new_password_act_edit_old_password)
    public PasswordEditText oldPassword;

    @BindView(R.id.old_password_set_new_password_act_edit_new_password)
    public PasswordEditText newPassword;

    @BindView(R.id.old_password_set_new_password_act_edit_new_confirm_password)
    public PasswordEditText newConfirmPassword;

    @BindView(R.id.old_password_set_new_password_act_edit_old_password_visible)
    public ImageView oldPasswordVisible;

    @BindView(R.id.old_password_set_new_password_act_edit_new_password_visible)
    public ImageView newPasswordVisible;

    @BindView(R.id.old_password_set_new_password_act_edit_new_confirm_password_visible)
    public ImageView newConfirmPasswordVisible;

    @OnClick(R.id.old_password_set_new_password_act_back)
    public void actBack(View view) {
        finish();
    }

    @OnClick(R.id.old_password_set_new_password_act_over)
    public void actOver(View view) {
        nextNewConfirmPassword();
    }

    @OnEditorAction(R.id.old_password_set_new_password_act_edit_new_confirm_password)
    public boolean confirmInputGroupEditOnEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other IME actions return false, so the default editor handling still applies.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            return nextNewConfirmPassword();
        }
        return false;
    }

    @OnClick(R.id.old_password_set_new_password_act_edit_old_password_visible)
    public void clickOldPasswordVisible() {
        // Toggles the field first so that the icon update reads the new visibility state.
        oldPassword.switchVisible();
        updateOldPasswordVisible();
    }

    @OnClick(R.id.old_password_set_new_password_act_edit_new_password_visible)
    public void clickNewPasswordVisible() {
        newPassword.switchVisible();
        updateNewPasswordVisible();
    }

    @OnClick(R.id.old_password_set_new_password_act_edit_new_confirm_password_visible)
    public void clickNewConfirmPasswordVisible() {
        newConfirmPassword.switchVisible();
        updateNewConfirmPasswordVisible();
    }

    /**
     * Returns true when it stops early, either by finishing or after a toast, and false once the
     * request has been sent.
     */
    private boolean nextNewConfirmPassword() {
        // Without the reset flag the screen just closes, the same as in init.
        if (!isRestPassword) {
            finish();
            return true;
        }
        // These fields become null only after unbind, so the checks guard a call that arrives
        // after teardown.
        if (oldPassword == null)
            return true;
        if (newPassword == null)
            return true;
        if (newConfirmPassword == null)
            return true;

        final String oldPasswordStr = oldPassword.getText().toString();
        final String newPasswordStr = newPassword.getText().toString();
        final String newConfirmPasswordStr = newConfirmPassword.getText().toString();

        // The order of checks sets which toast appears: old password empty, then invalid, then the
        // same for the new and confirm fields, then a mismatch.
        if (ProductUtil.isNull(oldPasswordStr)) {
            UiUtil.toast(this, "请输入原密码");
            return true;
        }

        if (!PatternUtil.isPassword(oldPasswordStr)) {
            UiUtil.toast(this, "请输入8-16位原密码");
            return true;
        }

        if (ProductUtil.isNull(newPasswordStr)) {
            UiUtil.toast(this, "请输入新密码");
            return true;
        }

        if (!PatternUtil.isPassword(newPasswordStr)) {
            UiUtil.toast(this, "请输入8-16位新密码");
            return true;
        }

        if (ProductUtil.isNull(newConfirmPasswordStr)) {
            UiUtil.toast(this, "请输入确认密码");
            return true;
        }

        if (!PatternUtil.isPassword(newConfirmPasswordStr)) {
            UiUtil.toast(this, "请输入8-16位确认密码");
            return true;
        }

        // The comparison is exact and case-sensitive; it runs only after both values have passed
        // PatternUtil.isPassword.
        if (!newPasswordStr.equals(newConfirmPasswordStr)) {
            UiUtil.toast(this, "两次密码不一致");
            return true;
        }

        httpResetPassword(oldPasswordStr, newPasswordStr);
        return false;
    }

    /**
     * Set in init from the launching intent; while it is false the screen finishes at start and on
     * over.
     */
    private boolean isRestPassword = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_old_password_set_new_passowrd);
        ButterKnife.bind(this);

        init();

        // The keyboard is shown after the first layout pass, when the field is laid out; removing
        // the listener first makes this happen once, not on every later layout.
        oldPassword.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                oldPassword.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppUtil.showSoftKeyBoard(oldPassword);
            }
        });
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            isRestPassword = intent.getBooleanExtra("OLD_PASSWORD_SET_NEW_PASSWORD_ACTIVITY_RESET_PASSWORD", false);
        }

        // finish only schedules closing, so the rest of init and onCreate still run and need the
        // bound views.
        if (!isRestPassword) {
            finish();
        }

        // Sets each eye icon from its field's starting visibility.
        updateOldPasswordVisible();
        updateNewPasswordVisible();
        updateNewConfirmPasswordVisible();
    }

    public void updateOldPasswordVisible() {
        if (oldPassword.isVisiblePsd()) {
            GlideUtil.show(this, oldPasswordVisible, R.drawable.login_act_visible_password_icon);
            // The visible-password icon is shown at 19 dp high and the hidden one at 16 dp; the
            // other two update methods use the same pair.
            UiUtil.setViewDpHeight(oldPasswordVisible, 19);
        } else {
            GlideUtil.show(this, oldPasswordVisible, R.drawable.login_act_not_visible_password_icon);
            UiUtil.setViewDpHeight(oldPasswordVisible, 16);
        }
    }

    public void updateNewPasswordVisible() {
        if (newPassword.isVisiblePsd()) {
            GlideUtil.show(this, newPasswordVisible, R.drawable.login_act_visible_password_icon);
            UiUtil.setViewDpHeight(newPasswordVisible, 19);
        } else {
            GlideUtil.show(this, newPasswordVisible, R.drawable.login_act_not_visible_password_icon);
            UiUtil.setViewDpHeight(newPasswordVisible, 16);
        }
    }

    public void updateNewConfirmPasswordVisible() {
        if (newConfirmPassword.isVisiblePsd()) {
            GlideUtil.show(this, newConfirmPasswordVisible, R.drawable.login_act_visible_password_icon);
            UiUtil.setViewDpHeight(newConfirmPasswordVisible, 19);
        } else {
            GlideUtil.show(this, newConfirmPasswordVisible, R.drawable.login_act_not_visible_password_icon);
            UiUtil.setViewDpHeight(newConfirmPasswordVisible, 16);
        }
    }

    private void httpResetPassword(String oldPassword, String newPassword) {
        // These empty checks repeat those in nextNewConfirmPassword, so another caller cannot send
        // blank values.
        if (ProductUtil.isNull(oldPassword)) {
            return;
        }
        if (ProductUtil.isNull(newPassword)) {
            return;
        }
        HttpUtil.resetPassword(this, oldPassword, newPassword, new OnHttpCallBack(new HttpHelper(this, "修改密码")) {
            @Override
            public void success(Call call, Response response, JSONObject resultObject, String result) {
                // The base callback's success runs before this screen's own handling.
                super.success(call, response, resultObject, result);

                showSuccessAlert();

                // The event is addressed to AccountSecurityActivity with a key string so that
                // screen can react over the event bus.
                EventBusManager.getInstance().post(new MainThreadBean(AccountSecurityActivity.class
                        , "VERIFY_PHONE_ACTIVITY_SUCCESS"));
                Intent intent = OldPasswordSetNewPasswordActivity.this.getIntent();
                // Result 277 with request 276 is the pair IdentityVerificationActivity waits for,
                // so it finishes as well.
                OldPasswordSetNewPasswordActivity.this.setResult(277, intent);
                OldPasswordSetNewPasswordActivity.this.finish();
            }
        });
    }
}
