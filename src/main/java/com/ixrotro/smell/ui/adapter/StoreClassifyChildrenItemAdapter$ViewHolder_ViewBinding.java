/*
 * Binds a child-category row holder: it finds the name text view and routes debounced taps on the
 * row's parent layout to clickParent. The tapped layout is kept only in this binding, so unbind
 * can remove its listener. unbind clears the holder field and the listener, and a second call
 * throws.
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

public class StoreClassifyChildrenItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreClassifyChildrenItemAdapter.ViewHolder target;

  private View view2131296396;

  @UiThread
  public StoreClassifyChildrenItemAdapter$ViewHolder_ViewBinding(final StoreClassifyChildrenItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.showName = Utils.findRequiredViewAsType(source, R.id.classify_children_item_item_show_name, "field 'showName'", TextView.class);
    // The parent layout is bound for its click method only, so the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.classify_children_item_item_parent_layout, "method 'clickParent'");
    view2131296396 = view;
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
    StoreClassifyChildrenItemAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showName = null;

    // Detaching the listener drops the reference from the view back to the holder.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
