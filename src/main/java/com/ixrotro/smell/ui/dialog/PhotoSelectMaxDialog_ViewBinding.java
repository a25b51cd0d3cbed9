/*
 * Butter Knife binding for the photo-limit dialog: it stores the title TextView in showTile and
 * routes clicks on the acknowledge button to clickKnow. The button view is kept so unbind() can
 * detach its listener. unbind() nulls target first, so calling it twice throws
 * IllegalStateException.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class PhotoSelectMaxDialog_ViewBinding implements Unbinder {
  private PhotoSelectMaxDialog target;

  /**
   * Held only so unbind() can remove the click listener it installed.
   */
  private View clickKnowView;

  @UiThread
  public PhotoSelectMaxDialog_ViewBinding(PhotoSelectMaxDialog target) {
    // Uses the decor view as the lookup root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoSelectMaxDialog_ViewBinding(final PhotoSelectMaxDialog target, View source) {
    this.target = target;

    View view;
    target.showTile = Utils.findRequiredViewAsType(source, R.id.photo_select_max_dialog_layout_show_title, "field 'showTile'", TextView.class);
    // A required lookup: binding fails if the layout lacks the acknowledge button.
    view = Utils.findRequiredView(source, R.id.photo_select_max_dialog_layout_click_know, "method 'clickKnow'");
    clickKnowView = view;
    // The Butter Knife debouncing listener drops repeated taps that arrive in quick succession, so
    // clickKnow is not run twice for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKnow(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectMaxDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showTile = null;

    // Removing the listener stops the button from keeping a reference to the dialog after
    // unbinding.
    clickKnowView.setOnClickListener(null);
    clickKnowView = null;
  }
}
