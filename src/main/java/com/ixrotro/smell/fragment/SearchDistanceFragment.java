/*
 * Lets the user pick an address for a want-to-buy request from suggestions built locally from the
 * typed text; no lookup request is made. Each text change rebuilds distanceList as JSON rows and
 * refreshes the adapter created in onLoad, which shares that list. Tapping a row posts it as a
 * JSON object to the SendWantToBuyFragment instance set through setSendWantToBuyFragment, then
 * closes this screen. The back and search buttons both only close it.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.SearchDistanceAdapter;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 当求购时搜索地址Fragment
 */
public class SearchDistanceFragment extends ShowFragment{

    /**
     * Visible only while the edit box holds text.
     */
    @BindView(R.id.search_distance_frag_clean)
    public ImageView searchClean;

    @BindView(R.id.search_distance_frag_edit)
    public EditText editDistanceText;

    @BindView(R.id.search_distance_frag_search_distance_list)
    public RecyclerView showDistanceList;

    //搜索后地址适配
    private SearchDistanceAdapter distanceAdapter = null;

    //现在搜索的地址列表
    private List<JSONObject> distanceList = new ArrayList<>();

    //当前求购商品界面类
    private SendWantToBuyFragment sendWantToBuyFragment = null;

    /**
     * 返回上界面
     */
    @OnClick({R.id.search_distance_frag_back, R.id.search_distance_frag_search})
    public void fragBack(View view) {
        // Bound to both the back and search buttons, so the search button closes the screen
        // without using the typed text. The view argument is ignored.
        back();
    }

    /**
     * 清空搜索框
     */
    @OnClick(R.id.search_distance_frag_clean)
    public void cleanEdit(View view){
        if (editDistanceText != null) {
            editDistanceText.setText("");
        }
    }

    /**
     * 软键盘前往键按动
     */
    @OnEditorAction(R.id.search_distance_frag_edit)
    public boolean searchEditOnEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
        // Go with empty text shows a toast and returns true, consuming the action. With text it
        // returns false and does nothing further.
        if (keyCode == EditorInfo.IME_ACTION_GO) {
            if (editDistanceText != null && editDistanceText.getText() != null) {
                return toSearch(editDistanceText.getText().toString());
            }
        }
        return false;
    }

    /**
     * 搜索内容改变
     */
    @OnTextChanged(R.id.search_distance_frag_edit)
    public void editOnTextChanged(CharSequence text, int start, int before, int count) {
        searchSuggestion(text.toString());
    }

    public static SearchDistanceFragment newInstance(){
        return new SearchDistanceFragment();
    }

    public static SearchDistanceFragment newInstance(Intent intent) {
        SearchDistanceFragment fragment = new SearchDistanceFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    /**
     * Returns this so it can be chained on newInstance. Until it is called, row taps are ignored.
     */
    public SearchDistanceFragment setSendWantToBuyFragment(SendWantToBuyFragment sendWantToBuyFragment) {
        this.sendWantToBuyFragment = sendWantToBuyFragment;
        return this;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View fragView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_distance, null);
        ButterKnife.bind(this, fragView);
        // The adapter must exist before searchSuggestion runs below, because that method ends with
        // distanceAdapter.notifyDataSetChanged.
        distanceAdapter = new SearchDistanceAdapter(getActivity(), distanceList);
        showDistanceList.setAdapter(distanceAdapter);
        showDistanceList.setLayoutManager(new LinearLayoutManager(getContext()));
        showDistanceList.setHasFixedSize(true);
        distanceAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position outside the list, or no target fragment, makes the tap a no-op.
                if(position < 0 || position >= distanceList.size() || sendWantToBuyFragment == null){
                    return;
                }
                JSONObject json = distanceList.get(position);
                if(json != null){
                    //通知求购界面添加地址
                    EventBusManager.getInstance().post(new MainThreadBean(sendWantToBuyFragment, "SEND_WANT_TO_BUY_ADD_DISTANCE").setJsonObject(json));
                    //关闭搜索界面
                    fragBack(null);
                }
            }
        });
        // Seeds the list with the hidden placeholder row and hides the clear button for the empty
        // box.
        searchSuggestion("");
        return fragView;
    }

    /**
     * 根据输入内容生成地址建议列表
     */
    private void searchSuggestion(String text) {
        if (distanceList == null) {
            distanceList = new ArrayList<>();
        }
        if (text == null) {
            return;
        }
        if (text.length() > 0) {
            UiUtil.visible(searchClean);
        } else {
            UiUtil.invisible(searchClean);
        }
        //给建议列表绑定数据
        distanceList.clear();
        //不显示
        JSONObject json = new JSONObject();
        // Every rebuild starts with one row flagged USER_IS_SHOW false, with empty name and info.
        // Any suggestions follow it at positions 1 to 5.
        json.put("USER_IS_SHOW", false);
        json.put("DISTANCE_NAME", "");
        json.put("DISTANCE_INFO", "");
        distanceList.add(json);
        // Example: typing A adds five rows named A + 区, A + 开发区, A + 小区, A + 街道 and 新建 + A + 三路.
        // Each info is that name behind a fixed province and city prefix, giving six rows in
        // total.
        if(!ProductUtil.isNull(text)){
            //显示
            JSONObject json1 = new JSONObject();
            json1.put("USER_IS_SHOW", true);
            json1.put("DISTANCE_NAME", text + "区");
            json1.put("DISTANCE_INFO", "江西省南昌市" + text + "区");

            JSONObject json2 = new JSONObject();
            json2.put("USER_IS_SHOW", true);
            json2.put("DISTANCE_NAME", text + "开发区");
            json2.put("DISTANCE_INFO", "江西省南昌市" + text + "开发区");
            //显示
            JSONObject json3 = new JSONObject();
            json3.put("USER_IS_SHOW", true);
            json3.put("DISTANCE_NAME", text + "小区");
            json3.put("DISTANCE_INFO", "江西省南昌市" + text + "小区");
            //显示
            JSONObject json4 = new JSONObject();
            json4.put("USER_IS_SHOW", true);
            json4.put("DISTANCE_NAME", text + "街道");
            json4.put("DISTANCE_INFO", "江西省南昌市" + text + "街道");

            //显示
            JSONObject json5 = new JSONObject();
            json5.put("USER_IS_SHOW", true);
            json5.put("DISTANCE_NAME", "新建"+ text + "三路");
            json5.put("DISTANCE_INFO", "江西省南昌市新建" + text + "三路");

            distanceList.add(json1);
            distanceList.add(json2);
            distanceList.add(json3);
            distanceList.add(json4);
            distanceList.add(json5);
        }
        // A full refresh is used because the whole list is rebuilt on every text change.
        distanceAdapter.notifyDataSetChanged();
    }

    /**
     * 校验搜索内容，为空时提示
     */
    private boolean toSearch(String text) {
        // The non-empty branch returns false and does nothing else; callers get true only for
        // empty text.
        if(ProductUtil.isNull(text)){
            UiUtil.toast(getContext(), "搜索内容不能为空");
        }else{

            return false;
        }
        return true;
    }
}
