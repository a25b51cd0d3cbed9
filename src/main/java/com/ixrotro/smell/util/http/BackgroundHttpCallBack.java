/*
 * Empty success and error hooks; BackgroundHttpUtil calls success after requests succeed.
 */
package com.ixrotro.smell.util.http;

public class BackgroundHttpCallBack {
    public void success() {

    }

    public void error() {
    }
}
