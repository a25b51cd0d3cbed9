/*
 * Location picker. onCreate runs an empty-keyword POI search, and each search action from the
 * keyboard runs another; every answer replaces poiList and clears the adapter selection. Done
 * reads the adapter's selected index into poiList. Both done and not-show go through selectBack,
 * which stores the bean as JSON under SELECT_LOCATION_ACTIVITY_SELECT_SUCCESS_VALUE and finishes.
 */
package com.ixrotro.smell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixrotro.smell.R;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.bean.PoiSaveBean;
import com.ixrotro.smell.ui.adapter.PoiSearchListAdapter;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择种草的位置：搜索附近的 POI，选一个后点完成；或选不显示位置。
 * Both hand back SELECT_LOCATION_ACTIVITY_SELECT_LOCATION_SUCCESS with the PoiSaveBean as JSON;
 * back closes with no result.
 */
public class SelectLocationActivity extends BaseActivity {
    @BindView(R.id.select_location_act_edit)
    public EditText editText;
    @BindView(R.id.select_location_act_recycler_view)
    public RecyclerView recyclerView;

    private PoiSearchListAdapter poiAdapter = null;
    /**
     * Shared with the adapter, whose selected position indexes into this list.
     */
    private List<PoiItem> poiList = new ArrayList<>();

    @OnClick(R.id.select_location_act_back)
    public void actBack(View view) {
        finish();
    }

    /**
     * 完成：返回选中的 POI
     */
    @OnClick(R.id.select_location_act_over)
    public void actOver(View view) {
        int position = poiAdapter.getSelectPosition();
        // The selection is -1 after every search, so done before a pick, or before an answer
        // arrives, gets the toast.
        if (position < 0 || position >= poiList.size()) {
            UiUtil.toast(this, "请选择位置");
            return;
        }
        selectBack(new PoiSaveBean(poiList.get(position)));
    }

    /**
     * 不显示位置
     */
    @OnClick(R.id.select_location_act_not_show)
    public void notShow(View view) {
        // A fresh bean with showLocation off; no POI is attached.
        PoiSaveBean bean = new PoiSaveBean();
        bean.setShowLocation(false);
        selectBack(bean);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        ButterKnife.bind(this);

        poiAdapter = new PoiSearchListAdapter(this, poiList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(poiAdapter);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, leaving them to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            AppUtil.hideSoftKeyBoard(this);
            search(v.getText().toString());
            return true;
        });
        // An empty keyword lists the POIs around the current position.
        search("");
    }

    /**
     * Each answer replaces the list and clears the selection.
     */
    private void search(String keyWord) {
        PoiSearch poiSearch = new PoiSearch(this, new PoiSearch.Query(keyWord, "", ""));
        // Each call makes a new PoiSearch with its own listener.
        poiSearch.setOnPoiSearchListener((result, rCode) -> {
            poiList.clear();
            // Any other code, a missing result or no POIs leaves the list empty and shows the
            // not-found toast.
            if (rCode == 1000 && result != null && result.getPois() != null) poiList.addAll(result.getPois());
            if (poiList.isEmpty()) UiUtil.toast(this, "没有找到相关位置");
            // The old index would point into the replaced list, so it is cleared.
            poiAdapter.setSelectPosition(-1);
            poiAdapter.notifyDataSetChanged();
        });
        // Asynchronous; if two searches overlap, whichever answer arrives last fills the list.
        poiSearch.searchPOIAsyn();
    }

    private void selectBack(PoiSaveBean bean) {
        Intent intent = new Intent();
        intent.putExtra(AppStr.SELECT_LOCATION_ACTIVITY_SELECT_SUCCESS_VALUE, JSON.toJSONString(bean));
        // A custom result code instead of RESULT_OK; the caller has to check for this code.
        setResult(AppStr.SELECT_LOCATION_ACTIVITY_SELECT_LOCATION_SUCCESS, intent);
        finish();
    }
}
