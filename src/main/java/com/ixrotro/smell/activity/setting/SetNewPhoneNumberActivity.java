/*
 * Lets the user bind a phone number to the account, or a new number in place of the old one, after
 * proving ownership with an SMS code. Tapping the code button checks the number and asks the
 * server to send a code. On success a Timer counts down from 60, and each tick goes through the
 * event bus to onEventBus, which rewrites the button label. The shared countdown value also guards
 * sending: while it differs from 60, further taps are ignored. Submitting checks both fields and
 * sends the bind request; on success it notifies AccountSecurityActivity, sets a result and
 * finishes.
 */
package com.ixrotro.smell.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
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
 * 绑定手机号码或新手机号码
 */
public class SetNewPhoneNumberActivity extends BaseActivity {


    @BindView(R.id.set_new_phone_num_act_phone_number_edit)
    public EditText phoneNumberEdit;
    @BindView(R.id.set_new_phone_num_act_verification_code_edit)
    public EditText        verificationCodeEdit;
    @BindView(R.id.set_new_phone_num_act_get_verification_code)
    public TextView        getVerificationCode;
    @BindView(R.id.set_new_phone_num_act_title)
    public TextView        title;

    @OnClick(R.id.set_new_phone_num_act_back)
    public void actBack(View view) {
        finish();
    }

    @OnClick(R.id.set_new_phone_num_act_next_operation)
    public void clickNextOperation() {
        nextOperation();
    }

    /**
     * Only the Go action submits. The result of nextOperation is passed back, so a failed check
     * consumes the action (true) and a sent request lets default handling run (false); any other
     * action returns false.
     */
    @OnEditorAction(R.id.set_new_phone_num_act_verification_code_edit)
    public boolean inputGroupEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            return nextOperation();
        }
        return false;
    }


    /**
     * 发送短信验证码
     */
    @OnClick(R.id.set_new_phone_num_act_get_verification_code)
    public void clickVerificationCode() {
        // verificationTime differs from 60 only while a countdown runs, so taps during it are
        // ignored. The timer and updateVerifcationTime both put it back to 60 when the countdown
        // ends.
        if (verificationTime != VERIFICATION_TIME_MAX) {
            return;
        }
        String phoneNumber = phoneNumberEdit.getText()
                                            .toString();
        if (ProductUtil.isNull(phoneNumber)) {
            UiUtil.alert(this, "请输入手机号码");
            return;
        }

        if (!PatternUtil.isPhoneNum(phoneNumber)) {
            UiUtil.alert(this, "请输入有效手机号码");
            return;
        }

        // The countdown starts only in the success callback, so a failed send leaves the button
        // ready for another try.
        HttpUtil.smsSend(this, phoneNumber, new OnHttpCallBack(new HttpHelper(this,
                                                                              "发送短信验证码")) {
            @Override
            public void success(Call call, Response response, JSONObject json, String message) {
                super.success(call, response, json, message);
                verificationTime = VERIFICATION_TIME_MAX;
                startVerificationTime();
                UiUtil.alert(SetNewPhoneNumberActivity.this, "发送短信验证码成功");
            }
        });

    }

    /**
     * 倒计时器
     */
    private final int VERIFICATION_TIME_MAX = 60;
    /**
     * Seconds left before another code may be requested, with 60 meaning idle. The timer thread
     * writes it and the UI thread reads it, hence volatile.
     */
    private volatile int verificationTime   = VERIFICATION_TIME_MAX;
    private Timer timer = null;

    /**
     * Cancels any earlier timer before making a new one, so at most one countdown ticks at a time.
     * The first tick runs after 1 ms and then one runs every second.
     */
    private synchronized void startVerificationTime() {
        verificationTime = VERIFICATION_TIME_MAX;
        cancleVerificationTime();

        if (timer == null) {
            timer = new Timer();
        }
        // Captured so a task from a replaced or cancelled timer can tell it is stale. If the field
        // no longer points at its own timer, the task cancels itself without touching the count.
        final Timer owner = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int seconds;
                synchronized (SetNewPhoneNumberActivity.this) {
                    if (timer != owner) {
                        cancel();
                        return;
                    }
                    // Trace from 60: the first tick posts 59 and the 59th posts 1. The 60th
                    // reaches 0, cancels this task, resets to 60 and posts 60, which the label
                    // shows as the hint text. Cancelling the task leaves the Timer object in the
                    // field until the next start or onDestroy.
                    verificationTime--;
                    if (verificationTime <= 0) {
                        cancel();
                        verificationTime = VERIFICATION_TIME_MAX;
                    }
                    seconds = verificationTime;
                }
                // Posted outside the lock; the view is updated by onEventBus, not from this timer
                // thread.
                EventBusManager.getInstance()
                               .post(new MainThreadBean(REPLACR_PHONE_NUMBER_ACTIVITY_UPDATE_VERIFCATION_CODE,
                                                        seconds));
            }
        }, 1, 1000);
    }

    /**
     * Also resets the count to 60, so after cancelling, the send button accepts taps again.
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
        // Stops the countdown so no tick is posted after the activity is destroyed.
        cancleVerificationTime();
    }

    /****************************通知*******************************/
    private static final String REPLACR_PHONE_NUMBER_ACTIVITY_UPDATE_VERIFCATION_CODE
            = "SET_NEW_PHONE_NUMBER_ACTIVITY_UPDATE_VERIFCATION_CODE";

    @Override
    public void onEventBus(MainThreadBean event) {
        super.onEventBus(event);
        // Only the countdown flag is handled here; other events pass through after the base class
        // has seen them.
        switch (event.getFunctionFlag()) {
            case REPLACR_PHONE_NUMBER_ACTIVITY_UPDATE_VERIFCATION_CODE:
                updateVerifcationTime(event.getNum());
                break;
        }
    }

    /**
     * 更新显示获取短信验证码时间
     */
    private void updateVerifcationTime(int seconds) {
        // Values 1 to 59 show the seconds, for example 42 shows "42s". A value of 60, or 0 or
        // less, restores the hint and marks the countdown idle.
        if (seconds < VERIFICATION_TIME_MAX && seconds > 0) {
            getVerificationCode.setText(seconds + "s");
        } else {
            getVerificationCode.setText(getString(R.string.verification_code_hint));
            verificationTime = VERIFICATION_TIME_MAX;
        }
    }

    /****************************传值********************************/
    private boolean isBindNew = false;//用户是是在绑定新手机号


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone_num_next_operation);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        Intent intent = getIntent();
        // With no intent, or no extra, the screen works in plain bind mode.
        if (intent != null) {
            isBindNew = intent.getBooleanExtra("REPLACE_PHONE_NUMBER_ACTIVITY_IS_BIND_NEW", false);
        }
        // The same flag also picks the HTTP helper's label and is passed to the bind request.
        title.setText(isBindNew ? "绑定新手机号码" : "绑定手机号码");
    }


    /**
     * 进行下一步
     */
    public boolean nextOperation() {


        // Returns true when a check fails and false once the bind request is sent. Checks run in
        // order (number empty, number format, code empty, code format), and each stops at the
        // first failure with an alert.
        final String phoneNumberStr = phoneNumberEdit.getText()
                                                     .toString();
        String       verificationCode         = verificationCodeEdit.getText()
                                                                    .toString();

        //进行判断
        //账号
        if (ProductUtil.isNull(phoneNumberStr)) {
            UiUtil.alert(this, "请输入手机号码");
            return true;
        }


        if (!PatternUtil.isPhoneNum(phoneNumberStr)) {
            UiUtil.alert(this, "请输入有效手机号码");
            return true;
        }
        if (ProductUtil.isNull(verificationCode)) {
            UiUtil.alert(this, "请输入验证码");
            return true;
        }

        if (!PatternUtil.isVerificationCode(verificationCode)) {
            UiUtil.alert(this, "请输入有效验证码");
            return true;
        }

        HttpUtil.bindPhoneNumber(this, isBindNew, phoneNumberStr, verificationCode,
                                 new OnHttpCallBack(new HttpHelper(this,
                                                                   isBindNew ? "绑定新手机号码" : "绑定手机号码")) {
                                     @Override
                                     public void success(Call call, Response response, JSONObject json, String message) {
                                         super.success(call, response, json, message);
                                         // Sends the new number as the event's string to
                                         // AccountSecurityActivity under the flag
                                         // "SET_NEW_PHONE_NUMBER_ACTIVITY_SUCCESS".
                                         EventBusManager.getInstance()
                                                        .post(new MainThreadBean(AccountSecurityActivity.class,
                                                                                 "SET_NEW_PHONE_NUMBER_ACTIVITY_SUCCESS").setStr(
                                                                phoneNumberStr));
                                         Intent intent = getIntent();
                                         // Result code 275 is returned with the launching intent
                                         // before the screen closes.
                                         setResult(275, intent);
                                         finish();
                                     }
                                 });

        return false;
    }
}
