package com.ixrotro.smell.util.http;

import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result hooks for one HTTP request: success for a normal reply, operationFail for a
 * server-reported status and message, fail for an error code, and error for an exception.
 */
public interface HttpCallBack {

    /**
     * 开始
     */
    void start();

    /**
     * 成功(返回接口)
     *
     * @param call
     * @param response
     * @param result
     * @param httpResult
     */
    void success(Call call, Response response, JSONObject result, String httpResult);

    /**
     * 操作失败
     *
     * @param call
     * @param response
     * @param result
     * @param httpResult
     * @param status
     * @param msg
     */
    void operationFail(Call call, Response response, JSONObject result, String httpResult, int status, String msg);

    /**
     * 失败（错误码）
     *
     * @param call
     * @param response
     * @param flag     错误码
     */
    void fail(Call call, Response response, int flag);

    /**
     * 异常(系统错误)
     *
     * @param call
     * @param t
     */
    void error(Call call, Throwable t);

    /**
     * 进度
     *
     * @param progress
     * @param total
     * @param done
     */
    void progress(long progress, long total, boolean done);

    /**
     * 结束
     */
    void end();
}
