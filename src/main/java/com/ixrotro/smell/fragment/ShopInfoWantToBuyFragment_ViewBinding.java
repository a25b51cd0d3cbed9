/*
 * Assigns ShopInfoWantToBuyFragment's three bound fields from the views under a root view, and
 * clears them on unbind. Each lookup is required, so a layout without one of these ids fails when
 * the binding is made.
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

public class ShopInfoWantToBuyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    private ShopInfoWantToBuyFragment target;

    @UiThread
    public ShopInfoWantToBuyFragment_ViewBinding(ShopInfoWantToBuyFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shop_info_want_to_but_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_want_to_but_frag_parent_layout, "field 'parentLayout'", FrameLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_want_to_but_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopInfoWantToBuyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a repeated call fails instead of clearing
        // twice.
        this.target = null;

        target.recyclerView = null;
        target.parentLayout = null;
        target.swipeToLoadLayout = null;
    }
}
