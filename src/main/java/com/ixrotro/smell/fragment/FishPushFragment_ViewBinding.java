/*
 * Looks up the fragment's three annotated views by id and assigns them to its public fields,
 * failing if a view is missing or has the wrong type. unbind sets those fields back to null and
 * clears the stored target. A second call to unbind throws, because the target is already gone.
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

public class FishPushFragment_ViewBinding implements Unbinder {
    private FishPushFragment target;

    @UiThread
    public FishPushFragment_ViewBinding(FishPushFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fish_push_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.fish_push_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.fish_push_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FishPushFragment target = this.target;
        // A null target means unbind has already run, so the second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.swipParentLayout = null;
    }
}
