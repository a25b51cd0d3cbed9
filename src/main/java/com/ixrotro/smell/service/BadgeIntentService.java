/*
 * Posts a notification and updates the launcher icon badge for each intent, working on the
 * IntentService worker thread. onHandleIntent reads the title, content, badge count and an
 * optional chat target from the extras. It cancels the previous notification, shortens and
 * annotates the title, and picks the screen that a tap opens. It then sets or clears the badge
 * through ShortcutBadger and posts the notification under a new id. notificationId is shared
 * between calls, so each post replaces the one this instance posted before.
 */
package com.ixrotro.smell.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.CustomServiceActivity;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.util.AppUtil;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends IntentService {


    /**
     * Fetched in onCreate, which runs before any onHandleIntent call uses it.
     */
    private NotificationManager mNotificationManager;
    /**
     * Cancelled and then incremented on every intent, so the id of the visible notification is
     * always the latest value.
     */
    private int notificationId = 0;
    /**
     * Titles longer than this many characters are cut and given an ellipsis.
     */
    private final int MAX_TITLE_LENGTH = 20;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            int badgeCount = intent.getIntExtra("badgeCount", 0);

            String targetId = intent.getStringExtra("targetId");
            String targetName = intent.getStringExtra("targetName");

            Context context = getApplicationContext();
            mNotificationManager.cancel(notificationId);

            notificationId++;
            // A missing "title" extra makes title null and throws here. For example, a
            // 25-character title becomes its first 20 characters plus "...".
            if (title.length() > MAX_TITLE_LENGTH) {
                title = title.substring(0, MAX_TITLE_LENGTH) + "...";
            }
            if (badgeCount > 1) {
                // A count of 3 appends "（3条消息）". A count of 1 or 0 leaves the title unchanged.
                title = title + String.format("（%d条消息）", badgeCount);
            }
            Intent activityIntent;
            // Opens the customer service chat only when ProductUtil.isNull rejects neither target
            // extra. Otherwise a tap opens the main user screen.
            if (!ProductUtil.isNull(targetId) && !ProductUtil.isNull(targetName)) {
                activityIntent = new Intent(context, CustomServiceActivity.class);
                activityIntent.putExtra("CUSTOM_SERVICE_ACT_TARGET_ID", targetId);
                activityIntent.putExtra("CUSTOM_SERVICE_ACT_TARGET_NAME", targetName);
            } else {
                activityIntent = new Intent(context, MainUserActivity.class);
            }
            // The extras of an earlier notification's intent are replaced, so this one opens its own chat.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Dismissing the notification broadcasts the clear-all-unread action to this app's receiver.
            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, 1, AppUtil.getAppRecevier("APP_RECEIVER_CLEAN_IM_ALL_UNREAD").setPackage(context.getPackageName()), 0);

            Notification.Builder mBuilder;

            mBuilder = new Notification.Builder(context)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setDeleteIntent(deletePendingIntent)
                    .setAutoCancel(true);
            // From Android O on, a notification needs a channel, so the app's channel id is
            // attached only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setChannelId(AppStr.APP_NOTIFICATION_ID);
            }
            Notification notification = mBuilder.build();


            if (badgeCount > 0) {
                // On Xiaomi devices ShortcutBadger ties the count to this notification object,
                // while on other launchers the count is set directly.
                if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                    ShortcutBadger.applyNotification(context, notification, badgeCount);
                } else {
                    ShortcutBadger.applyCount(context, badgeCount);
                }


            } else {
                // A count of zero or less removes the badge instead of showing 0.
                ShortcutBadger.removeCount(context);
            }


            // Posted after the badge step, so the count applied to the notification on Xiaomi is
            // included when it is shown.
            mNotificationManager.notify(notificationId, notification);
        }
    }
}
