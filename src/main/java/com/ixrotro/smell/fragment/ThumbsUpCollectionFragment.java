/*
 * Hosts two tabbed pages, one for thumbs-up records and one for collection records, each an item
 * fragment created with this fragment as its parent. When the view loads, the layout is inflated,
 * the fields are bound, and init wires the tab strip and pager together. Selecting a tab and
 * swiping a page both go through selectPosition, which restyles the tabs. The back and close-all
 * buttons hand off to the base class navigation.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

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
 * 点赞收藏页面
 */
public class ThumbsUpCollectionFragment extends ShowFragment {

    @BindView(R.id.thumbs_up_collection_frag_tab_layout)
    public FragmentSlidingTabLayout tabLayout;
    @BindView(R.id.thumbs_up_collection_frag_show_view_pager)
    public ViewPager viewPager;

    /**
     * Fixed at two entries; init fills them and passes them to the tab layout only when their
     * count matches the page list.
     */
    private String[] tabTitle = new String[2];
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @OnClick(R.id.thumbs_up_collection_frag_back)
    public void fragBack(View v) {
        back();
    }

    @OnClick(R.id.thumbs_up_collection_frag_close_all)
    public void fragCloseAll(View v) {
        close();
    }

    public ThumbsUpCollectionFragment() {

    }

    public static ThumbsUpCollectionFragment newInstance() {
        return new ThumbsUpCollectionFragment();
    }

    /**
     * Copies the intent's extras into the arguments; a null intent gives a fragment with no
     * arguments.
     */
    public static ThumbsUpCollectionFragment newInstance(Intent intent) {
        ThumbsUpCollectionFragment fragment = new ThumbsUpCollectionFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    /**
     * Removes this fragment from the activity helper's scroll-view tracking, guarded by
     * canUserUtil so the call is skipped when the helper cannot be used.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // Inflated without a parent; binding must come before init because init uses the bound tab
        // layout and pager.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_thumbs_up_collection, null);

        ButterKnife.bind(this, view);

        init();
        return view;
    }

    private void init() {
        tabTitle[0] = "赞";
        tabTitle[1] = "收藏";

        // Cleared first so a repeated load does not leave earlier page fragments in the list
        // beside the new ones.
        fragmentList.clear();
        fragmentList.add(ThumbsUpCollectionItemFragment.newInstance(ThumbsUpCollectionItemFragment.THUMBS_UP, this));
        fragmentList.add(ThumbsUpCollectionItemFragment.newInstance(ThumbsUpCollectionItemFragment.COLLECTION, this));

        if (fragmentList.size() == tabTitle.length) {
            tabLayout.setViewPager(viewPager, tabTitle, this, fragmentList);
        }

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectPosition(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Swipes report through the pager listener and taps through the tab listener; both reach
        // selectPosition so the tab styling follows either input.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        // Set to the page count (2 here), so the pager retains both item pages rather than
        // destroying the off-screen one.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        // Applies the initial tab styling before any selection event arrives.
        UiUtil.tabSelect(tabLayout);
    }

    private void selectPosition(int position) {
        UiUtil.tabSelect(tabLayout, position);
    }
}
