package com.ixrotro.smell.ui.sliding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图上的滑动面板
 * Two children: the main content (the map) and, last, the panel that holds the pages. The slide
 * offset places the panel: 0 shows it over the lower half (COLLAPSED), 1 over the whole layout
 * (EXPANDED), anything between is ANCHORED. A vertical drag that starts on the panel moves it,
 * and on release it settles open or closed. Once open, a downward drag moves it only when it
 * starts outside the fixed views registered by the pages, and outside their scroll views or on
 * one scrolled to its top; an upward drag is left to the page.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        DRAGGING
    }

    /** Share of the height that the collapsed panel leaves to the main content. */
    private static final float COLLAPSED_TOP = 0.5f;
    private View panel;
    private float slideOffset = 0f;
    private PanelState panelState = PanelState.COLLAPSED;
    private boolean dragging, touchInPanel;
    private float downX, downY, startY, startOffset;
    private final int touchSlop, minFling;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    /** Per page, the views that scroll inside the panel, and the views that keep every drag. */
    private final Map<BaseFragment, List<View>> scrollViews = new HashMap<>(), fixedViews = new HashMap<>();

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            panel = getChildAt(getChildCount() - 1);
            // Touches on the panel's empty parts must not reach the map under it.
            panel.setClickable(true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placePanel();
    }

    private void placePanel() {
        if (panel != null) {
            panel.offsetTopAndBottom((int) (getHeight() * COLLAPSED_TOP * (1 - slideOffset)) - panel.getTop());
        }
    }

    private void setSlideOffset(float offset) {
        slideOffset = Math.max(0f, Math.min(1f, offset));
        placePanel();
    }

    private void updateState() {
        panelState = slideOffset >= 1f ? PanelState.EXPANDED : slideOffset <= 0f ? PanelState.COLLAPSED : PanelState.ANCHORED;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
            velocityTracker.clear();
        }
        if (velocityTracker != null) velocityTracker.addMovement(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            touchInPanel = panel != null && ev.getY() >= panel.getTop();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return touchInPanel;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    setSlideOffset(startOffset - (ev.getY() - startY) / (getHeight() * COLLAPSED_TOP));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    smoothTo(velocity < -minFling ? 1f : velocity > minFling ? 0f : Math.round(slideOffset));
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * True while the panel follows the finger; starts the drag when the move allows it.
     */
    private boolean startDrag(MotionEvent ev) {
        if (dragging) return true;
        float dy = ev.getY() - downY;
        if (!touchInPanel || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
            return false;
        }
        if (slideOffset < 1f ? dy > 0 && slideOffset <= 0f : dy < 0 || !canPanelTakeDown(ev)) {
            return false;
        }
        stop();
        dragging = true;
        startY = ev.getY();
        startOffset = slideOffset;
        panelState = PanelState.DRAGGING;
        return true;
    }

    /**
     * On an open panel, a downward drag belongs to the page when it starts on a fixed view, or on
     * a scroll view that is not at its top.
     */
    private boolean canPanelTakeDown(MotionEvent ev) {
        int x = (int) (ev.getRawX() - ev.getX() + downX), y = (int) (ev.getRawY() - ev.getY() + downY);
        if (findView(fixedViews, x, y) != null) return false;
        View scrollView = findView(scrollViews, x, y);
        return scrollView == null || AppUtil.isViewTop(scrollView) || !scrollView.canScrollVertically(-1);
    }

    private static View findView(Map<BaseFragment, List<View>> map, int x, int y) {
        for (List<View> list : map.values()) {
            for (View view : list) {
                if (view.isShown() && AppUtil.isTouchPointInView(view, x, y)) return view;
            }
        }
        return null;
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /**
     * True while the panel is dragged or settling.
     */
    public boolean isScrolling() {
        return dragging || (animator != null && animator.isRunning());
    }

    /**
     * Halts settling where the panel is now.
     */
    public void stop() {
        if (animator != null) animator.cancel();
    }

    public float getSlideOffset() {
        return slideOffset;
    }

    public void smoothToTop() {
        smoothTo(1f);
    }

    /**
     * Slides the panel to the offset (0 collapsed … 1 expanded); before the first layout it is
     * put there at once.
     */
    public void smoothTo(float offset) {
        stop();
        offset = Math.max(0f, Math.min(1f, offset));
        if (getHeight() == 0 || offset == slideOffset) {
            setSlideOffset(offset);
            updateState();
            return;
        }
        panelState = PanelState.DRAGGING;
        animator = ValueAnimator.ofFloat(slideOffset, offset).setDuration(250);
        animator.addUpdateListener(animation -> setSlideOffset((Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                updateState();
            }
        });
        animator.start();
    }

    public void addListScrollView(View view, BaseFragment frg) {
        add(scrollViews, view, frg);
    }

    public void removeScrollView(View view) {
        remove(scrollViews, view);
    }

    public void removeScrollView(BaseFragment frg) {
        scrollViews.remove(frg);
    }

    /**
     * Makes the view the page's only scroll view (a tab switch).
     */
    public void swidthListScrollView(View view, BaseFragment frg) {
        scrollViews.remove(frg);
        add(scrollViews, view, frg);
    }

    public void addListFixedView(View view, BaseFragment frg) {
        add(fixedViews, view, frg);
    }

    public void removeFixedView(View view) {
        remove(fixedViews, view);
    }

    public void removeFixedView(BaseFragment frg) {
        fixedViews.remove(frg);
    }

    /**
     * Makes the view the page's only fixed view (a tab switch).
     */
    public void swidthListFixedView(View view, BaseFragment frg) {
        fixedViews.remove(frg);
        add(fixedViews, view, frg);
    }

    private static void add(Map<BaseFragment, List<View>> map, View view, BaseFragment frg) {
        List<View> list = map.get(frg);
        if (list == null) map.put(frg, list = new ArrayList<>());
        if (!list.contains(view)) list.add(view);
    }

    private static void remove(Map<BaseFragment, List<View>> map, View view) {
        for (List<View> list : map.values()) {
            list.remove(view);
        }
    }
}
