/*
 * Static facade over the TokenUtil singleton, which holds the login token and a cached user-info
 * JSONObject. Getters read single fields from that object and return a default when no info is
 * cached. Setters change the cached object only when it exists. They then pass it to setStoreInfo,
 * which saves it and posts a refresh event to five UI classes. loginOut clears the local state,
 * and updateStoreInfo reloads the info from the server, sending the user to login on any failure.
 */
package com.ixrotro.smell.util;

import android.app.Activity;
import android.content.Context;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.activity.setting.EditUserInfoActivity;
import com.ixrotro.smell.fragment.LeftMenuFragment;
import com.ixrotro.smell.fragment.SettingFragment;
import com.ixrotro.smell.fragment.UserInfoFragment;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;
import com.ixrotro.smell.util.im.IMUtil;
import com.ixrotro.smell.util.push.AliPushUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 数据处理
 * */
public class UserUtil {
    /**
     * 判断用户是否登录
     */
    public static boolean isUserLogin() {
        // Login is judged only by a non-empty local token; the server is not asked.
        return !ProductUtil.isNull(getUserToken());
    }

    /**
     * 获取用户Token
     */
    public static String getUserToken() {
        return TokenUtil.getInstance().getToken();
    }

    /**
     * 获取用户Token
     */
    public static String getUserToken(Context context) {
        // The context argument is unused. This overload calls updateToken() rather than
        // getToken().
        return TokenUtil.getInstance().updateToken();
    }

    /**
     * 设置用户Token
     */
    public static void setUserToken(Response response) {
        TokenUtil.getInstance().setUserToken(response);
    }


    /**
     * 设置用户Token
     */
    public static void setUserToken(String string) {
        TokenUtil.getInstance().setUserToken(string);
    }


    /**
     * 清空用户Token
     */
    public static void cleanUserToken() {
        TokenUtil.getInstance().cleanUserToken();
    }


    /**
     * 清空用户信息
     */
    public static void cleanUserInfo() {
        TokenUtil.getInstance().cleanUserInfo();
    }

    // 店铺信息部分

    /**
     * 用户是否存在信息(还没拉取用户信息，只是判断有数据，不上数据一定正确)
     */
    public static boolean isStoreInfo() {
        // Checks only that some cached info exists, not that its fields are valid.
        return !ProductUtil.isNull(getStoreInfo());
    }

    /**
     * 获取店铺信息
     */
    public static JSONObject getStoreInfo() {
        return TokenUtil.getInstance().getUserInfo();
    }


    /**
     * 获取用户昵称
     */
    public static String getUserName() {
        JSONObject storeInfo = getStoreInfo();
        if (!ProductUtil.isNull(storeInfo)) {
            // fastjson getString returns null for a missing key. So "" comes back only when no
            // info is cached at all.
            return storeInfo.getString(USER_NAME);
        }
        return "";
    }

    /**
     * 设置用户昵称
     */
    public static void setUserName(String name) {
        // Does nothing when no info is cached. Otherwise it changes one field and saves the whole
        // object through setStoreInfo, which also broadcasts the refresh events.
        JSONObject storeInfo = getStoreInfo();
        if (!ProductUtil.isNull(storeInfo)) {
            storeInfo.put(USER_NAME, name);
            setStoreInfo(storeInfo);
        }
    }


    /**
     * 获取用户头像
     */
    public static String getUserImage() {
        JSONObject storeInfo = getStoreInfo();
        if (!ProductUtil.isNull(storeInfo)) {
            return storeInfo.getString(USER_IMAGE);
        }
        return "";
    }

    /**
     * 设置用户头像
     */
    public static void setUserImage(String image) {
        JSONObject storeInfo = getStoreInfo();
        if (!ProductUtil.isNull(storeInfo)) {
            storeInfo.put(USER_IMAGE, image);
            setStoreInfo(storeInfo);
        }
    }


    /**
     * 获取用户性别
     */
    public static int getUserSex() {
        JSONObject storeInfo = getStoreInfo();
        if (!ProductUtil.isNull(storeInfo)) {
            // getIntValue gives 0 for a missing key, while -1 means no cached info.
            return storeInfo.getIntValue(USER_SEX);
        }
        return -1;
    }

    /**
     * 设置用户性别
     */
    public static void setUserSex(int sex) {
        // Only 1 and 2 are stored; any other value is ignored without notice.
        if (sex==1||sex==2) {
            JSONObject storeInfo = getStoreInfo();
            if (!ProductUtil.isNull(storeInfo)) {
                storeInfo.put(USER_SEX, sex);
                setStoreInfo(storeInfo);
            }
        }
    }


    /**
     * 获取用户生日
     */
    public static long getUserBirthday() {
        JSONObject storeInfo = getStoreInfo();
        if (!ProductUtil.isNull(storeInfo)) {
            // The value is in seconds, per setUserBirthday. getLongValue yields 0 if the key is
            // missing.
            return storeInfo.getLongValue(USER_BIRTHDAY);
        }
        return -1;
    }

    /**
     * 设置用户生日的时间戳，精确到秒
     */
    public static void setUserBirthday(long birthday) {
        JSONObject storeInfo = getStoreInfo();
        if (!ProductUtil.isNull(storeInfo)) {
            storeInfo.put(USER_BIRTHDAY, birthday);
            setStoreInfo(storeInfo);
        }
    }

    /**
     * 获取用户年龄
     */
    public static long getUserYserOld(){
        // Converts seconds to milliseconds for AppUtil.getYearsOld. With no cached info, -1
        // becomes -1000.
        return AppUtil.getYearsOld(getUserBirthday()*1000);
    }
    /**
     * 获取用户定位地址
     */
    public static String getUserLocation() {
        JSONObject storeInfo = getStoreInfo();
        if (!ProductUtil.isNull(storeInfo)) {
            return storeInfo.getString(USER_LOCATION);
        }
        return "";
    }

    /**
     * 设置用户定位地址
     */

    public static void setUserLocation(String location) {
        JSONObject storeInfo = getStoreInfo();
        if (!ProductUtil.isNull(storeInfo)) {
            storeInfo.put(USER_LOCATION, location);
            setStoreInfo(storeInfo);
        }
    }

    /**
     * Field names read and written in the cached user-info JSON.
     */
    private final static String USER_NAME = "nickName";
    private final static String USER_IMAGE = "headPortrait";
    private final static String USER_SEX = "sex";
    private final static String USER_BIRTHDAY = "birthdayTime";
    private final static String USER_LOCATION = "location";


    /**
     * 如果有新的信息，则更新你的信息
     */
    public static void setStoreInfo(JSONObject jsonObject) {
        // The object is saved before any event is posted. Every event carries the same action
        // string, and only the target class differs.
        TokenUtil.getInstance().setUserInfo(jsonObject);

        EventBusManager mEventBusManager=EventBusManager.getInstance();
        //更新主页面的UI
        mEventBusManager.post(new MainThreadBean(MainUserActivity.class,"APP_UPDATE_STORE_INFO"));
        //更新LeftMenuFragment
        mEventBusManager.post(new MainThreadBean(LeftMenuFragment.class,"APP_UPDATE_STORE_INFO"));
        //更新SettingFragment的UI
        mEventBusManager.post(new MainThreadBean(SettingFragment.class, "APP_UPDATE_STORE_INFO"));
        //更新编辑个人信息的UI
        mEventBusManager.post(new MainThreadBean(EditUserInfoActivity.class,"APP_UPDATE_STORE_INFO"));
        //更新个人信息首页的UI
        mEventBusManager.post(new MainThreadBean(UserInfoFragment.class,"APP_UPDATE_STORE_INFO"));
    }
    /**
     * 退出登录
     */
    public static void loginOut() {
        loginOut(false);
    }

    /**
     * 退出登录
     * @param isImLoginOut true:同时退出IM、解绑推送
     */
    public static void loginOut(boolean isImLoginOut) {
        // Clears the token, then the user info, then the liked groups. The IM session and push
        // binding stay unless isImLoginOut is true, and the no-argument overload passes false.
        cleanUserToken();
        cleanUserInfo();
        //清空用户喜欢分组、标签，产品
        MemoryDataUtil.getInstance().cleanUserLikeGroupList();

        if (isImLoginOut){
            IMUtil.getInstance().loginOut();
            //                    无法推送信息
            AliPushUtil.getInstance().unbindAccount();

        }
    }

    /**
     * 当前用户的信息
     */
    public static void updateStoreInfo(Activity activity) {
        // The loading indicator shows only when nothing is cached yet, so refreshes of existing
        // info run silently.
        HttpUtil.appGetUserInfo(activity, new OnHttpCallBack(new HttpHelper(activity,"获取用户信息").setShowLoading(!isStoreInfo())) {
            @Override
            public void success(Call call, Response response, JSONObject jsonObject, String s) {
                super.success(call, response, jsonObject, s);
                // The user info is read from the "data" field of the reply.
                jsonObject = jsonObject.getJSONObject("data");
                if (!ProductUtil.isNull(jsonObject)) {//检测到信息
                    UserUtil.setStoreInfo(jsonObject);
                    // Binds the push account to the userId of the freshly stored info.
                    AliPushUtil.getInstance().bindAccount(jsonObject.getString("userId"));
                } else {//没检测到用户信息
                    showErrorAlert();
                    // A reply without data shows an error and opens the login screen with false.
                    AppUtil.startToLogin(activity, false);
                }
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject jsonObject, String s, int errorCode, String errorMessage) {
                super.operationFail(call, response, jsonObject, s, errorCode, errorMessage);
                // Each failure callback calls the superclass handler first and then opens the
                // login screen with false, the same as a missing data field.
                AppUtil.startToLogin(activity, false);
            }

            @Override
            public void fail(Call call, Response response, int showMessageCode) {
                super.fail(call, response, showMessageCode);
                AppUtil.startToLogin(activity, false);
            }

            @Override
            public void error(Call call, Throwable throwable) {
                super.error(call, throwable);
                AppUtil.startToLogin(activity, false);
            }
        });
    }
}
