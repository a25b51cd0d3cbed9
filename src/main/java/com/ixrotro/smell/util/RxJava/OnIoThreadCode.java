/*
 * Background work on the io scheduler, given the chain's emitter.
 */
package com.ixrotro.smell.util.RxJava;

import io.reactivex.ObservableEmitter;

public interface OnIoThreadCode {
    void onIoThread(ObservableEmitter<String> emitter, RxJavaThread rx);
}
