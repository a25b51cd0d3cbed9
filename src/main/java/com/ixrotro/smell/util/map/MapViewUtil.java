/*
 * Wraps an AMap TextureMapView: sets up gestures, the own-location icon and custom style files,
 * registers map listeners, and groups shop marker data into clusters. Shop data goes into
 * markerList; assignClusters then posts a calculate request to a private HandlerThread. That
 * thread groups the beans inside the visible region and posts the result back to the same thread,
 * where addClusterToMap compares it with the markers already shown, fades out stale ones and adds
 * new ones. Camera stops, tag changes and data changes all go through assignClusters. The instance
 * needs a non-null context and view at construction, needs showShopMarker (a non-empty showTag)
 * before any shop appears, and needs onDestroy before the map view is destroyed.
 */
package com.ixrotro.smell.util.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.ixrotro.smell.R;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.bean.FishBean;
import com.ixrotro.smell.bean.MapViewAllBean;
import com.ixrotro.smell.bean.MapViewMarkerBean;
import com.ixrotro.smell.bean.MapViewTestBean;
import com.ixrotro.smell.bean.SearchBean;
import com.ixrotro.smell.fragment.VideoPlayFragment;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.FileUtil;
import com.ixrotro.smell.util.MainActivityUtil;
import com.ixrotro.smell.util.MapBitmapUtil;
import com.ixrotro.smell.util.UiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 地图自定义工具类
 */
public class MapViewUtil {

    /**
     * 移动动画时间 单位毫秒
     */
    private final int MOVE_ANIMATION_TIME = 500;
    /**
     * 默认地图放大等级 3-20
     */
    private float DEF_MAP_ZOOM_LEVEL = 17;
    /**
     * 默认位置旋转角
     */
    private final float DEF_BEARING = 0f;

    /**
     * 店铺小图标显示时占屏幕大小比例
     */
    private final double DEF_MARKER_SMALL_SIZE = 0.1;
    /**
     * 店铺大图标显示时占屏幕大小比例
     */
    private final double DEF_MARKER_LARGE_SIZE = 0.15;
    /**
     * 钓场鱼标志显示时占屏幕大小比例
     */
    private final double FISH_MARKER_LARGE_SIZE = 0.12;
    /**
     * 定位地图标志占据屏幕大小比例
     */
    private final double DEF_LOCATION_AFTER_SIZE = 0.045;
    /**
     * 地图标志默认层级
     */
    private final float DEF_MARKER_Z_INDEX = 1f;
    /**
     * 地图标志最大层级
     */
    private final float DEF_MARKER_LARGE_Z_INDEX = 5.0f;
    /**
     * 定位标志所在层级
     */
    private final float LOCATION_MARKER_Z_INDEX = 20.0f;

    /**
     * 添加店铺图标的TAG
     */
    private final String GOOD_SHOP_STR = "GOOD_SHOP_STR";
    /**
     * 地图定位TAG
     */
    private final String LOCATION_MARKER_TAG = "LOCATION_MARKER_TAG";
    /**
     * 钓场鱼TAG
     */
    private final String FISH_MARKER_TAG = "FISH_MARKER_TAG";

    /**
     * Snippet tags for single shop markers. clickMarkerItem and addSingleClusterToMap switch on
     * them, and showTag and ignoreTag are compared against them.
     */
    private final String GOOD_SHOP_STR_SMALL = "GOOD_SHOP_STR_SMALL";
    private final String GOOD_SHOP_STR_LARGE = "GOOD_SHOP_STR_LARGE";

    /**
     * 聚合marker点 标签文字字体大小
     */
    private final int CLUSTER_MARKER_TEXT_SIZE = 14;
    /**
     * 聚合marker大小
     */
    private final int CLUSTER_MARKER_SIZE = 90;
    /**
     * 聚合 点聚合图标点击后 移动时 边距
     */
    private final int MOVE_CLUSTER_CAMERA_PADDING_HORIZONTAL = 80;
    /**
     * Top and bottom padding for the camera move after a cluster click; the horizontal value is
     * used for left and right.
     */
    private final int MOVE_CLUSTER_CAMERA_PADDING_VERTICAL = 200;

    /**
     * Text colour of the count label drawn on cluster bubbles.
     */
    private final int CLUSTER_MARKER_TEXT_COLOR = Color.WHITE;
    /**
     * 聚合点marker标签可显示数量的缓存对象
     */
    private LruCache<Integer, BitmapDescriptor> mLruCache;
    /**
     * 标志图标
     */
    private BitmapDescriptor largeBitmapDescriptor = null;
    /**
     * Built lazily per store type: storeFlag 0 uses the plain descriptors and any other value uses
     * the person ones. Null until the first marker of that kind is added.
     */
    private BitmapDescriptor smallBitmapDescriptor = null;
    private BitmapDescriptor largePersonBitmapDescriptor = null;
    private BitmapDescriptor smallPersonBitmapDescriptor = null;
    /**
     * 聚合点背景图px
     */
    private int clusterMarkerSizePX = -1;
    /**
     * Cached pixel values of the dp paddings; -1 means they have not been converted yet, which
     * clickMarkerItem checks before converting.
     */
    private int moveClusterCameraPaddingHorizontalPX = -1;
    private int moveClusterCameraPaddingVerticalPX = -1;
    /**
     * 聚合点背景图drawable
     */
    private BitmapDrawable clusterMarkerBackGroundDrawable = null;

    /**
     * 是否是第一次定位
     */
    private boolean isFirstLocation = true;

    private TextureMapView textureMapView = null; // 地图控件
    private AMap aMap = null;                     // 地图对象
    private Context context = null;               // 上下文对象
    private Marker locationMarker = null;         // 地图定位标志

    /**
     * Starts as CLUSTER_MARKER_SIZE dp in pixels and is widened to the widest shop icon created.
     * updatePXDistance multiplies it by metres per pixel to get clusterDistance.
     */
    private float clusterSize = 0f;               //显示大小
    private double clusterDistance = 0;           //显示距离(根据显示大小,经过onCameraChangeFinish()函数过程转化)
    /**
     * Metres per screen pixel at the current zoom, or 0 once the map references are gone.
     */
    private float pxInMeters = 0f;                // 与地图scale大小有关

    /**
     * Source data for clustering; a Vector, because the main thread appends while the cluster
     * thread reads a copy of it.
     */
    private List<MapViewMarkerBean> markerList = new Vector<>();                  // marker 点(所有marker)
    /**
     * Groups built by the current calculation pass; cleared at the start of each pass.
     */
    private List<MapViewAllBean> needAddList = new Vector<>();                    // 需要添加 marker 点
    /**
     * Markers currently shown by clustering. Each addClusterToMap call diffs the new groups
     * against this list and then refills it with the survivors plus newly added markers.
     */
    private List<Marker> nextClusterDeleteMarkers = new Vector<>();               // 下一次需要删除的 marker 点
    private HandlerThread signClusterThread = null;                               // 聚合点marker线程(用于计算)
    private Handler signClusterHandler = null;                                    // 聚合点marker线程自重写
    /**
     * Volatile because assignClusters sets it on the caller's thread while the cluster thread
     * polls it; true makes a running pass return early.
     */
    private volatile boolean isCanceledHandler = false;                           // 是否取消Handler
    /**
     * One fade-in animation object, shared by every marker added in addSingleClusterToMap.
     */
    private AlphaAnimation addMarkerAnimation = null;                             // marker点添加动画(透明到不透明)

    /**
     * Set once the own-location marker has been raised, so updateLocationLatitude only does its
     * search once.
     */
    private boolean isUpdateLocationMarker = false;                               // 是否对地图定位标志改变zIndex层级

    /**
     * An empty showTag makes calculateClusters clear the map instead of grouping.
     */
    private String showTag = "";                                         // 需要展示的标签标记
    private String ignoreTag = "";                                       // 需要忽略展示的标签标记

    private OnClickClustersMarkerListener onClickClustersMarkerListener;  // 点击聚合点marker监听
    private OnClickMarkerItemListener onClickFishMarkerListener;          // 点击钓点鱼marker监听
    private OnClickMarkerItemListener onClickShopMarkerListener;          // 点击店铺marker监听

    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener mLocationListener = null;

    private AMap.OnMyLocationChangeListener onMyLocationChangeListener = null;
    private AMap.OnMarkerDragListener onMarkerDragListener = null;
    private AMap.OnMapLoadedListener onMapLoadedListener = null;
    private AMap.OnMarkerClickListener onMarkerClickListener = null;
    private AMap.OnInfoWindowClickListener onInfoWindowClickListener = null;
    private AMap.InfoWindowAdapter infoWindowAdapter = null;
    private AMap.OnCameraChangeListener onCameraChangeListener = null;
    /**
     * Passed to animateMove's animateCamera call; both callbacks are empty.
     */
    private AMap.CancelableCallback defCancelableCallback = null;

    /**
     * 当前实例
     */
    private static MapViewUtil mInstance = null;

    /**
     * Always builds a new instance and stores it in the static field; it never returns an existing
     * one.
     */
    public static MapViewUtil getInstance(Context context, TextureMapView textureMapView) {
        mInstance = new MapViewUtil(context, textureMapView);
        return mInstance;
    }

    /**
     * If context or view is null, getDefult returns early and aMap stays null, so every
     * isNull-guarded method becomes a no-op.
     */
    public MapViewUtil(Context context, TextureMapView textureMapView) {
        getDefult(context, textureMapView);
    }

    public TextureMapView getMapView() {
        return textureMapView;
    }

    /**
     * 获取地图对象实体
     *
     * @return
     */
    public AMap getAMap() {
        return aMap;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 检查某些非空对象
     *
     * @return
     */
    private boolean isNull() {
        // This check has a side effect: on any null it calls reset, which clears the static
        // instance and the listener fields.
        if (context == null || textureMapView == null || aMap == null) {
            reset();
            return true;
        }
        return false;
    }

    /**
     * 清空静态对象
     */
    private void reset() {
        // Clears only the references held by this object; after this, isNull keeps returning true.
        mInstance = null;
        textureMapView = null;
        aMap = null;
        context = null;
        onMyLocationChangeListener = null;
        onMarkerDragListener = null;
        onMapLoadedListener = null;
        onMarkerClickListener = null;
        onInfoWindowClickListener = null;
        infoWindowAdapter = null;
        onCameraChangeListener = null;
    }

    /**
     * 适应地图最大最小值
     *
     * @param zoomLevel
     * @return
     */
    private float getRealZoomLevel(float zoomLevel) {
        // Clamps to the map's own limits; with limits of 3 and 20, for example, 25 becomes 20 and
        // 1 becomes 3.
        if (zoomLevel > aMap.getMaxZoomLevel()) {
            zoomLevel = aMap.getMaxZoomLevel();
        }
        if (zoomLevel < aMap.getMinZoomLevel()) {
            zoomLevel = aMap.getMinZoomLevel();
        }
        return zoomLevel;
    }

    /**
     * Creates every listener object; getDefult registers them on the map afterwards. This method
     * needs aMap set because it clamps the default zoom first.
     */
    private void initListener() {

        // Clamped once here so that the later uses of the default zoom in relocation and
        // mapBackCurrentLocation stay in range.
        DEF_MAP_ZOOM_LEVEL = getRealZoomLevel(DEF_MAP_ZOOM_LEVEL);

//        amapLocation监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
            }
        };

//        amapLocation改变监听
        onMyLocationChangeListener = new AMap.OnMyLocationChangeListener() {
            // Only the first fix with both coordinates non-zero matters: it recentres the camera
            // at the default zoom and clears isFirstLocation. Later fixes do nothing.
            @Override
            public void onMyLocationChange(Location location) {
                if (isFirstLocation) {
                    // Reads the map's own last location rather than the callback argument.
                    Location myLocation = aMap.getMyLocation();
                    if (myLocation.getLatitude() != 0d && myLocation.getLongitude() != 0d) {
                        mapBackCurrentLocation();
                        firstLocation();
                    } else {
                        return;
                    }
                }
            }
        };
//        marker拖动监听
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
//        地图加载完毕监听
        onMapLoadedListener = new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                Clog.i("地图加载完成");
            }
        };
//        点击地图标记监听
        onMarkerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // clickMarkerItem returns true for every marker, telling the map the click was
                // handled.
                return clickMarkerItem(marker);
            }
        };
//        点击地图显示框监听
        onInfoWindowClickListener = new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Clog.i("窗口点击: " + JSON.toJSONString(marker));
            }
        };
//        地图显示框
        infoWindowAdapter = new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        };
//        变化地图状态监听
        onCameraChangeListener = new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Runs when the camera stops. It recomputes the metres-per-pixel distance before
                // regrouping, so the cluster radius follows the new zoom.
                updateClusters();
            }
        };

        //地图平移完成回调
        defCancelableCallback = new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * Setup order matters. The icon cache is created first, aMap must be assigned before
     * initListener clamps the zoom, and the thread must exist before anything calls
     * assignClusters. The style and distance setup at the end rely on the isNull checks passing.
     */
    private void getDefult(Context context, TextureMapView textureMapView) {
        if (context == null || textureMapView == null) {
            return;
        }

        initCluster();    //创建聚合点图标缓存
        this.context = context;
        this.textureMapView = textureMapView;
        this.aMap = textureMapView.getMap();
        isFirstLocation = true;

        // Initial grouping width in pixels; for example, 90 dp at density 3 gives 270 px.
        clusterSize = ProductUtil.dpToPx(context, CLUSTER_MARKER_SIZE);

        mLocationClient = new AMapLocationClient(context.getApplicationContext());

        initListener();

        // Starts the cluster thread; until then, assignClusters posts nothing because the handler
        // is null.
        initThreadHandler();

        mLocationClient.setLocationListener(mLocationListener);
        aMap.setOnMyLocationChangeListener(onMyLocationChangeListener);
        aMap.setOnMarkerDragListener(onMarkerDragListener);// 定义 Marker 拖拽的监听
        aMap.setOnMapLoadedListener(onMapLoadedListener);// 定义地图加载完毕的监听
        aMap.setOnMarkerClickListener(onMarkerClickListener);
        // 绑定 Marker 被点击事件
        aMap.setOnInfoWindowClickListener(onInfoWindowClickListener);// 定义浮窗点击事件
        aMap.setInfoWindowAdapter(infoWindowAdapter);// 定义显示浮窗样式

        aMap.setOnCameraChangeListener(onCameraChangeListener);  // 监听地图层级变化

        aMap.setMyLocationStyle(getMyLocationStyle());

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);   //放大缩小图标
        uiSettings.setCompassEnabled(false);   //指南针
        uiSettings.setScrollGesturesEnabled(true);   //移动
        uiSettings.setZoomGesturesEnabled(true);   //图片缩放
        uiSettings.setTiltGesturesEnabled(false);   //俯仰手势
        uiSettings.setRotateGesturesEnabled(true);   //旋转手势
        uiSettings.setMyLocationButtonEnabled(false);   //定位图标
        uiSettings.setScaleControlsEnabled(false);   //比例尺
        // A negative bottom margin equal to the display height pushes the logo off screen.
        uiSettings.setLogoBottomMargin(-ProductUtil.getDisplayHeight(context));  // 把logo移出屏幕

        aMap.setMyLocationEnabled(true);  //显示自身定位小圆点
        aMap.moveCamera(CameraUpdateFactory.zoomTo(DEF_MAP_ZOOM_LEVEL));   // 地图放大等级 3-20
        // Lowers the map text layer's z-index so that the markers added here, with z-index 1 or
        // higher, draw above it.
        aMap.setMapTextZIndex(0);    // 地图图层ZIndex 因为显示自己的ZIndex

        // Applies the custom style copied from assets, then computes the initial clusterDistance
        // for the current zoom.
        setMapCustomStyleFile();
        updatePXDistance();
    }

    private void initThreadHandler() {
        // Fade-in from transparent to opaque, shared by every cluster marker.
        addMarkerAnimation = new AlphaAnimation(0f, 1f);

        // 初始化线程
        if (signClusterThread == null) {
            // The thread is created only if missing; getDefult calls this method once per
            // instance.
            signClusterThread = new HandlerThread("SIGN_CLUSTER_THREAD");
        }
        signClusterThread.start();
        //使用Handler从Handler线程的Looper中获得消息
        signClusterHandler = new SignClusterHandler(signClusterThread.getLooper());
    }

    /**
     * 初始化聚合点图标缓存
     */
    private void initCluster() {
        /*
         * 初始化LruCache
         */
        mLruCache = new LruCache<Integer, BitmapDescriptor>(100) {
            // The cache holds up to 100 cluster counts. An evicted or cleared entry has its bitmap
            // recycled, and any exception from that is ignored.
            @Override
            protected void entryRemoved(boolean evicted, Integer key, BitmapDescriptor oldValue, BitmapDescriptor newValue) {
                try {
                    oldValue.getBitmap().recycle();
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * 设置点击聚合图标监听
     *
     * @param onClickClustersMarkerListener
     */
    public void setOnClickClustersMarkerListener(OnClickClustersMarkerListener onClickClustersMarkerListener) {
        this.onClickClustersMarkerListener = onClickClustersMarkerListener;
    }

    /**
     * 设置点击钓点图标监听
     *
     * @param onClickFishMarkerListener
     */
    public void setOnClickFishMarkerListener(OnClickMarkerItemListener onClickFishMarkerListener) {
        this.onClickFishMarkerListener = onClickFishMarkerListener;
    }

    /**
     * 设置点击店铺图标监听
     *
     * @param onClickShopMarkerListener
     */
    public void setOnClickShopMarkerListener(OnClickMarkerItemListener onClickShopMarkerListener) {
        this.onClickShopMarkerListener = onClickShopMarkerListener;
    }

    /**
     * @param marker
     * @return
     */
    private boolean clickMarkerItem(Marker marker) {
        // Once the map references are gone, the click is consumed and nothing else happens.
        if (isNull()) {
            return true;
        }

        // Dispatches on the snippet tag that was set when the marker was added.
        switch (marker.getSnippet()) {
            case CLUSTERS_ALL_MARKER_TAG:
                MapViewAllBean mapViewAllBean = (MapViewAllBean) marker.getObject();

                // A cluster object without children is ignored.
                if (mapViewAllBean == null || ProductUtil.isNull(mapViewAllBean.getChildList())) {
                    return true;
                }

                //点聚合图标列表展示
                if (aMap.getCameraPosition().zoom >= 20f) {
                    if (onClickClustersMarkerListener != null) {
                        onClickClustersMarkerListener.clickClusters(marker, mapViewAllBean.getChildList());
                    }
                    return true;
                }

                // The dp paddings are converted to pixels once, on the first cluster click.
                if (moveClusterCameraPaddingHorizontalPX < 0) {
                    moveClusterCameraPaddingHorizontalPX = ProductUtil.dpToPxInt(context, MOVE_CLUSTER_CAMERA_PADDING_HORIZONTAL);
                }
                if (moveClusterCameraPaddingVerticalPX < 0) {
                    moveClusterCameraPaddingVerticalPX = ProductUtil.dpToPxInt(context, MOVE_CLUSTER_CAMERA_PADDING_VERTICAL);
                }

                //计算LatLng边界
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (MapViewMarkerBean item : mapViewAllBean.getChildList()) {
                    builder.include(item.getLatLng());
                }
                LatLngBounds bounds = builder.build();

                //移动到指定的边界
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, moveClusterCameraPaddingHorizontalPX, moveClusterCameraPaddingHorizontalPX, moveClusterCameraPaddingVerticalPX, moveClusterCameraPaddingVerticalPX));
                break;

            // Fish markers come from addFishMaker and carry a FishBean object.
            case FISH_MARKER_TAG:
                if (onClickFishMarkerListener != null) {
                    onClickFishMarkerListener.clickMarker(marker);
                }
                break;

            // Single shop markers in either size go to the same listener.
            case GOOD_SHOP_STR_SMALL:
            case GOOD_SHOP_STR_LARGE:
                if (onClickShopMarkerListener != null) {
                    onClickShopMarkerListener.clickMarker(marker);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Makes a one-off, high-accuracy, single-fix location request with its own client. On success
     * the camera moves there at the default zoom with north up; on a non-zero error code it shows
     * a toast. Requires a non-null context.
     */
    public void relocation() {
        AMapLocationClient mlocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();

        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                        LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        Clog.i("定位：" + latLng.toString());

                        aMap.stopAnimation();

                        CameraPosition cameraPosition = aMap.getCameraPosition();
                        CameraPosition temp = new CameraPosition(latLng, DEF_MAP_ZOOM_LEVEL, cameraPosition.tilt, DEF_BEARING);

                        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(temp));

                    } else {
                        UiUtil.toast(getContext(), "定位失败，错误码：" + amapLocation.getErrorCode());
                    }
                }
                // The client is stopped and destroyed after its single callback, including when
                // the location is null.
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
        });
        //设置为高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        option.setOnceLocation(true);
        //单次定位时获取最新的定位结果
        option.setOnceLocationLatest(true);
        mlocationClient.setLocationOption(option);
        mlocationClient.startLocation();
    }

    /**
     * 获取地图定位 Style
     *
     * @return MyLocationStyle
     */
    private MyLocationStyle getMyLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Icon width is 4.5% of the display width, and the height keeps the source aspect ratio.
        // For example, a 1080 px width gives 48 px; a 100×130 source then gives a height of 62.
        final int locationIconSize = (int) (ProductUtil.getDisplayWidth(context) * DEF_LOCATION_AFTER_SIZE);
        final Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.map_location_icon);
        //把图片进行压缩处理
        Bitmap locationBitmap = AppUtil.changeBitmap(temp, locationIconSize, (int) (locationIconSize * 1.0 / temp.getWidth() * temp.getHeight()));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(locationBitmap));
        myLocationStyle.strokeColor(Color.TRANSPARENT);                  // 边缘画笔颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);              // 填充颜色
        myLocationStyle.strokeWidth(0);                                  // 边缘宽度(void)
        // Anchor slightly below the icon centre, so that point sits on the location.
        myLocationStyle.anchor(0.50f, 0.63f);                            // 调整定位点位置
        myLocationStyle.myLocationType(5);                               // 连续定位、定位点依照设备方向旋转，不移动到地图中心点
        // 30000 ms between updates in continuous mode.
        myLocationStyle.interval(30 * 1000);                             // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。

        return myLocationStyle;
    }

    /**
     * 设置自定义地图样式文件
     */
    public void setMapCustomStyleFile() {
        // Each call copies both style files from assets again, replacing any copy already on disk,
        // then applies the base style together with the extra (text layer) style.
        if (isNull()) {
            return;
        }

        //style 自定义样式json文件名
        String mapFileName = AppStr.mapFileName;
        //style_extra 自定义样式json文件名(文字层级)
        String mapFileName1 = AppStr.mapFileName1;

        File resFile = new File(AppStr.mapFilePath, mapFileName);       //地图文件
        File resFile1 = new File(AppStr.mapFilePath, mapFileName1);       //地图文件

        // Both branches end with a fresh copy from assets; an existing file is deleted first.
        if (!resFile.exists()) {    //文件不存在
            FileUtil.copyAssetsSingleFile(context, mapFileName, AppStr.mapFilePath);        //拷贝到路径
        } else { //文件存在
            resFile.delete();       //删除文件
            FileUtil.copyAssetsSingleFile(context, mapFileName, AppStr.mapFilePath);        //拷贝到路径
        }
        if (!resFile1.exists()) {    //文件不存在
            FileUtil.copyAssetsSingleFile(context, mapFileName1, AppStr.mapFilePath);        //拷贝到路径
        } else { //文件存在
            resFile1.delete();       //删除文件
            FileUtil.copyAssetsSingleFile(context, mapFileName1, AppStr.mapFilePath);        //拷贝到路径
        }

        String resFilePath = resFile.getAbsolutePath();
        String extraPath = resFile1.getAbsolutePath();

        setMapCustomStyleFilePath(resFilePath, extraPath);
        aMap.showMapText(true);
    }

    /**
     * 改变地图样式为夜间模式
     */
    public void setMapNightCustomStyleFile() {
        // Unlike the day style, the night style is copied only if it is missing, so a file already
        // on disk is used as is. No extra style path is set.
        if (isNull()) {
            return;
        }

        String mapFileName = AppStr.mapNightFileName;
        File resFile = new File(AppStr.mapFilePath, mapFileName);

        if (!resFile.exists()) {
            FileUtil.copyAssetsSingleFile(context, mapFileName, AppStr.mapFilePath);
        }

        CustomMapStyleOptions options = new CustomMapStyleOptions();
        options.setStyleDataPath(resFile.getAbsolutePath());
        options.setEnable(true);
        aMap.setCustomMapStyle(options);

        aMap.showMapText(true);
    }

    /**
     * 设置自定义样式地图对象 CustomMapStyleOptions
     */
    private void setMapCustomStyleFilePath(String resFilePath, String extraPath) {
        if (isNull()) {
            return;
        }

        Clog.i("resFilePath: " + resFilePath + " extra :" + extraPath);

        // Enables the custom style from the two file paths.
        CustomMapStyleOptions options = new CustomMapStyleOptions();
        options.setStyleDataPath(resFilePath);
        options.setStyleExtraPath(extraPath);
        options.setEnable(true);
        aMap.setCustomMapStyle(options);
    }

    /**
     * 平移
     *
     * @param marker 标志
     */
    public void animateMove(Marker marker) {
        // Every animateMove overload ends in the six-argument version, with the current zoom and a
        // bearing of 0 unless given otherwise.
        if (marker == null) {
            return;
        }
        animateMove(marker.getPosition().latitude, marker.getPosition().longitude, 0d, 0d, aMap.getCameraPosition().zoom, DEF_BEARING);
    }

    /**
     * 平移
     *
     * @param latLng 经纬度
     */
    public void animateMove(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        animateMove(latLng.latitude, latLng.longitude, 0d, 0d, aMap.getCameraPosition().zoom, DEF_BEARING);
    }

    /**
     * 平移
     *
     * @param marker 标志
     * @param zoom   放大等级
     */
    public void animateMove(Marker marker, float zoom) {
        if (marker == null) {
            return;
        }
        animateMove(marker.getPosition().latitude, marker.getPosition().longitude, 0d, 0d, zoom, DEF_BEARING);
    }

    /**
     * 平移
     *
     * @param marker    标志
     * @param offsetLat 纬度偏移值
     * @param offsetLng 经度偏移值
     */
    public void animateMove(Marker marker, double offsetLat, double offsetLng) {
        // This overload reads the marker's position with no null check.
        animateMove(marker.getPosition().latitude, marker.getPosition().longitude, offsetLat, offsetLng, aMap.getCameraPosition().zoom, DEF_BEARING);
    }

    /**
     * 平移
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public void animateMove(double lat, double lng) {
        animateMove(lat, lng, 0d, 0d, aMap.getCameraPosition().zoom, DEF_BEARING);
    }

    /**
     * 平移
     *
     * @param lat  纬度
     * @param lng  经度
     * @param zoom 放大等级
     */
    public void animateMove(double lat, double lng, float zoom) {
        animateMove(lat, lng, 0d, 0d, zoom, DEF_BEARING);
    }

    /**
     * 平移
     *
     * @param lat       纬度
     * @param lng       经度
     * @param offsetLat 纬度偏移值
     * @param offsetLng 经度偏移值
     */
    public void animateMove(double lat, double lng, double offsetLat, double offsetLng) {
        animateMove(lat, lng, offsetLat, offsetLng, aMap.getCameraPosition().zoom, DEF_BEARING);
    }

    /**
     * 移动地图相机(带动画)
     *
     * @param lat
     * @param lng
     * @param offsetLat 纬度偏移量
     * @param offsetLng 经度偏移量
     * @param zoom      地图放大等级
     * @param bearing   地图旋转度数
     */
    public void animateMove(double lat, double lng, double offsetLat, double offsetLng, float zoom, float bearing) {
        // A position of (0, 0) is treated as no position, and the zoom is clamped. The offsets are
        // subtracted from the target: for lat 30.0 with offsetLat 0.002 the camera centres on
        // 29.998, so the point shows above centre when north is up.
        if (isNull() || (lat == 0d && lng == 0d)) {
            return;
        }

        zoom = getRealZoomLevel(zoom);

        final LatLng latLng = new LatLng(lat - offsetLat, lng - offsetLng);
        final CameraPosition target = new CameraPosition(latLng, zoom, aMap.getCameraPosition().tilt, bearing);

        // Any running animation is stopped first, and the new one lasts MOVE_ANIMATION_TIME, 500
        // ms.
        aMap.stopAnimation();
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(target), MOVE_ANIMATION_TIME, defCancelableCallback);
    }

    /**
     * 放大地图缩放等级
     */
    public void zoomIn() {
        // The zoom helpers do not check isNull; they need a live aMap.
        aMap.stopAnimation();
        aMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    /**
     * 缩小地图缩放等级
     */
    public void zoomOut() {
        aMap.stopAnimation();
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    /**
     * 地图缩放等级
     *
     * @param zoom 级别
     */
    public void zoomTo(float zoom) {
        aMap.stopAnimation();
        // The requested level is clamped to the map's limits before animating.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(getRealZoomLevel(zoom)));
    }

    /**
     * 地图移动至用户本地位置
     *
     * @return boolean 是否成功
     */
    public boolean mapBackCurrentLocation() {
        // Returns true only when a location with both coordinates non-zero is known. The camera
        // moves there at the default zoom, keeps the current tilt and turns to north up.
        if (isNull()) {
            return false;
        }
        if (aMap == null) {
            return false;
        }
        Location location = aMap.getMyLocation();

        if (location != null && location.getLatitude() != 0d && location.getLongitude() != 0d) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            Clog.i("定位坐标点: " + latLng.toString());

            CameraPosition cameraPosition = aMap.getCameraPosition();
            CameraPosition temp = new CameraPosition(latLng, DEF_MAP_ZOOM_LEVEL, cameraPosition.tilt, DEF_BEARING);

            aMap.stopAnimation();
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(temp));
            return true;
        }
        return false;
    }

    /**
     * 是否成功
     *
     * @return
     */
    private boolean isSuccess(Location amapLocation) {
        // True only when both coordinates are non-zero and the map references still exist.
        if (isNull() || amapLocation == null) {
            return false;
        }
        return amapLocation.getLatitude() != 0d && amapLocation.getLongitude() != 0d;
    }

    /**
     * 添加店铺获取商品的marker图标
     * 默认为SMALL状态
     *
     * @param dataList
     */
    public void addGoodMaker(List<SearchBean> dataList) {
        // Appends beans without replacing or de-duplicating by id. All start with the small tag,
        // so they appear only once showTag is the small tag, as set by showShopMarker.
        if (isNull() || ProductUtil.isNull(dataList)) {
            return;
        }
        for (SearchBean item : dataList) {
            if (item != null) {
                markerList.add(new MapViewMarkerBean(item.getId(), item.getLatLng(), GOOD_SHOP_STR_SMALL, item.getStoreFlag()));
            }
        }
        assignClusters();   // 并开始重新聚合
    }

    /**
     * 获取标志的默认设置
     *
     * @return
     */
    private MarkerOptions getMarkerDefSet() {
        // Shared base options: not flat, not draggable, z-index 1 and a centred anchor. Callers
        // override the anchor, the z-index or both.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setFlat(false); //不平贴地图
        markerOptions.draggable(false); //设置Marker不可拖动
        markerOptions.zIndex(1f);
        markerOptions.anchor(0.5f, 0.5f);
        return markerOptions;
    }

    /**
     * 设置成大图标
     *
     * @param marker
     */
    public void setLargeMarker(Marker marker) {
        // For a small shop marker, that bean's id becomes large and every other large bean goes
        // back to small, then the map regroups. The camera moves to the marker whatever its tag.
        if (isNull() || marker == null || ProductUtil.isNull(marker.getSnippet())) {
            return;
        }

        if (GOOD_SHOP_STR_SMALL.equals(marker.getSnippet())) {
            MapViewMarkerBean markerBean = (MapViewMarkerBean) marker.getObject();

            // An id of -1 or below is treated as no id; such beans are skipped.
            if (markerBean == null || markerBean.getId() <= -1L) {
                return;
            }

            for (MapViewMarkerBean item : markerList) {
                if (item == null || item.getId() <= -1L) {
                    continue;
                }
                if (markerBean.getId() == item.getId()) {
                    item.setTag(GOOD_SHOP_STR_LARGE);
                } else if (GOOD_SHOP_STR_LARGE.equals(item.getTag())) {
                    item.setTag(GOOD_SHOP_STR_SMALL);
                }
            }

            assignClusters();
        }

        animateMove(marker);
    }

    /**
     * 设置成大图标
     *
     * @param bean
     */
    public void setLargeBean(SearchBean bean) {
        // Same promotion as setLargeMarker, but keyed by a SearchBean's id; bean must not be null.
        // The camera then moves to the bean's position.
        if (isNull()) {
            return;
        }

        for (MapViewMarkerBean item : markerList) {
            if (item == null || item.getId() <= -1L) {
                continue;
            }
            if (bean.getId() == item.getId()) {
                item.setTag(GOOD_SHOP_STR_LARGE);
            } else if (GOOD_SHOP_STR_LARGE.equals(item.getTag())) {
                item.setTag(GOOD_SHOP_STR_SMALL);
            }
        }
        assignClusters();
        animateMove(bean.getLatLng());
    }

    /**
     * 从地图上清除只适用于非聚合点的图标
     *
     * @param marker
     */
    public void cleanMarker(Marker marker) {
        // Only for markers not tracked by clustering; tracked ones are removed by the next
        // addClusterToMap.
        marker.destroy();
    }

    /**
     * 创建店铺小图标
     *
     * @param type 店铺类型
     */
    private void createSmallBitmapDescriptor(int type) {
        // Each type's small icon is built once, at 10% of the display width; 1080 px gives 108. If
        // that is wider than clusterSize, the grouping radius grows and a regroup is posted. With
        // an initial 270 px, a 108 px icon changes nothing.
        if ((type == 0 ? smallBitmapDescriptor : smallPersonBitmapDescriptor) == null) {
            int size = (int) (ProductUtil.getDisplayWidth(context) * DEF_MARKER_SMALL_SIZE);
            Bitmap temp;
            if (type == 0) {
                temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.shop_small_icon);
                temp = AppUtil.changeBitmap(temp, size, size);
            } else {
                temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.shop_person_small);
                temp = AppUtil.changeBitmap(temp, size, size);
            }
            if (type == 0) {
                smallBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(temp);
            } else {
                smallPersonBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(temp);
            }
            // Each store type's descriptor is built once and then reused. Widening
            // clusterSize regroups, so icons that would overlap are merged.
            if (size > clusterSize) {
                clusterSize = size;
                updateClusters();
            }
        }
    }

    /**
     * Same as the small builder, but at 15% of the display width; 1080 px gives 162.
     */
    private void createLargeBitmapDescriptor(int type) {
        if ((type == 0 ? largeBitmapDescriptor : largePersonBitmapDescriptor) == null) {
            int size = (int) (ProductUtil.getDisplayWidth(context) * DEF_MARKER_LARGE_SIZE);
            Bitmap temp;
            if (type == 0) {
                temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.shop_large_icon);
                temp = AppUtil.changeBitmap(temp, size, size);
            } else {
                temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.shop_person_large);
                temp = AppUtil.changeBitmap(temp, size, size);
            }

            if (type == 0) {
                largeBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(temp);
            } else {
                largePersonBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(temp);
            }
            // This works the same way for the large icon: each store type's descriptor is built
            // once, and a larger width widens the grouping radius.
            if (size > clusterSize) {
                clusterSize = size;
                updateClusters();
            }
        }
    }

    /**
     * 添加钓点鱼标志
     *
     * @param context  上下文对象
     * @param fishBean 钓点数据
     * @return 添加的标志, 失败时为null
     */
    public Marker addFishMaker(Context context, FishBean fishBean) {
        // Rejects a null bean or a zero latitude or longitude. The marker is not tracked by
        // clustering, so the cluster diff never removes it, but clearing the whole map does.
        if (isNull() || fishBean == null || fishBean.getLatitude() == 0d || fishBean.getLongitude() == 0d) {
            return null;
        }

        MarkerOptions markerOptions = getMarkerDefSet();
        markerOptions.position(new LatLng(fishBean.getLatitude(), fishBean.getLongitude()));
        markerOptions.title("");
        markerOptions.snippet(FISH_MARKER_TAG);

        Bitmap fishBitmap = MapBitmapUtil.getFishBitmap(context, fishBean.getImageUri());
        if (fishBitmap == null) {
            Clog.i("鱼+标记bitmap为空");
            return null;
        }
        // Scaled to 12% of the display width taken from this instance's context; 1080 px gives
        // 129.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MapBitmapUtil.bitmapZoom(fishBitmap, (int) (ProductUtil.getDisplayWidth(this.context) * FISH_MARKER_LARGE_SIZE))));
        markerOptions.anchor(0.5f, 0.68f);

        Marker marker = aMap.addMarker(markerOptions);
        // The FishBean is attached so click handlers can read it from the marker.
        marker.setObject(fishBean);
        return marker;
    }

    /**
     * The map keeps one camera listener, so setting one here replaces the internal listener.
     * Camera-stop regrouping then stops unless the caller triggers it.
     */
    public void setOnCameraChangeListener(AMap.OnCameraChangeListener onCameraChangeListener) {
        if (aMap != null) {
            aMap.setOnCameraChangeListener(onCameraChangeListener);
        }
    }


    // -- 聚合marker --
    public static final String CLUSTERS_ALL_MARKER_TAG = "CLUSTERS_ALL_MARKER_TAG";     // 聚合marker点聚合标签{start}

    /**
     * 数据更新
     */
    private void updateClusters() {
        // Distance first, so the regroup uses the radius for the current zoom.
        updatePXDistance();
        assignClusters();
    }

    /**
     * 更新像素大小
     */
    private void updatePXDistance() {
        // Example: 2.0 m per pixel times 270 px gives 540 m. With the map gone the distance is 0,
        // so getCluster never matches and every point stands alone.
        pxInMeters = isNull() ? 0f : aMap.getScalePerPixel();
        clusterDistance = pxInMeters * clusterSize;
    }

    public String getShowTag() {
        return showTag;
    }

    /**
     * 设置需要显示的标签(并显示)
     *
     * @param tag
     */
    private void setShowTag(String tag) {
        this.showTag = tag;
        assignClusters();
    }

    public String getIgnoreTag() {
        return ignoreTag;
    }

    /**
     * 设置需要忽略显示聚合的标签(并显示)
     *
     * @param tag
     */
    public void setIgnoreTag(String tag) {
        // Beans with this tag are shown one per marker and never grouped.
        this.ignoreTag = tag;
        assignClusters();
    }

    /**
     * Sets both tags, then regroups once.
     */
    private void setShowIgnoreTag(String showTag, String ignoreTag) {
        this.showTag = showTag;
        this.ignoreTag = ignoreTag;
        assignClusters();
    }

    /**
     * 聚合显示店铺小图标, 大图标不参与聚合
     */
    public void showShopMarker() {
        // Small shop beans are grouped; a large bean is always drawn on its own.
        setShowIgnoreTag(GOOD_SHOP_STR_SMALL, GOOD_SHOP_STR_LARGE);
    }

    /**
     * 取消需要展示和忽略的图片标签
     */
    public void resetMarkerTag() {
        // Empty tags make the next pass clear the map.
        setShowIgnoreTag("", "");
    }

    /**
     * 分配 InnerClusterItem 到各个聚合点中
     */
    private void assignClusters() {
        // Setting the cancel flag makes a running pass return at its next check. Removing queued
        // calculate requests collapses a burst of calls into one fresh pass. Queued
        // ADD_CLUSTER_LIST messages are left in place.
        if (signClusterHandler != null) {
            isCanceledHandler = true;
            signClusterHandler.removeMessages(0);       // if still waiting for the group, just stop
            signClusterHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 重新计算 <b>MapViewAllBean</b>
     */
    private void calculateClusters() {
        // Runs on the cluster thread. A finished pass posts its groups to the same thread for
        // addClusterToMap.
        if (isNull()) {
            isCanceledHandler = true;
            return;
        }

        // No tag or no data clears every overlay on the map. This branch does not reset the cancel
        // flag set by assignClusters, so the method returns at the check below and posts nothing.
        if (ProductUtil.isNull(showTag) || ProductUtil.isNull(markerList)) {
            cleanAllMapMarker();
            needAddList.clear();
            nextClusterDeleteMarkers.clear();
        } else {

            // Only beans inside the visible region are grouped; beans off screen get no marker.
            LatLngBounds latLngBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
            if (latLngBounds == null) {
                return;
            }

            // From here on, only a new assignClusters call cancels this pass.
            isCanceledHandler = false;      // 是否放弃了这个分组运行

            needAddList.clear();

            LatLng latLng;  // marker经纬度
            // Beans with the ignore tag collect here and are appended after grouping, so they
            // never join a group or seed one.
            List<MapViewAllBean> backList = new Vector<>();   // 背面List 任务完成后返回

            // A copy: the main thread adds markers (a next page of results) while this pass runs.
            for (MapViewMarkerBean item : new ArrayList<>(markerList)) {
                if (isCanceledHandler) {
                    return;
                }

                // Beans whose tag is neither the show tag nor the ignore tag are skipped.
                if (item != null && (showTag.equals(item.getTag()) || ignoreTag.equals(item.getTag()))) {
                    latLng = item.getLatLng();
                    if (latLngBounds.contains(latLng)) {
                        String tag = item.getTag();
                        if (isCanceledHandler) {
                            return;
                        }
                        if (ignoreTag.equals(tag)) {
                            // 忽略标签的数据不参与聚合
                            MapViewAllBean mapViewAllBean = new MapViewAllBean(item.getId(), latLng, tag, item.getStoreFlag());
                            mapViewAllBean.addClusterItem(item);
                            backList.add(mapViewAllBean);
                        } else if (showTag.equals(tag)) {
                            if (isCanceledHandler) {
                                return;
                            }
                            // Greedy grouping: a point joins the first group whose anchor, the
                            // first member's position, lies within clusterDistance. The anchor
                            // never moves. With 540 m, B at 300 m from A joins A, while C at 600 m
                            // from A starts its own group even if it is near B.
                            MapViewAllBean cluster = getCluster(latLng, needAddList);
                            if (cluster != null) {
                                cluster.addClusterItem(item);
                            } else {
                                // A new group takes the id, position, tag and store flag of its
                                // first bean.
                                MapViewAllBean mapViewAllBean = new MapViewAllBean(item.getId(), latLng, tag, item.getStoreFlag());
                                mapViewAllBean.addClusterItem(item);
                                needAddList.add(mapViewAllBean);
                            }
                        }
                    }
                }
            }

            if (!ProductUtil.isNull(backList)) {
                needAddList.addAll(backList);
            }
        }

        if (isCanceledHandler) {
            return;
        }

        // Sends a copy, so the next pass clearing needAddList does not change the list in the
        // message.
        List<MapViewAllBean> addClusters = new ArrayList<>();
        addClusters.addAll(needAddList);
        Message message = Message.obtain();
        message.what = SignClusterHandler.ADD_CLUSTER_LIST;
        message.obj = addClusters;

        if (isCanceledHandler) {
            return;
        }
        // Handled after this method returns, on the same thread.
        signClusterHandler.sendMessage(message);
    }

    /**
     * 清除地图上标记(清除所有<b>Overlay对象</b>)
     */
    private void cleanAllMapMarker() {
        if (isNull()) {
            return;
        }
        // Removes every overlay, including fish markers; the true argument keeps the own-location
        // overlay.
        aMap.clear(true);
    }

    /**
     * 返回经纬度所属的聚合点(距离小于聚合距离的第一个)
     *
     * @param latLng   经纬度
     * @param clusters 聚合对象
     * @return
     */
    private MapViewAllBean getCluster(LatLng latLng, List<MapViewAllBean> clusters) {
        // Linear scan returning the first group closer than clusterDistance in metres, or null if
        // there is none or the map is gone.
        if (isNull()) {
            return null;
        }
        double mDistance = 0f;

        for (MapViewAllBean mapViewAllBean : clusters) {
            mDistance = AMapUtils.calculateLineDistance(latLng, mapViewAllBean.getLatLng());
            if (mDistance < clusterDistance) {
                return mapViewAllBean;
            }
        }
        return null;
    }

    /**
     * 添加聚合点到地图中(并移除不再需要的旧结点图标)
     *
     * @param clusters 聚合结点List
     */
    private void addClusterToMap(List<MapViewAllBean> clusters) {

        // Markers from the previous pass whose group reappears unchanged are kept, and that group
        // is dropped from clusters so it is not added twice. The remaining old markers fade out,
        // and only new or changed groups are added. Matching compares fastjson text: a serialized
        // copy of each old marker's group is searched for inside the serialized new list.
        List<Marker> oldClusterList = new ArrayList<>();    // 上一次需要判断的聚合结点List
        List<Marker> intersectionClusterList = new ArrayList<>();   // 交集List

        oldClusterList.addAll(nextClusterDeleteMarkers);

        if (!ProductUtil.isNull(oldClusterList) && !ProductUtil.isNull(clusters)) {

            List<MapViewAllBean> mapViewAllBeanList = new ArrayList<>();

            String clustersStrNotMarker = JSON.toJSONString(clusters);
            int item;
            List<Integer> removePosList = new ArrayList<>();       //待忽略数

            // Indices are collected from the end, so removing them in that order never shifts one
            // still to be removed. For matches at 1 and 3 the list is [3, 1].
            for (int i = oldClusterList.size() - 1; i >= 0; i--) {
                item = clustersStrNotMarker.indexOf(JSON.toJSONString(new MapViewAllBean((MapViewAllBean) oldClusterList.get(i).getObject())));
                if (item > -1) {
                    removePosList.add(i);
                }
            }
            // Each kept marker moves from the old list to the intersection, and its group copy is
            // saved to match against the new list.
            for (Integer id : removePosList) {
                if (ProductUtil.isCanUserPosition(oldClusterList, id)) {
                    intersectionClusterList.add(oldClusterList.get(id));
                    mapViewAllBeanList.add(new MapViewAllBean((MapViewAllBean) oldClusterList.get(id).getObject()));
                    oldClusterList.remove((int) id);
                }
            }

            String markerStr = JSON.toJSONString(mapViewAllBeanList);
            removePosList.clear();

            // New groups whose text appears among the kept groups are already on the map, so they
            // are removed from clusters.
            for (int i = clusters.size() - 1; i >= 0; i--) {
                item = markerStr.indexOf(JSON.toJSONString(clusters.get(i)));
                if (item > -1) {
                    removePosList.add(i);
                }
            }
            for (Integer id : removePosList) {
                if (ProductUtil.isCanUserPosition(clusters, id)) {
                    clusters.remove((int) id);
                }
            }
        }

        if (!ProductUtil.isNull(oldClusterList)) {
            // One listener is shared by every fade-out in this batch and receives the whole list.
            RemoveAnimationListener removeAnimationListener = new RemoveAnimationListener(oldClusterList);

            for (Marker marker : oldClusterList) {
                // Each marker gets its own fade-out animation, from opaque to transparent.
                marker.setAnimation(new AlphaAnimation(1f, 0f));
                marker.setAnimationListener(removeAnimationListener);
                marker.startAnimation();
            }
        }

        // Reset, then refilled with the kept markers and, through addSingleClusterToMap, with each
        // new one.
        nextClusterDeleteMarkers.clear();
        if (!ProductUtil.isNull(intersectionClusterList)) {
            //将交集点下次需要移除
            nextClusterDeleteMarkers.addAll(intersectionClusterList);
        }

        if (!ProductUtil.isNull(clusters)) {
            for (MapViewAllBean mapViewAllBest : clusters) {
                addSingleClusterToMap(mapViewAllBest);
            }
        }
    }

    /**
     * 添加单个聚合点到地图中
     *
     * @param mapViewAllBest 聚合点对象
     */
    private void addSingleClusterToMap(MapViewAllBean mapViewAllBest) {

        MarkerOptions markerOptions;
        LatLng latLng = mapViewAllBest.getLatLng();
        // A group without a position gets no marker.
        if (mapViewAllBest == null || AppUtil.isNull(latLng)) {
            return;
        }

        markerOptions = getMarkerDefSet();
        markerOptions.position(latLng);
        // The snippet carries the group's tag; clickMarkerItem dispatches on it.
        markerOptions.snippet(mapViewAllBest.getTag());

        // Zero or one child gives a shop icon chosen by tag and store flag; more children give a
        // count bubble.
        if (ProductUtil.isNull(mapViewAllBest.getChildList()) || mapViewAllBest.getChildList().size() <= 1) {

            switch (mapViewAllBest.getTag()) {
                case GOOD_SHOP_STR_SMALL:
                    createSmallBitmapDescriptor(mapViewAllBest.getStoreFlag());
                    markerOptions.icon(mapViewAllBest.getStoreFlag() == 0 ? smallBitmapDescriptor : smallPersonBitmapDescriptor);
                    markerOptions.anchor(0.3f, 0.3f); // 设置小店铺图标的中心点
                    break;
                case GOOD_SHOP_STR_LARGE:
                    createLargeBitmapDescriptor(mapViewAllBest.getStoreFlag());
                    markerOptions.icon(mapViewAllBest.getStoreFlag() == 0 ? largeBitmapDescriptor : largePersonBitmapDescriptor);
                    markerOptions.anchor(0.5f, 0.5f); // 设置大店铺图标的中心点
                    markerOptions.zIndex(DEF_MARKER_LARGE_Z_INDEX); // 设置大店铺图标的层级
                    break;
            }

        } else {
            // Building the small icon here may also widen clusterSize and post a regroup; the
            // bubble itself comes from the count cache.
            createSmallBitmapDescriptor(mapViewAllBest.getStoreFlag());
            markerOptions.icon(getBitmapDescriptor(mapViewAllBest.getChildList().size()));
            markerOptions.anchor(0.5f, 0.5f); // 设置聚合图标的中心点
        }

        if (markerOptions == null) {
            return;
        }

        Marker mMarker = aMap.addMarker(markerOptions);
        mMarker.setObject(mapViewAllBest);

        // All new markers fade in with the shared animation.
        mMarker.setAnimation(addMarkerAnimation);
        mMarker.startAnimation();
        // Tracked so that the next pass can keep or fade out this marker.
        nextClusterDeleteMarkers.add(mMarker);
    }

    /**
     * 从缓存中获取BitmapDescriptor对象
     *
     * @param clusterNum 其中包含的总数
     * @return 展示在界面上图片
     */
    private BitmapDescriptor getBitmapDescriptor(int clusterNum) {
        // One bubble per distinct count, for example 12, is drawn once from a TextView over the
        // shared circle and then reused from the cache.
        BitmapDescriptor bitmapDescriptor = mLruCache.get(clusterNum);
        if (bitmapDescriptor == null) { // 第一次时
            TextView textView = new TextView(context);
            String tile = getClusterNum(clusterNum);
            textView.setText(tile);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CLUSTER_MARKER_TEXT_SIZE);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(CLUSTER_MARKER_TEXT_COLOR);
            drawBackGroundDrawable();
            textView.setBackground(clusterMarkerBackGroundDrawable);
            // Renders the TextView into a bitmap descriptor.
            bitmapDescriptor = BitmapDescriptorFactory.fromView(textView);
            if (bitmapDescriptor != null) {
                mLruCache.put(clusterNum, bitmapDescriptor);
            }
        }

        return bitmapDescriptor;
    }

    /**
     * 格式化 cluster的marker的显示的 textView标签文字(需要短)
     *
     * @param num 数字
     * @return 转化后文字
     */
    private String getClusterNum(int num) {
        // Keeps labels short: 999 gives "999", 1500 gives "1.5k", 12345 gives "1.2w", and 9999
        // gives "10.0k" after rounding. The decimal mark follows the default locale.
        String result;
        if (num < 1000) {   // 1000 内转化
            result = String.valueOf(num);

        } else if (num < 10000) {   // 10000 内转化
            result = String.format("%.1f", num * 1.0f / 1000) + "k";

        } else {                    // 10000 以上转化
            result = String.format("%.1f", num * 1.0f / 10000) + "w";
        }
        return result;
    }

    /**
     * 绘制点聚合背景图片(显示数字的 marker图标)
     */
    private void drawBackGroundDrawable() {
        // The circle is drawn once, at CLUSTER_MARKER_SIZE dp (270 px at density 3), and shared by
        // every bubble. A full 360° arc with useCenter fills a disc in the app's main colour.
        if (clusterMarkerBackGroundDrawable == null) {
            if (this.clusterMarkerSizePX < 0) {
                this.clusterMarkerSizePX = ProductUtil.dpToPxInt(context, CLUSTER_MARKER_SIZE);
            }
            Bitmap tempBitmap = Bitmap.createBitmap(this.clusterMarkerSizePX, this.clusterMarkerSizePX,
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(tempBitmap);
            Paint mPaint = new Paint();
            RectF area = new RectF(0, 0, this.clusterMarkerSizePX, this.clusterMarkerSizePX);
            mPaint.setColor(ContextCompat.getColor(context, R.color.app_main_color));
            canvas.drawArc(area, 0, 360, true, mPaint); // 画圆

            clusterMarkerBackGroundDrawable = new BitmapDrawable(null, tempBitmap);
        }
    }
//    -- 聚合marker --end--


    // -- 线程相关 --
    private class SignClusterHandler extends Handler {

        /**
         * CALCULATE_CLUSTER is 0, the same value assignClusters posts and removes as a literal.
         */
        public static final int CALCULATE_CLUSTER = 0;        //计算聚合点
        public static final int ADD_CLUSTER_LIST = 1;         //聚合点添加到地图(会清除上次聚合点)

        SignClusterHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case CALCULATE_CLUSTER:
                    calculateClusters();
                    break;
                case ADD_CLUSTER_LIST:
                    // The list is the copy built at the end of calculateClusters.
                    List<MapViewAllBean> clusters = (List<MapViewAllBean>) message.obj;
                    addClusterToMap(clusters);
                    break;
            }
        }
    }
    // -- 线程相关 end --


    // -- 更新位置图标层级 --
    private void updateLocationLatitude() {
        // Finds an on-screen marker with an empty snippet at exactly the own coordinates and
        // raises it to z-index 20; after one success it never searches again.
        if (isUpdateLocationMarker) {
            return;
        }

        Location myLocation = aMap.getMyLocation();
        if (myLocation.getLatitude() == 0d || myLocation.getLongitude() == 0d) {
            return;
        }

        List<Marker> markerList = aMap.getMapScreenMarkers();
        if (!ProductUtil.isNull(markerList)) {
            for (Marker item : markerList) {
                if (item == null || !ProductUtil.isNull(item.getSnippet()) || item.getPosition() == null) {
                    continue;
                }

                LatLng temp = item.getPosition();
                if (myLocation.getLatitude() != temp.latitude || (myLocation.getLongitude() != temp.longitude)) {
                    continue;
                }

                item.setZIndex(LOCATION_MARKER_Z_INDEX);
                isUpdateLocationMarker = true;
                break;
            }
        }
    }

    //成功定位了
    private void firstLocation() {
        isFirstLocation = false;
    }

    /**
     * 测试marker
     */
    public void testMarker() {
        // Adds 50 random shop points within ±0.1° of the own position, plus three points 0.000005°
        // (about half a metre) apart in latitude, which group into one cluster. Then it enables
        // shop display and regroups.
        final Location location = aMap.getMyLocation();
        if (location.getLatitude() == 0d || location.getLongitude() == 0d) {
            return;
        }
        final double deviation = 0.1;   // 经纬度偏离值
        double firstLatitude = location.getLatitude() - deviation;
        double endLatitude = location.getLatitude() + deviation;
        double firstLongitude = location.getLongitude() - deviation;
        double endlongitude = location.getLongitude() + deviation;

        List<MapViewTestBean> data = new ArrayList<>();

        for (int i = 0; i < 50; i++) {
            data.add(new MapViewTestBean(i, AppUtil.nextDouble(firstLatitude, endLatitude), AppUtil.nextDouble(firstLongitude, endlongitude), GOOD_SHOP_STR_SMALL, 0));
        }

        data.add(new MapViewTestBean(100021, firstLatitude, firstLongitude, GOOD_SHOP_STR_SMALL, 0));
        data.add(new MapViewTestBean(100022, firstLatitude - 0.000005, firstLongitude, GOOD_SHOP_STR_SMALL, 0));
        data.add(new MapViewTestBean(100023, firstLatitude + 0.000005, firstLongitude, GOOD_SHOP_STR_SMALL, 0));

        showShopMarker();
        addTestMarker(data);
    }

    /**
     * 测试marker使用(添加到地图)
     *
     * @param data 聚合测试数据<b>MapViewTestBean</b>集合
     */
    public void addTestMarker(List<MapViewTestBean> data) {
        // Like addGoodMaker, but for test beans; every bean gets the small tag.
        if (isNull() || ProductUtil.isNull(data)) {
            return;
        }

        for (MapViewTestBean item : data) {
            markerList.add(new MapViewMarkerBean(item.getId(), item.getLatLng(), GOOD_SHOP_STR_SMALL, item.getStoreFlag()));
        }
        assignClusters();   // 并开始重新聚合
    }

    /**
     * 测试看视频图标功能
     */
    private void addVideo() {

        // Test image strings, cycled through by the loop below.
        String imgStr[] = {
                "http://pic2.52pk.com/files/140430/1288606_114307_4333.jpg",
                "http://www.3dmgame.com/uploads/allimg/180105/276_180105193735_3.jpg",
                "http://gss0.baidu.com/-vo3dSag_xI4khGko9WTAnF6hhy/zhidao/pic/item/bba1cd11728b47103cfff2dbcbcec3fdfd0323d0.jpg"
        };

        // Six fish markers, each added from its own thread at a random point inside a fixed box; i
        // % 3 picks the image.
        for (int i = 0; i < 6; i++) {

            final String url = imgStr[i % imgStr.length];
            final String videoUri = AppUtil.getTestVideo();

            if (context != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        double latitude = AppUtil.nextDouble(28.706302, 28.726302);
                        double longitude = AppUtil.nextDouble(115.970730, 116.000730);
                        addFishMaker(context, new FishBean(latitude, longitude, url, videoUri));
                    }
                }).start();
            }
        }
    }


    /**
     * 移除所有商店图标
     */
    public void removeShopMarker() {
        // Walks backwards so removing by index does not skip entries. Beans with an id of -1 or
        // below are kept whatever their tag. The regroup then takes the removed shops off the map.
        for (int i = markerList.size() - 1; i >= 0; i--) {
            MapViewMarkerBean markerBean = markerList.get(i);
            if (markerBean == null || markerBean.getId() <= -1L) {
                continue;
            }
            if (markerBean.getTag().equals(GOOD_SHOP_STR_SMALL) || markerBean.getTag().equals(GOOD_SHOP_STR_LARGE)) {
                markerList.remove(i);
            }
        }
        assignClusters();
    }

    /**
     * Opens the video fragment only for a marker carrying a FishBean with a non-empty video
     * address.
     */
    private void clickFishMarker(Marker marker) {
        if (isNull() || marker == null) {
            return;
        }

        if (!(marker.getObject() instanceof FishBean)) {
            return;
        }

        FishBean markerTag = null;

        try {
            markerTag = ((FishBean) marker.getObject());
        } catch (Exception e) {
            Clog.e(e);
        }
        if (markerTag == null || ProductUtil.isNull(markerTag.getVideoUrl())) {
            return;
        }

        MainActivityUtil mainActivityUtil = MainActivityUtil.getInstance();
        if (mainActivityUtil != null) {
            mainActivityUtil.switchFragment(VideoPlayFragment.newInstance());
        }
    }

    /**
     * 获取当前定位坐标
     *
     * @return
     */
    public LatLng getLocationLatLng() {
        // Returns null when the map is gone, no fix exists yet, or the call throws.
        if (isNull()) {
            return null;
        }
        try {
            Location mLocation = getAMap().getMyLocation();     // 全局定位
            if (mLocation == null) return null;         // 定位还未完成
            return new LatLng(mLocation.getLatitude(), mLocation.getLongitude());   // 定位坐标
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 在使用到MapViewUtil工具类的Activity中一定要先于MapView的onDestroy()调用
     */
    public void onDestroy() {
        // The cancel flag stops a running pass, and queued messages are dropped before the
        // thread's looper quits, so no queued ADD_CLUSTER_LIST can add markers afterwards. Only
        // markers tracked by clustering are removed here; evicting the cache recycles the bubble
        // bitmaps.
        isCanceledHandler = true;

        signClusterHandler.removeCallbacksAndMessages(null);
        signClusterThread.quit();

        for (Marker item : nextClusterDeleteMarkers) {
            item.remove();
        }
        nextClusterDeleteMarkers.clear();


        mLruCache.evictAll();   // 清除所有图标缓存

        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

}
