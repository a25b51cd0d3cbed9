/*
 * Measures how far a scrollable child can still scroll, in pixels, for ScrollView, ListView and
 * RecyclerView. Sliding upward it measures toward the top, otherwise toward the bottom, and it
 * returns 0 for any other view.
 */
package com.ixrotro.smell.ui.sliding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

public class ScrollableViewHelper {
	public ScrollableViewHelper() {
	}

	/**
	 * Upward returns the distance already scrolled from the top, and downward returns the content
	 * still hidden below. The list cases estimate off-screen rows as their count times one visible
	 * row's height, so they assume rows of equal height.
	 */
	public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUpward) {
		if (scrollableView == null) {
			return 0;
		} else if (scrollableView instanceof ScrollView) {
			if (isSlidingUpward) {
				return scrollableView.getScrollY();
			} else {
				ScrollView scrollView = (ScrollView) scrollableView;
				View child = scrollView.getChildAt(0);
				// Example: child bottom 1500, height 800 and scrollY 400 leave 300 pixels below.
				return (child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
			}
		} else if (scrollableView instanceof ListView && ((ListView) scrollableView).getChildCount() > 0) {
			ListView listView = (ListView) scrollableView;
			if (listView.getAdapter() == null) {
				return 0;
			} else if (isSlidingUpward) {
				View top = listView.getChildAt(0);
				// Example: first visible position 3, row height 100 and a top at -40 give 3*100+40
				// = 340 pixels scrolled.
				return (listView.getFirstVisiblePosition() * top.getHeight() - top.getTop());
			} else {
				View bottom = listView.getChildAt(listView.getChildCount() - 1);
				int lastVisiblePosition = listView.getLastVisiblePosition();
				// Rows after the last visible one times the bottom row's height, plus the bottom
				// row's bottom minus the list's bottom.
				return ((listView.getAdapter().getCount() - lastVisiblePosition - 1) * bottom.getHeight()
				+ (bottom.getBottom() - listView.getBottom()));
			}
		} else if (scrollableView instanceof RecyclerView && ((RecyclerView) scrollableView).getChildCount() > 0) {
			RecyclerView recyclerView = (RecyclerView) scrollableView;
			RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
			if (recyclerView.getAdapter() == null) {
				return 0;
			} else if (isSlidingUpward) {
				View top = recyclerView.getChildAt(0);
				// Same estimate, but using decorated sizes so that item decorations count toward
				// each row's height.
				return (recyclerView.getChildLayoutPosition(top) * lm.getDecoratedMeasuredHeight(top) - lm.getDecoratedTop(top));
			} else {
				View bottom = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
				int lastVisiblePosition = recyclerView.getChildLayoutPosition(bottom);
				return (((recyclerView.getAdapter().getItemCount() - lastVisiblePosition - 1) * lm.getDecoratedMeasuredHeight(bottom)) + lm.getDecoratedBottom(bottom) - recyclerView.getBottom());
			}
		} else {
			return 0;
		}
	}
}
