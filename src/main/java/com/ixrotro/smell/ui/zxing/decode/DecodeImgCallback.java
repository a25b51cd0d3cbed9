/*
 * For each DecodeImgThread run, exactly one of the two methods is called.
 */
package com.ixrotro.smell.ui.zxing.decode;

import com.google.zxing.Result;

/**
 * 图片解析结果回调（在解析线程上调用）
 */
public interface DecodeImgCallback {

    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
