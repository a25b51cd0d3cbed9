/*
 * Empty implementation of IMCallBack that ignores all four calls, so subclasses override only the
 * events they handle.
 */
package com.ixrotro.smell.util.im;

public class OnIMCallBack implements IMCallBack {

    @Override
    public void start() {

    }

    @Override
    public void over() {

    }

    @Override
    public void error(int errorCode, String errorMsg) {

    }

    @Override
    public void success() {

    }
}
