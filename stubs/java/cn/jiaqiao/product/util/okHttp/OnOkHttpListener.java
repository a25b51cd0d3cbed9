/* stubs/ replacement for cn.jiaqiao.product's OnOkHttpListener, written from the app's callers (not the real library). */
package cn.jiaqiao.product.util.okHttp;

import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调, 都在主线程调用
 */
public interface OnOkHttpListener {

    /**
     * HTTP 成功; jsonObject 为解析后的返回体 (不是 JSON 对象时为 null), json 为原文
     */
    void success(Call call, Response response, JSONObject jsonObject, String json);

    /**
     * HTTP 状态码不是 2xx
     */
    void fail(Call call, Response response, int code);

    /**
     * 连接/读取出错
     */
    void error(Call call, Throwable throwable);

    /**
     * 上传进度
     */
    void progress(long progress, long max, boolean done);
}
