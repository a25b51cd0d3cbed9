/* Stand-in for flyco tablayout's SlidingTabLayout, written from the app's callers (stubs/, not the real library). */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A plain tab strip: one TextView a title in a row, the selected one drawn dark. When bound to a
 * ViewPager, a tap turns the pager and a page change selects the tab.
 */
public class SlidingTabLayout extends LinearLayout {

    private int currentTab = 0;
    private OnTabSelectListener listener;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * One tab a title; the pager's page changes select the matching tab.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        removeAllViews();
        for (String title : titles) {
            addTab(title);
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        setCurrentTab(vp.getCurrentItem());
    }

    /**
     * Adds a tab at the end and returns its title view.
     */
    protected TextView addTab(String title) {
        final int index = getChildCount();
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        view.setOnClickListener(v -> {
            if (index == currentTab) {
                if (listener != null) listener.onTabReselect(index);
                return;
            }
            setCurrentTab(index);
            if (listener != null) listener.onTabSelect(index);
        });
        addView(view);
        updateTabs();
        return view;
    }

    /**
     * Selects a tab without telling the listener; a bound pager turns to it.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabs();
    }

    /**
     * Colours the selected title dark and the others grey.
     */
    protected void updateTabs() {
        for (int i = 0; i < getTabCount(); i++) {
            getTitleView(i).setTextColor(i == currentTab ? 0xFF222222 : 0xFF888888);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) getChildAt(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
