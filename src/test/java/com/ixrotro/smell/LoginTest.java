/*
 * Drives the welcome and login screens as a user would, through taps, typed text and toasts,
 * against the shared fake server inherited from AppTest. Most tests open the login screen with
 * open(), switch it into a mode (SMS code, register, forgotten password) and finish on main(),
 * which checks that MainUserActivity was launched. typeCode() is the shared step for every mode
 * that needs an SMS code: it requests the code, then copies the one the server recorded for that
 * phone. Each test uses its own phone number, so server-side accounts and codes from one test do
 * not leak into another.
 */
package com.ixrotro.smell;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.method.PasswordTransformationMethod;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.activity.LoginActivity;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Welcome routing, login, register and password reset, driven from the screens. */
public class LoginTest extends AppTest {

    @Test
    public void welcomeWithoutTokenOpensLogin() {
        // With no stored token, the welcome screen's next started activity must be the login
        // screen, already showing its password-login button.
        Activity login = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.login_act_password_login).isShown());
    }

    /** The login screen as the app opens it. */
    private static LoginActivity open() {
        // The cast holds because openLogin() returns the activity that the welcome screen hands
        // over when no one is logged in.
        return (LoginActivity) openLogin();
    }

    /** Waits until the activity has started MainUserActivity. */
    private static void main(Activity a) {
        // One-element array, because the lambda below can only assign to effectively final locals;
        // it carries the started intent out of waitFor.
        Intent[] i = new Intent[1];
        // getNextStartedActivity() consumes the intent it returns, so the loop keeps polling until
        // the screen has started something and then keeps that intent.
        assertTrue(waitFor(() -> (i[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null));
        assertEquals(MainUserActivity.class.getName(), i[0].getComponent().getClassName());
    }

    /** Asks for a code in the current mode and types the one the server sent. */
    private static void typeCode(LoginActivity a, String phone) {
        a.inputPhoneNum.setText(phone);
        tap(a.setVerificationCode);
        // The phone must be set before tapping, or the send button toasts a request for the number
        // instead of this success message.
        toast("发送短信验证码成功");
        // Reads the code the fake server issued for this exact phone, so the typed code is always
        // the right one.
        a.inputVerificationCode.setText(server.smsCode(phone));
    }

    @Test
    public void smsCodeLoginOpensMainAndWelcomeThenRoutesThere() {
        LoginActivity a = open();
        tap(a.toVerificationCodeLogin);
        assertTrue(a.inputVerificationCode.isShown());
        // Tapping send with an empty phone field sends nothing and only shows the toast asking for
        // a phone number.
        tap(a.setVerificationCode);
        toast("请输入手机号码");
        a.inputPhoneNum.setText("13811110001");
        tap(a.setVerificationCode);
        toast("发送短信验证码成功");
        // After a successful send the button turns into a countdown; reaching "59s" shows that the
        // timer has started.
        assertTrue(waitFor(() -> "59s".contentEquals(a.setVerificationCode.getText())));
        // Always types a wrong code: if the server's code happens to be 000000, 111111 is typed
        // instead, so the rejection below cannot pass by luck.
        a.inputVerificationCode.setText("000000".equals(server.smsCode("13811110001")) ? "111111" : "000000");
        tap(a.verificationCodeLogin);
        toast("验证码错误");
        a.inputVerificationCode.setText(server.smsCode("13811110001"));
        tap(a.verificationCodeLogin);
        main(a);
        // A fresh welcome screen now skips the login screen, because the successful login above
        // stored a token.
        main(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    @Test
    public void registerThenPasswordLogin() {
        LoginActivity a = open();
        // Tab 1 is the register mode, which shows the code field next to the phone and password
        // fields.
        tap(a.selectOperationTab.getTitleView(1));
        assertTrue(a.inputVerificationCode.isShown());
        typeCode(a, "19111110002");
        // "abc123" has six characters, below the 8-16 range, so registering is refused; "abc12345"
        // has eight and is accepted.
        a.inputPassword.setText("abc123");
        tap(a.registerOver);
        toast("请输入8-16位有效密码");
        a.inputPassword.setText("abc12345");
        tap(a.registerOver);
        toast("注册成功");
        // A successful registration switches the screen back to password login, where the new
        // account is then tried with a wrong password and then with the right one.
        assertTrue(a.passwordLogin.isShown());
        a.inputPhoneNum.setText("19111110002");
        a.inputPassword.setText("abc12399");
        tap(a.passwordLogin);
        toast("账号或密码错误");
        a.inputPassword.setText("abc12345");
        tap(a.passwordLogin);
        toast("登录成功");
        main(a);
    }

    @Test
    public void forgotPasswordSetsNewOne() {
        LoginActivity a = open();
        tap(a.findViewById(R.id.login_act_to_forget_password));
        typeCode(a, "13900000015");
        // With a valid code but an empty password field, the reset is refused and asks for a new
        // password.
        tap(a.forgetPasswordOver);
        toast("请输入新密码");
        a.inputPassword.setText("newpass88");
        tap(a.forgetPasswordOver);
        toast("修改密码成功");
        a.inputPhoneNum.setText("13900000015");
        a.inputPassword.setText("newpass88");
        tap(a.passwordLogin);
        main(a);
    }

    @Test
    public void qqLoginReportsQqMissingThenOpensQq() {
        LoginActivity a = open();
        tap(a.toQqLogin);
        toast("未安装QQ应用");
        // Registers a package under that name with the shadow package manager, so the second tap
        // finds the app installed and launches it.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        Shadows.shadowOf(a.getPackageManager()).installPackage(qq);
        tap(a.toQqLogin);
        assertEquals("com.tencent.mobileqq", Shadows.shadowOf(a).getNextStartedActivity().getPackage());
    }

    @Test
    public void weChatLoginReportsWeChatMissing() {
        LoginActivity a = open();
        tap(a.toWeixinLogin);
        toast("未安装微信应用");
    }

    @Test
    public void eyeShowsAndHidesPassword() {
        LoginActivity a = open();
        a.inputPassword.setText("abc12345");
        tap(a.clickVisiblePassword);
        assertFalse(a.inputPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The eye icon changes size along with the mode: 20dp while the password is visible and
        // 17dp while it is masked.
        assertEquals(ProductUtil.dpToPxInt(a, 20), a.clickVisiblePassword.getLayoutParams().height);
        tap(a.clickVisiblePassword);
        assertTrue(a.inputPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(ProductUtil.dpToPxInt(a, 17), a.clickVisiblePassword.getLayoutParams().height);
    }

    @Test
    public void backLeavesForgotModeThenDoubleBackLeaves() {
        LoginActivity a = open();
        tap(a.findViewById(R.id.login_act_to_forget_password));
        // The first BACK only leaves forgotten-password mode; it does not count toward leaving the
        // app.
        back(a);
        assertTrue(a.passwordLogin.isShown());
        back(a);
        // The second BACK shows a toast naming the app and keeps the screen open; only a third
        // BACK right after it finishes the activity.
        toast("再次点击退出" + a.getString(R.string.app_name));
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }
}
