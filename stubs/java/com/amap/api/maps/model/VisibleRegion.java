/* Stand-in for the Amap SDK's VisibleRegion (stubs/, not the real SDK: the map service is not available here). */
package com.amap.api.maps.model;

/**
 * 地图可见区域
 */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
