/*
 * Holds the scan options. By default the beep and vibration are on, barcodes are decoded along
 * with QR codes, and decoding is limited to the framing square.
 */
package com.ixrotro.smell.ui.zxing.bean;

/**
 * 扫码配置
 */
public class ZxingConfig {

    /**
     * 扫描成功时响铃
     */
    private boolean isPlayBeep = true;
    /**
     * 扫描成功时震动
     */
    private boolean isShake = true;
    /**
     * 是否同时解析条形码（否则只解析二维码）
     */
    private boolean isDecodeBarCode = true;
    /**
     * 是否全屏解析（否则只解析扫描框内）
     */
    private boolean isFullScreenScan = false;

    public boolean isPlayBeep() {
        return isPlayBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        isPlayBeep = playBeep;
    }

    public boolean isShake() {
        return isShake;
    }

    public void setShake(boolean shake) {
        isShake = shake;
    }

    public boolean isDecodeBarCode() {
        return isDecodeBarCode;
    }

    /**
     * Read when the scan handler is constructed, so a change only affects handlers created
     * afterwards.
     */
    public void setDecodeBarCode(boolean decodeBarCode) {
        isDecodeBarCode = decodeBarCode;
    }

    public boolean isFullScreenScan() {
        return isFullScreenScan;
    }

    /**
     * Read for every frame by CameraManager.buildLuminanceSource.
     */
    public void setFullScreenScan(boolean fullScreenScan) {
        isFullScreenScan = fullScreenScan;
    }
}
