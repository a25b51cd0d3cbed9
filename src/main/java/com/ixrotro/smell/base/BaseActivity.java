/*
 * Base activity that gives pages a transparent status bar with dark text, slide animations,
 * back-key handling through AppUtil and a shared loading dialog. onCreate applies the theme before
 * calling super. onEventBus passes each event to EventBusAppUtil, then calls the empty day or
 * night hook for the two mode flags; subclasses override those hooks.
 */
package com.ixrotro.smell.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import cn.jiaqiao.product.base.ProductBaseActivity;
import cn.jiaqiao.product.eventBus.MainThreadBean;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.dialog.LoadingDialog;
import com.ixrotro.smell.util.AppStatusUtil;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.EventBusAppUtil;

/**
 * 增加返回键点击
 * 统一页面翻页动画
 * 设置透明通知栏
 */
public class BaseActivity extends ProductBaseActivity implements AppDayNightMode {
    /**
     * 加载Dialog
     */
    private LoadingDialog loadingDialog = null;

    /**
     * 点击返回监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // AppUtil sees every key release first; a true result consumes the event, so the
        // superclass never sees it.
        if (AppUtil.clickKeyBack(this, keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 在super之前设置主题
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initTheme(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 方便BaseFragmentActivity 使用
     *
     * @param activity
     */
    public static void initTheme(Activity activity) {
        //透明状态栏
        AppStatusUtil.transparentStatusBar(activity);
        AppStatusUtil.blackFont(activity);
    }

    /**
     * 重写入场动画
     *
     * @return
     */
    @Override
    public int getInAnimRes() {
        return R.anim.slide_left_in;
    }

    /**
     * 重写出场动画
     *
     * @return
     */
    @Override
    public int getOutAnimRes() {
        return R.anim.slide_right_out;
    }

    /**
     * 处理EventBus事件，切换白天/黑夜模式
     *
     * @param event
     */
    @Override
    public void onEventBus(MainThreadBean event) {
        super.onEventBus(event);
        EventBusAppUtil.runEventBus(this, event);
        // Flags other than the two mode strings match no case and do nothing; a null flag would
        // throw, because a Java string switch throws on null.
        switch (event.getFunctionFlag()) {
            case "APP_DAY_MODE":
                day();
                break;
            case "APP_NIGHT_MODE":
                night();
                break;
        }
    }

    @Override
    public void day() {

    }

    @Override
    public void night() {

    }

    public void showLoading() {
        // The dialog is created on first use and reused afterwards; this overload shows it with an
        // empty message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("");
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(msg);
    }

    public void closeLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
