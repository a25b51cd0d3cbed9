/*
 * Click callback from an adapter, passing the clicked view and its position.
 */
package com.ixrotro.smell.ui;

import android.view.View;

public interface OnAdapterItemClickListener {
    void onItemClick(View v, int pisition);
}
