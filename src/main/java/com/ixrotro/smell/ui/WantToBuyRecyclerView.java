/*
 * A RecyclerView nested in a ScrollView, supplied through setParentScroll, that hands upward drags
 * to that parent once the parent is scrolled to its bottom. dispatchTouchEvent compares each
 * event's raw Y with the previous one stored in touchY. parentIsBottom then decides whether the
 * parent receives the event instead of the list.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.ixrotro.smell.util.Clog;

public class WantToBuyRecyclerView extends RecyclerView {

    private ScrollView parentScroll = null;

    public WantToBuyRecyclerView(Context context) {
        this(context, null);
    }

    public WantToBuyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WantToBuyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setParentScroll(ScrollView parentScroll) {
        this.parentScroll = parentScroll;
    }

    private float touchY = 0f;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (parentScroll != null) {
            // A touchY of 0 or -1 marks the start of a gesture, so the first event only records
            // its Y; a smaller raw Y than before means the finger moved up.
            if (touchY > 0 && touchY > e.getRawY()) {
                if (parentIsBottom()) {
                    parentScroll.onTouchEvent(e);
                    if (e.getAction() == MotionEvent.ACTION_UP) {
                        // An up also reaches the RecyclerView, and ends the gesture.
                        touchY = -1f;
                        return super.dispatchTouchEvent(e);
                    }
                    // Other events are consumed here so the RecyclerView does not also handle
                    // them. touchY is not updated on this path.
                    return true;
                }
            }
            // Records this event's Y for the next comparison; an up resets it to -1 so the next
            // gesture starts fresh.
            touchY = e.getRawY();

            if (e.getAction() == MotionEvent.ACTION_UP) {
                touchY = -1f;
            }
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean isParent = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (isParent) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(e);
    }

    private boolean isTop() {
        return !canScrollVertically(-1);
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
                // At the bottom, scroll offset plus viewport height equals content height, e.g.
                // 1080 + 1920 = 3000. A missing child throws, which is logged and yields false.
                return scrollViewHeight == parentScroll.getScrollY() + scrollViewMeasuredHeight;
            }
        } catch (Exception e) {
            Clog.e(e);
        }
        return false;
    }

}
