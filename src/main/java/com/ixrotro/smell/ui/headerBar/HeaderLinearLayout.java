package com.ixrotro.smell.ui.headerBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that scrolls away first: a drag up moves the
 * whole layout until only topOffset of the header is left, then the inner list scrolls. A drag down
 * brings the header back once the list is at its top. Each change reports (scrollY, max scrollY).
 */
public class HeaderLinearLayout extends LinearLayout {

    private View scrollView = null;
    private int topOffset = 0;
    private OnScrollListener onScrollListener = null;
    private final int touchSlop;
    private float downY, lastY;
    private boolean dragging = false;

    public HeaderLinearLayout(Context context) {
        this(context, null);
    }

    public HeaderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The inner list: the header comes back only while it is at its top.
     */
    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * How much of the header stays on screen (under a pinned bar).
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    private int getMaxScrollY() {
        return getChildCount() > 0 ? Math.max(0, getChildAt(0).getHeight() - topOffset) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The last child fills the height below the kept part of the header once it is scrolled up.
        int count = getChildCount();
        if (count > 1 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int used = topOffset;
            for (int i = 1; i < count - 1; i++) {
                used += getChildAt(i).getMeasuredHeight();
            }
            View last = getChildAt(count - 1);
            last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - used), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean listTop = scrollView == null || !scrollView.canScrollVertically(-1);
                    dragging = (dy < 0 && getScrollY() < getMaxScrollY()) || (dy > 0 && getScrollY() > 0 && listTop);
                }
                lastY = ev.getRawY();
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - ev.getRawY()));
                lastY = ev.getRawY();
                break;
            default:
                dragging = false;
                break;
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        y = Math.max(0, Math.min(y, getMaxScrollY()));
        if (y == getScrollY()) {
            return;
        }
        super.scrollTo(0, y);
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, getMaxScrollY());
        }
    }

    public interface OnScrollListener {
        /**
         * @param y              how far the header is scrolled away
         * @param headViewHeight how far it can scroll away
         */
        void onScroll(int y, int headViewHeight);
    }
}
