/*
 * Receives Alibaba push callbacks. Notification arrival and opening are handed to
 * AliPushOperationUtil. Plain messages, no-action clicks and in-app arrivals are only logged, and
 * removals are ignored.
 */
package com.ixrotro.smell.receiver;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.push.AliPushOperationUtil;

import java.util.Map;

/**
 * 阿里数据推送广播接收
 */
public class AliPushReceiver extends MessageReceiver {
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Only the extras map is forwarded; title and summary are not used.
        AliPushOperationUtil.notification(extraMap);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Clog.i("消息接收回调");
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary,
                                     String extraMap) {
        // For this callback the extras arrive as one String, not a map, and that string is passed
        // on as is.
        AliPushOperationUtil.notificationOpened(extraMap);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title,
                                                     String summary, String extraMap) {
        Clog.i("无跳转逻辑通知打开回调");
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title,
                                               String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Clog.i("通知在应用内到达回调");
    }

    /**
     * Left empty, so a dismissed notification triggers nothing.
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
    }

}
