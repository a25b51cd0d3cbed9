/*
 * Binds AddExperienceDialog's two images and two clickable views. The one-argument constructor
 * takes the window's decor view as the root. The other looks up each required id, stores the
 * images on the dialog and routes debounced clicks to toExperienceAct and close. unbind clears the
 * image fields and the listeners held through the two view fields, and throws if called a second
 * time.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class AddExperienceDialog_ViewBinding implements Unbinder {
  private AddExperienceDialog target;

  /**
   * Holds the go-to view with its listener; the next field holds the close view, and both exist so
   * unbind can remove the listeners.
   */
  private View view2131296313;

  private View view2131296312;

  @UiThread
  public AddExperienceDialog_ViewBinding(AddExperienceDialog target) {
    // Works only after the dialog's content is set, since the views are searched under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddExperienceDialog_ViewBinding(final AddExperienceDialog target, View source) {
    this.target = target;

    View view;
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.add_experience_dialog_layout_background_image, "field 'backgroundImage'", ImageView.class);
    target.centerImage = Utils.findRequiredViewAsType(source, R.id.add_experience_dialog_layout_center_image, "field 'centerImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_experience_dialog_layout_to_experience_act, "method 'toExperienceAct'");
    view2131296313 = view;
    // Debounced so that a quick double tap does not start ExperienceActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toExperienceAct(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_experience_dialog_layout_close, "method 'close'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExperienceDialog target = this.target;
    // The target reference shows whether the binding is still live; once cleared, a repeat unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
    target.centerImage = null;

    // Listeners are removed from the views before the references are dropped, so clicks no longer
    // reach the dialog.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
