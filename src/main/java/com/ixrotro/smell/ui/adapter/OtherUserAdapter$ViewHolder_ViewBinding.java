/*
 * Binds an OtherUserAdapter.ViewHolder to the views of one inflated list-item layout. The
 * constructor looks up each view by id, casts it into the holder's fields, and sends clicks on the
 * follow button and the parent layout to the holder's clickFollow and clickParent. unbind undoes
 * this exactly once, clearing the holder's fields and both click listeners.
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

public class OtherUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OtherUserAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener. parentLayoutView is kept for the same reason,
   * since the holder has no field for that view.
   */
  private View clickFollowView;

  private View parentLayoutView;

  @UiThread
  public OtherUserAdapter$ViewHolder_ViewBinding(final OtherUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.showImage = Utils.findRequiredViewAsType(source, R.id.user_fans_follow_list_item_show_image, "field 'showImage'", ImageView.class);
    target.showName = Utils.findRequiredViewAsType(source, R.id.user_fans_follow_list_item_show_name, "field 'showName'", TextView.class);
    target.showWantToBuySum = Utils.findRequiredViewAsType(source, R.id.user_fans_follow_list_item_show_want_to_buy_sum, "field 'showWantToBuySum'", TextView.class);
    target.showFansSum = Utils.findRequiredViewAsType(source, R.id.user_fans_follow_list_item_show_fans_sum, "field 'showFansSum'", TextView.class);
    // findRequiredView throws when source lacks the id. A layout missing any of these views
    // therefore fails here at bind time, not later through a null field.
    view = Utils.findRequiredView(source, R.id.user_fans_follow_list_item_click_follow, "field 'clickFollow' and method 'clickFollow'");
    target.clickFollow = Utils.castView(view, R.id.user_fans_follow_list_item_click_follow, "field 'clickFollow'", TextView.class);
    clickFollowView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its reset, so a
    // fast double tap calls clickFollow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollow();
      }
    });
    target.showNew = Utils.findRequiredViewAsType(source, R.id.user_fans_follow_list_item_show_new, "field 'showNew'", ViewGroup.class);
    // Only the listener is needed for this view, so it is looked up without a cast and never
    // stored on the target.
    view = Utils.findRequiredView(source, R.id.user_fans_follow_list_item_parent_layout, "method 'clickParent'");
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserAdapter.ViewHolder target = this.target;
    // Clearing target before the views means a second unbind call stops at this check instead of
    // calling setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
    target.showName = null;
    target.showWantToBuySum = null;
    target.showFansSum = null;
    target.clickFollow = null;
    target.showNew = null;

    clickFollowView.setOnClickListener(null);
    clickFollowView = null;
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
