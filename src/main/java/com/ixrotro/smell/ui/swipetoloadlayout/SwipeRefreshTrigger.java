package com.ixrotro.smell.ui.swipetoloadlayout;

/**
 * SwipeRefreshTrigger indicate this view can be used for SwipeToLoadLayout to
 * make it refresh when swiping.
 * 
 */
public interface SwipeRefreshTrigger {

    /**
     * Maybe you can change view here!
     */
    void onRefresh();
}
