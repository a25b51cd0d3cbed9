/*
 * Connects a ClassifyChildrenItemAdapter.ViewHolder to its cell view. The image and name views are
 * found by id and written into the holder, and a debounced click listener on the parent layout
 * calls clickParent. The parent layout is kept in view2131296396 so that unbind can remove its
 * listener. unbind clears the holder's fields and throws IllegalStateException if it is called a
 * second time.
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

public class ClassifyChildrenItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassifyChildrenItemAdapter.ViewHolder target;

  private View view2131296396;

  @UiThread
  public ClassifyChildrenItemAdapter$ViewHolder_ViewBinding(
      final ClassifyChildrenItemAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.showImage = Utils.findRequiredViewAsType(source, R.id.classify_children_item_item_show_image, "field 'showImage'", ImageView.class);
    target.showName = Utils.findRequiredViewAsType(source, R.id.classify_children_item_item_show_name, "field 'showName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.classify_children_item_item_parent_layout, "method 'clickParent'");
    view2131296396 = view;
    // Debouncing means a quick second tap does not call clickParent again.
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
    ClassifyChildrenItemAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so any repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
    target.showName = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
