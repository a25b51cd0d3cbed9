/*
 * Shows a map, a one-shot AMap location result, a list of address entries and a stored search
 * history, all in one activity. onCreate binds the views and calls init, which starts location and
 * fills addressList. It then hands the map view to ReviseMapViewUtil and renders the list and the
 * history. The location callback later puts the located entry at the head of the same addressList
 * and refreshes the adapter. Focus on the search box slides the history panel in; losing focus,
 * the cancel button or Back slides it out. Each search or deletion goes through AppUtil storage,
 * after which the history view is rebuilt from storage.
 */
package com.ixrotro.smell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.TextureMapView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.ReviseCitySearchFlowLayout;
import com.ixrotro.smell.ui.adapter.ReviseCityAdapter;
import com.ixrotro.smell.ui.dialog.ConfirmDialog;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.ReviseMapViewUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ReviseCityActivity extends BaseActivity {
    /**
     * Shows the located city and doubles as the button that opens SelectCityActivity.
     */
    @BindView(R.id.revise_city_act_show_city)
    public TextView showCity;
    @BindView(R.id.revise_city_act_edit)
    public EditText editText;
    @BindView(R.id.revise_city_act_map_view)
    public TextureMapView mapView;
    @BindView(R.id.revise_city_act_show_history_layout)
    public LinearLayout showHistoryLayout;
    @BindView(R.id.revise_city_act_recycle_view)
    public RecyclerView recyclerView;
    @BindView(R.id.revise_city_act_over)
    public View actOver;
    @BindView(R.id.revise_city_act_cancle_edit)
    public View cancleEdit;
    @BindView(R.id.revise_city_act_title)
    public View actTitle;
    /**
     * Wraps the history chips and is hidden whenever stored history is empty.
     */
    @BindView(R.id.revise_city_act_history_layout)
    public RelativeLayout searchHistoyLayout;
    @BindView(R.id.revise_city_act_history)
    public ReviseCitySearchFlowLayout searchHistory;
    @BindView(R.id.revise_city_act_history_more)
    public View searchHistoryMore;

    //历史搜索记录列表
    private List<String> historyList = new ArrayList<String>();//历史搜索记录的列表
    //地址列表的适配器
    private ReviseCityAdapter reviseCityAdapter = null;
    //地址列表
    private List<JSONObject> addressList = new ArrayList<JSONObject>();


    //地图控件的工具类
    private ReviseMapViewUtil reviseMapViewUtil = null;

    //定位到的详细地址名称
    private String poiName = "";
    //定位到的详细地址
    private String streetName = "";

    /**
     * 点击当前位置，进入选择城市
     */
    @OnClick(R.id.revise_city_act_show_city)
    public void showClick(final View view) {
        // streetName stays empty until a location result with error code 0 arrives. Tapping
        // earlier, or after a failed fix, only shows the toast.
        if (!ProductUtil.isNull(streetName)) {
            Intent intent = new Intent(this, SelectCityActivity.class);
            // The key must match the one SelectCityActivity reads. That screen finishes itself
            // when the extra is empty.
            intent.putExtra("streetName", streetName);
            startActivity(intent);
        } else {
            UiUtil.toast(this, "精准定位失败");
        }
    }

    /**
     * 搜索框内输入完毕并点击搜索
     *
     * @return true：搜索内容为空
     */
    @OnEditorAction(R.id.revise_city_act_edit)
    public boolean searchEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search IME action is handled; other actions return false so default handling
        // runs. toSearch returns true only for an empty query, which consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (editText != null && editText.getText() != null) {
                return toSearch(editText.getText().toString());
            }
        }
        return false;
    }

    /**
     * 搜索框焦点监听
     */
    @OnFocusChange(R.id.revise_city_act_edit)
    public void editOnFocusChange(View view, boolean show) {
        // Gaining focus shows the history panel. Losing it hides the panel, which also clears the
        // typed text.
        if (show) {
            showHistory();
        } else {
            hideHistory();
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.revise_city_act_back)
    public void actBack(final View view) {
        finish();
    }

    /**
     * 完成按钮
     */
    @OnClick(R.id.revise_city_act_over)
    public void actOver(final View view) {
        finish();
    }

    /**
     * 清空搜索框内的内容
     */
    @OnClick(R.id.revise_city_act_clean)
    public void actClean(final View view) {
        // editText is null only after the view bindings are cleared.
        if (editText != null) {
            editText.setText("");
        }
    }

    /**
     * 取消编辑，隐藏搜索记录的界面
     */
    @OnClick(R.id.revise_city_act_cancle_edit)
    public void cancleEdit(final View view) {
        hideHistory();
    }

    /**
     * 清空搜索历史
     */
    @OnClick(R.id.revise_city_act_history_clean)
    public void searchCleanHistory(final View view) {
        // Storage is cleared only when the user confirms. updateSearchHistory then finds an empty
        // list and hides the history section.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.show();
        dialog.setMsg("确认删除全部搜索记录？");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.cleanReviseCitySearchHistory(ReviseCityActivity.this);
                updateSearchHistory();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revise_city);
        // Binding must come before init, because the location callback and the list refresh use
        // the bound views.
        ButterKnife.bind(this);


        init();

        // TextureMapView needs the activity lifecycle forwarded to it; onResume, onPause,
        // onSaveInstanceState and onDestroy below each pass on one event.
        mapView.onCreate(savedInstanceState);
        reviseMapViewUtil = new ReviseMapViewUtil(this, mapView);

        // Puts the header into its normal state at start. It animates the panel out only if the
        // layout starts visible.
        hideHistory();
        updateAddressList();
        updateSearchHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

        //隐藏软键盘
        AppUtil.hideSoftKeyBoard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    //处理返回键：搜索记录界面显示时先将其隐藏
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While the history panel is not GONE, the first Back release only hides it and consumes
        // the event. The next Back reaches the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && showHistoryLayout.getVisibility() != View.GONE) {
            hideHistory();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void init() {
        //启动定位
        AMapLocationClient mlocationClient = new AMapLocationClient(this.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        //定位结果回调
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Error code 0 means success. Any other code leaves poiName, streetName and the
                // city text unchanged, but location is still stopped below.
                if (amapLocation != null) {
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            poiName = amapLocation.getPoiName();
                            String province = amapLocation.getProvince();
                            String city = amapLocation.getCity();
                            String district = amapLocation.getDistrict();
                            String street = amapLocation.getStreet();
                            String streetNumber = amapLocation.getStreetNum();
                            // The parts are joined without separators, so province "P", city "C",
                            // district "D", street "S" and number "7" give "PCDS7". A null part is
                            // appended as the text "null".
                            streetName = province + city + district + street + streetNumber;
                            showCity.setText(city);

                            // isDistance true marks a located entry; cleanList keeps these and
                            // removes every other entry.
                            JSONObject addressItem = new JSONObject();
                            addressItem.put("isDistance", true);
                            addressItem.put("poiName", poiName);
                            addressItem.put("streetName", streetName);
                            // Index 0 puts the located entry above the ten fixed entries from
                            // init. Each successful callback inserts one more entry.
                            addressList.add(0, addressItem);

                            // Creates the adapter if it does not exist yet; otherwise notifies it.
                            updateAddressList();
                        }
                    }
                }
                //停止定位
                mlocationClient.stopLocation();
            }
        });
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置网络定位的一次定位模式
        option.setOnceLocation(true);
        //设置定位是否使用最后一次定位的信息
        option.setOnceLocationLatest(true);
        //设置定位参数
        mlocationClient.setLocationOption(option);
        // 启动定位
        mlocationClient.startLocation();


        //
        //显示假数据
        //
        cleanList();
        // Runs after cleanList, so only located entries survive. Ten unflagged entries with the
        // same poiName and streetName are then appended after them.
        for (int i = 0; i < 10; i++) {
            JSONObject addressItem = new JSONObject();
            addressItem.put("isDistance", false);
            addressItem.put("poiName", "示例大厦");
            addressItem.put("streetName", "示例省示例市示例区示例路1号");
            addressList.add(addressItem);
        }
    }

    /**
     * 搜索
     *
     * @param searchStr 搜索内容
     * @return true：搜索内容为空
     */
    private boolean toSearch(String searchStr) {
        // On an empty query it shows a toast and returns true, and nothing is stored. Otherwise
        // the keyboard is hidden, the query is saved and the chips are rebuilt. The method returns
        // false.
        if (ProductUtil.isNull(searchStr)) {
            UiUtil.toast(ReviseCityActivity.this, "搜索内容不能为空");
            return true;
        }
        //隐藏软键盘
        AppUtil.hideSoftKeyBoard(ReviseCityActivity.this);

        AppUtil.addReviseCitySearchHistory(ReviseCityActivity.this, searchStr);
        updateSearchHistory();


        return false;
    }

    /**
     * 移除非定位得到的地址
     */
    private void cleanList() {
        // Iterates from the end, so removing an element does not shift the indices still to be
        // checked. For [located, X, X], i=2 and i=1 are removed and i=0 is kept. With fastjson,
        // getBooleanValue yields false for a missing key, so unflagged entries are dropped.
        if (addressList == null) {
            addressList = new ArrayList<JSONObject>();
        }
        for (int i = addressList.size() - 1; i >= 0; i--) {
            if (!addressList.get(i).getBooleanValue("isDistance")) {
                addressList.remove(i);
            }
        }
    }

    /**
     * 刷新地址列表
     */
    private void updateAddressList() {
        // An empty list neither creates nor notifies an adapter. The adapter is created on the
        // first non-empty call, together with its layout manager and click listener. Later calls
        // only notify it.
        if (addressList != null && addressList.size() > 0) {
            if (reviseCityAdapter == null) {
                reviseCityAdapter = new ReviseCityAdapter(this, addressList);
                recyclerView.setAdapter(reviseCityAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                reviseCityAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Any row click simply closes the screen.
                        finish();
                    }
                });
            } else {
                reviseCityAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 显示显示搜索记录的界面
     */
    private void showHistory() {
        // Switches the header to edit mode. Over is removed, the title is made invisible but keeps
        // its space, and the cancel button is shown.
        UiUtil.gone(actOver);
        UiUtil.invisible(actTitle);
        UiUtil.visible(cancleEdit);
        // Only animates when the panel is not already VISIBLE, so repeated focus gains do not
        // restart the slide-in. The panel becomes visible when the animation starts.
        if (showHistoryLayout.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_in);
            showHistoryLayout.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    UiUtil.visible(showHistoryLayout);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 隐藏搜索记录的界面
     */
    private void hideHistory() {
        // Restores the header and clears the search text on every call, even when the panel is
        // already hidden, as at onCreate.
        UiUtil.visible(actOver);
        UiUtil.visible(actTitle);
        UiUtil.gone(cancleEdit);
        editText.setText("");
        // The panel stays VISIBLE while sliding out and is set to GONE only when the animation
        // ends, so the exit is seen. The keyboard is hidden first.
        if (showHistoryLayout.getVisibility() != View.GONE) {
            AppUtil.hideSoftKeyBoard(this);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_out);
            showHistoryLayout.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    UiUtil.gone(showHistoryLayout);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 更新搜索历史记录
     */
    private void updateSearchHistory() {
        if (historyList == null) {
            historyList = new ArrayList<String>();
        }
        // Empties the previous list object, and the field is then pointed at the list AppUtil
        // returns.
        historyList.clear();
        historyList = AppUtil.getReviseCitySearchHistory(this);
        if (historyList.size() > 0) {
            UiUtil.visible(searchHistoyLayout);

            // The chips and all three listeners are reattached on every refresh while history is
            // non-empty.
            searchHistory.setViewList(historyList);
            searchHistory.setOnItemClickListener(new ReviseCitySearchFlowLayout.OnItemClickListener() {
                @Override
                public void itemClick(View view, int position) {
                    if (historyList == null || historyList.size() <= 0) {
                        return;
                    }
                    // Tapping a chip reruns its text through toSearch, which saves it again and
                    // rebuilds the chips.
                    if (position >= 0 && position < historyList.size()) {
                        toSearch(historyList.get(position));
                    }
                }
            });
            searchHistory.setOnItemLongClickListener(new ReviseCitySearchFlowLayout.OnItemLongClickListener() {
                @Override
                public boolean itemClick(View view, final int position) {
                    if (historyList == null || historyList.size() <= 0) {
                        return false;
                    }
                    // A long press on a non-empty entry asks for confirmation. It then deletes by
                    // the entry's text, read from historyList when the user confirms. Every path
                    // returns false.
                    if (position >= 0
                            && position < historyList.size()
                            && !ProductUtil.isNull(historyList.get(position))) {
                        ConfirmDialog dialog = new ConfirmDialog(ReviseCityActivity.this);
                        dialog.show();
                        dialog.setMsg("确认删除此条搜索记录？");
                        dialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtil.deleteReviseCitySearchHistory(ReviseCityActivity.this, historyList.get(position));
                                updateSearchHistory();
                            }
                        });
                    }
                    return false;
                }
            });
            searchHistory.setOnExpandListener(new ReviseCitySearchFlowLayout.OnExpandListener() {
                @Override
                public void expandState(boolean show) {
                    // true shows the "more" view and resets its rotation to 0; false removes it.
                    if (show) {
                        UiUtil.visible(searchHistoryMore);
                        searchHistoryMore.animate().rotation(0);
                    } else {
                        UiUtil.gone(searchHistoryMore);
                    }
                }
            });
        } else {
            // With no stored history the whole section is hidden.
            UiUtil.gone(searchHistoyLayout);
        }
    }
}
