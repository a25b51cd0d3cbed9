/*
 * Hosts two pages of CommentRetransmissionItemFragment, one for comments and one for forwards, in
 * a ViewPager driven by a sliding tab strip. onLoad inflates the layout, binds the views with
 * ButterKnife and then calls init. init fills in the tab titles and the page list, attaches the
 * pager to the tabs, and keeps the highlighted tab in step with tab taps and page swipes. The back
 * and close-all buttons call the base class's back and close. When the fragment finishes, it
 * removes itself from mainActivityUtil's scroll-view tracking.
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

public class CommentRetransmissionFragment extends ShowFragment {

    @OnClick(R.id.comment_retransmission_frag_back)
    public void fragBack(View v) {
        back();
    }

    @OnClick(R.id.comment_retransmission_frag_close_all)
    public void fragCloseAll(View v) {
        close();
    }

    @BindView(R.id.comment_retransmission_frag_show_view_pager)
    public ViewPager viewPager;
    @BindView(R.id.comment_retransmission_frag_tab_layout)
    public FragmentSlidingTabLayout tabLayout;
    /**
     * Holds exactly two titles, filled in init. Index i must label page i of fragmentList.
     */
    private String[] tabTitle = new String[2];
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    public CommentRetransmissionFragment() {

    }

    public static CommentRetransmissionFragment newInstance() {
        return new CommentRetransmissionFragment();
    }

    /**
     * Copies the intent's extras into the fragment arguments through ProductUtil. A null intent
     * leaves the arguments unset.
     */
    public static CommentRetransmissionFragment newInstance(Intent intent) {
        CommentRetransmissionFragment fragment = new CommentRetransmissionFragment();
        if (intent != null) {
            Bundle bundle = ProductUtil.intentToBundle(intent);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // canUserUtil must be true before mainActivityUtil is used.
        if (canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_comment_retransmission, null);
        // Binding must come before init, because init uses tabLayout and viewPager.
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {
        tabTitle[0] = "评论";
        tabTitle[1] = "转发";

        // Clearing first means that if onLoad runs again, the pages are replaced rather than
        // duplicated.
        fragmentList.clear();
        // Each page receives this fragment as its parent. The page later registers its
        // RecyclerView with mainActivityUtil against that parent.
        fragmentList.add(CommentRetransmissionItemFragment.newInstance(CommentRetransmissionItemFragment.COMMENT, this));
        fragmentList.add(CommentRetransmissionItemFragment.newInstance(CommentRetransmissionItemFragment.RETRANSMISSION, this));

        // The pager is attached only when the page and title counts agree. Here both are 2, so the
        // condition holds.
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

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The limit equals the page count (2), so both pages stay alive when the user switches
        // tabs and neither reloads its data.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Sets the initial highlight before any selection event has fired.
        UiUtil.tabSelect(tabLayout);
    }

    /**
     * Both the tab listener and the page listener end up here, so the tab styling follows either
     * kind of selection.
     */
    private void selectPosition(int position) {
        UiUtil.tabSelect(tabLayout, position);
    }

}
