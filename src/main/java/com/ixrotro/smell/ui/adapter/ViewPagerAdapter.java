/*
 * Supplies a pager's pages from a list of fragments held by reference, so the page count and order
 * follow that list, and a null list gives no pages.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixrotro.smell.base.BaseFragment;

import java.util.List;

/**
 * Fragment 页面的滑动适配器
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragmentList;

    public ViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance each time; the position must be below getCount().
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList != null ? fragmentList.size() : 0;
    }
}
