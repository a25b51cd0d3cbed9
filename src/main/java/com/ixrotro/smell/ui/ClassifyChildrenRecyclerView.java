/*
 * RecyclerView that smoothly scrolls a chosen item to the top and reports which item is first
 * visible as the list scrolls. smoothMoveToPosition chooses a strategy based on where the target
 * lies relative to the attached children. When the target is below them, it first brings the
 * target into view and sets mShouldScroll, so the scroll listener added in onAttachedToWindow can
 * finish the alignment. That listener calls OnScrollTopItemListener when the first visible
 * position changes, unless a programmatic move turned callbacks off. Callbacks come back on when
 * scrolling goes idle.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class ClassifyChildrenRecyclerView extends RecyclerView {

    public interface OnScrollTopItemListener {
        void scrollTop(int topItemPosition);
    }


    /**
     * The pending second move runs only on a frame that scrolls 50 px or less vertically, that is,
     * once the first scroll has slowed down.
     */
    private final int MIN_SCROLL_HEIGHT = 50;
    private boolean mShouldScroll = false;
    private int topPosition = -1;

    /**
     * Starts at -2, which differs from both -1 (no LinearLayoutManager) and any real position, so
     * the first onScrolled always reports.
     */
    private int scrollTopPosition = -2;
    private boolean isCallBackTopItem = true;
    private OnScrollTopItemListener onScrollTopItemListener = null;

    public ClassifyChildrenRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public ClassifyChildrenRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClassifyChildrenRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Sets the target that the follow-up move in onScrolled uses while mShouldScroll is set.
     */
    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
    }

    private void init() {
        isCallBackTopItem = true;
    }

    public void setOnScrollTopItemListener(OnScrollTopItemListener onScrollTopItemListener) {
        this.onScrollTopItemListener = onScrollTopItemListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A move started with callbacks turned off stops suppressing reports once the
                // scroll settles.
                if (newState == SCROLL_STATE_IDLE && !isCallBackTopItem) {
                    isCallBackTopItem = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each follow-up call clears mShouldScroll. Because the target is now in view,
                // that call takes the middle branch. The one-argument overload also turns
                // callbacks back on.
                if (mShouldScroll && Math.abs(dy) <= MIN_SCROLL_HEIGHT) {
                    smoothMoveToPosition(topPosition);
                }

                int topItemPosition = getTopItemPosition();
                // Only a change of first visible position is recorded and reported. This happens
                // even while callbacks are off, so the next report is for a later change.
                if (scrollTopPosition != topItemPosition) {
                    scrollTopPosition = topItemPosition;
                    if (isCallBackTopItem && onScrollTopItemListener != null) {
                        onScrollTopItemListener.scrollTop(scrollTopPosition);
                    }
                }

            }
        });
    }

    private int getTopItemPosition() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        }
        return -1;
    }

    public void smoothMoveToPosition(int topPosition) {
        smoothMoveToPosition(topPosition, true);
    }

    /**
     * Passing false suppresses top-item reports until the next idle state, so positions passed
     * during the scroll are not reported.
     */
    public void smoothMoveToPosition(int topPosition, boolean isCallBackTopItem) {
        this.isCallBackTopItem = isCallBackTopItem;
        mShouldScroll = false;
        int firstChildLayout = getChildLayoutPosition(getChildAt(0));
        int lastChildLayout = getChildLayoutPosition(getChildAt(getChildCount() - 1));
        // The target is above the attached children, and LinearLayoutManager's smooth scroll
        // brings it in at the top edge.
        if (topPosition < firstChildLayout) {
            smoothScrollToPosition(topPosition);
        } else if (topPosition <= lastChildLayout) {
            // For example, if the first child is at position 10 and the target is 13, the index is
            // 3, and the list scrolls by that child's top offset so it ends at the top.
            int index = topPosition - firstChildLayout;
            if (index >= 0 && index < getChildCount()) {
                int top = getChildAt(index).getTop();
                Log.d("feiyu", "position:" + topPosition + " top:" + top);
                smoothScrollBy(0, top);
            }
        } else {
            // Target is below the visible range: scroll toward it, then finish in onScrolled
            smoothScrollToPosition(topPosition);
            this.topPosition = topPosition;
            mShouldScroll = true;
        }
    }
}
