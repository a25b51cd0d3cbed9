/*
 * A FrameLayout that stops a bound SlidingUpPanelLayout when a touch starts while the panel is
 * anchored or collapsed and not scrolling. It also stops the panel when this layout's own scroll
 * reaches the top band or the bottom of its first child. bindSlidingUpPanelLayout must be called
 * for any of this to happen; until then each check is skipped, and attaching to a window only
 * logs.
 */
package com.ixrotro.smell.ui.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixrotro.smell.util.Clog;

/**
 * 解决子布局Scrollviews 与 滑动冲突滑动后续操作
 */
public class TopBottomFrameLayout extends FrameLayout {
    /**
     * Null until bound, and every use checks for null first.
     */
    private SlidingUpPanelLayout slidingUpPanelLayout = null;
    /**
     * 手指滑动到顶部的位置值
     */
    private int topScrollY = -1;

    public TopBottomFrameLayout(Context context) {
        super(context);
    }

    public TopBottomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TopBottomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

    }

    /**
     * 绑定SlidingUpPanelLayout布局对象
     *
     * @param slidingUpPanelLayout
     */
    public void bindSlidingUpPanelLayout(SlidingUpPanelLayout slidingUpPanelLayout) {
        this.slidingUpPanelLayout = slidingUpPanelLayout;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (slidingUpPanelLayout == null) {
            Clog.i("slidingUpPanelLayout 为空，会影响到滑动嵌套和传递");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is inspected; moves and ups pass straight through to the
        // children.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (slidingUpPanelLayout != null && slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && !slidingUpPanelLayout.isScrolling()) {
                SlidingUpPanelLayout.PanelState state = slidingUpPanelLayout.getPanelState();
                // Any other non-expanded state leaves the panel untouched.
                if (state == SlidingUpPanelLayout.PanelState.ANCHORED || state == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingUpPanelLayout.stop();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A scrollY from 0 to 10 counts as the top, which gives a small tolerance band.
        if (getScrollY() >= 0 && getScrollY() <= 10) {
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.stop();
            }
        } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.stop();
            }
        }
    }
}
