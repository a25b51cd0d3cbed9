/*
 * Gates PhotoAlbumActivity's toImage behind the WRITE_EXTERNAL_STORAGE runtime permission.
 * toImageWithPermissionCheck runs toImage when the permission is already held. Otherwise it hands
 * the activity a request object for its rationale toast or asks the system directly. The activity
 * forwards the system's answer into onRequestPermissionsResult. On code 5 that calls toImage on a
 * grant, onRecordNeverAskAgain when no rationale would be shown, and showRecordDenied otherwise.
 */
package com.ixrotro.smell.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PhotoAlbumActivityPermissionsDispatcher {
  /**
   * This differs from PhotoActivity's code 4; results carrying any other code are ignored below.
   */
  private static final int REQUEST_TOIMAGE = 5;

  private static final String[] PERMISSION_TOIMAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private PhotoAlbumActivityPermissionsDispatcher() {
  }

  static void toImageWithPermissionCheck(PhotoAlbumActivity target
                                         ) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOIMAGE)) {
      target.toImage();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOIMAGE)) {
        target.showRationaleForRecord(new PhotoAlbumActivityToImagePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TOIMAGE, REQUEST_TOIMAGE);
      }
    }
  }


  static void onRequestPermissionsResult(PhotoAlbumActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TOIMAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.toImage();
        } else {
          // After a denial, a false rationale flag means the system will no longer prompt, so the
          // never-ask-again handler runs.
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
   * The weak reference keeps a pending request from holding a destroyed activity alive; its
   * methods return silently once the activity is gone.
   */
  private static final class PhotoAlbumActivityToImagePermissionRequest implements PermissionRequest {
    private final WeakReference<PhotoAlbumActivity> weakTarget;

    private PhotoAlbumActivityToImagePermissionRequest(PhotoAlbumActivity target) {
      this.weakTarget = new WeakReference<PhotoAlbumActivity>(target);
    }

    @Override
    public void proceed() {
      PhotoAlbumActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TOIMAGE, REQUEST_TOIMAGE);
    }

    @Override
    public void cancel() {
      PhotoAlbumActivity target = weakTarget.get();
      if (target == null) return;
      target.showRecordDenied();
    }
  }
}
