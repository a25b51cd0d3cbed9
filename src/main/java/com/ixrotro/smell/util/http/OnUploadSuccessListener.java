/*
 * Empty implementation of UploadSuccessCallBack that ignores both calls, so subclasses override
 * only what they need.
 */
package com.ixrotro.smell.util.http;

import com.alibaba.fastjson.JSONObject;

public class OnUploadSuccessListener implements UploadSuccessCallBack{
    @Override
    public void uploadSuccess(String filePath, JSONObject uploadImageBean, String imgUrl) {

    }

    @Override
    public void over() {

    }
}
