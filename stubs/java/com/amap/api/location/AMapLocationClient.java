/* Stand-in for the Amap location SDK's AMapLocationClient (stubs/, not the real SDK: no positioning service here). The position is read from the system property amap.location ("lat,lng", default 30.2741,120.1551) and the address from amap.address ("province,city,district,street,streetNum,poiName"). */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * 定位客户端：每次 startLocation 在主线程回调一次定位结果
 */
public class AMapLocationClient {
    private static final String LOCATION_PROPERTY = "amap.location";
    private static final String ADDRESS_PROPERTY = "amap.address";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onLocationChanged(locate());
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored in this stub, so each startLocation call posts exactly one result to
     * the main thread, while the Amap SDK applies the mode and once-location settings given here.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        String[] address = (System.getProperty(ADDRESS_PROPERTY, "浙江省,杭州市,,,,") + ",,,,,,").split(",", -1);
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(12, 0, 0, address);
        }
        try {
            String[] latLng = System.getProperty(LOCATION_PROPERTY, "30.2741,120.1551").split(",");
            return new AMapLocation(0, Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()), address);
        } catch (RuntimeException e) {
            return new AMapLocation(1, 0, 0, address);
        }
    }
}
