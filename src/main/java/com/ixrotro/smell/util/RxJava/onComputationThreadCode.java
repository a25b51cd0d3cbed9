/*
 * Background work for onComputationThreadToMain, given the chain's emitter and owner.
 */
package com.ixrotro.smell.util.RxJava;

import io.reactivex.ObservableEmitter;

public interface onComputationThreadCode {
    void onComputationThread(ObservableEmitter<String> emitter, RxJavaThread rx);
}
