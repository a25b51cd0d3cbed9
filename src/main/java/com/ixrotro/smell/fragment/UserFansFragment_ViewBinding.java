/*
 * Connects UserFansFragment to its inflated view: four views are found by id, checked against
 * their types and stored in the fragment's fields. Two clickable views get
 * DebouncingOnClickListener handlers that call fragBack and fragCloseAll. unbind reverses this,
 * nulling the fields and detaching both listeners.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class UserFansFragment_ViewBinding implements Unbinder {
  private UserFansFragment target;

  /**
   * The two clicked views are kept so unbind can remove their listeners.
   */
  private View view7f090586;

  private View view7f090587;

  @UiThread
  public UserFansFragment_ViewBinding(final UserFansFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup names the target field or method, which is used in the error raised when a
    // required view is missing.
    target.fragTitle = Utils.findRequiredViewAsType(source, R.id.user_fans_frag_title, "field 'fragTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_fans_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.user_fans_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.user_fans_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.user_fans_frag_back, "method 'fragBack'");
    view7f090586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fans_frag_close_all, "method 'fragCloseAll'");
    view7f090587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragCloseAll(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFansFragment target = this.target;
    // A second unbind throws because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragTitle = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.swipParentLayout = null;

    view7f090586.setOnClickListener(null);
    view7f090586 = null;
    view7f090587.setOnClickListener(null);
    view7f090587 = null;
  }
}
