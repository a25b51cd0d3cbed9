/*
 * Tests HttpUtil against the loopback server from AppTest: a fresh phone number logs in by SMS and
 * sees seeded data, a 200 reply routes to success with a stored token, a server failure routes to
 * operationFail with a toast, and an unknown token sends the app back to login. Outcome records
 * which callback fired, so each test can wait for it with await.
 */
package com.ixrotro.smell;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;


import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.activity.LoginActivity;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.activity.setting.AccountSecurityActivity;
import com.ixrotro.smell.util.UserUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The server envelope as HttpUtil reads it, and SMS login from the app's start to the main screen's data. */
public class HttpEnvelopeTest extends AppTest {

    /** Keeps how a request ended: "success" or "fail <code> <message>", and the body. */
    static class Outcome extends OnHttpCallBack {
        String end;
        JSONObject body;

        Outcome(Activity activity, String tip) {
            super(new HttpHelper(activity, tip));
        }

        @Override
        public void success(Call call, Response response, JSONObject result, String raw) {
            // The super call keeps the base callback's handling before the outcome is recorded.
            super.success(call, response, result, raw);
            end = "success";
            body = result;
        }

        @Override
        public void operationFail(Call call, Response response, JSONObject result, String raw, int status, String msg) {
            super.operationFail(call, response, result, raw, status, msg);
            end = "fail " + status + " " + msg;
        }

        /** Waits for the answer. */
        String await() {
            // Returns null when no callback fires within waitFor's 10 seconds, which fails the
            // caller's assertEquals.
            waitFor(() -> end != null);
            return end;
        }
    }

    /** A phone number the server has not seen. */
    private static String newPhone() {
        // Eleven digits: "139" plus nanoTime modulo 10^8, zero-padded, so a remainder of 1234
        // gives "13900001234".
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    @Test
    public void newPhoneLogsInBySmsAndServerAnswersShow() {
        String phone = newPhone();
        // No code has been sent to this number yet, so the login below has to get a new one.
        assertNull(server.smsCode(phone));
        Activity main = login(phone, true);
        assertTrue(main instanceof MainUserActivity);

        // The new account's name (made from the phone's last digits) in the left menu, the events feed.
        TextView name = main.findViewById(R.id.user_menu_frag_user_name);
        // substring(7) is the last four digits, for example "9012" for "13956789012".
        assertTrue(waitFor(() -> name.getText().toString().endsWith(phone.substring(7))));
        assertTrue(waitFor(() -> screenText(main.findViewById(R.id.main_frag_recycler_view)).contains("湖滨小笼节：第二笼半价")));

        tap(main.findViewById(R.id.main_frag_not_click_search_layout));
        TextView edit = main.findViewById(R.id.search_frag_edit);
        edit.setText("小笼");
        // Fires the keyboard's search action directly instead of typing Enter.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results list is checked for null first because it exists only after the results
        // fragment appears.
        assertTrue(waitFor(() -> main.findViewById(R.id.show_search_over_frag_recycler_view) != null
                && screenText(main.findViewById(R.id.show_search_over_frag_recycler_view)).contains("鲜肉小笼包")));
    }

    @Test
    public void code200GoesToSuccessWithTheDataAndHeaderToken() {
        Activity login = openLogin();
        String phone = newPhone();
        Outcome sms = new Outcome(login, "发送短信验证码");
        HttpUtil.smsSend(login, phone, sms);
        assertEquals("success", sms.await());
        Outcome in = new Outcome(login, "验证码登录");
        // The code is read from the server's record of what it sent, so login works without a real
        // SMS.
        HttpUtil.verificationCodeLogin(login, phone, server.smsCode(phone), in);
        assertEquals("success", in.await());
        assertTrue(UserUtil.getUserToken().length() > 0);
        Outcome info = new Outcome(login, "获取用户信息");
        HttpUtil.appGetUserInfo(login, info);
        assertEquals("success", info.await());
        assertEquals(phone, info.body.getJSONObject("data").getString("phoneNumber"));
    }

    @Test
    public void operationFailureShowsTheServerMessage() {
        Activity login = openLogin();
        Outcome in = new Outcome(login, "验证码登录");
        // The server never sent this code; the test expects status 500 with its message, the same
        // message as a toast, and no stored token.
        HttpUtil.verificationCodeLogin(login, newPhone(), "123456", in);
        assertEquals("fail 500 验证码错误", in.await());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserUtil.getUserToken());
    }

    @Test
    public void code401LogsOutToTheLoginScreen() {
        // The server never issued this token, so the test expects the security screen's request to
        // start LoginActivity and clear the stored token.
        UserUtil.setUserToken("token-the-server-never-gave");
        Activity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        assertTrue(waitFor(() -> Shadows.shadowOf(security).peekNextStartedActivity() != null));
        assertTrue(next(security) instanceof LoginActivity);
        assertEquals("", UserUtil.getUserToken());
    }
}
