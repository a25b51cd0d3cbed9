/*
 * Carries the per-request UI settings that OnHttpCallBack reads: the Activity for dialogs, the tip
 * text and three flags. The tip text builds the loading, success and failure messages. The flags
 * control the loading box and the two kinds of alert. Setters return this, so a helper can be
 * built and adjusted in one expression.
 */
package com.ixrotro.smell.util.http;

import android.app.Activity;

/**
 * 请求辅助类
 */

public class HttpHelper {

    private Activity activity = null;       //当前的activity
    private String tipStr = "";             //提示语
    private boolean isShowLoading = true;                 //是否显示加载框
    private boolean isShowOperationFailAlert = true;      //是否显示操作错误提示
    private boolean isShowErrorAlert = true;              //是否显示错误提示

    /**
     * The activity-only form turns all three flags off and leaves the tip empty, so such a helper
     * shows no loading box and no alerts.
     */
    public HttpHelper(Activity activity) {
        this.activity = activity;
        this.isShowLoading = false;
        this.isShowOperationFailAlert = false;
        this.isShowErrorAlert = false;
    }

    /**
     * Constructors that take a tip leave at true any flag they do not set.
     */
    public HttpHelper(Activity activity, String tipStr) {
        this.activity = activity;
        this.tipStr = tipStr;
    }

    public HttpHelper(Activity activity, String tipStr, boolean isShowLoading) {
        this.activity = activity;
        this.tipStr = tipStr;
        this.isShowLoading = isShowLoading;
    }

    /**
     * Here the operation-fail alert stays on; only the loading and error flags come from the
     * arguments.
     */
    public HttpHelper(Activity activity, String tipStr, boolean isShowLoading, boolean isShowErrorAlert) {
        this.activity = activity;
        this.tipStr = tipStr;
        this.isShowLoading = isShowLoading;
        this.isShowErrorAlert = isShowErrorAlert;
    }

    public HttpHelper(Activity activity, String tipStr, boolean isShowLoading, boolean isShowOperationFailAlert, boolean isShowErrorAlert) {
        this.activity = activity;
        this.tipStr = tipStr;
        this.isShowLoading = isShowLoading;
        this.isShowOperationFailAlert = isShowOperationFailAlert;
        this.isShowErrorAlert = isShowErrorAlert;
    }

    public Activity getActivity() {
        return activity;
    }

    public HttpHelper setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public String getTipStr() {
        return tipStr;
    }

    public HttpHelper setTipStr(String tipStr) {
        this.tipStr = tipStr;
        return this;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public HttpHelper setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
        return this;
    }

    public boolean isShowErrorAlert() {
        return isShowErrorAlert;
    }

    public HttpHelper setShowErrorAlert(boolean showErrorAlert) {
        isShowErrorAlert = showErrorAlert;
        return this;
    }

    public boolean isShowOperationFailAlert() {
        return isShowOperationFailAlert;
    }

    public HttpHelper setShowOperationFailAlert(boolean showOperationFailAlert) {
        isShowOperationFailAlert = showOperationFailAlert;
        return this;
    }
}
