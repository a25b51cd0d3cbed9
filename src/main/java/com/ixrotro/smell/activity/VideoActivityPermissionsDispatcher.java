/*
 * Runs the storage-permission flow for VideoActivity under request code 7.
 * toVideoWithPermissionCheck calls toVideo when the permission is held, offers a rationale
 * carrying a PermissionRequest when the system asks for one, and otherwise requests it directly.
 * onRequestPermissionsResult then routes the outcome to toVideo, showRecordDenied or
 * onRecordNeverAskAgain.
 */
package com.ixrotro.smell.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoActivityPermissionsDispatcher {
    /**
     * The same single-permission array is used for checking, rationale and requesting, so they
     * always agree.
     */
    private static final String[] PERMISSION_TOVIDEO = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * The calls below pass the literal 7 instead of this constant, so changing only this value
     * would not change the code they use.
     */
    private static final int REQUEST_TOVIDEO = 7;

    /**
     * Only static helpers are offered; instances are never created.
     */
    private VideoActivityPermissionsDispatcher() {
    }

    static void toVideoWithPermissionCheck(VideoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOVIDEO)) {
            target.toVideo();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOVIDEO)) {
            target.showRationaleForRecord(new VideoActivityToVideoPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TOVIDEO, 7);
        }

    }

    static void onRequestPermissionsResult(VideoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.toVideo();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOVIDEO)) {
                    target.onRecordNeverAskAgain();
                } else {
                    target.showRecordDenied();
                }
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending rationale does not keep a destroyed activity alive;
     * both methods do nothing once it has been collected.
     */
    private static final class VideoActivityToVideoPermissionRequest implements PermissionRequest {
        private final WeakReference<VideoActivity> weakTarget;

        private VideoActivityToVideoPermissionRequest(VideoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            VideoActivity target = (VideoActivity) this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, VideoActivityPermissionsDispatcher.PERMISSION_TOVIDEO, 7);
            }

        }

        @Override
        public void cancel() {
            VideoActivity target = (VideoActivity) this.weakTarget.get();
            if (target != null) {
                target.showRecordDenied();
            }

        }
    }
}
