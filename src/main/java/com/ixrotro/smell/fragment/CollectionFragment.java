/*
 * Shows a two-page screen of goods and shops in a tab layout plus view pager, both built by init()
 * before the pager is attached. Tab taps and page swipes both go through selectPosition, which
 * restyles the tabs and passes the shown page's scroll view to mainActivityUtil through
 * switchScrollView. The search button opens CollectionSearchFragment at the current page index.
 * Calls that read fragmentList (setViewPager, the offscreen limit, switchScrollView) only work
 * after init() has filled it.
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
import com.ixrotro.smell.ui.ScrollViewPager;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;

/**
 * intro 我的 收藏 fragment
 */
public class CollectionFragment extends ShowFragment {

    @BindView(R.id.collection_frag_tab_layout)
    public FragmentSlidingTabLayout tabLayout;
    @BindView(R.id.collection_frag_show_view_pager)
    public ScrollViewPager viewPager;

    /**
     * Its length is the count the pager check in onLoad compares fragmentList against, so titles
     * and child fragments must stay in the same order and number.
     */
    private final String[] tabTitle = {"宝贝", "店铺"};
    /**
     * Index in this list is the tab and page position; switchScrollView looks fragments up by that
     * index.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Kept as fields so switchScrollView can match the fragment at a position by identity and ask
     * it for its scroll view.
     */
    private CollectionGoodsFragment collectionGoodsFragment = null;
    private CollectionShopFragment collectionShopFragment = null;

    /**
     * 返回
     *
     * @param view
     */
    @OnClick(R.id.collection_frag_back)
    public void backFrag(View view) {
        back();
    }

    /**
     * 去搜索
     *
     * @param view
     */
    @OnClick(R.id.collection_frag_click_search)
    public void toSearch(View view) {
        // Passes the current page index (0 goods, 1 shops by list order) so search opens on the
        // same page; nothing happens when canUserUtil() is false.
        if (canUserUtil()) mainActivityUtil.switchFragment(CollectionSearchFragment.newInstance(viewPager.getCurrentItem()));
    }

    public static CollectionFragment newInstance() {
        return new CollectionFragment();
    }

    /**
     * Intent extras become the fragment arguments; a null intent leaves the arguments unset, same
     * as the no-arg factory.
     */
    public static CollectionFragment newInstance(Intent intent) {
        CollectionFragment fragment = new CollectionFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Unregisters this fragment from the activity's key-up listeners on close, only when
        // canUserUtil() allows reaching the activity.
        if (canUserUtil()) mainActivityUtil.getActivity().removeOnKeyUpListener(this);
        AppUtil.menuBack();
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_collection, null);
        ButterKnife.bind(this, view);
        // Must run before the size check below: an empty list gives 0 != 2 and the pager would
        // never be attached to the tab layout.
        init();
        if (fragmentList.size() == tabTitle.length) {
            tabLayout.setViewPager(viewPager, tabTitle, this, fragmentList);
        }
        // Tab taps route into selectPosition; a reselect of the current tab is ignored.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectPosition(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swipes also route into selectPosition, so either path keeps tab styling and the fixed
        // scroll view in step.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Limit equals the page count (2), so neither child fragment is torn down while off screen
        // and its scroll view stays usable for switchScrollView.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        UiUtil.tabSelect(tabLayout);
        // Runs once after the tab layout's first layout pass, removing itself first, then reports
        // the starting tab's scroll view.
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                switchScrollView(tabLayout.getCurrentTab());
            }
        });
        return view;
    }

    // 选择
    private void selectPosition(int position) {
        UiUtil.tabSelect(tabLayout, position);
        switchScrollView(position);
    }

    // 切换 滚动 view
    private void switchScrollView(int position) {
        // Out-of-range positions, such as -1 or anything at or past the list size, are ignored.
        if (position < 0 || position >= fragmentList.size()) return;
        Fragment fragment = fragmentList.get(position);
        View view = null;
        // A fragment that is neither child leaves view null, and then nothing is passed on.
        if (collectionGoodsFragment != null && fragment == collectionGoodsFragment) {
            view = collectionGoodsFragment.getScrollView();
        } else if (collectionShopFragment != null && fragment == collectionShopFragment) {
            view = collectionShopFragment.getScrollView();
        }
        if (view != null && canUserUtil()) {
            mainActivityUtil.switchListFixedView(view, this);
        }
    }

    // 初始化
    private void init() {
        // Fresh child instances on every call, each chained with a link back to this fragment;
        // clear() stops a second onLoad from growing the list to 4, which would fail the size
        // check.
        collectionGoodsFragment = CollectionGoodsFragment.newInstance().setCollectionFragment(this);
        collectionShopFragment = CollectionShopFragment.newInstance().setCollectionFragment(this);
        fragmentList.clear();
        fragmentList.add(collectionGoodsFragment);
        fragmentList.add(collectionShopFragment);
    }

}
