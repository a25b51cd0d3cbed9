/*
 * Shows the located address passed in by ReviseCityActivity, plus two grids of city entries:
 * recent locations and hot cities. onCreate binds the views and fills both lists in init. It then
 * finishes with a toast if the "streetName" extra is empty; otherwise it sets up both adapters.
 * Tapping a valid, non-empty city entry closes the screen.
 */
package com.ixrotro.smell.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.ShowGridLayoutManager;
import com.ixrotro.smell.ui.adapter.SelectCityAdapter;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.select_city_act_edit)
    public EditText editText;
    @BindView(R.id.select_city_act_show_distance)
    public TextView showDistance;
    @BindView(R.id.select_city_act_distance_history)
    public RecyclerView distanceHistory;
    @BindView(R.id.select_city_act_hot_city)
    public RecyclerView hotCity;

    //最近的位置
    private List<JSONObject> distanceHistoryList = new ArrayList<JSONObject>();
    //热点城市
    private List<JSONObject> hotCityList = new ArrayList<JSONObject>();

    /**
     * 返回
     */
    @OnClick(R.id.select_city_act_back)
    public void actBack(View view) {
        finish();
    }

    @Override
    public void onFinish() {
        // Hides the keyboard after BaseActivity's own finish handling runs.
        super.onFinish();

        //隐藏软键盘
        AppUtil.hideSoftKeyBoard(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);

        // init runs before the extra is checked, so both lists are filled even when the screen
        // closes at once.
        init();

        String streetName = getIntent().getStringExtra("streetName");
        if (ProductUtil.isNull(streetName)) {
            // The return skips adapter setup, so no grid is attached on this path.
            finish();
            UiUtil.toast(this, "精准定位失败");
            return;
        }
        showDistance.setText(streetName);

        SelectCityAdapter distanceHistoryAdapter = new SelectCityAdapter(this, distanceHistoryList);
        distanceHistory.setAdapter(distanceHistoryAdapter);
        // Both grids use ShowGridLayoutManager created with 3.
        distanceHistory.setLayoutManager(new ShowGridLayoutManager(this, 3));
        distanceHistoryAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions outside the list are ignored before the entry is passed to clickCity.
                if (position >= 0 && position < distanceHistoryList.size()) {
                    clickCity(distanceHistoryList.get(position));
                }
            }
        });
        SelectCityAdapter hotCityAdapter = new SelectCityAdapter(this, hotCityList);
        hotCity.setAdapter(hotCityAdapter);
        hotCity.setLayoutManager(new ShowGridLayoutManager(this, 3));
        hotCityAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0 && position < hotCityList.size()) {
                    clickCity(hotCityList.get(position));
                }
            }
        });
    }

    private void init() {
        // The null guards and clears let init run again without leaving duplicate entries.
        if (distanceHistoryList == null) {
            distanceHistoryList = new ArrayList<JSONObject>();
        }
        distanceHistoryList.clear();
        if (hotCityList == null) {
            hotCityList = new ArrayList<JSONObject>();
        }
        hotCityList.clear();

        // On i == 0 an extra entry flagged isDistance is added first. The list therefore ends with
        // 11 entries: one flagged and ten unflagged, all with the same cityName.
        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isDistance", true);
                jsonObject.put("cityName", "南昌");
                distanceHistoryList.add(jsonObject);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cityName", "南昌");
            distanceHistoryList.add(jsonObject);
        }
        // Hot cities get 30 entries with the same cityName.
        for (int i = 0; i < 30; i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cityName", "南昌");
            hotCityList.add(jsonObject);
        }
    }

    private void clickCity(JSONObject cityJson) {
        // A null or empty JSON object is ignored. Any other entry closes the screen without its
        // contents being read.
        if (cityJson == null || cityJson.size() <= 0) {
            return;
        }

        finish();
    }
}
