/*
 * Result of a QQ login: success with a fastjson object, failure with a UiError, or cancellation.
 */
package com.ixrotro.smell.util.otherLogin;

import com.alibaba.fastjson.JSONObject;
import com.tencent.tauth.UiError;

public interface OnQQCallBack {

    public void success(JSONObject result);

    public void fail(UiError uiError);

    public void cancle();
}
