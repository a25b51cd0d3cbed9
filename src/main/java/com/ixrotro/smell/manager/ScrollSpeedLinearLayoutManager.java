/*
 * Replaces the smooth scroll of LinearLayoutManager with a slower scroller that ends with the
 * target item's top aligned to the list's top.
 */
package com.ixrotro.smell.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动更慢、目标项停在顶部的 LinearLayoutManager
 */
public class ScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    /**
     * 每英寸滚动用时（毫秒），系统默认为 25
     */
    private static final float MILLISECONDS_PER_INCH = 60f;

    public ScrollSpeedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START lines the target up with the top edge instead of stopping as soon
                // as the target becomes visible.
                return SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // For example, on a 480 dpi screen this gives 60 / 480 = 0.125 ms per pixel, so a
                // 1000 px scroll takes about 125 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
