/*
 * Activity through which the WeChat OpenSDK returns login results. It hands each incoming intent
 * to WXChatUtil with itself as the event handler, so requests come back through onReq and
 * responses through onResp. A response goes to the login handler and the activity then finishes,
 * so it lives for one round trip.
 */
package com.ixrotro.smell.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.ixrotro.smell.R;
import com.ixrotro.smell.util.otherLogin.WXChatUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_entry);
        WXChatUtil.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() matching the latest delivery when the activity is reused
        // rather than recreated.
        setIntent(intent);
        WXChatUtil.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        WXChatUtil.getInstance().onReq(baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WXChatUtil.getInstance().onLoginResp(baseResp);
        // Finishes right after passing the response on, so this screen closes once the result is
        // delivered.
        finish();
    }

}
