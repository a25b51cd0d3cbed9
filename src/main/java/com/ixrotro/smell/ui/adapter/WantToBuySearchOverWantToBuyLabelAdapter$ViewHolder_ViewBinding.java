/*
 * Wires a label-list row holder to its layout. The constructor looks up five required child views
 * by id, checks their types and stores them on the holder's fields. It then puts a debouncing
 * click listener on the row's parent layout, which forwards each click to clickParent. unbind
 * undoes this by nulling the holder fields and removing the click listener, and it may run only
 * once per binding.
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

public class WantToBuySearchOverWantToBuyLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WantToBuySearchOverWantToBuyLabelAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the listener from the same view the constructor attached it to.
   */
  private View view7f090693;

  @UiThread
  public WantToBuySearchOverWantToBuyLabelAdapter$ViewHolder_ViewBinding(
      final WantToBuySearchOverWantToBuyLabelAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with this id or the view is not of the given type.
    // The quoted text names the field in that error.
    target.image01 = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_over_want_to_buy_label_list_item_image01, "field 'image01'", ImageView.class);
    target.image02 = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_over_want_to_buy_label_list_item_image02, "field 'image02'", ImageView.class);
    target.image03 = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_over_want_to_buy_label_list_item_image03, "field 'image03'", ImageView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_over_want_to_buy_label_list_item_label_name, "field 'labelName'", TextView.class);
    target.labelSum = Utils.findRequiredViewAsType(source, R.id.want_to_buy_search_over_want_to_buy_label_list_item_label_sum, "field 'labelSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.want_to_buy_search_over_want_to_buy_label_list_item_parent_layout, "method 'clickParent'");
    view7f090693 = view;
    // The debouncing listener filters rapid repeat taps before passing the clicked view on to
    // clickParent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WantToBuySearchOverWantToBuyLabelAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image01 = null;
    target.image02 = null;
    target.image03 = null;
    target.labelName = null;
    target.labelSum = null;

    view7f090693.setOnClickListener(null);
    view7f090693 = null;
  }
}
