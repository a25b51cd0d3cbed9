/*
 * Routes the camera permission for CaptureActivity. toCameraWithPermissionCheck calls toCamera
 * when access is already granted, shows the rationale when the system suggests one, and otherwise
 * requests the permission with request code 0. onRequestPermissionsResult, which the activity
 * forwards to, turns the outcome into toCamera, showRecordDenied or onRecordNeverAskAgain; other
 * request codes are ignored.
 */
package com.ixrotro.smell.ui.zxing;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CaptureActivityPermissionsDispatcher {
    private static final int REQUEST_TOCAMERA = 0;

    private static final String[] PERMISSION_TOCAMERA = new String[] {"android.permission.CAMERA"};

    private CaptureActivityPermissionsDispatcher() { }

    static void toCameraWithPermissionCheck(CaptureActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOCAMERA)) {
            target.toCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOCAMERA)) {
            target.showRationaleForRecord(new CaptureActivityToCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TOCAMERA, REQUEST_TOCAMERA);
        }
    }

    static void onRequestPermissionsResult(CaptureActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TOCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.toCamera();
                } else {
                    // A denial for which the system no longer suggests a rationale is treated as
                    // never ask again, and the screen closes.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOCAMERA)) {
                        target.onRecordNeverAskAgain();
                    } else {
                        target.showRecordDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending rationale does not keep it alive; proceed and cancel
     * do nothing once it has been collected.
     */
    private static final class CaptureActivityToCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<CaptureActivity> weakTarget;

        private CaptureActivityToCameraPermissionRequest(CaptureActivity target) {
            this.weakTarget = new WeakReference<CaptureActivity>(target);
        }

        @Override
        public void proceed() {
            CaptureActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_TOCAMERA, REQUEST_TOCAMERA);
        }

        @Override
        public void cancel() {
            CaptureActivity target = weakTarget.get();
            if (target == null) return;
            target.showRecordDenied();
        }
    }
}
