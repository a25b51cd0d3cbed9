/*
 * Connects a WantToBayInfoFragment to the views inside a given root view and routes their clicks
 * to the fragment's handler methods, then undoes all of it on request. The constructor looks up
 * each view by resource id, stores it in the fragment's fields, and attaches click listeners for
 * the clickable ones. Each clickable view is also kept in a field of this object so that unbind
 * can later detach its listener. Call the constructor once with a fully inflated layout, and call
 * unbind at most once afterwards.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.ListenerScrollView;

public class WantToBayInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind clears it and uses the null to reject a
   * second call.
   */
  private WantToBayInfoFragment target;

  /**
   * These 15 fields hold only the views that got a click listener, so unbind can reach them again;
   * six of them (share, analysis icon, back, close-all and the two send-comment views) have no
   * matching field on the fragment.
   */
  private View showUserImageView;
  private View commentTitleView;
  private View nickNameView;
  private View thumbsUpIconView;
  private View thumbsUpSumView;
  private View likeIconView;
  private View likeSumView;
  private View followButtomView;
  private View forwardingSumView;
  private View shareView;
  private View analysisIconView;
  private View backView;
  private View closeAllView;
  private View sendCommentIconView;
  private View sendCommentTextView;

  /**
   * Binding happens in textual order, so a missing or mistyped id throws out of the constructor
   * part-way through. The fields assigned before it stay set, and no binding object exists to call
   * unbind on.
   */
  @UiThread
  public WantToBayInfoFragment_ViewBinding(final WantToBayInfoFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException if the id is absent from
    // source or the view is not a Banner. The quoted description is used only to build that error
    // message.
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_top_banner, "field 'topBanner'", Banner.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_top_banner_indicator, "field 'bannerIndicator'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_scroll_view, "field 'scrollView'", ListenerScrollView.class);
    // The view is fetched once as a plain View so the same reference can be both cast into the
    // fragment field and given a listener.
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_show_user_image, "field 'showUserImage' and method 'clickToOtherUser'");
    target.showUserImage = Utils.castView(view, R.id.want_to_buy_frag_show_user_image, "field 'showUserImage'", ImageView.class);
    showUserImageView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previously
    // handled click has been re-enabled on a later main-thread pass. This keeps a rapid double tap
    // from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // clickToOtherUser takes no arguments, so which of its two source views was tapped is not
        // passed on.
        target.clickToOtherUser();
      }
    });
    target.showGoodsList = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_show_goods_list, "field 'showGoodsList'", RecyclerView.class);
    target.showCommentList = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_show_comment_list, "field 'showCommentList'", RecyclerView.class);
    target.commentSum = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_comment_sum, "field 'commentSum'", TextView.class);
    target.bottomCommentSum = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_bottom_comment_sum, "field 'bottomCommentSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_comment_title, "field 'commentTitle' and method 'toAllComment'");
    target.commentTitle = Utils.castView(view, R.id.want_to_buy_frag_comment_title, "field 'commentTitle'", TextView.class);
    commentTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is forwarded, letting toAllComment inspect its sender.
        target.toAllComment(v);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_top_layout, "field 'topLayout'", RelativeLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_parent_layout, "field 'parentLayout'", ViewGroup.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_show_layout, "field 'showLayout'", ViewGroup.class);
    // The nick name and the user image both lead to clickToOtherUser, so tapping either gives the
    // same result.
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_show_nick_name, "field 'nickName' and method 'clickToOtherUser'");
    target.nickName = Utils.castView(view, R.id.want_to_buy_frag_show_nick_name, "field 'nickName'", TextView.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToOtherUser();
      }
    });
    target.gressTitle = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_want_to_buy_title, "field 'gressTitle'", TextView.class);
    target.gressTopTitle = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_want_to_buy_top_title, "field 'gressTopTitle'", TextView.class);
    target.gressContent = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_want_to_buy_content, "field 'gressContent'", TextView.class);
    target.gressTime = Utils.findRequiredViewAsType(source, R.id.want_to_buy_frag_want_to_buy_time, "field 'gressTime'", TextView.class);
    // The icon here and the count text below both call clickThumbsUp, so either acts as the
    // thumbs-up control.
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_bottom_thumbs_up_icon, "field 'thumbsUpIcon' and method 'clickThumbsUp'");
    target.thumbsUpIcon = Utils.castView(view, R.id.want_to_buy_frag_bottom_thumbs_up_icon, "field 'thumbsUpIcon'", ImageView.class);
    thumbsUpIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThumbsUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_bottom_thumbs_up_sum, "field 'thumbsUpSumText' and method 'clickThumbsUp'");
    target.thumbsUpSumText = Utils.castView(view, R.id.want_to_buy_frag_bottom_thumbs_up_sum, "field 'thumbsUpSumText'", TextView.class);
    thumbsUpSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThumbsUp();
      }
    });
    // Like the thumbs-up pair, the like icon and the like count below share one handler,
    // clickLike.
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_bottom_like_icon, "field 'likeIcon' and method 'clickLike'");
    target.likeIcon = Utils.castView(view, R.id.want_to_buy_frag_bottom_like_icon, "field 'likeIcon'", ImageView.class);
    likeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_bottom_like_sum, "field 'likeSumText' and method 'clickLike'");
    target.likeSumText = Utils.castView(view, R.id.want_to_buy_frag_bottom_like_sum, "field 'likeSumText'", TextView.class);
    likeSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_click_follow_buttom, "field 'followButtom' and method 'clickFollow'");
    target.followButtom = Utils.castView(view, R.id.want_to_buy_frag_click_follow_buttom, "field 'followButtom'", TextView.class);
    followButtomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFollow();
      }
    });
    // The view with the analysis-sum id is stored in forwardingSumText, and its clicks go to
    // toShare with the view passed along.
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_bottom_analysis_sum, "field 'forwardingSumText' and method 'toShare'");
    target.forwardingSumText = Utils.castView(view, R.id.want_to_buy_frag_bottom_analysis_sum, "field 'forwardingSumText'", TextView.class);
    forwardingSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShare(v);
      }
    });
    // This view has no fragment field and is only kept in shareView for unbind. Together with the
    // forwarding count and the analysis icon, it is one of three views that call toShare(v).
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_share, "method 'toShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_bottom_analysis_icon, "method 'toShare'");
    analysisIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShare(v);
      }
    });
    // back and closeAll each receive their own view and are each bound to a single view.
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_close_all, "method 'closeAll'");
    closeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeAll(v);
      }
    });
    // The send-comment icon here and the text below both open sendCommentDialog.
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_click_send_comment_icon, "method 'sendCommentDialog'");
    sendCommentIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCommentDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.want_to_buy_frag_click_send_comment_text, "method 'sendCommentDialog'");
    sendCommentTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCommentDialog(v);
      }
    });
  }

  /**
   * Clears every fragment field this binding set and detaches every listener it attached. After
   * this the fragment keeps no reference to these views, and the views no longer reach the
   * fragment through the listeners' captured target.
   */
  @Override
  @CallSuper
  public void unbind() {
    WantToBayInfoFragment target = this.target;
    // A second call finds target already null and fails here, before touching any view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment is captured in a local first, so the rest of the method can still clear its
    // fields after this object has let go of it.
    this.target = null;

    // All 23 fields assigned in the constructor are reset, including the nine that also carry
    // listeners.
    target.topBanner = null;
    target.bannerIndicator = null;
    target.scrollView = null;
    target.showUserImage = null;
    target.showGoodsList = null;
    target.showCommentList = null;
    target.commentSum = null;
    target.bottomCommentSum = null;
    target.commentTitle = null;
    target.topLayout = null;
    target.parentLayout = null;
    target.showLayout = null;
    target.nickName = null;
    target.gressTitle = null;
    target.gressTopTitle = null;
    target.gressContent = null;
    target.gressTime = null;
    target.thumbsUpIcon = null;
    target.thumbsUpSumText = null;
    target.likeIcon = null;
    target.likeSumText = null;
    target.followButtom = null;
    target.forwardingSumText = null;

    // Each of the 15 kept views has its listener removed before the reference is dropped. These
    // fields are all non-null here, because the constructor either set every one of them or threw.
    showUserImageView.setOnClickListener(null);
    showUserImageView = null;
    commentTitleView.setOnClickListener(null);
    commentTitleView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    thumbsUpIconView.setOnClickListener(null);
    thumbsUpIconView = null;
    thumbsUpSumView.setOnClickListener(null);
    thumbsUpSumView = null;
    likeIconView.setOnClickListener(null);
    likeIconView = null;
    likeSumView.setOnClickListener(null);
    likeSumView = null;
    followButtomView.setOnClickListener(null);
    followButtomView = null;
    forwardingSumView.setOnClickListener(null);
    forwardingSumView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    analysisIconView.setOnClickListener(null);
    analysisIconView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeAllView.setOnClickListener(null);
    closeAllView = null;
    sendCommentIconView.setOnClickListener(null);
    sendCommentIconView = null;
    // The last listener goes with the send-comment text, matching the order in which the
    // constructor attached them.
    sendCommentTextView.setOnClickListener(null);
    sendCommentTextView = null;
  }
}
