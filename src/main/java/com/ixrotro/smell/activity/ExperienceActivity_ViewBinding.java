/*
 * Looks up, by id in a given root view, every view that ExperienceActivity's annotated fields
 * name, and stores each on the activity. It also wires the back and purpose views to the
 * activity's actBack and actPurpose methods through debounced click listeners. unbind reverses
 * this: it clears the fields and detaches both listeners, and it works only once.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.headerBar.HeaderLinearLayout;

public class ExperienceActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null by unbind.
   */
  private ExperienceActivity target;

  /**
   * Back view, held only so unbind can remove its click listener.
   */
  private View view2131296644;

  /**
   * Purpose view, held for the same reason.
   */
  private View view2131296646;

  @UiThread
  public ExperienceActivity_ViewBinding(ExperienceActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceActivity_ViewBinding(final ExperienceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view is not of the stated class; the
    // quoted text names the field in that failure.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.experience_act_top_layout, "field 'topLayout'", ViewGroup.class);
    target.topBackground = Utils.findRequiredViewAsType(source, R.id.experience_act_top_background, "field 'topBackground'", ImageView.class);
    target.topClickLayout = Utils.findRequiredViewAsType(source, R.id.experience_act_top_click_layout, "field 'topClickLayout'", ViewGroup.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.experience_act_header_view, "field 'headerView'", HeaderLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.experience_act_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Fetched as a plain View first because it serves both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.experience_act_back, "field 'actBack' and method 'actBack'");
    target.actBack = Utils.castView(view, R.id.experience_act_back, "field 'actBack'", ImageView.class);
    view2131296644 = view;
    // The debounced listener ignores further taps until the current one has been handled, then
    // passes the tapped view to actBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
    target.actTitle = Utils.findRequiredViewAsType(source, R.id.experience_act_title, "field 'actTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.experience_act_purpose, "field 'actPurpose' and method 'actPurpose'");
    target.actPurpose = Utils.castView(view, R.id.experience_act_purpose, "field 'actPurpose'", ImageView.class);
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actPurpose(p0);
      }
    });
    target.topClickLine = Utils.findRequiredView(source, R.id.experience_act_top_click_line, "field 'topClickLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceActivity target = this.target;
    // Checked before anything is cleared, so a second call fails instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.topBackground = null;
    target.topClickLayout = null;
    target.headerView = null;
    target.recyclerView = null;
    target.actBack = null;
    target.actTitle = null;
    target.actPurpose = null;
    target.topClickLine = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
  }
}
