/*
 * Shows a paged list of WantToBuyBean entries fetched for the device's current map location, with
 * a load-more layout and a placeholder panel for the loading, empty, location-failure and error
 * states. onLoad binds the views and calls init, which clears the list, reads the location and
 * requests page 1. getData's callback fills fishFollowList, which the adapter shares by reference,
 * then either builds the adapter through updateRecyclerView or notifies it. Collect, like and
 * follow taps send a request and change the item's local state only in the success callback. The
 * isHttp flag, set and cleared by the request callbacks, blocks a new list request while one is
 * marked as running.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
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
import com.amap.api.maps.model.LatLng;
import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.ReportActivity;
import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.bean.ShareBean;
import com.ixrotro.smell.bean.WantToBuyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.FishFollowAdapter;
import com.ixrotro.smell.ui.dialog.AppShareDialog;
import com.ixrotro.smell.ui.dialog.AppShareImageDialog;
import com.ixrotro.smell.ui.dialog.FishPushAddGroupOverDialog;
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

public class FishFollowFragment extends BaseFragment {

  /**
   * Filled by FishFollowFragment_ViewBinding during ButterKnife.bind in onLoad; these three fields
   * are null before that.
   */
  @BindView(R.id.fish_follow_frag_recycler_view)
  public RecyclerView recyclerView;
  @BindView(R.id.fish_follow_frag_swipe_to_load_layout)
  public SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.fish_follow_frag_parent_layout)
  public FrameLayout swipParentLayout;

  /*======================变量定义===========================*/
  private int nowPage = 1;
  /**
   * True between the list request's start and end callbacks; getData returns early while it is
   * set, so repeated load-more triggers don't stack requests.
   */
  private boolean isHttp = false;
  /**
   * Cached map location; getData tries to read it again from mainActivityUtil while it is null,
   * and shows the location-failure panel if it is still missing.
   */
  private LatLng location = null;
  /**
   * Parent fragment whose publish button is hidden while the list scrolls and shown when it stops;
   * if it stays null the scroll listener does nothing.
   */
  private FishFragment fishFragment = null;

  /*==================adapter适配器================*/
  private FishFollowAdapter fishFollowAdapter = null;
  /**
   * Shared by reference with FishFollowAdapter once the adapter exists, so changes here appear
   * after a notify call; page 1 results replace its contents and later pages append to it.
   */
  private List<WantToBuyBean> fishFollowList = new ArrayList<>();

  public static FishFollowFragment newInstance(){
    return new FishFollowFragment();
  }

  /**
   * Copies the intent's extras into the fragment arguments through ProductUtil.intentToBundle; a
   * null intent leaves the arguments unset.
   */
  public static FishFollowFragment newInstance(Intent intent){
    FishFollowFragment fishFollowFragment = new FishFollowFragment();
    if(intent != null){
      fishFollowFragment.setArguments(ProductUtil.intentToBundle(intent));
    }

    return fishFollowFragment;
  }

  /**
   * Returns this so it can be chained after newInstance.
   */
  public FishFollowFragment setFishFragment(FishFragment fishFragment) {
    this.fishFragment = fishFragment;

    return this;
  }

  /**
   * @return 获取到页面中的滑动对象
   */
  public View getScrollView() {
    // Null until onLoad has bound the views.
    return recyclerView;
  }



  @Override
  public View onLoad(Bundle nonInstantiation) {
    // Inflated without a parent; binding has to come before init because init uses
    // swipeToLoadLayout straight away.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_fish_follow, null);
    ButterKnife.bind(this, view);

    //初始化页面
    init();

    return view;
  }

  /**
   * Resets the list, wires load-more to request nowPage + 1, reads the location if the main
   * activity helper is usable, shows the loading panel and requests page 1. A location lookup that
   * throws is logged and leaves location null, so getData will try again.
   */
  private void init(){

    if(fishFollowList == null){
      fishFollowList = new ArrayList<>();
    }

    //清空数据
    fishFollowList.clear();

    //设置滑动加载更多
    swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        getData(nowPage + 1);
      }
    });

    if(canUserUtil()){
      try{
        location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
      }catch (Exception e){
        Clog.e(e);
        location = null;
      }
    }

    //加载view
    showNullLoading();

    //请求互网络
    getData(1);

  }


  /**
   * On the first call creates the adapter over fishFollowList and registers the row listeners;
   * later calls only refresh the whole list. Each row listener checks the position against the
   * list bounds and skips null items, so an out-of-range position is ignored instead of throwing.
   */
  private void updateRecyclerView(){
    if(fishFollowAdapter == null){
      fishFollowAdapter = new FishFollowAdapter(getActivity(), fishFollowList);
      recyclerView.setAdapter(fishFollowAdapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


      fishFollowAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          if(position < 0 || position >= fishFollowList.size()){
            return;
          }

          WantToBuyBean data = fishFollowList.get(position);
          if(data == null){
            return;
          }

          if(!canUserUtil()){
            return;
          }

          // Opens the detail fragment for the tapped item's grass id through the main activity
          // helper.
          mainActivityUtil.switchFragment(WantToBayInfoFragment.newInstance(data.getGrassId()));
        }
      });

      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);

          if(fishFragment == null){
            return;
          }

          // Idle shows the parent's publish button again; dragging and settling both hide it.
          switch (newState){

            //停止滚动时显示发布按钮
            case RecyclerView.SCROLL_STATE_IDLE:
              fishFragment.showSend();
              break;

            //滚动中隐藏发布按钮
            case RecyclerView.SCROLL_STATE_SETTLING:
            case RecyclerView.SCROLL_STATE_DRAGGING:
              fishFragment.hideSend();
              break;
          }

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
        }
      });


      // The more-operations button opens the same share dialog as the share button.
      fishFollowAdapter.setMoreOperationClickListener(new OnAdapterItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

          if(position < 0 || position >= fishFollowList.size()){
            return;
          }

          WantToBuyBean item = fishFollowList.get(position);
          if(item == null){
            return;
          }

          clickShare(item, position);
        }
      });


      fishFollowAdapter.setFollowButtomClickListener(new OnAdapterItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          if(position < 0 || position >= fishFollowList.size()){
            return;
          }

          WantToBuyBean item = fishFollowList.get(position);
          if(item == null){
            return;
          }

          clickFollow(item, position);
        }
      });

      fishFollowAdapter.setCollectionClickListener(new OnAdapterItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          if(position < 0 || position >= fishFollowList.size()){
            return;
          }

          WantToBuyBean item = fishFollowList.get(position);
          if(item == null){
            return;
          }

          clickCollection(item, position);
        }
      });

      fishFollowAdapter.setShareClickListener(new OnAdapterItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          if(position < 0 || position >= fishFollowList.size()){
            return;
          }

          WantToBuyBean item = fishFollowList.get(position);
          if(item == null){
            return;
          }

          clickShare(item, position);
        }
      });


      fishFollowAdapter.setThumbsUpClickListener(new OnAdapterItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          if(position < 0 || position >= fishFollowList.size()){
            return;
          }

          WantToBuyBean item = fishFollowList.get(position);
          if(item == null){
            return;
          }

          clickThumbsUp(item, position);
        }
      });


      fishFollowAdapter.setCommentClickListener(new OnAdapterItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          // Comment taps only show a toast with the position.
          UiUtil.toast(getContext(), "position: " + position + "      点击评论");
        }
      });

    }else{
      fishFollowAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Created once and then reused by showAddSuccess.
   */
  private FishPushAddGroupOverDialog fishPushAddGroupOverDialog = null;

  /**
   * Shows a new join-group dialog on each call and raises the item's collection count locally
   * before refreshing the whole list; fishFollowAdapter must already exist when item is non-null.
   */
  private void showCollectionOver(WantToBuyBean item){
    //加入群聊弹框
    new FishPushAddGroupOverDialog(getContext()).show();
    if(item != null){
      item.setCollectionSum(item.getCollectionSum() + 1);
      fishFollowAdapter.notifyDataSetChanged();
    }
  }


  /**
   * Sends the item's current collection state with the request. The local count and flag change
   * only on success: an uncollected item with 4 collections becomes collected with 5 and shows the
   * added dialog, while a failed request leaves the row unchanged.
   */
  private void clickCollection(WantToBuyBean item, int position) {
    if(item == null){
      return;
    }

    //切换收藏状态
    BackgroundHttpUtil.updateUserLikeGress(getActivity(), item.getGrassId(), item.isCollection(), new BackgroundHttpCallBack(){

      @Override
      public void success() {
        if(item.isCollection()){
          item.setCollectionSum(item.getCollectionSum() - 1);
        }else{

          showAddSuccess();
          item.setCollectionSum(item.getCollectionSum() + 1);

        }

        // Flipped after the count update, because the count branch reads the old state.
        item.setCollection(!item.isCollection());

        if(fishFollowAdapter != null){
          fishFollowAdapter.notifyItemChanged(position);
        }
      }
    });
  }


  /**
   * 点击分享
   * @param item
   * @param position
   */
  private void clickShare(WantToBuyBean item, int position) {

    if(item == null){
      return;
    }

    AppShareDialog appShareDialog = new AppShareDialog(getContext());
    appShareDialog.setOnClickShareItemListener(new AppShareDialog.OnClickShareItemListener() {
      @Override
      public void clickShare(int position, ShareBean shareBean) {
        if(shareBean == null){
          return;
        }

        // REPORT opens ReportActivity with the item's grass id, SHARE_PICTURES opens the image
        // share dialog, and the other share targets only show a toast naming the target.
        switch (shareBean.getShareType()){

          //举报
          case REPORT:
            Intent intent = new Intent(getActivity(), ReportActivity.class);
            intent.putExtra("REPORT_TYPE", "REPORT_FISH");
            intent.putExtra("REPORT_ID", item.getGrassId());
            startActivity(intent);
            break;

          //分享图片
          case SHARE_PICTURES:
            AppShareImageDialog dialog = new AppShareImageDialog(getContext());
            dialog.show();
            break;

          case QQ_FRIENDS:
            UiUtil.toast(getContext(), "QQ好友");
            break;
          case QQ_ZONE:

            UiUtil.toast(getContext(), "QQ空间");
            break;

          case WE_CHAT_FRIENDS:
            UiUtil.toast(getContext(), "微信好友");
            break;
          case WE_CHAT_FRIENDS_SHIP:
            UiUtil.toast(getContext(), "微信朋友圈");
            break;
          case REPLICATION_LINK:
            UiUtil.toast(getContext(), "复制链接");
            break;

        }
      }
    });

    appShareDialog.show();


  }


  /**
   * Works like clickCollection for likes: the current like state goes to the server, and on
   * success the count moves by one against that state before the flag flips, so a liked item with
   * 3 likes becomes unliked with 2.
   */
  private void clickThumbsUp(WantToBuyBean item, int position) {
    if(item == null){
      return;
    }

    //更新点赞
    BackgroundHttpUtil.updateWTBThumbsUp(getActivity(), item.getGrassId(), item.isThumbsUp(), new BackgroundHttpCallBack(){
      @Override
      public void success() {
        super.success();

        if(item.isThumbsUp()){
          item.setThumbsUpSum(item.getThumbsUpSum() - 1);
        }else{
          item.setThumbsUpSum(item.getThumbsUpSum() + 1);
        }

        item.setThumbsUp(!item.isThumbsUp());

        if(fishFollowAdapter != null){
          fishFollowAdapter.notifyItemChanged(position);
        }

      }
    });
  }

  /**
   * Requests the opposite of the item's follow state, with the loading indicator off and a label
   * naming the action. On success every row with the same user id gets the new state and only
   * those rows are refreshed; if one user owns rows 1 and 4, notifyItemChanged runs for 1 and 4.
   */
  private void clickFollow(WantToBuyBean item, int position) {
    if(item == null){
      return;
    }

    // Computed before the request, so the success callback applies the value that was sent.
    final boolean targetFollow = !item.isFollow();
    FragmentActivity activity = getActivity();
    String userName = targetFollow ? "关注" : "取消关注";
    HttpHelper httpHelper = new HttpHelper(activity, userName).setShowLoading(false);

    HttpUtil.followUser(activity, item.getUserId(), targetFollow, new OnHttpCallBack(httpHelper) {
      @Override
      public void success(Call call, Response response, JSONObject jsonObject, String data) {
        super.success(call, response, jsonObject, data);

        showSuccessAlert();

        //同步同一用户所有条目的关注状态
        if (position >= 0 && position < fishFollowList.size() && !ProductUtil.isNull(fishFollowList)) {
          List<Integer> addPosition = new ArrayList<>();
          for (int i = 0; i < fishFollowList.size(); i++) {
            WantToBuyBean data2 = fishFollowList.get(i);
            if(data2.getUserId() == item.getUserId()){
              data2.setFollow(targetFollow);
              addPosition.add(i);
            }
          }

          //更新页面ui
          if (!ProductUtil.isNull(addPosition)) {

            // If no adapter exists yet, building it shows the whole list with the updated states.
            if(fishFollowAdapter == null){
              updateRecyclerView();
            }else{
              //逐条刷新变化的条目
              for (int position : addPosition) {
                fishFollowAdapter.notifyItemChanged(position);
              }

            }
          }
        }

      }
    });
  }



  /**
   * Reuses one dialog instance; if it is already on screen it is dismissed and shown again.
   */
  private void showAddSuccess() {
    if (fishPushAddGroupOverDialog == null) {
      fishPushAddGroupOverDialog = new FishPushAddGroupOverDialog(getContext());
    }
    if (fishPushAddGroupOverDialog.isShowing()) {
      fishPushAddGroupOverDialog.dismiss();
    }
    fishPushAddGroupOverDialog.show();

  }
  /*使用空白页面+++++++++++++++++++++*/
  private View showNullLayout;



  /**
   * Default placeholder sizing: image top margin 50dp, text top margin 12dp, image 47 by 71dp,
   * with the want-to-buy empty icon.
   */
  private void showNullLayout(String text){
    showNullLayout(text, 50, 12, 47, 71, R.drawable.want_to_buy_null_icon);
  }


  /**
   * Makes the placeholder the visible panel, creating it if needed, then applies the text, image
   * and margins.
   */
  private void showNullLayout(String text, int imageTopDp, int textTopDp, int imageWidthDp, int imageHeightDp, int imageId){
    show(showNullLayout);
    showNullText(text, imageTopDp, textTopDp, imageWidthDp, imageHeightDp, imageId);
  }


  /**
   * 显示指定页面，隐藏其余页面
   *
   * @param view 要显示的页面
   */
  private void show(View view) {
    // One of the two panels ends visible when view is one of them; passing any other view hides
    // both.
    if (view == this.showNullLayout) {
      createNullLayout();
      UiUtil.visible(this.showNullLayout);
    } else {
      UiUtil.gone(this.showNullLayout);
    }

    if (view == this.swipeToLoadLayout) {
      UiUtil.visible(this.swipeToLoadLayout);
    } else {
      UiUtil.gone(this.swipeToLoadLayout);
    }
  }

  /**
   * Attaches the placeholder lazily: it reuses a child with the fragment_null_layout id if the
   * parent already has one, otherwise it inflates app_page_null_layout at full size and inserts it
   * at index 0 so it sits beneath the swipe layout. It then wires the retry click. It runs once,
   * because showNullLayout stays set afterwards.
   */
  private void createNullLayout() {
    if (this.showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1) {

      View showNullLayout = swipParentLayout.findViewById(R.id.fragment_null_layout);
      if (showNullLayout == null) {
        showNullLayout = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
        showNullLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        showNullLayout.setId(R.id.fragment_null_layout);
        swipParentLayout.addView(showNullLayout, 0);
      }

      this.showNullLayout = showNullLayout;
      this.initNullView(this.showNullLayout);
    }
  }

  /**
   * Does nothing if the placeholder was never created; the margins are converted from dp to pixels
   * for the current context.
   */
  private void showNullText(String temp, int imageTopDp, int textTopDp, int imageWidthDp, int imageHeightDp, int imageId){
    if (this.showNullLayout != null) {
      TextView textView = (TextView) this.showNullLayout.findViewById(R.id.fragment_null_layout_text);
      ImageView imageView = (ImageView) this.showNullLayout.findViewById(R.id.fragment_null_layout_image);

      UiUtil.showNullLayoutImage(getContext(), imageView, imageWidthDp, imageHeightDp, imageId);


      //动态配置
      UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), imageTopDp));
      UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), textTopDp));
      textView.setText(temp);
    }
  }

  /**
   * Tapping anywhere on the placeholder shows the loading state and reloads page 1. The image and
   * blank text set here are defaults that showNullText replaces each time the panel is shown.
   */
  private void initNullView(View v) {
    if (v == null) {
      return;
    }

    v.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showNullLoading();
        getData(1);
      }
    });
    ImageView imageView = (ImageView) v.findViewById(R.id.fragment_null_layout_image);
    TextView textView = (TextView) v.findViewById(R.id.fragment_null_layout_text);

    //空数据的默认展示图片
    int width = 84;
    int height = 57;
    int imageId = R.drawable.main_layout_frag_null_data;
    UiUtil.showNullLayoutImage(getContext(), imageView, width, height, imageId);

    String showText = "";
    textView.setText(showText);
  }

  @LayoutRes
  private int getNullLayoutRes() {
    return R.layout.app_page_null_layout;
  }

  /**
   * 请求数据
   */
  private void getData(final int page){

    // Rejects page numbers below 1 and any call while a request is running; the load indicators
    // are stopped so a pull gesture does not keep spinning.
    if(!(page > 0) || isHttp){
      closeLoadLayout();
      return;
    }

    // Reads the location again when none is cached.
    if(AppUtil.isNull(location)){
      if(canUserUtil()){
        try{
          location = mainActivityUtil.getMapViewUtil().getLocationLatLng();
        }catch (Exception e){
          Clog.e(e);
          location = null;
        }
      }
    }

    //如果没有定位信息
    if(AppUtil.isNull(location)){
      // Returns without a request; tapping the placeholder lets the user retry.
      showNullLayout("定位失败，请稍后再试");
      return;
    }

    FragmentActivity activity = getActivity();
    HttpHelper httpHelper = new HttpHelper(activity).setShowLoading(false);
    HttpUtil.getFishFollowList(activity, location, page, new OnHttpCallBack(httpHelper){

      @Override
      public void start() {
        super.start();

        // Set in start and cleared in end, so the guard at the top of getData covers the whole
        // request.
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
        // A missing data object is handled like a failed request.
        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
        if(ProductUtil.isNull(jsonObject1)){
          httpError();
          return;
        }

        if(page == 1){
          fishFollowList.clear();
        }

        // Index of the last row before appending, floored at 0; with 10 rows it is 9, and a new
        // page of 10 rows is announced with notifyItemRangeInserted(10, 10).
        int sum = fishFollowList.size() - 1;
        if(sum < 0){
          sum = 0;
        }
        List<WantToBuyBean> list = JSON.parseArray(jsonObject1.getString("list"), WantToBuyBean.class);

        if(ProductUtil.isNull(list)){
          // An empty page only alerts while loading more, and the existing rows stay.
          nollNewData();
        }else{
          fishFollowList.addAll(list);
        }

        //如果数据为空则显示
        if(ProductUtil.isNull(fishFollowList)){
          showNullData();
        }else{
          show(swipeToLoadLayout);

          //更新ui
          if(fishFollowAdapter == null){
            updateRecyclerView();
          }else{
            if(page == 1){
              fishFollowAdapter.notifyDataSetChanged();
            }else if(list != null){
              fishFollowAdapter.notifyItemRangeInserted(sum + 1, list.size());
            }
          }
        }

        //修改为最新页开始加载
        nowPage = page;
        //关闭加载条
        closeLoadLayout();

        //是否有下一页
        swipeToLoadLayout.setLoadMoreEnabled(jsonObject1.getBooleanValue("hasNextPage"));


      }

      @Override
      public void operationFail(Call call, Response response, JSONObject jsonObject, String data, int code, String msg) {
        super.operationFail(call, response, jsonObject, data, code, msg);
        httpError();
      }

      @Override
      public void fail(Call call, Response response, int code) {
        super.fail(call, response, code);
        httpError();
      }

      @Override
      public void error(Call call, Throwable error) {
        super.error(call, error);
        httpError();
      }

    });
  }


  /**
   * 关闭加载布局
   */
  private void closeLoadLayout(){
    // Called from the early return in getData, from the request's end callback and after a
    // successful response.
    swipeToLoadLayout.stopAll();
  }

  /**
   * 没有加载到更多的数据
   */
  private void nollNewData(){

    // The alert appears only during a load-more, so an empty first page shows the empty panel
    // without this message.
    if(swipeToLoadLayout.isLoadingMore()){
      UiUtil.alert(getContext(), "没有更多数据了...");
    }
  }


  /**
   * 请求发送网络错误
   *
   */
  private void httpError(){
    // When rows are already shown, a failure only alerts and the loaded content stays; otherwise
    // the error placeholder, with a larger 150 by 117 dp image, replaces the list.
    if(!ProductUtil.isNull(fishFollowList)){
      UiUtil.alert(getContext(), "啊哦~加载失败了");
      return;
    }
    showNullLayout("啊哦~加载失败了",
      56,
      12,
      150,
      117,
      R.drawable.main_layout_frag_http_error
      );
  }

  /**
   * 数据为空...
   */
  private void showNullData(){
    showNullLayout("这里暂无种草喔~");
  }

  /**
   * 显示加载中...
   */
  private void showNullLoading(){
    // The text includes the follow tab title from the string resources.
    showNullLayout("加载" + getString(R.string.fish_frag_follow_title) + "种草中...");
  }

}
