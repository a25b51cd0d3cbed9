/*
 * Binds one common-problem row. The constructor stores the title and problem-count views into the
 * holder and makes a click on the row's parent layout call clickParentLayout(). unbind() clears
 * the fields and removes that listener, and a second unbind() throws.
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

public class GoodInfoProblemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodInfoProblemAdapter.ViewHolder target;

  /**
   * Holds the parent layout only so that unbind() can detach the listener set on it.
   */
  private View view2131296782;

  @UiThread
  public GoodInfoProblemAdapter$ViewHolder_ViewBinding(final GoodInfoProblemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.good_info_problem_list_item_show_title, "field 'showTitle'", TextView.class);
    target.showProblemSum = Utils.findRequiredViewAsType(source, R.id.good_info_problem_list_item_show_problem_sum, "field 'showProblemSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.good_info_problem_list_item_parent_layout, "method 'clickParentLayout'");
    view2131296782 = view;
    // Repeat clicks that arrive before the debouncer's posted reset runs on the main thread are
    // dropped, giving one clickParentLayout() call per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParentLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodInfoProblemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showTitle = null;
    target.showProblemSum = null;

    // Detaching the listener releases its reference to the holder.
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
  }
}
