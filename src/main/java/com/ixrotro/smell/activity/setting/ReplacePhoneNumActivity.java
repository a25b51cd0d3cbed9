/*
 * First step of changing the bound phone number: shows the number passed in the intent, sends an
 * SMS code to it on request, and verifies the typed code before opening the new-number screen. A
 * 60-second countdown blocks repeat SMS requests. A Timer thread decrements verificationTime under
 * the activity lock and posts each value to the event bus, and onEventBus turns it into the button
 * label. verificationTime equal to its maximum means no countdown is running. When the next screen
 * returns result 275 for request 274, this screen closes as well.
 */
package com.ixrotro.smell.activity.setting;

import android.content.Intent;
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

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.PatternUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class ReplacePhoneNumActivity extends BaseActivity {
    private final int VERIFICATION_TIME_MAX = 60;
    /**
     * Declared volatile because the timer thread writes it while click handling reads it without
     * the lock.
     */
    private volatile int verificationTime = VERIFICATION_TIME_MAX;
    /**
     * Replaced by a fresh Timer on each countdown start and nulled on cancel; each tick compares
     * against it to detect a stale timer.
     */
    private Timer timer = null;
    private String phoneNumber = "";

    @BindView(R.id.replace_phone_num_act_verification_code_edit)
    public EditText verificationCodeEdit;
    @BindView(R.id.replace_phone_num_act_get_verification_code)
    public TextView getVerificationCode;
    @BindView(R.id.replace_phone_num_act_show_phone_number)
    public TextView showPhoneNumber;

    @OnEditorAction(R.id.replace_phone_num_act_verification_code_edit)
    public boolean inputGroupEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;

        if (actionId == EditorInfo.IME_ACTION_GO) {
            result = nextOperation();
        }

        return result;
    }

    @OnClick(R.id.replace_phone_num_act_back)
    public void actBack(View view) {
        finish();
    }

    @OnClick(R.id.replace_phone_num_act_next_operation)
    public void clickNextOperation() {
        nextOperation();
    }

    @OnClick(R.id.replace_phone_num_act_get_verification_code)
    public void clickVerificationCode() {
        // Any value other than the maximum means a countdown is active, so repeat requests are
        // ignored until it ends.
        if (verificationTime != VERIFICATION_TIME_MAX) {
            return;
        }

        if (ProductUtil.isNull(phoneNumber)) {
            UiUtil.alert(ReplacePhoneNumActivity.this, "请输入手机号码");
            return;
        }

        if (!PatternUtil.isPhoneNum(phoneNumber)) {
            UiUtil.alert(ReplacePhoneNumActivity.this, "请输入有效手机号码");
            return;
        }

        HttpUtil.smsSend(ReplacePhoneNumActivity.this, phoneNumber, new OnHttpCallBack(new HttpHelper(ReplacePhoneNumActivity.this, "发送短信验证码")) {
            @Override
            public void success(Call call, Response response, JSONObject jsonData, String strData) {
                super.success(call, response, jsonData, strData);
                // The countdown starts only in the success callback, so other outcomes leave the
                // button usable.
                verificationTime = VERIFICATION_TIME_MAX;
                startVerificationTime();
                UiUtil.alert(ReplacePhoneNumActivity.this, "发送短信验证码成功");
            }
        });
    }

    /**
     * Cancels any previous timer before creating a new one, then schedules a tick after 1 ms and
     * every 1000 ms after that. The first tick brings 60 to 59. The sixtieth brings 1 to 0,
     * cancels the task, resets to 60 and posts 60, which restores the hint text.
     */
    private synchronized void startVerificationTime() {
        verificationTime = VERIFICATION_TIME_MAX;
        cancleVerificationTime();
        if (timer == null) {
            timer = new Timer();
        }
        final Timer owner = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int seconds;
                synchronized (ReplacePhoneNumActivity.this) {
                    // If the timer was cancelled or replaced after this task was scheduled, a tick
                    // that was already running stops here instead of changing the count.
                    if (timer != owner) {
                        cancel();
                        return;
                    }
                    verificationTime--;

                    if (verificationTime <= 0) {
                        cancel();
                        verificationTime = VERIFICATION_TIME_MAX;
                    }
                    seconds = verificationTime;
                }
                // Posting happens outside the lock and touches no views from the timer thread;
                // onEventBus applies the value.
                EventBusManager.getInstance().post(new MainThreadBean("REPLACR_PHONE_NUMBER_ACTIVITY_UPDATE_VERIFCATION_CODE", seconds));
            }
        }, 1, 1000);
    }

    /**
     * Also resets the count, so after cancelling, the button accepts clicks again.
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
        // Stops the timer so no tick posts after the screen is gone.
        cancleVerificationTime();
    }

    @Override
    public void onEventBus(MainThreadBean mainThreadBean) {
        super.onEventBus(mainThreadBean);
        switch (mainThreadBean.getFunctionFlag()) {
            case "REPLACR_PHONE_NUMBER_ACTIVITY_UPDATE_VERIFCATION_CODE":
                int num = mainThreadBean.getNum();
                updateVerifcationTime(num);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 274 is the one nextOperation starts. Only result code 275 from it closes this
        // screen too; other results leave it open.
        if (requestCode == 274 && resultCode == 275) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone_num);
        ButterKnife.bind(this);

        init();

        verificationCodeEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                verificationCodeEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppUtil.showSoftKeyBoard(verificationCodeEdit);
            }
        });
    }

    /**
     * Without a phone number the screen closes itself; this check runs before the number is shown
     * or used for an SMS request.
     */
    private void init() {
        Intent intent = getIntent();

        if (intent != null) {
            phoneNumber = intent.getStringExtra("REPLACR_PHONE_NUMBER_ACTIVITY_SHOW_PHONE");
        }

        if (ProductUtil.isNull(phoneNumber)) {
            finish();
            return;
        }
        showPhoneNumber.setText(phoneNumber);
    }

    private void updateVerifcationTime(int num) {
        // Values outside 1-59 end the countdown. For example, the 60 posted after reaching zero
        // shows the hint and keeps the state at maximum, while 42 shows "42s".
        if (num >= VERIFICATION_TIME_MAX || num <= 0) {
            getVerificationCode.setText(getString(R.string.verification_code_hint));
            verificationTime = VERIFICATION_TIME_MAX;
        } else {
            getVerificationCode.setText(num + "s");
        }
    }

    /**
     * Validates the typed code, then asks the server to verify the phone number and code; the next
     * screen opens only from the success callback. Returns true when validation rejects input, so
     * the IME action is consumed, and false once the request has been issued.
     */
    public boolean nextOperation() {
        boolean result = false;

        if (verificationCodeEdit == null) {
            return true;
        }

        final String verificationCode = verificationCodeEdit.getText().toString();

        if (ProductUtil.isNull(verificationCode)) {
            UiUtil.alert(ReplacePhoneNumActivity.this, "请输入验证码");
            return true;
        }
        if (!PatternUtil.isVerificationCode(verificationCode)) {
            UiUtil.alert(ReplacePhoneNumActivity.this, "请输入有效验证码");
            return true;
        }
        HttpUtil.boundByPhone(ReplacePhoneNumActivity.this, phoneNumber, verificationCode, new OnHttpCallBack(new HttpHelper(ReplacePhoneNumActivity.this, "验证手机号码")) {
            @Override
            public void success(Call call, Response response, JSONObject jsonData, String strData) {
                super.success(call, response, jsonData, strData);
                Intent intent = new Intent(ReplacePhoneNumActivity.this, SetNewPhoneNumberActivity.class);
                intent.putExtra("REPLACE_PHONE_NUMBER_ACTIVITY_IS_BIND_NEW", true);
                // Uses request code 274 so onActivityResult can recognise the result coming back
                // from this screen.
                startActivityForResult(intent, 274);
            }
        });

        return result;
    }
}
