/*
 * Signals a missing login; OnHttpCallBack.error responds by logging out.
 */
package com.ixrotro.smell.util.http;

public class NotLoginException extends Exception {
    public NotLoginException() {
        super();
    }

    public NotLoginException(String detailMessage) {
        super(detailMessage);
    }
}
