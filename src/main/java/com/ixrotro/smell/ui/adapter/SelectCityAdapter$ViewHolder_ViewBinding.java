/*
 * Binds a SelectCityAdapter.ViewHolder to its row view. It looks up the distance image and the
 * city text into the holder's fields and sends clicks on the parent layout to clickParent. unbind
 * clears those fields, detaches the click listener and nulls the target, so a second call throws
 * IllegalStateException.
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

public class SelectCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCityAdapter.ViewHolder target;

  private View parentLayout;

  @UiThread
  public SelectCityAdapter$ViewHolder_ViewBinding(final SelectCityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.showDistance = Utils.findRequiredViewAsType(source, R.id.select_city_list_item_show_distance, "field 'showDistance'", ImageView.class);
    target.showCity = Utils.findRequiredViewAsType(source, R.id.select_city_list_item_show_city, "field 'showCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_city_list_item_parent_layout, "method 'clickParent'");
    parentLayout = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches clickParent once.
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
    SelectCityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showDistance = null;
    target.showCity = null;

    parentLayout.setOnClickListener(null);
    parentLayout = null;
  }
}
