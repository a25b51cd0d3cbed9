/* stubs/ replacement for cn.jiaqiao.product's EventBusManager over greenrobot EventBus, written from the app's callers (not the real library). */
package cn.jiaqiao.product.eventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线, 由基础页面注册, 事件在主线程交给 onEventBus
 */
public class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送事件, 任意线程可调用
     */
    public void post(MainThreadBean bean) {
        if (bean != null) {
            EventBus.getDefault().post(bean);
        }
    }
}
