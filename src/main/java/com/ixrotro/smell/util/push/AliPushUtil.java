/*
 * Lazily created singleton around the Alibaba Cloud CloudPushService, which is fetched from
 * PushServiceFactory in the private constructor. It exposes the push device ids and account
 * binding for a store id. Each method checks pushService for null and falls back to an empty
 * string or to onFailed("-1", message) instead of calling the service. The overloads without a
 * callback supply one that only logs the result and then delegate.
 */
package com.ixrotro.smell.util.push;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ixrotro.smell.util.Clog;

/**
 * 功能描述：阿里云推送工具类
 */

public class AliPushUtil {
    private static AliPushUtil instance;
    private CloudPushService pushService = null;

    private AliPushUtil() {
        if (pushService == null) {
            pushService = PushServiceFactory.getCloudPushService();
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once created, the inner one stops two
     * threads that both saw null from building two instances.
     */
    public static AliPushUtil getInstance() {
        if (instance == null) {
            synchronized (AliPushUtil.class) {
                if (instance == null) {
                    instance = new AliPushUtil();
                }
            }
        }
        return instance;
    }


    /**
     * 获取阿里Push服务的设备号
     */
    public String getDeviceId() {
        if (pushService != null) {
            return pushService.getDeviceId();
        }
        // An empty string instead of null when the service is missing, so callers always get a
        // non-null value.
        return "";
    }

    /**
     * 获取阿里Push服务的UT设备号
     */
    public String getUTDeviceId() {
        if (pushService != null) {
            return pushService.getUTDeviceId();
        }
        return "";
    }

    /**
     * 绑定账号
     *
     * @param storeId 店铺ID
     */
    public void bindAccount(final String storeId) {
        // storeId is final so the anonymous callback can include it in the success log.
        bindAccount(storeId, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Clog.i("阿里云Push绑定标识成功：" + storeId);
            }

            @Override
            public void onFailed(String s, String s1) {
                Clog.i("阿里云Push绑定标识失败   s：" + s);
                Clog.i("阿里云Push绑定标识失败   s1：" + s1);
            }
        });
    }

    /**
     * 绑定账号
     *
     * @param storeId  店铺ID
     * @param callback 结果回调
     */
    public void bindAccount(String storeId, CommonCallback callback) {
        // An empty store id is rejected before reaching the service with code "-1"; with a null
        // callback the rejection is silent.
        if (ProductUtil.isNull(storeId)) {
            if (callback != null) {
                callback.onFailed("-1", "店铺ID为空");
            }
            return;
        }
        if (pushService != null) {
            pushService.bindAccount(storeId, callback);
        } else {
            if (callback != null) {
                callback.onFailed("-1", "获取CloudPushService失败");
            }
        }
    }

    /**
     * 解除绑定
     */
    public void unbindAccount() {
        unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Clog.i("阿里云Push解除绑定成功");
            }

            @Override
            public void onFailed(String s, String s1) {
                Clog.i("阿里云Push解除绑定失败   s：" + s);
                Clog.i("阿里云Push解除绑定失败   s1：" + s1);
            }
        });
    }

    /**
     * 解除绑定
     *
     * @param callback 结果回调
     */
    public void unbindAccount(CommonCallback callback) {
        // Without a service the failure goes to the callback with code "-1", as in bindAccount.
        if (pushService != null) {
            pushService.unbindAccount(callback);

        } else {
            if (callback != null) {
                callback.onFailed("-1", "获取CloudPushService失败");
            }
        }
    }
}
