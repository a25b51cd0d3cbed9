/* Stand-in for the QQ open SDK's Tencent (stubs/, not the real SDK: QQ and its sign-in service are not available here). Sign-in and sharing report an error to the listener; no session is ever made. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * QQ 开放平台入口
 */
public class Tencent {
    /** 无法连接 QQ 时的错误码 */
    private static final int ERROR_UNAVAILABLE = -6;
    private static final String UNAVAILABLE = "无法连接QQ";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** 从未授权成功，所以没有有效会话 */
    public boolean isSessionValid() {
        return false;
    }

    /**
     * @return 0 为已发起，这里总是直接回调错误并返回 -1
     */
    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        listener.onError(new UiError(ERROR_UNAVAILABLE, UNAVAILABLE, "QQ authorization is not available"));
        return -1;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_UNAVAILABLE, UNAVAILABLE, "QQ share is not available"));
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_UNAVAILABLE, UNAVAILABLE, "Qzone share is not available"));
    }

    /**
     * 没有发起过 QQ 页面，所以没有要处理的返回结果
     *
     * @return 是否处理了该结果
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
