/*
 * Shows want-to-buy entries in a two-column staggered grid under three tabs: nearby, hot and new.
 * A tab click recolors the tabs through selectTab and then refills the list through
 * updateWantToBuyList. onLoad inflates and binds the layout, selects the nearby tab through init,
 * and registers the RecyclerView with mainActivityUtil; onFinish unregisters it. The list and
 * adapter are shared fields: the first fill creates the adapter and layout manager, and later
 * fills reuse them and only notify the change. Every fill builds the same twenty sample entries,
 * whichever tab is selected.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.SmellWantToBuyBean;
import com.ixrotro.smell.ui.adapter.WantToBuySmellAdapter;
import com.ixrotro.smell.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签详情
 */
public class LabelInfoFragment extends ShowFragment {

    @BindView(R.id.label_info_frag_hot)
    public TextView hotTab;
    @BindView(R.id.label_info_frag_new)
    public TextView newTab;
    @BindView(R.id.label_info_frag_nearby)
    public TextView nearbyTab;
    @BindView(R.id.label_info_frag_show_recycler_view)
    public RecyclerView showRecyclerView;
    @BindView(R.id.label_info_frag_tab_layout)
    public ViewGroup tabLayout;

    /**
     * Each tab handler does the same two steps; only the view passed to selectTab differs, since
     * updateWantToBuyList ignores the tab.
     */
    @OnClick(R.id.label_info_frag_nearby)
    public void clickNearby() {
        selectTab(nearbyTab);
        updateWantToBuyList();
    }

    @OnClick(R.id.label_info_frag_hot)
    public void clickHot() {
        selectTab(hotTab);
        updateWantToBuyList();
    }

    @OnClick(R.id.label_info_frag_new)
    public void clickNew() {
        selectTab(newTab);
        updateWantToBuyList();
    }

    @OnClick(R.id.label_info_frag_back)
    public void fragBack() {
        back();
    }

    @OnClick(R.id.label_info_frag_close_all)
    public void fragCloseAll() {
        close();
    }

    /**
     * The adapter is built on this same list object, so updateWantToBuyList refills it in place
     * rather than replacing it.
     */
    private List<SmellWantToBuyBean> wantToBuyList = new ArrayList<>();
    /**
     * Null until the first fill; that null decides whether the RecyclerView still needs an adapter
     * and a layout manager.
     */
    private WantToBuySmellAdapter wantToBuySmellAdapter = null;

    public static LabelInfoFragment newInstance() {
        return new LabelInfoFragment();
    }

    public static LabelInfoFragment newInstance(Intent intent) {
        LabelInfoFragment fragment = new LabelInfoFragment();
        // A null intent leaves the fragment without arguments, the same as the no-argument
        // factory.
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // canUserUtil gates every use of mainActivityUtil, so without it the scroll-view
        // registration is skipped here and in onLoad.
        if (canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle bundle) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_label_info, null);
        // Binding must come before init, since init clicks the nearby tab and needs the tab views
        // and the RecyclerView.
        ButterKnife.bind(this, view);
        init();
        if (canUserUtil()) {
            mainActivityUtil.addListScrollView(showRecyclerView, this);
        }
        return view;
    }

    /**
     * 初始化方法
     */
    private void init() {
        // Nearby is the default tab: this colors it as selected and performs the first fill, which
        // also creates the adapter.
        clickNearby();
    }

    /**
     * 选中其中一个Tab
     *
     * @param selectTab 选中的Tab
     */
    private void selectTab(View selectTab) {
        // Colors are read on every call, so getContext must be non-null whenever a tab is
        // selected.
        int selectColor = ContextCompat.getColor(getContext(), R.color.title_text_color);
        int noSelectColor = ContextCompat.getColor(getContext(), R.color.want_to_buy_search_over_not_select_color);
        // Tabs are compared by reference; a view matching none of the three leaves all of them in
        // the unselected color.
        if (selectTab == nearbyTab) {
            nearbyTab.setTextColor(selectColor);
        } else {
            nearbyTab.setTextColor(noSelectColor);
        }
        if (selectTab == hotTab) {
            hotTab.setTextColor(selectColor);
        } else {
            hotTab.setTextColor(noSelectColor);
        }
        if (selectTab == newTab) {
            newTab.setTextColor(selectColor);
        } else {
            newTab.setTextColor(noSelectColor);
        }
    }

    /**
     * 更新求点的数据
     */
    private void updateWantToBuyList() {
        // Recreates the list if it was nulled, so the clear and the adds below always have a list
        // to work on.
        if (wantToBuyList == null) {
            wantToBuyList = new ArrayList<>();
        }
        wantToBuyList.clear();
        for (int i = 0; i < 20; i++) {
            SmellWantToBuyBean wantToBuyBean = new SmellWantToBuyBean();
            // Entry i gets a label counting from 1, so the first entry reads "1小时前" and the
            // twentieth "20小时前".
            wantToBuyBean.setWantToBuyTime((i + 1) + "小时前");
            wantToBuyBean.setUserImage(AppUtil.getTestImage());
            wantToBuyBean.setNickName("给你一个门");
            wantToBuyBean.setTitle("希望买一个耳机可以用一年以上");
            wantToBuyBean.setDistance(1000);
            wantToBuyBean.setThumbsUpSum(AppUtil.nextInt(0, 1000));
            wantToBuyBean.setTitleImage(AppUtil.getTestImage());
            // The image type is picked at random: a nextInt result of 0 selects
            // WIDTH_GREATER_EQUAL_HEIGHT and anything else WIDTH_LESS_HEIGHT.
            wantToBuyBean.setTitleImageType(AppUtil.nextInt(0, 1) == 0 ?
                    SmellWantToBuyBean.TitleImageType.WIDTH_GREATER_EQUAL_HEIGHT :
                    SmellWantToBuyBean.TitleImageType.WIDTH_LESS_HEIGHT);
            // The same pattern picks the entry type: a result of 0 gives 1L, any other result 2L.
            wantToBuyBean.setType(AppUtil.nextInt(0, 2) == 0 ? 1L : 2L);
            wantToBuyList.add(wantToBuyBean);
        }
        if (wantToBuySmellAdapter == null) {
            wantToBuySmellAdapter = new WantToBuySmellAdapter(getActivity(), wantToBuyList);
            showRecyclerView.setAdapter(wantToBuySmellAdapter);
            // Two vertical columns; GAP_HANDLING_NONE stops the layout manager from moving items
            // to fill gaps between the uneven columns.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            showRecyclerView.setLayoutManager(manager);
        } else {
            // Later fills keep the same adapter and list object, so a full data-set notification
            // is enough to redraw.
            wantToBuySmellAdapter.notifyDataSetChanged();
        }
    }
}
