/*
 * Application entry point that sets up push messaging in every process of the app and the rest of
 * its shared state only in the main process. onCreate first runs initPushService. On Android 8 and
 * later, that method creates the notification channel; after an app version change it first
 * deletes the old channel and clears the Glide disk cache. It then registers with Alibaba Cloud
 * Push and the Xiaomi and Huawei channels. initData then fills the static file paths in AppStr,
 * styles badges, and initialises the token, WeChat, QQ, X5 and IM helpers.
 */
package com.ixrotro.smell.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import cn.jiaqiao.product.ui.badge.BadgeConfig;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.bumptech.glide.Glide;
import com.ixrotro.smell.R;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.SharedPrefUtil;
import com.ixrotro.smell.util.TokenUtil;
import com.ixrotro.smell.util.im.IMUtil;
import com.ixrotro.smell.util.otherLogin.QQUtil;
import com.ixrotro.smell.util.otherLogin.WXChatUtil;
import com.ixrotro.smell.util.push.AliPushUtil;

public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the main-process check, so push setup also happens in any secondary process
        // the app starts.
        initPushService(this);
        // 仅在主进程中初始化数据
        if (ProductUtil.isNowApplication(this)) {
            initData();
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The other paths are built from the internal files directory, so it is set first; each
        // subpath ends in a slash, e.g. appFilePath + "/map/".
        AppStr.appFilePath = getFilesDir().getPath();
        AppStr.sdFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        AppStr.mapFilePath = AppStr.appFilePath + "/map/";
        AppStr.speechFilePath = AppStr.appFilePath + "/speech/";
        AppStr.txcacheFilePath = AppStr.appFilePath + "/txcache/";
        AppStr.clipImageFilePath = AppStr.appFilePath + "/clip_image/";
        // Badge sizes are converted from dp to whole pixels for this device, e.g. the 100 dp drag
        // limit becomes 300 px at density 3.
        BadgeConfig badgeConfig = BadgeConfig.getInstance(this);
        badgeConfig.setAllowDrag(true);
        badgeConfig.setTouchMoveMax(ProductUtil.dpToPxInt(this, 100));
        badgeConfig.setTextSize(ProductUtil.dpToPxInt(this, 12));
        badgeConfig.setPadding(ProductUtil.dpToPxInt(this, 4));
        badgeConfig.setTextColor(Color.WHITE);
        badgeConfig.setPanelColor(ContextCompat.getColor(this, R.color.app_assistant_color));
        TokenUtil.getInstance().init(this);
        WXChatUtil.getInstance().init(this);
        QQUtil.getInstance().init(this);
        AppUtil.initX5(this);
        IMUtil.getInstance().init(this);
    }

    /**
     * 初始化通知通道与阿里云推送，并注册小米、华为推送通道
     */
    private void initPushService(Context context) {
        // Notification channels exist only from API 26 (Android O); older devices go straight to
        // push SDK registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String appName = getString(R.string.app_name);
            // The channel id is the package name plus ".push", e.g. "<package>.push", and is kept
            // in the static AppStr field.
            AppStr.APP_NOTIFICATION_ID = context.getPackageName() + ".push";
            // The default is an empty string, so with nothing stored yet the check normally sees a
            // version change.
            String saveVersion = (String) SharedPrefUtil.getData(this, "LAST_SAVE_VERSION_NAME", "");
            String nowVersion = ProductUtil.getAppVersionName(this);
            if (!saveVersion.equals(nowVersion)) {
                // The new version name is saved before the cleanup, so the cleanup runs once per
                // version change.
                SharedPrefUtil.saveData(this, "LAST_SAVE_VERSION_NAME", nowVersion);
                // 如果存储的版本与当前运行的版本不一致则删除这个通知id
                mNotificationManager.deleteNotificationChannel(AppStr.APP_NOTIFICATION_ID);
                // Glide's clearDiskCache must not run on the main thread, hence the background
                // thread. The thread is not joined, so startup continues while it runs.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(getApplicationContext()).clearDiskCache();
                        Clog.i("Glide缓存清空完成");
                    }
                }).start();

            }
            Clog.i("用户版阿里云通知通道ID: " + AppStr.APP_NOTIFICATION_ID);
            String describe = appName + "通知推送";
            // Creating a channel that already exists does not reset its importance or other
            // settings, so these settings only take effect after the delete in the version-change
            // branch.
            NotificationChannel notificationChannel = new NotificationChannel(AppStr.APP_NOTIFICATION_ID, appName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(describe);
            notificationChannel.canBypassDnd();
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0, 300, 500});
            notificationChannel.getAudioAttributes();
            notificationChannel.getGroup();
            notificationChannel.setBypassDnd(true);
            notificationChannel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        //初始化sdk
        PushServiceFactory.init(context);
        // PushServiceFactory.init must run before the push service is fetched.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // 设置阿里云推送日志级别
        pushService.setLogLevel(0);
        // Registration is asynchronous; the callbacks only log the outcome, and a failure does not
        // stop the Xiaomi and Huawei registrations below.
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Clog.i("注册阿里云Push   成功");
                Clog.i("阿里云Push设备ID: " + AliPushUtil.getInstance().getDeviceId());
            }

            @Override
            public void onFailed(String s, String s1) {
                Clog.i("注册阿里云Push   失败      errorCode: " + s);
                Clog.i("注册阿里云Push   失败      errorMessage: " + s1);
            }
        });
        String xiaomiId = "YOUR_MIPUSH_APP_ID";
        String xiaomiKey = "YOUR_MIPUSH_APP_KEY";
        // Xiaomi registration takes an app id and key pair, while Huawei registration takes only
        // the context.
        MiPushRegister.register(context, xiaomiId, xiaomiKey);

        HuaWeiRegister.register(context);
    }
}
