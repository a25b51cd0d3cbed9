/*
 * Connects an InteractiveNewsAdapter.ViewHolder to the views of one list-item row. The constructor
 * looks up five views by id, stores them in the holder's public fields, and sends clicks on the
 * parent layout to the holder's clickParent. unbind reverses this by clearing those fields and the
 * click listener, and it can succeed only once per binding.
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

public class InteractiveNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which is how a second unbind call is detected.
   */
  private InteractiveNewsAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the click listener installed on it.
   */
  private View parentLayout;

  @UiThread
  public InteractiveNewsAdapter$ViewHolder_ViewBinding(final InteractiveNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view has another type; the quoted
    // text names the field in that error.
    target.showUserImage = Utils.findRequiredViewAsType(source, R.id.interactive_news_list_item_show_user_image, "field 'showUserImage'", ImageView.class);
    target.showGoodImage = Utils.findRequiredViewAsType(source, R.id.interactive_news_list_item_show_good_image, "field 'showGoodImage'", ImageView.class);
    target.showContent = Utils.findRequiredViewAsType(source, R.id.interactive_news_list_item_show_content, "field 'showContent'", TextView.class);
    target.showTime = Utils.findRequiredViewAsType(source, R.id.interactive_news_list_item_show_time, "field 'showTime'", TextView.class);
    target.showNickName = Utils.findRequiredViewAsType(source, R.id.interactive_news_list_item_show_nick_name, "field 'showNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.interactive_news_list_item_parent_layout, "method 'clickParent'");
    parentLayout = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap does not
    // reach clickParent twice.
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
    InteractiveNewsAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showUserImage = null;
    target.showGoodImage = null;
    target.showContent = null;
    target.showTime = null;
    target.showNickName = null;

    // Removing the listener stops the anonymous listener, which holds target, from reaching the
    // holder after unbinding.
    parentLayout.setOnClickListener(null);
    parentLayout = null;
  }
}
