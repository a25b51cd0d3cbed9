/*
 * A GridLayoutManager whose vertical scrolling stays off until setScrollEnabled(true) is called;
 * horizontal scrolling is left to the superclass.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class ShowGridLayoutManager extends GridLayoutManager {

    /**
     * Defaults to false, so a new instance cannot scroll vertically.
     */
    private boolean isScrollEnabled = false;

    public ShowGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ShowGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ShowGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Scrolling requires both the flag and the superclass, so a horizontal grid still reports
     * false here even when enabled.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }
}
