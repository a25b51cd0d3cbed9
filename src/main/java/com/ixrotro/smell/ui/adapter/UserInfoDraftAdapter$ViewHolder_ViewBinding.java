/*
 * Wires a draft-row ViewHolder to its layout. The constructor fills the holder's image, title and
 * time fields by id and attaches debounced click listeners. These pass taps on the parent layout
 * to clickParent and taps on the edit control to clickEdit. unbind clears those fields, detaches
 * both listeners and throws if it is called a second time.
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

public class UserInfoDraftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserInfoDraftAdapter.ViewHolder target;

  private View clickParentView;

  private View clickEditView;

  @UiThread
  public UserInfoDraftAdapter$ViewHolder_ViewBinding(UserInfoDraftAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.showImage = Utils.findRequiredViewAsType(source, R.id.user_info_draft_item_show_image, "field 'showImage'", ImageView.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.user_info_draft_item_show_title, "field 'showTitle'", TextView.class);
    target.showTime = Utils.findRequiredViewAsType(source, R.id.user_info_draft_item_show_time, "field 'showTime'", TextView.class);
    // The parent layout and the edit control are looked up only as click targets; neither is
    // stored in the holder.
    view = Utils.findRequiredView(source, R.id.user_info_draft_item_parent_layout, "method 'clickParent'");
    clickParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_draft_item_click_edit, "method 'clickEdit'");
    clickEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoDraftAdapter.ViewHolder target = this.target;
    // A null target marks bindings that were already cleared, so a second call throws instead of
    // touching the click views that were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
    target.showTitle = null;
    target.showTime = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views stop
    // keeping the holder reachable.
    clickParentView.setOnClickListener(null);
    clickParentView = null;
    clickEditView.setOnClickListener(null);
    clickEditView = null;
  }
}
