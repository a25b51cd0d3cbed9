/*
 * Snaps a RecyclerView so the chosen item's leading edge lines up with the list's start padding,
 * instead of LinearSnapHelper's centring, and reports the adapter position of the snapped item
 * once scrolling settles. calculateDistanceToFinalSnap records the target's position as each snap
 * is computed. The scroll listener added on attach compares that position with the last reported
 * one when the view goes idle, and calls OnFlingChangeListener.fling only when they differ.
 */
package com.ixrotro.smell.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrotro.smell.util.Clog;

public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper mVerticalHelper;
    private OrientationHelper mHorizontalHelper;

    /**
     * Both start at -1, so nothing is reported until a snap target has been computed; position is
     * written during snap calculation and lastPosition when a report is sent.
     */
    private int position = -1, lastPosition = -1;

    private OnFlingChangeListener onFlingChangeListener = null;

    public void setOnFlingChangeListener(OnFlingChangeListener onFlingChangeListener) {
        this.onFlingChangeListener = onFlingChangeListener;
    }

    @Override
    public void attachToRecyclerView(@Nullable final RecyclerView recyclerView)
            throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        // a null view only detaches the helper
        if (recyclerView == null)
            return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only on reaching SCROLL_STATE_IDLE and only for a new position, so
                // settling twice on the same item, or a drag that snaps back, sends nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && onFlingChangeListener != null && lastPosition != position) {
                    Clog.i("position: " + position);
                    lastPosition = position;
                    onFlingChangeListener.fling(position);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        // Returns the scroll needed along x and y; an axis the layout manager cannot scroll gets
        // 0, so a vertical list yields {0, distance}.
        int[] out = new int[2];
        // The target's adapter position is stored here because this is where the snap destination
        // becomes known.
        if (targetView != null)
            position = layoutManager.getPosition(targetView);
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Snap target choice is left to LinearSnapHelper, which picks the child nearest the centre of
     * the list.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return super.findSnapView(layoutManager);
    }

    /**
     * Distance from the view's decorated start, including margins and decorations, to the padded
     * start of the list: a start at 150 px with 16 px padding gives 134, scrolling forward; a view
     * already past the start gives a negative value.
     */
    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = ((LinearLayoutManager) layoutManager);
            int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();

            boolean isLastItemEnd = (manager.findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1);

            if (firstVisibleItemPosition == RecyclerView.NO_POSITION || isLastItemEnd) {
                return null;
            }
            View firstChild = layoutManager.findViewByPosition(firstVisibleItemPosition);
            if (helper.getDecoratedEnd(firstChild) >= helper.getDecoratedMeasurement(firstChild) / 2
                    && helper.getDecoratedEnd(firstChild) > 0) {
                return firstChild;
            } else {
                if (manager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    return null;
                }
                return layoutManager.findViewByPosition(firstVisibleItemPosition + 1);
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    /**
     * Helper built once for the first layout manager seen and reused for every later call.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    public interface OnFlingChangeListener {

        public void fling(int position);

    }

}
