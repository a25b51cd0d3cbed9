/* Stand-in for the Amap SDK's MyLocationStyle (stubs/, not the real SDK: the map service is not available here). */
package com.amap.api.maps.model;

/**
 * 定位蓝点样式：图标和锚点用于绘制定位标记，其余项不绘制
 */
public class MyLocationStyle {
    private BitmapDescriptor icon;
    private float anchorU = 0.5f, anchorV = 0.5f;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    /**
     * The stroke and fill settings are dropped and no accuracy circle is drawn, unlike Amap, which
     * draws that circle with them.
     */
    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    /** 定位只取一次设置中的位置，类型和间隔不改变结果 */
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
