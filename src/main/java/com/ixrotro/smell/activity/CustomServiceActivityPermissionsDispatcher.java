/*
 * Generated helper that checks and requests the three runtime permissions for
 * CustomServiceActivity. toPermissionInitWithPermissionCheck calls toPermissionInit at once if all
 * are held and otherwise opens the system request; onRequestPermissionsResult matches the request
 * code and calls toPermissionInit only if every permission was granted.
 */
package com.ixrotro.smell.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CustomServiceActivityPermissionsDispatcher {
  /**
   * The activity must forward its result so this code can be matched; results carrying any other
   * code are ignored.
   */
  private static final int REQUEST_TOPERMISSIONINIT = 1;

  private static final String[] PERMISSION_TOPERMISSIONINIT = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

  private CustomServiceActivityPermissionsDispatcher() {
  }

  static void toPermissionInitWithPermissionCheck(CustomServiceActivity target) {
    // All three permissions must already be held; if any one is missing, all three are requested
    // again.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOPERMISSIONINIT)) {
      target.toPermissionInit();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TOPERMISSIONINIT, REQUEST_TOPERMISSIONINIT);
    }
  }

  static void onRequestPermissionsResult(CustomServiceActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TOPERMISSIONINIT:
      // verifyPermissions requires every entry to be granted; a partial grant or an empty result
      // array makes this branch do nothing.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.toPermissionInit();
      } 
      break;
      default:
      break;
    }
  }
}
