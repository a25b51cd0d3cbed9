/*
 * Connects a ReportListAdapter.ViewHolder to its inflated row. The constructor looks up the
 * divider, selection icon and title views by id and stores them in the holder's public fields. It
 * then routes clicks on the parent layout to the holder's clickParent through a debouncing
 * listener. unbind reverses both steps and may succeed only once per binding.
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

public class ReportListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportListAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on, after the
   * holder fields are already cleared.
   */
  private View parentLayoutView;

  @UiThread
  public ReportListAdapter$ViewHolder_ViewBinding(final ReportListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.showLine = Utils.findRequiredView(source, R.id.report_list_item_show_line, "field 'showLine'");
    target.showSelect = Utils.findRequiredViewAsType(source, R.id.report_list_item_click_select, "field 'showSelect'", ImageView.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.report_list_item_show_title, "field 'showTitle'", TextView.class);
    View view;
    // The description names the method, so if the layout lacks this id, the failure is reported
    // against clickParent rather than a field.
    view = Utils.findRequiredView(source, R.id.report_list_item_parent_layout, "method 'clickParent'");
    parentLayoutView = view;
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
    ReportListAdapter.ViewHolder target = this.target;
    // target also serves as the bound flag, so a second unbind finds it null and throws before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showLine = null;
    target.showSelect = null;
    target.showTitle = null;

    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
