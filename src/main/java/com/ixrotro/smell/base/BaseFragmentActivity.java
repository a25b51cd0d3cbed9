/*
 * Fragment-hosting base activity with the same theme, animations, back-key and day/night handling
 * as BaseActivity, plus back-stack helpers and a key-listener registry for fragments.
 * addOnKeyUpListener keeps two parallel lists in which listener i belongs to fragment i, and the
 * removal methods delete matching pairs by index. onKeyUpClick offers a key event to listeners
 * whose fragment is visible in the show-fragment container, stopping at the first one that
 * consumes it. backFragment pops one back-stack entry and closeFragment pops all of them; both log
 * any exception.
 */
package com.ixrotro.smell.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import cn.jiaqiao.product.base.ProductBaseFragmentActivity;
import cn.jiaqiao.product.eventBus.MainThreadBean;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.OnKeyUpListener;
import com.ixrotro.smell.ui.dialog.LoadingDialog;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.EventBusAppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 增加返回键点击
 * 统一页面翻页动画
 * 设置透明通知栏
 */
public class BaseFragmentActivity extends ProductBaseFragmentActivity implements AppDayNightMode {
    /**
     * 点击监听
     */
    private List<OnKeyUpListener> onKeyUpListenerList = null;
    /**
     * 点击监听所在的界面
     */
    private List<BaseFragment> baseFragmentList = null;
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
        if (AppUtil.clickKeyBack(this, keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 初始化页面并设置主题
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike BaseActivity, the theme is applied after super.onCreate.
        BaseActivity.initTheme(this);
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
     * 加载上一个Fragment
     * UI线程调用
     */
    public void backFragment() {
        try {
            // 获取Support包管理,可以取得系统管理Fragment的对象.
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                int num = fragmentManager.getBackStackEntryCount();
                // popBackStack is asynchronous, so the top entry is removed when the fragment
                // manager next runs its pending work, not before this returns.
                if (num > 0) {
                    fragmentManager.popBackStack();
                }
            }
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 卸载全部Fragment
     * UI线程调用
     */
    public void closeFragment() {
        try {
            // 获取Support包管理,可以取得系统管理Fragment的对象.
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                int num = fragmentManager.getBackStackEntryCount();
                if (num > 0) {
                    // A null name with POP_BACK_STACK_INCLUSIVE pops the whole stack at once, e.g.
                    // three entries become zero before this returns.
                    fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 设置点击监听
     *
     * @param onKeyUpListener
     * @param baseFragment
     */
    public void addOnKeyUpListener(OnKeyUpListener onKeyUpListener, BaseFragment baseFragment) {
        // A pair with a null side is never stored, so entries added here are non-null and both
        // lists grow together.
        if (onKeyUpListener == null || baseFragment == null) {
            return;
        }
        if (onKeyUpListenerList == null) {
            onKeyUpListenerList = new ArrayList<>();
        }
        if (baseFragmentList == null) {
            baseFragmentList = new ArrayList<>();
        }
        // Adding to both lists together keeps index i of each list on the same registration; the
        // same listener may be registered more than once.
        onKeyUpListenerList.add(onKeyUpListener);
        baseFragmentList.add(baseFragment);
    }

    /**
     * 移除点击事件
     *
     * @param onKeyUpListener
     */
    public void removeOnKeyUpListener(OnKeyUpListener onKeyUpListener) {
        if (onKeyUpListener == null || onKeyUpListenerList == null || baseFragmentList == null) {
            return;
        }
        // Walks backwards so that removing index i does not shift entries not yet checked. Every
        // copy of the listener is removed together with its fragment.
        for (int i = onKeyUpListenerList.size() - 1; i >= 0; i--) {
            if (onKeyUpListenerList.get(i) == onKeyUpListener) {
                onKeyUpListenerList.remove(i);
                baseFragmentList.remove(i);
            }
        }
    }

    /**
     * 移除点击事件
     *
     * @param baseFragment
     */
    public void removeOnKeyUpListener(BaseFragment baseFragment) {
        if (baseFragment == null || onKeyUpListenerList == null || baseFragmentList == null) {
            return;
        }
        // Same backward walk, matched by fragment identity, so all listeners of one fragment are
        // removed together.
        for (int i = baseFragmentList.size() - 1; i >= 0; i--) {
            if (baseFragmentList.get(i) == baseFragment) {
                onKeyUpListenerList.remove(i);
                baseFragmentList.remove(i);
            }
        }
    }

    /**
     * 清除所有点击事件
     */
    public void cleanOnKeyUpListener() {
        // Drops both lists; the next add creates new ones.
        onKeyUpListenerList = null;
        baseFragmentList = null;
    }

    @Override
    public void day() {

    }

    @Override
    public void night() {

    }

    public void topFragment(ShowFragment showFragment) {
        if (showFragment == null) {
            return;
        }
    }

    /**
     * 展示Fragment
     *
     * @return
     */
    public Fragment getShowFragment() {
        View view = findViewById(R.id.activity_main_show_fragment);
        // A missing or non-visible container gives null, which makes onKeyUpClick return false.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            return getSupportFragmentManager().findFragmentById(R.id.activity_main_show_fragment);
        } else {
            return null;
        }
    }

    /**
     * 点击监听
     *
     * @return
     */
    public boolean onKeyUpClick(int keyCode, KeyEvent event) {
        if (onKeyUpListenerList == null || baseFragmentList == null) {
            return false;
        }
        // If the lengths differ or no listener is registered, both lists are emptied and the event
        // counts as unhandled.
        if (onKeyUpListenerList.size() != baseFragmentList.size() || onKeyUpListenerList.size() <= 0) {
            onKeyUpListenerList.clear();
            baseFragmentList.clear();
        } else {
            Fragment fragement = getShowFragment();
            if (fragement == null) {
                return false;
            }
            // Listeners are tried in registration order, and the first one to return true ends the
            // loop. For example, with listeners A and B on visible fragments, B never sees the key
            // if A returns true.
            for (int i = 0; i < onKeyUpListenerList.size(); i++) {
                OnKeyUpListener onKeyUpListener = onKeyUpListenerList.get(i);
                BaseFragment baseFragment = baseFragmentList.get(i);
                if (onKeyUpListener != null && baseFragment != null && AppUtil.isFragementVisible(fragement,
                        baseFragment)) {
                    if (onKeyUpListener.onKeyUp(keyCode, event)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void showLoading() {
        // Created on first use and reused, as in BaseActivity.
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
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
