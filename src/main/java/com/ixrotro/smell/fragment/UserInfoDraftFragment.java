/*
 * Shows the user's drafts as a paged list. onLoad inflates and binds the views, and init resets
 * state and requests page 1. getData's callback then appends each page to draftList and either
 * refreshes the RecyclerView or swaps in one shared placeholder layout for the loading, empty and
 * error states. The placeholder is created lazily inside swipParentLayout, and tapping it restarts
 * loading from page 1. isHttp blocks overlapping requests, nowPage records the last page that
 * loaded, and the server's hasNextPage flag turns pull-to-load-more on or off.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.bean.DraftBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.UserInfoDraftAdapter;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserInfoDraftFragment extends BaseFragment {

    @BindView(R.id.user_info_draft_frag_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.user_info_draft_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.user_info_draft_frag_parent_layout)
    public FrameLayout swipParentLayout;//最顶部整个布局
    private View showNullLayout;//显示空布局
    /**
     * Only success updates this, so after a failed load-more the next pull asks for the same page
     * again.
     */
    private int nowPage = 1;//当前正在加载的页数
    /**
     * Set between the callback's start and end; while true, getData refuses new requests and only
     * stops the swipe indicator.
     */
    private boolean isHttp = false;
    private UserInfoFragment userInfoFragment = null;
    private UserInfoWantToBuyFragment userInfoWantToBuyFragment = null;
    private UserInfoDraftAdapter draftAdapter = null;
    private List<DraftBean> draftList = new ArrayList<>();

    public static UserInfoDraftFragment newInstance(){
        return new UserInfoDraftFragment();
    }

    /**
     * Copies the intent's extras into the fragment arguments; a null intent leaves the arguments
     * unset.
     */
    public static UserInfoDraftFragment newInstance(Intent intent){
        UserInfoDraftFragment fragment = new UserInfoDraftFragment();
        if (intent != null){
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    /**
     * Returns this so the setter can be chained after newInstance; it must be called before the
     * view is created, because onLoad registers the list with this fragment.
     */
    public UserInfoDraftFragment setUserInfoFragment(UserInfoFragment userInfoFragment) {
        this.userInfoFragment = userInfoFragment;
        return this;
    }

    public UserInfoDraftFragment setUserInfoWantToBuyFragment(UserInfoWantToBuyFragment userInfoWantToBuyFragment) {
        this.userInfoWantToBuyFragment = userInfoWantToBuyFragment;
        return this;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_user_info_draft,null);
        // Binding must come before init, which uses swipeToLoadLayout and the parent layout.
        ButterKnife.bind(this,rootView);
        init();
        // The list is registered for scroll handling only when a parent UserInfoFragment was set
        // and canUserUtil passes.
        if (userInfoFragment != null && canUserUtil()){
            mainActivityUtil.addListScrollView(recyclerView,userInfoFragment);
        }
        return rootView;
    }

    private void init() {
        if (draftList == null){
            draftList = new ArrayList<>();
        }
        // Clearing the list and dropping the adapter and placeholder references makes a recreated
        // view start fresh: updateRecyclerView builds a new adapter, and createNullLayout looks up
        // or re-inflates the placeholder.
        draftList.clear();
        draftAdapter = null;
        showNullLayout = null;
        //点击下一页
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(nowPage + 1);
            }
        });
        // The loading placeholder is shown before the first request, so the area isn't blank while
        // page 1 loads.
        showNullLoading();
        getData(1);
    }

    private void updateRecyclerView(){
        // The adapter is built over draftList itself, so later additions to the list appear once
        // it is notified; after the first call this method only triggers a full refresh.
        if (draftAdapter == null){
            draftAdapter = new UserInfoDraftAdapter(getActivity(), draftList);
            recyclerView.setAdapter(draftAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            draftAdapter.setOnClickEditListener(new OnAdapterItemClickListener(){

                @Override
                public void onItemClick(View view, int position) {
                    // Positions outside the current list are ignored.
                    if (position < 0 || position >= draftList.size()){
                        return;
                    }
                    DraftBean draftBean = draftList.get(position);
                    if (draftBean != null && canUserUtil()){
                        mainActivityUtil.switchFragment(SendWantToBuyFragment.newInstance(draftBean.getGrassId()));
                    }
                }
            });
        } else {
            draftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示空布局    --打开空布局
     * @param text  空布局的文本内容
     */
    private void showNullLayout(String text){
        // Default placement for the loading and empty states: the image is 96dp from the top, the
        // text 16dp below it, and the image size is 84 by 57.
        showNullLayout(text,96,16,84,57,R.drawable.main_layout_frag_null_data);
    }

    private void showNullLayout(String text,int imageMarginTopDp,int textMarginTopDp,int imageWidth,int imageHeight,@DrawableRes int res){
        // show creates the placeholder if needed, so showNullText normally finds it non-null.
        show(showNullLayout);
        showNullText(text,imageMarginTopDp,textMarginTopDp,imageWidth,imageHeight,res);
    }

    /**
     * 显示view 隐藏除view外 的其它布局
     * @param view swipeToLoadLayout 或者 showNullLayout
     */
    private void show(View view) {
        // Passing the current showNullLayout matches this branch even while it is still null,
        // which is how the first call creates it; afterwards exactly one of the placeholder and
        // the list container is visible.
        if (view == showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }
        if (view == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        }else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    /**
     * 新建或获取空布局   如果是新建需要初始化
     */
    private void createNullLayout(){
        // Runs only while no placeholder is held; it first reuses a view with the placeholder id
        // already in the parent, and inflates a new one only if none is found.
        if (showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1){
            View view = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if (view == null){
                view = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(),null);
                //设置尺寸 填满全屏
                view.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
                view.setId(R.id.fragment_null_layout);
                // Index 0 puts it first among the FrameLayout's children, so it is drawn beneath
                // the children added after it.
                swipParentLayout.addView(view,0);
            }
            showNullLayout = view;
            initNullView(showNullLayout);
        }
    }

    private void showNullText(String text,int imageMarginTopDp,int textMarginTopDp,int imageWidth,int imageHeight,@DrawableRes int res){
        if (showNullLayout != null){
            TextView textView = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(),imageView,imageWidth,imageHeight,res);
            // Margins arrive in dp and are converted to pixels here.
            UiUtil.setMarginTop(imageView,ProductUtil.dpToPxInt(getContext(),imageMarginTopDp));
            UiUtil.setMarginTop(textView,ProductUtil.dpToPxInt(getContext(),textMarginTopDp));
            textView.setText(text);
        }
    }

    private void initNullView(View view) {
        if (view == null){
            return;
        }
        // Tapping the placeholder retries from page 1, both after an error and on an empty result.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNullLoading();
                getData(1);
            }
        });
        ImageView imageView = (ImageView) view.findViewById(R.id.fragment_null_layout_image);
        TextView textView = (TextView) view.findViewById(R.id.fragment_null_layout_text);
        // Sets a default image and blank text; showNullText overwrites both right after creation.
        UiUtil.showNullLayoutImage(getContext(),imageView,84,57,R.drawable.main_layout_frag_null_data);
        textView.setText("");
    }

    private void getData(final int newPage){
        // Pages start at 1; a non-positive page, or a request still in flight, only stops the
        // refresh or load-more animation.
        if (newPage <= 0 ||isHttp) {
            closeLoadLayout();
            return;
        }

        final FragmentActivity activity = getActivity();
        // The HttpHelper is told not to show its loading UI; progress is shown through the
        // placeholder and the swipe layout instead.
        HttpUtil.getUserInfoDraft(activity, newPage, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {

            @Override
            public void start() {
                super.start();
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                isHttp = false;
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response, JSONObject json, String msg) {
                super.success(call, response, json, msg);
                JSONObject data = json.getJSONObject("data");
                // A missing data object is handled like a failed request.
                if (ProductUtil.isNull(data)){
                    httpError();
                    return;
                }
                // Page 1 replaces the whole list, whether it comes from the first load, a retry or
                // a refresh.
                if (newPage == 1){
                    draftList.clear();
                }
                // total is the index of the last existing item (0 for an empty list), and new rows
                // are inserted from total + 1. Example: with 10 drafts loaded and 10 more arriving
                // on page 2, total is 9 and 10 items are inserted from position 10.
                int total = draftList.size() - 1;
                if (total < 0){
                    total = 0;
                }
                JSONObject json6 = data.getJSONObject("grassResultVOS");
                List<DraftBean> tempArray = JSON.parseArray(json6.getString("list"), DraftBean.class);
                // An empty page only raises an alert during a load-more; the existing items stay.
                if (ProductUtil.isNull(tempArray)){
                    nollNewData();
                } else {
                    draftList.addAll(tempArray);
                }

                // This is checked after merging, so an empty page 1 shows the no-drafts
                // placeholder, while an empty later page leaves the list visible.
                if (ProductUtil.isNull(draftList)){
                    showNullData();
                } else {
                    show(swipeToLoadLayout);
                    if (draftAdapter == null){
                        updateRecyclerView();
                    } else {
                        if (newPage == 1){
                            draftAdapter.notifyDataSetChanged();
                        } else if (tempArray != null) {
                            draftAdapter.notifyItemRangeInserted(total + 1, tempArray.size());
                        }
                    }
                }
                nowPage = newPage;
                closeLoadLayout();
                // Load-more is enabled only while the server reports another page; grassResultVOS
                // is read from data again here.
                swipeToLoadLayout.setLoadMoreEnabled(data.getJSONObject("grassResultVOS").getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject json, String msg, int status, String message) {
                super.operationFail(call, response, json, msg, status, message);
                // The error placeholder replaces the list only for page 1 or when nothing is
                // loaded; a failed later page keeps the shown items and leaves nowPage unchanged.
                if (newPage == 1 || ProductUtil.isNull(draftList)) httpError();
            }

            @Override
            public void fail(Call call, Response response, int status) {
                super.fail(call, response, status);
                // Same rule as in operationFail.
                if (newPage == 1 || ProductUtil.isNull(draftList)) httpError();
            }

            @Override
            public void error(Call call, Throwable throwable) {
                super.error(call, throwable);
                // Same rule as in operationFail.
                if (newPage == 1 || ProductUtil.isNull(draftList)) httpError();
            }
        });
    }

    private void closeLoadLayout(){
        swipeToLoadLayout.stopAll();
    }

    /**
     * 没有更多数据了
     */
    private void nollNewData() {
        // The alert appears only during a pull-to-load-more, not for an empty first page.
        if (swipeToLoadLayout.isLoadingMore()){
            UiUtil.alert(getContext(),"没有更多数据了...");
        }
    }

    private void httpError() {
        // The error state uses its own image and spacing: a 56dp top margin, a 12dp gap to the
        // text, and an image size of 150 by 117.
        showNullLayout("啊哦~加载失败了",56,12,150,117,R.drawable.main_layout_frag_http_error);
    }

    private void showNullData() {
        showNullLayout("这里暂无草稿喔~");
    }

    private void showNullLoading() {
        showNullLayout("加载草稿中...");
    }

    @LayoutRes
    private int getNullLayoutRes(){
        // Never -1 here, so the check in createNullLayout passes.
        return R.layout.app_page_null_layout;
    }
}
