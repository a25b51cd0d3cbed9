/*
 * Wires one want-to-buy collection row to its ViewHolder. The constructor fills eight view fields
 * and puts on three handlers: a click on the collection icon calls clickCollection, and a click
 * and a long press on the parent layout call clickParent and clickLongParent. The collection icon
 * is both a field and a click target, so it is looked up once and that one reference serves both
 * uses. unbind clears the fields and all three handlers, and it may be called only once.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiaqiao.product.ui.ScaleImageView;

import com.ixrotro.smell.R;

public class UserCollectionGroupWantToBuyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeat call.
   */
  private UserCollectionGroupWantToBuyAdapter.ViewHolder target;

  /**
   * Saved so unbind can remove the click handler from the collection icon itself.
   */
  private View view7f090569;

  /**
   * Saved so unbind can remove both handlers from the parent layout.
   */
  private View view7f09056a;

  @UiThread
  public UserCollectionGroupWantToBuyAdapter$ViewHolder_ViewBinding(
      final UserCollectionGroupWantToBuyAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.showTitleImage = Utils.findRequiredViewAsType(source, R.id.user_collection_group_list_item_show_title_image, "field 'showTitleImage'", ScaleImageView.class);
    target.showUserImage = Utils.findRequiredViewAsType(source, R.id.user_collection_group_list_item_show_user_image, "field 'showUserImage'", ImageView.class);
    // Looked up as a plain View first so the same reference can get the click handler after the
    // cast below.
    view = Utils.findRequiredView(source, R.id.user_collection_group_list_item_click_collection, "field 'clickCollection' and method 'clickCollection'");
    // Throws, naming the field, if this view is not an ImageView.
    target.clickCollection = Utils.castView(view, R.id.user_collection_group_list_item_click_collection, "field 'clickCollection'", ImageView.class);
    view7f090569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection();
      }
    });
    target.showSelect = Utils.findRequiredViewAsType(source, R.id.user_collection_group_list_item_show_select, "field 'showSelect'", ImageView.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.user_collection_group_list_item_show_title, "field 'showTitle'", TextView.class);
    target.showNickName = Utils.findRequiredViewAsType(source, R.id.user_collection_group_list_item_show_nick_name, "field 'showNickName'", TextView.class);
    target.showDistance = Utils.findRequiredViewAsType(source, R.id.user_collection_group_list_item_show_distance, "field 'showDistance'", TextView.class);
    target.showCollectionSum = Utils.findRequiredViewAsType(source, R.id.user_collection_group_list_item_show_collection_sum, "field 'showCollectionSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_collection_group_list_item_parent_layout, "method 'clickParent' and method 'clickLongParent'");
    view7f09056a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    // The holder's boolean goes straight back to the view, so clickLongParent decides whether the
    // long press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.clickLongParent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCollectionGroupWantToBuyAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showTitleImage = null;
    target.showUserImage = null;
    target.clickCollection = null;
    target.showSelect = null;
    target.showTitle = null;
    target.showNickName = null;
    target.showDistance = null;
    target.showCollectionSum = null;

    view7f090569.setOnClickListener(null);
    view7f090569 = null;
    // The parent layout carries two handlers, so both the click and the long-press handler are
    // removed before the reference is dropped.
    view7f09056a.setOnClickListener(null);
    view7f09056a.setOnLongClickListener(null);
    view7f09056a = null;
  }
}
