package com.ixrotro.smell.util.im;

import android.app.Activity;
import android.content.Context;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.fragment.InformationFragment;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UserUtil;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;
import com.ixrotro.smell.util.push.ThirdPushTokenMgr;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 腾讯IM：初始化、用服务器签发的 UserSig 登录/退出、刷新未读
 */
public class IMUtil {

    private static IMUtil instance = null;

    private IMUtil() {
    }

    public static IMUtil getInstance() {
        if (instance == null) {
            synchronized (IMUtil.class) {
                if (instance == null) instance = new IMUtil();
            }
        }
        return instance;
    }

    public void init(Context context) {
        TUIKit.init(context, AppStr.TUI_KIT_APP_ID);
    }

    public boolean isLogin() {
        return !ProductUtil.isNull(TUIKit.getLoginUser());
    }

    /**
     * 登录IM：getSig 的 data 为 {userId, userSig}。已登录或用户未登录时不做事
     */
    public void loginIn(Activity activity) {
        if (isLogin() || !UserUtil.isUserLogin()) return;
        HttpUtil.userGetUserSig(new OnHttpCallBack() {
            @Override
            public void success(Call call, Response response, JSONObject result, String httpResult) {
                super.success(call, response, result, httpResult);
                JSONObject data = result == null ? null : result.getJSONObject("data");
                if (data == null) return;
                TUIKit.login(data.getString("userId"), data.getString("userSig"), new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                        updateIMUnread();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Clog.i("IM登录失败：" + module + " " + errCode + " " + errMsg);
                    }
                });
            }
        });
    }

    /**
     * 把未读数发给左侧菜单（小红点），并刷新会话列表
     */
    public void updateIMUnread() {
        int unread = 0;
        if (isLogin()) {
            // The IM stand-in keeps no read state: every message from someone else counts.
            String me = TUIKit.getLoginUser();
            for (ConversationInfo info : ConversationManagerKit.getInstance().getConversations()) {
                for (MessageInfo message : info.getMessages()) {
                    if (!me.equals(message.getTIMMessage().getSender())) unread++;
                }
            }
        }
        EventBusManager.getInstance().post(new MainThreadBean("LEFT_MENU_FRAGMETN_UPDATE_INFORMATION", unread));
        EventBusManager.getInstance().post(new MainThreadBean(InformationFragment.class, AppStr.UPDATE_IM_MESSAGE_LIST));
    }

    public void loginOut() {
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Clog.i("IM退出失败：" + module + " " + errCode + " " + errMsg);
            }
        });
    }
}
