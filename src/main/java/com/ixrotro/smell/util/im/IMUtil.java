/*
 * Connects the app to Tencent IM: init registers a new-message listener and an unread watcher,
 * loginIn fetches a UserSig from the app server and logs in with it, and updateIMUnread posts the
 * unread total over the event bus to the menu badge and the conversation list. The single shared
 * instance keeps the activity last passed to loginIn, and new-message notifications use it. After
 * a successful IM login the push token is reported and unread counts are refreshed; loginOut only
 * logs failures.
 */
package com.ixrotro.smell.util.im;

import android.app.Activity;
import android.content.Context;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.fragment.InformationFragment;
import com.ixrotro.smell.util.BadgeIconUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UserUtil;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;
import com.ixrotro.smell.util.push.ThirdPushTokenMgr;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 腾讯IM：初始化、用服务器签发的 UserSig 登录/退出、刷新未读、新消息通知
 */
public class IMUtil {

    private static IMUtil instance = null;

    /** 登录IM的页面，新消息的通知从它发出 */
    private Activity activity = null;

    /** 新消息监听 */
    private final IMEventListener imEventListener = new IMEventListener() {
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            newMessages(msgs);
        }
    };

    /** 未读数变化时刷新小红点 */
    private final ConversationManagerKit.MessageUnreadWatcher unreadWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
        @Override
        public void updateUnread(int count) {
            // The count argument is ignored; updateIMUnread reads the total again, so an IM that
            // is not logged in posts 0.
            updateIMUnread();
        }
    };

    private IMUtil() {
    }

    /**
     * The null check is repeated inside the lock so a thread that waited there does not build a
     * second instance.
     */
    public static IMUtil getInstance() {
        if (instance == null) {
            synchronized (IMUtil.class) {
                if (instance == null) instance = new IMUtil();
            }
        }
        return instance;
    }

    /**
     * Initializes TUIKit with the app id and attaches both listeners; the other IM calls rely on
     * this having run.
     */
    public void init(Context context) {
        TUIKit.init(context, AppStr.TUI_KIT_APP_ID);
        TUIKit.addIMEventListener(imEventListener);
        ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher);
    }

    /**
     * 未打开的聊天来了消息：通知栏和桌面角标，标题为对方昵称
     */
    private void newMessages(List<TIMMessage> msgs) {
        // Each unread message gets its own notification carrying the overall unread total, read
        // messages are skipped, and activity is whatever loginIn stored last, null before its
        // first call.
        for (TIMMessage message : msgs) {
            if (!message.isRead()) {
                BadgeIconUtil.showBadge(activity, message.getSenderNickname(), message.getText(),
                        ConversationManagerKit.getInstance().getUnreadTotal(), message.getSender(), TUIKit.getLoginUser());
            }
        }
    }

    public boolean isLogin() {
        return !ProductUtil.isNull(TUIKit.getLoginUser());
    }

    /**
     * 登录IM：getSig 的 data 为 {userId, userSig}。已登录或用户未登录时不做事
     */
    public void loginIn(Activity activity) {
        this.activity = activity;
        // The activity is stored even on this early return, so notifications use the latest screen
        // whatever the login state.
        if (isLogin() || !UserUtil.isUserLogin()) return;
        HttpUtil.userGetUserSig(new OnHttpCallBack() {
            @Override
            public void success(Call call, Response response, JSONObject result, String httpResult) {
                super.success(call, response, result, httpResult);
                // A missing result or data object ends here silently and leaves IM logged out.
                JSONObject data = result == null ? null : result.getJSONObject("data");
                if (data == null) return;
                TUIKit.login(data.getString("userId"), data.getString("userSig"), new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // The push token can only be reported now, because that report is skipped
                        // while IM is logged out.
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
        int unread = isLogin() ? ConversationManagerKit.getInstance().getUnreadTotal() : 0;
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
