/*
 * Binds a FishPushCollectionDialogShowGroupAdapter.ViewHolder to its row. The constructor stores
 * the group title TextView in the holder and sets a debounced click listener on the parent layout
 * that calls clickSpeech. unbind clears that field and the listener, and it throws if called a
 * second time.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class FishPushCollectionDialogShowGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FishPushCollectionDialogShowGroupAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the listener, since the holder has no field for this view.
   */
  private View parentLayoutView;

  @UiThread
  public FishPushCollectionDialogShowGroupAdapter$ViewHolder_ViewBinding(
      FishPushCollectionDialogShowGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.showGroupTitle = Utils.findRequiredViewAsType(source, R.id.fish_push_collection_dialog_show_group_show_group_title, "field 'showGroupTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fish_push_collection_dialog_show_group_show_parent_layout, "method 'clickSpeech'");
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeech();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FishPushCollectionDialogShowGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showGroupTitle = null;

    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
