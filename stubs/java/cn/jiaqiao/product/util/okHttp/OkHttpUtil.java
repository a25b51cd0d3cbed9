/* stubs/ replacement for cn.jiaqiao.product's OkHttpUtil over okhttp3, written from the app's callers (not the real library). */
package cn.jiaqiao.product.util.okHttp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 异步 HTTP 请求: GET 参数放在 query, POST 为表单, 上传为 multipart; 回调在主线程,
 * 传入的页面已销毁时不再回调
 */
public class OkHttpUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();

    public static Call get(String url, Map<String, Object> head, Map<String, Object> params, OnOkHttpListener listener) {
        return get(null, url, head, params, listener);
    }

    public static Call get(Activity activity, String url, Map<String, Object> head, Map<String, Object> params, OnOkHttpListener listener) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return enqueue(activity, request(head).url(builder.build()).get().build(), listener);
    }

    public static Call post(Activity activity, String url, Map<String, Object> head, Map<String, Object> params, OnOkHttpListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    body.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return enqueue(activity, request(head).url(url).post(body.build()).build(), listener);
    }

    /**
     * 上传文件: 每个文件都放在字段 fileKey 下, params 作为表单字段, 写出时回报进度
     */
    public static Call uploadFile(final Activity activity, String url, List<String> filePaths, String fileKey,
                                  Map<String, Object> head, Map<String, Object> params, final OnOkHttpListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    builder.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        for (String path : filePaths) {
            File file = new File(path);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            builder.addFormDataPart(fileKey, file.getName(),
                    RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        }
        final MultipartBody body = builder.build();
        RequestBody counted = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long max = contentLength();
                BufferedSink out = Okio.buffer(new ForwardingSink(sink) {
                    long done = 0;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        done += byteCount;
                        final long now = done;
                        toMain(activity, () -> listener.progress(now, max, now == max));
                    }
                });
                body.writeTo(out);
                out.flush();
            }
        };
        return enqueue(activity, request(head).url(url).post(counted).build(), listener);
    }

    private static Request.Builder request(Map<String, Object> head) {
        Request.Builder builder = new Request.Builder();
        if (head != null) {
            for (Map.Entry<String, Object> e : head.entrySet()) {
                if (e.getValue() != null) {
                    builder.header(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return builder;
    }

    private static Call enqueue(final Activity activity, Request request, final OnOkHttpListener listener) {
        Call call = CLIENT.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // 主动取消的请求不回调
                if (!call.isCanceled()) {
                    toMain(activity, () -> listener.error(call, e));
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String raw;
                try {
                    raw = response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    toMain(activity, () -> listener.fail(call, response, response.code()));
                    return;
                }
                JSONObject json = null;
                try {
                    json = JSON.parseObject(raw);
                } catch (Exception e) {
                    // 返回体不是 JSON 对象
                }
                final JSONObject body = json;
                toMain(activity, () -> listener.success(call, response, body, raw));
            }
        });
        return call;
    }

    private static void toMain(final Activity activity, final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity == null || !activity.isDestroyed()) {
                runnable.run();
            }
        });
    }
}
