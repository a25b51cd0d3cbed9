/*
 * Wires ClipImageActivity to its layout. The constructor finds the crop view and the back and
 * confirm buttons and attaches click listeners that call actBack and actOver. unbind detaches the
 * listeners and clears the references, and it may run only once.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.ClipImageView;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  /**
   * The two buttons are kept only so unbind can remove their click listeners.
   */
  private View view7f0900ab;

  private View view7f0900ad;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    // Defaults the search root to the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, so a layout change
    // shows up at bind time.
    target.clipImageView = Utils.findRequiredViewAsType(source, R.id.clip_image_act_clip_image_view, "field 'clipImageView'", ClipImageView.class);
    view = Utils.findRequiredView(source, R.id.clip_image_act_back, "method 'actBack'");
    view7f0900ab = view;
    // DebouncingOnClickListener ignores a second click that comes right after the first, which
    // keeps a double tap from starting two crops.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clip_image_act_over, "method 'actOver'");
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actOver(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipImageActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipImageView = null;

    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
  }
}
