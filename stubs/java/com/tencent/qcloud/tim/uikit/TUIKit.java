/* Stand-in for Tencent TUIKit's TUIKit entry (stubs/, not the real SDK: no IM server here). Login only records the user; conversations are kept in memory per user by ConversationManagerKit. */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * TUIKit 初始化与登录
 */
public class TUIKit {
    private static Context appContext;
    private static volatile String loginUser = "";

    public static void init(Context context, int sdkAppId) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 未初始化回调 6013，用户或签名为空回调 6017
     */
    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        if (appContext == null) {
            callBack.onError("TUIKit", 6013, "TUIKit not initialized");
        } else if (userId == null || userId.isEmpty() || userSig == null || userSig.isEmpty()) {
            callBack.onError("TUIKit", 6017, "userId or userSig is empty");
        } else {
            loginUser = userId;
            callBack.onSuccess(null);
        }
    }

    public static void logout(IUIKitCallBack callBack) {
        loginUser = "";
        callBack.onSuccess(null);
    }

    /**
     * @return 当前登录用户，未登录为空串
     */
    public static String getLoginUser() {
        return loginUser;
    }
}
