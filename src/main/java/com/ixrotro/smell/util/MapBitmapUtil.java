/*
 * Builds a map marker image from a remote picture. getFishBitmap downloads the picture, crops its
 * centred square into a circle, scales it, and draws it with a selection badge onto a background
 * image read from assets. Positions and sizes are fixed pixel values in the background's
 * coordinate space. A failed step yields null rather than an exception. bitmapCompose also writes
 * the anchor point, as fractions of the background size, into the static anchorMapParameter array.
 */
package com.ixrotro.smell.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.io.InputStream;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class MapBitmapUtil {

    private static final String PITCH_ON_NAME = "fish_marker_pitch_on.png";
    private static final String BACKGROUND_NAME = "fish_marker_background.png";

    /**
     * Pixel coordinates on the background image. The head and badge arrays hold centre x, centre y
     * and target width.
     */
    private static final int[] anchorParameter = new int[]{105, 224};   // 锚点位置
    private static double[] anchorMapParameter = new double[2];
    private static final int[] headImageParameter = new int[]{105, 95, 132};    // 头像位置
    private static final int[] pitchOnParameter = new int[]{146, 138, 50};   // 选中标志位置

    /**
     * Each step passes null through, so a failed download, decode or asset load returns null.
     */
    public static Bitmap getFishBitmap(Context cx, String imgUrl) {

        Bitmap bitmap = null;
        try {
            bitmap = getBitmap(imgUrl);
            bitmap = bitmapCutToCircle(bitmap);
            bitmap = bitmapCompose(cx, bitmap);

        }catch (Exception e) {
            Clog.e(e);
        }
        return bitmap;
    }

    /**
     *@Description 将一个URL转换成Bitmap
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bm = null;
        try {
            URL iconUrl = new URL(url);
            // The request runs synchronously, so this must be called off the Android main thread.
            // Any error, including a malformed URL, is swallowed and leaves null.
            OkHttpClient httpClient =  new OkHttpClient();
            Request headRequest = new Request.Builder().url(iconUrl).build();
            try (ResponseBody body = httpClient.newCall(headRequest).execute().body()) {
                InputStream in = body.byteStream();
                bm = BitmapFactory.decodeStream(in);
            }
        } catch (Throwable e) {
        }

        return bm;
    }

    /**
     * 将图片裁剪成圆形
     *
     * @param bitmap 需要处理的Bitmap
     */
    private static Bitmap bitmapCutToCircle(Bitmap bitmap) {


        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Crops the largest centred square: for 200x100 the side is 100 and the crop starts at x
        // 50, y 0. A filled round rect with a radius of half the side is drawn first, and the
        // image drawn over it with SRC_IN keeps only the pixels inside that circle.
        int min = width > height ? height : width;


        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
        final Bitmap output = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final RectF rectF = new RectF(0, 0, min, min);
        final float roundPx = min / 2;

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap1, null, rectF, paint);
        return output;


    }

    /**
     * 对图片进行缩放
     *
     * @param bitmap 需要被缩放的图片
     * @param size 被缩放成的尺寸
     * @return Bitmap
     */
    public static Bitmap bitmapZoom(Bitmap bitmap, int size) {

        if (bitmap == null) {
            return null;
        }

        if (size <= 0) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The scale comes from width alone and applies to both axes, which keeps the aspect ratio.
        // Width 264 with size 132 gives 0.5, so a 264x300 image becomes 132x150.
        int max = width;

        float scale = ((float) size / (float) max);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        return bitmap1;
    }

    /**
     *@Description 获取Assets文件夹中的Bitmap
     */
    public static Bitmap getAssetsBitmap(Context cx, String name) {

        Bitmap bitmap = null;
        try (InputStream open = cx.getAssets().open(name)) {
            bitmap = BitmapFactory.decodeStream(open);
        }catch (Exception e) {
            Clog.e(e);
        }
        return bitmap;
    }

    /**
     *@Description 将上传的裁剪过的图片 与 边框底图 通过canvas合成一张图片
     */
    private static Bitmap bitmapCompose(Context cx, Bitmap userBitmap) {
        if (userBitmap == null) {
            return null;
        }

        // Both assets are required; if either is missing, the method returns null.
        Bitmap backgroundBitmap = getAssetsBitmap(cx, BACKGROUND_NAME);
        if (backgroundBitmap == null) {
            return null;
        }

        Bitmap pitchOnBitmap = getAssetsBitmap(cx, PITCH_ON_NAME);
        if (pitchOnBitmap == null) {
            return null;
        }

        userBitmap = bitmapZoom(userBitmap, headImageParameter[2]);
        pitchOnBitmap = bitmapZoom(pitchOnBitmap, pitchOnParameter[2]);

        int width = backgroundBitmap.getWidth();
        int height = backgroundBitmap.getHeight();

        // The anchor is stored as a fraction of the background. For example, x 105 on a
        // 210-pixel-wide background gives 0.5.
        anchorMapParameter[0] = anchorParameter[0] / (double) width;
        anchorMapParameter[1] = anchorParameter[1] / (double) height;

        Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        try {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Canvas canvas = new Canvas(canvasBitmap);
            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
            // Subtracting half the scaled size centres each image on its configured point.
            canvas.drawBitmap(userBitmap, headImageParameter[0] - userBitmap.getWidth() / 2, headImageParameter[1] - userBitmap.getHeight() / 2, paint);
            canvas.drawBitmap(pitchOnBitmap, pitchOnParameter[0] - pitchOnBitmap.getWidth() / 2, pitchOnParameter[1] - pitchOnBitmap.getHeight() / 2, paint);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.getStackTrace();
            canvasBitmap = null;
        }

        return canvasBitmap;
    }

}
