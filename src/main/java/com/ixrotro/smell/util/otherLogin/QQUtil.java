/*
 * Wraps the Tencent QQ SDK in a lazily created singleton for QQ login and image sharing. init
 * stores the context and creates the Tencent instance that login and both share methods call, so
 * it has to run first. login builds an IUiListener that turns the SDK outcome into one call on the
 * caller's OnQQCallBack. listenerResult passes an activity result through the SDK to that
 * listener. Share outcomes are not reported.
 */
package com.ixrotro.smell.util.otherLogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiaqiao.product.util.ProductUtil;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ixrotro.smell.R;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.map.MapViewUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class QQUtil {

    private static QQUtil instance;
    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists yet.
     */
    public static QQUtil getInstance() {
        if (null == instance) {
            synchronized (MapViewUtil.class) {
                if (null == instance) {
                    instance = new QQUtil();
                }
            }
        }
        return instance;
    }

    private final String QQ_PACKGNAME = "com.tencent.mobileqq";
    private final String SCOPE = "all";

    private Context context = null;
    private Tencent tencent = null;
    /**
     * Listener built by the latest login; it stays set after it reports, so listenerResult keeps
     * forwarding results to it.
     */
    private IUiListener onLoginListener = null;

    /**
     * Pending login callback; every listener branch clears it after reporting, so one login
     * reports at most once.
     */
    private OnQQCallBack loginCallBack = null;

    /**
     * 初始化配置
     */
    public void init(Context context) {
        // A null context leaves the helper uninitialized and tencent stays null.
        if (null == context) return;
        this.context = context;
        String appKey = context.getString(R.string.qq_key);

        tencent = Tencent.createInstance(appKey, context);

        Clog.i("QQ注册    appKey: " + appKey);
    }

    /**
     * QQ监听
     */
    public IUiListener getOnLoginListener() {
        return onLoginListener;
    }

    public void listenerResult(int requestCode, int resultCode, Intent data) {
        // Before the first login there is no listener, so the result is dropped.
        if (null == onLoginListener) return;
        Tencent.onActivityResultData(requestCode, resultCode, data, onLoginListener);
    }

    /**
     * 分享好友圈
     */
    public void sharePicToQQZone(Activity activity, String url) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putString("summary", "说说正文");
        ArrayList<String> imgUrl = new ArrayList<>();
        imgUrl.add(url);
        params.putStringArrayList("imageUrl", imgUrl);
        // This listener is empty, so share success, error and cancel never reach the caller.
        tencent.publishToQzone(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void sharePicToQQ(Activity activity, String url){
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", url);
        // As with the Qzone share, the empty listener drops every outcome.
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * 登录
     */
    public void login(Activity activity, OnQQCallBack callBack) {
        // Null arguments end the call silently, with no callback.
        if (null == activity) return;
        if (null == callBack) return;

        // A missing QQ app is reported through fail with code -1, and no login starts.
        if (!ProductUtil.isAppInstalled(context, QQ_PACKGNAME)) {
            callBack.fail(new UiError(-1, "未安装QQ应用", ""));
            return;
        }

        // A second login before the first reports replaces this field, and the older listener also
        // reads the field, so only the newest caller hears a result.
        this.loginCallBack = callBack;
        onLoginListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (null == loginCallBack) return;

                // Any result that is not an org.json JSONObject, null included, counts as failure
                // with a null UiError; a valid one is copied into fastjson through its string
                // form.
                if (null == o || !(o instanceof JSONObject)) {
                    loginCallBack.fail(null);
                } else {
                    loginCallBack.success(com.alibaba.fastjson.JSONObject.parseObject(((JSONObject) o).toString()));
                }
                loginCallBack = null;
            }

            @Override
            public void onError(UiError uiError) {
                if (null != loginCallBack) {
                    loginCallBack.fail(uiError);
                    loginCallBack = null;
                }
            }

            @Override
            public void onCancel() {
                if (null != loginCallBack) {
                    loginCallBack.cancle();
                    loginCallBack = null;
                }
            }
        };

        // A still valid session is ended first, so the login starts from a logged-out state.
        if (tencent.isSessionValid()) {
            tencent.logout(activity);
        }
        tencent.login(activity, SCOPE, onLoginListener, true);
    }
}
