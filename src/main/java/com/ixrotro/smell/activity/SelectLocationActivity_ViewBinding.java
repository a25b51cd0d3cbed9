/*
 * Butter Knife binding for SelectLocationActivity. It looks up the search box and the result list
 * into the activity's public fields and routes the back, done and not-show views to actBack,
 * actOver and notShow through debouncing listeners. The three clicked views are kept only so
 * unbind can detach their listeners. unbind clears everything once and throws if called again.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the test for a repeated unbind.
   */
  private SelectLocationActivity target;

  private View viewBack;

  private View viewOver;

  private View viewNotShow;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or of another type; the quoted text names the member in that
    // error.
    target.editText = Utils.findRequiredViewAsType(source, R.id.select_location_act_edit, "field 'editText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_location_act_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_location_act_back, "method 'actBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_location_act_over, "method 'actOver'");
    viewOver = view;
    // Debouncing drops a second quick tap, so done or not-show cannot hand back a result twice
    // from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actOver(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_location_act_not_show, "method 'notShow'");
    viewNotShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notShow(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationActivity target = this.target;
    // A second unbind fails here instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.recyclerView = null;

    // Each listener is removed before its view reference is dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOver.setOnClickListener(null);
    viewOver = null;
    viewNotShow.setOnClickListener(null);
    viewNotShow = null;
  }
}
