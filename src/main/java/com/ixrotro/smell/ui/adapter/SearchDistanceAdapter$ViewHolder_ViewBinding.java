/*
 * Connects a SearchDistanceAdapter.ViewHolder to its inflated row. The constructor looks up the
 * placeholder text, the name and info texts, and the group that holds them, and stores each in the
 * holder's fields. No click listener is bound, so unbind only nulls those fields. A second unbind
 * throws because target is already cleared.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class SearchDistanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchDistanceAdapter.ViewHolder target;

  @UiThread
  public SearchDistanceAdapter$ViewHolder_ViewBinding(SearchDistanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.notDisplayDistance = Utils.findRequiredViewAsType(source, R.id.search_distance_list_item_not_display_distance, "field 'notDisplayDistance'", TextView.class);
    target.showDisplayDistanceName = Utils.findRequiredViewAsType(source, R.id.search_distance_list_item_show_display_distance_name, "field 'showDisplayDistanceName'", TextView.class);
    target.showDisplayDistanceInfo = Utils.findRequiredViewAsType(source, R.id.search_distance_list_item_show_display_distance_info, "field 'showDisplayDistanceInfo'", TextView.class);
    // Looked up as a ViewGroup to match the holder field. findRequiredViewAsType fails if the view
    // with this id is of another type.
    target.showDisplayDistance = Utils.findRequiredViewAsType(source, R.id.search_distance_list_item_show_display_distance, "field 'showDisplayDistance'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDistanceAdapter.ViewHolder target = this.target;
    // target acts as the bound flag, so clearing it first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notDisplayDistance = null;
    target.showDisplayDistanceName = null;
    target.showDisplayDistanceInfo = null;
    target.showDisplayDistance = null;
  }
}
