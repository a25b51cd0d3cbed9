/* Stand-in for the Amap SDK's BitmapDescriptor (stubs/, not the real SDK: the map service is not available here). */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Marker 图标
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
