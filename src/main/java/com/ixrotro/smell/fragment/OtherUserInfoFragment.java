/*
 * Shows another user's profile header and the grass posts they published, loaded page by page from
 * the server. onLoad binds the views only when a positive userId was supplied, and init then
 * starts the first request. On page 1, getData's callback fills the header through updateUi. Every
 * page appends its items to the shared list, and the callback then switches between the recycler
 * area and a lazily created empty layout. The load-more listener asks for nowPage + 1, and isHttp
 * stops requests from overlapping; switchFollow updates isFollow, the fan count and every listed
 * item together once the server confirms.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.ReportActivity;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.base.ShowFragmentMode;
import com.ixrotro.smell.bean.LikeGroupBean;
import com.ixrotro.smell.bean.ShareBean;
import com.ixrotro.smell.bean.WantToBuyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.ShowLinearLayoutManager;
import com.ixrotro.smell.ui.adapter.OtherUserInfoWantToBuyAdapter;
import com.ixrotro.smell.ui.dialog.AddCollectionGroupDialog;
import com.ixrotro.smell.ui.dialog.AppShareDialog;
import com.ixrotro.smell.ui.dialog.FishPushAddGroupOverDialog;
import com.ixrotro.smell.ui.dialog.FishPushCollectionDialog;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.PanelFragmentUtil;
import com.ixrotro.smell.util.ShowTextUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 他的个人信息
 */
public class OtherUserInfoFragment extends ShowFragment {

    /**
     * Passed to mainActivityUtil.addListScrollView in onLoad; onFinish removes the fragment again
     * through removeScrollViewFragment.
     */
    @BindView(R.id.other_user_info_frag_scroll_view)
    public ScrollView scrollView;
    /**
     * Container given to PanelFragmentUtil to show and hide the loading panel while a request with
     * focusLoad set is running.
     */
    @BindView(R.id.other_user_info_frag_parent_layout)
    public RelativeLayout parentLayout;
    /**
     * Its load-more listener requests the page after nowPage; each successful response re-enables
     * load-more only when the server reports hasNextPage.
     */
    @BindView(R.id.other_user_info_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    //用户顶部背景图片
    @BindView(R.id.user_info_layout_top_background_image)
    public ImageView topBackgroundImage;
    //顶部用户信息图片
    @BindView(R.id.user_info_layout_top_image_layout)
    public ViewGroup topImageLayout;
    //顶部用户信息底层布局
    @BindView(R.id.user_info_layout_top_bottom_layout)
    public ViewGroup topBottomLayout;
    //用户顶部背景图片，顶层图片
    @BindView(R.id.user_info_layout_top_image_layout_top_image)
    public ImageView topImageLayoutTopImage;
    //用户顶部背景图片，底层图片
    @BindView(R.id.user_info_layout_top_image_layout_bottom_image)
    public ImageView topImageLayoutBottomImage;
    //用户的头像
    @BindView(R.id.user_info_layout_user_image)
    public ImageView topUserImage;
    //用户的名字
    @BindView(R.id.user_info_layout_user_name)
    public TextView showUserName;
    //性别图标
    @BindView(R.id.user_info_layout_sex_icon)
    public ImageView sexIcon;
    //年龄
    @BindView(R.id.user_info_layout_years_old)
    public TextView yearsOld;
    //关注数量
    @BindView(R.id.user_info_layout_follow_sum)
    public TextView followSum;
    //关注的图标背景
    @BindView(R.id.user_info_layout_click_follow_layout)
    public LinearLayout followLayout;
    //关注的图标
    @BindView(R.id.user_info_layout_click_follow_icon)
    public ImageView followIcon;
    //关注文字
    @BindView(R.id.user_info_layout_click_follow_text)
    public TextView followText;
    //粉丝数量
    @BindView(R.id.user_info_layout_fans_sum)
    public TextView showFansSum;
    //点赞数量
    @BindView(R.id.user_info_layout_collection_sum)
    public TextView collectionSum;
    //种草总数
    @BindView(R.id.other_user_info_frag_want_to_go_sum)
    public TextView wantToGoSum;
    /**
     * Shown by show(showRecyclerLayout) when the list has items, and hidden whenever the empty
     * layout is shown.
     */
    @BindView(R.id.other_user_info_frag_show_recycler_layout)
    public RelativeLayout showRecyclerLayout;
    /**
     * Parent into which createNullLayout inserts the empty layout at index 0, beneath the existing
     * children.
     */
    @BindView(R.id.other_user_info_frag_show_data_layout)
    public FrameLayout swipParentLayout;
    //显示空布局的view
    private View showNullLayout;
    /**
     * Gets its adapter and layout manager only on the first updateRecyclerView call.
     */
    @BindView(R.id.other_user_info_frag_recycler_view)
    public RecyclerView recyclerView;

    /**
     * -1 means no user; any value at or below zero makes onLoad and getData call back() instead of
     * loading.
     */
    private long userId = -1;
    /**
     * Filled from the page-1 response and passed to the fans and follow screens and onto every
     * loaded item; unset until then.
     */
    private String userName = "";
    /**
     * Last page loaded successfully; load-more asks for nowPage + 1, so after pages 1 and 2 the
     * next request is page 3.
     */
    private int nowPage = 1;
    //性别
    private int sexTag = 0;
    //是否正在发送请求
    private boolean isHttp = false;
    //是否关注状态
    private boolean isFollow = false;
    //他的粉丝
    private long fansSum = 0;


    @Override
    public ShowFragmentMode.ShowFragmentType getShowType() {
        return ShowFragmentMode.ShowFragmentType.DEFAULT;
    }

    /**
     * Each of these three header taps opens a list screen for this user only when canUserUtil()
     * allows use of mainActivityUtil; the collection screen also receives sexTag, which stays 0
     * until page 1 has loaded.
     */
    @OnClick(R.id.user_info_layout_collection_sum_layout)
    public void collectionSumLayout(View view) {
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(OtherUserCollectionFragment.newInstance(userId, sexTag));
        }
    }

    @OnClick(R.id.user_info_layout_fans_sum_layout)
    public void fansSumLayout(View view) {
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(UserFansFragment.newInstance(userName, userId));
        }
    }

    @OnClick(R.id.user_info_layout_follow_sum_layout)
    public void followSumLayout(View view) {
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(UserFollowFragment.newInstance(userName, userId));
        }
    }

    /**
     * Both this header button and the follow button in each list row go through switchFollow, so
     * they stay in step.
     */
    @OnClick(R.id.user_info_layout_click_follow_bottom_layout)
    public void clickFollowLayout(View view) {
        switchFollow();
    }

    @OnClick(R.id.title_layout_back_view)
    public void fragBack() {
        back();
    }

    @OnClick(R.id.title_layout_close_layout)
    public void fragCloseAll() {
        close();
    }

    /*
        获取构造器填充的userId
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    //待购所填充的数据
    private List<WantToBuyBean> list = new ArrayList<>();
    //待购适配器
    private OtherUserInfoWantToBuyAdapter otherUserInfoWantToBuyAdapter = null;

    /**
     * Leaves userId at -1, so unless setUserId is called before the view loads, onLoad backs out
     * at once.
     */
    public static OtherUserInfoFragment newInstance() {
        return new OtherUserInfoFragment();
    }

    public static OtherUserInfoFragment newInstance(long userId) {
        OtherUserInfoFragment fragment = new OtherUserInfoFragment();
        fragment.setUserId(userId);
        return fragment;
    }

    /**
     * The extras are copied into the arguments and userId is taken from its extra; without it,
     * userId keeps its -1 default.
     */
    public static OtherUserInfoFragment newInstance(Intent intent) {
        OtherUserInfoFragment fragment = new OtherUserInfoFragment();
        // A null intent gives a fragment with no arguments and userId -1.
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
            fragment.setUserId(intent.getLongExtra("userId", -1));
        }
        return fragment;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Undoes the addListScrollView registration made in onLoad.
        if (canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // Inflated without a parent, so no container is used for the root's layout params here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_other_user_info, null);
        // With no valid user the fragment leaves right away and returns the view unbound, so init
        // and the scroll registration never run.
        if (userId <= 0) {
            Clog.i("用户ID不能为空");
            back();
            return view;
        }
        // Binding has to come before init, which touches the bound views and starts the first
        // request.
        ButterKnife.bind(this, view);
        init();
        if (canUserUtil()) {
            mainActivityUtil.addListScrollView(scrollView, this);
        }
        return view;
    }

    /**
     * 初始化数据
     */
    private void init() {
        // Resets the follow flag and empties the list so loading starts from a clean state;
        // followLayout is made visible here and styled later by updateFollow.
        isFollow = false;
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        UiUtil.visible(followLayout);
        GlideUtil.show(getContext(), topBackgroundImage, "file:///android_asset/user_info_layout_top_background_image.png");
        GlideUtil.show(getContext(), topImageLayoutTopImage, R.drawable.user_info_top_image_layout_top_image);
        GlideUtil.show(getContext(), topImageLayoutBottomImage, R.drawable.user_info_top_image_layout_bottom_image);
        // Load-more asks for the page after the last one that succeeded, since nowPage changes
        // only on success.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(nowPage + 1);
            }
        });
        // The first request passes focusLoad=true, so the loading panel covers the content while
        // page 1 loads.
        getData(1, true);
    }

    /**
     * 根据关注状态更新界面
     */
    private void updateFollow() {
        // Both branches set the background, icon, text and color, so switching in either direction
        // replaces all four.
        if (isFollow) {
            followLayout.setBackgroundResource(R.drawable.shop_info_frag_top_in_collection_background);
            GlideUtil.show(getContext(), followIcon, R.drawable.shop_info_frag_in_collection_icon);
            followText.setText("已关注");
            followText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        } else {
            followLayout.setBackgroundResource(R.drawable.shop_info_frag_top_add_collection_background);
            GlideUtil.show(getContext(), followIcon, R.drawable.shop_info_frag_add_collection_icon);
            followText.setText("关注");
            followText.setTextColor(ContextCompat.getColor(getContext(), R.color.shop_info_frag_add_collection_text_color));
        }
    }

    /**
     * 显示收藏完成
     *
     * @param wantToBuyBean
     */
    private void showCollectionOver(WantToBuyBean wantToBuyBean) {
        // The completion dialog is shown even for a null bean; only a non-null bean gets its
        // collection count raised by one and the list refreshed.
        FishPushAddGroupOverDialog fishPushAddGroupOverDialog = new FishPushAddGroupOverDialog(getContext());
        fishPushAddGroupOverDialog.show();
        if (wantToBuyBean != null) {
            wantToBuyBean.setCollectionSum(wantToBuyBean.getCollectionSum() + 1);
            otherUserInfoWantToBuyAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 点击收藏
     *
     * @param wantToBuyBean
     * @param position
     */
    private void clickCollection(final WantToBuyBean wantToBuyBean, final int position) {
        if (wantToBuyBean == null) {
            return;
        }
        // An item already collected is uncollected locally, its count lowered by one, with no
        // dialog and no request from this method.
        if (wantToBuyBean.isCollection()) {
            wantToBuyBean.setCollection(false);
            wantToBuyBean.setCollectionSum(wantToBuyBean.getCollectionSum() - 1);
            otherUserInfoWantToBuyAdapter.notifyDataSetChanged();
        } else {
            // For an item not yet collected, the dialog offers two ways to finish: create a new
            // group or pick an existing one. Both mark the item at position as collected and call
            // showCollectionOver, which adds one to its count.
            final FishPushCollectionDialog fishPushCollectionDialog = new FishPushCollectionDialog(getContext());
            fishPushCollectionDialog.setAddGroupListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item by position from list at click time; with no title image the
                    // new-group dialog is not opened.
                    String titleImage = list.get(position).getTitleImage();
                    if (ProductUtil.isNull(titleImage)) {
                        return;
                    }
                    AddCollectionGroupDialog addCollectionGroupDialog = new AddCollectionGroupDialog(getContext(), titleImage);
                    addCollectionGroupDialog.setOnClickAddGroupOverListener(new AddCollectionGroupDialog.OnClickAddGroupOverListener() {
                        @Override
                        public boolean addGroupOver(EditText editText) {
                            // A missing EditText or an empty title returns true without marking
                            // the item; a valid title returns false after marking it.
                            if (editText == null) {
                                return true;
                            }
                            if (ProductUtil.isNull(editText.getText().toString())) {
                                UiUtil.toast(getContext(), "分组标题不能为空");
                                return true;
                            }
                            // The isCollection check keeps a second confirmation from counting the
                            // same item twice.
                            if (!list.get(position).isCollection()) {
                                list.get(position).setCollection(true);
                                otherUserInfoWantToBuyAdapter.notifyDataSetChanged();
                                showCollectionOver(wantToBuyBean);
                            }
                            return false;
                        }
                    });
                    addCollectionGroupDialog.show();
                }
            });
            fishPushCollectionDialog.setOnClickGroupListener(new FishPushCollectionDialog.OnClickGroupListener() {
                @Override
                public void clickGroup(View view, int groupPosition, LikeGroupBean likeGroupBean) {
                    // Picking an existing group marks the item only once; a repeated pick after
                    // that changes nothing.
                    if (!list.get(position).isCollection()) {
                        list.get(position).setCollection(true);
                        otherUserInfoWantToBuyAdapter.notifyDataSetChanged();
                        showCollectionOver(wantToBuyBean);
                    }
                }
            });
            fishPushCollectionDialog.show();
        }
    }

    /**
     * 点击分享
     *
     * @param wantToBuyBean
     * @param position
     */
    private void clickShare(WantToBuyBean wantToBuyBean, int position) {
        if (wantToBuyBean == null) {
            return;
        }
        AppShareDialog fishPushShareDialog = new AppShareDialog(getContext());
        fishPushShareDialog.setOnClickShareItemListener(new AppShareDialog.OnClickShareItemListener() {
            @Override
            public void clickShare(int position, ShareBean shareBean) {
                if (shareBean == null) {
                    return;
                }
                // Only REPORT leaves this screen; the other share types just show their label as a
                // toast.
                switch (shareBean.getShareType()) {
                    case WE_CHAT_FRIENDS:
                        UiUtil.toast(getContext(), "微信好友");
                        break;
                    case WE_CHAT_FRIENDS_SHIP:
                        UiUtil.toast(getContext(), "微信朋友圈");
                        break;
                    case QQ_FRIENDS:
                        UiUtil.toast(getContext(), "QQ好友");
                        break;
                    case QQ_ZONE:
                        UiUtil.toast(getContext(), "QQ空间");
                        break;
                    case REPORT:
                        // The report targets the profile's userId under the REPORT_USER type, not
                        // the tapped item.
                        Intent intent = new Intent(getActivity(), ReportActivity.class);
                        intent.putExtra("REPORT_TYPE", "REPORT_USER");
                        intent.putExtra("REPORT_ID", userId);
                        startActivity(intent);
                        break;
                    case REPLICATION_LINK:
                        UiUtil.toast(getContext(), "复制链接");
                        break;
                    case SHARE_PICTURES:
                        UiUtil.toast(getContext(), "生成复制图片");
                        break;
                }
            }
        });
        fishPushShareDialog.show();
    }

    /**
     * 点击点赞
     *
     * @param wantToBuyBean
     * @param position
     */
    private void clickThumbsUp(final WantToBuyBean wantToBuyBean, int position) {
        if (wantToBuyBean == null) {
            return;
        }
        // Toggles the like flag and moves the count by one in the matching direction, so 5 while
        // liked becomes 4 once unliked; nothing is sent to the server here.
        if (wantToBuyBean.isThumbsUp()) {
            wantToBuyBean.setThumbsUp(false);
            wantToBuyBean.setThumbsUpSum(wantToBuyBean.getThumbsUpSum() - 1);
        } else {
            wantToBuyBean.setThumbsUp(true);
            wantToBuyBean.setThumbsUpSum(wantToBuyBean.getThumbsUpSum() + 1);
        }
        otherUserInfoWantToBuyAdapter.notifyDataSetChanged();
    }

    /**
     * 更新数据
     */
    private void updateRecyclerView() {
        // The adapter is created on the first call; later calls only notify it, because list is
        // cleared and appended in place rather than reassigned.
        if (otherUserInfoWantToBuyAdapter == null) {
            otherUserInfoWantToBuyAdapter = new OtherUserInfoWantToBuyAdapter(getActivity(), list);
            recyclerView.setAdapter(otherUserInfoWantToBuyAdapter);
            recyclerView.setLayoutManager(new ShowLinearLayoutManager(getActivity()));
            otherUserInfoWantToBuyAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Positions outside the list are ignored; a valid tap opens the detail screen
                    // for the item's grassId.
                    if (position < 0 || position >= list.size()) {
                        return;
                    }
                    WantToBuyBean wantToBuyBean = list.get(position);
                    if (wantToBuyBean == null) {
                        return;
                    }
                    if (canUserUtil()) {
                        mainActivityUtil.switchFragment(WantToBayInfoFragment.newInstance(wantToBuyBean.getGrassId()));
                    }
                }
            });
            otherUserInfoWantToBuyAdapter.setFollowButtomClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The follow button in any row toggles following for this profile's user,
                    // whatever the position.
                    switchFollow();
                }
            });
            otherUserInfoWantToBuyAdapter.setShareClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Share clicks are range-checked like item clicks before clickShare is called.
                    if (position >= 0 && position < list.size()) clickShare(list.get(position), position);
                }
            });
        } else {
            otherUserInfoWantToBuyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示空布局
     */
    private void showNullLayout(String defText) {
        // Defaults for the grass empty state: image 50dp from the top, text 12dp below it, a 47x71
        // image.
        showNullLayout(defText, 50, 12, 47, 71, R.drawable.want_to_buy_null_icon);
    }

    /**
     * 显示空布局
     */
    private void showNullLayout(String defText, int imageTopMargin, int textTopMargin, int imageWidth, int imageHeight, int imageResId) {
        // show builds the empty layout on first use, so showNullText finds it unless creation was
        // skipped.
        show(showNullLayout);
        showNullText(defText, imageTopMargin, textTopMargin, imageWidth, imageHeight, imageResId);
    }

    /**
     * 显示那种方式
     *
     * @param view
     */
    private void show(View view) {
        // Passing the current showNullLayout value, even while it is still null, creates and shows
        // the empty layout and hides the recycler area; passing showRecyclerLayout does the
        // reverse.
        if (view == showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }
        if (view == showRecyclerLayout) {
            UiUtil.visible(showRecyclerLayout);
        } else {
            UiUtil.gone(showRecyclerLayout);
        }
    }

    /**
     * 创建空布局
     */
    private void createNullLayout() {
        // Runs once: after the view is cached in showNullLayout, later calls return here.
        if (showNullLayout != null) {
            return;
        }
        if (swipParentLayout == null) {
            return;
        }
        if (getNullLayoutRes() == -1) {
            return;
        }
        // An empty layout already in the parent with this id is reused instead of inflating a
        // second one.
        View nullView = swipParentLayout.findViewById(R.id.fragment_null_layout);
        if (nullView == null) {
            nullView = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            nullView.setLayoutParams(params);
            nullView.setId(R.id.fragment_null_layout);
            // Index 0 puts it first in the FrameLayout, so the later children are drawn above it.
            swipParentLayout.addView(nullView, 0);
        }
        showNullLayout = nullView;
        // initNullView attaches the reload click and default content only when the view is first
        // cached.
        initNullView(showNullLayout);
    }

    /**
     * 显示空文字
     *
     * @param defText
     */
    private void showNullText(String defText, int imageTopMargin, int textTopMargin, int imageWidth, int imageHeight, int imageResId) {
        // Does nothing if the empty layout could not be created; margins are given in dp and
        // converted to pixels, so 50 becomes 150 px at a density of 3.
        if (showNullLayout != null) {
            TextView showText = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView showImage = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);

            UiUtil.showNullLayoutImage(getContext(), showImage, imageWidth, imageHeight, imageResId);
            UiUtil.setMarginTop(showImage, ProductUtil.dpToPxInt(getContext(), imageTopMargin));


            UiUtil.setMarginTop(showText, ProductUtil.dpToPxInt(getContext(), textTopMargin));
            showText.setText(defText);
        }
    }

    /**
     * 获得空布局布局资源
     *
     * @return 布局资源id
     */
    @LayoutRes
    private int getNullLayoutRes() {
        // Never -1 here, so the -1 check in createNullLayout always passes.
        return R.layout.app_page_null_layout;
    }

    /**
     * 初始化空布局
     *
     * @param showNullLayout 空布局的view
     */
    private void initNullView(View showNullLayout) {
        if (showNullLayout == null) {
            return;
        }
        // Tapping the empty layout switches its text to the loading message and reloads page 1
        // without the loading panel.
        showNullLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNullLoading();
                getData(1);
            }
        });
        ImageView imageView = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);
        TextView textView = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
        // Default image and blank text, overwritten by showNullText whenever a message is shown.
        UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);
        textView.setText("");
    }

    /**
     * 获取数据
     *
     * @param pageNum
     */
    private void getData(int pageNum) {
        // Load-more and retries pass focusLoad=false, so only the swipe layout's own indicator is
        // used.
        getData(pageNum, false);
    }

    /**
     * 获取数据
     *
     * @param pageNum
     * @param focusLoad
     */
    private void getData(final int pageNum, final boolean focusLoad) {
        // A missing user closes the screen instead of sending a request.
        if (userId <= 0) {
            back();
            return;
        }
        // A non-positive page, or a request already in flight, is dropped, and the loading
        // indicator is stopped.
        if (pageNum <= 0 || isHttp) {
            closeLoadLayout();
            return;
        }
        final FragmentActivity fragmentActivity = getActivity();
        // The helper's own loading dialog is off; start and end manage isHttp and the optional
        // panel instead.
        HttpUtil.getOtherUserInfo(fragmentActivity, userId, pageNum, new OnHttpCallBack(new HttpHelper(fragmentActivity).setShowLoading(false)) {
            @Override
            public void start() {
                super.start();
                // Set in start and cleared in end, so calls made between the two are rejected.
                isHttp = true;
                if (focusLoad) {
                    PanelFragmentUtil.showLoadingLayout(parentLayout, swipeToLoadLayout, "获取种草详情中...");
                }
            }

            @Override
            public void end() {
                super.end();
                isHttp = false;
                closeLoadLayout();
                if (focusLoad) {
                    PanelFragmentUtil.hideLoadingLayout(parentLayout);
                }
            }

            @Override
            public void success(Call call, Response response, JSONObject jsonObject, String result) {
                super.success(call, response, jsonObject, result);
                // A response without a data object is handled as a failure, which leaves the
                // screen.
                JSONObject dataJson = jsonObject.getJSONObject("data");
                if (ProductUtil.isNull(dataJson)) {
                    httpError();
                    return;
                }
                // Page 1 replaces the list and refreshes the header; other pages append to what is
                // already there.
                if (pageNum == 1) {
                    list.clear();
                    updateUi(dataJson);
                }
                JSONObject grassResultVOs = dataJson.getJSONObject("grassResultVOS");
                // A missing grassResultVOS or list yields null, which is handled as no new data.
                List<WantToBuyBean> wantToBuyBeans = grassResultVOs == null ? null
                        : JSON.parseArray(grassResultVOs.getString("list"), WantToBuyBean.class);
                if (ProductUtil.isNull(wantToBuyBeans)) {
                    nollNewData();
                } else {
                    // Each item gets the author's follow state, name and avatar copied from the
                    // profile data.
                    for (WantToBuyBean wantToBuyBean : wantToBuyBeans) {
                        wantToBuyBean.setFollow(isFollow);
                        wantToBuyBean.setUserName(userName);
                        wantToBuyBean.setUserImage(dataJson.getString("headImg"));
                    }
                    list.addAll(wantToBuyBeans);
                }
                // Checks the whole list, not just this page, so an empty later page keeps the
                // earlier items visible.
                if (ProductUtil.isNull(list)) {
                    showNullData();
                } else {
                    show(showRecyclerLayout);
                    updateRecyclerView();
                }
                // nowPage moves only on success.
                nowPage = pageNum;
                closeLoadLayout();
                // Load-more stays enabled only while grassResultVOS is present with hasNextPage
                // true.
                swipeToLoadLayout.setLoadMoreEnabled(grassResultVOs != null && grassResultVOs.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject jsonObject, String result, int operationCode, String msg) {
                super.operationFail(call, response, jsonObject, result, operationCode, msg);
                // Every failure kind, later pages included, goes to httpError, which leaves the
                // screen.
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
     * 关闭加载布局
     */
    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    /**
     * 没有更多数据
     */
    private void nollNewData() {
        // The message appears only during a load-more request, so an empty first page shows no
        // alert here.
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    /**
     * 获取数据错误
     */
    private void httpError() {
        // Leaves the screen before showing the toast.
        back();
        UiUtil.toast(getContext(), "获取用户详情失败");
    }

    /**
     * 显示空数据
     */
    private void showNullData() {
        showNullLayout("这里暂无种草喔~");
    }

    /**
     * 显示加载中的空布局
     */
    private void showNullLoading() {
        showNullLayout("加载种草中...");
    }

    /**
     * 根据数据更新界面
     *
     * @param data 数据
     */
    private void updateUi(JSONObject data) {
        // Keys are read exactly as the server spells them, such as fllow and fensCount; missing
        // ones read as false or 0.
        isFollow = data.getBooleanValue("fllow");
        updateFollow();
        followSum.setText(ShowTextUtil.showFollow(data.getLongValue("focusOnCount")));
        // The fan count is kept in fansSum so that switchFollow can adjust it without reloading.
        fansSum = data.getLongValue("fensCount");
        showFansSum.setText(ShowTextUtil.showFans(fansSum));
        collectionSum.setText(ShowTextUtil.showCollectionSum(data.getLongValue("likeCount")));
        AppUtil.showUserImage(getContext(), topUserImage, data.getString("headImg"));
        userName = data.getString("userName");
        if (!ProductUtil.isNull(userName)) {
            UiUtil.visible(showUserName);
            showUserName.setText(userName);
        } else {
            UiUtil.gone(showUserName);
            showUserName.setText("");
        }
        sexTag = data.getIntValue("sex");
        // Only 1 and 2 show an icon: 2 selects the drawable named with _man_icon and 1 the one
        // named with _woman_icon; any other value hides it.
        if (sexTag == 2 || sexTag == 1) {
            UiUtil.visible(sexIcon);
            GlideUtil.show(getContext(), sexIcon, sexTag == 2 ? R.drawable.user_menu_frag_user_sex_man_icon
                    : R.drawable.user_menu_frag_user_sex_woman_icon);
        } else {
            UiUtil.gone(sexIcon);
            sexIcon.setImageBitmap(null);
        }
        // birthdayTime is scaled by 1000 before being passed, so 946684800 becomes 946684800000; a
        // negative result hides the age.
        long year = AppUtil.getYearsOld(data.getLongValue("birthdayTime") * 1000l);
        if (year >= 0) {
            UiUtil.visible(yearsOld);
            yearsOld.setText(year + "岁");
        } else {
            UiUtil.gone(yearsOld);
            yearsOld.setText("");
        }
        JSONObject likeGrass = data.getJSONObject("grassResultVOS");
        int grassSum = 0;
        if (!ProductUtil.isNull(likeGrass)) {
            // The grass total comes from the same grassResultVOS object used for the list; without
            // it the header shows 0.
            grassSum = likeGrass.getIntValue("total");
        }
        wantToGoSum.setText("(共" + grassSum + "颗草)");
        // The header height is only known after layout, so the listener waits for it, removes
        // itself so it runs once, then sizes topImageLayout to match.
        topBottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topBottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                UiUtil.setViewHeight(topImageLayout, topBottomLayout.getHeight());
            }
        });
    }

    /**
     * 切换关注状态
     */
    private void switchFollow() {
        // The target comes from the current state; isFollow itself changes only after the server
        // confirms.
        final boolean targetFollow = !isFollow;
        final FragmentActivity fragmentActivity = getActivity();
        String defText = targetFollow ? "关注" : "取消关注";
        HttpUtil.followUser(fragmentActivity, userId, targetFollow, new OnHttpCallBack(new HttpHelper(fragmentActivity, defText
        ).setShowLoading(false)) {
            @Override
            public void success(Call call, Response response, JSONObject jsonObject, String result) {
                super.success(call, response, jsonObject, result);
                showSuccessAlert();
                // isFollow still holds the old state here: unfollowing lowers fansSum, clamped at
                // 0, and following raises it, so 10 becomes 9 or 11.
                if (isFollow) {
                    fansSum--;
                    if (fansSum < 0) {
                        fansSum = 0;
                    }
                } else {
                    fansSum++;
                }
                showFansSum.setText(ShowTextUtil.showFans(fansSum));
                isFollow = targetFollow;
                updateFollow();
                if (!ProductUtil.isNull(list)) {
                    // Every item has the same author, so all rows take the new follow state before
                    // the list is refreshed.
                    for (WantToBuyBean wantToBuyBean : list) {
                        wantToBuyBean.setFollow(isFollow);
                    }
                    updateRecyclerView();
                }
            }
        });
    }
}
