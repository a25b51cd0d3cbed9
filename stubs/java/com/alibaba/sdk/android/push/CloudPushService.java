/* Stand-in for the Aliyun push SDK's CloudPushService (stubs/, not the real SDK: no push server here). */
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * 推送服务
 */
public interface CloudPushService {
    void setLogLevel(int level);

    void register(Context context, CommonCallback callback);

    String getDeviceId();

    String getUTDeviceId();

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
