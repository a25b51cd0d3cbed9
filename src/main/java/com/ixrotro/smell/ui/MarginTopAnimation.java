/*
 * Animation that moves a view's top margin between a minimum and a maximum on each frame and
 * requests a new layout. open() and shrink() pick the direction through isOpen before starting
 * this same instance on the target view.
 */
package com.ixrotro.smell.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MarginTopAnimation extends Animation {

    private final View mTargetView;
    private final int mMinMarginTop;
    private final int mMaxMarginTop;

    /**
     * Direction flag: true goes from min to max and false from max to min. It is set just before
     * startAnimation.
     */
    private boolean isOpen = false;

    public MarginTopAnimation(View targetView, int minMarginTop, int maxMarginTop) {
        mTargetView = targetView;
        mMinMarginTop = minMarginTop;
        mMaxMarginTop = maxMarginTop;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int min, max;
        if (isOpen) {
            min = mMinMarginTop;
            max = mMaxMarginTop;
        } else {
            min = mMaxMarginTop;
            max = mMinMarginTop;
        }

        // Skips frames when both ends are 0 or equal, because there is nothing to change.
        if (min == 0 && max == 0) return;

        if (min == max) return;

        int value;
        if (interpolatedTime <= 0) {
            value = min;
        } else if (interpolatedTime >= 1) {
            value = max;
        } else {
            // Linear step, e.g. from 100 to 300 at time 0.25 gives 150.
            value = (int) (min + (max - min) * interpolatedTime);
        }

        // A negative value is never written to the margin.
        if (value < 0) return;

        ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) mTargetView.getLayoutParams());
        marginLayoutParams.topMargin = value;
        mTargetView.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    public void open() {
        if (mTargetView == null) return;

        int nowMarginTop = ((ViewGroup.MarginLayoutParams) mTargetView.getLayoutParams()).topMargin;
        // Does nothing when the current margin is 0 or less, or already at the maximum.
        if (nowMarginTop <= 0 || nowMarginTop == mMaxMarginTop) return;

        isOpen = true;
        mTargetView.startAnimation(this);
    }

    public void shrink() {
        if (mTargetView == null) return;

        int nowMarginTop = ((ViewGroup.MarginLayoutParams) mTargetView.getLayoutParams()).topMargin;
        // Does nothing when the current margin is 0 or less, or already at the minimum.
        if (nowMarginTop <= 0 || nowMarginTop == mMinMarginTop) return;

        isOpen = false;
        mTargetView.startAnimation(this);
    }

    public boolean isOpen() {
        return isOpen;
    }
}
