/* Stand-in for the Aliyun push SDK's MessageReceiver (stubs/, not the real SDK: no push server here). Broadcasts with the SDK's actions are passed on with plain extras: title, summary, extraMap (opened), messageId (removed); on arrival every extra goes into the map. Opening a notification opens the app, as the SDK's default open action does. */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送广播接收
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String title = extras.getString("title"), summary = extras.getString("summary");
        switch (String.valueOf(intent.getAction())) {
            case "com.alibaba.push2.action.NOTIFICATION_OPENED":
                openApp(context);
                onNotificationOpened(context, title, summary, extras.getString("extraMap"));
                break;
            case "com.alibaba.push2.action.NOTIFICATION_REMOVED":
                onNotificationRemoved(context, extras.getString("messageId"));
                break;
            case "com.alibaba.sdk.android.push.RECEIVE":
                Map<String, String> extraMap = new HashMap<>();
                for (String key : extras.keySet()) {
                    extraMap.put(key, String.valueOf(extras.get(key)));
                }
                onNotification(context, title, summary, extraMap);
                break;
            default:
                break;
        }
    }

    /**
     * 打开应用的启动页
     */
    private static void openApp(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
