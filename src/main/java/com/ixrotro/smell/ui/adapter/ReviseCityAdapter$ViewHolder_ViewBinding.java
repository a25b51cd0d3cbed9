/*
 * Connects a ReviseCityAdapter.ViewHolder to its inflated row. The constructor finds the icon,
 * place-name text, street-name text and divider views by id and stores them in the holder's
 * fields. It then sends clicks on the parent layout to the holder's clickSpeech through a
 * debouncing listener. unbind clears those fields, removes the click listener, and throws if it is
 * called again.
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

public class ReviseCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReviseCityAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the exact view it was attached to.
   */
  private View parentLayoutView;

  @UiThread
  public ReviseCityAdapter$ViewHolder_ViewBinding(final ReviseCityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.showImage = Utils.findRequiredViewAsType(source, R.id.revise_city_list_item_show_image, "field 'showImage'", ImageView.class);
    target.showPoiName = Utils.findRequiredViewAsType(source, R.id.revise_city_list_item_show_poi_name, "field 'showPoiName'", TextView.class);
    target.showStreetName = Utils.findRequiredViewAsType(source, R.id.revise_city_list_item_show_street_name, "field 'showStreetName'", TextView.class);
    target.showLine = Utils.findRequiredView(source, R.id.revise_city_list_item_show_line, "field 'showLine'");
    View view;
    // The description string names the method, so if this id is missing, the failure is reported
    // against clickSpeech rather than a field.
    view = Utils.findRequiredView(source, R.id.revise_city_list_item_parent_layout, "method 'clickSpeech'");
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeech();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviseCityAdapter.ViewHolder target = this.target;
    // target is nulled first and acts as the bound flag, so a repeated unbind throws before any
    // view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
    target.showPoiName = null;
    target.showStreetName = null;
    target.showLine = null;

    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
