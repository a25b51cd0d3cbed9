/*
 * Stores and reads single primitive values in two private SharedPreferences files: "App" for app
 * settings and "JavaScript" for webview-related values. The short wrappers drop null contexts and
 * forward to the four-argument methods with the file name. The four-argument methods pick the put
 * or get call from the value's simple class name. Only Integer, Boolean, String, Float and Long
 * are handled, and writes go through commit, which saves synchronously.
 */
package com.ixrotro.smell.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：数据持久化管理工具
 */
public class SharedPrefUtil {

    /**
     * "App"数据存储域名
     */
    private static final String APP_FILE_NAME = "App";
    /**
     * "JavaScript"数据存储域名
     */
    private static final String JS_FILE_NAME = "JavaScript";

    /**
     * 存储程序运行时相关参数
     *
     * @param context
     * @param key
     * @param value   基本类型数据
     */
    public static void saveData(Context context, String key, Object value) {
        if (context == null) return;
        saveData(context, APP_FILE_NAME, key, value);
    }

    /**
     * 得到保存数据的方法，这样可以设置默认值，在得不到有效值时返回默认值
     *
     * @param context
     * @param key
     * @param defValue 默认值，同时决定数据类型
     * @return
     */
    public static Object getData(Context context, String key, Object defValue) {
        if (context == null) return null;
        return getData(context, APP_FILE_NAME, key, defValue);
    }

    /**
     * 移除域名下数据
     *
     * @param key
     */
    public static void cleanData(Context context, String key) {
        if (context == null) return;
        cleanData(context, APP_FILE_NAME, key);
    }

    /**
     * 清除域名下所有数据
     */
    public static void cleanAll(Context context) {
        if (context == null) return;
        cleanAll(context, APP_FILE_NAME);
    }

    /**
     * 存储webview内核相关参数
     *
     * @param key
     * @param value 基本类型数据
     */
    public static void saveJSData(Context context, String key, Object value) {
        if (context == null) return;
        saveData(context, JS_FILE_NAME, key, value);
    }

    /**
     * 得到保存数据的方法，这样可以设置默认值，在得不到有效值时返回默认值
     *
     * @param key
     * @param defValue 默认值，同时决定数据类型
     * @return
     */
    public static Object getJSData(Context context, String key, Object defValue) {
        if (context == null) return null;
        return getData(context, JS_FILE_NAME, key, defValue);
    }

    /**
     * 移除域名下数据
     *
     * @param key
     */
    public static void cleanJSData(Context context, String key) {
        if (context == null) return;
        cleanData(context, JS_FILE_NAME, key);
    }

    /**
     * 清除域名下所有数据
     */
    public static void cleanJSAll(Context context) {
        if (context == null) return;
        cleanAll(context, JS_FILE_NAME);
    }

    /**
     * 保存数据的方法
     *
     * @param context
     * @param fileName 域名
     * @param key
     * @param value    数据
     */
    public static void saveData(Context context, String fileName, String key, Object value) {
        if (context == null) return;
        try {
            // A null value throws here; the exception is caught and logged, and nothing is
            // written.
            String type = value.getClass().getSimpleName();
            SharedPreferences sp = getSharedPreferences(context, fileName);
            if (sp == null) return;
            SharedPreferences.Editor editor = sp.edit();
            // A value of any other type, such as Double, matches no branch; commit still runs with
            // no change.
            if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) value);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) value);
            } else if ("String".equals(type)) {
                editor.putString(key, (String) value);
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) value);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) value);
            }
            editor.commit();
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 得到保存数据的方法，这样可以设置默认值，在得不到有效值时返回默认值
     *
     * @param context
     * @param fileName 域名
     * @param key
     * @param defValue 默认值，同时决定数据类型
     * @return
     */
    public static Object getData(Context context, String fileName, String key, Object defValue) {
        if (context == null) return null;
        // A null default is replaced by an empty string, so the key is read as a String.
        if (defValue == null) {
            defValue = "";
        }
        String type = defValue.getClass().getSimpleName();
        SharedPreferences sp = getSharedPreferences(context, fileName);
        // If the stored value's type differs from defValue's, SharedPreferences throws
        // ClassCastException, which is not caught here; an Integer saved under a key and read with
        // default "" throws.
        if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if ("String".equals(type)) {
            return sp.getString(key, (String) defValue);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defValue);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defValue);
        }
        // Defaults of unhandled types return null rather than the default itself.
        return null;
    }

    /**
     * 移除域名下数据
     *
     * @param fileName
     * @param key
     */
    public static void cleanData(Context context, String fileName, String key) {
        if (context == null) return;
        SharedPreferences sp = getSharedPreferences(context, fileName);
        SharedPreferences.Editor edit = sp.edit();
        // Removing a key that does not exist leaves the file unchanged.
        edit.remove(key);
        edit.commit();
    }

    /**
     * 得到SharedPreferences对象
     *
     * @param context
     * @param fileName 域名
     * @return
     */
    public static SharedPreferences getSharedPreferences(Context context, String fileName) {
        if (context == null) return null;
        try {
            return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        } catch (Exception e) {
            Clog.e(e);
        }
        return null;
    }

    /**
     * 清除域名下所有数据
     *
     * @param fileName
     */
    public static void cleanAll(Context context, String fileName) {
        if (context == null) return;
        SharedPreferences sp = getSharedPreferences(context, fileName);
        SharedPreferences.Editor edit = sp.edit();
        // Clears every key in the named file only; the other domain's file is untouched.
        edit.clear();
        edit.commit();
    }

}
