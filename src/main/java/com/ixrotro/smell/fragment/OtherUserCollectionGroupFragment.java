/*
 * Shows one collection group's items in a two-column staggered grid, loading them page by page
 * from the server with the current map location. onLoad inflates and binds the views and registers
 * the list with the host helper. It then reads the location and calls init, which clears the list
 * and requests page 1; load-more requests nowPage + 1. The getData callback fills the shared list,
 * switches between the swipe layout and a placeholder layout, and notifies the adapter, while
 * isHttp blocks overlapping requests. The placeholder is created lazily inside the parent
 * FrameLayout and reused for loading, empty, error and location-failure states; tapping it reloads
 * page 1.
 */
package com.ixrotro.smell.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.base.ShowFragmentMode;
import com.ixrotro.smell.bean.SmellWantToBuyBean;
import com.ixrotro.smell.bean.UserCollectionBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.WantToBuySmellAdapter;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.BackgroundHttpCallBack;
import com.ixrotro.smell.util.http.BackgroundHttpUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public
class OtherUserCollectionGroupFragment extends ShowFragment{

    /**
     * Last page that loaded successfully; it changes only in the success callback, so a failed
     * load-more asks for the same next page again.
     */
    private
    int nowPage = 1;

    /**
     * Set between the request's start and end callbacks; getData returns early while it is true,
     * so a second pull cannot start a parallel request.
     */
    private
    boolean isHttp = false;

    /**
     * Location sent with every page request; while it is null, getData tries to read it again from
     * the map helper before requesting.
     */
    private
    LatLng location = null;

    /**
     * Group being shown; it must be set through setItem or newInstance(UserCollectionBean) before
     * onLoad, otherwise the fragment backs out at once.
     */
    private
    UserCollectionBean item = null;

    @BindView(R.id.other_user_collection_group_frag_show_title)
    public
    TextView showTitle;

    @BindView(R.id.other_user_collection_group_frag_show_sum)
    public
    TextView showSum;

    @BindView(R.id.other_user_collection_group_frag_recycler_view)
    public
    RecyclerView recyclerView;

    @BindView(R.id.other_user_collection_group_frag_parent_layout)
    public
    FrameLayout swipParentLayout;

    @BindView(R.id.other_user_collection_group_frag_swipe_to_load_layout)
    public
    SwipeToLoadLayout swipeToLoadLayout;

    @OnClick(R.id.other_user_collection_group_frag_back)
    public
    void fragBack(View view){
        back();
    }

    private
    WantToBuySmellAdapter wantToBuySmellAdapter = null;

    /**
     * Backing list handed to the adapter by reference, so results are cleared and appended in
     * place rather than replacing the list.
     */
    private
    List<SmellWantToBuyBean> list = new ArrayList<>();

    @Override
    public
    ShowFragmentMode.ShowFragmentType getShowType(){
        return ShowFragmentMode.ShowFragmentType.DEFAULT;
    }

    public
    void setItem(UserCollectionBean item){
        this.item = item;
    }

    public static
    OtherUserCollectionGroupFragment newInstance(UserCollectionBean item){
        OtherUserCollectionGroupFragment f = new OtherUserCollectionGroupFragment();
        f.setItem(item);
        return f;
    }

    /**
     * Only stores the intent extras as arguments; item stays null, so onLoad takes its early back
     * path unless setItem is also called.
     */
    public static
    OtherUserCollectionGroupFragment newInstance(Intent intent){
        OtherUserCollectionGroupFragment f = new OtherUserCollectionGroupFragment();
        if(intent != null)
            f.setArguments(ProductUtil.intentToBundle(intent));
        return f;
    }

    @Override
    public
    void onFinish(){
        super.onFinish();
        // Undoes the addListScrollView registration made in onLoad.
        if(canUserUtil())mainActivityUtil.removeScrollViewFragment(this);
    }

    @Override
    public
    View onLoad(Bundle savedInstanceState){
        Context context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_other_user_collection_gorup,null);
        ButterKnife.bind(this,view);

        // Without a group there is no grouping id to query, so the bare view is returned and the
        // host is asked to go back.
        if(item == null){
            if(canUserUtil())mainActivityUtil.backFragment();
            return view;
        }

        if(canUserUtil()){
            mainActivityUtil.addListScrollView(recyclerView,this);
            // A failed location lookup is logged and treated as unknown.
            try{
                location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
            }catch(Exception e){
                Clog.e(e);
                location = null;
            }
        }
        init();
        return view;
    }

    private
    void init(){
        // Clears any earlier results so the first request starts from an empty grid.
        if(list == null)list = new ArrayList<>();
        list.clear();
        showTitle.setText(item.getTitle());

        // Load-more always asks for the page after the last successful one, e.g. nowPage 3
        // requests page 4.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public
            void onLoadMore(){
                getData(nowPage + 1);
            }
        });

        showNullLoading();
        getData(1);
    }

    private
    void updateRecyclerView(){
        // First call builds the adapter on the shared list and sets up the grid; later calls only
        // refresh it.
        if(wantToBuySmellAdapter == null){
            wantToBuySmellAdapter = new WantToBuySmellAdapter(getActivity(),list);
            recyclerView.setAdapter(wantToBuySmellAdapter);
            // Two vertical columns; GAP_HANDLING_NONE keeps the layout manager from shifting items
            // between spans to close gaps.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);

            wantToBuySmellAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener(){
                @Override
                public
                void onItemClick(View view,int position){
                    // Ignores positions outside the current list.
                    if(position < 0 || position >= list.size())return;
                    SmellWantToBuyBean item = list.get(position);

                    if(item != null){
                        // Video items open the video player, others the detail page, both keyed by
                        // grass id.
                        if(item.isVideo()){
                            if(canUserUtil())mainActivityUtil.switchFragment(VideoPlayFragment.newInstance().setGrassId(item.getGrassId()));
                        }else{
                            if(canUserUtil())mainActivityUtil.switchFragment(WantToBayInfoFragment.newInstance(item.getGrassId()));
                        }
                    }
                }
            });

            wantToBuySmellAdapter.setCollectionListener(new OnAdapterItemClickListener(){
                @Override
                public
                void onItemClick(View view,int position){
                    if(position < 0 || position >= list.size())return;
                    SmellWantToBuyBean item = list.get(position);
                    if(item != null)clickThumbsUp(item,position);
                }
            });
        }else{
            wantToBuySmellAdapter.notifyDataSetChanged();
        }
    }

    private
    void clickThumbsUp(SmellWantToBuyBean item,int position){
        if(item == null || (position < 0 || position >= list.size()))return;
        // Sends the current like state; the local count and flag are flipped only after success,
        // e.g. liked with 5 likes becomes not liked with 4.
        BackgroundHttpUtil.updateUserLikeGress(getActivity(),item.getGrassId(),item.isLike(),new BackgroundHttpCallBack(){
            @Override
            public
            void success(){
                super.success();
                if(item.isLike()){
                    item.setLikeCount(item.getLikeCount() - 1);
                }else{
                    item.setLikeCount(item.getLikeCount() + 1);
                }
                item.setLike(!item.isLike());


                if(wantToBuySmellAdapter == null){
                    updateRecyclerView();
                }else{
                    // Rebinds only the tapped cell.
                    wantToBuySmellAdapter.notifyItemChanged(position);
                }

            }
        });
    }

    private
    void showNullLayout(String nullText){
        // Default placeholder: 50 dp image top margin, 12 dp text top margin, image size 47 by 71,
        // with the want-to-buy empty icon.
        showNullLayout(nullText,50,12,47,71,R.drawable.want_to_buy_null_icon);
    }

    private
    void showNullLayout(String nullText,int img_margin_top,int text_margin_rop,int img_width,int img_height,int img_resources){
        show(showNullLayout);
        showNullText(nullText,img_margin_top,text_margin_rop,img_width,img_height,img_resources);
    }

    /**
     * Makes the given view visible and hides the other; creating the placeholder first when it is
     * the one requested.
     */
    private
    void show(View showView){
        if(showView == showNullLayout){
            createNullLayout();
            UiUtil.visible(showNullLayout);
        }else{
            UiUtil.gone(showNullLayout);
        }

        if(showView == swipeToLoadLayout){
            UiUtil.visible(swipeToLoadLayout);
        }else{
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    private
    View showNullLayout;

    private
    void createNullLayout(){
        // Works only once: after showNullLayout is assigned, later calls do nothing. A view
        // already carrying the placeholder id is reused instead of inflating another.
        if(showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1){
            View nullView = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if(nullView == null){

                nullView = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(),null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                nullView.setLayoutParams(layoutParams);

                nullView.setId(R.id.fragment_null_layout);
                // Index 0 puts the placeholder beneath the swipe layout in the FrameLayout's
                // drawing order.
                swipParentLayout.addView(nullView,0);
            }
            showNullLayout = nullView;
            initNullView(showNullLayout);
        }
    }

    private
    void showNullText(String nullText,int img_margin_top,int text_margin_rop,int img_width,int img_height,int img_resources){
        // Does nothing when the placeholder could not be created.
        if(showNullLayout != null){
            TextView nullLayoutText = (TextView)showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView imageView = (ImageView)showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(),imageView,img_width,img_height,img_resources);

            UiUtil.setMarginTop(imageView,ProductUtil.dpToPxInt(getContext(),img_margin_top));
            UiUtil.setMarginTop(nullLayoutText,ProductUtil.dpToPxInt(getContext(),text_margin_rop));
            nullLayoutText.setText(nullText);
        }
    }

    private
    void initNullView(View nullView){
        if(nullView == null)return;
        // Tapping the placeholder retries from page 1.
        nullView.setOnClickListener(new View.OnClickListener(){
            @Override
            public
            void onClick(View v){
                showNullLoading();
                getData(1);
            }
        });
        ImageView imageView = (ImageView)nullView.findViewById(R.id.fragment_null_layout_image);
        TextView nullLayoutText = (TextView)nullView.findViewById(R.id.fragment_null_layout_text);
        // Initial image 84 by 57 and empty text; showNullText replaces both whenever a state is
        // shown.
        UiUtil.showNullLayoutImage(getContext(),imageView,84,57,R.drawable.main_layout_frag_null_data);
        nullLayoutText.setText("");
    }

    @LayoutRes
    private
    int getNullLayoutRes(){
        return R.layout.app_page_null_layout;
    }

    private
    void getData(int page){
        // A rejected call still stops the swipe layout's running indicators.
        if(page <= 0 || isHttp){
            closeLoadLayout();
            return;
        }

        // The location is read again only while it is missing.
        if(AppUtil.isNull(location) && canUserUtil()){
            try{
                location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
            }catch(Exception e){
                Clog.e(e);
                location = null;
            }
        }

        // No request is made without a location; the placeholder shows a fixed message instead.
        if(AppUtil.isNull(location)){
            showNullLayout("定位失败，请稍后再试");
            return;
        }

        FragmentActivity activity = getActivity();
        // The helper's own loading display is turned off; progress is shown through the
        // placeholder and swipe layout instead.
        HttpUtil.searchLikeByTitle(activity,item.getGroupingId(),location,page,new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)){
            @Override
            public
            void start(){
                super.start();
                isHttp = true;
            }

            @Override
            public
            void end(){
                super.end();
                isHttp = false;
                closeLoadLayout();
            }

            @Override
            public
            void success(Call call,Response response,JSONObject json,String info){
                super.success(call,response,json,info);
                JSONObject data = json.getJSONObject("data");

                // A response without a data object is handled like a failed request.
                if(ProductUtil.isNull(data)){
                    httpError();
                    return;
                }

                // Page 1 replaces the results; later pages append.
                if(page == 1)list.clear();

                // Last position before appending, clamped to 0; with 10 items index is 9 and the
                // new rows are inserted from position 10.
                int index = list.size() - 1;
                if(index < 0)index = 0;
                List<SmellWantToBuyBean> _list = JSON.parseArray(data.getString("list"),SmellWantToBuyBean.class);
                // An empty page leaves the list as it is and only alerts during a load-more.
                if(ProductUtil.isNull(_list)){
                    nollNewData();
                }else{
                    list.addAll(_list);
                }

                // If nothing is loaded at all the empty placeholder is shown; otherwise the server
                // total is displayed and the grid made visible.
                if(ProductUtil.isNull(list)){
                    showNullData();
                }else{
                    showSum.setText("(共" + data.getLongValue("total") + "条相关种草)");
                    show(swipeToLoadLayout);

                    if(wantToBuySmellAdapter == null){
                        updateRecyclerView();
                    }else{
                        if(page == 1){
                            wantToBuySmellAdapter.notifyDataSetChanged();
                        }else if(_list != null){
                            wantToBuySmellAdapter.notifyItemRangeInserted(index+1,_list.size());
                        }
                    }
                }

                // Records the page and enables load-more only when the server reports another
                // page.
                nowPage = page;
                closeLoadLayout();
                swipeToLoadLayout.setLoadMoreEnabled(data.getBooleanValue("hasNextPage"));
            }

            @Override
            public
            void operationFail(Call call,Response response,JSONObject json,String info,int i,String errMessage){
                super.operationFail(call,response,json,info,i,errMessage);
                // Operation failures, HTTP failures and thrown errors all show the same error
                // placeholder.
                httpError();
            }

            @Override
            public
            void fail(Call call,Response response,int i){
                super.fail(call,response,i);
                httpError();
            }

            @Override
            public
            void error(Call call,Throwable throwable){
                super.error(call,throwable);
                httpError();
            }
        });
    }

    private
    void closeLoadLayout(){
        swipeToLoadLayout.stopAll();
    }

    private
    void nollNewData(){
        // The alert appears only for load-more; an empty first page is shown by the empty
        // placeholder instead.
        if(swipeToLoadLayout.isLoadingMore())UiUtil.alert(getContext(),"没有更多数据了...");
    }

    private
    void httpError(){
        // Error state uses its own sizes: 56 dp and 12 dp top margins and a 150 by 117 image.
        showNullLayout("啊哦~加载失败了",56,12,150,117,R.drawable.main_layout_frag_http_error);
    }

    private
    void showNullData(){
        showNullLayout("这里暂无种草喔~");
    }

    private
    void showNullLoading(){
        showNullLayout("加载分组种草中...");
    }
}
