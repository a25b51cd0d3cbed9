/*
 * Keeps the vendor push token and reports it with a vendor-specific business id once IM is logged
 * in; IMUtil calls setPushTokenToTIM after its own login succeeds, so a token saved earlier is
 * reported then.
 */
package com.ixrotro.smell.util.push;

import android.os.Build;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.im.IMUtil;

/**
 * 厂商推送 token：保存后在IM已登录时上报（IM登录成功后也会再上报一次）
 */
public class ThirdPushTokenMgr {

    private static ThirdPushTokenMgr instance = null;

    private String thirdPushToken = "";

    private ThirdPushTokenMgr() {
    }

    public static ThirdPushTokenMgr getInstance() {
        if (instance == null) {
            synchronized (ThirdPushTokenMgr.class) {
                if (instance == null) instance = new ThirdPushTokenMgr();
            }
        }
        return instance;
    }

    public void setThirdPushToken(String token) {
        this.thirdPushToken = token;
    }

    /**
     * 按手机厂商选择证书ID上报 token
     */
    public void setPushTokenToTIM() {
        // An empty or null token, or IM not yet logged in, skips the report.
        if (ProductUtil.isNull(thirdPushToken) || !IMUtil.getInstance().isLogin()) return;
        // Matching is by lowercase substring: MANUFACTURER "HUAWEI" becomes "huawei" and picks
        // HW_PUSH_BUZID, while an unmatched or missing brand falls through to XM_PUSH_BUZID.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        long buzId;
        if (brand.contains("huawei")) {
            buzId = Constants.HW_PUSH_BUZID;
        } else if (brand.contains("vivo")) {
            buzId = Constants.VIVO_PUSH_BUZID;
        } else if (brand.contains("meizu")) {
            buzId = Constants.MZ_PUSH_BUZID;
        } else {
            buzId = Constants.XM_PUSH_BUZID;
        }
        // The IM stand-in has no offline push, so the report is only logged.
        Clog.i("离线推送 token 上报：buzId=" + buzId + " token=" + thirdPushToken);
    }
}
