/* Stand-in for the QQ open SDK's UiError (stubs/, not the real SDK: QQ sign-in is not available here). */
package com.tencent.tauth;

/**
 * QQ 接口错误
 */
public class UiError {
    public int errorCode;
    public String errorMessage;

    /**
     * @param errorDetail 详细说明(这里不保存)
     */
    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
