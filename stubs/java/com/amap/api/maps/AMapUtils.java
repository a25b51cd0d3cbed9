/* Stand-in for the Amap SDK's AMapUtils (stubs/, not the real SDK: the map service is not available here). */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * 地图计算工具
 */
public class AMapUtils {
    /** 地球平均半径(米) */
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * 两点间的大圆距离(米)
     */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
