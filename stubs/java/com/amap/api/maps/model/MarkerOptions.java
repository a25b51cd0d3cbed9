/* Stand-in for the Amap SDK's MarkerOptions (stubs/, not the real SDK: the map service is not available here). */
package com.amap.api.maps.model;

/**
 * Marker 参数
 */
public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 1f;
    float zIndex;

    /** 不平贴地图：标记总是正对屏幕绘制 */
    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    /** 标记不支持拖动 */
    public MarkerOptions draggable(boolean draggable) {
        // The flag is dropped here, whereas Amap's markers with draggable set to true can be
        // dragged by the user.
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
