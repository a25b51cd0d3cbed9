/* Stand-in for the Amap location SDK's AMapLocationListener (stubs/, not the real SDK: no positioning service here). */
package com.amap.api.location;

/**
 * 定位回调
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
