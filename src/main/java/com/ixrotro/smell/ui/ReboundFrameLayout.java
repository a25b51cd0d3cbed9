package com.ixrotro.smell.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame that can be pulled down while its list is at the top. On release the pulled distance goes
 * to the listener as a negative scrollY; unless the listener returns true (it handled it, e.g. by
 * closing), the content springs back.
 */
public class ReboundFrameLayout extends FrameLayout {

    private View scrollView = null;
    private OnScrollPanelListener onScrollPanelListener = null;
    private final int touchSlop;
    private float downY;
    private boolean dragging = false;

    public ReboundFrameLayout(Context context) {
        this(context, null);
    }

    public ReboundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The list whose top decides when the pull starts.
     */
    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    public void setOnScrollPanelListener(OnScrollPanelListener listener) {
        this.onScrollPanelListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getRawY() - downY > touchSlop
                        && (scrollView == null || !scrollView.canScrollVertically(-1))) {
                    dragging = true;
                    downY = ev.getRawY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollTo(0, -(int) Math.max(0, ev.getRawY() - downY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void release() {
        if (onScrollPanelListener != null && onScrollPanelListener.onScrollY(getScrollY())) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public interface OnScrollPanelListener {
        /**
         * @param scrollY the pulled distance, negative when pulled down
         * @return true when the pull was handled and the content should stay
         */
        boolean onScrollY(int scrollY);
    }
}
