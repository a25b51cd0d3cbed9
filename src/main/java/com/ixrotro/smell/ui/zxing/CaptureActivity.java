/*
 * Runs a camera QR-code scanning screen. onCreate builds a scan config and asks
 * CaptureActivityPermissionsDispatcher for camera access. Once access is held, createInit sets up
 * the inactivity timer, beep manager, flash button and bottom bar, then calls cameraResume. The
 * camera opens only when a preview surface exists: cameraResume opens it at once if hasSurface is
 * true, otherwise surfaceCreated does it through initCamera, and cameraPause closes the handler
 * and driver again. A result given to handleDecode, which the gallery-image path also uses, is
 * posted on the event bus to MainUserActivity and the screen finishes.
 */
package com.ixrotro.smell.ui.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONArray;
import com.google.zxing.Result;
import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.activity.PhotoActivity;
import com.ixrotro.smell.activity.UserQrcodeActivity;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.ui.GlideImageView;
import com.ixrotro.smell.ui.zxing.bean.ZxingConfig;
import com.ixrotro.smell.ui.zxing.camera.CameraManager;
import com.ixrotro.smell.ui.zxing.decode.DecodeImgCallback;
import com.ixrotro.smell.ui.zxing.decode.DecodeImgThread;
import com.ixrotro.smell.ui.zxing.view.ViewfinderView;
import com.ixrotro.smell.util.AppStatusUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UiUtil;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Camera access is routed through CaptureActivityPermissionsDispatcher: toCamera runs once
 * granted, showRecordDenied asks again, and onRecordNeverAskAgain closes the screen.
 */
@RuntimePermissions
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
    //加载矢量图
    static {
        // Set in a static initializer, so it is already in effect when the class loads, before any
        // instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Fields are public so CaptureActivity_ViewBinding can assign them in onCreate's
     * ButterKnife.bind; its unbind sets them back to null.
     */
    @BindView(R.id.capture_act_surface_view)
    public SurfaceView previewView;
    @BindView(R.id.capture_act_viewfinder_view)
    public ViewfinderView viewfinderView;
    @BindView(R.id.capture_act_flash)
    public GlideImageView flashImage;
    @BindView(R.id.capture_act_bottom_layout)
    public ViewGroup bottomLayout;

    @OnClick({R.id.capture_act_to_user_qrcode})
    public void toUserQrcode(View view) {
        //去查看自己的二维码
        startActivity(new Intent(CaptureActivity.this, UserQrcodeActivity.class));
    }

    @OnClick({R.id.capture_act_back})
    public void captureBack(View view) {
        finish();
    }

    /**
     * Acts only while the button is visible, which createInit allows only when the device reports
     * FEATURE_CAMERA_FLASH; isOpenFlash decides whether this click turns the torch off or on.
     */
    @OnClick({R.id.capture_act_flash})
    public void flashImage(View view) {
        if (flashImage.getVisibility() == View.VISIBLE) {
            if (isOpenFlash) {
                closeFlash();
            } else {
                openFlash();
            }
        }
    }

    @OnClick({R.id.capture_act_select_photo})
    public void photoText(View view) {
        //去选择图片
        Intent intent = new Intent(CaptureActivity.this, PhotoActivity.class);
        // The picker is limited to one image with no preview; its answer comes back to
        // onActivityResult under request code 263.
        intent.putExtra("PHOTO_ACTIVITY_SELECT_MAX_SUM", 1);
        intent.putExtra("PHOTO_ACTIVITY_SELECT_IS_PREVIEW", false);
        startActivityForResult(intent, 263);
    }

    /**
     * Built anew on every cameraResume while camera permission is held, and closed in cameraPause.
     */
    private CameraManager cameraManager;//相机管理类
    /**
     * Created by initCamera only after the driver opens, and cleared in cameraPause after
     * quitSynchronously, so getHandler returns null while the camera is closed.
     */
    private CaptureActivityHandler handler;//看成将相关的任务摆出摆放管理类
    private InactivityTimer inactivityTimer;//扫描计时器
    private BeepManager beepManager;//声音和震动管理类
    private SurfaceHolder surfaceHolder;
    public ZxingConfig config;//配置类

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Resynced from the camera manager in updateFlash on every resume and changed only when
     * openFlash or closeFlash succeeds.
     */
    private boolean isOpenFlash = false;//控制闪光灯是否打开的标志
    /**
     * True when permission was missing at onCreate; createInit then restarts this screen once
     * after the grant and clears the flag.
     */
    private boolean isInitCamera = false;//标记是否进行跳转

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and bindings must exist before the permission check below, because an
        // immediate grant calls createInit, which uses the bound views.
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(CaptureActivity.this);

        AppStatusUtil.whiteFont(this);

        // Beep, vibration, barcode decoding and full-screen scanning are all turned off;
        // createInit and CameraManager read this config, so it must be set before the permission
        // check.
        config = new ZxingConfig();
        config.setPlayBeep(false);
        config.setShake(false);
        config.setDecodeBarCode(false);
        config.setFullScreenScan(false);

        // Recorded before the request, so a grant obtained through the system dialog leads
        // createInit to relaunch the screen instead of opening the camera in this instance.
        if (ContextCompat.checkSelfPermission(CaptureActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            isInitCamera = true;
        }

        CaptureActivityPermissionsDispatcher.toCameraWithPermissionCheck(CaptureActivity.this);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    public void showRationaleForRecord(final PermissionRequest request) {
        // The reason is shown as a toast and the request goes ahead at once, without waiting for
        // the user to respond.
        UiUtil.toast(CaptureActivity.this, "扫描二维码需要相机权限");
        request.proceed();
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void toCamera() {
        createInit();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showRecordDenied() {
        UiUtil.toast(CaptureActivity.this, "拒绝相机权限将无法扫描二维码");
        // A denial triggers the permission check again, so the user is asked repeatedly until they
        // grant or choose never ask again.
        CaptureActivityPermissionsDispatcher.toCameraWithPermissionCheck(CaptureActivity.this);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onRecordNeverAskAgain() {
        UiUtil.toast(CaptureActivity.this, "未授权相机权限，无法扫描二维码");
        CaptureActivity.this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher map request code 0 to toCamera, showRecordDenied or
        // onRecordNeverAskAgain.
        CaptureActivityPermissionsDispatcher.onRequestPermissionsResult(CaptureActivity.this, requestCode, grantResults);
    }

    /**
     * 检测设备是否支持闪光灯
     *
     * @return boolean 支持闪光灯则返回true
     */
    public static boolean isSupportCameraLedFlash(final PackageManager packageManager) {
        // A null manager, a null feature list or no matching entry all give false; the loop stops
        // at the first FEATURE_CAMERA_FLASH entry.
        if (packageManager != null) {
            FeatureInfo[] featureInfoList = packageManager.getSystemAvailableFeatures();
            if (featureInfoList != null) {
                for (FeatureInfo featureInfo : featureInfoList) {
                    if (featureInfo != null && PackageManager.FEATURE_CAMERA_FLASH.equals(featureInfo.name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Posts the decoded text to MainUserActivity under the flag APP_CAPTURE_QR_CODE, then closes
     * the scanner; the timer and beep manager are used first, so createInit must have run.
     */
    public void handleDecode(Result rawResult) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        EventBusManager.getInstance().post(new MainThreadBean(MainUserActivity.class, "APP_CAPTURE_QR_CODE")
                .setStr(rawResult.getText()));
        CaptureActivity.this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraResume();
    }

    /**
     * Without camera permission this does nothing, so before a grant the camera, timer and beep
     * fields are left as they are.
     */
    private void cameraResume() {
        if (ContextCompat.checkSelfPermission(CaptureActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraManager = new CameraManager(getApplication(), config);//配置CameraManager管理器

            viewfinderView.setCameraManager(cameraManager);

            // Cleared so initCamera creates a new handler that uses the camera manager just built.
            handler = null;

            surfaceHolder = previewView.getHolder();
            if (hasSurface) {
                // activity在paused时但不会stopped,因此surface仍旧存在；
                // surfaceCreated()不会调用，因此在这里初始化camera
                initCamera(surfaceHolder);
            } else {
                // 重置callback，等待surfaceCreated()来初始化camera
                surfaceHolder.addCallback(CaptureActivity.this);
            }

            // beepManager and inactivityTimer come from createInit, which runs before this method
            // whenever permission is held.
            beepManager.updatePrefs();
            inactivityTimer.onResume();

            // Aligns the flash icon and isOpenFlash with the new camera manager's reported flash
            // state.
            updateFlash();
        }
    }

    /**
     * 初始化照相机
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            displayFrameworkBugMessageAndExit();
        }

        if (cameraManager == null) {
            cameraManager = new CameraManager(getApplication(), config);
        }
        // Returns early when the camera is already open, so surfaceCreated arriving after
        // cameraResume does not open it a second time.
        if (cameraManager.isOpenCamera()) {
            return;
        }

        // Any exception while opening the driver or creating the handler is logged, then a toast
        // is shown and the activity finishes.
        try {
            // 打开Camera硬件设备
            cameraManager.openDriver(surfaceHolder);
            // 创建一个handler来打开预览
            if (handler == null) {
                handler = new CaptureActivityHandler(CaptureActivity.this, cameraManager);
            }
        } catch (Exception ioe) {
            Clog.e(ioe);
            displayFrameworkBugMessageAndExit();
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        // camera error
        Toast.makeText(CaptureActivity.this, "相机被占用或未授权相机权限", Toast.LENGTH_SHORT).show();
        // Finishing here ends the scan screen, since no preview can run.
        CaptureActivity.this.finish();
    }

    @Override
    protected void onPause() {
        // The camera is released before the superclass pause runs.
        cameraPause();

        super.onPause();
    }

    private void cameraPause() {
        // Uses the same permission check as cameraResume; it stops the handler first and then
        // closes the driver.
        if (ContextCompat.checkSelfPermission(CaptureActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }

            inactivityTimer.onPause();
            beepManager.close();
            cameraManager.closeDriver();

            // The surface callback is removed only if no surface was created; otherwise
            // surfaceDestroyed will reset hasSurface.
            if (!hasSurface) {
                surfaceHolder.removeCallback(CaptureActivity.this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 未获得相机权限时计时器不会被创建
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        super.onDestroy();
    }

    /**
     * True from surfaceCreated until surfaceDestroyed and reset to false in createInit;
     * cameraResume uses it to choose between opening the camera now and waiting for the callback.
     */
    private boolean hasSurface;

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        // Only the first creation opens the camera; a repeat call while hasSurface is true is
        // ignored.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceholder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        hasSurface = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册选取的图片
        if (requestCode == 263 && data != null && resultCode == 258) {
            String backTitle = data.getStringExtra("PHOTO_ACTIVITY_SELECT_BACK_STR");
            if (!ProductUtil.isNull(backTitle)) {
                JSONArray array = JSONArray.parseArray(backTitle);
                if (array != null && array.size() > 0) {
                    final String path = array.getString(0);
                    if (!ProductUtil.isNull(path)) {
                        // Decoding runs on a new thread; DecodeImgThread.run is called directly,
                        // so the work stays on that thread instead of starting another one.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DecodeImgThread decodeImgThread = new DecodeImgThread(path, new DecodeImgCallback() {
                                    @Override
                                    public void onImageDecodeSuccess(Result result) {
                                        //直接解析了
                                        CaptureActivity.this.handleDecode(result);
                                    }

                                    @Override
                                    public void onImageDecodeFailed() {
                                        // A failure is sent on the event bus with this activity as
                                        // the target, and onEventBus shows it as a toast.
                                        EventBusManager.getInstance().post(new MainThreadBean(CaptureActivity.this, "CAPTURE_ACTIVITY_TOAST",
                                                "解析失败,换个图片试试"));
                                    }
                                });
                                decodeImgThread.run();
                            }
                        }).start();
                    }
                }
            }
        }
    }

    @Override
    public void onEventBus(MainThreadBean bean) {
        super.onEventBus(bean);
        // Only CAPTURE_ACTIVITY_TOAST is handled here; a null or empty text shows nothing, and
        // other flags get only the superclass handling.
        switch (bean.getFunctionFlag()) {
            case "CAPTURE_ACTIVITY_TOAST":
                String text = bean.getStr();
                if (!ProductUtil.isNull(text)) {
                    UiUtil.toast(CaptureActivity.this, text);
                }
                break;
        }
    }

    /**
     * 打开闪光灯
     */
    private void openFlash() {
        // Switches the camera to torch mode; if getting the camera or setting parameters throws,
        // the error is logged and the icon and isOpenFlash keep their previous values.
        try {
            Camera camara = cameraManager.getCamera();
            Camera.Parameters parameters = camara.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

            camara.setParameters(parameters);

            flashImage.setImageResource(R.drawable.capture_act_flash_on_icon);
            isOpenFlash = true;
        } catch (Exception e) {
            Clog.e(e);
        }

    }

    /**
     * 关闭闪光灯
     */
    private void closeFlash() {
        // Mirrors openFlash with FLASH_MODE_OFF; on an exception the state is also left unchanged.
        try {
            Camera camara = cameraManager.getCamera();
            Camera.Parameters parameters = camara.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

            camara.setParameters(parameters);

            flashImage.setImageResource(R.drawable.capture_act_flash_off_icon);
            isOpenFlash = false;
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 更新闪光灯的状态，用于约束闪光灯的状态
     */
    private void updateFlash() {
        try {
            isOpenFlash = cameraManager.isOpenFlash();
            if (isOpenFlash) {
                flashImage.setImageResource(R.drawable.capture_act_flash_on_icon);
            } else {
                flashImage.setImageResource(R.drawable.capture_act_flash_off_icon);
            }
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * Runs only after camera permission is held. It keeps the screen on and creates the timer and
     * beep manager from config. It also hooks viewInit to the view-finder's first draw and shows
     * the flash button only on devices that have a flash.
     */
    private void createInit() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // hasSurface starts false, so the camera waits for surfaceCreated unless a surface already
        // exists.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(CaptureActivity.this);
        beepManager = new BeepManager(CaptureActivity.this);

        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setVibrate(config.isShake());

        viewfinderView.setOnDrawInitListener(new ViewfinderView.OnDrawInitListener() {
            @Override
            public void init() {
                //ViewFinderView绘制完成后，去计算底部的大小
                viewInit();
            }
        });

        boolean isSupportCameraLed = isSupportCameraLedFlash(getPackageManager());
        if (isSupportCameraLed) {
            flashImage.setVisibility(View.VISIBLE);
        } else {
            flashImage.setVisibility(View.GONE);
        }

        //关闭闪光灯
        isOpenFlash = false;

        // When permission was granted only after onCreate, the screen relaunches itself with
        // request code 261 and finishes, so camera setup is left to the new instance.
        if (isInitCamera) {
            //重新启动本页面
            Intent intent = new Intent(CaptureActivity.this, CaptureActivity.class);
            startActivityForResult(intent, 261);
            CaptureActivity.this.finish();

            isInitCamera = false;
            return;
        }

        cameraResume();

    }

    /**
     * When the frame's bottom edge is positive, the bar is placed right below it; for example, a
     * bottom of 900 gives a top margin of 900. Otherwise the bar is aligned to the parent's
     * bottom. If the layout params are missing or are not RelativeLayout params, the bar stays
     * hidden and the cast error is logged.
     */
    private void viewInit() {
        //底部高度为内容自适应，并且固定在屏幕下方
        int viewfinderBottom = viewfinderView.getFramingRectBottom();
        if (viewfinderBottom > 0) {
            UiUtil.setMarginTop(bottomLayout, viewfinderBottom);
            UiUtil.visible(bottomLayout);
        } else {
            try {
                //底部对齐父布局底部
                RelativeLayout.LayoutParams paramsBottom = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                if (paramsBottom != null) {
                    paramsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    UiUtil.visible(bottomLayout);
                }
            } catch (Exception e) {
                Clog.e(e);
            }
        }
    }
}
