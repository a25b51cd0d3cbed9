/* Stand-in for the Huawei HMS push 2.x PushReceiver (stubs/, not the real SDK: no Huawei push service here). Broadcasts with the HMS actions are passed on: extra device_token for a token, extra msg_data (bytes) for a message. */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 华为推送广播接收
 */
public abstract class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if ("com.huawei.android.push.intent.REGISTRATION".equals(intent.getAction())) {
            onToken(context, extras.getString("device_token"), extras);
        } else if ("com.huawei.android.push.intent.RECEIVE".equals(intent.getAction())) {
            onPushMsg(context, extras.getByteArray("msg_data"), extras);
        }
    }

    public abstract void onToken(Context context, String token, Bundle extras);

    /**
     * @return true 为不显示该消息
     */
    public abstract boolean onPushMsg(Context context, byte[] msg, Bundle extras);
}
