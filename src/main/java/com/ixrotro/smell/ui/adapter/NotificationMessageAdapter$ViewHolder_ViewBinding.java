/*
 * Connects a NotificationMessageAdapter.ViewHolder to one notification row. The constructor looks
 * up the time, title, image and content views by id into the holder's fields and forwards clicks
 * on the parent layout, debounced, to clickParent. unbind clears those four fields and the click
 * listener, and a second unbind throws because the target is already null.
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

public class NotificationMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationMessageAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the listener that was installed on this view.
   */
  private View parentLayout;

  @UiThread
  public NotificationMessageAdapter$ViewHolder_ViewBinding(final NotificationMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.showTime = Utils.findRequiredViewAsType(source, R.id.notification_message_list_item_show_time, "field 'showTime'", TextView.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.notification_message_list_item_show_title, "field 'showTitle'", TextView.class);
    // A missing id, or a view that is not an ImageView, makes this lookup throw, with 'showImage'
    // named in the message.
    target.showImage = Utils.findRequiredViewAsType(source, R.id.notification_message_list_item_show_image, "field 'showImage'", ImageView.class);
    target.showContent = Utils.findRequiredViewAsType(source, R.id.notification_message_list_item_show_content, "field 'showContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_message_list_item_parent_layout, "method 'clickParent'");
    parentLayout = view;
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
    NotificationMessageAdapter.ViewHolder target = this.target;
    // The check relies on the nulling on the next line, so only the first unbind call passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showTime = null;
    target.showTitle = null;
    target.showImage = null;
    target.showContent = null;

    // Clearing the listener drops the anonymous listener's reference to the holder.
    parentLayout.setOnClickListener(null);
    parentLayout = null;
  }
}
