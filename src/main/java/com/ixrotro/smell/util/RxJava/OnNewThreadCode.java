/*
 * Background work on a newly created thread, given the chain's emitter.
 */
package com.ixrotro.smell.util.RxJava;

import io.reactivex.ObservableEmitter;

public interface OnNewThreadCode {
    void onNewThread(ObservableEmitter<String> emitter, RxJavaThread rx);
}
