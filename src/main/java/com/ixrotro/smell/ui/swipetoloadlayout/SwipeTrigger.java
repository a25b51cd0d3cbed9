package com.ixrotro.smell.ui.swipetoloadlayout;

/**
 * The interface used for SwipeToLoadLayout to check if header or footer view is
 * either on swiping or done swiping.
 */
public interface SwipeTrigger {

    /**
     * When the view released, this function will be called.
     */
    void onRelease();

    /**
     * When refresh view is complete, this function will be called.
     */
    void onComplete();

    /**
     * When view is reset, this function will be called.
     */
    void onReset();

    /**
     * Change these view when the view is swiping
     * 
     * @param y is offset now，
     * @param isComplete False when swiping, true when it has completed.
     */
    void onMove(int y, boolean isComplete, boolean automatic);

    /**
     * Takes no arguments. Both default layouts in this package implement it, like the other
     * callbacks, as a no-op.
     */
    void onPrepare();

}
