/*
 * Shows two child fragments in a ViewPager driven by a sliding tab layout. onLoad inflates and
 * binds the layout, calls init to build the child list, fills the tab titles from resources, then
 * wires the pager. Tab clicks and page swipes both go through selectPosition, which marks the tab
 * and hands the chosen child's scroll view to mainActivityUtil. A one-shot layout listener does
 * the same for the starting tab. fragmentList and the two child fields are shared state, and init
 * must run before the pager is wired or any switch happens.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;

/**
 * 摘要：每日推荐主页面
 **/

public class DailyPushFragment extends ShowFragment {
    @BindView(R.id.daily_push_frag_back)
    public View dailyPushBack;
    @BindView(R.id.daily_push_frag_tab_layout)
    public FragmentSlidingTabLayout tabLayout;
    @BindView(R.id.daily_push_frag_show_view_pager)
    public ViewPager showViewPager;

    /**
     * Filled from string resources in onLoad; its length (2) must equal fragmentList's size for
     * the pager to be wired.
     */
    private String[] tabTitle = {"", ""};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept beside fragmentList so switchScrollView can match the selected child by identity and
     * call its typed getScrollView.
     */
    private DailyPushGoodFragment dailyPushGoodFragment = null;
    private DailyPushShopFragment dailyPushShopFragment = null;

    @OnClick(R.id.daily_push_frag_back)
    public void dailyPushFragBack(View v) {
        back();
    }

    public static DailyPushFragment newInstance() {
        return new DailyPushFragment();
    }

    /**
     * Converts the intent to a bundle and sets it as the arguments; with a null intent the result
     * matches newInstance().
     */
    public static DailyPushFragment newInstance(Intent intent) {
        DailyPushFragment frag = new DailyPushFragment();
        if (intent != null) {
            Bundle bundle = ProductUtil.intentToBundle(intent);
            frag.setArguments(bundle);
        }
        return frag;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_daily_push, null);
        ButterKnife.bind(this, contentView);

        // init must come before the size check below: it puts two children in fragmentList, so 2
        // equals tabTitle.length and setViewPager runs.
        init();
        tabTitle[0] = getString(R.string.daliy_push_good_frag_title);
        tabTitle[1] = getString(R.string.daliy_push_shop_frag_title);
        if (fragmentList.size() == tabTitle.length) {
            tabLayout.setViewPager(showViewPager, tabTitle, this, fragmentList);
        }
        // Both this listener and the page listener call selectPosition, so the tab mark and scroll
        // view stay in step whether the user taps or swipes.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectPosition(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        showViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        UiUtil.tabSelect(tabLayout);
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing itself first makes this run only on the first layout pass;
                        // otherwise every later pass would switch the scroll view again.
                        tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        switchScrollView(tabLayout.getCurrentTab());
                    }
                });

        return contentView;
    }

    private void selectPosition(int position) {
        UiUtil.tabSelect(tabLayout, position);
        switchScrollView(position);
    }

    //切换隐藏的滑动View
    private void switchScrollView(int i) {
        // Rejects positions outside the list, e.g. -1 or 2 with two children, before indexing.
        if (i < 0 || i >= fragmentList.size()) {
            return;
        }
        Fragment fragment = fragmentList.get(i);

        View myScrollView = null;
        // Reference equality picks the child; any other fragment returns without touching the
        // scroll view.
        if (dailyPushGoodFragment != null && fragment == dailyPushGoodFragment) {
            myScrollView = dailyPushGoodFragment.getScrollView();
        } else if (dailyPushShopFragment != null && fragment == dailyPushShopFragment) {
            myScrollView = dailyPushShopFragment.getScrollView();
        } else {
            return;
        }

        // Switches only when the child supplies a scroll view and canUserUtil allows using
        // mainActivityUtil.
        if (myScrollView != null && canUserUtil()) {
            mainActivityUtil.switchListScrollView(myScrollView, this);
        }
    }

    private void init() {
        dailyPushGoodFragment = DailyPushGoodFragment.newInstance();
        dailyPushShopFragment = DailyPushShopFragment.newInstance();

        // Clearing first keeps exactly two entries if onLoad runs again, rather than growing to
        // four, and drops the previous children.
        fragmentList.clear();
        fragmentList.add(dailyPushGoodFragment);
        fragmentList.add(dailyPushShopFragment);
    }
}
