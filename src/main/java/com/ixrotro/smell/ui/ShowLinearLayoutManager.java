/*
 * A LinearLayoutManager whose vertical scrolling stays off until setScrollEnabled(true) is called.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class ShowLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = false;

    public ShowLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Always lays out in normal, non-reversed order.
     */
    public ShowLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public ShowLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Scrolling requires both the flag and the superclass, so a horizontal list returns false
     * regardless of the flag.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }
}
