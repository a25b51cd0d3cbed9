package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Tab strip over a ViewPager whose pages are child fragments of a fragment.
 */
public class FragmentSlidingTabLayout extends SlidingTabLayout {

    public FragmentSlidingTabLayout(Context context) {
        super(context);
    }

    public FragmentSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills the pager with the fragments (held by the host's child fragment manager) and makes one
     * tab a title.
     */
    public void setViewPager(ViewPager vp, String[] titles, Fragment host, final ArrayList<Fragment> fragments) {
        vp.setAdapter(new FragmentPagerAdapter(host.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        setViewPager(vp, titles);
    }
}
