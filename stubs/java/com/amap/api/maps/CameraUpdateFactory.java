/* Stand-in for the Amap SDK's CameraUpdateFactory (stubs/, not the real SDK: the map service is not available here). */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

/**
 * 生成视角变化
 */
public final class CameraUpdateFactory {

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(c.target, zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    private static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return position;
            }
        };
    }

    /**
     * 使范围完整显示在去掉四边留白后的地图区域中
     */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right, final int top, final int bottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                double[] sw = AMap.toWorld(bounds.southwest, 0), ne = AMap.toWorld(bounds.northeast, 0);
                double dx = Math.abs(ne[0] - sw[0]), dy = Math.abs(sw[1] - ne[1]);
                double zx = dx > 0 ? Math.log(Math.max(1, w - left - right) / dx) / Math.log(2) : AMap.MAX_ZOOM;
                double zy = dy > 0 ? Math.log(Math.max(1, h - top - bottom) / dy) / Math.log(2) : AMap.MAX_ZOOM;
                return new CameraPosition(AMap.fromWorld((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2, 0),
                        (float) Math.min(zx, zy), c.tilt, c.bearing);
            }
        };
    }
}
