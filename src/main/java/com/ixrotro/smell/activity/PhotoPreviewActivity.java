/*
 * Previews photo paths passed in as a JSON string, with a pager on top and a horizontal thumbnail
 * strip below. onCreate builds one PhotoBean per path for the strip adapter and gives the same
 * array to the pager adapter, so both use the same indexes. Swipes and thumbnail taps both end in
 * showPage, which rewrites the title, the select flags and the strip's scroll position.
 */
package com.ixrotro.smell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.bean.PhotoBean;
import com.ixrotro.smell.ui.adapter.PhotoPreviewListAdapter;
import com.ixrotro.smell.ui.adapter.PhotoPreviewViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览选中的图片：上面左右翻页，下面一排缩略图标出当前页，点缩略图跳到那一页。
 * Done hands back an empty Intent, which PhotoActivity takes as "selection finished"; back hands
 * back nothing and returns to the picker.
 */
public class PhotoPreviewActivity extends BaseActivity {
    @BindView(R.id.photo_preview_act_title)
    public TextView title;
    @BindView(R.id.photo_preview_act_view_pager)
    public ViewPager viewPager;
    @BindView(R.id.photo_preview_act_list)
    public RecyclerView showList;

    /**
     * Index-aligned with the pager pages; only the current page's bean has its select flag set.
     */
    private List<PhotoBean> photoList = new ArrayList<>();
    private PhotoPreviewListAdapter listAdapter = null;

    @OnClick(R.id.photo_preview_act_back)
    public void actBack(View view) {
        finish();
    }

    @OnClick(R.id.photo_preview_act_over)
    public void actOver(View view) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The paths come as a JSON array; with none there is nothing to show.
        JSONArray pathList = JSONArray.parseArray(getIntent().getStringExtra("PHOTO_ACTIVITY_TO_PREVIEW_LIST"));
        // Finishing before setContentView means no views are bound, so the return is needed to
        // skip the code that uses them.
        if (pathList == null || pathList.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_photo_preview);
        ButterKnife.bind(this);

        // Paths keep their JSON order, which is also the pager's order.
        for (int i = 0; i < pathList.size(); i++) photoList.add(new PhotoBean(pathList.getString(i)));
        listAdapter = new PhotoPreviewListAdapter(this, photoList);
        listAdapter.setOnAdapterItemClickListener((v, position) -> {
            // When the page changes, the pager fires onPageSelected, and that updates the strip
            // through showPage.
            if (position >= 0) viewPager.setCurrentItem(position);
        });
        showList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        showList.setAdapter(listAdapter);
        viewPager.setAdapter(new PhotoPreviewViewPagerAdapter(this, pathList));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The pager does not fire onPageSelected for its first page, so page 0 is shown by hand.
        showPage(0);
    }

    /**
     * Shows "n/total" and marks only this page's thumbnail.
     */
    private void showPage(int position) {
        // For example, position 2 of 5 photos shows "3/5".
        title.setText((position + 1) + "/" + photoList.size());
        for (int i = 0; i < photoList.size(); i++) photoList.get(i).setSelect(i == position);
        // A full refresh, because both the old and the new thumbnail change.
        listAdapter.notifyDataSetChanged();
        showList.scrollToPosition(position);
    }
}
