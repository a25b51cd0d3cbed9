/*
 * Exercises QQ and WeChat sign-in and binding them to an account, each test starting from a fresh
 * login screen against the shared test server. A host reply is made by reading what the app just
 * started (QQ's page or WeChat's request) and feeding back a result. The helpers then run the main
 * looper until the next screen, a toast or the menu's user name appears. Account security is left
 * and reopened so that its rows show what the server stored, not what the screen set locally.
 */
package com.ixrotro.smell;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrotro.smell.activity.LoginActivity;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.activity.setting.AccountSecurityActivity;
import com.ixrotro.smell.activity.setting.SetNewPhoneNumberActivity;
import com.ixrotro.smell.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * QQ and WeChat sign-in (L7, L8) and binding them under account security (S11), from the app's
 * start. The test plays the hosts: QQ's authorization page, and WeChat answering the app's
 * SendAuth request by starting WXEntryActivity.
 */
public class SocialLoginTest extends AppTest {

    /** QQ as installed on the phone. */
    private static void installQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering the package with the shadow package manager makes it visible to
        // installed-package queries for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    /** QQ's authorization page, opened by the activity, returns: agreed (RESULT_OK) as qqUser, or left. */
    private static void qqAnswers(Activity activity, int result, String qqUser) {
        // Takes and consumes the intent the activity started last, so each tap on a QQ button must
        // be followed by exactly one answer; the assertion fails unless the intent targets QQ's
        // package.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", page.getPackage());
        // The QQ user is handed over through a system property set only around the result
        // delivery; the finally clears it even if delivery throws, so no later answer sees a stale
        // user.
        System.setProperty("qq.user", qqUser);
        try {
            // receiveResult calls the activity's onActivityResult for that intent as if the page
            // had returned; the empty Intent carries no extras.
            shadowOf(activity).receiveResult(page, result, new Intent());
        } finally {
            System.clearProperty("qq.user");
        }
    }

    /** The state of the SendAuth request that the WeChat SDK sent to WeChat. */
    private static String weChatRequestState() {
        // Read from the application's queue of started activities, not the screen's, and consumed,
        // so each WeChat tap pairs with one call.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WECHAT, request.getComponent().getPackageName());
        // Rebuilding SendAuth.Req from the intent's extras recovers the state the app chose, which
        // a valid answer must echo.
        return new SendAuth.Req(request.getExtras()).state;
    }

    /**
     * WeChat answers as it does: a SendAuth.Resp (errCode 0, the state, a code) sent through the
     * SDK's channel from WeChat's package, which starts the app's WXEntryActivity.
     */
    private static void weChatAnswers(String state, String code) {
        // errCode 0 reports success; the code is what tells the server which WeChat user this is,
        // so different codes give different accounts.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.state = state;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        // Everything but the package name comes from the app, so the message appears to be sent
        // from WeChat's package.
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + app.getString(R.string.weixin_api_key);
        args.bundle = bundle;
        // send returns false when the message cannot be delivered; on success the channel starts
        // an activity in the app, checked next.
        assertTrue(MMessageActV2.send(weChat, args));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), sent.getComponent().getClassName());
        // Robolectric records the start without running it, so the entry screen is built by hand
        // from that intent; it must finish itself once it has handled the response.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, sent).setup().get();
        assertTrue(entry.isFinishing());
    }

    /** The main screen that the login screen opens. */
    private static MainUserActivity main(Activity login) {
        // peekNextStartedActivity leaves the intent in place so that next can take it and build
        // the main screen.
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        return (MainUserActivity) next(login);
    }

    /** The user name that the main screen's menu shows, once the profile has come. */
    private static String name(MainUserActivity main) {
        TextView name = main.findViewById(R.id.user_menu_frag_user_name);
        // The name arrives with the profile, so an empty text means it has not loaded yet.
        assertTrue(waitFor(() -> name.getText().length() > 0));
        return name.getText().toString();
    }


    /** 账号与安全, once it shows the account's record. */
    private static AccountSecurityActivity accountSecurity(MainUserActivity main) {
        tap(main.findViewById(R.id.setting_frag_account_security));
        AccountSecurityActivity security = (AccountSecurityActivity) next(main);
        // The QQ row's text is filled only once the account record has loaded, which marks the
        // screen as ready.
        assertTrue(waitFor(() -> security.isBindQQ.getText().length() > 0));
        return security;
    }

    /** Leaves 账号与安全 and opens it again, so that it shows what the server stored. */
    private static AccountSecurityActivity reopen(MainUserActivity main, AccountSecurityActivity security) {
        // Tapping back must finish the screen before a fresh one is opened from the settings page
        // still on top.
        tap(security.findViewById(R.id.account_security_act_back));
        assertTrue(security.isFinishing());
        return accountSecurity(main);
    }

    /** The WeChat and QQ rows' states. */
    private static String bound(AccountSecurityActivity security) {
        // Both states joined by a space, WeChat first, for example "未绑定 未绑定" when neither is
        // bound.
        return security.isBindWeixin.getText() + " " + security.isBindQQ.getText();
    }

    /** Taps a bound row and confirms the unbinding in its dialog. */
    private static void unbind(AccountSecurityActivity security, int row) {
        tap(security.findViewById(row));
        // Each bound row asks for confirmation; the dialog shown last is the one that tap opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_title_dialog_layout_confirm));
    }

    @Test
    public void qqLoginOpensMainForEachQqUser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        installQq();
        LoginActivity login = (LoginActivity) openLogin();
        tap(login.toQqLogin);
        // A cancelled authorization first: the login screen must toast and start nothing, and a
        // second tap must still work.
        qqAnswers(login, Activity.RESULT_CANCELED, "qq-13714-alice");
        toast("用户取消QQ授权登录");
        assertNull(shadowOf(login).peekNextStartedActivity());
        tap(login.toQqLogin);
        qqAnswers(login, Activity.RESULT_OK, "qq-13714-alice");
        MainUserActivity main = main(login);
        String alice = name(main);
        // logOut returns the fresh login screen, so a second QQ user can sign in and must get a
        // different account name.
        login = logOut(main);
        tap(login.toQqLogin);
        qqAnswers(login, Activity.RESULT_OK, "qq-13714-bob");
        String bob = name(main(login));
        assertTrue(alice.startsWith("QQ用户"));
        assertNotEquals(alice, bob);
    }

    @Test
    public void weChatLoginOpensMainForEachWeChatUserAndIgnoresAWrongState() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        installWeChat();
        LoginActivity login = (LoginActivity) openLogin();
        tap(login.toWeixinLogin);
        String state = weChatRequestState();
        // Appending a character makes the echoed state differ from the request's, which the app
        // must reject with a toast and no main screen.
        weChatAnswers(state + "0", "wx-13714-carol");
        toast("微信授权登录失败");
        assertNull(shadowOf(login).peekNextStartedActivity());
        // Each tap sends a new request, so its state is read again rather than reused.
        tap(login.toWeixinLogin);
        weChatAnswers(weChatRequestState(), "wx-13714-carol");
        MainUserActivity main = main(login);
        String carol = name(main);
        login = logOut(main);
        tap(login.toWeixinLogin);
        weChatAnswers(weChatRequestState(), "wx-13714-dave");
        String dave = name(main(login));
        assertTrue(carol.startsWith("微信用户"));
        assertNotEquals(carol, dave);
    }

    @Test
    public void bindAndUnbindWeChatAndQqShowAfterReopening() throws Exception {
        installQq();
        installWeChat();
        // The same bind, reopen, unbind, reopen cycle runs for two accounts in turn, each starting
        // with nothing bound.
        for (String phone : new String[]{"13714000001", "13714000002"}) {
            MainUserActivity main = login(phone, true);
            menu(main, R.id.user_menu_frag_setting);
            AccountSecurityActivity security = accountSecurity(main);
            assertEquals("未绑定 未绑定", bound(security));
            tap(security.findViewById(R.id.account_security_act_weixin_layout));
            // The code and QQ user derive from the phone, for example "wx13714000001" and
            // "qq13714000001", so the two accounts never share a host user.
            weChatAnswers(weChatRequestState(), "wx" + phone);
            toast("绑定微信成功");
            tap(security.findViewById(R.id.account_security_act_qq_layout));
            qqAnswers(security, Activity.RESULT_OK, "qq" + phone);
            toast("绑定QQ成功");
            security = reopen(main, security);
            assertEquals("已绑定 已绑定", bound(security));
            unbind(security, R.id.account_security_act_weixin_layout);
            toast("解绑微信成功");
            unbind(security, R.id.account_security_act_qq_layout);
            toast("解绑QQ成功");
            security = reopen(main, security);
            assertEquals("未绑定 未绑定", bound(security));
            tap(security.findViewById(R.id.account_security_act_back));
            logOut(main);
        }
    }

    @Test
    public void qqBoundUnderAccountSecurityLogsIntoThatAccount() {
        installQq();
        // The phone account's menu name is kept to compare with the name after signing in with the
        // bound QQ user, which must open the same account.
        MainUserActivity main = login("13714000003", true);
        String phoneUser = name(main);
        menu(main, R.id.user_menu_frag_setting);
        AccountSecurityActivity security = accountSecurity(main);
        tap(security.findViewById(R.id.account_security_act_qq_layout));
        qqAnswers(security, Activity.RESULT_OK, "qq13714000003");
        toast("绑定QQ成功");
        tap(security.findViewById(R.id.account_security_act_back));
        LoginActivity login = logOut(main);
        tap(login.toQqLogin);
        qqAnswers(login, Activity.RESULT_OK, "qq13714000003");
        assertEquals(phoneUser, name(main(login)));
    }

    @Test
    public void qqUserBindsAPhoneAndThenLogsInWithItToTheSameAccount() {
        String phone = "13714000101";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        installQq();
        LoginActivity login = (LoginActivity) openLogin();
        tap(login.toQqLogin);
        qqAnswers(login, Activity.RESULT_OK, "qq-13714000101");
        MainUserActivity main = main(login);
        String qqUser = name(main);
        menu(main, R.id.user_menu_frag_setting);
        AccountSecurityActivity security = accountSecurity(main);
        // An account created by QQ sign-in has no phone, so the phone row shows the unbound text
        // and opens the bind screen.
        assertEquals("未绑定", security.showPhoneNumber.getText().toString());
        tap(security.findViewById(R.id.account_security_act_phone_num_layout));
        // Built here so that, once finished, it is destroyed as on a phone: that stops its SMS countdown.
        ActivityController<SetNewPhoneNumberActivity> screen = Robolectric.buildActivity(SetNewPhoneNumberActivity.class,
                shadowOf(security).getNextStartedActivity()).setup();
        SetNewPhoneNumberActivity bind = screen.get();
        assertEquals("绑定手机号码", bind.title.getText().toString());
        bind.phoneNumberEdit.setText(phone);
        tap(bind.getVerificationCode);
        // The server records the code it sent, so the test types the real code instead of a fixed
        // one.
        assertTrue(waitFor(() -> server.smsCode(phone) != null));
        bind.verificationCodeEdit.setText(server.smsCode(phone));
        tap(bind.findViewById(R.id.set_new_phone_num_act_next_operation));
        // Finishing the bind screen marks that the server accepted the phone and code.
        assertTrue(waitFor(bind::isFinishing));
        screen.destroy();
        security = reopen(main, security);
        // The row masks the middle digits: 13714000101 keeps its first three and last four digits,
        // giving "137****0101".
        assertEquals("137****0101", security.showPhoneNumber.getText().toString());
        tap(security.findViewById(R.id.account_security_act_back));
        logOut(main);
        // Signing in by SMS with the newly bound phone must land on the account first made by QQ,
        // shown by the same menu name.
        assertEquals(qqUser, name(login(phone, true)));
    }
}
