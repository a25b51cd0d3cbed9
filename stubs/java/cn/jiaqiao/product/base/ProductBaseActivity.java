/* stubs/ replacement for cn.jiaqiao.product's ProductBaseActivity, written from the app's callers (not the real library). */
package cn.jiaqiao.product.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductActivityUtil;

/**
 * 基础页面: 记录到 ProductActivityUtil, 接收事件, 进出场动画,
 * onShow 在每次 onResume 时调用, onFinish 在关闭(或销毁)时调用一次
 */
public class ProductBaseActivity extends FragmentActivity {

    private boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductActivityUtil.getInstance().add(this);
        EventBusManager.getInstance().register(this);
        if (getInAnimRes() != -1) {
            overridePendingTransition(getInAnimRes(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onShow();
    }

    @Override
    public void finish() {
        callFinish();
        ProductActivityUtil.getInstance().remove(this);
        super.finish();
        if (getOutAnimRes() != -1) {
            overridePendingTransition(0, getOutAnimRes());
        }
    }

    @Override
    protected void onDestroy() {
        callFinish();
        EventBusManager.getInstance().unregister(this);
        ProductActivityUtil.getInstance().remove(this);
        super.onDestroy();
    }

    private void callFinish() {
        if (!isFinish) {
            isFinish = true;
            onFinish();
        }
    }

    /**
     * 事件总线入口, 只把发给本页面的事件交给 onEventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductEventBus(MainThreadBean bean) {
        if (bean.isFor(this)) {
            onEventBus(bean);
        }
    }

    /**
     * 在主线程收到事件
     */
    public void onEventBus(MainThreadBean event) {
    }

    /**
     * 页面显示
     */
    public void onShow() {
    }

    /**
     * 页面关闭
     */
    public void onFinish() {
    }

    /**
     * 入场动画, -1 不设置
     */
    public int getInAnimRes() {
        return -1;
    }

    /**
     * 出场动画, -1 不设置
     */
    public int getOutAnimRes() {
        return -1;
    }
}
