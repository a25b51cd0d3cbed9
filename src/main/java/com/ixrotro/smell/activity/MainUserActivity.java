/*
 * Main screen on top of MapActivity. A sliding-up panel over the map carries a stack of fragment
 * pages, and a drawer carries the left menu. initView wires the views, builds MainActivityUtil
 * around the root MainLayoutFragment, adds both fragments, then asks for store info and switches
 * on push. Fragments reach the panel and top view through the getters and change the page style
 * through setShowStyle. The back key goes to the page listener, the drawer and the page stack in
 * turn, and event bus flags drive IM login, unread counts and a QR toast.
 */
package com.ixrotro.smell.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragmentMode;
import com.ixrotro.smell.fragment.LeftMenuFragment;
import com.ixrotro.smell.fragment.MainLayoutFragment;
import com.ixrotro.smell.ui.MainDrawerLayout;
import com.ixrotro.smell.ui.sliding.SlidingUpPanelLayout;
import com.ixrotro.smell.ui.sliding.TopBottomFrameLayout;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.MainActivityUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.UserUtil;
import com.ixrotro.smell.util.im.IMUtil;
import com.ixrotro.smell.util.push.AliPushOperationUtil;

/**
 * 主页面：地图上的滑动面板承载页面栈，左侧抽屉为用户菜单
 */
public class MainUserActivity extends MapActivity {

    /**
     * Closed by the back key when open; the same instance is handed to the left menu fragment.
     */
    private MainDrawerLayout mainDrawerLayout = null;

    private SlidingUpPanelLayout slidingUpPanelLayout = null;

    private View topView = null;

    /**
     * Owns the page stack; the back key asks it whether a page can be popped.
     */
    private MainActivityUtil mainActivityUtil = null;

    /**
     * The page stack util is created with the root page before any fragment asks for it, and the
     * left menu gets the drawer before its onLoad.
     */
    @Override
    protected void initView(Bundle saveBundle) {
        mainDrawerLayout = findViewById(R.id.main_act_drawer_layout);
        slidingUpPanelLayout = findViewById(R.id.main_act_sliding_layout);
        topView = findViewById(R.id.main_act_top_view);
        ((TopBottomFrameLayout) findViewById(R.id.main_act_panel)).bindSlidingUpPanelLayout(slidingUpPanelLayout);
        MainLayoutFragment mainLayoutFragment = MainLayoutFragment.newInstance();
        mainActivityUtil = MainActivityUtil.getInstance(this, mainLayoutFragment);
        // The root page and the left menu go into one transaction with a single commit.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_main_show_fragment, mainLayoutFragment)
                .add(R.id.main_act_left_menu, LeftMenuFragment.newInstance().setMainDrawerLayout(mainDrawerLayout))
                .commit();
        // The APP_UPDATE_STORE_INFO case in onEventBus is where IM login follows store info.
        UserUtil.updateStoreInfo(this);
        AliPushOperationUtil.openPushNotification(this);
    }

    /**
     * 地图创建后设置图标点击：店铺图标放大并通知结果列表选中
     */
    @Override
    public void toDistance() {
        super.toDistance();
        mapViewUtil.setOnClickShopMarkerListener(marker -> {
            mapViewUtil.setLargeMarker(marker);
            // The event carries only marker.getObject(), so a receiver gets the shop data and not
            // the marker.
            EventBusManager.getInstance().post(new MainThreadBean("SELECT_SHOP_MARKER_POSITION").setObject(marker.getObject()));
        });
    }

    public SlidingUpPanelLayout getSlidingUpPanelLayout() {
        return slidingUpPanelLayout;
    }

    public View getTopView() {
        return topView;
    }

    /**
     * 切换页面样式：默认样式面板可拖动，其余样式面板展开盖住地图
     */
    public boolean setShowStyle(ShowFragmentMode.ShowStyleType last, ShowFragmentMode.ShowStyleType next, FragmentTransaction transaction) {
        // The transaction is committed here in every case, so a caller must not commit it again; a
        // second commit throws.
        transaction.commit();
        // With DEFAULT the panel stays where it is and can still be dragged.
        if (next != ShowFragmentMode.ShowStyleType.DEFAULT) {
            slidingUpPanelLayout.smoothToTop();
        }
        return true;
    }

    /**
     * 返回键：页面监听、抽屉、页面栈依次处理，都不处理时再次点击退出
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A true result from onKeyUpClick consumes the press before the drawer or the stack
            // see it.
            if (onKeyUpClick(keyCode, event)) {
                return true;
            }
            if (mainDrawerLayout.isOpen()) {
                mainDrawerLayout.close();
                return true;
            }
            // The stack is checked only after the drawer, so with the drawer open back closes it
            // and leaves the pages alone.
            if (mainActivityUtil.canBackFragment()) {
                mainActivityUtil.backFragment();
                return true;
            }
        }
        // Non-back keys, and a back press that none of the three took, end up here.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onEventBus(MainThreadBean event) {
        // The superclass handles every event first; flags not listed below get no extra handling
        // here.
        super.onEventBus(event);
        switch (event.getFunctionFlag()) {
            case "APP_UPDATE_STORE_INFO":
                // IM needs the user's id, which arrives with the user info after a fresh login.
                if (!IMUtil.getInstance().isLogin()) {
                    IMUtil.getInstance().loginIn(this);
                }
                break;
            case "MAIN_SHOP_ACTIVITY_NEED_UPDATE_IM_ALL":
                IMUtil.getInstance().updateIMUnread();
                break;
            case "APP_CAPTURE_QR_CODE":
                UiUtil.toast(this, event.getStr());
                break;
            case "MAIN_SHOP_ACTIVITY_CLEAN_UNREAD":
                AppUtil.cleanIMAllUnread(this);
                break;
        }
    }
}
