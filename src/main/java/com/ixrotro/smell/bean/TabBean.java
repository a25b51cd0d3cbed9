/*
 * Adapts a single title to CustomTabEntity; both icon getters return 0, so the tab layout gets no
 * icon resource for either state.
 */
package com.ixrotro.smell.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有标题的标签（无图标）
 */
public class TabBean implements CustomTabEntity {

    private String tabTitle;

    public TabBean(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    @Override
    public String getTabTitle() {
        return tabTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
