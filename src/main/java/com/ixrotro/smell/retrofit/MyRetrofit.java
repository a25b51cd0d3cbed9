/*
 * Lazily builds one shared Retrofit instance aimed at AppStr.HTTP_URL. It uses RxJava2 call
 * adapters and a Gson converter. Its OkHttp client hands every response to UserUtil.setUserToken
 * before Retrofit sees it.
 */
package com.ixrotro.smell.retrofit;

import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.util.UserUtil;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit（ApiStores 的路径相对于 AppStr.HTTP_URL）
 */
public class MyRetrofit {

    private static Retrofit retrofit = null;

    /**
     * synchronized, so two first calls on different threads build only one instance; every later
     * call returns that same object.
     */
    public static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // Like OnHttpCallBack, every reply's Authorization header becomes the user token, so a
            // password login stores its token too.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Response response = chain.proceed(chain.request());
                        // This runs for HTTP error responses too, because they still come back
                        // through proceed.
                        UserUtil.setUserToken(response);
                        return response;
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppStr.HTTP_URL)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
