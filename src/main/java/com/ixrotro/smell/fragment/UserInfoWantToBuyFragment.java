/*
 * Hosts a two-page ViewPager that switches between an all-want-to-buy list and a drafts list, and
 * keeps two header tabs in step with the page shown. init builds the child fragments only when a
 * UserInfoFragment was passed to setUserInfoFragment before onLoad runs. Each child gets
 * back-references to that fragment and to this one. Header taps, page swipes and the first layout
 * pass all go through clickPos, which restyles both tabs and moves the pager. The parent can push
 * counts into the tab labels once the views are bound.
 */
package com.ixrotro.smell.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.ui.RadiusClipLinearLayout;
import cn.jiaqiao.product.ui.RadiusView;
import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.ui.adapter.ViewPagerAdapter;
import com.ixrotro.smell.util.ShowTextUtil;

import java.util.ArrayList;
import java.util.List;

public class UserInfoWantToBuyFragment extends BaseFragment {

    //头位置布局
    @BindView(R.id.user_info_want_to_buy_frag_all_want_to_buy_layout)
    public RadiusClipLinearLayout allWantToBuyLayout;
    //点击获得全部想买文字
    @BindView(R.id.user_info_want_to_buy_frag_all_want_to_buy_text)
    public TextView allWantToBuyText;
    //点击获得全部想买点
    @BindView(R.id.user_info_want_to_buy_frag_all_want_to_buy_dot)
    public RadiusView allWantToBuyDot;
    //获得全部想买数量
    @BindView(R.id.user_info_want_to_buy_frag_all_want_to_buy_sum)
    public TextView allWantToBuySum;
    //草稿布局
    @BindView(R.id.user_info_want_to_buy_frag_draft_layout)
    public RadiusClipLinearLayout draftLayout;
    //获得草稿文字
    @BindView(R.id.user_info_want_to_buy_frag_draft_text)
    public TextView draftText;
    //获得草稿点
    @BindView(R.id.user_info_want_to_buy_frag_draft_dot)
    public RadiusView draftDot;
    //获得草稿数量
    @BindView(R.id.user_info_want_to_buy_frag_draft_sum)
    public TextView draftSum;
    //左右切换
    @BindView(R.id.user_info_want_to_buy_frag_view_pager)
    public ViewPager showViewPager;
    //获得个人信息
    private UserInfoFragment userInfoFragment = null;
    //全部想买片段
    private UserInfoAllWantToBuyFragment userInfoAllWantToBuyFragment = null;
    //草稿片段
    private UserInfoDraftFragment userInfoDraftFragment = null;
    //片段集合
    private List<BaseFragment> fragmentList = new ArrayList<>();
    //左右切换
    private ViewPagerAdapter viewPagerAdapter = null;

    public UserInfoWantToBuyFragment() {
        super();
    }

    public static UserInfoWantToBuyFragment newInstance() {
        return new UserInfoWantToBuyFragment();
    }

    /**
     * Converts the intent to a Bundle with ProductUtil and stores it as the arguments; a null
     * intent leaves the arguments unset. No UserInfoFragment is attached here, so the pager stays
     * empty unless setUserInfoFragment is called before the view loads.
     */
    public static UserInfoWantToBuyFragment newInstance(Intent intent) {
        UserInfoWantToBuyFragment result = new UserInfoWantToBuyFragment();
        if (intent != null) {
            result.setArguments(ProductUtil.intentToBundle(intent));
        }
        return result;
    }

    /**
     * 获得个人信息
     *
     * @param userInfoFragment
     */
    public UserInfoWantToBuyFragment setUserInfoFragment(UserInfoFragment userInfoFragment) {
        // Returns this so it can be chained after newInstance. The value is read only in init, so
        // setting it after onLoad has no effect until the view loads again.
        this.userInfoFragment = userInfoFragment;
        return this;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_user_info_want_to_buy, null);
        // Binding fills the public view fields that the pager setup and clickPos use; before this
        // they are null.
        ButterKnife.bind(this, view);
        init();
        // Without a UserInfoFragment the list is empty, so no adapter is set and viewPagerAdapter
        // stays null.
        if (fragmentList != null && fragmentList.size() > 0) {
            viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
            showViewPager.setAdapter(viewPagerAdapter);
            showViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Swiping keeps the tab styling in step with the selected page.
                    clickPos(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // A limit equal to the page count (2) keeps both child fragments alive, so the pager
            // does not destroy the off-screen one.
            showViewPager.setOffscreenPageLimit(fragmentList.size());
            showViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the initial selection runs once after
                    // the first layout and not on every later layout pass.
                    showViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    clickPos(0);
                }
            });

        }
        return view;
    }

    /**
     * 点击全部想买布局
     *
     * @param view
     */
    @OnClick(R.id.user_info_want_to_buy_frag_all_want_to_buy_layout)
    public void clickAllWantToBuyLayout(View view) {
        //点击位置0
        clickPos(0);
    }

    /**
     * 点击草稿布局
     *
     * @param view
     */
    @OnClick(R.id.user_info_want_to_buy_frag_draft_layout)
    public void clickDraftLayout(View view) {
        //点击位置1
        clickPos(1);
    }

    /**
     * 获得全部想买
     *
     * @param allWantToBuySum 数据
     */
    public void setAllWantToBuySum(long allWantToBuySum) {
        // Negative counts are ignored and keep the previous text. The bound TextView is null until
        // onLoad has run, so this and setDraftSum must be called after the view is loaded.
        if (allWantToBuySum < 0) return;
        this.allWantToBuySum.setText(ShowTextUtil.showAllGress(allWantToBuySum));
    }

    /**
     * 获得草稿
     *
     * @param draftSum 数据
     */
    public void setDraftSum(long draftSum) {
        if (draftSum < 0) return;
        this.draftSum.setText(ShowTextUtil.showDraftSum(draftSum));
    }

    /**
     * Rebuilds the page list on each load, so every onLoad creates fresh child fragments. The
     * order of the adds fixes the positions: 0 is all-want-to-buy and 1 is drafts, matching the
     * cases in clickPos.
     */
    private void init() {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        fragmentList.clear();
        if (userInfoFragment != null) {
            userInfoAllWantToBuyFragment = UserInfoAllWantToBuyFragment.newInstance()
                    .setUserInfoFragment(userInfoFragment)
                    .setUserInfoWantToBuyFragment(this);
            userInfoDraftFragment = UserInfoDraftFragment.newInstance()
                    .setUserInfoFragment(userInfoFragment)
                    .setUserInfoWantToBuyFragment(this);
            fragmentList.add(userInfoAllWantToBuyFragment);
            fragmentList.add(userInfoDraftFragment);
        }
    }

    /**
     * 点击数据
     *
     * @param pos 点击pos
     */
    public void clickPos(int pos) {
        // Positions are checked against the page list, not the tabs. With two pages, clickPos(1)
        // passes because 1 < 2; with an empty list every call returns here.
        if (pos < 0 || pos >= fragmentList.size()) return;

        //主Text颜色
        final int titleColor = ContextCompat.getColor(getContext(), R.color.title_text_color);
        //普通text颜色
        final int textColor = ContextCompat.getColor(getContext(), R.color.text_color);
        // Exactly one tab is highlighted. The chosen tab gets the #F2F2F2 background and the title
        // color, and the other gets a fully transparent background (alpha 00) and the plain text
        // color.
        switch (pos) {

            case 0: {
                allWantToBuyLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                allWantToBuyText.setTextColor(titleColor);
                allWantToBuyDot.setBackgroundColor(titleColor);
                allWantToBuySum.setTextColor(titleColor);
                draftLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                draftText.setTextColor(textColor);
                draftDot.setBackgroundColor(textColor);
                draftSum.setTextColor(textColor);
            }
            break;

            case 1: {
                draftLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                draftText.setTextColor(titleColor);
                draftDot.setBackgroundColor(titleColor);
                draftSum.setTextColor(titleColor);
                allWantToBuyLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                allWantToBuyText.setTextColor(textColor);
                allWantToBuyDot.setBackgroundColor(textColor);
                allWantToBuySum.setTextColor(textColor);

            }
            break;

            default:
                break;
        }
        // Guards against moving the pager before onLoad has set the adapter.
        if (showViewPager != null && viewPagerAdapter != null) {
            showViewPager.setCurrentItem(pos);
        }
    }


}
