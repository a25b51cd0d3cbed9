/*
 * A ScrollView nested in another ScrollView, supplied through setParentScroll, that decides per
 * touch event whether to keep the gesture from its ancestors. dispatchTouchEvent compares raw Y
 * with the previous event to set isParent. onInterceptTouchEvent turns that flag into a
 * requestDisallowInterceptTouchEvent call on the direct parent, issued only when the flag changes.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.ixrotro.smell.util.Clog;

public class WantToBuyScrollView extends ScrollView {

    private ScrollView parentScroll = null;

    public WantToBuyScrollView(Context context) {
        this(context, null);
    }

    public WantToBuyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WantToBuyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setParentScroll(ScrollView parentScroll) {
        this.parentScroll = parentScroll;
    }

    private float touchY = 0f;
    private boolean isParent = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (parentScroll != null) {
            // A non-positive touchY marks the first event of a gesture, which clears the claim.
            // Once set, isParent stays true through upward moves until a downward move finds this
            // view at scroll offset 0.
            if (touchY > 0) {
                if (touchY > e.getRawY() && parentIsBottom()) {
                    // 上划, 父布局滑到底部
                    isParent = true;
                } else if (touchY < e.getRawY()) {
                    // 下划, 检查当前布局是否滑到顶部
                    if (isTop()) {
                        // 当前布局滑到顶了, 父布局开始滑动
                        isParent = false;
                    }
                }
            } else {
                isParent = false;
            }
            touchY = e.getRawY();

            if (e.getAction() == MotionEvent.ACTION_UP) {
                // An up resets touchY to -1, so the next gesture starts with a fresh comparison.
                touchY = -1f;
            }
        } else {
            isParent = false;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (isParent) {
            setRequestDisallowIntercept(true);
        } else {
            setRequestDisallowIntercept(false);
        }
        return super.onInterceptTouchEvent(e);
    }

    private boolean isRequestDisallow = false;
    //状态变化时才通知父布局是否禁止拦截事件
    private void setRequestDisallowIntercept (boolean disallow) {
        // isRequestDisallow mirrors the last value sent, so repeated intercept checks with the
        // same flag make no call on the parent.
        if (isRequestDisallow != disallow) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
            isRequestDisallow = disallow;
        }
    }

    private boolean isTop() {
        return getScrollY() == 0;
    }

    private boolean parentIsTop() {
        if (parentScroll != null) {
            return parentScroll.getScrollY() == 0;
        }
        return false;
    }

    private boolean parentIsBottom() {
        try {
            if (parentScroll != null) {
                View contentView = parentScroll.getChildAt(0);
                int scrollViewMeasuredHeight = parentScroll.getHeight();
                int scrollViewHeight = contentView.getHeight();
                // The parent is at its bottom when content height equals scroll offset plus
                // viewport, e.g. 3000 = 1080 + 1920; failures are logged and return false.
                return scrollViewHeight == parentScroll.getScrollY() + scrollViewMeasuredHeight;
            }
        } catch (Exception e) {
            Clog.e(e);
        }
        return false;
    }

}
