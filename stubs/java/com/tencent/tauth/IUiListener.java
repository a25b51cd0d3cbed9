/* Stand-in for the QQ open SDK's IUiListener (stubs/, not the real SDK: QQ sign-in is not available here). */
package com.tencent.tauth;

/**
 * QQ 接口结果回调
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
