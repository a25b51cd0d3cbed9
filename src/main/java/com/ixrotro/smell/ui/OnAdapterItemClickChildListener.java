/*
 * Click callback for nested adapters, reporting group, child and grandchild positions.
 */
package com.ixrotro.smell.ui;

import android.view.View;

public interface OnAdapterItemClickChildListener {
    void onItemClick(View v, int groupPosition, int childPosition);
    void onGrandItemClick(View v, int groupPosition, int childPosition, int grandPosition);
}
