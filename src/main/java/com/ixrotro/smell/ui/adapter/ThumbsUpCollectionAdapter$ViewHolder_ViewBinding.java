/*
 * Wires one thumbs-up/collection list row to its ViewHolder. The constructor looks up seven child
 * views in the row and stores them in the holder's fields, then puts a click handler on the parent
 * layout that forwards to the holder's clickParent. unbind undoes both steps by nulling the fields
 * and detaching the handler, and it may run only once per binding instance.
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

import com.ixrotro.smell.R;

public class ThumbsUpCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; null afterwards means the binding has been cleared.
   */
  private ThumbsUpCollectionAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click handler from the same parent-layout view it was put
   * on.
   */
  private View view7f090523;

  @UiThread
  public ThumbsUpCollectionAdapter$ViewHolder_ViewBinding(
      final ThumbsUpCollectionAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has another type, so the layout and the holder's fields must stay in step.
    target.showUserImage = Utils.findRequiredViewAsType(source, R.id.thumbs_up_collection_list_item_show_user_image, "field 'showUserImage'", ImageView.class);
    target.showUserNickName = Utils.findRequiredViewAsType(source, R.id.thumbs_up_collection_list_item_show_user_nick_name, "field 'showUserNickName'", TextView.class);
    target.showTime = Utils.findRequiredViewAsType(source, R.id.thumbs_up_collection_list_item_show_operation_time, "field 'showTime'", TextView.class);
    target.showOperationType = Utils.findRequiredViewAsType(source, R.id.thumbs_up_collection_list_item_show_operation_type, "field 'showOperationType'", TextView.class);
    target.showImage = Utils.findRequiredViewAsType(source, R.id.thumbs_up_collection_list_item_show_image, "field 'showImage'", ImageView.class);
    target.showTile = Utils.findRequiredViewAsType(source, R.id.thumbs_up_collection_list_item_show_title, "field 'showTile'", TextView.class);
    target.showContent = Utils.findRequiredViewAsType(source, R.id.thumbs_up_collection_list_item_show_content, "field 'showContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.thumbs_up_collection_list_item_parent_layout, "method 'clickParent'");
    view7f090523 = view;
    // The debouncing listener ignores a second click that arrives before the main thread has
    // handled the first, so a quick double tap reaches clickParent once.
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
    ThumbsUpCollectionAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showUserImage = null;
    target.showUserNickName = null;
    target.showTime = null;
    target.showOperationType = null;
    target.showImage = null;
    target.showTile = null;
    target.showContent = null;

    // Detaching the handler also drops the anonymous listener's reference to the holder.
    view7f090523.setOnClickListener(null);
    view7f090523 = null;
  }
}
