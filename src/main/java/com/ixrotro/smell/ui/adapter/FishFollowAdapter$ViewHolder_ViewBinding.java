/*
 * Binds a FishFollowAdapter.ViewHolder to the views of one inflated row. The constructor looks up
 * each view by id in source and stores typed references in the holder's public fields. It also
 * attaches debounced click listeners that forward to the holder's click methods. Every view that
 * gets a listener is also kept in a field here so unbind can detach it later. unbind clears the
 * holder's fields and the listeners, and it may run only once: a second call throws.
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

public class FishFollowAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private FishFollowAdapter.ViewHolder target;

  /**
   * These seven fields hold the views that received click listeners, so unbind can remove them.
   * Three of them (collection, thumbs-up, follow) are the same view objects that are also stored
   * in holder fields.
   */
  private View collectionView;
  private View thumbsUpView;
  private View followButtomView;
  private View parentLayoutView;
  private View moreOperationView;
  private View shareView;
  private View commentView;

  @UiThread
  public FishFollowAdapter$ViewHolder_ViewBinding(FishFollowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted text is used only in that error message.
    target.showUserImage = Utils.findRequiredViewAsType(source, R.id.fish_push_item_show_user_image, "field 'showUserImage'", ImageView.class);
    target.showTitleImage = Utils.findRequiredViewAsType(source, R.id.fish_push_item_show_title_image, "field 'showTitleImage'", ImageView.class);
    // A view that is both a holder field and a click target is looked up once. It is cast for the
    // field and then reused for the listener, so the field and the listener refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.fish_push_item_show_click_is_collection, "field 'showClickIsCollection' and method 'clickCollection'");
    target.showClickIsCollection = Utils.castView(view, R.id.fish_push_item_show_click_is_collection, "field 'showClickIsCollection'", ImageView.class);
    collectionView = view;
    // A DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. A quick double tap therefore reaches clickCollection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_push_item_click_thumbs_up, "field 'clickThumbsUp' and method 'clickThumbsUp'");
    target.clickThumbsUp = Utils.castView(view, R.id.fish_push_item_click_thumbs_up, "field 'clickThumbsUp'", ImageView.class);
    thumbsUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThumbsUp();
      }
    });
    target.showNickName = Utils.findRequiredViewAsType(source, R.id.fish_push_item_show_nick_name, "field 'showNickName'", TextView.class);
    target.showWantToBuyTime = Utils.findRequiredViewAsType(source, R.id.fish_push_item_show_want_to_buy_time, "field 'showWantToBuyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fish_push_item_click_follow_buttom, "field 'clickFollowButtom' and method 'clickFollowButtom'");
    target.clickFollowButtom = Utils.castView(view, R.id.fish_push_item_click_follow_buttom, "field 'clickFollowButtom'", TextView.class);
    followButtomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollowButtom();
      }
    });
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.fish_push_item_show_title, "field 'showTitle'", TextView.class);
    target.showLabel = Utils.findRequiredViewAsType(source, R.id.fish_push_item_show_label, "field 'showLabel'", TextView.class);
    target.showShareSum = Utils.findRequiredViewAsType(source, R.id.fish_push_item_show_share_sum, "field 'showShareSum'", TextView.class);
    target.showThumbsUpSum = Utils.findRequiredViewAsType(source, R.id.fish_push_item_show_thumbs_up_sum, "field 'showThumbsUpSum'", TextView.class);
    target.showCommentSum = Utils.findRequiredViewAsType(source, R.id.fish_push_item_show_comment_sum, "field 'showCommentSum'", TextView.class);
    target.showLabelLayout = Utils.findRequiredViewAsType(source, R.id.fish_push_item_show_label_layout, "field 'showLabelLayout'", ViewGroup.class);
    // The parent layout, more-operation, share and comment views get listeners only. The holder
    // has no field for them, so this binding is the only place that keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.fish_push_item_parent_layout, "method 'clickParent'");
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_push_item_click_more_operation, "method 'clickMoreOperation'");
    moreOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreOperation();
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_push_item_click_share, "method 'clickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_push_item_click_comment, "method 'clickComment'");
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
    FishFollowAdapter.ViewHolder target = this.target;
    // A second unbind fails here at once, instead of failing later on a view field that is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other field is touched, so the binding counts as spent even if
    // a later step throws.
    this.target = null;

    target.showUserImage = null;
    target.showTitleImage = null;
    target.showClickIsCollection = null;
    target.clickThumbsUp = null;
    target.showNickName = null;
    target.showWantToBuyTime = null;
    target.clickFollowButtom = null;
    target.showTitle = null;
    target.showLabel = null;
    target.showShareSum = null;
    target.showThumbsUpSum = null;
    target.showCommentSum = null;
    target.showLabelLayout = null;

    // Each listener is removed as well as its reference dropped. A view that stays alive after
    // unbind then no longer calls into the released holder.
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
