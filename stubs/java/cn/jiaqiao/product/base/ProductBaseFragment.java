/* stubs/ replacement for cn.jiaqiao.product's ProductBaseFragment, written from the app's callers (not the real library). */
package cn.jiaqiao.product.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;

/**
 * 基础 Fragment: onLoad 创建视图, 之后接收事件;
 * 可见时 onResume/显示 调 onShow, onPause/隐藏 调 onHide; 销毁前未调用过 onFinish 时补调一次
 */
public class ProductBaseFragment extends Fragment {

    private boolean isFinish = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFinish = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onLoad(savedInstanceState);
        EventBusManager.getInstance().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        if (!isFinish) {
            onFinish();
        }
        super.onDestroy();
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
     * 创建页面视图
     */
    public View onLoad(Bundle savedInstanceState) {
        return null;
    }

    /**
     * 在主线程收到事件
     */
    public void onEventBus(MainThreadBean event) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * 页面关闭
     */
    public void onFinish() {
        isFinish = true;
    }

    /**
     * 页面中的滑动控件, 没有时为 null
     */
    public View getScrollView() {
        return null;
    }

    /**
     * 页面数据, 以 JSON 文本存入 arguments 的 "pageDate"
     */
    public void setPageDate(JSONObject date) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putString("pageDate", date == null ? null : date.toJSONString());
    }
}
