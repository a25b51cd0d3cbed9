/*
 * Lets the user pick a label by typing. Each text change empties the list, puts the typed text at
 * the top as a label to be added, and asks the server for page 1 of matching labels; later pages
 * come from the swipe layout's load-more gesture. Responses are merged into labelList, which the
 * adapter displays. A response is dropped if its text no longer equals searchData. Tapping a row
 * either creates the typed label on the server first or uses the existing one, then posts it on
 * the event bus and leaves the fragment.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.LabelBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.SearchLabelAdapter;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchLabelFragment extends ShowFragment {

    @BindView(R.id.search_label_frag_clean)
    public ImageView searchClean;
    @BindView(R.id.search_label_frag_edit)
    public EditText editLabelText;
    @BindView(R.id.search_label_frag_search_label_list)
    public RecyclerView showLabelList;
    @BindView(R.id.search_label_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;

    private int nowPage = 1;//当前加载页码
    /**
     * Set true between start() and end() of a search request. While it is set, getData() drops
     * load-more requests; a new page 1 started by typing replaces the request in flight.
     */
    private boolean isHttp = false;
    private String searchData = "";//搜索的标签
    /**
     * The latest search request. getData cancels it, if it has already been executed, before
     * issuing the next one.
     */
    private Call searchCall = null;
    private SearchLabelAdapter labelAdapter = null;
    /**
     * Backing list shared with the adapter and the HTTP callbacks. After a search starts, index 0
     * holds the typed label, unless a server result with the same name removed it. Server results
     * follow it.
     */
    private List<LabelBean> labelList = new ArrayList<>();

    @OnClick({R.id.search_label_frag_back,R.id.search_label_frag_cancel})
    public void fragBack(View view) {
        back();
    }

    @OnClick({R.id.search_label_frag_clean})
    public void cleanEdit(View view) {
        // Emptying the text fires the bound text watcher. That runs searchSuggestion with an empty
        // string, which clears the list and hides this icon.
        if (editLabelText != null) {
            editLabelText.setText("");
        }
    }

    @OnTextChanged({R.id.search_label_frag_edit})
    public void editOnTextChanged(CharSequence sequence, int start, int before, int count) {
        // Runs on every edit, so each keystroke starts a fresh page-1 search.
        searchSuggestion(sequence.toString());
    }

    public static SearchLabelFragment newInstance(){
        return new SearchLabelFragment();
    }

    public static SearchLabelFragment newInstance(Intent intent){
        SearchLabelFragment fragment = new SearchLabelFragment();
        // A null intent leaves the fragment without arguments. Otherwise the intent is converted
        // into its argument bundle by ProductUtil.
        if(intent != null){
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_label, null);
        ButterKnife.bind(this, rootView);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the page after the last one that loaded successfully. getData
                // drops it while a search is in flight.
                getData(nowPage + 1);
            }
        });
        if (canUserUtil()) {
            mainActivityUtil.addListScrollView(showLabelList, this);
        }
        return rootView;
    }

    private void updateRecyclerView() {
        // The adapter, layout manager and click listener are set up only on the first call. Later
        // calls just refresh the rows.
        if (labelAdapter == null) {
            labelAdapter = new SearchLabelAdapter(getActivity(), labelList);
            showLabelList.setAdapter(labelAdapter);
            showLabelList.setLayoutManager(new LinearLayoutManager(getContext()));
            showLabelList.setHasFixedSize(true);

            labelAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Guards against positions that no longer exist, since a new search can clear
                    // or shrink labelList between layout and click.
                    if (position < 0 || position >= labelList.size()) {
                        return;
                    }
                    LabelBean labelBean = labelList.get(position);
                    if (labelBean != null) {
                        // A label with isAppAdd() true goes through addLabel, which forwards it
                        // only after the server accepts it. Other labels are forwarded at once.
                        if (labelBean.isAppAdd()) {
                            addLabel(labelBean);
                        } else {
                            backLabel(labelBean);
                        }
                        AppUtil.hideSoftKeyBoard(getActivity());
                    }
                }
            });
            return;
        }
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索相关标签
     */
    private void searchSuggestion(String searchData) {
        if (labelList == null) {
            labelList = new ArrayList();
        }
        if (searchData == null) {
            return;
        }
        // The list is emptied on every edit, including when the text becomes empty, so suggestions
        // for the previous text disappear right away.
        labelList.clear();
        if (searchData.length() > 0) {
            UiUtil.visible(searchClean);
        } else {
            UiUtil.invisible(searchClean);
        }
        // Only text that ProductUtil.isNull does not reject is searched. The typed label appears
        // immediately, before the server replies.
        if (!ProductUtil.isNull(searchData)) {
            this.searchData = searchData;
            labelList.add(0, new LabelBean(this.searchData, true));
            //在此处搜索是否有与之相关的标签
            getData(1);
        }
        // Runs even when no search was started, so an emptied field shows an empty list.
        updateRecyclerView();
    }

    /**
     * 获取数据
     */
    private void getData(final int pageNum) {
        // A page number of zero or less, or a load-more while a request is in flight, only stops
        // the loading indicator.
        if (pageNum <= 0 || (isHttp && pageNum != 1)) {
            closeLoadLayout();
            return;
        }
        // A previous call that has already been executed is cancelled before the new call replaces
        // it in searchCall.
        if (searchCall != null) {
            if (searchCall.isExecuted()) {
                searchCall.cancel();
            }
        }
        // Snapshot of the text this request is for. end and success compare it with the current
        // searchData to tell whether the user has typed something else since.
        final String requestData = searchData;
        searchCall = HttpUtil.searchLabelList(getActivity(), searchData, pageNum, new OnHttpCallBack(new HttpHelper(getActivity()).setShowLoading(false)) {

            @Override
            public void start() {
                super.start();
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                // Only the request for the current text clears the flag. A superseded request that
                // finishes late does not unblock load-more while the newer one is still running.
                if (requestData.equals(searchData)) {
                    isHttp = false;
                }
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response, final JSONObject succObj, String resultMsg) {
                super.success(call, response, succObj, resultMsg);
                // Responses for text the user has since changed are discarded, so they cannot mix
                // into the new list.
                if (!requestData.equals(searchData)) {
                    return;
                }
                final JSONObject dataObj = succObj.getJSONObject("data");
                if (ProductUtil.isNull(dataObj)) {
                    return;
                }
                // Page 1 rebuilds the list from scratch with the typed label on top, discarding
                // anything an earlier page added.
                if (pageNum == 1) {
                    labelList.clear();
                    labelList.add(0, new LabelBean(searchData, true));
                }
                // Number of rows before this page, minus the typed label, clamped to 0 for an
                // empty list. Example: the typed label plus 10 server rows gives a size of 11, so
                // this is 10 and the new rows start at position 11.
                int oneItemCount = labelList.size() - 1;
                if(oneItemCount < 0){
                    oneItemCount = 0;
                }
                List<LabelBean> bases = JSON.parseArray(dataObj.getString("list"), LabelBean.class);
                if (ProductUtil.isNull(bases)) {
                    //没有更多数据了
                    nollNewData();
                }else {
                    labelList.addAll(bases);
                }
                if (!ProductUtil.isNull(labelList)) {
                    LabelBean labelBean = labelList.get(0);
                    boolean removedFirst = false;
                    // If the server already has a label with exactly the typed name, the typed
                    // entry at index 0 is dropped. The user then picks the existing label instead
                    // of creating a duplicate.
                    if (labelBean != null && labelBean.isAppAdd() && labelList.size() > 1) {
                        for (int index = 1; index < labelList.size(); index++) {
                            LabelBean bean = labelList.get(index);
                            if (bean != null && bean.getName().equals(labelBean.getName())) {
                                //如果手动添加的标签存在于服务器列表中，那么删除第一条数据
                                labelList.remove(0);
                                removedFirst = true;
                                break;
                            }
                        }
                    }
                    if (labelAdapter == null) {
                        updateRecyclerView();
                    }else {
                        // Removing index 0 shifts every position, and page 1 replaces the whole
                        // list, so both cases need a full refresh.
                        if (pageNum == 1 || removedFirst) {
                            labelAdapter.notifyDataSetChanged();
                        }else {
                            // Inserts start right after the rows already present. With the typed
                            // label plus 10 rows that is 10 + 1 = 11. If the typed label was
                            // removed earlier, 10 rows give 9 + 1 = 10. A null page inserts
                            // nothing.
                            labelAdapter.notifyItemRangeInserted(oneItemCount + 1, bases == null ? 0 : bases.size());
                        }
                    }
                }
                // Updated only here. A failed or discarded response leaves the next load-more
                // requesting the same page.
                nowPage = pageNum;
                closeLoadLayout();
                // The server's hasNextPage flag decides whether load-more stays available.
                // fastjson's getBooleanValue gives false when the key is absent.
                swipeToLoadLayout.setLoadMoreEnabled(dataObj.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject failObj, String statusCode, int errorCode, String resultMsg) {
                super.operationFail(call, response, failObj, statusCode, errorCode, resultMsg);
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int statusCode) {
                super.fail(call, response, statusCode);
                httpError();
            }

            @Override
            public void error(Call call, Throwable e) {
                super.error(call, e);
                httpError();
            }
        });
    }

    /**
     * 关闭加载控件
     */
    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    /**
     * 提示,数据已经全部加载完
     */
    private void nollNewData() {
        // The notice appears only during a load-more, so an empty first page stays silent.
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    private void httpError() {
        // Shared by the three failure callbacks. The list is left as it was.
        UiUtil.alert(getContext(), "搜索标签失败");
    }

    /**
     * 添加标签
     */
    private void addLabel(final LabelBean label) {
        if (label == null || ProductUtil.isNull(label.getName())) {
            return;
        }
        // Creates the typed label on the server with an HttpHelper titled 添加标签. backLabel runs
        // only on success, so a failed create keeps the fragment open.
        HttpUtil.addLabel(getActivity(), label.getName(), new OnHttpCallBack(new HttpHelper(getActivity(), "添加标签")) {
            @Override
            public void success(Call call, Response response, JSONObject succObj, String resultMsg) {
                super.success(call, response, succObj, resultMsg);
                backLabel(label);
            }
        });
    }

    /**
     * 点击了标签
     */
    private void backLabel(final LabelBean label) {
        if (label == null || ProductUtil.isNull(label.getName())) {
            return;
        }
        // Delivers the chosen label through the event bus as a MainThreadBean addressed to
        // SendWantToBuyFragment with the SEND_WANT_TO_BUY_ADD_LABEL key, then closes this
        // fragment. fragBack does not read its view argument, so null is passed.
        EventBusManager.getInstance().post(new MainThreadBean(SendWantToBuyFragment.class,"SEND_WANT_TO_BUY_ADD_LABEL").setObject(label));
        fragBack(null);
    }
}
