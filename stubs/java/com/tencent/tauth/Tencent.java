/* Stand-in for the QQ open SDK's Tencent (stubs/, not the real SDK: QQ and its sign-in service are not available here). Sign-in opens QQ's authorization page for a result, as the SDK does; when the user agrees there, the listener gets the response for the QQ user named by the qq.user setting, and when the user leaves the page it gets a cancel. No session is kept. Sharing reports an error to the listener. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * QQ 开放平台入口
 */
public class Tencent {
    /** 无法连接 QQ 时的错误码 */
    private static final int ERROR_UNAVAILABLE = -6;
    private static final String UNAVAILABLE = "无法连接QQ";
    /** QQ 授权页面的请求码 */
    public static final int REQUEST_LOGIN = 11101;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** 不保存会话，每次登录都经过 QQ 授权页面 */
    public boolean isSessionValid() {
        return false;
    }

    /** 没有保存的会话，无需清除 */
    public void logout(Context context) {
    }

    /**
     * 打开 QQ 授权页面，结果经 activity 的 onActivityResult 交给 onActivityResultData
     *
     * @return 0 为已发起
     */
    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        Intent page = new Intent().setPackage(QQ_PACKAGE).putExtra("client_id", appId).putExtra("scope", scope);
        activity.startActivityForResult(page, REQUEST_LOGIN);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_UNAVAILABLE, UNAVAILABLE, "QQ share is not available"));
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_UNAVAILABLE, UNAVAILABLE, "Qzone share is not available"));
    }

    /**
     * QQ 授权页面的返回结果: 同意时回调 QQ 用户(设置 qq.user)的 openid 和 access_token，否则为取消
     *
     * @return 是否处理了该结果
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || null == listener) return false;
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return true;
        }
        String user = System.getProperty("qq.user", "10001");
        try {
            JSONObject response = new JSONObject();
            response.put("ret", 0);
            response.put("openid", md5(user));
            response.put("access_token", md5(user + ":" + System.currentTimeMillis()));
            response.put("expires_in", 7776000);
            listener.onComplete(response);
        } catch (JSONException e) {
            listener.onError(new UiError(ERROR_UNAVAILABLE, UNAVAILABLE, e.getMessage()));
        }
        return true;
    }

    /** 32 位大写十六进制摘要，与 QQ 的 openid 同形 */
    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02X", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
