/*
 * Binds the views and click handlers of one ShopClassifyChildrenAdapter row holder, and later
 * undoes that binding. The constructor looks up the title TextView and the nested RecyclerView by
 * id and stores them on the holder. It then wires two layouts so that their clicks call the
 * holder's clickParent and clickTitle. unbind may run at most once after construction; it clears
 * the holder fields and detaches both click listeners.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class ShopClassifyChildrenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopClassifyChildrenAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the parent layout.
   */
  private View view2131297430;

  private View view2131297429;

  @UiThread
  public ShopClassifyChildrenAdapter$ViewHolder_ViewBinding(ShopClassifyChildrenAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the row layout lacks this id or the view has another type,
    // so a broken layout fails at bind time instead of as a later null.
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.shop_classify_children_item_classify_children_title, "field 'showTitle'", TextView.class);
    target.childrenList = Utils.findRequiredViewAsType(source, R.id.shop_classify_children_item_show_childrem_list, "field 'childrenList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shop_classify_children_item_parent_layout, "method 'clickParent'");
    view2131297430 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_classify_children_item_classify_children_title_layout, "method 'clickTitle'");
    view2131297429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopClassifyChildrenAdapter.ViewHolder target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on view fields that
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showTitle = null;
    target.childrenList = null;

    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
  }
}
