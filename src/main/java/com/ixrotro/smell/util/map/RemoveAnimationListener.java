package com.ixrotro.smell.util.map;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合点淡出动画结束后移除这一批 Marker
 */
public class RemoveAnimationListener implements Animation.AnimationListener {

    private List<Marker> removeMarkers;

    public RemoveAnimationListener(List<Marker> removeMarkers) {
        this.removeMarkers = new ArrayList<>(removeMarkers);
    }

    @Override
    public void onAnimationStart() {
    }

    /**
     * Shared by every marker of the batch: the first end removes them all, later ends find the
     * list empty.
     */
    @Override
    public void onAnimationEnd() {
        for (Marker marker : removeMarkers) {
            marker.remove();
        }
        removeMarkers.clear();
    }
}
