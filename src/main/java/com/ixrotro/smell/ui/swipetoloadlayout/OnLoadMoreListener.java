/*
 * A single callback, run when more content should be loaded.
 */
package com.ixrotro.smell.ui.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
