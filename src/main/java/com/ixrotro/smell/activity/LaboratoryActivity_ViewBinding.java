/*
 * Binds LaboratoryActivity's image field and connects the back view to its back method with a
 * debounced click listener. unbind clears the field and the listener, and fails if it is called a
 * second time.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class LaboratoryActivity_ViewBinding implements Unbinder {
  private LaboratoryActivity target;

  /**
   * Back view, kept only for unbinding, since the activity has no field for it.
   */
  private View view2131296909;

  @UiThread
  public LaboratoryActivity_ViewBinding(LaboratoryActivity target) {
    // Binds against the window's decor view, so both ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaboratoryActivity_ViewBinding(final LaboratoryActivity target, View source) {
    this.target = target;

    View view;
    target.inDevelopmentImage = Utils.findRequiredViewAsType(source, R.id.laboratory_act_in_development_image, "field 'inDevelopmentImage'", ImageView.class);
    // Looked up only for its click handler; no activity field is set from it.
    view = Utils.findRequiredView(source, R.id.laboratory_act_back, "method 'back'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LaboratoryActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inDevelopmentImage = null;

    view2131296909.setOnClickListener(null);
    view2131296909 = null;
  }
}
