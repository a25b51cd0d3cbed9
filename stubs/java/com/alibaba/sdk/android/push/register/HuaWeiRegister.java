/* Stand-in for the Aliyun push SDK's HuaWeiRegister (stubs/, not the real SDK: no Huawei push service here). */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

/**
 * 华为辅助通道注册
 */
public class HuaWeiRegister {

    /**
     * 没有华为推送服务，不注册辅助通道
     *
     * @return 是否注册
     */
    public static boolean register(Context context) {
        Log.i("HuaWeiRegister", "no Huawei push service here, channel not registered");
        return false;
    }
}
