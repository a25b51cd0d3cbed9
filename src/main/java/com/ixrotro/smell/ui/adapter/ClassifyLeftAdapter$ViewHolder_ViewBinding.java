/*
 * Binds a ClassifyLeftAdapter.ViewHolder to its row view. A single lookup of the parent layout
 * serves two purposes: it is stored as a RadiusClipRelativeLayout in parentLayout, and it gets a
 * debounced click listener that calls clickParent. The icon and name views are then looked up by
 * id. unbind clears the three fields and the listener, and it throws IllegalStateException on a
 * second call.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiaqiao.product.ui.RadiusClipRelativeLayout;

import com.ixrotro.smell.R;

public class ClassifyLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassifyLeftAdapter.ViewHolder target;

  private View view2131296423;

  @UiThread
  public ClassifyLeftAdapter$ViewHolder_ViewBinding(final ClassifyLeftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.classify_left_item_parent_layout, "field 'parentLayout' and method 'clickParent'");
    // Reuses the view found above, and the cast fails if that view is not a
    // RadiusClipRelativeLayout.
    target.parentLayout = Utils.castView(view, R.id.classify_left_item_parent_layout, "field 'parentLayout'", RadiusClipRelativeLayout.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    // showIcon is kept as a plain View, so no type check is applied to it.
    target.showIcon = Utils.findRequiredView(source, R.id.classify_left_item_show_icon, "field 'showIcon'");
    target.showName = Utils.findRequiredViewAsType(source, R.id.classify_left_item_show_name, "field 'showName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyLeftAdapter.ViewHolder target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.showIcon = null;
    target.showName = null;

    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
