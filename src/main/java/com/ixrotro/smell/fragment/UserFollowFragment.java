/*
 * Shows a paged list of the users that one user follows, or the viewer's own follow list when
 * userId is not positive, in a RecyclerView inside a swipe-to-load layout. onLoad binds the views
 * and calls init, which resets state, sets the title and requests page 1 through getData. Each
 * response replaces or extends otherUserBeanList, and the adapter is built over that list. While
 * loading, when the list is empty or when a request fails, show swaps the list for a placeholder
 * view that is created on first use; tapping the placeholder reloads page 1. Tapping a row opens
 * that user's profile, and the follow button toggles follow state on the server and then updates
 * that row's fans count locally.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.base.ShowFragmentMode;
import com.ixrotro.smell.bean.OtherUserBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.OtherUserAdapter;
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

public class UserFollowFragment extends ShowFragment {

    @BindView(R.id.user_follow_frag_title)
    public TextView fragTitle;

    @BindView(R.id.user_follow_frag_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.user_follow_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.user_follow_frag_parent_layout)
    public FrameLayout swipParentLayout;

    /**
     * Placeholder view. It stays null until createNullLayout finds or inflates it, and init resets
     * it so a new view tree gets its own placeholder.
     */
    private View showNullLayout;

    private String userName = "";
    /**
     * A value of zero or below selects the viewer's own list: init titles it "我的关注", and getData
     * forces every entry's follow flag on.
     */
    private long userId = -1L;
    /**
     * Last page that loaded successfully. Load-more asks for nowPage+1, and only a successful
     * response advances it, so a failed page is requested again next time.
     */
    private int nowPage = 1;

    /**
     * True between the request's start and end callbacks. getData refuses new requests while it is
     * set, so a load-more during a pending request just stops the spinner.
     */
    private boolean isHttp = false;

    private OtherUserAdapter fansFollowAdapter = null;

    /**
     * getData and clickFollow change this list in place, and updateRecyclerView hands this same
     * instance to the adapter.
     */
    private List<OtherUserBean> otherUserBeanList = new ArrayList<>();



    @Override
    public ShowFragmentMode.ShowFragmentType getShowType() {
        return ShowFragmentMode.ShowFragmentType.DEFAULT;
    }

    @OnClick(R.id.user_follow_frag_back)
    public void fragBack(View view){
        back();
    }

    @OnClick(R.id.user_follow_frag_close_all)
    public void fragCloseAll(View view){
        close();
    }

    public void setUserName(String userName){
        this.userName = userName;
    }
    public void setUserId(long userId){
        this.userId = userId;
    }

    public static UserFollowFragment newInstance(){
        return new UserFollowFragment();
    }

    public static UserFollowFragment newInstance(String userName,long userId){
        UserFollowFragment frag = new UserFollowFragment();
        frag.setUserName(userName);
        frag.setUserId(userId);
        return frag;
    }

    /**
     * This variant copies the intent into the fragment's arguments and never calls setUserName or
     * setUserId, so those fields keep their defaults.
     */
    public static UserFollowFragment newInstance(Intent intent){
        UserFollowFragment frag = new UserFollowFragment();
         if(intent != null){
             frag.setArguments(ProductUtil.intentToBundle(intent));
         }
        return frag;
    }

    @Override
    public void onFinish() {
        super.onFinish();
       // Undoes the scroll-view registration that onLoad made through mainActivityUtil.
       if(canUserUtil()){
           mainActivityUtil.removeScrollViewFragment(this);
       }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_user_follow,null);
        // Binding must come before init, because init writes fragTitle and registers a listener on
        // swipeToLoadLayout.
        ButterKnife.bind(this,view);
        init();
        if(canUserUtil()){
            mainActivityUtil.addListScrollView(recyclerView,this);
        }
        return view;
    }

    private void init(){
        // Resetting the list, adapter and placeholder lets a repeated onLoad start clean; a null
        // adapter makes updateRecyclerView build a new one for the new RecyclerView.
        if(otherUserBeanList == null){
            otherUserBeanList = new ArrayList<>();
        }
        otherUserBeanList.clear();
        fansFollowAdapter = null;
        showNullLayout = null;
        // Examples: userId 5 with name "A" gives "A的关注"; userId 5 with a name that
        // ProductUtil.isNull rejects gives "关注"; userId -1 gives "我的关注".
        if(userId > 0){
            if(ProductUtil.isNull(userName)){
                fragTitle.setText("关注");
            }else {
                fragTitle.setText(userName + "的关注");
            }
        }else {
            fragTitle.setText("我的关注");
        }

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(nowPage+1);
            }
        });

        // Shows the placeholder with its loading text until the first response arrives.
        showNullLoading();

        getData(1);
    }

    private void updateRecyclerView(){
        // The first call creates the adapter, layout manager and both click listeners; later calls
        // only refresh the data.
        if(fansFollowAdapter == null){
            fansFollowAdapter = new OtherUserAdapter(getActivity(),otherUserBeanList);
            recyclerView.setAdapter(fansFollowAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            fansFollowAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(position < 0 || position >= otherUserBeanList.size() || otherUserBeanList == null){
                        return;
                    }
                    OtherUserBean otherUserBean = otherUserBeanList.get(position);
                    if(otherUserBean != null && canUserUtil()){
                        // Opens the tapped user's profile using that row's userId.
                        mainActivityUtil.switchFragment(OtherUserInfoFragment.newInstance(otherUserBean.getUserId()));
                    }
                }
            });

            fansFollowAdapter.setOnClickFollowListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    clickFollow(position);
                }
            });
        }else {
            fansFollowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles following for one row. The HttpHelper label is "关注" or "取消关注" depending on the
     * direction, and its loading display is turned off. The bean and position are captured when
     * the button is clicked.
     */
    private void clickFollow(final int position){

        if(position < 0 || position >= otherUserBeanList.size()){
            return;
        }

        final OtherUserBean otherUserBean = otherUserBeanList.get(position);

        if(otherUserBean == null){
            return;
        }

        // Example: a followed row gives targetFollow false, and on success a fansSum of 10 becomes
        // 9 and the flag becomes false.
        final boolean targetFollow = !otherUserBean.isUserIsFollow();

        final FragmentActivity activity = getActivity();
        HttpUtil.followUser(activity, otherUserBean.getUserId(), targetFollow, new OnHttpCallBack(new HttpHelper(activity,targetFollow?"关注":"取消关注").setShowLoading(false)){
            @Override
            public void success(Call call, Response response, JSONObject jsonObject, String data) {
                super.success(call, response, jsonObject, data);
                showSuccessAlert();
                //操作成功，更新粉丝数
                if(targetFollow){
                    otherUserBean.setFansSum(otherUserBean.getFansSum() + 1);
                }else {
                    otherUserBean.setFansSum(otherUserBean.getFansSum() - 1);
                }
                otherUserBean.setUserIsFollow(targetFollow);

                // Redraws only the changed row when an adapter exists; otherwise it builds the
                // adapter.
                if(fansFollowAdapter == null){
                    updateRecyclerView();
                }else {
                    fansFollowAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    private void showNullLayout(String text){
        // Default empty-state look: an 86 by 56 image placed 90dp from the top, with the text 12dp
        // below it.
        int widthDp = 86;
        int heightDp = 56;
        int imageTop = 90;
        int textTop = 12;
        showNullLayout(text,imageTop,textTop,widthDp,heightDp,R.drawable.app_follow_fans_null);
    }

    private void showNullLayout(String text,int imageMarginTop,int textMarginTop,int imageWidth,int imageHeight,int imageResource){
        // show must run first, because it creates showNullLayout; showNullText does nothing while
        // that field is null.
        show(showNullLayout);
        showNullText(text,imageMarginTop,textMarginTop,imageWidth,imageHeight,imageResource);
    }

    /**
     * Makes the given view visible if it is the placeholder or the swipe layout and hides the
     * other one; any other argument hides both.
     */
    private void show(View view){
        if(view == showNullLayout){
            createNullLayout();
            UiUtil.visible(showNullLayout);
        }else {
            UiUtil.gone(showNullLayout);
        }
        if(view == swipeToLoadLayout){
            UiUtil.visible(swipeToLoadLayout);
        }else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    private void createNullLayout(){
        // Attaches the placeholder at most once. It reuses a child already carrying the
        // fragment_null_layout id instead of adding a second one. Index 0 puts it behind the other
        // children of the FrameLayout.
        if(showNullLayout == null && swipParentLayout != null && this.getNullLayoutRes() != -1){
            View view = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if(view == null){
                view = LayoutInflater.from(getContext()).inflate(this.getNullLayoutRes(),null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                view.setId(R.id.fragment_null_layout);
                swipParentLayout.addView(view,0);
            }
            this.showNullLayout = view;
            initNullView(showNullLayout);
        }
    }

    /**
     * Image size goes to UiUtil unchanged, while both top margins are converted from dp to pixels.
     */
    private void showNullText(String text,int imageMarginTop,int textMarginTop,int imageWidth,int imageHeight,int imageRes){
        if(showNullLayout != null){
            TextView textView = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(),imageView,imageWidth,imageHeight,imageRes);
            UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(),imageMarginTop));
            UiUtil.setMarginTop(textView,ProductUtil.dpToPxInt(getContext(),textMarginTop));
            textView.setText(text);
        }
    }

    private void initNullView(View nullLayout){
        if(nullLayout == null){
            return;
        }
        // Any tap on the placeholder, whether it shows an error or an empty list, restarts from
        // page 1.
        nullLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNullLoading();
                getData(1);
            }
        });
        ImageView imageView = (ImageView) nullLayout.findViewById(R.id.fragment_null_layout_image);
        TextView textView = (TextView) nullLayout.findViewById(R.id.fragment_null_layout_text);
        // These defaults are overwritten at once when creation happens through showNullLayout,
        // since showNullText runs right after.
        UiUtil.showNullLayoutImage(getContext(),imageView,84,57,R.drawable.main_layout_frag_null_data);
        textView.setText("");
    }

    private void getData(final int pageNum){
        // Non-positive page numbers and overlapping requests are dropped, but the loader is still
        // stopped so its spinner ends.
        if(pageNum <= 0 || isHttp){
            closeLoadLayout();
            return;
        }
        final FragmentActivity activity = getActivity();
        HttpUtil.getUserFollowList(activity, userId, pageNum, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)){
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
            public void success(Call call, Response response, JSONObject jsonObject, String data) {
                super.success(call, response, jsonObject, data);
                // A response without a data object is handled like a failure. That shows the error
                // placeholder and hides any rows already loaded, even during load-more.
                JSONObject jo = jsonObject.getJSONObject("data");
                if(ProductUtil.isNull(jo)){
                    httpError();
                    return;
                }

                // Page 1 replaces the list; later pages append to it.
                if(pageNum == 1){
                    otherUserBeanList.clear();
                }

                // Example: with 20 rows already loaded, startSpace is 19 and the new rows are
                // reported as inserted from index 20.
                int startSpace = otherUserBeanList.size()-1;
                if(startSpace < 0){
                    startSpace = 0;
                }

                // This local list shadows the field, so the field is reached through
                // UserFollowFragment.this.
                List<OtherUserBean> otherUserBeanList = JSON.parseArray(jo.getString("list"),OtherUserBean.class);
                if(ProductUtil.isNull(otherUserBeanList)){
                    // An empty page adds nothing; the alert appears only if the user triggered
                    // load-more.
                    nollNewData();
                }else {
                    for(OtherUserBean otherUserBean : otherUserBeanList){
                        // Every entry in my follow list is followed, so the flag is forced on;
                        // another user's list keeps the flags the server sends.
                        if(userId <= 0) otherUserBean.setUserIsFollow(true);
                    }
                    UserFollowFragment.this.otherUserBeanList.addAll(otherUserBeanList);
                }
                // The empty state depends on the whole accumulated list, not just this page.
                if(ProductUtil.isNull(UserFollowFragment.this.otherUserBeanList)){
                    showNullData();
                }else {
                    show(swipeToLoadLayout);
                    if(fansFollowAdapter == null){
                        updateRecyclerView();
                    }else {
                        if(pageNum == 1){
                            fansFollowAdapter.notifyDataSetChanged();
                        }else if(!ProductUtil.isNull(otherUserBeanList)){
                            fansFollowAdapter.notifyItemRangeInserted(startSpace+1,otherUserBeanList.size());
                        }
                    }
                }
                // The page counts as loaded even when it was empty.
                nowPage = pageNum;
                closeLoadLayout();
                // fastjson's getBooleanValue gives false when hasNextPage is missing, which turns
                // load-more off.
                swipeToLoadLayout.setLoadMoreEnabled(jo.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject jsonObject, String data, int code, String message) {
                super.operationFail(call, response, jsonObject, data, code, message);
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int code) {
                super.fail(call, response, code);
                httpError();
            }

            @Override
            public void error(Call call, Throwable e) {
                super.error(call, e);
                httpError();
            }
        });
    }

    private void closeLoadLayout(){
        swipeToLoadLayout.stopAll();
    }

    private void nollNewData(){
        if(swipeToLoadLayout.isLoadingMore()){
            UiUtil.alert(getContext(),"没有更多数据了...");
        }
    }
    private void httpError(){
        // The error state uses its own picture, a larger 150 by 117 image and a 56dp top margin.
        showNullLayout("啊哦~加载失败了",56,12,150,117,R.drawable.main_layout_frag_http_error);
    }
    private void showNullData(){
        showNullLayout("你没有关注哦");
    }
    private void showNullLoading(){
        showNullLayout("加载关注中...");
    }
    /**
     * createNullLayout skips creating the placeholder if this returns -1.
     */
    @LayoutRes
    private int getNullLayoutRes(){
        return R.layout.app_page_null_layout;
    }

}
