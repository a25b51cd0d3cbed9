/*
 * Connects a SearchLabelAdapter.ViewHolder to its item layout: the constructor finds the name
 * text, use-count text and use-count layout by id and stores them in the holder. It also sends
 * clicks on the parent layout to the holder's clickParent. unbind undoes both steps and may run
 * only once.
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

public class SearchLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchLabelAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from the parent layout.
   */
  private View view7f090425;

  @UiThread
  public SearchLabelAdapter$ViewHolder_ViewBinding(final SearchLabelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, so the item layout must contain every view
    // looked up here.
    target.showUseSumLayout = Utils.findRequiredView(source, R.id.search_label_list_item_show_use_sum_layout, "field 'showUseSumLayout'");
    target.showLabelName = Utils.findRequiredViewAsType(source, R.id.search_label_list_item_show_label_name, "field 'showLabelName'", TextView.class);
    target.showUseSum = Utils.findRequiredViewAsType(source, R.id.search_label_list_item_show_use_sum, "field 'showUseSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_label_list_item_parent_layout, "method 'clickParent'");
    view7f090425 = view;
    // The debouncing listener drops rapid repeat taps, so clickParent runs once per tap burst.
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
    SearchLabelAdapter.ViewHolder target = this.target;
    // target is cleared before anything else, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showUseSumLayout = null;
    target.showLabelName = null;
    target.showUseSum = null;

    view7f090425.setOnClickListener(null);
    view7f090425 = null;
  }
}
