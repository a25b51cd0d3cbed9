/*
 * RxJava observer that shows a loading layout while a request runs, hands each successful Result
 * to a SubscriberOnNextListener, and shows failures as a toast. onSubscribe shows the loader,
 * onNext checks the result code, and onError and onComplete both hide the loader again.
 */
package com.ixrotro.smell.retrofit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixrotro.smell.bean.Result;
import com.ixrotro.smell.util.EventBusAppUtil;
import com.ixrotro.smell.util.PanelFragmentUtil;
import com.ixrotro.smell.util.UserUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ProgressObserver<T extends Result>  implements Observer<T> {
    SubscriberOnNextListener mSubscriberOnNextListener;
    ViewGroup parentLayout;
    View targetView;
    String hintStr;
    Context context;

    public ProgressObserver(Context context,SubscriberOnNextListener mSubscriberOnNextListener, ViewGroup parentLayout, View targetView, String hintStr) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.parentLayout = parentLayout;
        this.targetView = targetView;
        this.hintStr = hintStr;
        this.context =context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With no stored token the user is logged out, and the method returns before the loading
        // layout is shown.
        if(TextUtils.isEmpty(UserUtil.getUserToken())){
            EventBusAppUtil.loginOut();
            return;
        }
        PanelFragmentUtil.showLoadingLayout(parentLayout, targetView, hintStr);
    }

    @Override
    public void onNext(T t) {
        // The code is compared as the string "200". A Result whose code is null throws a
        // NullPointerException here.
        if (!t.getCode().equals("200")) {
            // The server's message and code travel in the exception so that
            // ExceptionHandle.getErrorMessage can show the message text.
            throw new ExceptionHandle.ServerException(t.getMessage(), t.getCode());
        }
        mSubscriberOnNextListener.onNext(t);
    }


    @Override
    public void onError(Throwable e) {
        // The toast is shown before the loader is hidden. Both use the Context and layout passed
        // to the constructor.
        Toast.makeText(context, ExceptionHandle.getErrorMessage(e),Toast.LENGTH_SHORT).show();
        PanelFragmentUtil.hideLoadingLayout(parentLayout);
    }

    @Override
    public void onComplete() {
        PanelFragmentUtil.hideLoadingLayout(parentLayout);

    }

}
