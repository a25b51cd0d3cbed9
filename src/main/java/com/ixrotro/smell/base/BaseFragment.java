/*
 * Base fragment that fetches the app-wide MainActivityUtil singleton and uses it to go back one
 * step or clear the fragment back stack. It handles day/night events like the base activities and
 * offers empty hooks for show/hide switching and window focus. canUserUtil gates every navigation
 * call: it retries the singleton lookup and, when the host is a MainUserActivity, asks for an
 * instance bound to that host.
 */
package com.ixrotro.smell.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.jiaqiao.product.base.ProductBaseFragment;
import cn.jiaqiao.product.eventBus.MainThreadBean;

import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.util.EventBusAppUtil;
import com.ixrotro.smell.util.MainActivityUtil;

/**
 * 支持白天/黑夜模式切换
 * 提供MainActivityUtil的访问
 */
public class BaseFragment extends ProductBaseFragment implements AppDayNightMode {

    /**
     * MainActivity的工具 整个APP
     */
    public MainActivityUtil mainActivityUtil = null;

    /**
     * 初始化MainActivityUtil
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this returns null, canUserUtil retries before each use.
        mainActivityUtil = MainActivityUtil.getInstance();
    }

    /**
     * 处理EventBus事件，切换白天/黑夜模式
     *
     * @param event
     */
    @Override
    public void onEventBus(MainThreadBean event) {
        super.onEventBus(event);
        // Passes the host activity, which getActivity returns as null while the fragment is
        // detached.
        EventBusAppUtil.runEventBus(getActivity(), event);
        switch (event.getFunctionFlag()) {
            case "APP_DAY_MODE":
                day();
                break;
            case "APP_NIGHT_MODE":
                night();
                break;
        }
    }

    /**
     * 判断是否能够使用MainActivityUtil
     *
     * @return
     */
    public boolean canUserUtil() {
        if (mainActivityUtil == null) {
            mainActivityUtil = MainActivityUtil.getInstance();
        }
        if (mainActivityUtil == null) {
            try {
                // Only a MainUserActivity host is used to create the util. Any exception is
                // swallowed and leaves the field null, so the method returns false.
                if (getActivity() instanceof MainUserActivity) {
                    mainActivityUtil = MainActivityUtil.getInstance((MainUserActivity) getActivity());
                }
            } catch (Exception e) {
            }
        }
        if (mainActivityUtil == null) {
            return false;
        }
        return true;
    }

    /**
     * 退回到上一级
     */
    public void back() {
        // Without a util, both back and close do nothing.
        if (canUserUtil()) {
            mainActivityUtil.backFragment();
        }
    }

    /**
     * 关闭上一级
     */
    public void close() {
        if (canUserUtil()) {
            mainActivityUtil.closeFragment();
        }
    }

    /**
     * fragment被切换隐藏
     */
    public void switchThisHide() {
    }

    /**
     * fragment被切换显示
     */
    public void switchThisShow() {
    }

    /**
     * 窗口焦点改变时调用
     *
     * @param hasFocus
     */
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void day() {

    }

    @Override
    public void night() {

    }
}
