/* Stand-in for the Amap SDK's AMap (stubs/, not the real SDK: the map service is not available here). It keeps markers and camera, draws markers on a plain view, and takes its location from AMapLocationClient. */
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.location.Location;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 地图对象：Web 墨卡托投影，256 像素瓦片
 */
public class AMap {
    static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;
    /** 赤道周长(米) */
    private static final double EQUATOR = 40075016.686;

    private final View view;
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Runnable redraw;
    /** 未定位前的默认视角(北京) */
    private volatile CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);

    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener onMapClickListener;
    private MyLocationStyle myLocationStyle;
    private AMapLocationClient locationClient;
    private volatile Location myLocation;
    private Marker myLocationMarker;

    AMap(final View view) {
        this.view = view;
        redraw = new Runnable() {
            @Override
            public void run() {
                view.postInvalidate();
            }
        };
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    /**
     * @return 最近一次定位，未定位时为 null
     */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    /** 这里的标记不能拖动，所以不会回调 */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** 这里不显示信息窗，所以不会回调 */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    /**
     * The adapter is dropped because this stub never shows an info window, while the Amap SDK asks
     * it for the window or contents view of a marker.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * 打开时定位一次，结果以定位标记显示并回调 OnMyLocationChangeListener
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            if (locationClient != null) locationClient.stopLocation();
            locationClient = null;
            if (myLocationMarker != null) myLocationMarker.remove();
            return;
        }
        if (locationClient != null) {
            return;
        }
        locationClient = new AMapLocationClient(view.getContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() != 0 || locationClient == null) {
                    return;
                }
                myLocation = location;
                MarkerOptions options = new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude()));
                // Only the icon and anchor of the style are used here, so the accuracy circle,
                // location type and interval settings that the Amap SDK applies have no effect.
                if (myLocationStyle != null) {
                    options.icon(myLocationStyle.getMyLocationIcon()).anchor(myLocationStyle.getAnchorU(), myLocationStyle.getAnchorV());
                }
                if (myLocationMarker != null) myLocationMarker.remove();
                myLocationMarker = addMarker(options);
                if (onMyLocationChangeListener != null) onMyLocationChangeListener.onMyLocationChange(location);
            }
        });
        locationClient.startLocation();
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(camera, width(), height()), true);
    }

    /** 视角变化立即生效 */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The duration is ignored and onFinish runs at once on the calling thread, with onCancel never
     * called, whereas the Amap SDK animates over the duration before calling back.
     */
    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    /** 视角变化立即生效，没有进行中的动画 */
    public void stopAnimation() {
    }

    /** 这里不绘制底图文字 */
    public void setMapTextZIndex(int zIndex) {
    }

    public void showMapText(boolean show) {
    }

    /** 这里不绘制底图，不读取样式 */
    public void setCustomMapStyle(CustomMapStyleOptions options) {
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    /**
     * 移除所有标记
     *
     * @param isKeepMyLocationOverlay 是否保留定位标记
     */
    public void clear(boolean isKeepMyLocationOverlay) {
        for (Marker marker : markers) {
            if (!isKeepMyLocationOverlay || marker != myLocationMarker) marker.remove();
        }
    }

    public Projection getProjection() {
        return new Projection(visibleBounds());
    }

    /**
     * @return 当前视角中心处每像素代表的米数
     */
    public float getScalePerPixel() {
        CameraPosition c = camera;
        return (float) (EQUATOR * Math.cos(Math.toRadians(c.target.latitude)) / worldSize(c.zoom));
    }

    /**
     * @return 可见区域内的标记
     */
    public List<Marker> getMapScreenMarkers() {
        LatLngBounds bounds = visibleBounds();
        List<Marker> list = new ArrayList<>();
        for (Marker marker : markers) {
            if (bounds.contains(marker.getPosition())) list.add(marker);
        }
        return list;
    }

    // -- 视图使用 --

    /** 首次布局后通知加载完成，并按实际尺寸重新回调视角 */
    void onLoaded() {
        if (onMapLoadedListener != null) onMapLoadedListener.onMapLoaded();
        setCamera(camera, true);
    }

    void draw(Canvas canvas) {
        for (Marker marker : sortedMarkers()) {
            marker.draw(canvas, toScreen(marker.getPosition()));
        }
    }

    /** 点击：最上层命中的标记回调点击，否则回调地图点击 */
    void tap(float x, float y) {
        List<Marker> list = sortedMarkers();
        for (int i = list.size() - 1; i >= 0; i--) {
            Marker marker = list.get(i);
            if (marker.isHit(toScreen(marker.getPosition()), x, y)) {
                // The listener's boolean result is ignored here, while the Amap SDK runs its
                // default marker-click handling when the listener returns false.
                if (onMarkerClickListener != null) onMarkerClickListener.onMarkerClick(marker);
                return;
            }
        }
        if (onMapClickListener != null) onMapClickListener.onMapClick(fromScreen(x, y));
    }

    /** 拖动平移(像素) */
    void panBy(float dx, float dy, boolean finish) {
        if (!uiSettings.scrollGestures) {
            return;
        }
        CameraPosition c = camera;
        LatLng target = fromScreen(width() / 2f + dx, height() / 2f + dy);
        setCamera(new CameraPosition(target, c.zoom, c.tilt, c.bearing), finish);
    }

    private void setCamera(CameraPosition p, boolean finish) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, p.zoom));
        camera = zoom == p.zoom ? p : new CameraPosition(p.target, zoom, p.tilt, p.bearing);
        redraw.run();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            if (finish) onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    private List<Marker> sortedMarkers() {
        List<Marker> list = new ArrayList<>(markers);
        Collections.sort(list, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        return list;
    }

    private LatLngBounds visibleBounds() {
        return new LatLngBounds.Builder().include(fromScreen(0, 0)).include(fromScreen(width(), height())).build();
    }

    /** 未布局时按屏幕尺寸计算 */
    private int width() {
        int w = view.getWidth();
        return w > 0 ? w : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        int h = view.getHeight();
        return h > 0 ? h : view.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Tilt and bearing are ignored here, so a point lands at its world-pixel offset from the
     * camera target, whereas the Amap SDK tilts and rotates the map by them.
     */
    private PointF toScreen(LatLng p) {
        CameraPosition c = camera;
        double[] a = toWorld(p, c.zoom), t = toWorld(c.target, c.zoom);
        return new PointF((float) (width() / 2.0 + a[0] - t[0]), (float) (height() / 2.0 + a[1] - t[1]));
    }

    private LatLng fromScreen(float x, float y) {
        CameraPosition c = camera;
        double[] t = toWorld(c.target, c.zoom);
        return fromWorld(t[0] + x - width() / 2.0, t[1] + y - height() / 2.0, c.zoom);
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double[] toWorld(LatLng p, float zoom) {
        double size = worldSize(zoom);
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, p.latitude)));
        return new double[]{(p.longitude + 180) / 360 * size,
                (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * size};
    }

    static LatLng fromWorld(double x, double y, float zoom) {
        double size = worldSize(zoom);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size)))), x / size * 360 - 180);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }
}
