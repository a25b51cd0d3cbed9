/* Stand-in for Tencent TUIKit's TUIKit entry (stubs/, not the real SDK: no IM server here). Login only records the user; conversations are kept in memory per user by ConversationManagerKit. receiveMessage is the stand-in's own entry for a message from the other side (a test or a run hands it one). */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TUIKit 初始化与登录
 */
public class TUIKit {
    private static Context appContext;
    private static volatile String loginUser = "";
    private static final CopyOnWriteArrayList<IMEventListener> listeners = new CopyOnWriteArrayList<>();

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

    public static void addIMEventListener(IMEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    /**
     * 对方发来一条消息(发送者为 message.getSender())：存入当前用户的会话，再在主线程告知监听者
     */
    public static void receiveMessage(final TIMMessage message) {
        ConversationManagerKit.getInstance().receiveMessage(message);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IMEventListener listener : listeners) {
                    listener.onNewMessages(Collections.singletonList(message));
                }
            }
        });
    }
}
