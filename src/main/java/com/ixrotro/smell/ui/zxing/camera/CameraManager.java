/*
 * Owns the camera. openDriver opens it, binds the preview surface and records the landscape
 * preview size. startPreview and stopPreview toggle previewing, and requestPreviewFrame sends one
 * frame per call to a handler. The framing square is computed once in screen pixels, then scaled
 * into the rotated portrait preview so that buildLuminanceSource can crop the decode area. The
 * camera, the previewing flag and the cached rectangle are shared state guarded by synchronized
 * methods.
 */
package com.ixrotro.smell.ui.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.ixrotro.smell.ui.zxing.bean.ZxingConfig;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理：竖屏预览、扫描框（屏幕居中的正方形）、预览帧取图
 */
public class CameraManager {

    private Context context;
    private ZxingConfig config;
    private Camera camera;
    /**
     * 相机预览尺寸（相机方向，横向）
     */
    private Point previewSize;
    private boolean previewing;
    private Rect framingRect;

    public CameraManager(Context context, ZxingConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * 打开相机并把预览显示到 holder 上
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open opens the first back-facing camera and returns null when the device has
            // none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
        }
        camera.setPreviewDisplay(holder);
        // Turns the landscape sensor preview upright on a portrait screen; the frame data stays
        // landscape, so the decoder rotates it itself.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is set only if it is supported; otherwise the default focus
        // mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // Read after setParameters, so the stored size matches what the camera now reports.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = new Point(size.width, size.height);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized boolean isOpenCamera() {
        return camera != null;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * 闪光灯是否常亮
     */
    public boolean isOpenFlash() {
        // True only when the flash mode is torch; a closed camera counts as off.
        return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clearing any pending one-shot callback keeps a frame from being delivered after
            // preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 取下一帧预览，交给 handler：what，arg1 = 宽，arg2 = 高，obj = NV21 数据
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // A one-shot callback yields at most one frame per request, so the decode loop must
            // ask again for every frame.
            camera.setOneShotPreviewCallback((data, theCamera) ->
                    handler.obtainMessage(what, previewSize.x, previewSize.y, data).sendToTarget());
        }
    }

    /**
     * 扫描框：屏幕居中、边长为屏幕宽度 5/8 的正方形（屏幕坐标）
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Example: a 1080x1920 screen gives a side of 675, left 202 and top 622. The result is
            // cached after the first call, so later display changes are not picked up.
            int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - size) / 2;
            int top = (metrics.heightPixels - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * 扫描框在竖屏预览图（已旋转）中的位置，预览尺寸未知时为 null
     */
    public synchronized Rect getFramingRectInPreview() {
        Rect frame = getFramingRect();
        if (previewSize == null) {
            return null;
        }
        // Example: with a 1280x720 preview the rotated image is 720 wide and 1280 high, so on a
        // 1080x1920 screen the square 202,622,877,1297 maps to 134,414,584,864.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The rotated preview is previewSize.y wide and previewSize.x high.
        return new Rect(frame.left * previewSize.y / metrics.widthPixels,
                frame.top * previewSize.x / metrics.heightPixels,
                frame.right * previewSize.y / metrics.widthPixels,
                frame.bottom * previewSize.x / metrics.heightPixels);
    }

    /**
     * 由竖屏预览数据（已旋转）建立解析源：全屏解析或只取扫描框内
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Full-screen mode, or a preview size not yet known, decodes the whole frame.
        Rect rect = config.isFullScreenScan() ? null : getFramingRectInPreview();
        if (rect == null) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }
}
