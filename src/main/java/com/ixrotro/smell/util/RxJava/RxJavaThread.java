/*
 * Runs a piece of work on a background RxJava scheduler and then a follow-up on the Android main
 * thread, returning the same RxJavaThread so calls can be chained. Each of the three entry methods
 * builds one Observable that calls the background callback and emits one empty string. That string
 * hands control to the main-thread callback. Errors go to an optional error callback or, without
 * one, to Clog. The field keeps only the most recently started chain, and the public dispose
 * cancels that chain.
 */
package com.ixrotro.smell.util.RxJava;

import com.ixrotro.smell.util.Clog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxJavaThread {

    /**
     * Holds the chain from the latest ioToMain, newThreadToMain or onComputationThreadToMain call;
     * each call overwrites it, so earlier chains can no longer be cancelled from here.
     */
    private Disposable disposable = null;

    public RxJavaThread() {

    }

    /**
     * io线程处理
     *
     * @param iOcode
     * @param mainCode
     */
    public RxJavaThread ioToMain(OnIoThreadCode iOcode, OnMainThreadCode mainCode) {
        // Passing null as errorCode means failures are only logged through Clog.
        return ioToMain(iOcode, mainCode, null);
    }

    /**
     * 新线程处理
     *
     * @param newThreadCode
     * @param mainCode
     */
    public RxJavaThread newThreadToMain(OnNewThreadCode newThreadCode, OnMainThreadCode mainCode) {
        return newThreadToMain(newThreadCode, mainCode, null);
    }

    /**
     * 计算线程处理
     *
     * @param onCode
     * @param mainCode
     */
    public RxJavaThread onComputationThreadToMain(onComputationThreadCode onCode, OnMainThreadCode mainCode) {
        // Same delegation: with a null errorCode, failures only reach Clog.e.
        return onComputationThreadToMain(onCode, mainCode, null);
    }

    /**
     * io线程处理
     *
     * @param iOcode
     * @param mainCode
     * @param errorCode 错误时调用
     */
    public RxJavaThread ioToMain(OnIoThreadCode iOcode, OnMainThreadCode mainCode, OnErrorCode errorCode) {
        // With neither callback there is nothing to run, so no chain is built and the field keeps
        // its previous value; one null callback alone is allowed and is simply skipped.
        if (iOcode == null && mainCode == null) {
            return this;
        }
        // A one-element array gives the anonymous consumers below a final reference to the
        // Disposable that subscribe returns, which exists only after the chain is built.
        final Disposable[] chain = new Disposable[1];
        disposable = chain[0] = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (iOcode != null) {
                    // The callback gets the emitter, so it can report a failure through
                    // emitter.onError; an exception thrown here is routed by Observable.create to
                    // the error consumer, and the onNext below is then never reached.
                    iOcode.onIoThread(emitter, RxJavaThread.this);
                }
                // The empty string is only a signal: its value is never read, and it triggers the
                // main-thread consumer once the background work returns.
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (mainCode != null) {
                            // Runs on the Android main thread because of observeOn, so UI work
                            // belongs here rather than in the background callback.
                            mainCode.onMainThread(RxJavaThread.this);
                        }
                        // The source never calls onComplete, so disposing here after the first
                        // signal is what ends the chain.
                        dispose(chain[0]);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (errorCode != null) {
                            errorCode.onError(throwable);
                        } else {
                            // Without an error callback the throwable is only logged, and nothing
                            // is shown to the user.
                            Clog.e(throwable);
                        }
                        dispose(chain[0]);
                    }
                });
        return this;
    }

    /**
     * 新线程处理
     *
     * @param newThreadCode
     * @param mainCode
     * @param errorCode     错误时调用
     */
    public RxJavaThread newThreadToMain(OnNewThreadCode newThreadCode, OnMainThreadCode mainCode, OnErrorCode errorCode) {
        if (newThreadCode == null && mainCode == null) {
            return this;
        }
        final Disposable[] chain = new Disposable[1];
        // Same steps as ioToMain, but subscribed on Schedulers.newThread(), so each call starts a
        // fresh thread instead of using the io pool.
        disposable = chain[0] = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (newThreadCode != null) {
                    newThreadCode.onNewThread(emitter, RxJavaThread.this);
                }
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (mainCode != null) {
                            mainCode.onMainThread(RxJavaThread.this);
                        }
                        dispose(chain[0]);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (errorCode != null) {
                            errorCode.onError(throwable);
                        } else {
                            Clog.e(throwable);
                        }
                        dispose(chain[0]);
                    }
                });
        return this;
    }

    /**
     * 计算线程处理
     *
     * @param onCode
     * @param mainCode
     * @param errorCode 错误时调用
     */
    public RxJavaThread onComputationThreadToMain(onComputationThreadCode onCode, OnMainThreadCode mainCode, OnErrorCode errorCode) {
        if (onCode == null && mainCode == null) {
            return this;
        }
        final Disposable[] chain = new Disposable[1];
        // Follows the same steps as ioToMain, calling onComputationThread with the emitter before
        // signalling the main thread.
        disposable = chain[0] = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (onCode != null) {
                    onCode.onComputationThread(emitter, RxJavaThread.this);
                }
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (mainCode != null) {
                            mainCode.onMainThread(RxJavaThread.this);
                        }
                        dispose(chain[0]);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (errorCode != null) {
                            errorCode.onError(throwable);
                        } else {
                            Clog.e(throwable);
                        }
                        dispose(chain[0]);
                    }
                });
        return this;
    }

    /**
     * Cancels only the chain stored in the field, which is the last one started, and does nothing
     * if none was started. Calling it after that chain has finished has no effect, because it was
     * already disposed.
     */
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Disposes the given chain only, so a newer chain in the field keeps running.
     */
    private static void dispose(Disposable chain) {
        if (chain != null) {
            chain.dispose();
        }
    }
}
