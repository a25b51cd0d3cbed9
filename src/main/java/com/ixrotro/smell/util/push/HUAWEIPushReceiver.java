/*
 * Receives Huawei HMS push callbacks: each new token is stored in ThirdPushTokenMgr and then sent
 * on with setPushTokenToTIM, while pass-through messages are not consumed.
 */
package com.ixrotro.smell.util.push;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.ixrotro.smell.util.Clog;

/**
 * 功能描述：华为推送服务
 */

public class HUAWEIPushReceiver extends PushReceiver {
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Clog.i("HUAWEIPushReceiver: " + token);
        // The token is stored before setPushTokenToTIM runs, keeping the store-then-send order.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }


    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false; //为true则该消息不进行展示
    }
}
