/*
 * Callback that receives the throwable when a RxJavaThread chain fails.
 */
package com.ixrotro.smell.util.RxJava;

public interface OnErrorCode {
    void onError(Throwable throwable);
}
