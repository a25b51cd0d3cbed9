/*
 * Shows the items of one user collection group as a two-column staggered grid, loaded page by page
 * from a location-based search, with a multi-select mode for deleting items. onLoad binds the
 * views and, when a group was supplied, calls init, which clears the list and requests page 1;
 * later pages are requested by the load-more listener. Every request callback edits the shared
 * list in place and then notifies the adapter, creating the adapter on first use. Selection state
 * lives in the adapter, and updateUi and updateDate turn it into the manage label, the bottom
 * select bar and the selected count. The placeholder view and the swipe layout are switched
 * through show(), so at most one of them is visible.
 */
package com.ixrotro.smell.fragment;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ixrotro.smell.bean.SmellWantToBuyBean;
import com.ixrotro.smell.bean.UserCollectionBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.OnAdapterItemLongClickListener;
import com.ixrotro.smell.ui.adapter.UserCollectionGroupWantToBuyAdapter;
import com.ixrotro.smell.ui.dialog.ConfirmDialog;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.PanelFragmentUtil;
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

public class UserCollectionGroupFragment extends ShowFragment {
    //字段信息-----------------------------------------------------------------------------------------------------
    //UI_______________________________________________________________________________________________________
    @BindView(R.id.user_collection_group_frag_parent_layout)
    public RelativeLayout parentLayout;
    @BindView(R.id.user_collection_group_frag_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.user_collection_group_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.user_collection_group_frag_select_all)
    public View selectAll;
    @BindView(R.id.user_collection_group_frag_show_select_sum)
    public TextView selectSum;
    @BindView(R.id.user_collection_group_frag_show_data_layout)
    public FrameLayout swipParentLayout;
    @BindView(R.id.user_collection_group_frag_select_layout)
    public LinearLayout selectlayout;
    @BindView(R.id.user_collection_group_frag_show_title)
    public TextView showTitle;
    @BindView(R.id.user_collection_group_frag_show_layout)
    public ViewGroup showLayout;
    @BindView(R.id.user_collection_group_frag_manage)
    public TextView manageText;
    @BindView(R.id.user_collection_group_frag_show_sum)
    public TextView showSum;
    /**
     * Placeholder for loading, empty and error states. It stays null until createNullLayout first
     * needs it, and is then kept for reuse.
     */
    private View showNullLayout;
    //变量_______________________________________________________________________________________________________
    private int nowPage = 1; //当前页
    /**
     * Blocks overlapping requests. The request callback sets it in start and clears it in end, and
     * getData returns early while it is set.
     */
    private boolean isHttp = false; //是否正在请求网络
    /**
     * Cached position sent with every search. When it is null, getData tries to read it again
     * before requesting.
     */
    private LatLng location = null; //地址

    //对象_______________________________________________________________________________________________________
    private UserCollectionBean item = null;                     //收藏对象
    private UserCollectionGroupWantToBuyAdapter userCollectionAdapter = null;  //适配器
    /**
     * Data behind the grid. The adapter is created with this instance, and init and the request
     * callbacks change it in place instead of replacing it.
     */
    private List<SmellWantToBuyBean> list = new ArrayList<>();

    //Fragment固定编写方法------------------------------------------------------------------------------------------
    public void setItem(UserCollectionBean item) {
        this.item = item;
    }

    /**
     * Use this factory when the group is already known, because it is the path here that sets
     * item.
     */
    public static UserCollectionGroupFragment newInstance(UserCollectionBean item){
        UserCollectionGroupFragment fragment = new UserCollectionGroupFragment();
        fragment.setItem(item);
        return fragment;
    }

    /**
     * Copies the intent extras into the fragment arguments only. item stays unset unless setItem
     * is called before onLoad runs.
     */
    public static UserCollectionGroupFragment newInstance(Intent intent){
        UserCollectionGroupFragment fragment = new UserCollectionGroupFragment();
        if(intent != null){
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    /**
     * Reverses the addListScrollView registration made in onLoad.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if(canUserUtil()){
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // Inflated without a parent. The views are bound immediately, so everything after this
        // line can use the @BindView fields.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_user_collection_gorup,null);
        ButterKnife.bind(this,view);
        // With no group there is nothing to query, so the fragment navigates back and returns the
        // bare view without calling init.
        if(item == null){
            if(canUserUtil()){
                mainActivityUtil.backFragment();
            }
            return view;
        }
        if(canUserUtil()){
            mainActivityUtil.addListScrollView(recyclerView,this);
            // Reading the location may throw. The failure is logged and location is left null, so
            // getData tries again later instead of onLoad failing.
            try {
                location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
            }catch (Exception e){
                Clog.e(e);
                location = null;
            }
        }
        init();
        return view;
    }

    /**
     * 初始化
     */
    private void init(){
        // Reuses the same list instance so that an adapter built from it stays in step with it.
        if(list == null){
            list = new ArrayList<>();
        }
        list.clear();
        // The adapter does not exist yet here, so this resets the manage label and hides the
        // select bar.
        updateUi();
        showTitle.setText(item.getTitle());
        // Pages are numbered from 1. After page 2 has loaded, nowPage is 2, so pulling up requests
        // page 3.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(nowPage + 1);
            }
        });
        // Shows the loading text in the placeholder until the first response decides between the
        // grid, the empty message and the error message.
        showNullLoading();
        getData(1);
    }

    /**
     * Builds the adapter, layout manager and listeners on the first call only. Later calls just
     * refresh every row.
     */
    private void updateRecyclerView(){
        if(userCollectionAdapter == null){
            userCollectionAdapter =  new UserCollectionGroupWantToBuyAdapter(getActivity(),list);
            recyclerView.setAdapter(userCollectionAdapter);
            // Two columns. The value 1 is StaggeredGridLayoutManager.VERTICAL, and
            // GAP_HANDLING_NONE keeps items from being moved between spans to fill gaps.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            // A tap opens the item detail only outside select mode. In select mode the tap does
            // nothing here.
            userCollectionAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Guards against stale positions from the adapter after the list has shrunk,
                    // for example after a delete.
                    if(position < 0 || position >= list.size()){
                        return;
                    }
                    SmellWantToBuyBean item = list.get(position);
                    if(item == null){
                        return;
                    }
                    if(userCollectionAdapter.isOpenSelect()){
                        return;
                    }
                    if(canUserUtil()){
                        mainActivityUtil.switchFragment(WantToBayInfoFragment.newInstance(item.getGrassId()));
                    }
                }
            });
            // Like button: toggles the like state of a valid item, but only while select mode is
            // off.
            userCollectionAdapter.setOnCollectionListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(position < 0 || position >= list.size()){
                        return;
                    }
                    SmellWantToBuyBean item = list.get(position);
                    if(item != null && !userCollectionAdapter.isOpenSelect()){
                        clickThumbsUp(item,position);
                    }
                }
            });
            // A long press turns on select mode if needed and marks the pressed item. Returning
            // false leaves the event unconsumed.
            userCollectionAdapter.setOnParentLongListener(new OnAdapterItemLongClickListener() {
                @Override
                public boolean onLongClick(View view, int position) {
                    if(position < 0 || position >= list.size()){
                        return false;
                    }
                    if(!userCollectionAdapter.isOpenSelect()){
                        userCollectionAdapter.setOpenSelect(true);
                        updateUi();
                    }
                    SmellWantToBuyBean item = list.get(position);
                    if(item != null){
                        item.setSelect(true);
                        if(userCollectionAdapter == null){
                            updateRecyclerView();
                        }else{
                            userCollectionAdapter.notifyItemChanged(position);
                        }
                    }
                    return false;
                }
            });

            // The adapter reports each selection change so the count text and the select-all
            // background stay current.
            userCollectionAdapter.setOnSelectListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    updateDate();
                }
            });


        }else{
            userCollectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the item's current like state, which is presumably what tells the request whether to
     * like or unlike. The local state changes only after the server reports success.
     */
    private void clickThumbsUp(final SmellWantToBuyBean item, final int position){
        if(item == null || position < 0 || position >= list.size()){
            return;
        }
        final FragmentActivity activity = getActivity();
        BackgroundHttpUtil.updateUserLikeGress(activity,item.getGrassId(),item.isLike(),new BackgroundHttpCallBack() {
            @Override
            public void success() {
                super.success();
                // Example: liked with count 5 becomes unliked with count 4, and unliked with count
                // 5 becomes liked with count 6. The count is updated before the flag is flipped
                // because it is based on the old flag.
                if(item.isLike()){
                    item.setLikeCount(item.getLikeCount() - 1);
                }else{
                    item.setLikeCount(item.getLikeCount() + 1);
                }
                item.setLike(!item.isLike());
                if(userCollectionAdapter == null){
                    updateRecyclerView();
                }else{
                    userCollectionAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * 更新界面显示内容
     */
    private void updateUi(){
        // Select mode can only be on once the adapter exists. Until then the label stays "管理" and
        // the select bar stays hidden.
        if(userCollectionAdapter == null){
            manageText.setText("管理");
            UiUtil.gone(selectlayout);
        }else{
            if(userCollectionAdapter.isOpenSelect()){ //打开多选
                manageText.setText("完成");
                UiUtil.visible(selectlayout);
                // Refreshes the count as soon as the bar appears so it does not show an old value.
                updateDate();
            }else{
                manageText.setText("管理");
                UiUtil.gone(selectlayout);
            }
        }

    }

    /**
     * 更新数据文字
     */
    private void updateDate(){
        // Does nothing outside select mode, because the select bar is hidden then.
        if(userCollectionAdapter == null || !userCollectionAdapter.isOpenSelect()){
            return;
        }
        int selectSum = userCollectionAdapter.getSelectSum();
        if(userCollectionAdapter.isSelectAll()){
            selectAll.setBackgroundResource(R.drawable.collection_frag_item_click_icon);
        }else{
            selectAll.setBackgroundResource(R.drawable.user_collection_group_frag_unselect_all_background);
        }
        // Example: with 3 items selected this reads "(已选中3个种草)".
        this.selectSum.setText("(已选中" + selectSum + "个种草)");
    }

    //接口----------------------------------------------------------------------------------------------------------

    /**
     * 管理
     * @param view
     */
    @OnClick(R.id.user_collection_group_frag_manage)
    public void clickManage(View view){
        // An empty list has nothing to manage, so select mode cannot be turned on.
        if(ProductUtil.isNull(list)){
            return;
        }
        if(userCollectionAdapter != null){
            userCollectionAdapter.setOpenSelect(!userCollectionAdapter.isOpenSelect());
            updateUi();
        }
    }

    /**
     * 返回
     * @param view
     */
    @OnClick(R.id.user_collection_group_frag_back)
    public void fragBack(View view){
        back();
    }

    /**
     * 删除按钮
     * @param view
     */
    @OnClick(R.id.user_collection_group_frag_delete)
    public void deleteSelect(View view) {
        // Acts only in select mode and only when the adapter reports at least one selected item.
        if (userCollectionAdapter == null || !userCollectionAdapter.isOpenSelect() || userCollectionAdapter.getSelectSum() <= 0) {
            return;
        }
        // Collects getSubclassId, not getGrassId, because that id is what the delete request
        // receives.
        final List<Long> deleteList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                deleteList.add(list.get(i).getSubclassId());
            }
        }
        if (ProductUtil.isNull(deleteList)) {
            UiUtil.toast(getContext(), "请选择需删除种草");
            return;
        }
        // Nothing is deleted unless the user confirms. Cancelling leaves both the selection and
        // the list unchanged.
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.show();
        confirmDialog.setMsg("确认删除种草？");
        confirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteGreesList(deleteList);
            }
        });
    }

    /**
     * 移动到某个分组
     * @param view
     */
    @OnClick(R.id.user_collection_group_frag_param)
    public void moveGroup(View view){
    }

    /**
     * 全选
     * @param view
     */
    @OnClick(R.id.user_collection_group_frag_select_all)
    public void selectAll(View view){
        // Toggles between selecting every item and clearing the selection, then refreshes the
        // count and the select-all background.
        if(userCollectionAdapter.isOpenSelect()){
            if(userCollectionAdapter.isSelectAll()){
                userCollectionAdapter.selectAll(false);
            }else{
                userCollectionAdapter.selectAll(true);
            }
            updateDate();
        }
    }


    //Data----------------------------------------------------------------------------------------------------变化的数据显示
    /**
     * 显示空UI
     */
    @LayoutRes
    private int getNullLayoutRes(){
        return R.layout.app_page_null_layout;
    }



    /**
     * Default placeholder: image 47×71 with a 50 dp top margin, and text with a 12 dp top margin.
     */
    private void showNullLayout(String text){
        showNullLayout(text,50,12,47,71,R.drawable.want_to_buy_null_icon);
    }

    /**
     * Makes the placeholder visible, creating it on first use, before its contents are filled in.
     * Filling is skipped if it could not be created.
     */
    private void showNullLayout(String text,int imageMarginTop,int textMarginTop,int w,int h,int resID){
        UserCollectionGroupFragment.this.show(showNullLayout);
        showNullText(text,imageMarginTop,textMarginTop,w,h,resID);
    }

    /**
     * Shows the given view and hides whichever of the placeholder and the swipe layout it is not.
     * Passing any other view hides both.
     */
    private void show(View view){
        if(view == showNullLayout){
            createNullLayout();
            UiUtil.visible(showNullLayout);
        }else{
            UiUtil.gone(showNullLayout);
        }
        if(view == swipeToLoadLayout){
            UiUtil.visible(swipeToLoadLayout);
        }else{
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    /**
     * Reuses a placeholder that already exists in the container, found by its id, so repeated
     * calls never add a second copy.
     */
    private void createNullLayout(){
        if(showNullLayout == null){
            if(swipParentLayout != null && getNullLayoutRes() != -1){
                View nullLayout = swipParentLayout.findViewById(R.id.fragment_null_layout);
                if(nullLayout == null){
                    nullLayout = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(),null);
                    nullLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
                    nullLayout.setId(R.id.fragment_null_layout);
                    // Added at index 0, so it sits underneath the container's existing children.
                    swipParentLayout.addView(nullLayout, 0);
                }
                this.showNullLayout = nullLayout;
                initNullView(this.showNullLayout);
            }

        }
    }

    /**
     * Both margins are given in dp and converted to pixels here.
     */
    private void showNullText(String text,int imageMarginTop,int textMarginTop,int w,int h,int resID){
        if(showNullLayout != null){
            TextView textNull = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView image = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(),image,w,h,resID);
            UiUtil.setMarginTop(image,ProductUtil.dpToPxInt(getContext(),imageMarginTop));
            UiUtil.setMarginTop(textNull,ProductUtil.dpToPxInt(getContext(),textMarginTop));
            textNull.setText(text);
        }
    }

    /**
     * Only a newly bound placeholder gets this setup: a tap reloads page 1, with the default image
     * and empty text until showNullText replaces them.
     */
    private void initNullView(View nullLayout){
        if(nullLayout == null){
            return;
        }
        nullLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击空的布局，再次加载
                showNullLoading();
                getData(1);
            }
        });
        ImageView image = (ImageView) nullLayout.findViewById(R.id.fragment_null_layout_image);
        TextView text = (TextView) nullLayout.findViewById(R.id.fragment_null_layout_text);
        UiUtil.showNullLayoutImage(getContext(),image,84,57,R.drawable.main_layout_frag_null_data);
        text.setText("");
    }

    //逻辑-----------------------------------------------------------------------------------------------------一般的逻辑方法

    //网络请求_______________________________________________________________________________________________
    /**
     * 获取数据
     * @param pageNum
     */
    private void getData(final int pageNum){
        // A non-positive page or a request already running ends any pull animation and sends
        // nothing.
        if (pageNum <= 0 || isHttp) {
            closeLoadLayout();
            return;
        }
        // Without a position the search cannot run. The placeholder then shows the location
        // failure message, and the loading animation is left as it is.
        if(AppUtil.isNull(location)){
            if(canUserUtil()){
                try {
                    location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
                }catch (Exception e){
                    Clog.e(e);
                    location = null;
                }
            }
            if(AppUtil.isNull(location)){
                showNullLayout("定位失败，请稍后再试");
                return;
            }
        }
        final FragmentActivity activity = getActivity();
        // The shared loading dialog is turned off, because this screen shows its own placeholder
        // and pull animations instead.
        HttpUtil.searchLikeByTitle(activity, item.getGroupingId(), location, pageNum, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {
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
            public void success(Call call, Response response, JSONObject allData, String msg) {
                super.success(call, response, allData, msg);
                // A response without a data object is handled the same way as a failed request.
                JSONObject dataObject = allData.getJSONObject("data");
                if (ProductUtil.isNull(dataObject)) {
                    httpError();
                    return;
                }
                // Page 1 replaces the contents, whether it comes from init or from tapping the
                // placeholder. Later pages append.
                if (pageNum == 1) {
                    //第一页
                    list.clear();
                }
                // Recorded before appending. Example: with 10 items already loaded, start is 9 and
                // new rows are announced from position 10.
                int start = list.size() - 1;
                if (start < 0) {
                    start = 0;
                }
                // An empty page here means the end of the data, and nollNewData shows that message
                // only during a load-more.
                List<SmellWantToBuyBean> saveList = JSON.parseArray(dataObject.getString("list"), SmellWantToBuyBean.class);
                if (ProductUtil.isNull(saveList)) {
                    nollNewData();
                } else {
                    list.addAll(saveList);
                }
                // Checks the whole list, not just this page. An empty later page therefore keeps
                // the existing grid on screen.
                if (ProductUtil.isNull(list)) {
                    //没有数据
                    showNullData();
                } else {
                    // The total comes from the server, so it can be larger than the number of
                    // items loaded so far.
                    UserCollectionGroupFragment.this.showSum.setText("(共" + dataObject.getLongValue("total") + "条相关种草)");
                    show(swipeToLoadLayout);
                    if (userCollectionAdapter == null) {
                        updateRecyclerView();
                    } else {
                        if (pageNum == 1) {
                            //第一页就从0开始更新
                            userCollectionAdapter.notifyDataSetChanged();
                        } else if (!ProductUtil.isNull(saveList)) {
                            // Announces only the rows just appended, so the existing rows are not
                            // rebound.
                            userCollectionAdapter.notifyItemRangeInserted(start + 1, saveList.size());
                        }
                    }
                }
                // Recorded only after success, so the next load-more requests the page after this
                // one.
                nowPage = pageNum;
                closeLoadLayout();
                // The server's hasNextPage flag turns pull-to-load-more on or off.
                swipeToLoadLayout.setLoadMoreEnabled(dataObject.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject allData, String msg, int code, String jsonString) {
                super.operationFail(call, response, allData, msg, code, jsonString);
                // Operation failures, HTTP failures and exceptions all end in httpError.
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

    /**
     * 关闭滚动条
     */
    private void closeLoadLayout(){
        // Stops both the refresh and the load-more animations.
        swipeToLoadLayout.stopAll();
    }

    //处理请求_______________________________________________________________________________________________
    /**
     * 处理没有新数据
     */
    private void nollNewData(){
        // Shown only when an empty page came from pulling up, not from the first load.
        if(swipeToLoadLayout.isLoadingMore()){
            UiUtil.alert(getContext(),"没有更多数据了...");
        }
    }

    /**
     * 处理网路连接失败错误
     */
    private void httpError(){
        // If items are already shown, only an alert appears and the grid stays. The full-screen
        // error placeholder is used only when nothing has loaded.
        if(!ProductUtil.isNull(list)){
            UiUtil.alert(getContext(),"啊哦~加载失败了");
            return;
        }
        showNullLayout("啊哦~加载失败了",56,12,150,117,R.drawable.main_layout_frag_http_error);
    }

    /**
     * 显示没有数据
     */
    private void showNullData(){
        //没有数据
        showNullLayout("这里暂无种草喔~");
    }

    /**
     * 正在加载
     */
    private void showNullLoading(){
        // Reuses the placeholder to show the loading text, so it must have been created first,
        // which showNullLayout does.
        showNullLayout("加载分组种草中...");
    }

    /**
     * 删除种草
     * @param list
     */
    private void deleteGreesList(List<Long> list){
        // This parameter hides the field of the same name, so the callback reaches the grid data
        // through the outer class reference.
        final FragmentActivity activity = getActivity();
        HttpUtil.deleteUserGroupGressList(activity, list, new OnHttpCallBack(new HttpHelper(activity, "删除种草").setShowLoading(false)) {
            @Override
            public void start() {
                super.start();
                // Covers the screen while the delete request runs, and end removes the cover
                // whether the request succeeded or failed.
                PanelFragmentUtil.showLoadingLayout(parentLayout,showLayout);
            }

            @Override
            public void end() {
                super.end();
                PanelFragmentUtil.hideLoadingLayout(parentLayout);
            }

            @Override
            public void success(Call call, Response response, JSONObject allData, String msg) {
                super.success(call, response, allData, msg);
                // Walks backwards so that removing an item does not shift the indexes still to be
                // checked.
                for(int i = UserCollectionGroupFragment.this.list.size() - 1; i >= 0; i--){
                    if(UserCollectionGroupFragment.this.list.get(i).isSelect()){
                        UserCollectionGroupFragment.this.list.remove(i);
                    }
                }
                if(userCollectionAdapter == null){
                    updateRecyclerView();
                }else{
                    userCollectionAdapter.notifyDataSetChanged();
                }
                // Updates the count while select mode is still on, then turns select mode off and
                // lets updateUi hide the bar.
                updateDate();
                userCollectionAdapter.setOpenSelect(false);
                updateUi();
            }
        });
    }


}
