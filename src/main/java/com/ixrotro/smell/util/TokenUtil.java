/*
 * Keeps the signed-in user's token and profile in a single process-wide instance, backed by
 * SharedPreferences under two keys. init stores the Context that every SharedPrefUtil read and
 * write uses, then loads the saved token. getToken reloads from storage whenever the cached token
 * is empty. A token can arrive as a string or in a response's Authorization header; both paths
 * skip empty or unchanged values before caching and saving. The profile is saved as a JSON string
 * and parsed back on demand.
 */
package com.ixrotro.smell.util;

import android.content.Context;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;

import okhttp3.Response;

public class TokenUtil {

    private static TokenUtil instance = null;

    private TokenUtil() {
    }

    /**
     * Creates the instance lazily and checks again inside the class lock, so two threads racing
     * here cannot both construct one.
     */
    public static TokenUtil getInstance() {
        if (instance == null) {
            synchronized (TokenUtil.class) {
                if (instance == null) instance = new TokenUtil();
            }
        }
        return instance;
    }

    private String token = "";

    private JSONObject userInfo = new JSONObject();

    private Context context = null;

    public void init(Context context) {
        this.context = context;
        updateToken();
    }

    public String getToken() {
        if (ProductUtil.isNull(token)) return updateToken();
        return token;
    }

    /**
     * A user counts as logged in whenever a non-empty token is cached or saved; the token's
     * validity is not checked here.
     */
    public boolean isUserLogin() {
        String token = getToken();
        if (ProductUtil.isNull(token)) return false;
        return true;
    }

    public String updateToken() {
        token = (String) SharedPrefUtil.getData(context, "USER_TOKEN_SAVE_VALUE", "");
        return token;
    }

    /**
     * Lets a network response refresh the login: a present Authorization header that differs from
     * the current token replaces it and is persisted.
     */
    public void setUserToken(Response response) {
        if (response == null) return;
        String authToken = response.header("Authorization");
        if (ProductUtil.isNull(authToken)) return;
        if (authToken.equals(getToken())) return;
        setUserToken(authToken);
    }

    public void setUserToken(String token) {
        if (ProductUtil.isNull(token)) return;
        if (token.equals(getToken())) return;
        this.token = token;
        SharedPrefUtil.saveData(context, "USER_TOKEN_SAVE_VALUE", token);
    }

    public void cleanUserToken() {
        token = "";
        SharedPrefUtil.cleanData(context, "USER_TOKEN_SAVE_VALUE");
    }

    public JSONObject getUserInfo() {
        if (ProductUtil.isNull(userInfo)) return updateUserInfo();
        return userInfo;
    }

    public void setUserInfo(JSONObject userInfo) {
        if (ProductUtil.isNull(userInfo)) return;
        this.userInfo = userInfo;
        SharedPrefUtil.saveData(context, "USER_INFO_SAVE_VALUE", userInfo.toJSONString());
    }

    /**
     * Parses the saved JSON string, or returns a new empty object when nothing is saved; the
     * result is returned without being stored in userInfo.
     */
    public JSONObject updateUserInfo() {
        String userInfoJsonStr = (String) SharedPrefUtil.getData(context, "USER_INFO_SAVE_VALUE", "");
        if (!ProductUtil.isNull(userInfoJsonStr)) {
            return JSONObject.parseObject(userInfoJsonStr);
        }
        return new JSONObject();
    }

    public void cleanUserInfo() {
        userInfo = new JSONObject();
        SharedPrefUtil.cleanData(context, "USER_INFO_SAVE_VALUE");
    }
}
