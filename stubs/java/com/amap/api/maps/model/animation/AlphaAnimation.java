/* Stand-in for the Amap SDK's marker AlphaAnimation (stubs/, not the real SDK: the map service is not available here). */
package com.amap.api.maps.model.animation;

/**
 * 透明度动画
 */
public class AlphaAnimation extends Animation {
    public final float fromAlpha;
    public final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
