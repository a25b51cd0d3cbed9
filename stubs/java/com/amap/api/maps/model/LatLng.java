/* Stand-in for the Amap SDK's LatLng (stubs/, not the real SDK: the map service is not available here). */
package com.amap.api.maps.model;

/**
 * 经纬度坐标
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
