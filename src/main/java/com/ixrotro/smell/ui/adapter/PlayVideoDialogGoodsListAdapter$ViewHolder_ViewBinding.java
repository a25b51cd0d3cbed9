/*
 * Connects a goods row in the video playback dialog to its holder. It finds the divider line,
 * price, name and image views by id and stores them in the holder. Clicks on the parent layout go
 * through a debouncing listener to clickParent, which receives the clicked view. unbind clears the
 * four fields and the listener, and throws if called a second time.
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

public class PlayVideoDialogGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayVideoDialogGoodsListAdapter.ViewHolder target;

  private View parentLayoutView;

  @UiThread
  public PlayVideoDialogGoodsListAdapter$ViewHolder_ViewBinding(
      final PlayVideoDialogGoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The divider is kept as a plain View, because it is only shown or hidden per row.
    target.line = Utils.findRequiredView(source, R.id.play_video_dialog_list_item_line, "field 'line'");
    target.goodPrice = Utils.findRequiredViewAsType(source, R.id.play_video_dialog_list_item_good_price, "field 'goodPrice'", TextView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.play_video_dialog_list_item_good_name, "field 'goodName'", TextView.class);
    target.goodImage = Utils.findRequiredViewAsType(source, R.id.play_video_dialog_list_item_good_image, "field 'goodImage'", ImageView.class);
    // Only the click handler needs this view, so the holder gets no field for it; it is kept here
    // so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.play_video_dialog_list_item_parent_layout, "method 'clickParent'");
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This clickParent takes the clicked view, passed on as p0.
        target.clickParent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoDialogGoodsListAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.goodPrice = null;
    target.goodName = null;
    target.goodImage = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
