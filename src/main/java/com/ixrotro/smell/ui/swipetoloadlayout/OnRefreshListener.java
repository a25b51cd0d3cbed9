/*
 * A single callback, run when content should be refreshed.
 */
package com.ixrotro.smell.ui.swipetoloadlayout;

public interface OnRefreshListener {

    void onRefresh();
}
