package com.ixrotro.smell.util.http;

import com.alibaba.fastjson.JSONObject;

public interface UploadSuccessCallBack {


    /**
     * 图片上传
     * @param filePath 本地路径
     * @param uploadImageBean 图片信息
     * @param imgUrl 图片地址
     */
    void uploadSuccess(String filePath, JSONObject uploadImageBean, String imgUrl);

    void over();
}
