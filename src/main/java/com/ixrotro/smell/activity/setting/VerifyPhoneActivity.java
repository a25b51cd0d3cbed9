/*
 * Verifies the user's phone with an SMS code and sets a password, either as a new password or as a
 * change. On start it may fetch the account's number from the server and lock the field. The code
 * button sends an SMS and runs a 60-second countdown on a Timer, whose ticks reach the label
 * through the event bus and onEventBus. Submitting checks all four fields, including that both
 * password entries match, then sends the password request. On success it shows an alert, notifies
 * AccountSecurityActivity, sets a result and finishes; two eye buttons toggle password visibility
 * and refresh their icons.
 */
package com.ixrotro.smell.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.ui.PasswordEditText;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.PatternUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 验证手机号，进行下一步操作（忘记密码，密码设置）
 */
public class VerifyPhoneActivity extends BaseActivity {

    @BindView(R.id.verify_phone_act_phone_number_edit)
    public EditText         phoneNumberEdit;
    @BindView(R.id.verify_phone_act_verification_code_edit)
    public EditText         verificationCodeEdit;
    @BindView(R.id.verify_phone_act_input_password_edit)
    public PasswordEditText inputPasswordEdit;
    @BindView(R.id.verify_phone_act_confirm_password_edit)
    public PasswordEditText confirmPasswordEdit;


    @BindView(R.id.verify_phone_act_get_verification_code)
    public TextView getVerificationCode;
    @BindView(R.id.verify_phone_act_title)
    public TextView title;

    @OnClick(R.id.verify_phone_act_back)
    public void actBack() {
        finish();
    }


    @OnClick(R.id.verify_phone_act_next_operation)
    public void clickNextOperation() {
        nextOperation();
    }


    @BindView(R.id.verify_phone_act_input_password_visible)
    public ImageView clickInputPasswordVisble;

    @OnClick(R.id.verify_phone_act_input_password_visible)
    public void clickInputPasswordVisible() {
        // Toggles first, then redraws the icon so it matches the field's new state; the
        // confirm-password button below works the same way.
        inputPasswordEdit.switchVisible();
        updateInputPassword();
    }

    @BindView(R.id.verify_phone_act_confirm_password_visible)
    public ImageView clickConfirmPasswordVisble;

    @OnClick(R.id.verify_phone_act_confirm_password_visible)
    public void clickConfirmPasswordVisible() {
        confirmPasswordEdit.switchVisible();
        updateConfirmPassword();
    }


    /**
     * 发送短信验证码
     */
    @OnClick(R.id.verify_phone_act_get_verification_code)
    public void clickVerificationCode() {
        // verificationTime differs from 60 only while a countdown runs, so taps then are ignored.
        if (verificationTime != VERIFICATION_TIME_MAX) {
            return;
        }
        String useranmeStr = phoneNumberEdit.getText()
                                            .toString();
        if (ProductUtil.isNull(useranmeStr)) {
            UiUtil.alert(this, "请输入手机号码");
            return;
        }

        if (!PatternUtil.isPhoneNum(useranmeStr)) {
            UiUtil.alert(this, "请输入有效手机号码");
            return;
        }

        // The countdown starts only after the server reports success, so a failed send leaves the
        // button usable.
        HttpUtil.smsSend(this, useranmeStr, new OnHttpCallBack(new HttpHelper(this,
                                                                              "发送短信验证码")) {
            @Override
            public void success(Call call, Response response, JSONObject json, String message) {
                super.success(call, response, json, message);
                verificationTime = VERIFICATION_TIME_MAX;
                startVerificationTime();
                UiUtil.alert(VerifyPhoneActivity.this, "发送短信验证码成功");
            }
        });

    }


    /**
     * 倒计时器
     */
    private final int VERIFICATION_TIME_MAX = 60;
    /**
     * Seconds left in the countdown, with 60 meaning idle. The timer thread writes it and the UI
     * thread reads it, hence volatile.
     */
    private volatile int verificationTime   = VERIFICATION_TIME_MAX;
    private Timer timer = null;

    /**
     * Cancels any earlier timer before creating a new one, so at most one countdown is active. The
     * first tick runs after 1 ms, then one runs every second.
     */
    private synchronized void startVerificationTime() {
        verificationTime = VERIFICATION_TIME_MAX;
        cancleVerificationTime();

        if (timer == null) {
            timer = new Timer();
        }
        // A task whose timer was replaced or cancelled sees the field no longer equal to this and
        // cancels itself without changing the count.
        final Timer owner = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int seconds;
                synchronized (VerifyPhoneActivity.this) {
                    if (timer != owner) {
                        cancel();
                        return;
                    }
                    // From 60 the ticks post 59 down to 1. The 60th tick reaches 0, cancels this
                    // task, resets to 60 and posts 60, which the label shows as the hint. The
                    // Timer object stays in the field until the next start or onDestroy.
                    verificationTime--;
                    if (verificationTime <= 0) {
                        cancel();
                        verificationTime = VERIFICATION_TIME_MAX;
                    }
                    seconds = verificationTime;
                }
                // Posted outside the lock; the label is changed in onEventBus rather than on this
                // thread.
                EventBusManager.getInstance()
                               .post(new MainThreadBean(VERIFY_PHONE_ACTIVITY_UPDATE_VERIFCATION_CODE,
                                                        seconds));
            }
        }, 1, 1000);
    }

    /**
     * Also resets the count to 60, which lets the send button work again.
     */
    private synchronized void cancleVerificationTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        verificationTime = VERIFICATION_TIME_MAX;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick is posted after the activity is gone.
        cancleVerificationTime();
    }

    /****************************通知*******************************/
    private static final String VERIFY_PHONE_ACTIVITY_UPDATE_VERIFCATION_CODE
            = "VERIFY_PHONE_ACTIVITY_UPDATE_VERIFCATION_CODE";

    @Override
    public void onEventBus(MainThreadBean event) {
        super.onEventBus(event);
        switch (event.getFunctionFlag()) {
            case VERIFY_PHONE_ACTIVITY_UPDATE_VERIFCATION_CODE:
                updateVerifcationTime(event.getNum());
                break;
        }
    }

    /**
     * 更新显示获取短信验证码时间
     */
    private void updateVerifcationTime(int seconds) {
        // Values 1 to 59 show the seconds, for example 7 shows "7s". A value of 60, or 0 or less,
        // shows the hint and marks the countdown idle under the same lock the timer uses.
        if (seconds < VERIFICATION_TIME_MAX && seconds > 0) {
            getVerificationCode.setText(seconds + "s");
        } else {
            getVerificationCode.setText(getString(R.string.verification_code_hint));
            synchronized (this) {
                verificationTime = VERIFICATION_TIME_MAX;
            }
        }
    }

    /****************************传值********************************/
    private boolean isSetNew = false;//用户是设新密码还是忘记密码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //进入是否是修改密码
        boolean isBindPhoneNumber = true;
        Intent intent             = getIntent();
        if (intent != null) {
            isSetNew = intent.getBooleanExtra("VERIF_PHONE_ACTIVITY_IS_SET_NEW_PASSWORD", false);
            // Without this extra the number is fetched from the server; passing false leaves the
            // field for the user to fill.
            isBindPhoneNumber = intent.getBooleanExtra("VERIF_PHONE_ACTIVITY_IS_BIND_PHONE_NUMBER",
                                                       true);
        }

        if (isBindPhoneNumber) {
            httpGetPhoneNumber();
        }

        // isSetNew only picks this title and the HTTP helper's label; the password request is the
        // same in both modes.
        title.setText(isSetNew ? "设置新密码" : "修改密码");
        // Sets both eye icons to match each field's starting visibility.
        updateInputPassword();
        updateConfirmPassword();
    }

    public void updateInputPassword() {
        // A visible password gets the visible icon at 19 dp high; a hidden one gets the other icon
        // at 16 dp.
        if (inputPasswordEdit.isVisiblePsd()) {
            GlideUtil.show(this, clickInputPasswordVisble, R.drawable.login_act_visible_password_icon);
            UiUtil.setViewDpHeight(clickInputPasswordVisble, 19);
        } else {
            GlideUtil.show(this, clickInputPasswordVisble, R.drawable.login_act_not_visible_password_icon);
            UiUtil.setViewDpHeight(clickInputPasswordVisble, 16);
        }
    }

    public void updateConfirmPassword() {
        if (confirmPasswordEdit.isVisiblePsd()) {
            GlideUtil.show(this, clickConfirmPasswordVisble, R.drawable.login_act_visible_password_icon);
            UiUtil.setViewDpHeight(clickConfirmPasswordVisble, 19);
        } else {
            GlideUtil.show(this, clickConfirmPasswordVisble, R.drawable.login_act_not_visible_password_icon);
            UiUtil.setViewDpHeight(clickConfirmPasswordVisble, 16);
        }
    }

    /**
     * 获取手机号码
     */
    private void httpGetPhoneNumber() {
        HttpUtil.getUserPhone(this, new OnHttpCallBack(new HttpHelper(this,
                                                                      "获取用户手机号码")) {
            @Override
            public void success(Call call, Response response, JSONObject json, String message) {
                super.success(call, response, json, message);
                // The number is read from the response's "data" field. If present, it is filled in
                // and focus is turned off so it cannot be typed over; otherwise the field stays
                // focusable.
                String phoneNumberStr = json.getString("data");
                if (!ProductUtil.isNull(phoneNumberStr)) {
                    phoneNumberEdit.setText(phoneNumberStr);
                    phoneNumberEdit.setFocusable(false);
                } else {
                    phoneNumberEdit.setFocusable(true);
                }
            }
        });
    }

    /**
     * 进行下一步
     */
    private void nextOperation() {


        // All four fields are first checked for emptiness with toasts, then for format with
        // alerts, then for matching passwords, and the first failure stops the method. For
        // example, a filled but badly formatted code with an empty password gets the
        // empty-password toast first, because emptiness checks come before format checks.
        final String phoneNumberStr = phoneNumberEdit.getText()
                                                     .toString();

        String verificationCode = verificationCodeEdit.getText()
                                                      .toString();
        String password = inputPasswordEdit.getText()
                                           .toString();
        String confirmPassword = confirmPasswordEdit.getText()
                                                    .toString();

        //进行判断
        //账号
        if (ProductUtil.isNull(phoneNumberStr)) {
            UiUtil.toast(this, "请输入手机号码");
            return;
        }
        if (ProductUtil.isNull(verificationCode)) {
            UiUtil.toast(this, "请输入验证码");
            return;
        }
        if (ProductUtil.isNull(password)) {
            UiUtil.toast(this, "请输入密码");
            return;
        }
        if (ProductUtil.isNull(confirmPassword)) {
            UiUtil.toast(this, "请输入确认密码");
            return;
        }

        if (!PatternUtil.isPhoneNum(phoneNumberStr)) {
            UiUtil.alert(this, "请输入有效手机号码");
            return;
        }

        if (!PatternUtil.isVerificationCode(verificationCode)) {
            UiUtil.alert(this, "请输入有效验证码");
            return;
        }

        if (!PatternUtil.isPassword(password)) {
            UiUtil.alert(this, "请输入8-16位有效密码");
            return;
        }

        if (!PatternUtil.isPassword(confirmPassword)) {
            UiUtil.alert(this, "请输入8-16位有效确认密码");
            return;
        }

        // Both entries have already passed the format check, so this only catches two valid but
        // different passwords.
        if (!password.equals(confirmPassword)) {
            UiUtil.alert(this, "两次密码不一致");
            return;
        }

        // The number is sent as read from the field, so a number filled in by httpGetPhoneNumber
        // is used exactly as fetched.
        HttpUtil.setPassword(this, phoneNumberStr, verificationCode, password,
                             new OnHttpCallBack(new HttpHelper(this,
                                                               isSetNew ? "设置新密码" : "修改密码")) {
                                 @Override
                                 public void success(Call call, Response response, JSONObject json, String message) {
                                     super.success(call, response, json, message);
                                     showSuccessAlert();
                                     // Posts the number as the event's string to
                                     // AccountSecurityActivity under the flag
                                     // "VERIFY_PHONE_ACTIVITY_SUCCESS".
                                     EventBusManager.getInstance()
                                                    .post(new MainThreadBean(AccountSecurityActivity.class,
                                                                             "VERIFY_PHONE_ACTIVITY_SUCCESS").setStr(
                                                            phoneNumberStr));
                                     Intent intent = getIntent();
                                     // Result code 277 is returned with the launching intent, then
                                     // the screen closes.
                                     setResult(277, intent);
                                     finish();
                                 }
                             });
    }
}
