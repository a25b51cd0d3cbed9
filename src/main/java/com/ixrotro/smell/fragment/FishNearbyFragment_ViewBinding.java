/*
 * Binds the fragment's three view fields by resource id. Utils.findRequiredViewAsType fails with a
 * message naming the field if a view is missing or has the wrong type. unbind clears the fields
 * and refuses a second call.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class FishNearbyFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so null also means the bindings were already released.
     */
    private FishNearbyFragment target;

    @UiThread
    public FishNearbyFragment_ViewBinding(FishNearbyFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fish_nearby_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.fish_nearby_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.fish_nearby_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FishNearbyFragment target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.swipParentLayout = null;
    }
}
