/* stubs/ replacement for cn.jiaqiao.product's MainThreadBean, written from the app's callers (not the real library). */
package cn.jiaqiao.product.eventBus;

import com.alibaba.fastjson.JSONObject;

/**
 * 在主线程分发的事件
 * target 为空或 RunMode.ALL 时发给所有页面, 为 Class 时发给该类的实例, 否则只发给该对象
 */
public class MainThreadBean {

    /**
     * 分发范围
     */
    public enum RunMode {
        ALL
    }

    private final Object target;
    private final String functionFlag;
    private int num;
    private long longNum;
    private String str;
    private Object object;
    private JSONObject jsonObject;

    public MainThreadBean(String functionFlag) {
        this(null, functionFlag);
    }

    public MainThreadBean(String functionFlag, int num) {
        this(null, functionFlag);
        this.num = num;
    }

    public MainThreadBean(Object target, String functionFlag) {
        this.target = target;
        this.functionFlag = functionFlag;
    }

    public MainThreadBean(Object target, String functionFlag, String str) {
        this(target, functionFlag);
        this.str = str;
    }

    /**
     * 判断事件是否发给该页面
     */
    public boolean isFor(Object subscriber) {
        if (target == null || target == RunMode.ALL || target == subscriber) {
            return true;
        }
        return target instanceof Class && ((Class<?>) target).isInstance(subscriber);
    }

    public String getFunctionFlag() {
        return functionFlag;
    }

    public int getNum() {
        return num;
    }

    public long getLongNum() {
        return longNum;
    }

    public MainThreadBean setLongNum(long longNum) {
        this.longNum = longNum;
        return this;
    }

    public String getStr() {
        return str;
    }

    public MainThreadBean setStr(String str) {
        this.str = str;
        return this;
    }

    public Object getObject() {
        return object;
    }

    public MainThreadBean setObject(Object object) {
        this.object = object;
        return this;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public MainThreadBean setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        return this;
    }
}
