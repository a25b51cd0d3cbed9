/*
 * Gates two MapActivity actions behind runtime permissions. Each WithPermissionCheck method runs
 * the action at once when the permission is already held; otherwise it asks the system, using a
 * request code that onRequestPermissionsResult later switches on. The activity must forward its
 * permission result here, so that a grant reruns the action.
 */
package com.ixrotro.smell.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MapActivityPermissionsDispatcher {

  /**
   * Request codes pair each request with its branch in onRequestPermissionsResult, so the two must
   * stay distinct.
   */
  private static final int REQUEST_TODISTANCE = 2;

  private static final int REQUEST_TOINITX5 = 3;

  private static final String[] PERMISSION_TODISTANCE = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

  private static final String[] PERMISSION_TOINITX5 = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MapActivityPermissionsDispatcher() {
  }

  static void toDistanceWithPermissionCheck(MapActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TODISTANCE)) {
      target.toDistance();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TODISTANCE, REQUEST_TODISTANCE);
    }
  }

  static void toInitX5WithPermissionCheck(MapActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOINITX5)) {
      target.toInitX5();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TOINITX5, REQUEST_TOINITX5);
    }
  }

  static void onRequestPermissionsResult(MapActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TODISTANCE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.toDistance();
        } else {
          // After a denial, no rationale is due when the user chose not to be asked again, so that
          // case goes to onRecordNeverAskAgain and the other goes to showRecordDenied.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TODISTANCE)) {
            target.onRecordNeverAskAgain();
          } else {
            target.showRecordDenied();
          }
        }
        break;
      case REQUEST_TOINITX5:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.toInitX5();
        }
        break;
      default:
        break;
    }
  }
}
