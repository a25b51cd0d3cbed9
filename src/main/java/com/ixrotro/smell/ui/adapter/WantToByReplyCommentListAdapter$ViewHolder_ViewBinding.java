/*
 * Wires one reply-comment row to its holder. The constructor looks up four required views under
 * the row's root and stores them on the holder's public fields. It then finds the row's parent
 * layout and sends debounced clicks on it to the holder's clickParent. unbind undoes this only
 * once: it clears the holder's fields and removes the click listener, and a second call throws.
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

public class WantToByReplyCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WantToByReplyCommentListAdapter.ViewHolder target;

  /**
   * Keeps the parent layout view that received the click listener, so unbind can detach that
   * listener after the holder reference is gone.
   */
  private View view2131297901;

  @UiThread
  public WantToByReplyCommentListAdapter$ViewHolder_ViewBinding(
      final WantToByReplyCommentListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the row layout lacks the id or the view has
    // another type, so the layout and the holder's field types must stay in step.
    target.showImgae = Utils.findRequiredViewAsType(source, R.id.want_to_buy_reply_comment_list_item_show_image, "field 'showImgae'", ImageView.class);
    target.showNickName = Utils.findRequiredViewAsType(source, R.id.want_to_buy_reply_comment_list_item_show_nick_name, "field 'showNickName'", TextView.class);
    target.showReplyCommentText = Utils.findRequiredViewAsType(source, R.id.want_to_buy_reply_comment_list_item_show_reply_comment_text, "field 'showReplyCommentText'", TextView.class);
    target.showReplyCommentTime = Utils.findRequiredViewAsType(source, R.id.want_to_buy_reply_comment_list_item_show_reply_comment_time, "field 'showReplyCommentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.want_to_buy_reply_comment_list_item_parent_layout, "method 'clickParent'");
    view2131297901 = view;
    // The debouncing listener drops repeated clicks that arrive before the current one has been
    // handled, so a double tap reaches clickParent once.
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
    WantToByReplyCommentListAdapter.ViewHolder target = this.target;
    // The holder reference doubles as the bound flag: it is cleared before anything else, so any
    // later unbind fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImgae = null;
    target.showNickName = null;
    target.showReplyCommentText = null;
    target.showReplyCommentTime = null;

    // The listener is removed from the view, not just dropped from this object, so the row view no
    // longer holds a path back to the holder.
    view2131297901.setOnClickListener(null);
    view2131297901 = null;
  }
}
