/* Stand-in for flyco tablayout's CommonTabLayout, written from the app's callers (stubs/, not the real library). */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * The same tab strip as SlidingTabLayout, filled from tab entities, with no pager; an entity's
 * icon, when it has one, is shown above its title.
 */
public class CommonTabLayout extends SlidingTabLayout {

    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the tabs with one a given entity.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        tabs = tabEntities;
        removeAllViews();
        for (CustomTabEntity entity : tabEntities) {
            addTab(entity.getTabTitle());
        }
        setCurrentTab(Math.min(getCurrentTab(), Math.max(0, getTabCount() - 1)));
    }

    @Override
    protected void updateTabs() {
        super.updateTabs();
        for (int i = 0; i < getTabCount() && i < tabs.size(); i++) {
            int icon = i == getCurrentTab() ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            getTitleView(i).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
