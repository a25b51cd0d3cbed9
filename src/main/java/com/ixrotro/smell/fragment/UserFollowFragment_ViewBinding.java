/*
 * Connects UserFollowFragment to its views: the constructor looks up the four required views into
 * the fragment's fields and routes clicks on the back and close-all buttons to fragBack and
 * fragCloseAll. unbind later clears those fields and listeners.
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

public class UserFollowFragment_ViewBinding implements Unbinder {
  private UserFollowFragment target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view2131297677;

  /**
   * Kept so unbind can detach the close-all button's listener.
   */
  private View view2131297678;

  @UiThread
  public UserFollowFragment_ViewBinding(final UserFollowFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or of
    // the wrong type.
    target.fragTitle = Utils.findRequiredViewAsType(source, R.id.user_follow_frag_title, "field 'fragTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_follow_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.user_follow_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.user_follow_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.user_follow_frag_back, "method 'fragBack'");
    view2131297677 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_follow_frag_close_all, "method 'fragCloseAll'");
    view2131297678 = view;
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
    UserFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail on the check above.
    this.target = null;

    target.fragTitle = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.swipParentLayout = null;

    view2131297677.setOnClickListener(null);
    view2131297677 = null;
    view2131297678.setOnClickListener(null);
    view2131297678 = null;
  }
}
