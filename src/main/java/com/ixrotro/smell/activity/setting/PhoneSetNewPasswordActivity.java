/*
 * Collects a new password twice and checks it locally before closing the screen. After the first
 * layout it opens the soft keyboard on the first field. The IME "next" action on that field
 * validates that field alone, while the IME "go" action on the second field and the finish button
 * both run the full check. The validators return true when they reject input, so the editor action
 * is consumed and focus stays put. They return false when input passes, letting the system carry
 * on with its default action.
 */
package com.ixrotro.smell.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.regex.Pattern;

public class PhoneSetNewPasswordActivity extends BaseActivity {

    @BindView(R.id.phone_set_new_password_act_edit_password)
    public EditText editPassword;
    @BindView(R.id.phone_set_new_password_act_edit_confirm_password)
    public EditText editConfirmPassword;

    /**
     * These bounds feed the length check, the toast text and the regex quantifier, so changing
     * them keeps all three in step.
     */
    private final int minLength = 6;
    private final int maxLength = 16;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_set_new_passowrd);
        ButterKnife.bind(this);
        // Waits for the field's first layout pass, then removes the listener so the keyboard is
        // requested once rather than on every later layout.
        editPassword.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                editPassword.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppUtil.showSoftKeyBoard(editPassword);
            }
        });
    }

    @OnClick(R.id.phone_set_new_password_act_back)
    public void actBack(View view) {
        finish();
    }

    /**
     * Only IME_ACTION_NEXT is validated; any other action returns false and is left to the system.
     */
    @OnEditorAction(R.id.phone_set_new_password_act_edit_password)
    public boolean inputGroupEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;

        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            result = setNextConfirmPassword();
        }

        return result;
    }

    /**
     * Only IME_ACTION_GO runs the full check, which closes the screen when it passes.
     */
    @OnEditorAction(R.id.phone_set_new_password_act_edit_confirm_password)
    public boolean nextInputGroupEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;

        if (actionId == EditorInfo.IME_ACTION_GO) {
            result = setNewPassword();
        }

        return result;
    }

    @OnClick(R.id.phone_set_new_password_act_over)
    public void clickOver(View view) {
        // The return value is dropped here; on failure the toast is the only feedback.
        setNewPassword();
    }

    /**
     * Checks the first field alone for emptiness, a length of 6 to 16 and letters or digits only.
     * For example, "abc12" fails on length, "abc-1234" passes length but fails the character
     * check, and "abc12345" passes and returns false so focus can move on.
     */
    public boolean setNextConfirmPassword() {
        boolean result = false;


        // An unbound field counts as handled, so the editor action is consumed.
        if (editPassword == null) {
            return true;
        }

        String newPassword = editPassword.getText().toString();

        if (ProductUtil.isNull(newPassword)) {
            UiUtil.toast(PhoneSetNewPasswordActivity.this, "新密码不能为空");
            return true;
        }
        if (newPassword.length() < minLength || newPassword.length() > maxLength) {
            UiUtil.toast(PhoneSetNewPasswordActivity.this, "请输入" + minLength + "-" + maxLength + "位密码");
            return true;
        }
        Pattern pwd = Pattern.compile("^[0-9a-zA-Z]{" + minLength + "," + maxLength + "}");
        // Pattern.matches requires the whole input to match, so one character outside 0-9, a-z or
        // A-Z rejects it even at a valid length.
        if (!pwd.matches(pwd.pattern(), newPassword)) {
            UiUtil.toast(PhoneSetNewPasswordActivity.this, "新密码格式错误");
            return true;
        }

        return result;
    }

    /**
     * Checks run in a fixed order: the new password, then the confirmation, each for emptiness,
     * length and characters, then equality. The first failure shows its toast and returns true.
     */
    public boolean setNewPassword() {
        boolean result = false;

        if (editPassword == null) {
            return true;
        }
        if (editConfirmPassword == null) {
            return true;
        }

        String newPassword = editPassword.getText().toString();
        String confirmPassword = editConfirmPassword.getText().toString();

        if (ProductUtil.isNull(newPassword)) {
            UiUtil.toast(PhoneSetNewPasswordActivity.this, "新密码不能为空");
            return true;
        }
        if (newPassword.length() < minLength || newPassword.length() > maxLength) {
            UiUtil.toast(PhoneSetNewPasswordActivity.this, "请输入" + minLength + "-" + maxLength + "位新密码");
            return true;
        }
        if (ProductUtil.isNull(confirmPassword)) {
            UiUtil.toast(PhoneSetNewPasswordActivity.this, "确认密码不能为空");
            return true;
        }
        if (confirmPassword.length() < minLength || confirmPassword.length() > maxLength) {
            UiUtil.toast(PhoneSetNewPasswordActivity.this, "新输入" + minLength + "-" + maxLength + "位确认密码");
            return true;
        }
        Pattern pwd = Pattern.compile("^[0-9a-zA-Z]{" + minLength + "," + maxLength + "}");
        if (!pwd.matches(pwd.pattern(), newPassword)) {
            UiUtil.toast(PhoneSetNewPasswordActivity.this, "新密码格式错误");
            return true;
        }
        if (!pwd.matches(pwd.pattern(), confirmPassword)) {
            UiUtil.toast(PhoneSetNewPasswordActivity.this, "确认密码格式错误");
            return true;
        }
        // Reached only when both values are individually valid, so a mismatch such as "abc12345"
        // against "abc12346" is the one remaining reason to reject.
        if (!newPassword.equals(confirmPassword)) {
            UiUtil.toast(PhoneSetNewPasswordActivity.this, "两次密码不一致");
            return true;
        }

        // Passing every check closes the screen and returns false.
        finish();
        return result;
    }
}
