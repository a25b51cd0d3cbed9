/*
 * Runs the login screen, which has four modes: password login, SMS-code login, registration and
 * forgotten-password reset, plus QQ and WeChat sign-in. The mode is held in the view state itself,
 * meaning which of the four action buttons showBut left visible and whether backReturnLayout is
 * shown; every click handler checks that state before acting. Mode switches clear the inputs,
 * animate the phone, code and password rows in or out through LoginAnim, and show one action
 * button. Each action validates the input fields first, then calls the server through HttpUtil or
 * Retrofit. The SMS countdown runs on a Timer thread, posts each tick through EventBus, and the
 * tick is drawn on the code button by onEventBus.
 */
package com.ixrotro.smell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.ui.PasswordEditText;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.UiError;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.bean.Result;
import com.ixrotro.smell.bean.TabBean;
import com.ixrotro.smell.retrofit.ApiStores;
import com.ixrotro.smell.retrofit.MyRetrofit;
import com.ixrotro.smell.ui.LoginAnim;
import com.ixrotro.smell.util.AppStatusUtil;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.PatternUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.UserUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;
import com.ixrotro.smell.util.otherLogin.OnQQCallBack;
import com.ixrotro.smell.util.otherLogin.OnWeChatCallBack;
import com.ixrotro.smell.util.otherLogin.QQUtil;
import com.ixrotro.smell.util.otherLogin.WXChatUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_act_to_qq_login)
    public ImageView toQqLogin;

    @BindView(R.id.login_act_to_weixin_login)
    public ImageView toWeixinLogin;

    @BindView(R.id.login_act_to_verification_code_login)
    public ImageView toVerificationCodeLogin;

    @BindView(R.id.login_act_other_login_layout)
    public LinearLayout otherLoginLayout;

    @BindView(R.id.login_act_other_login_text)
    public LinearLayout otherLoginText;

    @BindView(R.id.login_act_login_register_background)
    public ImageView loginRegisterBackground;

    @BindView(R.id.login_act_bottom_but_layout)
    public LinearLayout bottomButLayout;

    @BindView(R.id.login_act_operation_tab)
    public CommonTabLayout selectOperationTab;

    @BindView(R.id.login_act_welcome_image)
    public ImageView welconImage;

    @BindView(R.id.login_act_register_over)
    public TextView registerOver;

    @BindView(R.id.login_act_forget_password_layout)
    public LinearLayout forgetPasswordLayout;

    @BindView(R.id.login_act_forget_password_over)
    public TextView forgetPasswordOver;

    @BindView(R.id.login_act_to_password_login)
    public TextView toPasswordLogin;

    @BindView(R.id.login_act_back_return_layout)
    public LinearLayout backReturnLayout;

    @BindView(R.id.login_act_back_return)
    public ImageView backReturn;

    @BindView(R.id.login_act_password_login)
    public TextView passwordLogin;

    @BindView(R.id.login_act_verification_code_login)
    public TextView verificationCodeLogin;

    @BindView(R.id.login_act_input_phone_num)
    public EditText inputPhoneNum;

    @BindView(R.id.login_act_input_phone_layout)
    public LinearLayout inputPhoneLayout;

    @BindView(R.id.login_act_input_verification_code)
    public EditText inputVerificationCode;

    @BindView(R.id.login_act_input_verification_code_layout)
    public LinearLayout inputVerificationCodeLayout;

    @BindView(R.id.login_act_get_verification_code)
    public TextView setVerificationCode;

    @BindView(R.id.login_act_input_password)
    public PasswordEditText inputPassword;

    @BindView(R.id.login_act_input_password_layout)
    public LinearLayout inputPasswordLayout;

    @BindView(R.id.login_act_input_password_visible)
    public ImageView clickVisiblePassword;

    @BindView(R.id.login_act_password_top_layout)
    public FrameLayout passwordTopLayout;

    /**
     * Length of the SMS resend countdown in seconds; verificationTime equal to this value also
     * means no countdown is running.
     */
    private final int VERIFICATION_TIME_MAX = 60;
    /**
     * Seconds left in the countdown. It is volatile because the Timer thread writes it while the
     * UI thread reads it in httpGetVerificationCode and updateVerifcationTime.
     */
    private volatile int verificationTime = VERIFICATION_TIME_MAX;
    /**
     * The Timer of the current countdown, or null when none exists; a running task compares itself
     * to this field to find out whether it has been replaced.
     */
    private Timer timer = null;

    /**
     * 顶部选择的tab
     */
    private ArrayList<CustomTabEntity> tabSelectList = new ArrayList<>();

    /**
     * 登录页面动画控制类
     */
    private LoginAnim loginAnim = null;


    /**
     * Passes every activity result to QQUtil, so the result of the QQ authorization screen can
     * reach the callback given in startQQLogin.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        QQUtil.getInstance().listenerResult(requestCode, resultCode, data);
    }

    /**
     * Like the other button handlers below, it ignores the click unless its own view is VISIBLE,
     * so a control hidden by the current mode does nothing.
     */
    @OnClick(R.id.login_act_to_qq_login)
    public void qqLogin(View view) {
        if (toQqLogin.getVisibility()==View.VISIBLE){
            startQQLogin();
        }
    }

    @OnClick(R.id.login_act_to_weixin_login)
    public void weixinLogin(View view) {
        if (toWeixinLogin.getVisibility()==View.VISIBLE){
            startWeixinLogin();
        }
    }

    /**
     * registerOver is visible only in register mode, because showBut keeps exactly one of the four
     * action buttons visible.
     */
    @OnClick(R.id.login_act_register_over)
    public void registerOver(View view) {
        if (registerOver.getVisibility()==View.VISIBLE){
            httpRegister();
        }
    }

    @OnClick(R.id.login_act_forget_password_over)
    public void forgetPasswordOver(View view) {
        if (forgetPasswordOver.getVisibility()==View.VISIBLE){
            httpForgetPassword();
        }
    }

    @OnClick(R.id.login_act_verification_code_login)
    public void verificationCodeLogin(View view) {
        if (verificationCodeLogin.getVisibility()==View.VISIBLE){
            httpVerificationCodeLogin();
        }
    }

    @OnClick(R.id.login_act_password_login)
    public void passwordLogin(View view) {
        //密码登录
        if (passwordLogin.getVisibility()==View.VISIBLE){
            httpPasswordLogin();
        }
    }

    /**
     * Runs only in password-login mode, shown by passwordLogin being visible. It swaps the
     * password row for the code row and shows the link back to password login.
     */
    @OnClick(R.id.login_act_to_verification_code_login)
    public void toVerificationCode(View view) {
        if (toVerificationCodeLogin.getVisibility()==View.VISIBLE&&passwordLogin.getVisibility()==View.VISIBLE){
            resetEditUI();
            hideAllView();
            LoginAnim.alphaVisible(toPasswordLogin);
            LoginAnim.leftInVisible(inputVerificationCodeLayout);
            // The listener hangs on the outgoing password animation, so the row is set to GONE and
            // the bottom heights are recomputed only once the slide-out has finished; the listener
            // is added only when rightOutGone returns an animation.
            Animation anim=LoginAnim.rightOutGone(inputPasswordLayout);
            if (anim!=null){
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        UiUtil.gone(inputPasswordLayout);
                        LoginAnim.cleanInOutHeight(bottomButLayout);
                        LoginAnim.setInOutHeight(passwordTopLayout,inputVerificationCodeLayout);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            showBut(verificationCodeLogin);
            LoginAnim.alphaInvisible(forgetPasswordLayout);
        }
    }

    /**
     * Reverse of toVerificationCode, and it runs only in SMS-code mode. Here the height
     * rebalancing is done at animation start rather than at the end, so the space is laid out
     * before the password row slides in.
     */
    @OnClick(R.id.login_act_to_password_login)
    public void tabToPasswordLogin(View view) {
        if (toPasswordLogin.getVisibility()==View.VISIBLE&&verificationCodeLogin.getVisibility()==View.VISIBLE){
            resetEditUI();
            showAllView();
            LoginAnim.alphaInvisible(toPasswordLogin);
            LoginAnim.rightOutGone(inputVerificationCodeLayout);
            Animation anim=LoginAnim.leftInVisible(inputPasswordLayout);
            if (anim!=null){
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        LoginAnim.cleanInOutHeight(passwordTopLayout);
                        LoginAnim.setInOutHeight(bottomButLayout,inputPasswordLayout);
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            LoginAnim.alphaVisible(forgetPasswordLayout);
            showBut(passwordLogin);
        }
    }

    /**
     * Enters forgotten-password mode when the back bar is GONE, that is, when the screen is not
     * already in that mode. It hides the tab bar, slides in the back bar and the code row, and
     * shows forgetPasswordOver. The password field is reused for the new password, so only its
     * hint changes.
     */
    @OnClick(2131296950)
    public void forgetPassword(View view) {
        if (backReturnLayout.getVisibility()==View.GONE){
            resetEditUI();
            LoginAnim.alphaInvisible(selectOperationTab);
            LoginAnim.alphaInvisible(forgetPasswordLayout);
            LoginAnim.leftInVisible(backReturnLayout);
            LoginAnim.leftInNextMargin(inputVerificationCodeLayout,passwordTopLayout);
            showBut(forgetPasswordOver);
            hideAllView();
            inputPassword.setHint(getResources().getString(R.string.forget_input_password_hint));
        }
    }

    /**
     * Toggles plain-text display on the password field, then refreshes the eye icon to match.
     */
    @OnClick(R.id.login_act_input_password_visible)
    public void clickVisiblePassword(View view) {
        inputPassword.switchVisible();
        updatePsdUi();
    }

    @OnClick(R.id.login_act_get_verification_code)
    public void clickVerificationCode() {
        if (setVerificationCode.getVisibility()==View.VISIBLE){
            httpGetVerificationCode();
        }
    }

    /**
     * Leaves forgotten-password mode and restores password-login mode exactly: tabs, forget link,
     * code row out, passwordLogin button and the normal password hint. httpForgetPassword and
     * onKeyUp also call it.
     */
    @OnClick(R.id.login_act_back_return)
    public void clickBackReturn(View view) {
        if (backReturnLayout.getVisibility()==View.VISIBLE){
            resetEditUI();
            LoginAnim.alphaVisible(selectOperationTab);
            LoginAnim.alphaVisible(forgetPasswordLayout);
            LoginAnim.leftOutGone(backReturnLayout);
            LoginAnim.rightOutNextMargin(inputVerificationCodeLayout,passwordTopLayout);
            showBut(passwordLogin);
            showAllView();
            inputPassword.setHint(getResources().getString(R.string.input_password_hint));
        }
    }


    /**
     * ButterKnife.bind must come after setContentView and before init, because init touches the
     * bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        AppStatusUtil.whiteFont(this);
        init();
    }

    /**
     * Runs UserUtil.loginOut first, then builds the tabs, images and the starting state, which is
     * password-login mode with the SMS-code link hidden.
     */
    private void init() {
        UserUtil.loginOut();
        //设置验证码为60S
        verificationTime = VERIFICATION_TIME_MAX;
        // clickTab picks the mode by comparing tab titles against these same literals, so renaming
        // one here without changing clickTab turns that tab into a no-op.
        tabSelectList.add(new TabBean("登录"));
        tabSelectList.add(new TabBean("注册"));
        //欢迎动画 登录注册背景
        GlideUtil.show(this, welconImage, R.drawable.login_act_walcome_backgroud);
        GlideUtil.show(this, loginRegisterBackground, R.drawable.login_act_login_register_background);
        //其他登录方式
        GlideUtil.show(this, toVerificationCodeLogin, R.drawable.login_act_phone_login_icon);
        GlideUtil.show(this, toQqLogin, R.drawable.login_act_qq_login_icon);
        GlideUtil.show(this, toWeixinLogin, R.drawable.login_act_weixin_login_icon);
        //顶部切换标签
        selectOperationTab.setTabData(tabSelectList);
        selectOperationTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                clickTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //默认选中登录
        UiUtil.tabSelect(selectOperationTab);

        //登录页面动画控制类
        loginAnim = new LoginAnim(this, otherLoginLayout);

        //显示密码登录按钮
        showBut(passwordLogin);
        //隐藏底部切换框
        UiUtil.invisible(toPasswordLogin);
        //重新设置底部高度一次
        LoginAnim.setInOutViewHeight(bottomButLayout,inputPasswordLayout);
        updatePsdUi();
    }

    /**
     * Cancels the countdown as soon as the screen is finishing, and onDestroy cancels it again; a
     * second cancel does nothing because the timer field is already null.
     */
    @Override
    public void finish() {
        super.finish();
        cancleVerificationTime();
    }

    @Override
    protected void onDestroy() {
        cancleVerificationTime();
        super.onDestroy();
    }

    /**
     * Receives the ticks that the countdown task posts and passes their number to
     * updateVerifcationTime; other flags fall through untouched.
     */
    @Override
    public void onEventBus(MainThreadBean event) {
        super.onEventBus(event);
        switch (event.getFunctionFlag()) {
            case "LOGIN_ACTIVITY_UPDATE_VERIFCATION_CODE":
                updateVerifcationTime(event.getNum());
                break;
        }
    }

    /**
     * Moves the tab indicator first, then picks the mode from the title of the tab at that index.
     * Index 0 is login and index 1 is register, in the order init added them.
     */
    private void clickTab(int index) {
        UiUtil.tabSelect(selectOperationTab, index);
        String title = tabSelectList.get(index).getTabTitle();
        switch (title) {
            case "登录":
                tabToPasswordLogin();
                break;
            case "注册":
                tabToRegister();
                break;
        }
    }

    /**
     * Restarts the countdown. The old timer is cancelled and nulled first, so the new Timer
     * becomes the only owner. Its task runs after 1 ms and then every 1000 ms, under the activity
     * lock shared with cancleVerificationTime.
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
                synchronized (LoginActivity.this) {
                    // A task whose Timer has been replaced or cancelled stops itself here without
                    // changing the count, so an old tick cannot disturb a newer countdown.
                    if (timer != owner) {
                        this.cancel();
                        return;
                    }
                    // Example: the first tick turns 60 into 59 and posts 59, shown as "59s". On
                    // the sixtieth tick the count reaches 0, the task cancels and the count is put
                    // back to 60, and 60 is posted, so the button shows the hint again.
                    verificationTime--;
                    if (verificationTime <= 0) {
                        this.cancel();
                        verificationTime = VERIFICATION_TIME_MAX;
                    }
                    seconds = verificationTime;
                }
                // The post happens outside the lock so the event bus is never called while the
                // activity monitor is held.
                EventBusManager.getInstance().post(new MainThreadBean("LOGIN_ACTIVITY_UPDATE_VERIFCATION_CODE", seconds));
            }
        }, 1, 1000);
    }

    /**
     * Stops any countdown and marks the state idle by restoring the maximum. It is synchronized so
     * it cannot interleave with a tick that is changing verificationTime.
     */
    private synchronized void cancleVerificationTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        verificationTime = VERIFICATION_TIME_MAX;
    }

    private void resetVerificationTime() {
        cancleVerificationTime();
        EventBusManager.getInstance().post(new MainThreadBean("LOGIN_ACTIVITY_UPDATE_VERIFCATION_CODE", verificationTime));
    }

    /**
     * Values strictly between 0 and 60 are drawn as seconds, for example 42 as "42s". Any other
     * value, including the final 60, restores the button's hint and resets verificationTime to
     * idle.
     */
    private void updateVerifcationTime(int time) {
        if (time < VERIFICATION_TIME_MAX && time > 0) {
            setVerificationCode.setText(time + "s");
        } else {
            setVerificationCode.setText(getString(R.string.verification_code_hint));
            verificationTime = VERIFICATION_TIME_MAX;
        }
    }

    /**
     * In forgotten-password mode Back returns to password login instead of closing the screen; in
     * every other case it is handled as normal.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backReturnLayout.getVisibility()==View.VISIBLE){
                clickBackReturn(backReturn);
                return true;
            }else{
                return super.onKeyUp(keyCode, event);
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * hideAllView and showAllView fade the other-login heading and let LoginAnim hide or show the
     * other-login row; loginAnim is null-checked because init creates it partway through setup.
     */
    private void hideAllView() {
        LoginAnim.alphaGone(otherLoginText);
        if (loginAnim != null) {
            loginAnim.hideAllView();
        }
    }

    private void showAllView() {
        LoginAnim.alphaVisible(otherLoginText);
        if (loginAnim != null) {
            loginAnim.showAllView();
        }
    }

    /**
     * Keeps the invariant that exactly one of the four action buttons is visible. The click
     * handlers read which one that is to decide the current mode.
     */
    private void showBut(TextView textView) {
        UiUtil.gone(passwordLogin);
        UiUtil.gone(verificationCodeLogin);
        UiUtil.gone(forgetPasswordOver);
        UiUtil.gone(registerOver);
        UiUtil.visible(textView);
    }

    /**
     * Register-to-login switch from the tab bar. It acts only when the screen is in register mode
     * and not in forgotten-password mode, and it slides the code row back out, which leaves phone
     * and password.
     */
    private void tabToPasswordLogin() {
        if (registerOver.getVisibility()==View.VISIBLE&&passwordLogin.getVisibility()!=View.VISIBLE&&backReturnLayout.getVisibility()!=View.VISIBLE){
            resetEditUI();
            showBut(passwordLogin);
            LoginAnim.rightOutNextMargin(inputVerificationCodeLayout,passwordTopLayout);
            LoginAnim.alphaVisible(forgetPasswordLayout);
            showAllView();
        }
    }

    /**
     * Enters register mode from either login mode, but not from forgotten-password mode. The row
     * to bring in depends on which one is missing: in password mode the code row comes in beside
     * passwordTopLayout, and in SMS-code mode the password row comes in beside bottomButLayout.
     * Either way registration shows phone, code and password.
     */
    private void tabToRegister() {
        if(registerOver.getVisibility()!=View.VISIBLE&&(passwordLogin.getVisibility()==View.VISIBLE||verificationCodeLogin.getVisibility()==View.VISIBLE)&&backReturnLayout.getVisibility()!=View.VISIBLE){
            resetEditUI();
            if (inputPasswordLayout.getVisibility()==View.VISIBLE){
                LoginAnim.leftInNextMargin(inputVerificationCodeLayout,passwordTopLayout);
            }else{
                LoginAnim.leftInNextMargin(inputPasswordLayout,bottomButLayout);
            }
            hideAllView();
            UiUtil.invisible(toPasswordLogin);
            LoginAnim.alphaInvisible(forgetPasswordLayout);
            showBut(registerOver);
        }
    }

    /**
     * Matches the eye icon to the password field: the open-eye icon is set to 20 dp tall, the
     * closed-eye icon to 17 dp.
     */
    public void updatePsdUi() {
        if (inputPassword.isVisiblePsd()) {
            GlideUtil.show(this, clickVisiblePassword, R.drawable.login_act_visible_password_icon);
            UiUtil.setViewDpHeight(clickVisiblePassword, 20);
        } else {
            GlideUtil.show(this, clickVisiblePassword, R.drawable.login_act_not_visible_password_icon);
            UiUtil.setViewDpHeight(clickVisiblePassword, 17);
        }
    }

    /**
     * 微信登录
     */
    private void startWeixinLogin() {
        WXChatUtil.getInstance().login(new OnWeChatCallBack() {
            @Override
            public void success(BaseResp response, String code) {
                httpWXLogin(code);
            }

            @Override
            public void cancle() {
                UiUtil.alert(LoginActivity.this, "用户取消微信授权登录");
            }

            // Builds the message from the SDK text, or a default when it is empty, and adds the
            // code only when it is 0 or more. For example, errCode 2 gives the default message
            // followed by the error-code suffix and 2, while -1 gives the message alone.
            @Override
            public void fail(int errCode, String errMsg) {
                if (ProductUtil.isNull(errMsg)) {
                    errMsg = "微信授权登录失败";
                }

                if (errCode > -1) {
                    errMsg += "，错误码：" + errCode;
                }
                UiUtil.alert(LoginActivity.this, errMsg);
            }
        });
    }

    /**
     * Called on every mode switch so that typed values and plain-text password display never carry
     * over into another mode; it also hides the soft keyboard.
     */
    private void resetEditUI() {
        inputPhoneNum.setText("");
        inputVerificationCode.setText("");
        inputPassword.setText("");
        AppUtil.hideSoftKeyBoard(LoginActivity.this);
        inputPassword.notVisiblePsd();
        updatePsdUi();
    }

    /**
     * Sends the authorization code from WeChat to the server; an empty code stops with an alert
     * before any request.
     */
    private void httpWXLogin(String code) {
        if (ProductUtil.isNull(code)) {
            UiUtil.alert(LoginActivity.this, "微信授权登录失败");
            return;
        }
        // success first calls super.success so that OnHttpCallBack, with its HttpHelper and label,
        // handles the response before this screen moves on.
        HttpUtil.loginForWeChat(this, code, new OnHttpCallBack(new HttpHelper(this, "微信登录")) {
            @Override
            public void success(Call call, Response response, JSONObject data, String msg) {
                super.success(call, response, data, msg);
                loginSuccess(data, msg);
            }
        });
    }

    /**
     * Opens the main screen. The data and message passed in are not read here.
     */
    private void loginSuccess(JSONObject data, String msg) {

        AppUtil.startToMain(this);
    }

    /**
     * QQ登录
     */
    private void startQQLogin() {
        QQUtil.getInstance().login(this, new OnQQCallBack() {

            @Override
            public void success(JSONObject data) {
                // The QQ result is read for its access_token and openid fields; httpQQLogin checks
                // both before sending them to the server.
                String token = data.getString("access_token");
                String openId = data.getString("openid");
                httpQQLogin(token, openId);
            }

            @Override
            public void fail(UiError error) {
                // Same message rule as the WeChat failure: the SDK text replaces the default when
                // present, and the code is added when it is 0 or more. A null error gives the
                // default message alone.
                String errMsg = "QQ授权登录失败";
                if (error != null) {
                    String errTip = error.errorMessage;
                    int errCode = error.errorCode;
                    if (!ProductUtil.isNull(errTip)) {
                        errMsg = errTip;
                    }
                    if (errCode > -1) {
                        errMsg += "，错误码：" + errCode;
                    }
                }
                UiUtil.alert(LoginActivity.this, errMsg);
            }

            @Override
            public void cancle() {
                UiUtil.alert(LoginActivity.this, "用户取消QQ授权登录");
            }
        });
    }

    private void httpQQLogin(String token, String openId) {
        if (ProductUtil.isNull(token) || ProductUtil.isNull(openId)) {
            UiUtil.alert(LoginActivity.this, "QQ授权登录失败");
            return;
        }

        HttpUtil.loginForQQ(this, token, openId, new OnHttpCallBack(new HttpHelper(this, "QQ登录")) {
            @Override
            public void success(Call call, Response response, JSONObject data, String msg) {
                super.success(call, response, data, msg);
                loginSuccess(data, msg);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: phone empty, phone format, password
     * empty, password format. Only then is the Retrofit login sent.
     */
    private void httpPasswordLogin(){
        String phoneNum = inputPhoneNum.getText().toString();
        String password = inputPassword.getText().toString();
        if (ProductUtil.isNull(phoneNum)) {
            UiUtil.alert(LoginActivity.this, "请输入手机号码");
            return;
        }

        if (!PatternUtil.isPhoneNum(phoneNum)) {
            UiUtil.alert(LoginActivity.this, "请输入有效手机号码");
            return;
        }

        if (ProductUtil.isNull(password)) {
            UiUtil.alert(LoginActivity.this, "请输入新密码");
            return;
        }

        if (!PatternUtil.isPassword(password)) {
            UiUtil.alert(LoginActivity.this, "请输入8-16位有效密码");
            return;
        }

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the Toast and startToMain calls in the observer run on the UI thread.
        MyRetrofit.retrofit().create(ApiStores.class)
                .login(phoneNum,password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // Success is decided by the server code in the body being the string
                        // "200". Any other code shows the server's message, and transport or
                        // parsing errors reach onError with a generic failure toast.
                        if (result.getCode().equals("200")){
                            Toast.makeText(LoginActivity.this,"登录成功",Toast.LENGTH_SHORT).show();
                            AppUtil.startToMain(LoginActivity.this);
                        }else{
                            Toast.makeText(LoginActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(LoginActivity.this,"登录失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Refuses a new SMS request while a countdown is running, that is, while verificationTime is
     * below the maximum. Example: with 30 seconds left the tap does nothing.
     */
    private void httpGetVerificationCode() {
        if (verificationTime != VERIFICATION_TIME_MAX) {
            return;
        }
        String phoneNum = inputPhoneNum.getText().toString();
        if (ProductUtil.isNull(phoneNum)) {
            UiUtil.alert(LoginActivity.this, "请输入手机号码");
            return;
        }

        if (!PatternUtil.isPhoneNum(phoneNum)) {
            UiUtil.alert(LoginActivity.this, "请输入有效手机号码");
            return;
        }

        HttpUtil.smsSend(this, phoneNum, new OnHttpCallBack(new HttpHelper(this, "发送短信验证码")) {
            @Override
            public void success(Call call, Response response, JSONObject data, String msg) {
                super.success(call, response, data, msg);
                //发送成功 重新计时
                verificationTime = VERIFICATION_TIME_MAX;
                startVerificationTime();
                UiUtil.alert(LoginActivity.this, "发送短信验证码成功");
            }
        });
    }

    /**
     * Uses the same check order as the other forms, but with the code in place of the password,
     * before the code-login request.
     */
    private void httpVerificationCodeLogin() {
        String phoneNum = inputPhoneNum.getText().toString();
        String verificationCode = inputVerificationCode.getText().toString();
        if (ProductUtil.isNull(phoneNum)) {
            UiUtil.alert(LoginActivity.this, "请输入手机号码");
            return;
        }

        if (!PatternUtil.isPhoneNum(phoneNum)) {
            UiUtil.alert(LoginActivity.this, "请输入有效手机号码");
            return;
        }

        if (ProductUtil.isNull(verificationCode)) {
            UiUtil.alert(LoginActivity.this, "请输入验证码");
            return;
        }

        if (!PatternUtil.isVerificationCode(verificationCode)) {
            UiUtil.alert(LoginActivity.this, "请输入有效验证码");
            return;
        }

        HttpUtil.verificationCodeLogin(this, phoneNum, verificationCode, new OnHttpCallBack(new HttpHelper(this, "验证码登录")) {
            @Override
            public void success(Call call, Response response, JSONObject data, String msg) {
                super.success(call, response, data, msg);
                loginSuccess(data, msg);
            }
        });
    }

    /**
     * Takes the same three fields as registration. The password field carries the new password
     * here, which is why the forgotten-password mode changes its hint.
     */
    private void httpForgetPassword() {
        String phoneNum = inputPhoneNum.getText().toString();
        String verificationCode = inputVerificationCode.getText().toString();
        String password = inputPassword.getText().toString();
        if (ProductUtil.isNull(phoneNum)) {
            UiUtil.alert(LoginActivity.this, "请输入手机号码");
            return;
        }

        if (!PatternUtil.isPhoneNum(phoneNum)) {
            UiUtil.alert(LoginActivity.this, "请输入有效手机号码");
            return;
        }

        if (ProductUtil.isNull(verificationCode)) {
            UiUtil.alert(LoginActivity.this, "请输入验证码");
            return;
        }

        if (!PatternUtil.isVerificationCode(verificationCode)) {
            UiUtil.alert(LoginActivity.this, "请输入有效验证码");
            return;
        }

        if (ProductUtil.isNull(password)) {
            UiUtil.alert(LoginActivity.this, "请输入新密码");
            return;
        }

        if (!PatternUtil.isPassword(password)) {
            UiUtil.alert(LoginActivity.this, "请输入8-16位有效密码");
            return;
        }

        HttpUtil.verificationCodeChangePassword(this, phoneNum, verificationCode, password, new OnHttpCallBack(new HttpHelper(LoginActivity.this, "修改密码")) {
            @Override
            public void success(Call call, Response response, JSONObject data, String msg) {
                super.success(call, response, data, msg);
                UiUtil.toast(LoginActivity.this, "修改密码成功");
                // After a successful reset, goes back to password-login mode with the fields
                // cleared, ready to log in with the new password.
                clickBackReturn(backReturn);
            }
        });
    }

    private void httpRegister() {
        String phoneNum = inputPhoneNum.getText().toString();
        String verificationCode = inputVerificationCode.getText().toString();
        String password = inputPassword.getText().toString();
        if (ProductUtil.isNull(phoneNum)) {
            UiUtil.alert(LoginActivity.this, "请输入手机号码");
            return;
        }

        if (!PatternUtil.isPhoneNum(phoneNum)) {
            UiUtil.alert(LoginActivity.this, "请输入有效手机号码");
            return;
        }

        if (ProductUtil.isNull(verificationCode)) {
            UiUtil.alert(LoginActivity.this, "请输入验证码");
            return;
        }

        if (!PatternUtil.isVerificationCode(verificationCode)) {
            UiUtil.alert(LoginActivity.this, "请输入有效验证码");
            return;
        }

        if (ProductUtil.isNull(password)) {
            UiUtil.alert(LoginActivity.this, "请输入密码");
            return;
        }

        if (!PatternUtil.isPassword(password)) {
            UiUtil.alert(LoginActivity.this, "请输入8-16位有效密码");
            return;
        }

        HttpUtil.verificationCodeRegister(this, phoneNum, verificationCode, password, new OnHttpCallBack(new HttpHelper(this, "注册")) {
            @Override
            public void success(Call call, Response response, JSONObject data, String msg) {
                super.success(call, response, data, msg);
                UiUtil.toast(LoginActivity.this, "注册成功");
                // Moves the tab indicator to login, and clickTab(0) also runs the
                // register-to-login switch, which clears the fields and leaves registration mode.
                selectOperationTab.setCurrentTab(0);
                clickTab(0);
            }
        });
    }

    /**
     * Hands BaseActivity act_null_anim as this screen's answer to getOutAnimRes.
     */
    @Override
    public int getOutAnimRes() {
        return R.anim.act_null_anim;
    }
}
