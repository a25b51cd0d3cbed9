package com.ixrotro.smell.util;

import android.app.Activity;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;

import com.ixrotro.smell.activity.LoginActivity;

/**
 * 全局事件：非界面代码（网络回调等）通过EventBus请求退出登录或提示，
 * 由收到事件的第一个可用界面处理一次
 */
public class EventBusAppUtil {

    private static final String APP_LOGIN_OUT = "APP_LOGIN_OUT";
    private static final String APP_TOAST = "APP_TOAST";

    /**
     * Every base activity and every BaseFragment passes each event here, so the last handled event
     * is kept to act on it only once.
     */
    private static MainThreadBean handledEvent = null;

    /**
     * 身份验证失败，退出登录并跳转到登录界面
     */
    public static void loginOut() {
        EventBusManager.getInstance().post(new MainThreadBean(MainThreadBean.RunMode.ALL, APP_LOGIN_OUT));
    }

    /**
     * 提示（可在非主线程调用）
     */
    public static void tosat(String msg) {
        EventBusManager.getInstance().post(new MainThreadBean(MainThreadBean.RunMode.ALL, APP_TOAST).setStr(msg));
    }

    /**
     * 处理全局事件
     */
    public static void runEventBus(Activity activity, MainThreadBean event) {
        if (activity == null || activity.isFinishing() || event == null || event == handledEvent) return;
        switch (event.getFunctionFlag()) {
            case APP_LOGIN_OUT:
                // The login screen is already where this leads.
                if (activity instanceof LoginActivity) return;
                handledEvent = event;
                AppUtil.startToLogin(activity, true);
                break;
            case APP_TOAST:
                handledEvent = event;
                UiUtil.toast(activity, event.getStr());
                break;
        }
    }
}
