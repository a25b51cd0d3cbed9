/*
 * Wraps one AMap TextureMapView for an activity. The constructor binds the map and builds every
 * listener. It then applies a scaled location icon, fixed gesture and UI settings, the clamped
 * default zoom, and a custom map style copied from assets. Map taps drop a single tagged click
 * marker. Marker taps and the first usable location fix both animate the camera. Most animateMove
 * overloads funnel into the six-argument one, which clamps zoom and keeps the current tilt. Most
 * public methods first call isNull; once activity, mapView or aMap is null, it clears the shared
 * fields so those methods return early.
 */
package com.ixrotro.smell.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.view.View;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.ixrotro.smell.R;
import com.ixrotro.smell.app.AppStr;

import java.io.File;
import java.util.List;

public class ReviseMapViewUtil {
	
	private static ReviseMapViewUtil mInstance;
	
	/**
	 * Duration in milliseconds passed to animateCamera by the six-argument animateMove; the other
	 * camera moves use the SDK's default duration.
	 */
	private final int MOVE_ANIMATION_TIME = 600;
	/**
	 * Not final because initListener clamps it into the map's allowed range before getDefult uses
	 * it for the first zoom and mapBackCurrentLocation reuses it.
	 */
	private float DEF_MAP_ZOOM_LEVEL = 15; // 地图视图缩放级别
	private final float DEF_BEARING = 0; // 地图视图角度(0 -360)
	/**
	 * Fraction of display width used as click-marker icon width; a 1080-pixel-wide screen gives
	 * (int)(1080 × 0.056) = 60 pixels.
	 */
	private final double CLICK_MAP_SIZE = 0.056; // 地图点击点图标大小
	/**
	 * Fraction of display width used as location icon width; a 1080-pixel-wide screen gives 48.6,
	 * truncated to 48 pixels.
	 */
	private final double DEF_LOCATION_AFTER_SIZE = 0.045; // 地图默认定位图标偏移后大小
	private final float CLICK_MAP_Z_INDEX = 1; // 地图点击点显示层值
	private final String LOCATION_MARKER_TAG = "LOCATION_MARKER_TAG"; // 当前定位点标记
	/**
	 * Stored in a marker's snippet so cleanClickMarkers and clickMarkerItem can recognise click
	 * markers among all markers on the map.
	 */
	private final String CLICK_MAP_MARKER_TAG = "CLICK_MAP_MARKER_TAG"; // 点击地图点标记

	private Bitmap largeBitmap = null; // 大标志位图
	/**
	 * Click-marker icon, scaled on the first addClickMaker call and reused for every later click
	 * marker.
	 */
	private Bitmap smallBitmap = null; // 小标志位图
	private Marker showLargeMarker = null; // 当前放大显示标志
	/**
	 * Most recent click marker; cleanClickMarkers destroys it even when it is off screen, and
	 * addClickMaker replaces it.
	 */
	private Marker clickMarker = null; // 当前地图点击标志
	
	/**
	 * Set true in getDefult and cleared by firstLocation once a fix with non-zero coordinates
	 * arrives, so later fixes no longer move the view.
	 */
	private boolean isFirstLocation = true; // 是否是第一次定位
	
	private TextureMapView mapView = null;
	
	private AMap aMap = null;
	
	private Activity activity = null;
	
	private Marker locationMarker = null;
	
	private AMapLocationClient mLocationClient = null;
	
	private AMapLocationListener mLocationListener = null;
	
	private AMap.OnMyLocationChangeListener onMyLocationChangeListener = null;
	
	private AMap.OnMarkerDragListener onMarkerDragListener = null;
	
	private AMap.OnMapLoadedListener onMapLoadedListener = null;
	
	private AMap.OnMarkerClickListener onMarkerClickListener = null;
	
	private AMap.OnInfoWindowClickListener onInfoWindowClickListener = null;
	
	private AMap.InfoWindowAdapter infoWindowAdapter = null;
	
	private AMap.OnCameraChangeListener onCameraChangeListener = null;
	
	private AMap.CancelableCallback defCancelableCallback = null;

	/**
	 * When activity or mapView is null, getDefult returns at once and the fields stay null, so
	 * later guarded calls return early through isNull.
	 */
	public ReviseMapViewUtil(Activity activity, TextureMapView mapView) {
		getDefult(activity, mapView);
	}

	public TextureMapView getMapView() {
		return mapView;
	}

	public AMap getAMap() {
		return aMap;
	}

	public Activity getActivity() {
		return activity;
	}


	/**
	 * 检查成员变量是否为空
	 * @return
	 */
	private boolean isNull() {
		// A missing core reference also triggers reset, so the listeners are cleared too and every
		// later guarded call keeps reporting null.
		boolean flag = false;
		if (activity == null || mapView == null || aMap == null) {
			flag = true;
			reset();
		}
		return flag;
	}

	/**
	 * 成员变量归NULL
	 */
	private void reset() {
		mInstance = null;
		mapView = null;
		aMap = null;
		activity = null;

		onMyLocationChangeListener = null;
		onMarkerDragListener = null;
		onMapLoadedListener = null;
		onMarkerClickListener = null;
		onInfoWindowClickListener = null;
		infoWindowAdapter = null;
		onCameraChangeListener = null;
	}

	/**
	 * Clamps a requested zoom into the map's range; with a maximum of 19, a request of 25 returns
	 * 19.
	 */
	private float getRealZoomLevel(float zoom) {
		if (zoom > aMap.getMaxZoomLevel()) {
			zoom = aMap.getMaxZoomLevel();
		}
		if (zoom < aMap.getMinZoomLevel()) {
			zoom = aMap.getMinZoomLevel();
		}
		return zoom;
	}

	/**
	 * 初始化地图相关监听器
	 */
	private void initListener() {
		// Runs before any listener is registered, so the first moveCamera in getDefult already
		// uses a valid level.
		DEF_MAP_ZOOM_LEVEL = getRealZoomLevel(DEF_MAP_ZOOM_LEVEL);
		// 定位一次事件
		onMyLocationChangeListener = new AMap.OnMyLocationChangeListener() {
			@Override
			public void onMyLocationChange(Location location) {
				// Reads aMap.getMyLocation rather than the callback argument and ignores fixes
				// with a zero latitude or longitude, so the camera centers only once a real
				// position is known.
				if (isFirstLocation) {
					Location l = aMap.getMyLocation();
					if (l.getLatitude() == 0 || l.getLongitude() == 0) {
						return;
					}
					firstLocation();
				}
			}
		};

		// 定位回调监听器(高德定位sdk)
		mLocationListener = new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation location) {
			}
		};

		// marker拖动事件
		onMarkerDragListener = new AMap.OnMarkerDragListener() {
			@Override
			public void onMarkerDragStart(Marker marker) {
				Clog.i("开始拖动");
			}

			@Override
			public void onMarkerDrag(Marker marker) {
				Clog.i("拖动中...");
			}

			@Override
			public void onMarkerDragEnd(Marker marker) {
				Clog.i("停止拖动");
			}
		};

		// 地图加载完毕
		onMapLoadedListener = new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
			}
		};

		// 点击Marker时触发
		onMarkerClickListener = new AMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// The result is handed back to AMap as the click listener's return value.
				return clickMarkerItem(marker);
			}
		};

		// 弹窗点击触发
		onInfoWindowClickListener = new AMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				Clog.i("窗口点击: " + JSON.toJSONString(marker));
			}
		};

		// 点击Marker弹窗触发
		infoWindowAdapter = new AMap.InfoWindowAdapter() {
			@Override
			public View getInfoContents(Marker marker) {
				return null;
			}

			@Override
			public View getInfoWindow(Marker marker) {
				return null;
			}
		};
		onCameraChangeListener = new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition position) {
				// 在地图的动画事件运行中执行
			}

			@Override
			public void onCameraChangeFinish(CameraPosition position) {
				// 在地图的动画事件运行完成时执行
			}
		};

		defCancelableCallback = new AMap.CancelableCallback() {
			@Override
			public void onCancel() {
			}

			@Override
			public void onFinish() {
			}
		};
	}

	/**
	 * 获取初始相关设置
	 * @param activity
	 * @param mapView
	 */
	private void getDefult(Activity activity, TextureMapView mapView) {
		if (activity == null || mapView == null) {
			return;
		}
		this.activity = activity;
		this.mapView = mapView;

		// 获取地图控制器
		aMap = mapView.getMap();
		// Reset so a fresh binding centers the camera again on its next usable location fix.
		isFirstLocation = true;

		// 初始化定位
		mLocationClient = new AMapLocationClient(activity.getApplicationContext());

		// 设置成员变量相关监听器
		initListener();

		// The listener fields are null until initListener has run, so every registration from here
		// on must come after it.
		mLocationClient.setLocationListener(mLocationListener);

		aMap.setOnMyLocationChangeListener(onMyLocationChangeListener);

		aMap.setOnMarkerDragListener(onMarkerDragListener);

		aMap.setOnMapLoadedListener(onMapLoadedListener);

		aMap.setOnMarkerClickListener(onMarkerClickListener);

		aMap.setOnInfoWindowClickListener(onInfoWindowClickListener);

		aMap.setInfoWindowAdapter(infoWindowAdapter);

		aMap.setOnCameraChangeListener(onCameraChangeListener);

		aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				// Each tap replaces the previous click marker, because addClickMaker clears the
				// old one first; taps with a zero latitude or longitude add nothing.
				addClickMaker(latLng);
			}
		});

		MyLocationStyle style = getMyLocationStyle();
		aMap.setMyLocationStyle(style);

		UiSettings uiSettings = aMap.getUiSettings(); // 获取交互控制对象
		uiSettings.setZoomControlsEnabled(false); // 是否显示（放大、缩小）设置
		uiSettings.setCompassEnabled(false); // 是否显示指南针
		uiSettings.setScrollGesturesEnabled(true); // 是否设置手势滚动（左右滑动）
		uiSettings.setZoomGesturesEnabled(true); // 是否设置可缩放（默认缩放）
		uiSettings.setTiltGesturesEnabled(false); // 是否设置倾斜手势
		uiSettings.setRotateGesturesEnabled(true); // 是否设置手势旋转
		uiSettings.setMyLocationButtonEnabled(false); // 是否显示定位按钮
		uiSettings.setScaleControlsEnabled(false); // 设置比例尺是否显示
		// 将Logo移出屏幕
		uiSettings.setLogoBottomMargin(-(ProductUtil.getDisplayHeight(activity)));

		aMap.setMyLocationEnabled(true); // 设置为true表示显示定位层并可触发定位
		// Applied without animation, using the level already clamped by initListener.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(DEF_MAP_ZOOM_LEVEL)); // 设置缩放
		aMap.setMapTextZIndex(0); // 设置地图上覆盖文字层的显示顺序

		// 获取高德自定义地图样式
		setMapCustomStyleFile();
	}

	private MyLocationStyle getMyLocationStyle(){
		MyLocationStyle style = new MyLocationStyle(); // 定位图标定义
		// Width scales with the screen and height keeps the drawable's aspect ratio; for a
		// 1080-pixel screen and a 100×120 source this gives 48 × (int)(48 / 100 × 120) = 48 × 57.
		int locationIconWidth = (int) ((double) ProductUtil.getDisplayWidth(activity) * DEF_LOCATION_AFTER_SIZE); // 默认定位图标大小设置
		Bitmap originLocalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.map_location_icon);
		Bitmap bitmap = AppUtil.changeBitmap(originLocalBitmap, locationIconWidth, (int) ((double) locationIconWidth / originLocalBitmap.getWidth() * originLocalBitmap.getHeight()));
		style.myLocationIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
		style.strokeColor(Color.TRANSPARENT); // 设置圆形的边框颜色
		style.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
		style.strokeWidth(0.0f);// 设置圆形的边框粗细
		style.anchor(0.5f, 0.63f); // 设置定位图标锚点
		style.myLocationType(5);
		// 600000 milliseconds is ten minutes between continuous location updates.
		style.interval(600000); // 连续定位的时间间隔
		return style;
	}
	
	/**
	 * 设置自定义地图样式替换MapTheme(高德定位SDK支持)
	 */
	public void setMapCustomStyleFile() {
		if(isNull()){
			return;
		}
		String styleName = AppStr.mapFileName;
		String styleExtraName = AppStr.mapFileName1;
		File styleFile = new File(AppStr.mapFilePath, styleName);
		File styleExtraFile = new File(AppStr.mapFilePath, styleExtraName);
		// Both branches copy, so an existing file is deleted and replaced from assets each time
		// and the applied style matches the packaged one.
		if (!styleFile.exists()) {
			FileUtil.copyAssetsSingleFile(activity, styleName, AppStr.mapFilePath);
		} else {
			styleFile.delete();
			FileUtil.copyAssetsSingleFile(activity, styleName, AppStr.mapFilePath);
		}
		if (!styleExtraFile.exists()) {
			FileUtil.copyAssetsSingleFile(activity, styleExtraName, AppStr.mapFilePath);
		} else {
			styleExtraFile.delete();
			FileUtil.copyAssetsSingleFile(activity, styleExtraName, AppStr.mapFilePath);
		}
		// The style is applied from the copied absolute paths only after both copies, and map text
		// is shown after that.
		setMapCustomStyleFilePath(styleFile.getAbsolutePath(), styleExtraFile.getAbsolutePath());
		aMap.showMapText(true); //定制地图后，再显示文字
	}
	
	/**
	 * 复制夜间自定义地图样式文件
	 */
	public void setMapNightCustomStyleFile() {
		if(isNull()){
			return;
		}
		String styleName = AppStr.mapNightFileName;
		File styleFile = new File(AppStr.mapFilePath, styleName);
		// An existing night style file is kept as it is; only a missing one is copied from assets.
		if (!styleFile.exists()) {
			FileUtil.copyAssetsSingleFile(activity, styleName, AppStr.mapFilePath);
		}
		aMap.showMapText(true); //定制地图后，再显示文字
	}

	/**
	 * 设置第三方自定义样式地图文件路径(高德定位SDK接口)
	 * 
	 * @param styleName
	 * @param styleExtraName
	 */
	private void setMapCustomStyleFilePath(String styleName, String styleExtraName) {
		if(isNull()){
			return;
		}
		CustomMapStyleOptions options = new CustomMapStyleOptions();
		options.setStyleDataPath(styleName);
		options.setStyleExtraPath(styleExtraName);
		options.setEnable(true);
		aMap.setCustomMapStyle(options);
	}
	
	/**
	 * 地图返回当前定位位置并置于中心
	 * 
	 * @return
	 */
	public boolean mapBackCurrentLocation() {
		if(isNull()){
			return false;
		}
		Location location = aMap.getMyLocation();
		// A zero latitude or longitude counts as no fix and returns false, telling callers the
		// camera did not move.
		if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
			return false;
		}
		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		// 动态设置地图视图状态，保持当前倾斜角度
		CameraPosition p = new CameraPosition(latLng, DEF_MAP_ZOOM_LEVEL, aMap.getCameraPosition().tilt, DEF_BEARING);
		// Stopping the running animation first lets the new move start at once instead of
		// competing with an earlier one.
		aMap.stopAnimation();
		aMap.animateCamera(CameraUpdateFactory.newCameraPosition(p));
		return true;
	}
	
	/**
	 * 检查地图位置是否初始化成功
	 * @param location
	 * @return
	 */
	private boolean isSuccess(Location location) {
		if(isNull()){
			return false;
		}
		// True only for a non-null location with both coordinates non-zero, and only while the
		// core references are present.
		if (location != null) {
			return !(location.getLatitude() == 0 || location.getLongitude() == 0);
		}
		return false;
	}
	
	/**
	 * 在地图点击位置添加Marker
	 * 
	 * @param latLng
	 */
	public Marker addClickMaker(LatLng latLng) {
		// Returns null without adding anything when the map is unbound or either coordinate is
		// zero.
		if(isNull() || latLng.latitude == 0 || latLng.longitude == 0){
			return null;
		}
		// Clearing first leaves the new marker as the single one tracked in clickMarker.
		cleanClickMarkers();
		MarkerOptions markerDef = getMarkerDefSet();
		markerDef.position(latLng);
		markerDef.title("");
		markerDef.zIndex(CLICK_MAP_Z_INDEX);
		markerDef.snippet(CLICK_MAP_MARKER_TAG); // 暂存地图点击标记
		if (smallBitmap == null) {
			int width = (int) ((double) ProductUtil.getDisplayWidth(activity) * CLICK_MAP_SIZE);
			Bitmap originLocalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.revise_city_act_map_click_marker_icon);
			smallBitmap = AppUtil.changeBitmap(originLocalBitmap, width, (int) ((double) width / originLocalBitmap.getWidth() * originLocalBitmap.getHeight()));
		}
		markerDef.icon(BitmapDescriptorFactory.fromBitmap(smallBitmap)); // 设置Marker覆盖物图标，相同图案的图标使用同一bitmap对象，可以节省内存空间
		// A bottom-centre anchor overrides the centred anchor from getMarkerDefSet, so the icon's
		// lower edge points at the tapped position.
		markerDef.anchor(0.5f, 1);
		Marker marker = aMap.addMarker(markerDef);
		clickMarker = marker;
		return marker;
	}
	
	/**
	 * 获取默认Marker配置
	 * 
	 * @return MarkerOptions
	 */
	private MarkerOptions getMarkerDefSet() {
		MarkerOptions options = new MarkerOptions();
		// 设置Marker是否平贴地图
		options.setFlat(false);
		// 设置Marker是否可移动
		options.draggable(false);
		// 设置Marker覆盖物锚点
		options.anchor(0.5f, 0.5f);
		return options;
	}
	
	/**
	 * 移除指定Marker
	 * 
	 * @param marker 标识物
	 */
	public void cleanMarker(Marker marker) {
		// Expects a non-null marker; destroying it removes it from the map.
		marker.destroy();
	}
	
	/**
	 * 移除所有点击地图生成的Marker
	 */
	public void cleanClickMarkers() {
		// The last click marker is removed directly, even when it is outside the visible area.
		if (clickMarker != null) {
			clickMarker.destroy();
			clickMarker = null;
		}
		// Only on-screen markers are scanned, so tagged markers outside the view stay on the map
		// apart from the tracked clickMarker.
		List<Marker> list = aMap.getMapScreenMarkers(); // 可视范围内的Marker
		Marker temp = null;
		for (int i = 0; i < list.size(); i++) {
			temp = list.get(i);
			if (!ProductUtil.isNull(temp.getSnippet()) && temp.getSnippet().equals(CLICK_MAP_MARKER_TAG)) {
				cleanMarker(temp);
			}
		}
	}
	
	/**
	 * 地图标记点位置移动到屏幕中心
	 */
	public void animateMove(Marker marker) {
		if (marker == null) {
			return;
		}
		// Keeps the current zoom and resets the bearing to DEF_BEARING.
		animateMove(marker.getPosition().latitude, marker.getPosition().longitude, 0, 0, aMap.getCameraPosition().zoom, DEF_BEARING);
	}
	
	/**
	 * 地图标记点位置移动到屏幕中心
	 */
	public void animateMove(LatLng latLng) {
		if (latLng == null) {
			return;
		}
		animateMove(latLng.latitude, latLng.longitude, 0, 0, aMap.getCameraPosition().zoom, DEF_BEARING);
	}

	/**
	 * 地图标记点位置移动到屏幕中心
	 * 
	 * @param marker
	 * @param levelValue
	 */
	public void animateMove(Marker marker, float levelValue) {
		if (marker == null) {
			return;
		}
		animateMove(marker.getPosition().latitude, marker.getPosition().longitude, 0, 0, levelValue, DEF_BEARING);
	}

	/**
	 * 地图标记点位置移动到指定偏移位置
	 * 
	 * @param marker
	 *            标记
	 * @param offsetLatitude
	 *            纬度偏移值
	 * @param offsetLongitude
	 *            经度偏移值
	 */
	public void animateMove(Marker marker, double offsetLatitude, double offsetLongitude) {
		// Expects a non-null marker and keeps the current zoom.
		animateMove(marker.getPosition().latitude, marker.getPosition().longitude, offsetLatitude, offsetLongitude, aMap.getCameraPosition().zoom, DEF_BEARING);
	}

	/**
	 * 地图移动到指定经纬度位置
	 * 
	 * @param latitude
	 *            纬度值
	 * @param longitude
	 *            经度值
	 */
	public void animateMove(double latitude, double longitude) {
		animateMove(latitude, longitude, 0, 0, aMap.getCameraPosition().zoom, DEF_BEARING);
	}

	/**
	 * 地图移动到指定经纬度位置
	 * 
	 * @param latitude
	 *            纬度值
	 * @param longitude
	 *            经度值
	 * @param levelValue
	 *            缩放级别
	 */
	public void animateMove(double latitude, double longitude, float levelValue) {
		animateMove(latitude, longitude, 0, 0, levelValue, DEF_BEARING);
	}

	/**
	 * 地图移动到指定偏移位置值
	 * 
	 * @param latitude
	 *            纬度值
	 * @param longitude
	 *            经度值
	 * @param offsetLatitude
	 *            纬度偏移值
	 * @param offsetLongitude
	 *            经度偏移值
	 */
	public void animateMove(double latitude, double longitude, double offsetLatitude, double offsetLongitude) {
		animateMove(latitude, longitude, offsetLatitude, offsetLongitude, aMap.getCameraPosition().zoom, DEF_BEARING);
	}

	/**
	 * 地图移动到指定偏移位置值并设置缩放级别
	 * 
	 * @param latitude
	 *            纬度值
	 * @param longitude
	 *            经度值
	 * @param offsetLatitude
	 *            纬度偏移值
	 * @param offsetLongitude
	 *            经度偏移值
	 * @param levelValue
	 *            缩放级别
	 * @param angle
	 *            地图视图角度
	 */
	public void animateMove(double latitude, double longitude, double offsetLatitude, double offsetLongitude, float levelValue, float angle) {
		if(isNull()){
			return;
		}
		// Only the exact point (0, 0) is skipped; a single zero coordinate still moves the camera.
		if (latitude == 0 && longitude == 0) {
			return;
		}
		// Offsets are subtracted, so latitude 30.00 with offsetLatitude 0.01 centers the camera on
		// 29.99.
		LatLng latLng = new LatLng(latitude - offsetLatitude, longitude - offsetLongitude);
		// 限制在地图允许的缩放范围内
		levelValue = getRealZoomLevel(levelValue);
		CameraPosition p = new CameraPosition(latLng, levelValue, aMap.getCameraPosition().tilt, angle);
		aMap.stopAnimation();
		aMap.animateCamera(CameraUpdateFactory.newCameraPosition(p), MOVE_ANIMATION_TIME, defCancelableCallback); // 设置动画执行时间和监听
	}

	/**
	 * 地图放大一级
	 */
	public void zoomIn() {
		aMap.stopAnimation();
		aMap.animateCamera(CameraUpdateFactory.zoomIn());
	}
	
	/**
	 * 地图缩小一级
	 */	
	public void zoomOut() {
		aMap.stopAnimation();
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
	}

	/**
	 * 地图缩放至指定级别
	 * 
	 * @param levelValue
	 *            缩放级别
	 */
	public void zoomTo(float levelValue) {
		aMap.stopAnimation();
		// Clamped like animateMove, so an out-of-range level lands on the nearest limit.
		levelValue = getRealZoomLevel(levelValue);
		aMap.animateCamera(CameraUpdateFactory.zoomTo(levelValue));
	}

	/**
	 * 点击Marker后移动到屏幕中心
	 */
	private boolean clickMarkerItem(Marker marker) {
		// Centers the tapped marker before the null check. Returning true in every case reports
		// the click as handled.
		animateMove(marker);
		if (isNull()) {
			return true;
		}
		switch (marker.getSnippet()) {
		case LOCATION_MARKER_TAG:
			break;
		case CLICK_MAP_MARKER_TAG:
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * 第一次定位
	 */
	private void firstLocation() {
		Location location = aMap.getMyLocation();
		// isFirstLocation is cleared whenever both coordinates are non-zero, even if
		// mapBackCurrentLocation returns false.
		if (location.getLatitude() != 0 && location.getLongitude() != 0) {
			mapBackCurrentLocation();
			isFirstLocation = false;
		}
	}
}
