/*
 * Shows a screen with three tabbed child pages (follow, push, nearby) in a ViewPager driven by a
 * sliding tab layout. onLoad inflates and binds the views, then calls init to fill the titles and
 * build the child fragments, each handed a reference back to this fragment. Tab taps and page
 * swipes both go through selectPosition, which restyles the tabs and passes the chosen page's
 * scroll view to mainActivityUtil. The search and send buttons switch fragments only when
 * canUserUtil passes, and hideSend/showSend toggle the send button.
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

public class FishFragment extends ShowFragment {
    @BindView(R.id.fish_frag_tab_layout)
    public FragmentSlidingTabLayout tabLayout;
    @BindView(R.id.fish_frag_show_view_pager)
    public ViewPager viewPager;
    @BindView(R.id.fish_frag_to_send_want_to_buy)
    public View wantToBuy;

    /**
     * Fixed at three entries; init fills index i with the title of the page at fragmentList index
     * i.
     */
    private String[] tabTitle = new String[3];
    /**
     * Ordered follow, push, nearby, so a tab or page position indexes straight into this list.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @OnClick(R.id.fish_frag_back)
    public void fishBack(View view){
        back();
    }

    /**
     * Kept so switchScrollView can tell which page sits at a position by comparing object
     * identity.
     */
    private FishPushFragment fishPushFragment = null;
    private FishFollowFragment fishFollowFragment = null;
    private FishNearbyFragment fishNearbyFragment = null;

    @OnClick(R.id.fish_frag_search_layout)
    public void searchLayout(View view){
        // mainActivityUtil is used only after canUserUtil passes; otherwise the click does
        // nothing.
        if (canUserUtil()){
            mainActivityUtil.switchFragment(WantToBuySearchFragment.newInstance());
        }
    }

    @OnClick(R.id.fish_frag_to_send_want_to_buy)
    public void toSendWantToBuy(View view){
        if (canUserUtil()){
            mainActivityUtil.switchFragment(SendWantToBuyFragment.newInstance());
        }
    }

    public static FishFragment newInstance(){
        return new FishFragment();
    }

    /**
     * The intent's extras become the fragment's arguments; a null intent gives the same
     * argument-less fragment as newInstance().
     */
    public static FishFragment newInstance(Intent intent){
        FishFragment fragment = new FishFragment();
        if (intent != null){
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    @Override
    public View onLoad(Bundle bundle) {
        // ButterKnife.bind must run before init and before any tabLayout use, since it is what
        // assigns the bound fields.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_fish, null);
        ButterKnife.bind(this, view);
        init();
        // init always leaves three fragments for three titles, so the pager is wired whenever init
        // has just run.
        if (fragmentList.size() == this.tabTitle.length) {
            tabLayout.setViewPager(viewPager, tabTitle,this, fragmentList);
            // Start on the middle (push) tab
            tabLayout.setCurrentTab(1);
        }
        // Tab taps and page swipes both call selectPosition, so styling and the scroll view stay
        // in step whichever way the page changes.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectPosition(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // Uses the page count (3), so the ViewPager keeps every page instead of destroying
        // off-screen ones.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        UiUtil.tabSelect(tabLayout);
        // Once laid out, attach the current tab's scroll view
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run only once; by then the tab layout
                // reports the tab chosen above.
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                switchScrollView(tabLayout.getCurrentTab());
            }
        });
        return view;
    }

    private void init(){
        tabTitle[0] = getString(R.string.fish_frag_follow_title);
        tabTitle[1] = getString(R.string.fish_frag_push_title);
        tabTitle[2] = getString(R.string.fish_frag_nearby_title);
        this.fishPushFragment = FishPushFragment.newInstance().setFishFragment(this);
        this.fishFollowFragment = FishFollowFragment.newInstance().setFishFragment(this);
        this.fishNearbyFragment = FishNearbyFragment.newInstance().setFishFragment(this);
        // Clearing first stops a repeat onLoad from growing the list to six, which would make the
        // size check fail.
        fragmentList.clear();
        fragmentList.add(this.fishFollowFragment);
        fragmentList.add(this.fishPushFragment);
        fragmentList.add(this.fishNearbyFragment);
    }

    private void selectPosition(int position){
        UiUtil.tabSelect(tabLayout, position);
        switchScrollView(position);
    }

    // Hands the selected page's scroll view to the main activity
    private void switchScrollView(int position){
        // Positions outside 0..2 are ignored, for example -1.
        if (position < 0 || position >= fragmentList.size())return;
        Fragment fragment = fragmentList.get(position);
        View scrollView = null;
        // Matching is by identity, so a page that is not one of the three held fragments returns
        // without touching mainActivityUtil.
        if (this.fishPushFragment != null && fragment == this.fishPushFragment){
            scrollView = this.fishPushFragment.getScrollView();
        }else if (this.fishFollowFragment != null && fragment == this.fishFollowFragment){
            scrollView = this.fishFollowFragment.getScrollView();
        }else if (this.fishNearbyFragment != null && fragment == this.fishNearbyFragment){
            scrollView = this.fishNearbyFragment.getScrollView();
        }else {
            return;
        }
        // A page whose scroll view is still null is skipped rather than passed on.
        if (scrollView != null && canUserUtil()) {
            mainActivityUtil.switchListFixedView(scrollView, this);
        }
    }

    public void hideSend(){
        // The button is hidden from the layout.
        UiUtil.gone(wantToBuy);
    }

    public void showSend(){
        UiUtil.visible(wantToBuy);
    }
}
