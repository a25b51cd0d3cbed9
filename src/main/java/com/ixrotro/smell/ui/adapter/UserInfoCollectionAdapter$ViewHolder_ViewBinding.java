/*
 * Wires a collection-row ViewHolder to its inflated layout. The constructor looks up the edit
 * area, the title, the count text and four thumbnails by id and stores them in the holder's public
 * fields. It then attaches debounced click listeners that pass taps on the edit area to clickEdit
 * and taps on the row's parent layout to clickParent. unbind undoes all of this and may run only
 * once per binding.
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

public class UserInfoCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private UserInfoCollectionAdapter.ViewHolder target;

  private View clickEditView;

  private View clickParentView;

  @UiThread
  public UserInfoCollectionAdapter$ViewHolder_ViewBinding(UserInfoCollectionAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // editLayout is both a holder field and the clickEdit target, so the same view is also kept in
    // clickEditView for listener removal in unbind.
    target.editLayout = Utils.findRequiredView(source, R.id.other_user_collection_list_item_show_edit_layout, "field 'editLayout' and method 'clickEdit'");
    view = target.editLayout;
    clickEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.other_user_collection_list_item_show_title, "field 'showTitle'", TextView.class);
    target.showSum = Utils.findRequiredViewAsType(source, R.id.other_user_collection_list_item_show_sum, "field 'showSum'", TextView.class);
    target.showImage01 = Utils.findRequiredViewAsType(source, R.id.other_user_collection_list_item_show_image01, "field 'showImage01'", ImageView.class);
    target.showImage02 = Utils.findRequiredViewAsType(source, R.id.other_user_collection_list_item_show_image02, "field 'showImage02'", ImageView.class);
    target.showImage03 = Utils.findRequiredViewAsType(source, R.id.other_user_collection_list_item_show_image03, "field 'showImage03'", ImageView.class);
    target.showImage04 = Utils.findRequiredViewAsType(source, R.id.other_user_collection_list_item_show_image04, "field 'showImage04'", ImageView.class);
    // The parent layout is looked up only to receive clicks; the holder has no field for it, so
    // only clickParentView keeps it.
    view = Utils.findRequiredView(source, R.id.other_user_collection_list_item_parent_layout, "method 'clickParent'");
    clickParentView = view;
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
    UserInfoCollectionAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws, instead of calling into the click views that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editLayout = null;
    target.showTitle = null;
    target.showSum = null;
    target.showImage01 = null;
    target.showImage02 = null;
    target.showImage03 = null;
    target.showImage04 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the holder reachable.
    clickEditView.setOnClickListener(null);
    clickEditView = null;
    clickParentView.setOnClickListener(null);
    clickParentView = null;
  }
}
