/*
 * Long-click callback from an adapter item, with its position and a boolean result.
 */
package com.ixrotro.smell.ui;

import android.view.View;

public interface OnAdapterItemLongClickListener {
    boolean onLongClick(View v, int pisition);
}
