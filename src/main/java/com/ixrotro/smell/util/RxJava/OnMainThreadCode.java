/*
 * Follow-up run on the Android main thread after background work.
 */
package com.ixrotro.smell.util.RxJava;

public interface OnMainThreadCode {
    void onMainThread(RxJavaThread rx);
}
