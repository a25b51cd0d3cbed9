/*
 * Relays in-app broadcasts to the event bus. The intent's APP_RECEIVER_TAG extra picks the action,
 * and the one handled tag posts a MainThreadBean addressed to MainUserActivity with the
 * clean-unread key.
 */
package com.ixrotro.smell.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.activity.MainUserActivity;

/**
 * app当前页面内部传值接收器
 */

public class AppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String get = intent.getStringExtra("APP_RECEIVER_TAG");
        // Tags rejected by ProductUtil.isNull stop here, and any tag the switch does not list is
        // dropped silently.
        if (ProductUtil.isNull(get)) return;
        MainThreadBean bean ;
        switch (get) {
            case "APP_RECEIVER_CLEAN_IM_ALL_UNREAD":
                bean = new MainThreadBean(MainUserActivity.class, "MAIN_SHOP_ACTIVITY_CLEAN_UNREAD");
                EventBusManager.getInstance().post(bean);
                break;
        }
    }

}
