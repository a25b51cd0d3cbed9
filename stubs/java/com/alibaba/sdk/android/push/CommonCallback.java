/* Stand-in for the Aliyun push SDK's CommonCallback (stubs/, not the real SDK: no push server here). */
package com.alibaba.sdk.android.push;

/**
 * 推送接口结果回调
 */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
