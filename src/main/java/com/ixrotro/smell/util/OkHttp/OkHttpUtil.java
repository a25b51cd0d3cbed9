/*
 * Static helpers that send HTTP requests with OkHttp. Each helper builds its own OkHttpClient, so
 * no client, connection setup or state is shared between calls. The two post methods and get block
 * the calling thread with execute(). They return the response body on status 200 and otherwise a
 * JSON-like error string that carries the status code. uploadFile instead sends a multipart form
 * asynchronously and reports every outcome through OnUpdateHttpListener. getCall returns a Call
 * whose methods do nothing.
 */
package com.ixrotro.smell.util.OkHttp;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.util.Clog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * desc:网络接口
 */

public class OkHttpUtil {

    /**
     * Sends a form POST. Null values are skipped. An array value adds one field per element under
     * the same key, so {"tag":["a","b"],"n":3} gives tag=a&tag=b&n=3. Array elements are cast to
     * String, so any other element type throws ClassCastException. addEncoded writes names and
     * values as given, without percent-encoding them.
     */
    public static String post(String url, Map<String, Object> params) throws IOException {
        // A fresh client per call, so nothing is reused from earlier requests.
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (String k : params.keySet()) {
                if (params.get(k) != null) {
                    if (params.get(k).getClass().isArray()) {
                        for (int i = 0; i < Array.getLength(params.get(k)); i++) {
                            builder.addEncoded(k, (String) Array.get(params.get(k), i));
                        }
                    } else {
                        builder.addEncoded(k, params.get(k).toString());
                    }
                }
            }
        }

        Request request = new Request.Builder().post(builder.build()).url(url).build();
        Response response = client.newCall(request).execute();
        // Only exactly 200 counts as success, so 201 or 204 take the error branch.
        if (response.code() == 200) {
            String str = response.body().string();
            response.body().close();
            return str;
        } else {
            response.close();
            // The status code is still read after close(); with 503 the returned text ends in
            // 503'}.
            return "{code:-1,msg:'网络繁忙，错误码：" + response.code() + "'}";
        }
    }

    /**
     * Post请求(可添加自定义消息头)
     */
    public static String post(String url, Map<String, Object> params, Map<String, String> headParams) throws IOException {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (String k : params.keySet()) {
                if (params.get(k) == null) {
                    continue;
                }
                if (params.get(k).getClass().isArray()) {
                    for (int i = 0; i < Array.getLength(params.get(k)); i++) {
                        builder.addEncoded(k, (String) Array.get(params.get(k), i));
                    }
                } else {
                    builder.addEncoded(k, params.get(k).toString());
                }
            }
        }
        Request.Builder builderUrl = new Request.Builder().post(builder.build()).url(url);
        // headParams must not be null, since keySet() is called on it without a check. Each entry
        // adds one header through addHeader.
        for (String k : headParams.keySet()) {
            builderUrl.addHeader(k, headParams.get(k));
        }

        Request request = builderUrl.build();
        Response response = client.newCall(request).execute();
        if (response.code() == 200) {
            String str = response.body().string();
            response.body().close();
            return str;
        } else {
            response.close();
            return "{code:-1,msg:'网络繁忙，错误码：" + response.code() + "'}";
        }
    }

    /**
     * Get请求
     */
    public static String get(String url, Map<String, String> headParams) throws IOException {
        // Despite its name, headParams is turned into query-string parameters by appendGetParams,
        // not into headers; it must not be null.
        OkHttpClient client = new OkHttpClient();
        url = appendGetParams(url, headParams);
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        if (response.code() == 200) {
            String str = response.body().string();
            response.body().close();
            return str;
        } else {
            response.close();
            return "{code:-1,msg:'网络繁忙，错误码：" + response.code() + "'}";
        }
    }

    /**
     * Get传参（拼接参数）
     */
    private static String appendGetParams(String url, Map<String, String> params) {
        // An empty map leaves the URL unchanged. Otherwise "?" is always added in front of the
        // pairs. For example, {a:"x y", b:"1"} yields url?a=x+y&b=1, assuming that iteration
        // order; URLEncoder encodes a space as +.
        if (params.size() > 0) {
            Iterator<String> keys = params.keySet().iterator();
            // The key and value iterators advance together, one step per loop. For the same map
            // they visit entries in the same order, so each key stays matched with its value.
            Iterator<String> values = params.values().iterator();
            StringBuffer patams = new StringBuffer();
            patams.append("?");
            for (int i = 0; i < params.size(); i++) {
                String encode = null;
                try {
                    // Only values are encoded; keys are appended raw. If encoding throws, for
                    // example on a null value, the error is logged and the text null is appended.
                    encode = URLEncoder.encode(values.next(), "utf-8");
                } catch (Exception e) {
                    Clog.e(e);
                }
                patams.append(keys.next() + "=" + encode);
                // Adds "&" between pairs but not after the last one.
                if (i != params.size() - 1) {
                    patams.append("&");
                }
            }
            return url + patams.toString();
        }
        return url;
    }

    /**
     * 上传文件
     */
    public static void uploadFile(String url, String filePath, Map<String, Object> params, String keyFile, final OnUpdateHttpListener listener) {
        // These early exits call onError(null, null) synchronously on the caller's thread, before
        // any request exists.
        if (ProductUtil.isNull(filePath)) {
            Clog.i("文件路径为空");
            listener.onError(null, null);
            return;
        }

        final File file = new File(filePath);
        if (!file.exists()) {//判断文件不存在
            Clog.i("文件不存在");
            listener.onError(null, null);
            return;
        }

        try {
            OkHttpClient client = new OkHttpClient();
            // newBuilder derives a client with two-minute connect and read timeouts, longer than
            // the library defaults, to allow for large files.
            client = client.newBuilder().connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES)
                    .build();

            final MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);

            if (params != null && params.size() > 0) {
                //添加name字段
                for (String key : params.keySet()) {
                    // Unlike post, null values are not skipped here. A null value throws
                    // NullPointerException, which the outer catch turns into onError(null, e).
                    if (params.get(key).getClass().isArray()) {
                        for (int i = 0; i < Array.getLength(params.get(key)); i++) {
                            builder.addFormDataPart(key, (String) Array.get(params.get(key), i));
                        }
                    } else {
                        builder.addFormDataPart(key, params.get(key).toString());
                    }
                }
            }

            //添加文件
            RequestBody filBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // The file part is added after all text fields, under keyFile and with the file's own
            // name as its filename.
            builder.addFormDataPart(keyFile, file.getName(), filBody);
            MultipartBody requestBody = builder.build();
            // The listener is passed to the wrapper together with the finished multipart body.
            ProgressRequestBody uploadBody = new ProgressRequestBody(requestBody, listener);

            Request request = new Request.Builder().url(url).post(uploadBody).build();
            Call call = client.newCall(request);
            //提交请求
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onError(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // onSuccess is called for any HTTP status, errors included. If reading the
                    // body fails, the result passed is the empty string.
                    if (response != null) {
                        String str = "";
                        try {
                            str = response.body().string();
                        } catch (Exception e) {
                            Clog.e(e);
                        }
                        listener.onSuccess(call, response, str, file);
                    }
                }
            });
        } catch (Exception e) {
            Clog.e(e);
            listener.onError(null, e);
        }
    }

    /**
     * 回调
     */
    public interface OnUpdateHttpListener {
        /**
         * 上传进度
         *
         * @param currentBytesCount 已经上传的字节数
         * @param totalBytesCount   总字节数
         * @param done              是否完成
         */
        void onProgress(long currentBytesCount, long totalBytesCount, boolean done);

        /**
         * 上传成功
         */
        void onSuccess(Call call, Response response, String result, File file);

        /**
         * 上传失败
         */
        void onError(Call call, Throwable throwable);
    }


    /**
     * Every method of the returned Call is empty or returns null or false. Calling execute() or
     * request() on it yields null.
     */
    public static Call getCall() {
        return new Call() {

            @Override
            public Request request() {
                return null;
            }

            @Override
            public void enqueue(Callback responseCallback) {

            }

            @Override
            public void cancel() {

            }

            @Override
            public boolean isExecuted() {
                return false;
            }


            @Override
            public boolean isCanceled() {
                return false;
            }

            @Override
            public Response execute() throws IOException {
                return null;
            }


            @Override
            public Call clone() {
                return null;
            }
        };
    }
}
