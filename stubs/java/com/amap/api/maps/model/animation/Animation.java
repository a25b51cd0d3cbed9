/* Stand-in for the Amap SDK's marker Animation (stubs/, not the real SDK: the map service is not available here). */
package com.amap.api.maps.model.animation;

/**
 * Marker 动画
 */
public abstract class Animation {
    /** 动画时长(毫秒) */
    public final long duration = 250;

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
