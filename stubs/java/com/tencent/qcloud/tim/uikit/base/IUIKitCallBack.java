/* Stand-in for Tencent TUIKit's IUIKitCallBack (stubs/, not the real SDK: no IM server here). */
package com.tencent.qcloud.tim.uikit.base;

/**
 * TUIKit 接口结果回调
 */
public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
