/*
 * Turns push-notification payloads (a map, a raw JSON string or a JSONObject) into a JSONObject
 * and branches on its "type" field, and applies cached push data to the current activity. The Map
 * and String overloads of notificationOpened convert their input and delegate to the JSONObject
 * overload; conversion errors are logged and swallowed. Each switch here has only a default
 * branch, so every type is just logged or ignored. openPushNotification reads its payload from
 * MemoryDataUtil and clears it there afterwards.
 */
package com.ixrotro.smell.util.push;

import android.app.Activity;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.MemoryDataUtil;

import java.util.Map;

/**
 * 功能描述：推送通知的处理
 */

public class AliPushOperationUtil {

    /**
     * 推送通知 打开 回调编码
     *
     * @param eventData 回调数据
     */
    public static void notificationOpened(Map<String, String> eventData) {
        try {
            // Round-trips the map through a JSON string to get a JSONObject; if parsing throws,
            // the catch logs it and nothing is dispatched.
            JSONObject data = JSON.parseObject(JSON.toJSONString(eventData));
            notificationOpened(data);
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 推送通知 打开 回调编码
     *
     * @param eventData 回调数据
     */
    public static void notificationOpened(String eventData) {
        try {
            JSONObject data = JSON.parseObject(eventData);
            notificationOpened(data);
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 推送通知 打开 回调编码
     *
     * @param data 回调数据
     */
    public static void notificationOpened(JSONObject data) {
        // A null or empty payload ends the call here, so a missing "type" is only checked on real
        // data.
        if (ProductUtil.isNull(data)) {
            Clog.i("通知打开回调时data数据为空");
            return;
        }
        String type = data.getString("type");
        if (ProductUtil.isNull(type)) {
            Clog.i("type参数值为空，data: " + data.toJSONString());
            return;
        }
        switch (type) {
            default:
                Clog.i("未处理的type: " + type);
                break;
        }
    }

    /**
     * 推送通知 通知到达 回调编码
     *
     * @param eventData 回调数据
     */
    public static void notification(Map<String, String> eventData) {
        // data stays null when conversion throws, so the null check below ends the call rather
        // than letting the exception escape.
        JSONObject data = null;
        try {
            data = JSON.parseObject(JSON.toJSONString(eventData));
        } catch (Exception e) {
            Clog.e(e);
        }
        if (ProductUtil.isNull(data)) {
            Clog.i("通知到达时data数据为空");
            return;
        }
        String type = data.getString("type");
        if (ProductUtil.isNull(type)) {
            Clog.i("type参数值为空，data: " + data.toJSONString());
            return;
        }
        switch (type) {
            default:
                Clog.i("未处理的type: " + type);
                break;
        }
    }

    /**
     * 执行推送通知中type的相关操作，完成后清除缓存的推送数据
     *
     * @param activity 当前的activity
     */
    public static void openPushNotification(Activity activity) {
        JSONObject pushData = MemoryDataUtil.getInstance().getPushData();
        // The operation runs before the clean-up, so one cached payload is acted on once;
        // cleanPushEvent resets the cached event and clear() also empties the returned object.
        if (!ProductUtil.isNull(pushData)) {
            openPushNotificationOperation(activity, pushData);
            MemoryDataUtil.getInstance().cleanPushEvent();
            pushData.clear();
        }
    }

    /**
     * 根据推送通知中type的类型进行处理
     *
     * @param activity 当前的activity
     * @param data     推送通知中data数据
     */
    public static void openPushNotificationOperation(Activity activity, JSONObject data) {
        if (ProductUtil.isNull(data)) {
            return;
        }
        String type = data.getString("type");
        // Logged before the type check, so a payload without a type still shows up in the log.
        Clog.i("MainShopActivity: " + data.toJSONString());
        if (ProductUtil.isNull(type)) {
            return;
        }
        // 目前没有需要处理的type
        switch (type) {
            default:
                break;
        }
    }


}
