/*
 * Connects a comment or retransmission row's views to its ViewHolder and sends taps on two of them
 * to the holder's handlers. ButterKnife.bind in the holder's constructor creates it. The
 * constructor looks up each required view by id in the inflated row. It assigns eight display
 * fields directly and keeps the reply and parent-layout views so their listeners can be detached
 * later. unbind reverses all of this and may run only once per instance.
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

public class CommentRetransmissionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; unbind sets it to null, and that is how a second unbind is detected.
   */
  private CommentRetransmissionAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the reply click listener.
   */
  private View replyView;

  private View parentLayoutView;

  @UiThread
  public CommentRetransmissionAdapter$ViewHolder_ViewBinding(
      final CommentRetransmissionAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, so a layout change that drops or retypes one of these ids fails at bind time. The
    // quoted string names the field in that error.
    target.showUserImage = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_list_item_show_user_image, "field 'showUserImage'", ImageView.class);
    target.showUserNickName = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_list_item_show_user_nick_name, "field 'showUserNickName'", TextView.class);
    target.showTime = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_list_item_show_operation_time, "field 'showTime'", TextView.class);
    target.showOperationType = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_list_item_show_operation_type, "field 'showOperationType'", TextView.class);
    target.showOperationContent = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_list_item_show_operation_content, "field 'showOperationContent'", TextView.class);
    target.showImage = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_list_item_show_image, "field 'showImage'", ImageView.class);
    target.showTile = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_list_item_show_title, "field 'showTile'", TextView.class);
    target.showContent = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_list_item_show_content, "field 'showContent'", TextView.class);
    // Looked up untyped because only its click listener is needed; this view is not stored on the
    // holder.
    view = Utils.findRequiredView(source, R.id.comment_retransmission_list_item_show_reply, "method 'clickReply'");
    replyView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click's
    // posted re-enable has run, so a quick double tap reaches clickReply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReply();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_retransmission_list_item_parent_layout, "method 'clickParent'");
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
    // Read into a local before clearing the field; a second call finds null and throws
    // IllegalStateException.
    CommentRetransmissionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showUserImage = null;
    target.showUserNickName = null;
    target.showTime = null;
    target.showOperationType = null;
    target.showOperationContent = null;
    target.showImage = null;
    target.showTile = null;
    target.showContent = null;

    // Listeners come off before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the holder.
    replyView.setOnClickListener(null);
    replyView = null;
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
