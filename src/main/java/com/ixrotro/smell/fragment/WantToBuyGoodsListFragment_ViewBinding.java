/*
 * Connects WantToBuyGoodsListFragment to its inflated layout. It stores the list view in the
 * fragment's field and routes touches on the parent layout to onTouchParentLayout. unbind reverses
 * both steps.
 */
package com.ixrotro.smell.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.SearchRecyclerView;

public class WantToBuyGoodsListFragment_ViewBinding implements Unbinder {
  private WantToBuyGoodsListFragment target;

  private View parentLayoutView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public WantToBuyGoodsListFragment_ViewBinding(final WantToBuyGoodsListFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the string only names the field in that error.
    target.goodsMapList = Utils.findRequiredViewAsType(source, R.id.want_to_buy_goods_list_frag_goods_map_list, "field 'goodsMapList'", SearchRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.want_to_buy_goods_list_frag_parent_layout, "method 'onTouchParentLayout'");
    parentLayoutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onTouchParentLayout(touchedView, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WantToBuyGoodsListFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsMapList = null;

    // Removing the listener stops the view holding a reference to the fragment.
    parentLayoutView.setOnTouchListener(null);
    parentLayoutView = null;
  }
}
