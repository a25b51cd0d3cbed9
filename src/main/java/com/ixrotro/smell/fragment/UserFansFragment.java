/*
 * Shows a paged list of the fans of one user, or of the current user when no positive user id is
 * set, inside a pull-to-load-more layout. The list loads in onLoad through init, which requests
 * page 1; each further load-more request asks for the page after the last one that loaded
 * successfully. One list object is shared by the fetch callback, the adapter and the follow
 * toggle, so each change to it is followed by an adapter notify. A null layout, built lazily in
 * the parent frame, swaps with the list to show loading, empty and error states and retries page 1
 * when tapped.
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

public class UserFansFragment extends ShowFragment {

    @BindView(R.id.user_fans_frag_title)
    public TextView           fragTitle;
    @BindView(R.id.user_fans_frag_recycler_view)
    public RecyclerView       recyclerView;
    @BindView(R.id.user_fans_frag_swipe_to_load_layout)
    public SwipeToLoadLayout  swipeToLoadLayout;
    @BindView(R.id.user_fans_frag_parent_layout)
    public FrameLayout        swipParentLayout;

    private String                   userName             = "";
    /**
     * A value of zero or less selects the current user's own fans list; this affects both the
     * title and how the follow flags of fetched users are set.
     */
    private long                     userId               = -1;
    /**
     * Last page that loaded successfully; it changes only in the success callback, so a failed
     * load-more asks for the same page again next time.
     */
    private int                      nowPage              = 1;
    /**
     * True from the request's start callback to its end callback, so getData drops overlapping
     * requests while one is in flight.
     */
    private boolean                  isHttp               = false;
    private OtherUserAdapter         fansFollowAdapter    = null;
    private List<OtherUserBean>      otherUserBeanList    = new ArrayList<>();

    /**
     * Created on first use by createNullLayout and reused for every later empty, loading or error
     * state.
     */
    private View showNullLayout;

    public void setUserName(String userName) {
        this.userName=userName;
    }

    public void setUserId(long userId) {
        this.userId=userId;
    }

    public UserFansFragment() {

    }

    public static UserFansFragment newInstance() {
        return new UserFansFragment();
    }

    public static UserFansFragment newInstance(String userName,long userId) {
        UserFansFragment userFansFragment=new UserFansFragment();
        userFansFragment.setUserName(userName);
        userFansFragment.setUserId(userId);
        return userFansFragment;
    }

    /**
     * Copies the intent into the fragment's arguments Bundle through ProductUtil.intentToBundle; a
     * null intent gives a fragment with no arguments.
     */
    public static UserFansFragment newInstance(Intent intent) {
        UserFansFragment userFansFragment=new UserFansFragment();
        if(intent!=null) {
            userFansFragment.setArguments(ProductUtil.intentToBundle(intent));
            return userFansFragment;
        }
        return userFansFragment;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The RecyclerView registered with mainActivityUtil in onLoad is removed here, under the
        // same canUserUtil() check.
        if(canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // The layout is inflated with no parent and returned as the fragment's view; ButterKnife
        // must bind before init, because init uses the bound views.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_user_fans,null);
        ButterKnife.bind(this,view);
        init();
        if(canUserUtil()) {
            mainActivityUtil.addListScrollView(recyclerView,this);
        }
        return view;
    }

    @OnClick(R.id.user_fans_frag_back)
    public void fragBack(View view) {
        back();
    }

    @OnClick(R.id.user_fans_frag_close_all)
    public void fragCloseAll(View view) {
        close();
    }

    private void init() {
        if(otherUserBeanList==null) {
            otherUserBeanList=new ArrayList<>();
        }
        otherUserBeanList.clear();
        // A positive id means another user's list: the title uses that user's name when it is set,
        // else the plain title; otherwise the title for the current user is used.
        if(userId>0) {
            if(ProductUtil.isNull(userName)) {
                fragTitle.setText("粉丝");
            }else {
                fragTitle.setText(userName+"的粉丝");
            }
        }else {
            fragTitle.setText("我的粉丝");
        }
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page after the last successful one, e.g. nowPage 2 asks for page 3.
                getData(nowPage+1);
            }
        });
        // Shows the loading text in the null layout until the first response swaps in the list or
        // the empty or error state.
        showNullLoading();
        getData(1);
    }

    private void updateRecyclerView() {
        // The first call builds the adapter over the shared list and attaches the click handlers;
        // later calls only refresh the whole list.
        if(null==fansFollowAdapter) {
            fansFollowAdapter=new OtherUserAdapter(getActivity(),otherUserBeanList);
            recyclerView.setAdapter(fansFollowAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            fansFollowAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if((position<0||position>=otherUserBeanList.size())||otherUserBeanList==null) {
                        return;
                    }
                    OtherUserBean otherUserBean=otherUserBeanList.get(position);
                    if(otherUserBean!=null&&canUserUtil()) {
                        // Opens the tapped user's profile by pushing a new fragment through
                        // mainActivityUtil.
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

    @Override
    public ShowFragmentMode.ShowFragmentType getShowType() {
        return ShowFragmentMode.ShowFragmentType.DEFAULT;
    }

    // 关注  取消关注
    private void clickFollow(final int position) {
        // Reverses the follow state of one row; on success the row's fan count moves by one in the
        // same direction and only that row is redrawn.
        if(position<0||position>=otherUserBeanList.size()) {
            return;
        }
        final OtherUserBean otherUserBean=otherUserBeanList.get(position);
        if(otherUserBean==null) {
            return;
        }
        final boolean targetFollow=!otherUserBean.isUserIsFollow();
        FragmentActivity activity=getActivity();
        String info="";
        if(targetFollow) {
            info="关注";
        }else {
            info="取消关注";
        }
        // The alert text passed to HttpHelper follows the action taken: one text for following,
        // another for unfollowing.
        HttpUtil.followUser(activity, otherUserBean.getUserId(), targetFollow, new OnHttpCallBack(new HttpHelper(activity,info).setShowLoading(false)) {
            @Override
            public void success(Call call, Response response, JSONObject result, String message) {
                super.success(call, response, result, message);
                showSuccessAlert();
                if(targetFollow) {
                    // The row and its counters change only after the server confirms, so a failed
                    // request leaves the row as it was.
                    otherUserBean.setFansSum(otherUserBean.getFansSum()+1);
                }else {
                    otherUserBean.setFansSum(otherUserBean.getFansSum()-1);
                }
                otherUserBean.setUserIsFollow(targetFollow);
                if(null==fansFollowAdapter) {
                    updateRecyclerView();
                }else {
                    fansFollowAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    private void showNullLayout(String showText) {
        // Defaults for the empty and loading states: top margin 90 dp, text margin 12 dp and an
        // image of 86 by 56.
        showNullLayout(showText,90,12,86,56,R.drawable.app_follow_fans_null);
    }

    private void showNullLayout(String showText,int marginTop,int textMarginTop,int imageWidth,int imageHeight,int imageRes) {

        show(showNullLayout);
        showNullText(showText,marginTop,textMarginTop, imageWidth, imageHeight,imageRes);
    }

    private void show(View view) {
        // Exactly one of the null layout and the list is left visible. Before the null layout
        // exists, show(showNullLayout) passes null, which still matches this check, so the layout
        // is created here.
        if(view==showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        }else {
            UiUtil.gone(showNullLayout);
        }
        if(view==swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        }else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    private void createNullLayout() {
        // Runs only once: a view with the fixed null layout id already in the parent frame is
        // reused, otherwise one is inflated to match the parent's size and added at index 0,
        // behind the other children.
        if(showNullLayout==null&&swipParentLayout!=null&&getNullLayoutRes()!=-1) {
            View view=swipParentLayout.findViewById(R.id.fragment_null_layout);
            if(null==view) {
                view=LayoutInflater.from(getContext()).inflate(getNullLayoutRes(),null);
                view.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
                view.setId(R.id.fragment_null_layout);
                swipParentLayout.addView(view,0);
            }
            showNullLayout=view;
            initNullView(showNullLayout);
        }
    }

    private void showNullText(String showText,int marginTop,int textMarginTop,int imageWidth,int imageHeight,int imageRes) {
        // Margins are given in dp and turned into pixels for the current context, e.g. 56 dp for
        // the error image.
        if(showNullLayout!=null) {
            TextView textView= (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView= (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(),imageView,imageWidth,imageHeight,imageRes);
            UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), marginTop));
            UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), textMarginTop));
            textView.setText(showText);
        }
    }

    private void initNullView(View view) {
        if(view==null){
            return;
        }
        // Tapping any empty, loading or error state shows the loading text and reloads from page
        // 1.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNullLoading();
                getData(1);
            }
        });
        ImageView imageView= (ImageView) view.findViewById(R.id.fragment_null_layout_image);
        TextView textView= (TextView) view.findViewById(R.id.fragment_null_layout_text);
        UiUtil.showNullLayoutImage(getContext(),imageView,84,57,R.drawable.main_layout_frag_null_data);
        textView.setText("");
    }

    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }

    private void getData(final int pageNum) {
        // A page of zero or less, or a request already in flight, only stops the refresh
        // animations, so a load-more gesture does not stay stuck in its loading state.
        if(pageNum <= 0 ||isHttp) {
            closeLoadLayout();
            return;
        }
        final FragmentActivity activity=getActivity();
        HttpUtil.getUserFansList(activity, userId, pageNum, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {

            @Override
            public void start() {
                super.start();
                isHttp=true;
            }

            @Override
            public void end() {
                super.end();
                isHttp=false;
                closeLoadLayout();
            }

            @Override
            public void success(Call call,Response response,JSONObject result,String data) {
                super.success(call,response,result,data);
                // A response without a data object is treated like a failure and shows the error
                // state.
                JSONObject jsonObject=result.getJSONObject("data");
                if(ProductUtil.isNull(jsonObject)) {
                    httpError();
                    return;
                }
                if(pageNum==1) {
                    otherUserBeanList.clear();
                }
                // The index of the last row before new rows are added, clamped to 0; with 10 rows
                // it is 9, so 5 new rows are announced as inserted at 10 through 14.
                int numIndex=otherUserBeanList.size()-1;
                if(numIndex<0) {
                    numIndex=0;
                }
                List<OtherUserBean> otherUserBeanTem=JSON.parseArray(jsonObject.getString("list"),OtherUserBean.class);
                if(ProductUtil.isNull(otherUserBeanTem)) {
                    // An empty page only alerts when a load-more is running; the rows already
                    // shown stay.
                    nollNewData();
                }else {
                    for (OtherUserBean otherUserBean : otherUserBeanTem) {
                        // Every entry of my fans list follows me, so otherIsFollow is set to true;
                        // another user's list keeps the flags the server sends.
                        if (userId <= 0) otherUserBean.setOtherIsFollow(true);
                    }
                    otherUserBeanList.addAll(otherUserBeanTem);
                }
                // The empty state appears only when the whole list, not just the new page, has no
                // rows.
                if (ProductUtil.isNull(otherUserBeanList)) {
                    showNullData();
                } else {
                    show(swipeToLoadLayout);
                    if (null == fansFollowAdapter) {
                        updateRecyclerView();
                    } else {
                        // Page 1 replaced the whole list, so everything is refreshed; later pages
                        // announce only their inserted range.
                        if(pageNum==1) {
                            fansFollowAdapter.notifyDataSetChanged();
                        }else if(!ProductUtil.isNull(otherUserBeanTem)) {
                            fansFollowAdapter.notifyItemRangeInserted(numIndex + 1, otherUserBeanTem.size());
                        }
                    }
                }
                nowPage=pageNum;
                closeLoadLayout();
                // A missing hasNextPage flag reads as false and turns load-more off.
                swipeToLoadLayout.setLoadMoreEnabled(jsonObject.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call,Response response,JSONObject data,String dataStr,int code,String msg) {
                super.operationFail(call,response,data,dataStr,code,msg);
                // Each failure path (failed operation, failed response, thrown error) shows the
                // same error state with its own image and margins.
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int code) {
                super.fail(call, response, code);
                httpError();
            }

            @Override
            public void error(Call call, Throwable t) {
                super.error(call, t);
                httpError();
            }
        });
    }

    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    /**
     * Whether a load-more is running decides whether the user is told that no further pages exist.
     */
    private void nollNewData() {
        if(swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(),"没有更多数据了...");
        }
    }

    private void httpError() {
        showNullLayout("啊哦~加载失败了",56,12,150,117,R.drawable.main_layout_frag_http_error);
    }

    private void showNullData() {
        showNullLayout("你没有粉丝哦");
    }

    private void showNullLoading() {
        showNullLayout("加载粉丝中...");
    }

}
