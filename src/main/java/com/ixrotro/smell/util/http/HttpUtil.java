/*
 * Sends the app's account, store, product, post, collection and profile requests to the server and
 * reports every outcome through one OnHttpCallBack protocol. Most public methods follow the same
 * path: validate their arguments, read the user token and divert to errorBack when it is missing,
 * call startBack, build a parameter map and a header map, and hand both to OkHttpUtil with a
 * listener from createListener. That listener routes the library's success, fail, error and
 * progress events into successBack, failBack, errorBack and the callback's progress method. Each
 * terminal route ends in endBack, so the loading state opened by startBack is closed again. The
 * static defHead map is built once at class load and copied into a fresh map before Authorization
 * is added, which keeps the token out of the shared defaults.
 */
package com.ixrotro.smell.util.http;

import android.app.Activity;
import android.util.ArrayMap;
import android.util.Log;

import cn.jiaqiao.product.util.ProductUtil;
import cn.jiaqiao.product.util.okHttp.OkHttpUtil;
import cn.jiaqiao.product.util.okHttp.OnOkHttpListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.bean.LabelBean;
import com.ixrotro.smell.bean.PoiSaveBean;
import com.ixrotro.smell.bean.WTBGoodBean;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.PatternUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Every member is static and defHead is the only state. Results reach callers solely through the
 * OnHttpCallBack they pass in, apart from the Call that searchLabelList and searchProductGood
 * return.
 */
public class HttpUtil {

    /**
     * Default headers for every request: User-Agent when one could be built, and DeviceType.
     * Unauthenticated methods such as mode, the login methods and smsSend pass this map straight
     * to OkHttpUtil. Authenticated methods copy it first.
     */
    private static Map<String, Object> defHead;

    static {
        // Runs once when the class is loaded, so defHead exists before any request method copies
        // it. Without it, head.putAll(defHead) would throw on a null map, and every authenticated
        // request would end in errorBack.
        createDefHeader();
    }


    /**
     * Adapts the library listener to OnHttpCallBack. The returned object captures onHttpCallBack,
     * so each request gets its own listener. With a null callback, every event becomes a no-op
     * apart from the status logging in success and fail.
     */
    private static OnOkHttpListener createListener(final OnHttpCallBack onHttpCallBack) {
        return new OnOkHttpListener() {
            @Override
            public void success(Call call, Response response, JSONObject jsonObject, String json) {
                // Logs the HTTP status before the body is inspected. A response that arrives here
                // can still be reported to the caller as operationFail, because successBack
                // decides by the body's code field, not by this status.
                Log.d("HttpUtil", String.valueOf(response.code()));
                successBack(onHttpCallBack, call, response, jsonObject, json);
            }

            @Override
            public void fail(Call call, Response response, int code) {
                // The code argument from the library is passed on unchanged. The logged value
                // comes from the Response object itself.
                Log.d("HttpUtil", String.valueOf(response.code()));
                failBack(onHttpCallBack, call, response, code);
            }

            @Override
            public void error(Call call, Throwable throwable) {
                // error carries no Response, only the throwable. errorBack shows the generic alert
                // before handing the throwable to the callback.
                errorBack(onHttpCallBack, call, throwable);

            }

            @Override
            public void progress(long progress, long max, boolean done) {
                // Progress is forwarded without touching the loading state. Only the terminal
                // routes call endBack, so progress can fire any number of times before one of
                // them.
                if (onHttpCallBack != null) {
                    onHttpCallBack.progress(progress, max, done);
                }
            }
        };
    }


    /**
     * Paired with endBack, which undoes showLoading and start through closeLoading and end.
     * Request methods call it only after their own argument and token checks, so an early silent
     * return shows no loading. A missing token still reaches endBack through errorBack, so
     * closeLoading and end can arrive without a matching start.
     */
    private static void startBack(OnHttpCallBack onHttpCallBack) {
        if (onHttpCallBack != null) {
            onHttpCallBack.showLoading();
            onHttpCallBack.start();
        }
    }

    /**
     * Chooses between success and operation failure from the parsed body rather than the HTTP
     * status. Example: a body of {"code":200,...} goes to successCallBack. A body of
     * {"code":500,"message":"busy"} goes to operationFailCallBack with code 500 and message busy.
     */
    private static void successBack(OnHttpCallBack onHttpCallBack, Call call, Response response, JSONObject jsonObject, String json) {
        if (onHttpCallBack != null) {
            // A jsonObject that ProductUtil.isNull reports counts as success, so success handlers
            // must cope without a parsed object and rely on json. fastjson's getIntValue yields 0
            // for a missing code field, so a JSON body without code takes the operation-failure
            // branch with code 0.
            if (ProductUtil.isNull(jsonObject) || jsonObject.getIntValue("code") == 200) {
                successCallBack(onHttpCallBack, call, response, jsonObject, json);
            } else {
                // getString gives null when the body has no message field. That null then reaches
                // both operationFail and showOperationFailAlert.
                String msg = jsonObject.getString("message");
                operationFailCallBack(onHttpCallBack, call, response, jsonObject, json, jsonObject.getIntValue("code"), msg);
            }
        }
    }

    /**
     * success runs before endBack, so closeLoading and end happen only after the caller's success
     * handler returns.
     */
    private static void successCallBack(OnHttpCallBack onHttpCallBack, Call call, Response response, JSONObject jsonObject, String json) {
        if (onHttpCallBack != null) {
            onHttpCallBack.success(call, response, jsonObject, json);
            endBack(onHttpCallBack);
        }
    }

    /**
     * The order differs from failBack and errorBack. The callback's operationFail runs first, then
     * the alert with the server message is shown, then loading closes.
     */
    private static void operationFailCallBack(OnHttpCallBack onHttpCallBack, Call call, Response response, JSONObject jsonObject, String json, int code, String msg) {
        if (onHttpCallBack != null) {
            onHttpCallBack.operationFail(call, response, jsonObject, json, code, msg);
            onHttpCallBack.showOperationFailAlert(msg);
            endBack(onHttpCallBack);
        }
    }

    /**
     * For HTTP-level failures, the generic error alert is shown before fail is delivered. endBack
     * then closes loading.
     */
    private static void failBack(OnHttpCallBack onHttpCallBack, Call call, Response response, int code) {
        if (onHttpCallBack != null) {
            onHttpCallBack.showErrorAlert();
            onHttpCallBack.fail(call, response, code);
            endBack(onHttpCallBack);
        }
    }

    /**
     * Common end point for library errors, caught exceptions and missing tokens. The latter two
     * pass null for call, so error handlers must not assume a Call. As in failBack, the alert
     * comes first, then error, then endBack.
     */
    private static void errorBack(OnHttpCallBack onHttpCallBack, Call call, Throwable throwable) {
        if (onHttpCallBack != null) {
            onHttpCallBack.showErrorAlert();
            onHttpCallBack.error(call, throwable);
            endBack(onHttpCallBack);
        }
    }

    /**
     * Final step of all four terminal routes (success, operation failure, fail and error). The
     * callback's end is always preceded by closeLoading here.
     */
    private static void endBack(OnHttpCallBack onHttpCallBack) {
        if (onHttpCallBack != null) {
            onHttpCallBack.closeLoading();
            onHttpCallBack.end();
        }
    }


    /**
     * The null check makes repeat calls harmless. Its only caller is the static initializer, so
     * the map is built once per process.
     */
    private static void createDefHeader() {
        if (defHead == null) {
            defHead = new ArrayMap<>();
            // When getUserAgent produces something ProductUtil.isNull rejects, no User-Agent entry
            // is added, and DeviceType is the only default header.
            String ua = getUserAgent();
            if (!ProductUtil.isNull(ua)) {
                defHead.put("User-Agent", ua);
            }
            defHead.put("DeviceType", "Android");
        }
    }

    // Escapes characters outside printable ASCII so the value is a valid header
    private static String getUserAgent() {
        // Starts as an empty string, so an exception from System.getProperty leaves a blank agent
        // instead of breaking class initialisation.
        String ua = "";
        try {
            ua = System.getProperty("http.agent");
        } catch (Exception e) {

        }
        StringBuffer buffer = new StringBuffer();
        char c;
        for (int i = 0, l = ua.length(); i < l; i++) {
            c = ua.charAt(i);
            if (c > 31 && c < 127) {
                buffer.append(c);
            } else {
                // %04x pads to four lowercase hex digits. A Java char is 16 bits, so four digits
                // always cover it.
                buffer.append(String.format("\\u%04x", (int) c));
            }
        }

        return buffer.toString();
    }


    /**
     * GET with no parameters and only the default headers. Unlike most methods here it reads no
     * token, so it can run before any login.
     */
    public static void mode(Activity activity, OnHttpCallBack onHttpCallBack) {

        try {
            // startBack sits inside the try. Any exception thrown while sending still reaches
            // errorBack, which closes the loading just opened.
            startBack(onHttpCallBack);
            OkHttpUtil.get(activity, AppStr.MODE_URL, defHead, null, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Sends code as a GET query parameter with the default headers only. An empty code returns
     * inside the try without any callback: no start, no end and no error.
     */
    public static void loginForWeChat(Activity activity, String code, OnHttpCallBack onHttpCallBack) {

        try {

            if (ProductUtil.isNull(code)) {
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> params = new HashMap<>();
            params.put("code", code);
            OkHttpUtil.get(activity, AppStr.USER_LOGIN_FOR_WECHAT, defHead, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * POST with token and openId and no Authorization header. Both must be present, or the method
     * returns without touching the callback.
     */
    public static void loginForQQ(Activity activity, String token, String openId, OnHttpCallBack onHttpCallBack) {
        try {
            if (ProductUtil.isNull(token) || ProductUtil.isNull(openId)) {
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("openId", openId);
            OkHttpUtil.post(activity, AppStr.USER_LOGIN_FOR_QQ, defHead, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * A null activity returns before anything else, because the alerts below need it. Validation
     * failures show an alert through UiUtil and return without calling the callback, so its
     * loading state is never opened.
     */
    public static void smsSend(Activity activity, String phone, OnHttpCallBack onHttpCallBack) {
        if (activity == null) {
            return;
        }

        try {

            // Emptiness is checked before format so the user sees the more specific prompt.
            // PatternUtil.isPhoneNum alone decides what a valid number is.
            if (ProductUtil.isNull(phone)) {
                UiUtil.alert(activity, "请输入手机号码");
                return;
            }

            if (!PatternUtil.isPhoneNum(phone)) {
                UiUtil.alert(activity, "请输入有效手机号码");
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> params = new HashMap<>();
            params.put("phoneNumber", phone);
            // The phone goes out as phoneNumber on a GET. No token is needed, so this works before
            // the user has an account session.
            OkHttpUtil.get(activity, AppStr.USER_SMS_SEND, defHead, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }

    }

    /**
     * 短信登录/注册
     *
     * @param phone
     * @param code
     * @param onHttpCallBack onHttpCallBack
     */
    public static void verificationCodeLogin(Activity activity, String phone, String code, OnHttpCallBack onHttpCallBack) {
        // Validation runs in a fixed order: phone present, phone format, code present, code
        // format. The first failure alerts and stops, so at most one prompt appears per call, and
        // none of these paths calls the callback.
        if (activity == null) {
            return;
        }

        try {

            if (ProductUtil.isNull(phone)) {
                UiUtil.alert(activity, "请输入手机号码");
                return;
            }

            if (!PatternUtil.isPhoneNum(phone)) {
                UiUtil.alert(activity, "请输入有效手机号码");
                return;
            }

            if (ProductUtil.isNull(code)) {
                UiUtil.alert(activity, "请输入验证码");
                return;
            }


            if (!PatternUtil.isVerificationCode(code)) {
                UiUtil.alert(activity, "请输入有效验证码");
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> params = new HashMap<>();
            params.put("phoneNumber", phone);
            params.put("code", code);
            // Both values travel in a POST body with the default headers only. The session data
            // the server returns arrives through success.
            OkHttpUtil.post(activity, AppStr.USER_VERIFICATION_CODE_LOGIN, defHead, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }

    }

    /**
     * Same phone and code checks as verificationCodeLogin, plus a password that must pass
     * PatternUtil.isPassword. Its alert text states the 8 to 16 character rule, while the actual
     * test lives in PatternUtil.
     */
    public static void verificationCodeRegister(Activity activity, String phone, String code, String password, OnHttpCallBack onHttpCallBack) {

        if (activity == null) {
            return;
        }

        try {

            if (ProductUtil.isNull(phone)) {
                UiUtil.alert(activity, "请输入手机号码");
                return;
            }

            if (!PatternUtil.isPhoneNum(phone)) {
                UiUtil.alert(activity, "请输入有效手机号码");
                return;
            }

            if (ProductUtil.isNull(code)) {
                UiUtil.alert(activity, "请输入验证码");
                return;
            }

            if (!PatternUtil.isVerificationCode(code)) {
                UiUtil.alert(activity, "请输入有效验证码");
                return;
            }

            if (ProductUtil.isNull(password)) {
                UiUtil.alert(activity, "请输入密码");
                return;
            }

            if (!PatternUtil.isPassword(password)) {
                UiUtil.alert(activity, "请输入8-16位有效密码");
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> params = new HashMap<>();
            params.put("phoneNumber", phone);
            params.put("code", code);
            params.put("password", password);
            // All three fields are sent together without Authorization. Any server-side rejection
            // arrives as operationFail with the server's message.
            OkHttpUtil.post(activity, AppStr.USER_REGISTER_BY_PASSWORD, defHead, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Same six checks as verificationCodeRegister, except that the empty-password prompt asks for
     * a new password. The request carries no Authorization header.
     */
    public static void verificationCodeChangePassword(Activity activity, String phone, String code, String password, OnHttpCallBack onHttpCallBack) {
        if (activity == null) {
            return;
        }

        try {

            if (ProductUtil.isNull(phone)) {
                UiUtil.alert(activity, "请输入手机号码");
                return;
            }

            if (!PatternUtil.isPhoneNum(phone)) {
                UiUtil.alert(activity, "请输入有效手机号码");
                return;
            }

            if (ProductUtil.isNull(code)) {
                UiUtil.alert(activity, "请输入验证码");
                return;
            }

            if (!PatternUtil.isVerificationCode(code)) {
                UiUtil.alert(activity, "请输入有效验证码");
                return;
            }

            if (ProductUtil.isNull(password)) {
                UiUtil.alert(activity, "请输入新密码");
                return;
            }

            if (!PatternUtil.isPassword(password)) {
                UiUtil.alert(activity, "请输入8-16位有效密码");
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> params = new HashMap<>();
            params.put("phoneNumber", phone);
            params.put("code", code);
            params.put("password", password);
            OkHttpUtil.post(activity, AppStr.USER_CHANGE_PASSWORD, defHead, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }

    }

    /**
     * Authenticated GET with no parameters. The token is read from UserUtil on each call rather
     * than cached here.
     */
    public static void getAccountSecurity(Activity activity, OnHttpCallBack onHttpCallBack) {
        try {
            String userToken = UserUtil.getUserToken();
            // A missing token goes to errorBack before startBack. The callback then sees
            // showErrorAlert, error, closeLoading and end with no showLoading or start before
            // them, a pattern shared by every authenticated method below.
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            // A fresh map per request: defHead is copied and Authorization added on top. The
            // shared defaults stay token-free, and concurrent requests never share a header map.
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.USER_ACCOUNT_SECURITY, head, null, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * An empty code is checked before the token, so it returns silently even for a logged-out
     * user. A valid code is posted with Authorization.
     */
    public static void bindWeChat(Activity activity, String code, OnHttpCallBack onHttpCallBack) {
        try {

            if (ProductUtil.isNull(code)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("code", code);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.USER_BIND_WX_CATE, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Only openId is sent, with Authorization. An empty openId returns with no callback, before
     * the token is looked at.
     */
    public static void bindQQ(Activity activity, String openId, OnHttpCallBack onHttpCallBack) {
        try {

            if (ProductUtil.isNull(openId)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("openId", openId);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.USER_BIND_QQ, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Shared by unbindWeChat (type 1) and unbindQQ (type 2). Zero or below returns before the try
     * with no callback. Larger values pass the check and are sent as they are.
     */
    public static void unbindWeChatQQ(Activity activity, int type, OnHttpCallBack onHttpCallBack) {
        if (type <= 0) {
            return;
        }

        try {

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("type", type);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.USER_UNBIND_WX_CATE_QQ, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    public static void unbindWeChat(Activity activity, OnHttpCallBack onHttpCallBack) {
        // Example: this posts type=1 to USER_UNBIND_WX_CATE_QQ. unbindQQ posts type=2 to the same
        // endpoint.
        unbindWeChatQQ(activity, 1, onHttpCallBack);
    }

    public static void unbindQQ(Activity activity, OnHttpCallBack onHttpCallBack) {
        unbindWeChatQQ(activity, 2, onHttpCallBack);
    }


    /**
     * Runs the four phone and code checks, then the token check. tieWeChatQQ picks the endpoint:
     * true posts to USER_PHONE_NUMBER_IN_TIE, false to USER_BINDING_PHONE, with the same
     * phoneNumber and code body.
     */
    public static void bindPhoneNumber(Activity activity, boolean tieWeChatQQ, String phone, String code, OnHttpCallBack onHttpCallBack) {

        try {
            if (ProductUtil.isNull(phone)) {
                UiUtil.alert(activity, "请输入手机号码");
                return;
            }

            if (!PatternUtil.isPhoneNum(phone)) {
                UiUtil.alert(activity, "请输入有效手机号码");
                return;
            }

            if (ProductUtil.isNull(code)) {
                UiUtil.alert(activity, "请输入验证码");
                return;
            }

            if (!PatternUtil.isVerificationCode(code)) {
                UiUtil.alert(activity, "请输入有效验证码");
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("phoneNumber", phone);
            data.put("code", code);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, tieWeChatQQ ? AppStr.USER_PHONE_NUMBER_IN_TIE : AppStr.USER_BINDING_PHONE, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Same checks and body as bindPhoneNumber, but the endpoint is fixed to USER_BOUND_BY_PHONE.
     */
    public static void boundByPhone(Activity activity, String phone, String code, OnHttpCallBack onHttpCallBack) {

        try {
            if (ProductUtil.isNull(phone)) {
                UiUtil.alert(activity, "请输入手机号码");
                return;
            }

            if (!PatternUtil.isPhoneNum(phone)) {
                UiUtil.alert(activity, "请输入有效手机号码");
                return;
            }

            if (ProductUtil.isNull(code)) {
                UiUtil.alert(activity, "请输入验证码");
                return;
            }

            if (!PatternUtil.isVerificationCode(code)) {
                UiUtil.alert(activity, "请输入有效验证码");
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("phoneNumber", phone);
            data.put("code", code);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.USER_BOUND_BY_PHONE, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * All six field checks run before the token is read. Invalid input therefore gets an alert
     * even for a logged-out user, while valid input without a token goes to errorBack.
     */
    public static void setPassword(Activity activity, String phone, String code, String password, OnHttpCallBack onHttpCallBack) {
        try {
            if (ProductUtil.isNull(phone)) {
                UiUtil.alert(activity, "请输入手机号码");
                return;
            }

            if (!PatternUtil.isPhoneNum(phone)) {
                UiUtil.alert(activity, "请输入有效手机号码");
                return;
            }

            if (ProductUtil.isNull(code)) {
                UiUtil.alert(activity, "请输入验证码");
                return;
            }

            if (!PatternUtil.isVerificationCode(code)) {
                UiUtil.alert(activity, "请输入有效验证码");
                return;
            }

            if (ProductUtil.isNull(password)) {
                UiUtil.alert(activity, "请输入密码");
                return;
            }

            if (!PatternUtil.isPassword(password)) {
                UiUtil.alert(activity, "请输入8-16位有效密码");
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("phoneNumber", phone);
            data.put("code", code);
            data.put("password", password);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            // Phone, code and password are posted together with Authorization to
            // USER_SET_PASSWORD.
            OkHttpUtil.post(activity, AppStr.USER_SET_PASSWORD, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Authenticated GET with no parameters. The phone data arrives through success.
     */
    public static void getUserPhone(Activity activity, OnHttpCallBack onHttpCallBack) {
        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.USER_GET_PHONE, head, null, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Only checks that both passwords are non-empty, with no PatternUtil checks and no alert.
     * Either one missing returns silently before the token is read.
     */
    public static void resetPassword(Activity activity, String originPassword, String newPassword, OnHttpCallBack onHttpCallBack) {
        try {

            if (ProductUtil.isNull(originPassword) || ProductUtil.isNull(newPassword)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("originPassword", originPassword);
            data.put("newPassword", newPassword);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.USER_CHANGE_ORIGINAL_PASSWORD, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Authenticated GET with no parameters. The user record arrives through success as both
     * jsonObject and the raw json.
     */
    public static void appGetUserInfo(Activity activity, OnHttpCallBack onHttpCallBack) {
        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.USER_GET_USER_INFO, head, null, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Pages start at 1: zero or below returns before the try with no callback. The page goes out
     * as pn, the name used by every GET list request in this class. The POST list requests use
     * current and pageSize instead.
     */
    public static void getOfficialEventsList(Activity activity, int page, OnHttpCallBack onHttpCallBack) {
        if (page <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("pn", page);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_OFFICIAL_EVENTS_LIST, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Requires a location. A LatLng that AppUtil.isNull rejects returns silently instead of
     * falling back to 0,0 as getGoodInfo does. Example: page 2 at 31.2, 121.5 sends lat=31.2,
     * lng=121.5, pn=2.
     */
    public static void getProductVOList(Activity activity, int page, LatLng latLng, OnHttpCallBack onHttpCallBack) {
        try {

            if (page <= 0 || AppUtil.isNull(latLng)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("lat", latLng.latitude);
            data.put("lng", latLng.longitude);
            data.put("pn", page);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_PRODUCT_VO_LIST, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Same checks and parameters as getProductVOList, sent to GET_NEARBY_STORE_LIST.
     */
    public static void getNearbyStoreList(Activity activity, int page, LatLng latLng, OnHttpCallBack onHttpCallBack) {
        try {

            if (page <= 0 || AppUtil.isNull(latLng)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("lat", latLng.latitude);
            data.put("lng", latLng.longitude);
            data.put("pn", page);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_NEARBY_STORE_LIST, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Posts eventsId as officialEventsId. Ids of zero or below return before the try with no
     * callback.
     */
    public static void addOfficialEventsBrowse(Activity activity, long eventsId, OnHttpCallBack onHttpCallBack) {
        if (eventsId <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("officialEventsId", eventsId);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.ADD_OFFICIAL_EVENTS_BROWSE_VOLUME, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * The guard rejects only negative ids, so a productId of 0 is sent. A missing location becomes
     * lng 0 and lat 0 instead of aborting, so details can load without a position fix.
     */
    public static void getGoodInfo(Activity activity, long goodId, LatLng latLng, OnHttpCallBack onHttpCallBack) {

        if (goodId < 0) {
            return;
        }

        try {

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("productId", goodId);
            if (AppUtil.isNull(latLng)) {
                data.put("lng", 0);
                data.put("lat", 0);
            } else {
                data.put("lng", latLng.longitude);
                data.put("lat", latLng.latitude);
            }
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_GOODS_DATELIS, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * POSTs productId to GOOD_SHARE_IFNO, with the same negative-only guard as getGoodInfo and no
     * location.
     */
    public static void getGoodShareInfo(Activity activity, long goodId, OnHttpCallBack onHttpCallBack) {
        if (goodId < 0) {
            return;
        }

        try {

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("productId", goodId);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.GOOD_SHARE_IFNO, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Posts markId, type and collectFollow (sent as follow). updateUserGoodStatus passes type 0
     * and updateUserStoreStatus passes type 1. The guard is type < 0, so type 0 is valid here.
     */
    public static void updateUserLikeStatus(Activity activity, long markId, int type, boolean collectFollow, OnHttpCallBack onHttpCallBack) {
        if (markId < 0 || type < 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("markId", markId);
            data.put("type", type);
            data.put("follow", collectFollow);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.UPDATE_USER_LIKE_STATUS, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    public static void updateUserGoodStatus(Activity activity, long markId, boolean collectFollow, OnHttpCallBack onHttpCallBack) {
        updateUserLikeStatus(activity, markId, 0, collectFollow, onHttpCallBack);
    }

    public static void updateUserStoreStatus(Activity activity, long markId, boolean collectFollow, OnHttpCallBack onHttpCallBack) {
        updateUserLikeStatus(activity, markId, 1, collectFollow, onHttpCallBack);
    }


    /**
     * Store counterpart of getGoodInfo: negative ids are rejected, 0 is sent, and a missing
     * location becomes lng 0 and lat 0.
     */
    public static void getStoreInfo(Activity activity, long storeId, LatLng latLng, OnHttpCallBack onHttpCallBack) {

        if (storeId < 0) {
            return;
        }

        try {

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("storeId", storeId);
            if (AppUtil.isNull(latLng)) {
                data.put("lng", 0);
                data.put("lat", 0);
            } else {
                data.put("lng", latLng.longitude);
                data.put("lat", latLng.latitude);
            }
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_STORE_NAME_AND_HEAD_IMG, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }


    /**
     * POSTs storeId alone to SHOP_SHARE_IFNO. Negative ids return silently.
     */
    public static void getStoreShareInfo(Activity activity, long storeId, OnHttpCallBack onHttpCallBack) {
        if (storeId < 0) {
            return;
        }

        try {

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("storeId", storeId);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.SHOP_SHARE_IFNO, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Authenticated GET with no parameters.
     */
    public static void getZyClassifyList(Activity activity, OnHttpCallBack onHttpCallBack) {
        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_ZY_CLASSIFICATION, head, null, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Posts storeId and the boolean mark to DAILY_PUSH_UPDATE_TRAFFIC. Negative ids return
     * silently, while 0 passes.
     */
    public static void updateStoreTraffic(Activity activity, long storeId, boolean mark, OnHttpCallBack onHttpCallBack) {
        if (storeId < 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("storeId", storeId);
            data.put("mark", mark);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.DAILY_PUSH_UPDATE_TRAFFIC, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * GET with storeId only. Negative ids return silently.
     */
    public static void getStoreClassifyList(Activity activity, long storeId, OnHttpCallBack onHttpCallBack) {

        if (storeId < 0) {
            return;
        }

        try {

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("storeId", storeId);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_STORE_CLASSIFY_LIST, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Each number must pass its check or the call returns with no callback: storeId 0 or more, and
     * pageNumber, orderBy and mark 1 or more. orderBy goes out under the key one and mark under
     * tow.
     */
    public static void getStoreDetailsList(Activity activity, long storeId, int pageNumber, int orderBy, int mark, OnHttpCallBack onHttpCallBack) {
        if (storeId < 0 || pageNumber <= 0 || orderBy <= 0 || mark <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("storeId", storeId);
            data.put("pn", pageNumber);
            data.put("one", orderBy);// 2、销量排行 3、价格
            data.put("tow", mark);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_STORE_DETAILS_LIST, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Sales wrapper: orderBy 2 with mark fixed at 1, so only storeId and pageNumber can make it
     * return early.
     */
    public static void getStoreSalesGoodList(Activity activity, long storeId, int pageNumber, OnHttpCallBack onHttpCallBack) {
        getStoreDetailsList(activity, storeId, pageNumber, 2, 1, onHttpCallBack);
    }

    /**
     * Price wrapper: orderBy 3 with priceOrder as mark. A priceOrder of 0 or below fails the mark
     * check in getStoreDetailsList, and nothing is sent.
     */
    public static void getStorePriceGoodList(Activity activity, long storeId, int pageNumber, int priceOrder, OnHttpCallBack onHttpCallBack) {
        getStoreDetailsList(activity, storeId, pageNumber, 3, priceOrder, onHttpCallBack);
    }

    /**
     * Uses its own endpoint, GET_STORE_DETAILS_WEEK, with just storeId and pn and no ordering
     * parameters.
     */
    public static void getStoreNewGoodList(Activity activity, long storeId, int pageNumber, OnHttpCallBack onHttpCallBack) {
        if (storeId < 0 || pageNumber <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("storeId", storeId);
            data.put("pn", pageNumber);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_STORE_DETAILS_WEEK, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * GET with storeId and pn. The store id may be 0, but the page must be 1 or more.
     */
    public static void getStoreGrassList(Activity activity, long storeId, int page, OnHttpCallBack onHttpCallBack) {

        if (storeId < 0 || page <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("storeId", storeId);
            data.put("pn", page);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_STORE_GRASS, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }


    /**
     * Needs a non-empty key and positive classify ids, so a search without both category ids
     * cannot be sent through this method. The key goes out as name and the ids as one and two.
     */
    public static void searchStoreGoodList(Activity activity, long storeId, int pageNumber, String key, int oneOClassifyId, int towOClassifyId, OnHttpCallBack onHttpCallBack) {
        if (storeId < 0 || pageNumber <= 0 || ProductUtil.isNull(key) || oneOClassifyId <= 0 || towOClassifyId <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("storeId", storeId);
            data.put("pn", pageNumber);
            data.put("name", key);
            data.put("one", oneOClassifyId);
            data.put("two", towOClassifyId);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.SELECT_LIKE_GOODS_NAME, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }

    }


    /**
     * storeId is sent under markId and orderType under types. All six numbers must pass their
     * checks (storeId 0 or more, the rest 1 or more), or nothing is sent.
     */
    public static void getClassifyGoodList(Activity activity, long storeId, int orderType, int one, int two, int three, int pageNumber, OnHttpCallBack onHttpCallBack) {
        if (storeId < 0 || orderType <= 0 || one <= 0 || two <= 0 || three <= 0 || pageNumber <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("markId", storeId);
            data.put("types", orderType);
            data.put("one", one);
            data.put("two", two);
            data.put("three", three);
            data.put("pn", pageNumber);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_CLASSIFICATION_GOODS, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Shared by the follow (1), push (2) and nearby (3) lists. The long type is sent as types. A
     * missing location becomes lat 0 and lng 0 rather than aborting.
     */
    public static void getFlshPlusList(Activity activity, long type, LatLng latLng, int pageNumber, OnHttpCallBack onHttpCallBack) {
        if (type <= 0 || pageNumber <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("types", type);
            if (AppUtil.isNull(latLng)) {
                data.put("lat", 0);
                data.put("lng", 0);
            } else {
                data.put("lat", latLng.latitude);
                data.put("lng", latLng.longitude);
            }
            data.put("pn", pageNumber);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_FISH_PLUS_GRASS, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    public static void getFishFollowList(Activity activity, LatLng latLng, int pageNumber, OnHttpCallBack onHttpCallBack) {
        getFlshPlusList(activity, 1, latLng, pageNumber, onHttpCallBack);
    }

    public static void getFishPushList(Activity activity, LatLng latLng, int pageNumber, OnHttpCallBack onHttpCallBack) {
        getFlshPlusList(activity, 2, latLng, pageNumber, onHttpCallBack);
    }

    /**
     * The nearby list also takes the 0,0 fallback, so it never aborts for lack of a location. Only
     * a page below 1 stops it.
     */
    public static void getFishNearbyList(Activity activity, LatLng latLng, int pageNumber, OnHttpCallBack onHttpCallBack) {
        getFlshPlusList(activity, 3, latLng, pageNumber, onHttpCallBack);
    }

    /**
     * Posts userId as beUserId with no range check, so any long value, including 0, is sent.
     */
    public static void shield(Activity activity, long userId, OnHttpCallBack onHttpCallBack) {
        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            Map<String, Object> data = new HashMap<>();
            data.put("beUserId", userId);
            OkHttpUtil.post(activity, AppStr.SHIELD_USER, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Reports a post (type REPORT_FISH) or a user (REPORT_USER) by its id, with the reason and the
     * uploaded image URLs, sent as one JSON string.
     */
    public static void report(Activity activity, String type, long markId, String reason, List<String> imgUrls, OnHttpCallBack onHttpCallBack) {
        // No argument checks. imgUrls is serialised into one JSON array string, so the list a.jpg,
        // b.jpg goes out as ["a.jpg","b.jpg"] in a single imgUrls field.
        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            Map<String, Object> data = new HashMap<>();
            data.put("type", type);
            data.put("markId", markId);
            data.put("reason", reason);
            data.put("imgUrls", JSON.toJSONString(imgUrls));
            OkHttpUtil.post(activity, AppStr.FISH_PLUS_REPORT, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }


    /**
     * Sends the int shieldId as shieldingId with no check.
     */
    public static void cancelShield(Activity activity, int shieldId, OnHttpCallBack onHttpCallBack) {
        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            Map<String, Object> data = new HashMap<>();
            data.put("shieldingId", shieldId);
            OkHttpUtil.post(activity, AppStr.CANCEL_SHIELD, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }


    /**
     * POST page request with pageSize fixed at 20. current must be 1 or more, or the method
     * returns with no callback.
     */
    public static void getShieldByPage(Activity activity, int current, OnHttpCallBack onHttpCallBack) {
        if (current <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> data = new HashMap<>();
            data.put("current", current);
            data.put("pageSize", 20);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.SHIELD_BY_PAGE, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }


    /**
     * Authenticated GET to GET_MY_LIKE_GROUPING with no parameters.
     */
    public static void getUserLikeGroup(Activity activity, OnHttpCallBack onHttpCallBack) {
        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_MY_LIKE_GROUPING, head, null, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Sends exactly the same request as getUserLikeGroup: a GET to GET_MY_LIKE_GROUPING with no
     * parameters.
     */
    public static void addUserLikeGroup(Activity activity, OnHttpCallBack onHttpCallBack) {
        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_MY_LIKE_GROUPING, head, null, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }


    /**
     * Posts groupId as grassId, name as title and an empty url. A non-positive id or an empty name
     * returns silently.
     */
    public static void addGroupGrass(Activity activity, long groupId, String name, OnHttpCallBack onHttpCallBack) {
        try {

            if (groupId <= 0 || ProductUtil.isNull(name)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("grassId", groupId);
            data.put("title", name);
            data.put("url", "");
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.LIKE_GROUPING_ADD_GROUPING, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }


    /**
     * Only grassId is checked. likeGroupId goes out as groupingId unchanged, including 0 or
     * negative values.
     */
    public static void addUserLikeGroup(Activity activity, long grassId, long likeGroupId, OnHttpCallBack onHttpCallBack) {
        if (grassId <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("grassId", grassId);
            data.put("groupingId", likeGroupId);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.LIKE_GROUPING_ADD_GROUPING_SUBCLASS, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }


    /**
     * Sends grassId on a GET even though the endpoint removes an entry. like must be positive.
     */
    public static void removeUserLike(Activity activity, long like, OnHttpCallBack onHttpCallBack) {

        if (like <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("grassId", like);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.LIKE_GROUPING_DELETE_GROUPING_SUBCLASS, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Always asks for the first page (pn 1) and falls back to lng 0, lat 0 without a location.
     * grassId must be positive.
     */
    public static void getWantToBuyInfo(Activity activity, long grassId, LatLng latLng, OnHttpCallBack onHttpCallBack) {
        if (grassId <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("grassId", grassId);
            data.put("pn", 1);
            if (AppUtil.isNull(latLng)) {
                data.put("lng", 0);
                data.put("lat", 0);
            } else {
                data.put("lng", latLng.longitude);
                data.put("lat", latLng.latitude);
            }
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_GRASS_DETAILS_VO, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Wraps one path into a one-element list for the list overload. An empty path returns here,
     * before the token check, so nothing reaches the callback.
     */
    public static void uploadImage(Activity activity, String imagePath, OnHttpCallBack onHttpCallBack) {

        if (ProductUtil.isNull(imagePath)) {
            return;
        }

        List<String> list = new ArrayList<>();
        list.add(imagePath);
        uploadImage(activity, list, onHttpCallBack);
    }

    /**
     * The token is checked before the list, so a logged-out call with an empty list still gets
     * errorBack, while a logged-in one returns silently. The paths, the name uploadFile, the
     * headers and an empty data map go to OkHttpUtil.uploadFile.
     */
    public static void uploadImage(Activity activity, List<String> imagePath, OnHttpCallBack onHttpCallBack) {

        try {

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            if (ProductUtil.isNull(imagePath)) {
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.uploadFile(activity, AppStr.FISH_PLUS_FILE_UPLOD, imagePath, "uploadFile", head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }


    }

    /**
     * updateWTBGrassPraise passes type 1 and updateWTBCommentGrassPraise passes type 2. follow is
     * sent under the key mark. grassId and type must both be positive.
     */
    public static void updateGrassPraise(Activity activity, long grassId, int type, boolean follow, OnHttpCallBack onHttpCallBack) {
        if (grassId <= 0 || type <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("grassId", grassId);
            data.put("type", type);
            data.put("mark", follow);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.UPDATE_GRASS_PRAISE, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    public static void updateWTBGrassPraise(Activity activity, long grassId, boolean follow, OnHttpCallBack onHttpCallBack) {
        updateGrassPraise(activity, grassId, 1, follow, onHttpCallBack);
    }

    public static void updateWTBCommentGrassPraise(Activity activity, long grassId, boolean follow, OnHttpCallBack onHttpCallBack) {
        updateGrassPraise(activity, grassId, 2, follow, onHttpCallBack);
    }

    /**
     * Only grassId and content are checked; superiorId, userId and type pass unchecked. The three
     * wrappers fix superiorId at 0: addGreesComment sends beUserId 0 and type 0,
     * addGreesCommentBack sends type 1 and addGreesCommentCallBack type 2.
     */
    public static void addGrassCommentBackAll(Activity activity, long grassId, long superiorId, long userId, long type, String content, OnHttpCallBack onHttpCallBack) {
        try {
            if (grassId <= 0 || ProductUtil.isNull(content)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("grassId", grassId);
            data.put("superiorId", superiorId);
            data.put("beUserId", userId);
            data.put("content", content);
            data.put("type", type);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.ADD_GRASS_COMMENT, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * 评论
     *
     * @param activity
     * @param grassId
     * @param content
     * @param onHttpCallBack
     */
    public static void addGreesComment(Activity activity, long grassId, String content, OnHttpCallBack onHttpCallBack) {
        addGrassCommentBackAll(activity, grassId, 0, 0, 0, content, onHttpCallBack);
    }

    /**
     * 回复别人
     *
     * @param activity
     * @param grassId
     * @param beUserId
     * @param content
     * @param onHttpCallBack
     */
    public static void addGreesCommentBack(Activity activity, long grassId, long beUserId, String content, OnHttpCallBack onHttpCallBack) {
        addGrassCommentBackAll(activity, grassId, 0, beUserId, 1, content, onHttpCallBack);
    }


    /**
     * 回复评论
     *
     * @param activity
     * @param grassId
     * @param beUserId
     * @param content
     * @param onHttpCallBack
     */
    public static void addGreesCommentCallBack(Activity activity, long grassId, long beUserId, String content, OnHttpCallBack onHttpCallBack) {
        addGrassCommentBackAll(activity, grassId, 0, beUserId, 2, content, onHttpCallBack);
    }


    /**
     * GET with grassId and pn. Both must be positive, or the method returns with no callback.
     */
    public static void getGrassCommentsList(Activity activity, long grassId, int page, OnHttpCallBack onHttpCallBack) {

        if (page <= 0 || grassId <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("grassId", grassId);
            data.put("pn", page);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.GET_GRASS_COMMENTS_LIST, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }


    }


    /**
     * Returns the Call from OkHttpUtil.post so the caller can keep a handle on the request. Null
     * comes back whenever nothing was sent, whether from an early return or a caught exception.
     * pageSize is fixed at 20.
     */
    public static Call searchLabelList(Activity activity, String key, int pageNumber, OnHttpCallBack onHttpCallBack) {

        try {

            if (ProductUtil.isNull(key) && pageNumber <= 0) {
                return null;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return null;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("searchValue", key);
            data.put("current", pageNumber);
            data.put("pageSize", 20);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            return OkHttpUtil.post(activity, AppStr.GET_LABEL_LIST, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }

        return null;
    }


    /**
     * Posts name under the key lableName. An empty name returns with no callback.
     */
    public static void addLabel(Activity activity, String name, OnHttpCallBack onHttpCallBack) {
        try {

            if (ProductUtil.isNull(name)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("lableName", name);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.SAVE_LABLE, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * No argument checks: key and pageNumber go out as given, with pageSize 20 and a lng 0, lat 0
     * fallback. Returns the Call, or null when the token is missing or an exception is caught.
     */
    public static Call searchProductGood(Activity activity, String key, int pageNumber, LatLng latLng, OnHttpCallBack onHttpCallBack) {

        try {

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return null;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("searchValue", key);
            data.put("current", pageNumber);
            data.put("pageSize", 20);
            if (AppUtil.isNull(latLng)) {
                data.put("lng", 0);
                data.put("lat", 0);
            } else {
                data.put("lng", latLng.longitude);
                data.put("lat", latLng.latitude);
            }

            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            return OkHttpUtil.post(activity, AppStr.SEARCH_PRODUCT, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }

        return null;
    }

    /**
     * Builds one post request for three cases. With wtbId > 0 it adds grassId and posts to
     * SEND_GRESS_ID when save is true or to UPDATE_GRASS_ID when it is false. Otherwise it posts
     * to SEND_GRESS with status 1 for save and 0 for not saving. Only save requires complete
     * fields; the other cases only need images.
     */
    public static void sendGress(Activity activity, boolean save, long wtbId, List<String> imgUrls, String title, String content, LabelBean labelBean, PoiSaveBean poiSaveBean, int rangeType, List<WTBGoodBean> wtbGoodBeanList, OnHttpCallBack onHttpCallBack) {

        try {
            JSONArray myMarker = new JSONArray();

            JSONObject object;
            // A null list is treated as empty, and null entries are skipped. Each remaining bean
            // becomes {goodsDetailsId, storeId}. Example: goods A, null, B yield a two-element
            // array.
            for (WTBGoodBean w : wtbGoodBeanList != null ? wtbGoodBeanList : new ArrayList<WTBGoodBean>()) {
                if (w != null) {
                    object = new JSONObject();
                    object.put("goodsDetailsId", w.getGoodsDetailsId());
                    object.put("storeId", w.getStoreId());
                    myMarker.add(object);
                }
            }

            // Images are needed in every case, so this check comes before the save-only checks. It
            // returns with no callback.
            if (ProductUtil.isNull(imgUrls)) {
                return;
            }


            if (save) {

                // With save, title, content, a named label, a location bean, a positive rangeType
                // and a goods list are all required, and any gap returns silently.
                if (ProductUtil.isNull(title) || ProductUtil.isNull(content) || labelBean == null || ProductUtil.isNull(labelBean.getName())
                        || poiSaveBean == null || rangeType <= 0 || ProductUtil.isNull(wtbGoodBeanList)) {
                    return;
                }

                // Checked as well because null entries are skipped above, so a goods list can pass
                // its own check yet leave myMarker empty.
                if (ProductUtil.isNull(myMarker)) {
                    return;
                }
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();

            // Only a positive wtbId adds grassId. The same test below picks between the id
            // endpoints and SEND_GRESS.
            if (wtbId > 0) {
                data.put("grassId", wtbId);
            }

            data.put("thetitle", title);
            data.put("content", content);
            // Without save the fields may be missing: title and content go in as given, a null
            // label becomes an empty name, and a null location becomes an empty title with
            // coordinates 0.
            data.put("label", labelBean != null ? labelBean.getName() : "");
            if (poiSaveBean != null) {
                data.put("location", poiSaveBean.getTitle());
                data.put("longitude", poiSaveBean.getLongitude());
                data.put("latitude", poiSaveBean.getLatitude());
            } else {
                data.put("location", "");
                data.put("longitude", 0);
                data.put("latitude", 0);
            }
            data.put("type", rangeType);
            // Both lists travel as JSON strings inside the form. Example: one image and no goods
            // give imgUrls ["a.jpg"] and grassProductJson [].
            data.put("imgUrls", JSON.toJSONString(imgUrls));
            data.put("grassProductJson", myMarker.toJSONString());
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            if (wtbId > 0) {
                OkHttpUtil.post(activity, save ? AppStr.SEND_GRESS_ID : AppStr.UPDATE_GRASS_ID, head, data, createListener(onHttpCallBack));
            } else {
                // status is sent only on the SEND_GRESS path. On the id path the chosen endpoint
                // carries the save choice instead.
                data.put("status", save ? 1 : 0);
                OkHttpUtil.post(activity, AppStr.SEND_GRESS, head, data, createListener(onHttpCallBack));
            }
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * collectioGoodList passes type 0 and collectioStoreList type 1. checkValue and categoryId go
     * out unchecked as queryValue and categoryId. Coordinates use the keys longitude and latitude,
     * with 0 for a missing location.
     */
    public static void collectionQueryList(Activity activity, int currentPage, int type, LatLng latLng, String checkValue, long categoryId, OnHttpCallBack onHttpCallBack) {
        if (currentPage <= 0 || type < 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("current", currentPage);
            data.put("pageSize", 20);
            data.put("type", type);
            data.put("categoryId", categoryId);
            data.put("queryValue", checkValue);
            if (AppUtil.isNull(latLng)) {
                data.put("longitude", 0);
                data.put("latitude", 0);
            } else {
                data.put("longitude", latLng.longitude);
                data.put("latitude", latLng.latitude);
            }
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.USER_COLLECTION_QUERY_LIST, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    public static void collectioGoodList(Activity activity, int currentPage, LatLng latLng, String checkValue, long categoryId, OnHttpCallBack onHttpCallBack) {
        collectionQueryList(activity, currentPage, 0, latLng, checkValue, categoryId, onHttpCallBack);
    }

    public static void collectioStoreList(Activity activity, int currentPage, LatLng latLng, String checkValue, long categoryId, OnHttpCallBack onHttpCallBack) {
        collectionQueryList(activity, currentPage, 1, latLng, checkValue, categoryId, onHttpCallBack);
    }

    /**
     * Deletion numbers its kinds differently from the query: the wrappers pass 1 for goods and 2
     * for stores. type must be 0 or more and ids non-empty. jsonStr carries the JSONArray from
     * JSON.toJSON itself, while deleteUserGroupGressList sends a string built by
     * JSON.toJSONString.
     */
    public static void deleteCollectList(Activity activity, int type, List<Long> ids, OnHttpCallBack onHttpCallBack) {
        try {

            if (type <= -1 || ProductUtil.isNull(ids)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();

            data.put("type", type);
            data.put("jsonStr", JSON.toJSON(ids));

            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.USER_COLLECTION_BATCH_DELETE, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    public static void deleteGoodCollectList(Activity activity, List<Long> collectsId, OnHttpCallBack onHttpCallBack) {
        deleteCollectList(activity, 1, collectsId, onHttpCallBack);
    }

    /**
     * Single-id form: the id is wrapped in a one-element list, so 42 goes out as [42] with type 1.
     */
    public static void deleteGoodCollect(Activity activity, long collectId, OnHttpCallBack onHttpCallBack) {
        List<Long> list = new ArrayList<>();
        list.add(collectId);
        deleteCollectList(activity, 1, list, onHttpCallBack);
    }

    public static void deleteStoreCollectList(Activity activity, List<Long> collectsId, OnHttpCallBack onHttpCallBack) {
        deleteCollectList(activity, 2, collectsId, onHttpCallBack);
    }

    public static void deleteStoreCollect(Activity activity, long collectId, OnHttpCallBack onHttpCallBack) {
        List<Long> list = new ArrayList<>();
        list.add(collectId);
        deleteCollectList(activity, 2, list, onHttpCallBack);
    }


    /**
     * Goods use type 0 and stores type 1 here, matching collectionQueryList rather than the
     * deletion numbering. Values of -1 or below return silently.
     */
    public static void getCollcetGroup(Activity activity, int type, OnHttpCallBack onHttpCallBack) {

        if (type <= -1) {
            return;
        }

        try {

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("type", type);

            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.USER_COLLECTION_GET_CREATRY, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    public static void getCollcetGoodGroup(Activity activity, OnHttpCallBack onHttpCallBack) {
        getCollcetGroup(activity, 0, onHttpCallBack);
    }

    public static void getCollcetStoreGroup(Activity activity, OnHttpCallBack onHttpCallBack) {
        getCollcetGroup(activity, 1, onHttpCallBack);
    }


    /**
     * No checks on page or type. getUserInfoGress, getUserInfoDraft and getUserInfoPraise pass
     * types 1, 2 and 3. pageSize is fixed at 20.
     */
    public static void personalcenterQueryPersona(Activity activity, int currentPage, int type, OnHttpCallBack onHttpCallBack) {

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("current", currentPage);
            data.put("pageSize", 20);
            data.put("type", type);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.PERSONALCENTER_QUERY_PERSONA, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }

    }

    public static void getUserInfoGress(Activity activity, int currentPage, OnHttpCallBack onHttpCallBack) {
        personalcenterQueryPersona(activity, currentPage, 1, onHttpCallBack);
    }

    public static void getUserInfoDraft(Activity activity, int currentPage, OnHttpCallBack onHttpCallBack) {
        personalcenterQueryPersona(activity, currentPage, 2, onHttpCallBack);
    }

    public static void getUserInfoPraise(Activity activity, int currentPage, OnHttpCallBack onHttpCallBack) {
        personalcenterQueryPersona(activity, currentPage, 3, onHttpCallBack);
    }

    /**
     * Like personalcenterQueryPersona, but for another user, so userId is added to the body. The
     * shorter overload defaults type to 1. No argument is range-checked.
     */
    public static void getOtherUserInfo(Activity activity, long userId, int currentPage, int type, OnHttpCallBack onHttpCallBack) {

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("current", currentPage);
            data.put("pageSize", 20);
            data.put("userId", userId);
            data.put("type", type);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.PERSONALCENTER_VIEW_OTHERS_INFO, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }

    }

    public static void getOtherUserInfo(Activity activity, long userId, int currentPage, OnHttpCallBack onHttpCallBack) {
        getOtherUserInfo(activity, userId, currentPage, 1, onHttpCallBack);
    }

    /**
     * The boolean picks both the key and the endpoint: true sends userFensId to
     * PERSONALCENTER_BACK_FENS, false sends userId to PERSONALCENTER_CANCEL_FOCUS.
     */
    public static void followUser(Activity activity, long userId, boolean fens, OnHttpCallBack onHttpCallBack) {

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }


            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put(fens ? "userFensId" : "userId", userId);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);

            OkHttpUtil.post(activity, fens ? AppStr.PERSONALCENTER_BACK_FENS : AppStr.PERSONALCENTER_CANCEL_FOCUS, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }

    }

    /**
     * A positive userId adds that id to the body and switches to the other-user endpoint. Zero or
     * below requests the caller's own list with no userId field. getUserFollowList passes type 1
     * and getUserFansList type 2.
     */
    public static void findFocusOrFens(Activity activity, long userId, int current, int type, OnHttpCallBack onHttpCallBack) {
        if (current <= 0 || type <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            if (userId > 0) {
                data.put("userId", userId);
            }
            data.put("current", current);
            data.put("type", type);
            data.put("pageSize", 20);

            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, userId > 0 ? AppStr.PERSONALCENTER_FIND_FOCUS_OR_FENS_OF_OTHER : AppStr.PERSONALCENTER_FIND_FOCUS_OR_FENS, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    public static void getUserFollowList(Activity activity, long userId, int current, OnHttpCallBack onHttpCallBack) {
        findFocusOrFens(activity, userId, current, 1, onHttpCallBack);
    }

    /**
     * Not the same as the three-argument getUserFansList, which goes through getHttpPageValue with
     * type 1 and a different endpoint.
     */
    public static void getUserFansList(Activity activity, long userId, int current, OnHttpCallBack onHttpCallBack) {
        findFocusOrFens(activity, userId, current, 2, onHttpCallBack);
    }

    /**
     * Same own-versus-other switch as findFocusOrFens, keyed on userId > 0. searchLike passes -1
     * to request the caller's own list.
     */
    public static void searchUserLike(Activity activity, long userId, int current, OnHttpCallBack onHttpCallBack) {
        if (current <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            if (userId > 0) {
                data.put("userId", userId);
            }
            data.put("current", current);
            data.put("pageSize", 20);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, userId > 0 ? AppStr.PERSONALCENTER_SEARCH_OTHER_LIKE : AppStr.PERSONALCENTER_SEARCH_MY_LIKE, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    public static void searchLike(Activity activity, int current, OnHttpCallBack onHttpCallBack) {
        searchUserLike(activity, -1, current, onHttpCallBack);
    }

    /**
     * Posts name as title. An empty name returns with no callback.
     */
    public static void addUserGroup(Activity activity, String name, OnHttpCallBack onHttpCallBack) {
        try {
            if (ProductUtil.isNull(name)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> params = new HashMap<>();
            params.put("title", name);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.PERSONALCENTER_ADD_GROUPING, head, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Posts groupId as groupingId. Ids of zero or below return before the try.
     */
    public static void deleteUserGroup(Activity activity, long groupId, OnHttpCallBack onHttpCallBack) {

        if (groupId <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> params = new HashMap<>();
            params.put("groupingId", groupId);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.PERSONALCENTER_DELETE_GROUPING, head, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }

    }


    /**
     * Visibility goes out as a string: true sends status "0" and false sends "1". groupId and
     * groupName must be present.
     */
    public static void updateGroup(Activity activity, long groupId, String groupName, boolean groupVisible, OnHttpCallBack onHttpCallBack) {
        try {

            if (groupId <= 0 || ProductUtil.isNull(groupName)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> params = new HashMap<>();
            params.put("groupingId", groupId);
            params.put("title", groupName);
            params.put("status", groupVisible ? "0" : "1");
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.PERSONALCENTER_UPDATE_GROUPING, head, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Longitude goes under the key lon here, not lng. A missing location becomes 0,0. groupId and
     * current must be positive, and pageSize is fixed at 20.
     */
    public static void searchLikeByTitle(Activity activity, long groupId, LatLng latLng, int current, OnHttpCallBack onHttpCallBack) {

        if (groupId <= 0 || current <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> params = new HashMap<>();
            params.put("groupingId", groupId);
            if (AppUtil.isNull(latLng)) {
                params.put("lat", 0);
                params.put("lon", 0);
            } else {
                params.put("lat", latLng.latitude);
                params.put("lon", latLng.longitude);
            }
            params.put("current", current);
            params.put("pageSize", 20);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.PERSONALCENTER_SEARCH_LIKE_BY_TITLE, head, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * POST page request with pageSize 20. current must be 1 or more.
     */
    public static void getUserDraftList(Activity activity, int current, OnHttpCallBack onHttpCallBack) {
        if (current <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> params = new HashMap<>();
            params.put("current", current);
            params.put("pageSize", 20);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.DRAFT_BOX_QUERY_LIST, head, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Fetches a single post with a POST carrying grassId. The id must be positive.
     */
    public static void getGressInfo(Activity activity, long grassId, OnHttpCallBack onHttpCallBack) {
        if (grassId <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> params = new HashMap<>();
            params.put("grassId", grassId);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.DRAFT_BOX_FIND_GRASS_DETAIL, head, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Posts grassId to DRAFT_BOX_DELETE_GRASS. Ids of zero or below return silently.
     */
    public static void deleteDraft(Activity activity, long grassId, OnHttpCallBack onHttpCallBack) {
        if (grassId <= 0) {
            return;
        }

        try {
            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> params = new HashMap<>();
            params.put("grassId", grassId);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.DRAFT_BOX_DELETE_GRASS, head, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }


    /**
     * The only request here without an Activity. It uses the OkHttpUtil.get overload that takes
     * none, with Authorization and no parameters.
     */
    public static void userGetUserSig(OnHttpCallBack onHttpCallBack) {
        try {

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(AppStr.USER_GET_USER_SIG, head, null, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }

    }

    /**
     * @param activity
     * @param currentPage
     * @param type        1、新粉丝 2、转发 3、评论 4、点赞 5、收藏
     * @param onHttpCallBack
     */
    public static void getHttpPageValue(Activity activity, int currentPage, int type, OnHttpCallBack onHttpCallBack) {
        // Zero or below returns at once. Inside, the switch picks the URL, and a type above 5
        // leaves url empty, so the method returns silently before the token check.
        if (currentPage <= 0 || type <= 0) {
            return;
        }

        try {

            String url = "";

            switch (type) {
                case 1:
                    url = AppStr.TENCENTUSER_THENEW_FAN;
                    break;
                case 2:
                    url = AppStr.TENCENTUSER_FORWARD;
                    break;
                case 3:
                    url = AppStr.TENCENTUSER_COMMENTS;
                    break;
                case 4:
                    url = AppStr.TENCENTUSER_PRAISE;
                    break;
                case 5:
                    url = AppStr.TENCENTUSER_COLLECTION;
                    break;
            }

            if (ProductUtil.isNull(url)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("current", currentPage);
            data.put("pageSize", 20);

            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            // Every type shares the same body, current plus a fixed pageSize of 20. Only the URL
            // differs.
            OkHttpUtil.post(activity, url, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    public static void getUserFansList(Activity activity, int currentPage, OnHttpCallBack onHttpCallBack) {
        getHttpPageValue(activity, currentPage, 1, onHttpCallBack);
    }

    /**
     * @param activity
     * @param currentPage
     * @param type        1、评论 2、转发
     * @param onHttpCallBack
     */
    public static void getUserCommentsForwardList(Activity activity, int currentPage, int type, OnHttpCallBack onHttpCallBack) {
        // Any type other than 1 maps to 2, so passing 3 here requests the TENCENTUSER_FORWARD list
        // rather than comments.
        getHttpPageValue(activity, currentPage, type == 1 ? 3 : 2, onHttpCallBack);
    }


    /**
     * currentPage passes through unchecked here. getHttpPageValue drops values below 1 without
     * calling the callback.
     */
    public static void getUserPraiseCollectionList(Activity activity, int currentPage, int type, OnHttpCallBack onHttpCallBack) {
        // A type of 1 (ThumbsUpCollectionItemFragment.THUMBS_UP) maps to praise (4). Any other value maps to collections (5).
        getHttpPageValue(activity, currentPage, type == 1 ? 4 : 5, onHttpCallBack);
    }


    /**
     * Unlike searchAll, a missing location aborts the search silently. The key goes out as title,
     * with lat, lng and pn.
     */
    public static void searchGressList(Activity activity, String key, int pageNumber, LatLng latLng, OnHttpCallBack onHttpCallBack) {

        try {
            if (pageNumber <= 0 || ProductUtil.isNull(key) || AppUtil.isNull(latLng)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("title", key);
            data.put("lat", latLng.latitude);
            data.put("lng", latLng.longitude);
            data.put("pn", pageNumber);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.FISH_PLUS_LECT_GRASS_BY_LIKE_TITLE, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * GET with the key as name and the page as pn. Both must be present, or nothing is sent.
     */
    public static void searchUserList(Activity activity, String key, int pageNumber, OnHttpCallBack onHttpCallBack) {
        try {

            if (pageNumber <= 0 || ProductUtil.isNull(key)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            data.put("name", key);
            data.put("pn", pageNumber);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.get(activity, AppStr.FISH_PLUS_SELECT_USER_BY_USER_NAME, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Partial update: each field is included only when set. Empty strings, a sex other than 0 or 1
     * and a negative birthdayTime mean unset. The early return fires only when every field is
     * unset. Example: updateUserSex(activity, 1, cb) sends just sex=1, while a sex of 2 leaves
     * everything unset and returns with no callback.
     */
    public static void updateUserInfo(Activity activity, String nickName, int sex, String headPortrait, long birthdayTime, String location, OnHttpCallBack onHttpCallBack) {
        try {

            if (ProductUtil.isNull(nickName) && sex != 0 && sex != 1 && ProductUtil.isNull(headPortrait) && birthdayTime < 0 && ProductUtil.isNull(location)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);

            Map<String, Object> params = new HashMap<>();

            if (!ProductUtil.isNull(nickName)) {
                params.put("nickName", nickName);
            }

            if (sex == 0 || sex == 1) {
                params.put("sex", sex);
            }

            if (!ProductUtil.isNull(headPortrait)) {
                params.put("headPortrait", headPortrait);
            }

            // A birthdayTime of 0 counts as set, because the test is >= 0.
            if (birthdayTime >= 0) {
                params.put("birthdayTime", birthdayTime);
            }

            if (!ProductUtil.isNull(location)) {
                params.put("location", location);
            }


            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.MERCHANTS_UPDATE_USER_INFO, head, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * Each wrapper passes -1 for sex and birthdayTime and "" for the strings, so only the named
     * field is sent.
     */
    public static void updateUserNickName(Activity activity, String nickName, OnHttpCallBack onHttpCallBack) {
        updateUserInfo(activity, nickName, -1, "", -1, "", onHttpCallBack);
    }

    public static void updateUserSex(Activity activity, int sex, OnHttpCallBack onHttpCallBack) {
        updateUserInfo(activity, "", sex, "", -1, "", onHttpCallBack);
    }

    public static void updateUserHeadPortrait(Activity activity, String headPortrait, OnHttpCallBack onHttpCallBack) {
        updateUserInfo(activity, "", -1, headPortrait, -1, "", onHttpCallBack);
    }

    public static void updateUserBirthdayTime(Activity activity, long birthdayTime, OnHttpCallBack onHttpCallBack) {
        updateUserInfo(activity, "", -1, "", birthdayTime, "", onHttpCallBack);
    }

    public static void updateUserLocation(Activity activity, String location, OnHttpCallBack onHttpCallBack) {
        updateUserInfo(activity, "", -1, "", -1, location, onHttpCallBack);
    }


    /**
     * keyword, a positive currentPage and a positive type are required. A missing location falls
     * back to lat 0 and lon 0, and filterType is sent unchecked as priceType.
     */
    public static void searchAll(Activity activity, String keyword, LatLng latLng, int currentPage, int type, int filterType, OnHttpCallBack onHttpCallBack) {

        try {
            if (currentPage <= 0 || type <= 0 || ProductUtil.isNull(keyword)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> data = new HashMap<>();
            if (AppUtil.isNull(latLng)) {
                data.put("lat", 0);
                data.put("lon", 0);
            } else {
                data.put("lat", latLng.latitude);
                data.put("lon", latLng.longitude);
            }
            data.put("current", currentPage);
            data.put("pageSize", 20);
            data.put("keyword", keyword);
            data.put("type", type);
            data.put("priceType", filterType);
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.SEARCH_ALGORITHM_SEARCH, head, data, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }
    }

    /**
     * ids travel as one JSON string, so the list 3, 7 becomes [3,7]. An empty list returns
     * silently before the token check.
     */
    public static void deleteUserGroupGressList(Activity activity, List<Long> grassIds, OnHttpCallBack onHttpCallBack) {

        try {
            if (ProductUtil.isNull(grassIds)) {
                return;
            }

            String userToken = UserUtil.getUserToken();
            if (ProductUtil.isNull(userToken)) {
                errorBack(onHttpCallBack, null, new NotLoginException("用户未登录"));
                return;
            }

            startBack(onHttpCallBack);
            Map<String, Object> params = new HashMap<>();
            params.put("ids", JSON.toJSONString(grassIds));
            Map<String, Object> head = new HashMap<>();
            head.putAll(defHead);
            head.put("Authorization", userToken);
            OkHttpUtil.post(activity, AppStr.DELETE_GROUP_GRESS_LIST, head, params, createListener(onHttpCallBack));
        } catch (Exception e) {
            Clog.e(e);
            errorBack(onHttpCallBack, null, e);
        }

    }
}
