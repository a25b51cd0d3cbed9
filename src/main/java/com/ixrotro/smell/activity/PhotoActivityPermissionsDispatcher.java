/*
 * Gates PhotoActivity's toImage behind the WRITE_EXTERNAL_STORAGE runtime permission.
 * toImageWithPermissionCheck calls toImage at once when the permission is already held. Otherwise
 * it either passes the activity a request object for its rationale handling or asks the system
 * directly. The activity must forward its permission result into onRequestPermissionsResult, which
 * matches the request code and routes to toImage, onRecordNeverAskAgain or showRecordDenied.
 */
package com.ixrotro.smell.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PhotoActivityPermissionsDispatcher {
  /**
   * Tags the system request so that only results carrying code 4 are handled below; any other code
   * falls to the default branch and is ignored.
   */
  private static final int REQUEST_TOIMAGE = 4;

  private static final String[] PERMISSION_TOIMAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private PhotoActivityPermissionsDispatcher() {
  }

  static void toImageWithPermissionCheck(PhotoActivity target
                                         ) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOIMAGE)) {
      target.toImage();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOIMAGE)) {
        target.showRationaleForRecord(new PhotoActivityToImagePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TOIMAGE, REQUEST_TOIMAGE);
      }
    }
  }


  static void onRequestPermissionsResult(PhotoActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TOIMAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.toImage();
        } else {
          // A denial for which no rationale would be shown is taken to mean the user chose not to
          // be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOIMAGE)) {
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
   * Holds the activity weakly so a pending rationale prompt does not keep it alive; proceed and
   * cancel do nothing once it has been collected.
   */
  private static final class PhotoActivityToImagePermissionRequest implements PermissionRequest {
    private final WeakReference<PhotoActivity> weakTarget;

    private PhotoActivityToImagePermissionRequest(PhotoActivity target) {
      this.weakTarget = new WeakReference<PhotoActivity>(target);
    }

    @Override
    public void proceed() {
      PhotoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TOIMAGE, REQUEST_TOIMAGE);
    }

    @Override
    public void cancel() {
      PhotoActivity target = weakTarget.get();
      if (target == null) return;
      target.showRecordDenied();
    }
  }
}
