/*
 * Wraps the WeChat SDK in a lazily created singleton for login, payment and sharing. init creates
 * and registers the IWXAPI that every request goes through. login and pay each keep one pending
 * callback, and login also keeps a state token. onLoginResp and onPayResp take the SDK responses,
 * report them to that callback once and clear the pending state. Until a response arrives, further
 * login or pay calls return without effect. The share methods send requests without a callback,
 * and getUrlImageBytes can supply the thumbnail bytes that shareWxMini sends.
 */
package com.ixrotro.smell.util.otherLogin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrotro.smell.R;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UserUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public class WXChatUtil {

    private static WXChatUtil instance;
    /**
     * Double-checked lazy creation; the lock is taken only until the instance exists.
     */
    public static WXChatUtil getInstance() {
        if (null == instance) {
            synchronized (WXChatUtil.class) {
                if (null == instance) {
                    instance = new WXChatUtil();
                }
            }
        }
        return instance;
    }

    private Context context = null;

    private final String WX_PACKGNAME = "com.tencent.mm";

    /**
     * Null until init runs; pay, login and handleIntent do nothing while it is null, but the share
     * methods call it directly.
     */
    private IWXAPI api = null;

    /**
     * 初始化配置
     */
    public void init(Context context) {
        // With a null context the api stays null.
        if (null == context) return;
        this.context = context;
        String apiKey = context.getString(R.string.weixin_api_key);

        api = WXAPIFactory.createWXAPI(context, apiKey);
        api.registerApp(apiKey);

        Clog.i("微信注册    apiKey: " + apiKey);
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (null != api) api.handleIntent(intent, handler);
    }

    /**
     * State token of the pending login; empty means none is pending, and onLoginResp then ignores
     * any response.
     */
    private String loginState = "";

    /**
     * Each stays set until its response is handled, and a pay or login call made meanwhile returns
     * with no callback.
     */
    private OnWeChatCallBack payCallBack = null;
    private OnWeChatCallBack loginCallBack = null;

    public void onReq(BaseReq req) {
        if (null == payCallBack) return;
    }

    public void onLoginResp(BaseResp resp) {
        if (null == loginCallBack || ProductUtil.isNull(loginState)) return;

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The response is serialized to fastjson so its state and code fields can be read
                // by name; a state other than the token from login counts as failure.
                JSONObject json = JSONObject.parseObject(JSON.toJSONString(resp));
                if (ProductUtil.isNull(json) || !json.getString("state").equals(loginState)) {
                    loginCallBack.fail(-1, "微信授权登录失败");
                    break;
                }

                String code = json.getString("code");
                // An OK response without a code is also reported as failure with code -1.
                if (ProductUtil.isNull(code)) {
                    loginCallBack.fail(-1, "微信授权登录失败");
                    break;
                }

                loginCallBack.success(resp, code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                loginCallBack.cancle();
                break;
            // ERR_COMM and every other code are passed on with the SDK's own error text.
            case BaseResp.ErrCode.ERR_COMM:
            default:
                loginCallBack.fail(resp.errCode, resp.errStr);
                break;
        }

        // Both are cleared after any outcome, so a repeated response is ignored and a new login
        // can start.
        loginState = "";
        loginCallBack = null;
    }

    public void onPayResp(BaseResp resp) {
        if (null == payCallBack) return;

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // A paid order reports success with an empty code, since payment has no auth code.
                payCallBack.success(resp, "");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                payCallBack.cancle();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            default:
                // All failure codes are reported with an empty message, so the caller sees only
                // the code.
                payCallBack.fail(resp.errCode, "");
                break;
        }

        // Clearing the callback frees the way for the next pay call.
        payCallBack = null;
    }

    public void pay(Context context, JSONObject order, OnWeChatCallBack payCallBacks) {
        if (null == api) return;
        if (ProductUtil.isNull(order)) return;
        if (null == payCallBacks) return;
        // A payment already waiting for its response makes this call return with no callback at
        // all.
        if (null != this.payCallBack) return;

        // The install check uses the passed context, not the one stored by init.
        if (!ProductUtil.isAppInstalled(context, WX_PACKGNAME)) {
            payCallBacks.fail(-1, "未安装微信应用");
            return;
        }

        this.payCallBack = payCallBacks;

        PayReq req = new PayReq();
        // Order fields are copied by name into the PayReq; packageValue is fixed instead of taken
        // from the order.
        req.appId = order.getString("appid");
        req.partnerId = order.getString("mch_id");
        req.prepayId = order.getString("prepay_id");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = order.getString("nonce_str");
        req.timeStamp = order.getString("timestamp");
        req.sign = order.getString("sign");

        api.sendReq(req);
    }

    /**
     * Joins the entries in insertion order as key=value&, appends key=partnerKey and returns the
     * uppercase MD5 hex; for {a=1, b=2} and key k it hashes "a=1&b=2&key=k".
     */
    private String genPackageSign(LinkedHashMap<String, String> signParams, String partnerKey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> stringStringEntry : signParams.entrySet()) {
            sb.append(stringStringEntry.getKey());
            sb.append('=');
            sb.append(stringStringEntry.getValue());
            sb.append('&');
        }
        String sign = sb.append("key=").append(partnerKey).toString();
        return getMessageDigest(sign.getBytes()).toUpperCase();
    }

    private String getMessageDigest(byte[] buffer)  {
        // Turns the MD5 of the buffer into lowercase hex, high nibble first, two characters per
        // byte, so a 16-byte digest gives 32 characters.
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte widens to a sign-extended int, and the mask keeps 0 to 15; byte 0xAF
                // (-81) gives 'a' then 'f'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    public void shareWxMini(Context context, int type, long id, String title, byte[] bytes){

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "http://www.qq.com";
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
        // The card names the sharer by user id, as the QR code does; the login token stays here.
        JSONObject user = UserUtil.getStoreInfo();
        String userId = ProductUtil.isNull(user) ? "" : user.getString("userId");
        // Type 0 builds a goods link and any other value a store link; type 1 with id 42 gives
        // path "/pages/index/index?user_id=<id>&type=1&storeId=42".
        if (type == 0){
            miniProgram.path = "/pages/index/index?user_id="+ userId + "&type=0&goodId="+id;
        }else {
            miniProgram.path = "/pages/index/index?user_id="+ userId + "&type=1&storeId="+id;
        }
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = "小程序消息Desc";
        msg.thumbData  = bytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "分享漂亮的小程序";
        req.message = msg;
        // The mini program card goes only to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public void sharePic(Context context, String url, int type) {
        // The url is read as a local file path and decoded into a bitmap.
        Bitmap bmp = BitmapFactory.decodeFile(url);
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is scaled to 200x300 before the source is recycled, since a recycled
        // bitmap can no longer be read.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 300, true);
        bmp.recycle();
        msg.thumbData = AppUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "分享图片";
        req.message = msg;
        // Type 0 shares to a chat session and any other value to the timeline.
        if (type == 0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        req.userOpenId = context.getString(R.string.weixin_api_key);
        api.sendReq(req);

    }

    public byte[] getUrlImageBytes(String url){
        byte[] bytes = null;

        // Blocks on the network, so it has to run off the Android main thread, which rejects
        // network I/O.
        try (InputStream is = new URL(url).openConnection().getInputStream()) {
            int tempLen = 0;
            byte[] temps = new byte[1024 * 4];
            ByteArrayOutputStream baops = new ByteArrayOutputStream();
            // Reads 4 KB at a time until end of stream and keeps every chunk in memory.
            while ((tempLen = is.read(temps)) != -1) {
                baops.write(temps, 0, tempLen);
            }
            bytes = baops.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes;
    }



    /**
     * 微信登录
     */
    public void login(OnWeChatCallBack callBack) {
        if (null == api) return;
        if (null == callBack) return;
        if (null != loginCallBack) return;

        // This check uses the context stored by init.
        if (!ProductUtil.isAppInstalled(context, WX_PACKGNAME)) {
            callBack.fail(-1, "未安装微信应用");
            return;
        }

        loginCallBack = callBack;

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Each login gets a fresh random token, so a response from an earlier request fails the
        // state check.
        loginState = ProductUtil.getUUID();
        req.state = loginState;

        api.sendReq(req);
    }
}
