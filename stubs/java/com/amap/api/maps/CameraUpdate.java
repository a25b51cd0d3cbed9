/* Stand-in for the Amap SDK's CameraUpdate (stubs/, not the real SDK: the map service is not available here). */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * 视角变化，由 CameraUpdateFactory 生成
 */
public abstract class CameraUpdate {

    /**
     * 从当前视角和地图尺寸(像素)算出新视角
     */
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
