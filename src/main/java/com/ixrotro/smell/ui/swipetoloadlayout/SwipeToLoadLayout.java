package com.ixrotro.smell.ui.swipetoloadlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新 / 上拉加载更多
 * The layout holds its list (the target: the first child that is neither trigger below, whatever
 * its id), and may hold a SwipeRefreshTrigger child, kept above the target, and a
 * SwipeLoadMoreTrigger child, kept below it. Refresh starts on a downward drag while the target is
 * at its top (only with a refresh listener set). Load-more starts on an upward drag while the
 * target is at its end, or when the target is scrolled to its end. A drag starts either only
 * when it goes past the trigger's height (64dp without a trigger). stopAll() ends both.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private static final int NONE = 0, REFRESH = 1, LOAD_MORE = 2;
    private View target, header, footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    /** What runs now: NONE, REFRESH or LOAD_MORE. */
    private int status = NONE;
    /** What the finger drags now: NONE, REFRESH or LOAD_MORE. */
    private int dragMode = NONE;
    private float downX, downY, startY;
    private int offset;
    private final int touchSlop;
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeRefreshTrigger) {
                header = child;
            } else if (child instanceof SwipeLoadMoreTrigger) {
                footer = child;
            } else if (target == null) {
                target = child;
            }
        }
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    loadMoreAtEnd();
                }
            });
        } else if (target != null) {
            target.setOnScrollChangeListener((v, x, y, oldX, oldY) -> loadMoreAtEnd());
        }
    }

    /**
     * Starts load-more once the target has been scrolled down to its end.
     */
    private void loadMoreAtEnd() {
        if (status == NONE && canLoadMore() && !target.canScrollVertically(1) && target.canScrollVertically(-1)) {
            start(LOAD_MORE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null) header.offsetTopAndBottom(-header.getBottom());
        if (footer != null) footer.offsetTopAndBottom(getHeight() - footer.getTop());
    }

    /**
     * The layout scrolls as far as its target does.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return target != null ? target.canScrollVertically(direction) : super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return drag(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
    }

    /**
     * Follows the finger; returns true while a refresh or load-more drag is under way.
     */
    private boolean drag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragMode == NONE && status == NONE && target != null && Math.abs(dy) > touchSlop
                        && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    if (dy > 0 && onRefreshListener != null && !target.canScrollVertically(-1)) {
                        dragMode = REFRESH;
                    } else if (dy < 0 && canLoadMore() && !target.canScrollVertically(1)) {
                        dragMode = LOAD_MORE;
                    }
                    if (dragMode != NONE) {
                        if (animator != null) animator.cancel();
                        startY = ev.getY();
                        if (trigger(dragMode) != null) trigger(dragMode).onPrepare();
                    }
                }
                if (dragMode != NONE) {
                    // Half the finger's way, never past the start in the other direction.
                    int y = (int) ((ev.getY() - startY) / 2);
                    setOffset(dragMode == REFRESH ? Math.max(0, y) : Math.min(0, y));
                    if (trigger(dragMode) != null) trigger(dragMode).onMove(offset, false, false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode != NONE) {
                    int mode = dragMode;
                    dragMode = NONE;
                    if (trigger(mode) != null) trigger(mode).onRelease();
                    if (Math.abs(offset) >= triggerDistance(mode == REFRESH ? header : footer)) {
                        start(mode);
                    } else {
                        animateTo(0);
                        if (trigger(mode) != null) trigger(mode).onReset();
                    }
                    return true;
                }
                break;
        }
        return dragMode != NONE;
    }

    private SwipeTrigger trigger(int mode) {
        View view = mode == REFRESH ? header : footer;
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }

    private int triggerDistance(View view) {
        return view != null && view.getHeight() > 0 ? view.getHeight()
                : (int) (64 * getResources().getDisplayMetrics().density);
    }

    private boolean canLoadMore() {
        return loadMoreEnabled && onLoadMoreListener != null;
    }

    /**
     * Shows the header or footer (if any) and calls the listener.
     */
    private void start(int mode) {
        status = mode;
        if (mode == REFRESH) {
            animateTo(header == null ? 0 : header.getHeight());
            if (header != null) ((SwipeRefreshTrigger) header).onRefresh();
            onRefreshListener.onRefresh();
        } else {
            animateTo(footer == null ? 0 : -footer.getHeight());
            if (footer != null) ((SwipeLoadMoreTrigger) footer).onLoadMore();
            onLoadMoreListener.onLoadMore();
        }
    }

    private void setOffset(int y) {
        offset = y;
        if (target != null) target.setTranslationY(y);
        if (header != null) header.setTranslationY(y);
        if (footer != null) footer.setTranslationY(y);
    }

    private void animateTo(int y) {
        if (animator != null) animator.cancel();
        if (offset == y) return;
        animator = ValueAnimator.ofInt(offset, y).setDuration(200);
        animator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * 停止刷新和加载更多
     */
    public void stopAll() {
        if (status != NONE && trigger(status) != null) {
            trigger(status).onComplete();
            trigger(status).onReset();
        }
        status = NONE;
        animateTo(0);
    }

    public boolean isLoadingMore() {
        return status == LOAD_MORE;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
