package com.ixrotro.smell.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.TextureMapView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseFragmentActivity;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.im.IMUtil;
import com.ixrotro.smell.util.map.MapViewUtil;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher pairs this class with MapActivityPermissionsDispatcher. The annotated
 * methods below must stay non-private so that class can call them.
 */
@RuntimePermissions
public class MapActivity extends BaseFragmentActivity {

    @BindView(R.id.main_act_map_view)
    public TextureMapView textureMapView;

    private boolean isNeedUpdateIM = false;

    /**
     * 地图创建初始化保存参数
     */
    private Bundle saveBundle = null;

    /**
     * MapViewUtil地图工具类
     */
    public MapViewUtil mapViewUtil = null;

    @OnClick(R.id.main_act_back_current_location)
    public void backCurrentLocation(View view){
        // 未获得定位权限时地图工具类未创建
        if (mapViewUtil == null || !mapViewUtil.mapBackCurrentLocation()) UiUtil.toast(this, "定位失败");
    }

    public MapViewUtil getMapViewUtil() {
        return mapViewUtil;
    }

    @Override
    public int getInAnimRes() {
        return -1;
    }

    /**
     * Order matters. The layout is bound first so textureMapView exists, and saveBundle is stored
     * before the permission check because toDistance may run inside that call and reads it.
     */
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Set here so the first onShow after login refreshes the IM unread count exactly once.
        isNeedUpdateIM = true;
        IMUtil.getInstance().loginIn(this);

        this.saveBundle = saveBundle;
        MapActivityPermissionsDispatcher.toDistanceWithPermissionCheck(this);

        init();
        initView(saveBundle);
    }

    private void init() {

    }

    protected void initView(Bundle saveBundle) {

    }

    /**
     * mapViewUtil exists only after location permission was granted, so it is null-checked.
     * textureMapView is always bound.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (mapViewUtil != null) mapViewUtil.onDestroy();
        textureMapView.onDestroy();
    }

    /**
     * TextureMapView needs the activity's resume, pause, save and destroy calls forwarded to it.
     */
    protected void onResume() {
        super.onResume();
        textureMapView.onResume();
    }

    protected void onPause() {
        super.onPause();
        textureMapView.onPause();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        textureMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onShow() {
        super.onShow();

        // Cleared before refreshing, so later onShow calls skip the unread update until onCreate
        // sets the flag again.
        if (isNeedUpdateIM){
            isNeedUpdateIM = false;
            IMUtil.getInstance().updateIMUnread();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MapActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs only with location granted. The map view is created here rather than in onCreate, so no
     * map exists without the permission. The storage request is chained afterwards so the two
     * requests never overlap.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    public void toDistance(){
        textureMapView.onCreate(saveBundle);
        mapViewUtil = MapViewUtil.getInstance(this, textureMapView);

        MapActivityPermissionsDispatcher.toInitX5WithPermissionCheck(this);
    }

    /**
     * 用户拒绝了定位权限
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION})
    void showRecordDenied() {
        UiUtil.toast(this, "拒绝定位权限将无法定位");
        MapActivityPermissionsDispatcher.toDistanceWithPermissionCheck(this);
    }

    /**
     * 用户拒绝了定位权限且不再提醒
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION})
    void onRecordNeverAskAgain() {
        UiUtil.toast(this, "拒绝定位权限将无法定位");
        MapActivityPermissionsDispatcher.toInitX5WithPermissionCheck(this);
    }

    /**
     * A refused storage permission has no handler, so X5 init is simply skipped.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void toInitX5() {
        AppUtil.initX5(this);
    }
}
