/* Stand-in for the Aliyun push SDK's MiPushRegister (stubs/, not the real SDK: no Xiaomi push service here). */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

/**
 * 小米辅助通道注册
 */
public class MiPushRegister {

    /**
     * 没有小米推送服务，不注册辅助通道
     */
    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegister", "no Xiaomi push service here, channel not registered");
    }
}
