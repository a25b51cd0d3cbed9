/*
 * Connects a MainFragNearAdapter.ViewHolder to one row's views. The constructor looks up the
 * image, title and page-view views by id and stores them in the holder's fields. It also forwards
 * parent-layout clicks through a debouncing listener to clickParent. unbind clears those fields
 * and the listener, and it throws if it is called a second time.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiaqiao.product.ui.NiceImageView;

import com.ixrotro.smell.R;

public class MainFragNearAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainFragNearAdapter.ViewHolder target;

  /**
   * Held so unbind can remove the listener that was set on it.
   */
  private View parentLayout;

  @UiThread
  public MainFragNearAdapter$ViewHolder_ViewBinding(final MainFragNearAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The image is looked up as NiceImageView to match the holder field's type; any other view
    // type at this id makes the lookup throw.
    target.nearShowImage = Utils.findRequiredViewAsType(source, R.id.near_item_show_image, "field 'nearShowImage'", NiceImageView.class);
    target.nearShowTitle = Utils.findRequiredViewAsType(source, R.id.near_item_show_title, "field 'nearShowTitle'", TextView.class);
    target.nearShowPageView = Utils.findRequiredViewAsType(source, R.id.near_item_show_page_view, "field 'nearShowPageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.near_parent_layout, "method 'clickParent'");
    parentLayout = view;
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
    MainFragNearAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields marks the binding as cleared for the check above.
    this.target = null;

    target.nearShowImage = null;
    target.nearShowTitle = null;
    target.nearShowPageView = null;

    parentLayout.setOnClickListener(null);
    parentLayout = null;
  }
}
