/*
 * Receives VIVO push callbacks: each registration id is stored in ThirdPushTokenMgr as the
 * third-party push token and then sent on with setPushTokenToTIM. Notification clicks arrive in an
 * empty method, so they trigger nothing here.
 */
package com.ixrotro.smell.util.push;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.ixrotro.smell.util.Clog;

/**
 * 功能描述：VIVO推送服务
 */

public class VIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Clog.i("VIVOPushMessageReceiverImpl: " + regId);
        // Same store-then-send order as the Huawei receiver, with the regId as the token.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }


    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }
}
