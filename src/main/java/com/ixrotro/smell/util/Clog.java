/*
 * Static logging helpers that write to the Android log under one tag: plain info messages, errors
 * with their stack traces, and objects serialised to JSON through fastjson, with a fall back to
 * toString when serialisation throws.
 */
package com.ixrotro.smell.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * 简单日志封装类
 */


public class Clog {

    private static final String TAG = "smell_log";
    public static void i(String msg){
        Log.i(TAG, msg);
    }
    public static void e(Throwable exception){
        Log.e(TAG, exception.getMessage(), exception);
    }
    public static void j(Object javaObj){
        try {
            if(javaObj==null){
                i("object: "+null);
            }else{
                i(javaObj.getClass() + ": " + JSON.toJSONString(javaObj));
            }
        }catch (Exception e){
            i(javaObj.getClass() + ": " + javaObj.toString()+"    (error)");
        }
    }



}
