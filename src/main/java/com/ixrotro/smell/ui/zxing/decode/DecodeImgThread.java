/*
 * Decodes a code from an image file on its own thread. The file is loaded downsampled and its
 * pixels become a luminance source. A reader with try-harder hints then tries a hybrid binarizer,
 * and falls back to a global-histogram one. At the end exactly one callback method is called, from
 * this thread.
 */
package com.ixrotro.smell.ui.zxing.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 解析图片文件中的二维码/条形码
 */
public class DecodeImgThread extends Thread {

    /**
     * 解析前把图片缩到长边不超过这个像素
     */
    private static final int MAX_SIZE = 1024;

    private String imgPath;
    private DecodeImgCallback callback;

    public DecodeImgThread(String imgPath, DecodeImgCallback callback) {
        this.imgPath = imgPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        Result result = null;
        // A null bitmap, from an unreadable file, skips decoding and reports failure.
        Bitmap bitmap = loadBitmap(imgPath);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // No format list is given, so the reader tries every format it supports.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (Exception e) {
                // A second attempt with a different binarizer, for images the hybrid one cannot
                // read.
                try {
                    result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
                } catch (Exception e1) {
                    result = null;
                }
            }
        }
        if (result != null) {
            callback.onImageDecodeSuccess(result);
        } else {
            callback.onImageDecodeFailed();
        }
    }

    private static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the power-of-two sample size until the long side fits. Example: for 4000x3000,
        // 4000/2 = 2000 is still too large, but 4000/4 = 1000 ≤ 1024, so the sample size is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // The second pass decodes the pixels at the chosen sample size.
        return BitmapFactory.decodeFile(path, options);
    }
}
