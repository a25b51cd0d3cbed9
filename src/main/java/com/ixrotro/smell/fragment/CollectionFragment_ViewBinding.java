/*
 * Binds CollectionFragment's tab layout and view pager from a root view and routes taps on the
 * back and search views to backFrag and toSearch. Both clicks use debouncing listeners, which drop
 * rapid repeat taps. unbind reverses every step and may run only once per binding.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;
import com.ixrotro.smell.ui.ScrollViewPager;

public class CollectionFragment_ViewBinding implements Unbinder {
    private CollectionFragment target;

    /**
     * Clicked views are kept so unbind can detach their listeners.
     */
    private View view2131296433;
    private View view2131296434;

    @UiThread
    public CollectionFragment_ViewBinding(final CollectionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or of the wrong type, so the layout
        // must contain both views.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.collection_frag_tab_layout, "field 'tabLayout'", FragmentSlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.collection_frag_show_view_pager, "field 'viewPager'", ScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.collection_frag_back, "method 'backFrag'");
        view2131296433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backFrag(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collection_frag_click_search, "method 'toSearch'");
        view2131296434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSearch(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // Listeners are detached before references are dropped; once nulled these views can no
        // longer be reached to detach them.
        view2131296433.setOnClickListener(null);
        view2131296433 = null;
        view2131296434.setOnClickListener(null);
        view2131296434 = null;
    }
}
