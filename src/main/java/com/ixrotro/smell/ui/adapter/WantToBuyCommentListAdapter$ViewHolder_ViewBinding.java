/*
 * Connects one comment row to its holder. It looks up nine views and stores them in the holder's
 * public fields: the avatar, thumbs-up icon, name, time, comment text, reply text, reply-count
 * label, reply block and like count. It attaches debounced click listeners to four views, each
 * calling one holder method; three of these views are also stored in holder fields, while the
 * outer row layout is only listened to. Each clicked view is kept in its own field so unbind can
 * detach its listener, clear the holder's fields and mark the binding as used; a second unbind
 * throws.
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

public class WantToBuyCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WantToBuyCommentListAdapter.ViewHolder target;

  private View view2131297846;

  private View view2131297845;

  private View view2131297853;

  private View view2131297850;

  @UiThread
  public WantToBuyCommentListAdapter$ViewHolder_ViewBinding(final WantToBuyCommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // backCommentLayout is looked up as a plain View, with no type check.
    target.backCommentLayout = Utils.findRequiredView(source, R.id.want_to_buy_comment_list_item_back_comment_layout, "field 'backCommentLayout'");
    target.showImage = Utils.findRequiredViewAsType(source, R.id.want_to_buy_comment_list_item_show_image, "field 'showImage'", ImageView.class);
    // The view is looked up once, then both cast into the field and given the click listener.
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.want_to_buy_comment_list_item_click_thumbs_up, "field 'clickThumbsUp' and method 'clickThumbsUp'");
    target.clickThumbsUp = Utils.castView(view, R.id.want_to_buy_comment_list_item_click_thumbs_up, "field 'clickThumbsUp'", ImageView.class);
    view2131297845 = view;
    // The listener calls clickThumbsUp without the view argument, because that holder method takes
    // none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThumbsUp();
      }
    });
    target.showNickName = Utils.findRequiredViewAsType(source, R.id.want_to_buy_comment_list_item_show_nick_name, "field 'showNickName'", TextView.class);
    target.showCommentTime = Utils.findRequiredViewAsType(source, R.id.want_to_buy_comment_list_item_show_comment_time, "field 'showCommentTime'", TextView.class);
    target.showCommentText = Utils.findRequiredViewAsType(source, R.id.want_to_buy_comment_list_item_show_comment_text, "field 'showCommentText'", TextView.class);
    // The reply text shows the first reply and also triggers clickCommentBack when tapped.
    view = Utils.findRequiredView(source, R.id.want_to_buy_comment_list_item_show_back_comment_text, "field 'showBackCommentText' and method 'clickCommentBack'");
    target.showBackCommentText = Utils.castView(view, R.id.want_to_buy_comment_list_item_show_back_comment_text, "field 'showBackCommentText'", TextView.class);
    view2131297846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommentBack();
      }
    });
    // Tapping the reply-count label triggers clickCommentInfo.
    view = Utils.findRequiredView(source, R.id.want_to_buy_comment_list_item_to_comment_info, "field 'toCommentInfo' and method 'clickCommentInfo'");
    target.toCommentInfo = Utils.castView(view, R.id.want_to_buy_comment_list_item_to_comment_info, "field 'toCommentInfo'", TextView.class);
    view2131297853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommentInfo();
      }
    });
    target.showThumbsUpSum = Utils.findRequiredViewAsType(source, R.id.want_to_buy_comment_list_item_show_thumbs_up_sum, "field 'showThumbsUpSum'", TextView.class);
    // The row's outer layout has no holder field; only the view reference needed for its listener
    // is kept.
    view = Utils.findRequiredView(source, R.id.want_to_buy_comment_list_item_show_layout, "method 'clickParent'");
    view2131297850 = view;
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
    WantToBuyCommentListAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, and this check turns that into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backCommentLayout = null;
    target.showImage = null;
    target.clickThumbsUp = null;
    target.showNickName = null;
    target.showCommentTime = null;
    target.showCommentText = null;
    target.showBackCommentText = null;
    target.toCommentInfo = null;
    target.showThumbsUpSum = null;

    // Listeners are removed from the same views they were set on in the constructor, then those
    // references are dropped.
    view2131297845.setOnClickListener(null);
    view2131297845 = null;
    view2131297846.setOnClickListener(null);
    view2131297846 = null;
    view2131297853.setOnClickListener(null);
    view2131297853 = null;
    view2131297850.setOnClickListener(null);
    view2131297850 = null;
  }
}
