/*
 * Result of a WeChat request: success with the response and code, failure with code and message,
 * or cancellation.
 */
package com.ixrotro.smell.util.otherLogin;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface OnWeChatCallBack {

    public void success(BaseResp resp, String code);

    public void fail(int errorCode, String errorMsg);

    public void cancle();
}
