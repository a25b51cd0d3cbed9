/* Stand-in for the Aliyun push SDK's PushServiceFactory (stubs/, not the real SDK: no push server here). The service registers locally: device ids are made once and kept in the app's preferences, and the bound account is kept there too. */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * 推送服务入口
 */
public class PushServiceFactory {
    private static CloudPushService service;

    public static void init(Context context) {
        if (service == null) service = new LocalPushService(context.getApplicationContext());
    }

    /**
     * @return init 之前为 null
     */
    public static CloudPushService getCloudPushService() {
        return service;
    }

    private static final class LocalPushService implements CloudPushService {
        private final SharedPreferences prefs;

        LocalPushService(Context context) {
            prefs = context.getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
        }

        @Override
        public void setLogLevel(int level) {
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            callback.onSuccess(getDeviceId());
        }

        @Override
        public String getDeviceId() {
            return id("deviceId");
        }

        @Override
        public String getUTDeviceId() {
            return id("utDeviceId");
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            prefs.edit().putString("account", account).apply();
            if (callback != null) callback.onSuccess(account);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            prefs.edit().remove("account").apply();
            if (callback != null) callback.onSuccess(getDeviceId());
        }

        private synchronized String id(String key) {
            String id = prefs.getString(key, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(key, id).apply();
            }
            return id;
        }
    }
}
