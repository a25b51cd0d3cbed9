/*
 * Callbacks for an IM operation: start, over, error with code and message, and success.
 */
package com.ixrotro.smell.util.im;

public interface IMCallBack {

    void start();

    void over();

    void error(int errorCode, String errorMsg);

    void success();
}
