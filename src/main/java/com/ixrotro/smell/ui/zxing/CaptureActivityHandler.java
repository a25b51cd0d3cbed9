/*
 * Runs the camera scan loop. The constructor configures the reader, starts a decode thread, starts
 * the preview and asks for a single frame. Each frame goes to the decode thread's handler, which
 * decodes it and posts success or failure back to this main-thread handler. A failure asks for the
 * next frame; a success stops the loop and hands the result to the activity. Once the running flag
 * is cleared, by success or by quitSynchronously, later messages are ignored.
 */
package com.ixrotro.smell.ui.zxing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.ixrotro.smell.ui.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫码流程：开启预览，在解析线程上逐帧解析，成功后交给 CaptureActivity.handleDecode
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        // Bound to the main looper, so handleMessage and the activity callback run on the UI
        // thread whichever thread constructs this object.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // QR codes are always decoded. The listed barcode formats are added only when the config
        // asks for them, so a null config means QR only.
        EnumSet<BarcodeFormat> formats = EnumSet.of(BarcodeFormat.QR_CODE);
        if (activity.config != null && activity.config.isDecodeBarCode()) {
            formats.addAll(EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                    BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.ITF));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Each candidate point the reader reports is handed to the activity's viewfinder view;
        // this runs on the decode thread.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
                (ResultPointCallback) point -> activity.getViewfinderView().addPossibleResultPoint(point));
        reader.setHints(hints);

        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), msg -> {
            if (msg.what == DECODE) {
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            }
            return true;
        });

        cameraManager.startPreview();
        // Only one frame is requested here; each further frame is requested only after a
        // DECODE_FAILED message.
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            // Cleared before handing over, so a second success that is already queued is ignored.
            running = false;
            activity.handleDecode((Result) message.obj);
        } else if (message.what == DECODE_FAILED) {
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /**
     * 解析一帧：横向 NV21 先转成竖屏，再取扫描框内解析
     */
    private void decode(byte[] data, int width, int height) {
        // Rotates the width-by-height luminance plane 90° clockwise into an image that is height
        // wide and width tall; only the first width*height bytes are read. Example: with width 4
        // and height 2, the pixel at x=0, y=0 goes to index 0*2+2-0-1 = 1, which is row 0, column
        // 1.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result result = null;
        try {
            // Width and height are passed swapped to match the rotated image.
            PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(rotated, height, width);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // Nothing found in this frame.
        } finally {
            // Reset whatever the outcome, so that reader state from this frame does not carry into
            // the next one.
            reader.reset();
        }
        // Posted to this handler, which puts the result back on the main thread.
        obtainMessage(result != null ? DECODE_SUCCEEDED : DECODE_FAILED, result).sendToTarget();
    }

    /**
     * 停止预览与解析线程
     */
    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        // quit stops the decode looper; join then waits at most 500 ms for the thread to end.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops results that were already posted but not yet handled.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
