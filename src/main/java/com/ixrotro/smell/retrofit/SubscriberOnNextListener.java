package com.ixrotro.smell.retrofit;

import com.ixrotro.smell.bean.Result;

/**
 * Callback through which ProgressObserver delivers a Result whose code is "200".
 */
public interface SubscriberOnNextListener<T extends Result> {
    void onNext(T t);
}
