/*
 * Wires the views of one want-to-buy list row to the fields and click methods of
 * OtherUserInfoWantToBuyAdapter.ViewHolder, and later undoes that wiring. The constructor looks up
 * each view in the row layout and stores the display views straight into the holder's public
 * fields. It gives each of the seven tappable views a debouncing listener that calls the matching
 * holder method. Those seven views are also kept here so that unbind can detach their listeners.
 * Unbind may run only once, and it leaves the holder's view fields null.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

/**
 * ButterKnife.bind(holder, view) finds this class from the holder's binary name plus the
 * _ViewBinding suffix, which is why the name contains the dollar sign. Renaming either class
 * breaks that lookup.
 */
public class OtherUserInfoWantToBuyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Unbind sets it to null, and that null is also how a second unbind
   * call is detected.
   */
  private OtherUserInfoWantToBuyAdapter.ViewHolder target;

  /**
   * The seven View fields hold only the views that were given click listeners, so that unbind can
   * remove those listeners. Display-only views are reached through the holder instead.
   */
  private View collectionView;

  private View thumbsUpView;

  private View followButtomView;

  private View parentLayoutView;

  private View moreOperationView;

  private View shareView;

  private View commentView;

  @UiThread
  public OtherUserInfoWantToBuyAdapter$ViewHolder_ViewBinding(
      final OtherUserInfoWantToBuyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is first found as a plain View so the listener can
    // be set, and it is then cast for the views that also back a holder field.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from the layout or the view has another type. A broken layout therefore fails when
    // the row is created, not later as a NullPointerException.
    target.showUserImage = Utils.findRequiredViewAsType(source, R.id.other_user_info_want_to_buy_item_show_user_image, "field 'showUserImage'", ImageView.class);
    target.showTitleImage = Utils.findRequiredViewAsType(source, R.id.other_user_info_want_to_buy_item_show_title_image, "field 'showTitleImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.other_user_info_want_to_buy_item_click_collection, "field 'clickCollection' and method 'clickCollection'");
    target.clickCollection = Utils.castView(view, R.id.other_user_info_want_to_buy_item_click_collection, "field 'clickCollection'", ImageView.class);
    collectionView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable step posted by the previous click. A fast double tap therefore calls
    // clickCollection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_user_info_want_to_buy_item_click_thumbs_up, "field 'clickThumbsUp' and method 'clickThumbsUp'");
    target.clickThumbsUp = Utils.castView(view, R.id.other_user_info_want_to_buy_item_click_thumbs_up, "field 'clickThumbsUp'", ImageView.class);
    thumbsUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThumbsUp();
      }
    });
    target.showNickName = Utils.findRequiredViewAsType(source, R.id.other_user_info_want_to_buy_item_show_nick_name, "field 'showNickName'", TextView.class);
    target.showWantToBuyTime = Utils.findRequiredViewAsType(source, R.id.other_user_info_want_to_buy_item_show_want_to_buy_time, "field 'showWantToBuyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_user_info_want_to_buy_item_click_follow_buttom, "field 'clickFollowButtom' and method 'clickFollowButtom'");
    target.clickFollowButtom = Utils.castView(view, R.id.other_user_info_want_to_buy_item_click_follow_buttom, "field 'clickFollowButtom'", TextView.class);
    followButtomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollowButtom();
      }
    });
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.other_user_info_want_to_buy_item_show_title, "field 'showTitle'", TextView.class);
    target.showLabel = Utils.findRequiredViewAsType(source, R.id.other_user_info_want_to_buy_item_show_label, "field 'showLabel'", TextView.class);
    target.showShareSum = Utils.findRequiredViewAsType(source, R.id.other_user_info_want_to_buy_item_show_share_sum, "field 'showShareSum'", TextView.class);
    target.showCommentSum = Utils.findRequiredViewAsType(source, R.id.other_user_info_want_to_buy_item_show_comment_sum, "field 'showCommentSum'", TextView.class);
    target.showLabelLayout = Utils.findRequiredViewAsType(source, R.id.other_user_info_want_to_buy_item_show_label_layout, "field 'showLabelLayout'", ViewGroup.class);
    // The parent layout and the three views after it are click targets only, with no holder field.
    // They are found with a method-only description and are not cast.
    view = Utils.findRequiredView(source, R.id.other_user_info_want_to_buy_item_parent_layout, "method 'clickParent'");
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_user_info_want_to_buy_item_click_more_operation, "method 'clickMoreOperation'");
    moreOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreOperation();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_user_info_want_to_buy_item_click_share, "method 'clickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_user_info_want_to_buy_item_click_comment, "method 'clickComment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the holder's view fields and detaches every listener set in the constructor. A second
    // call finds target already null and throws IllegalStateException.
    OtherUserInfoWantToBuyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showUserImage = null;
    target.showTitleImage = null;
    target.clickCollection = null;
    target.clickThumbsUp = null;
    target.showNickName = null;
    target.showWantToBuyTime = null;
    target.clickFollowButtom = null;
    target.showTitle = null;
    target.showLabel = null;
    target.showShareSum = null;
    target.showCommentSum = null;
    target.showLabelLayout = null;

    // Each listener is removed before its reference is dropped. A listener left in place would
    // keep calling into the holder while the view stays on screen, even though the holder's fields
    // are now null.
    collectionView.setOnClickListener(null);
    collectionView = null;
    thumbsUpView.setOnClickListener(null);
    thumbsUpView = null;
    followButtomView.setOnClickListener(null);
    followButtomView = null;
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
    moreOperationView.setOnClickListener(null);
    moreOperationView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
