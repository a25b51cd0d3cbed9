/*
 * Assigns DailyPushFragment's tab layout, pager and back-button fields from the inflated view and
 * sends back-button clicks to dailyPushFragBack through a debouncing listener. The back view is
 * also kept here, so unbind can detach its listener after nulling the fragment's fields.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;

public class DailyPushFragment_ViewBinding implements Unbinder {
    private DailyPushFragment target;

    /**
     * Held separately so unbind can still remove the click listener after target.dailyPushBack has
     * been nulled.
     */
    private View dailyPushBackView;

    @UiThread
    public DailyPushFragment_ViewBinding(final DailyPushFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.daily_push_frag_tab_layout, "field 'tabLayout'", FragmentSlidingTabLayout.class);
        target.showViewPager = Utils.findRequiredViewAsType(source, R.id.daily_push_frag_show_view_pager, "field 'showViewPager'", ViewPager.class);

        View view;
        view = Utils.findRequiredView(source, R.id.daily_push_frag_back, "field 'dailyPushBack' and method 'dailyPushFragBack'");
        target.dailyPushBack = view;
        dailyPushBackView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // call dailyPushFragBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.dailyPushFragBack(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyPushFragment target = this.target;
        // target is cleared before the fields, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.showViewPager = null;
        target.dailyPushBack = null;

        dailyPushBackView.setOnClickListener(null);
        dailyPushBackView = null;
    }
}
