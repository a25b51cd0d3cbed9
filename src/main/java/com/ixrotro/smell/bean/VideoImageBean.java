package com.ixrotro.smell.bean;

import android.graphics.Bitmap;

/**
 * 视频缩略帧: the frame shown for a stretch of the video and that stretch's length in ms.
 */
public class VideoImageBean {
    private long length;
    private Bitmap bitmap;

    public VideoImageBean(long length, Bitmap bitmap) {
        this.length = length;
        this.bitmap = bitmap;
    }

    public long getLength() {
        return length;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
