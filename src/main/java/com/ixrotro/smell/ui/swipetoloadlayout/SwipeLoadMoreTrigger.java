package com.ixrotro.smell.ui.swipetoloadlayout;

/**
 * SwipeLoadMoreTrigger indicate this view can be used for SwipeToLoadLayout to
 * make it load more when swiping.
 * 
 */
public interface SwipeLoadMoreTrigger {

    /**
     * Maybe you can change view here!
     */
    void onLoadMore();
}
