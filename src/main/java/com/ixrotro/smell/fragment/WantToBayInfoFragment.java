/*
 * Shows the detail screen for one "grass" post (想买详情) identified by grassId. onLoad inflates the
 * layout, binds views, registers the scroll view with mainActivityUtil and reads the activity's
 * top view and current location, then init() sets sizes and the scroll-fade listener and calls
 * httpGetGressInfo(). A successful response flows into updateUi(), which fills the header, banner,
 * indicator dots, goods list, comment list and bottom counters. The thumbs-up, like and follow
 * flags and counters are fields shared by the click handlers and the update* methods. Those fields
 * change only after the server reports success, and the update* methods then redraw from them.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.ReportActivity;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.CommentBean;
import com.ixrotro.smell.bean.GoodInfoBean;
import com.ixrotro.smell.bean.ReplyCommentBean;
import com.ixrotro.smell.bean.SearchBean;
import com.ixrotro.smell.bean.ShareBean;
import com.ixrotro.smell.ui.ListenerScrollView;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.ShowLinearLayoutManager;
import com.ixrotro.smell.ui.adapter.WantToBuyCommentListAdapter;
import com.ixrotro.smell.ui.adapter.WantToBuyGoodsListAdapter;
import com.ixrotro.smell.ui.dialog.AppShareDialog;
import com.ixrotro.smell.ui.dialog.AppShareImageDialog;
import com.ixrotro.smell.ui.dialog.PlayVideoCommentInfoDialog;
import com.ixrotro.smell.ui.dialog.SendCommentDialog;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.PanelFragmentUtil;
import com.ixrotro.smell.util.ShowTextUtil;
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

/**
 * 想买详情(种草)
 */
public class WantToBayInfoFragment extends ShowFragment {
    /**
     * Shows the post images parsed from "grassImgs". The banner's dimension resource also sets
     * maxScroll, the scroll distance over which the top bar fades in.
     */
    @BindView(R.id.want_to_buy_frag_top_banner)
    public Banner topBanner;

    /**
     * Top bar whose alpha follows the scroll offset: 0 over the top of the banner, 1 once the view
     * has scrolled past the banner height.
     */
    @BindView(R.id.want_to_buy_frag_top_layout)
    public RelativeLayout topLayout;
    /**
     * Holds one plain View per banner image as a page dot. setBanner builds the dots and
     * setBannerSelect resizes and recolours them.
     */
    @BindView(R.id.want_to_buy_frag_top_banner_indicator)
    public LinearLayout bannerIndicator;
    /**
     * Its scroll offset drives the top-bar fade. It is also registered with mainActivityUtil in
     * onLoad and removed again in onFinish.
     */
    @BindView(R.id.want_to_buy_frag_scroll_view)
    public ListenerScrollView scrollView;

    @BindView(R.id.want_to_buy_frag_show_goods_list)
    public RecyclerView showGoodsList;
    @BindView(R.id.want_to_buy_frag_show_comment_list)
    public RecyclerView showCommentList;
    @BindView(R.id.want_to_buy_frag_show_user_image)
    public ImageView showUserImage;
    @BindView(R.id.want_to_buy_frag_show_nick_name)
    public TextView nickName;
    /**
     * updateFollow sets its text, colour and background from isFollow.
     */
    @BindView(R.id.want_to_buy_frag_click_follow_buttom)
    public TextView followButtom;
    /**
     * gressTitle and gressTopTitle both receive the same "thetitle" value in updateUi.
     */
    @BindView(R.id.want_to_buy_frag_want_to_buy_title)
    public TextView gressTitle;
    @BindView(R.id.want_to_buy_frag_want_to_buy_top_title)
    public TextView gressTopTitle;
    @BindView(R.id.want_to_buy_frag_want_to_buy_content)
    public TextView gressContent;
    @BindView(R.id.want_to_buy_frag_want_to_buy_time)
    public TextView gressTime;
    @BindView(R.id.want_to_buy_frag_comment_title)
    public TextView commentTitle;
    /**
     * Shows the count as "(n)" and is made invisible when the total is zero.
     */
    @BindView(R.id.want_to_buy_frag_comment_sum)
    public TextView commentSum;
    /**
     * parentLayout and showLayout are passed to PanelFragmentUtil to show and hide the loading
     * layout while the detail request runs.
     */
    @BindView(R.id.want_to_buy_frag_parent_layout)
    public ViewGroup parentLayout;
    @BindView(R.id.want_to_buy_frag_show_layout)
    public ViewGroup showLayout;

    @BindView(R.id.want_to_buy_frag_bottom_thumbs_up_icon)
    public ImageView thumbsUpIcon;
    @BindView(R.id.want_to_buy_frag_bottom_thumbs_up_sum)
    public TextView thumbsUpSumText;
    @BindView(R.id.want_to_buy_frag_bottom_like_icon)
    public ImageView likeIcon;
    @BindView(R.id.want_to_buy_frag_bottom_like_sum)
    public TextView likeSumText;
    /**
     * Bottom-bar comment count, formatted by ShowTextUtil.showComment from the server's total
     * rather than the size of the loaded list.
     */
    @BindView(R.id.want_to_buy_frag_bottom_comment_sum)
    public TextView bottomCommentSum;

    /**
     * Shows forwardingSum. It is left blank when the count is zero or negative.
     */
    @BindView(R.id.want_to_buy_frag_bottom_analysis_sum)
    public TextView forwardingSumText;

    /**
     * Colour of the selected banner dot.
     */
    private final int DEFAULT_INDUCATOR_SELECT = Color.rgb(0, 244, 244);
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white. Unselected dots use this as their
     * background.
     */
    private final int DEFAULT_INDUCATOR_UNSELECT = -1;
    /**
     * Pixel sizes that stay 0 until init() converts 4dp, 4dp and 8dp. setBanner and
     * setBannerSelect must only run after init(), or the dots have zero size.
     */
    private int DEFAULT_INDUCATOR_MARGIN = 0;
    private int DEFAULT_INDUCATOR_MIN_SIZE = 0;
    private int DEFAULT_INDUCATOR_MAX_SIZE = 0;

    /**
     * Both adapters are created on the first update call and keep the same list objects. That is
     * why the lists are cleared and refilled in place, never replaced, so notifyDataSetChanged
     * sees the new items.
     */
    private WantToBuyGoodsListAdapter goodsListAdapter = null;
    private WantToBuyCommentListAdapter commentListAdapter = null;
    /**
     * Banner height in pixels. Scrolling this far makes the top bar fully opaque.
     */
    private int maxScroll = 0;
    /**
     * Activity-level top view. It is shown while the top bar is fully transparent and hidden
     * otherwise. It stays null when canUserUtil() is false, and the show and hide helpers then do
     * nothing.
     */
    private View topView = null;
    private AppShareDialog appShareDialog = null;
    /**
     * Author's id, filled from "userId" in updateUi. clickToOtherUser and followOperation use it,
     * and it stays -1 until the detail loads.
     */
    private long userId = -1;//用户Id
    /**
     * Must be positive before onLoad runs. Otherwise onLoad backs out without binding views or
     * requesting anything.
     */
    private long grassId = -1;//种草Id
    //切换点赞状态
    private boolean isThumbsUp = false;
    /**
     * Current thumbs-up count. thumbsUpOperation moves it by exactly one per confirmed toggle, and
     * updateThumbsUp shows it blank when it is zero or less.
     */
    private int thumbsUpSum = 0;
    //切换喜欢状态
    private boolean isLike = false;
    /**
     * Like count. It follows the same one-step rule as thumbsUpSum, through likeOperation and
     * updateLike.
     */
    private int likeSum = 0;
    //切换关注状态
    private boolean isFollow = false;
    //转发次数
    private int forwardingSum = 0;
    //我的位置
    private LatLng latLng = null;

    /**
     * Data lists owned by this fragment and shared with the banner and the two adapters. updateUi
     * clears and refills them in place.
     */
    private List<String> imageUrl = new ArrayList<>();
    private List<GoodInfoBean> goodsList = new ArrayList<>();
    private List<CommentBean> commentList = new ArrayList<>();

    ///////////////////////////////////////////////getAndSet/////////////////////////////////////////////

    public long getGrassId() {
        return grassId;
    }

    public void setGrassId(long grassId) {
        this.grassId = grassId;
    }

    ///////////////////////////////////////////////构造/////////////////////////////////////////////

    public WantToBayInfoFragment() {
    }

    ///////////////////////////////////////////////static/////////////////////////////////////////

    public static WantToBayInfoFragment newInstance() {
        // Creates the fragment with grassId still -1. setGrassId must be called before it loads,
        // or onLoad backs out.
        return new WantToBayInfoFragment();
    }

    /**
     * Usual entry point: the id is stored directly on the instance, not in the arguments bundle.
     */
    public static WantToBayInfoFragment newInstance(long grassId) {
        WantToBayInfoFragment fragment = new WantToBayInfoFragment();
        fragment.setGrassId(grassId);
        return fragment;
    }

    /**
     * Copies the intent's extras into the fragment arguments through ProductUtil.intentToBundle. A
     * null intent leaves the arguments unset. grassId itself is only changed through setGrassId.
     */
    public static WantToBayInfoFragment newInstance(Intent intent) {
        WantToBayInfoFragment fragment = new WantToBayInfoFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    ///////////////////////////////////////////////onClick/////////////////////////////////////////////

    @OnClick({R.id.want_to_buy_frag_show_user_image, R.id.want_to_buy_frag_show_nick_name})
    public void clickToOtherUser() {
        // A userId of 0 or less means no author is known yet, for example before the detail loads
        // or when "userId" was missing, which getLongValue reads as 0.
        if (userId <= 0 || !canUserUtil()) {
            return;
        }
        mainActivityUtil.switchFragment(OtherUserInfoFragment.newInstance(userId));
    }

    @OnClick({R.id.want_to_buy_frag_top_share_icon_item, R.id.want_to_buy_frag_bottom_share_icon, R.id.want_to_buy_frag_bottom_share_text})
    public void toShare(View view) {
        // The share dialog is built once and reused. The item listener is attached only at
        // creation, so it reads grassId at click time rather than at build time.
        if (appShareDialog == null) {
            appShareDialog = new AppShareDialog(getContext());
            appShareDialog.setOnClickShareItemListener(new AppShareDialog.OnClickShareItemListener() {
                @Override
                public void clickShare(int position, ShareBean shareBean) {
                    // A null share bean is ignored. Most share types below only toast their label.
                    if (shareBean == null) {
                        return;
                    }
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
                            // Report is the only share item that opens another screen. It passes
                            // the report type and the post's id as intent extras.
                            Intent intent = new Intent(getActivity(), ReportActivity.class);
                            // ReportActivity receives a fixed type string and the post id as the
                            // report target.
                            intent.putExtra("REPORT_TYPE", "REPORT_FISH");
                            intent.putExtra("REPORT_ID", grassId);
                            startActivity(intent);
                            break;
                        case REPLICATION_LINK:
                            UiUtil.toast(getContext(), "复制链接");
                            break;
                        case SHARE_PICTURES:

                            // A new image-share dialog is created on every tap of this item.
                            new AppShareImageDialog(getContext()).show();

                            break;
                    }
                }
            });
        }
        appShareDialog.show();
    }

    @OnClick(R.id.want_to_buy_frag_top_back_icon)
    public void back(View view) {
        // Delegates to the base class back(), the same exit that failed loads use.
        back();
    }

    @OnClick(R.id.want_to_buy_frag_top_close_icon)
    public void closeAll(View view) {
        close();
    }

    @OnClick(R.id.want_to_buy_frag_show_all_comment)
    public void toAllComment(View view) {
        // Needs mainActivityUtil to switch screens. The full comment list is loaded by the new
        // fragment from grassId alone.
        if (!canUserUtil())
            return;
        if (commentList == null)
            return;
        mainActivityUtil.switchFragment(WantToBuyAllCommentFragment.newInstance(grassId));
    }

    /**
     * 发评论
     *
     * @param view
     */
    @OnClick({R.id.want_to_buy_frag_send_button, R.id.want_to_buy_frag_send_button_text})
    public void sendCommentDialog(View view) {
        // A fresh dialog per tap, so no text or listener carries over from an earlier comment.
        SendCommentDialog sendCommentDialog = new SendCommentDialog(getContext());
        sendCommentDialog.setOnClickSendListener(new SendCommentDialog.OnClickSendListener() {
            @Override
            public boolean send(EditText editText) {
                // Returns true on the null and empty-text paths and false once the request is
                // sent. SendCommentDialog decides what each return value means.
                if (editText == null) {
                    return true;
                }
                String text = editText.getText().toString();
                if (ProductUtil.isNull(text)) {
                    UiUtil.toast(getContext(), "评论内容不能为空");
                    return true;
                }
                //点击评论
                HttpUtil.addGreesComment(getActivity(), grassId, text, new OnHttpCallBack(
                        new HttpHelper(getActivity(), "评论").setShowLoading(false)) {
                    @Override
                    public void success(Call call, Response response, JSONObject jsonObject, String message) {
                        super.success(call, response, jsonObject, message);
                        UiUtil.toast(getContext(), "评论成功");
                    }
                });
                return false;
            }
        });
        sendCommentDialog.show();
    }

    /**
     * 点赞
     */
    @OnClick({R.id.want_to_buy_frag_bottom_thumbs_up_icon, R.id.want_to_buy_frag_bottom_thumbs_up_sum})
    public void clickThumbsUp() {
        // All three bottom actions (thumbs-up, like, follow) delegate to operation methods that
        // update state only after the server succeeds.
        thumbsUpOperation();
    }

    /**
     * 喜欢
     */
    @OnClick({R.id.want_to_buy_frag_bottom_like_icon, R.id.want_to_buy_frag_bottom_like_sum})
    public void clickLike() {
        likeOperation();
    }

    /**
     * 关注
     */
    @OnClick({R.id.want_to_buy_frag_click_follow_buttom})
    public void clickFollow() {
        followOperation();
    }

    ///////////////////////////////////////////////Override/////////////////////////////////////////////

    @Override
    public void onFinish() {
        // Unregisters the scroll view added in onLoad, but only when mainActivityUtil is usable.
        super.onFinish();
        if (canUserUtil())
            mainActivityUtil.removeScrollViewFragment(this);
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // Inflated with a null root. The layout's own root layout params are therefore not applied
        // until the caller attaches the view.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_want_to_buy, null);
        // The id is checked before binding. On failure the unbound view is returned, so init(),
        // the scroll listener and the request never run.
        if (grassId <= 0) {
            Clog.i("种草Id不能为空");
            back();
            return view;
        }
        // Binding must come before init(), which immediately uses scrollView, topLayout and the
        // other bound views.
        ButterKnife.bind(this, view);
        if (canUserUtil()) {
            // Registers the scroll view and fetches the top view and location. These are all
            // skipped when mainActivityUtil cannot be used.
            mainActivityUtil.addListScrollView(scrollView, this);
            topView = mainActivityUtil.getActivity().getTopView();
            latLng = mainActivityUtil.getMapViewUtil().getLocationLatLng();
        }
        init();
        return view;
    }

    ///////////////////////////////////////////////普通/////////////////////////////////////////////

    private void init() {
        // Converts dot sizes from dp to pixels for this device. They must be set before setBanner
        // builds any dots.
        DEFAULT_INDUCATOR_MARGIN = ProductUtil.dpToPxInt(getContext(), 4);
        DEFAULT_INDUCATOR_MIN_SIZE = ProductUtil.dpToPxInt(getContext(), 4);
        DEFAULT_INDUCATOR_MAX_SIZE = ProductUtil.dpToPxInt(getContext(), 8);
        // Banner height in pixels, used as the full-fade distance in the scroll listener.
        maxScroll = getResources().getDimensionPixelSize(R.dimen.want_to_buy_frag_banner_height);
        // Clears any items from an earlier load so a reload starts from empty lists.
        if (imageUrl == null)
            imageUrl = new ArrayList<>();
        imageUrl.clear();
        if (goodsList == null)
            goodsList = new ArrayList<>();
        goodsList.clear();
        if (commentList == null)
            commentList = new ArrayList<>();
        commentList.clear();
        //设置滚动时改变
        scrollView.setOnThisScrollChangedListener(new ListenerScrollView.OnThisScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // A negative offset (such as an overscroll) or a negative maxScroll is treated as
                // "at the top": the bar is transparent and the activity top view is shown.
                if (t < 0 || maxScroll < 0) {
                    topLayout.setAlpha(0);
                    showPanelTopView();
                    return;
                }
                // Past the banner the bar is forced to opaque. The alpha and top view are touched
                // only when alpha is not already 1, which avoids repeating the work on every
                // scroll event.
                if (t > maxScroll) {
                    if (topLayout.getAlpha() != 1) {
                        topLayout.setAlpha(1);
                        hidePanelTopView();
                    }
                    return;
                }
                if (t <= maxScroll) {
                    // Linear fade. With maxScroll = 600 and t = 150, alpha is 0.25 and the top
                    // view is hidden. With t = 0, alpha is 0 and the top view is shown again. With
                    // t = 600, alpha is exactly 1.
                    float alpha = (float) ((t * 1.0) / maxScroll);
                    if (alpha > 1) {
                        alpha = 1;
                    }
                    topLayout.setAlpha(alpha);
                    if (alpha == 0) {
                        showPanelTopView();
                    } else {
                        hidePanelTopView();
                    }
                }
            }
        });
        // Starts loading the post. All later UI population happens in the response callback.
        httpGetGressInfo();
    }

    /**
     * 动态更新评论列表
     */
    private void updateCommentList() {
        // First call creates the adapter, layout manager and all four click listeners. Later calls
        // only refresh the rows from the shared commentList.
        if (commentListAdapter == null) {
            commentListAdapter = new WantToBuyCommentListAdapter(getActivity(), commentList);
            showCommentList.setAdapter(commentListAdapter);
            showCommentList.setLayoutManager(new ShowLinearLayoutManager(getContext()));
            commentListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping a comment row opens a reply dialog whose hint names that comment's
                    // author.
                    CommentBean commentBean = commentList.get(position);
                    if (commentBean == null) {
                        return;
                    }
                    SendCommentDialog sendCommentDialog = new SendCommentDialog(getContext(), "回复" + commentBean.getNickName());
                    sendCommentDialog.setOnClickSendListener(new SendCommentDialog.OnClickSendListener() {
                        @Override
                        public boolean send(EditText editText) {
                            if (editText == null) {
                                return true;
                            }
                            String text = editText.getText().toString();
                            if (ProductUtil.isNull(text)) {
                                UiUtil.toast(getContext(), "评论内容不能为空");
                                return true;
                            }
                            //点击评论
                            HttpUtil.addGreesCommentBack(getActivity(), grassId, commentBean.getUserId(), text, new OnHttpCallBack(
                                    new HttpHelper(getActivity(), "评论").setShowLoading(false)) {
                                @Override
                                public void success(Call call, Response response, JSONObject jsonObject, String message) {
                                    super.success(call, response, jsonObject, message);
                                    //回复成功
                                    UiUtil.toast(getContext(), "评论成功");
                                }
                            });
                            return false;
                        }
                    });
                    sendCommentDialog.show();
                }
            });
            //回复回复
            commentListAdapter.setClickCommentBackListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CommentBean commentBean = commentList.get(position);
                    if (commentBean == null) {
                        return;
                    }
                    // Reply-to-reply always targets the first reply in the comment's reply list. A
                    // missing or empty list ends the tap with no dialog.
                    List<ReplyCommentBean> replyCommentList = commentBean.getReplyCommentList();
                    if (ProductUtil.isNull(replyCommentList) || replyCommentList.size() < 1) {
                        return;
                    }
                    //点击第一个Item
                    ReplyCommentBean replyCommentBean = replyCommentList.get(0);
                    if (replyCommentBean == null) {
                        return;
                    }
                    SendCommentDialog sendCommentDialog = new SendCommentDialog(getContext(), "回复" + replyCommentBean.getNickName());
                    sendCommentDialog.setOnClickSendListener(new SendCommentDialog.OnClickSendListener() {
                        @Override
                        public boolean send(EditText editText) {
                            if (editText == null) {
                                return true;
                            }
                            String text = editText.getText().toString();
                            if (ProductUtil.isNull(text)) {
                                UiUtil.toast(getContext(), "评论内容不能为空");
                                return true;
                            }
                            //点击评论
                            HttpUtil.addGreesCommentCallBack(getActivity(), grassId, replyCommentBean.getUserId(), text,
                                    new OnHttpCallBack(new HttpHelper(getActivity(), "评论").setShowLoading(false)) {
                                        @Override
                                        public void success(Call call, Response response, JSONObject jsonObject, String message) {
                                            super.success(call, response, jsonObject, message);
                                            //回复成功
                                            UiUtil.toast(getContext(), "评论成功");
                                        }
                                    });
                            return false;
                        }
                    });
                    sendCommentDialog.show();
                }
            });

            //评论点赞
            commentListAdapter.setClickThumbsUpListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Position is bounds-checked against commentList before the comment is read.
                    if (position < 0 || position >= commentList.size()) {
                        return;
                    }
                    CommentBean commentBean = commentList.get(position);
                    if (commentBean == null) {
                        return;
                    }
                    // Toggling the comment's like happens in clickThumbsUp, which changes the bean
                    // only after the server succeeds.
                    clickThumbsUp(commentBean, position);
                }
            });
            //点击评论
            commentListAdapter.setClickCommentInfoListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position < 0 || position >= commentList.size()) {
                        return;
                    }
                    CommentBean commentBean = commentList.get(position);
                    if (commentBean == null) {
                        return;
                    }
                    // Opens the comment detail dialog for the tapped comment.
                    clickCommentItem(commentBean, position);
                }
            });
        } else {
            // The adapter already holds commentList, so a full rebind is enough to show refilled
            // or toggled items.
            commentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 动态更新商品列表
     */
    private void updateGoodList() {
        if (goodsListAdapter == null) {
            goodsListAdapter = new WantToBuyGoodsListAdapter(getActivity(), goodsList);
            showGoodsList.setAdapter(goodsListAdapter);
            showGoodsList.setLayoutManager(new ShowLinearLayoutManager(getContext()));
            goodsListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (goodsList == null) {
                        return;
                    }
                    // With one good (or none), the row opens that good's detail directly. With
                    // several, every good is copied into a SearchBean and a list screen opens. For
                    // example, three goods, one of them null, produce a two-entry list.
                    if (goodsList.size() <= 1) {
                        if (position < 0 || position >= goodsList.size()) {
                            return;
                        }
                        GoodInfoBean goodInfoBean = goodsList.get(position);
                        if (goodInfoBean == null) {
                            return;
                        }
                        if (!canUserUtil())
                            return;
                        mainActivityUtil.switchFragment(GoodInfoFragment.newInstance(goodInfoBean.getProductId()));
                        return;
                    }
                    if (!canUserUtil())
                        return;
                    // Converts each GoodInfoBean field by field into a GOOD-type SearchBean,
                    // carrying id, store, image, name, shop, price, distance and coordinates. Null
                    // entries are skipped.
                    List<SearchBean> goodBeanList = new ArrayList<>();
                    for (GoodInfoBean goodInfoBean : goodsList) {
                        if (goodInfoBean == null) {
                            continue;
                        }
                        SearchBean searchBean = new SearchBean();
                        searchBean.setBeanType(SearchBean.BeanType.GOOD);
                        searchBean.setProductId(goodInfoBean.getProductId());
                        searchBean.setStoreId(goodInfoBean.getStoreId());
                        searchBean.setGoodImage(goodInfoBean.getImage());
                        searchBean.setGoodName(goodInfoBean.getName());
                        searchBean.setGoodShopName(goodInfoBean.getShopName());
                        searchBean.setPrice(goodInfoBean.getPrice());
                        searchBean.setDistance(goodInfoBean.getDistance());
                        searchBean.setLatitude(goodInfoBean.getLat());
                        searchBean.setLongitude(goodInfoBean.getLng());
                        goodBeanList.add(searchBean);
                    }
                    mainActivityUtil.switchFragment(WantToBuyGoodsListFragment.newInstance().setGoodsList(goodBeanList));
                }
            });
            // The per-row info listener always opens the tapped good's detail, whatever the list
            // size.
            goodsListAdapter.setOnClickInfoListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position < 0 || position >= goodsList.size()) {
                        return;
                    }
                    GoodInfoBean goodInfoBean = goodsList.get(position);
                    if (goodInfoBean == null) {
                        return;
                    }
                    if (!canUserUtil())
                        return;
                    mainActivityUtil.switchFragment(GoodInfoFragment.newInstance(goodInfoBean.getProductId()));
                }
            });
        } else {
            // Refreshes the goods rows from the refilled goodsList.
            goodsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 配置Banner
     */
    private void setBanner() {
        // Shared banner styling comes first. Autoplay is turned off both before and after start(),
        // so the images only change by swiping.
        UiUtil.setBannerConfig(topBanner);
        topBanner.setImages(imageUrl);
        topBanner.isAutoPlay(false);
        topBanner.start();
        topBanner.stopAutoPlay();
        // Banner clicks are accepted but do nothing.
        topBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        topBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page changes drive the custom dot row rather than any indicator built into the
                // banner.
                setBannerSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //清空控件
        if (bannerIndicator.getChildCount() > 0) {
            bannerIndicator.removeAllViews();
        }
        //填充控件
        for (int i = 0; i < imageUrl.size(); i++) {
            View indicator = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = params.width = DEFAULT_INDUCATOR_MIN_SIZE;
            params.leftMargin = params.rightMargin = DEFAULT_INDUCATOR_MARGIN;
            indicator.setLayoutParams(params);
            indicator.setBackgroundColor(DEFAULT_INDUCATOR_UNSELECT);
            bannerIndicator.addView(indicator);
        }
        // Highlights the first dot to match the banner's first page. With no images this returns
        // at once.
        setBannerSelect(0);
    }

    /**
     * 设置Bannner指示器
     *
     * @param position
     */
    public void setBannerSelect(int position) {
        // Out-of-range positions are ignored. This includes any position when there are no dots.
        if (position < 0 || position >= bannerIndicator.getChildCount()) {
            return;
        }
        // Every dot is restyled on each call, so the previously selected dot shrinks back. The
        // selected dot grows to 8dp and turns teal; the rest are 4dp and white.
        for (int i = 0; i < bannerIndicator.getChildCount(); i++) {
            View view = bannerIndicator.getChildAt(i);
            if (position == i) {
                //当前选择
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.height = params.width = DEFAULT_INDUCATOR_MAX_SIZE;
                params.leftMargin = params.rightMargin = DEFAULT_INDUCATOR_MARGIN;
                view.setLayoutParams(params);
                view.setBackgroundColor(DEFAULT_INDUCATOR_SELECT);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.height = params.width = DEFAULT_INDUCATOR_MIN_SIZE;
                params.leftMargin = params.rightMargin = DEFAULT_INDUCATOR_MARGIN;
                view.setLayoutParams(params);
                view.setBackgroundColor(DEFAULT_INDUCATOR_UNSELECT);
            }
        }
    }

    /**
     * 更新评论条数
     *
     * @param commentSumInt
     */
    private void updateCommentSum(int commentSumInt) {
        //更新评论条数
        bottomCommentSum.setText(ShowTextUtil.showComment(commentSumInt));
        // A zero total hides the "(0)" label and switches the heading to the no-comments text. Any
        // other value, including a negative one, shows "(n)".
        if (commentSumInt == 0) {
            commentSum.setText("(0)");
            UiUtil.invisible(commentSum);
            commentTitle.setText("无评论");
        } else {
            commentSum.setText("(" + commentSumInt + ")");
            UiUtil.visible(commentSum);
            commentTitle.setText("全部评论");
        }
    }

    /**
     * 设置TopView
     */
    private void showPanelTopView() {
        // Does nothing when no activity top view was obtained in onLoad.
        if (topView != null)
            UiUtil.visible(topView);
    }

    /**
     * 隐藏Top
     */
    private void hidePanelTopView() {
        if (topView != null)
            UiUtil.gone(topView);
    }

    /**
     * 请求种草信息
     */
    private void httpGetGressInfo() {
        // Repeats the id check because init() can be reached only after onLoad's own check, and
        // backs out the same way.
        if (grassId <= 0) {
            back();
            return;
        }
        // The null HttpHelper means the start and end overrides below handle the loading display
        // themselves, covering the content with a loading layout for the request's duration.
        HttpUtil.getWantToBuyInfo(getActivity(), grassId, latLng, new OnHttpCallBack(null) {

            @Override
            public void start() {
                super.start();
                PanelFragmentUtil.showLoadingLayout(parentLayout, showLayout, "获取种草详情中...");
            }

            @Override
            public void end() {
                super.end();
                PanelFragmentUtil.hideLoadingLayout(parentLayout);
            }

            @Override
            public void success(Call call, Response response, JSONObject object, String message) {
                super.success(call, response, object, message);
                // A missing "data" object counts as a failure and closes the screen.
                JSONObject data = object.getJSONObject("data");
                if (ProductUtil.isNull(data)) {
                    httpError();
                } else {
                    //更新数据
                    try {
                        updateUi(data);
                    } catch (Exception e) {
                        Clog.e(e);
                        httpError();
                    }
                }
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject jsonObject, String json, int statues, String message) {
                // Server-side rejection, HTTP failure and transport error all end in httpError,
                // which closes the screen.
                super.operationFail(call, response, jsonObject, json, statues, message);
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
     * 访问失败相关操作
     */
    private void httpError() {
        // Leaves the screen first, then shows the failure toast.
        back();
        UiUtil.toast(getContext(), "获取种草详情失败");
    }

    /**
     * 更新UI
     *
     * @param data
     */
    private void updateUi(JSONObject data) {
        // A null or empty data object leaves the current UI unchanged.
        if (ProductUtil.isNull(data)) {
            return;
        }
        //用户头像
        AppUtil.showUserImage(getContext(), showUserImage, data.getString("headPortrait"));
        //用户昵称、Id
        nickName.setText(data.getString("loginName"));
        // getLongValue returns 0 when "userId" is missing, and clickToOtherUser then ignores taps
        // on the avatar and name.
        userId = data.getLongValue("userId");
        String title = data.getString("thetitle");
        //种草标题
        gressTitle.setText(title);
        gressTopTitle.setText(title);
        gressContent.setText(data.getString("content"));
        //种草Banner
        imageUrl.clear();
        // "grassImgs" is read as a JSON array string of image URLs. setBanner must follow the
        // refill because it builds one dot per URL.
        imageUrl.addAll(JSON.parseArray(data.getString("grassImgs"), String.class));
        setBanner();
        //发布时间
        gressTime.setText(data.getString("createTime"));
        //是否关注
        isFollow = data.getBooleanValue("isFans");
        //是否喜欢
        isLike = data.getBooleanValue("groupingSubclass");
        likeSum = data.getIntValue("grassLikeNum");
        //是否点赞
        isThumbsUp = data.getBooleanValue("praise");
        thumbsUpSum = data.getIntValue("praiseNum");
        //转发次数
        forwardingSum = data.getIntValue("forwardingNum");
        //更新按钮状态
        updateThumbsUp();
        updateLike();
        updateFollow();
        updateForwarding();
        //商品列表
        goodsList.clear();
        // "grassGoodsVOList" is parsed into GoodInfoBean items before the goods adapter is created
        // or refreshed.
        goodsList.addAll(JSON.parseArray(data.getString("grassGoodsVOList"), GoodInfoBean.class));
        updateGoodList();

        // Comments arrive as an object holding a "list" page and a "total". The headings use the
        // total, which can exceed the number of rows loaded.
        JSONObject commentListJsonObject = data.getJSONObject("grassCommentsVOList");
        //更新评论列表
        commentList.clear();
        commentList.addAll(JSON.parseArray(commentListJsonObject.getString("list"), CommentBean.class));
        updateCommentList();
        updateCommentSum(commentListJsonObject.getIntValue("total"));
    }


    /**
     * 点击评论点赞
     *
     * @param commentBean
     * @param position
     */
    private void clickThumbsUp(CommentBean commentBean, int position) {
        //评论点赞
        BackgroundHttpUtil.updateWTBCommentThumbsUp(getActivity(), commentBean.getGrassCommentsId(), commentBean.isThumbsUpComment(),
                new BackgroundHttpCallBack() {
                    @Override
                    public void success() {
                        super.success();
                        if (commentBean.isThumbsUpComment()) {
                            commentBean.setThumbsUpCommentSum(commentBean.getThumbsUpCommentSum() - 1);
                        } else {
                            commentBean.setThumbsUpCommentSum(commentBean.getThumbsUpCommentSum() + 1);
                        }
                        commentBean.setThumbsUpComment(!commentBean.isThumbsUpComment());
                        // Redraws the comment rows so the changed bean's icon and count appear.
                        updateCommentList();
                    }
                });
    }

    /**
     * 点击Item
     *
     * @param commentBean 详情
     * @param position    位置
     */
    private void clickCommentItem(CommentBean commentBean, int position) {
        // A new detail dialog per tap, given the comment, the post id and the hosting activity.
        PlayVideoCommentInfoDialog playVideoCommentInfoDialog = new PlayVideoCommentInfoDialog(getContext());
        playVideoCommentInfoDialog.setCommentBean(commentBean);
        playVideoCommentInfoDialog.setGrassId(grassId);
        playVideoCommentInfoDialog.setActivity(getActivity());
        playVideoCommentInfoDialog.show();
    }


    /**
     * 刷新点赞动作
     */
    private void updateThumbsUp() {
        // Chooses the filled or empty icon from isThumbsUp. A count of zero or less shows as blank
        // instead of "0".
        GlideUtil.show(getContext(), thumbsUpIcon, isThumbsUp ?
                R.drawable.want_to_buy_frag_comment_thumbs_up_icon : R.drawable.want_to_buy_frag_unthumbs_up_icon);
        if (thumbsUpSum <= 0) {
            thumbsUpSumText.setText("");
        } else {
            thumbsUpSumText.setText(ShowTextUtil.showThumnsUp(thumbsUpSum));
        }
    }


    /**
     * 刷新喜欢动作
     */
    private void updateLike() {
        // Same pattern as updateThumbsUp, for the like icon and likeSum.
        GlideUtil.show(getContext(), likeIcon, isLike ?
                R.drawable.other_user_info_want_to_buy_item_follow_icon : R.drawable.want_to_buy_frag_unfollow_icon);
        if (likeSum <= 0) {
            likeSumText.setText("");
        } else {
            likeSumText.setText(ShowTextUtil.showFollow(likeSum));
        }
    }

    /**
     * 刷新关注动作
     */
    private void updateFollow() {
        // Followed state uses the plain text colour and the unfollow background. Unfollowed uses
        // the app's main colour and the follow background.
        if (isFollow) {
            followButtom.setText("已关注");
            followButtom.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
            followButtom.setBackgroundResource(R.drawable.unfollow_buttom_background);
        } else {
            followButtom.setText("关注");
            followButtom.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
            followButtom.setBackgroundResource(R.drawable.follow_buttom_background);
        }
    }

    /**
     * 刷新转发按钮
     */
    private void updateForwarding() {
        // Blank for zero or less, otherwise formatted by ShowTextUtil.showShare.
        if (forwardingSum <= 0) {
            forwardingSumText.setText("");
        } else {
            forwardingSumText.setText(ShowTextUtil.showShare(forwardingSum));
        }
    }


    /**
     * 点赞操作
     */
    private void thumbsUpOperation() {
        // Captures the state at send time. On success the toggle applies only if isThumbsUp still
        // matches it, so a later success for the same starting state is ignored. For example,
        // false with 9 becomes true with 10.
        final boolean sentThumbsUp = isThumbsUp;
        BackgroundHttpUtil.updateWTBThumbsUp(getActivity(), grassId, sentThumbsUp,
                new BackgroundHttpCallBack() {
                    @Override
                    public void success() {
                        super.success();
                        if (isThumbsUp != sentThumbsUp) {
                            return;
                        }
                        if (isThumbsUp) {
                            thumbsUpSum -= 1;
                        } else {
                            thumbsUpSum += 1;
                        }
                        isThumbsUp = !isThumbsUp;
                        updateThumbsUp();
                    }
                });
    }

    /**
     * 喜欢操作
     */
    private void likeOperation() {
        // Same send-time snapshot rule as thumbsUpOperation, applied to isLike and likeSum.
        final boolean sentLike = isLike;
        BackgroundHttpUtil.updateUserLikeGress(getActivity(), grassId, sentLike,
                new BackgroundHttpCallBack() {
                    @Override
                    public void success() {
                        super.success();
                        if (isLike != sentLike) {
                            return;
                        }
                        if (isLike) {
                            likeSum -= 1;
                        } else {
                            likeSum += 1;
                        }
                        isLike = !isLike;
                        updateLike();
                    }
                });
    }

    /**
     * 关注操作
     */
    private void followOperation() {
        // The target state is fixed before sending. On success isFollow is set to that target
        // rather than flipped, so a repeated success leaves it unchanged. The status text labels
        // the request in HttpHelper.
        final boolean targetFollow = !isFollow;
        String status = targetFollow ? "关注" : "取消关注";
        //关注操作
        HttpUtil.followUser(getActivity(), userId, targetFollow, new OnHttpCallBack(
                new HttpHelper(getActivity(), status).setShowLoading(false)) {
            @Override
            public void success(Call call, Response response, JSONObject jsonObject, String message) {
                super.success(call, response, jsonObject, message);
                // Shows the base-class success alert before the button redraws in its new state.
                showSuccessAlert();
                isFollow = targetFollow;
                updateFollow();
            }
        });
    }

}
