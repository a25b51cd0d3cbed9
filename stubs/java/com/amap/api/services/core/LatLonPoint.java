/* Stand-in for the Amap search SDK's LatLonPoint (stubs/, not the real SDK: no search service here). */
package com.amap.api.services.core;

/**
 * 经纬度点
 */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
