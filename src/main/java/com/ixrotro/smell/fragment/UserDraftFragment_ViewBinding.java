/*
 * Connects a UserDraftFragment to its inflated layout. The constructor looks up the recycler view,
 * the pull-to-load layout and the parent frame, and stores them in the fragment's fields. It then
 * wires the back and close-all buttons to fragBack and fragCloseAll. The two button views are kept
 * in fields so unbind can detach their listeners, and unbind may run only once after the
 * constructor.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class UserDraftFragment_ViewBinding implements Unbinder {
  private UserDraftFragment target;

  private View view2131296583;

  private View view2131296582;

  @UiThread
  public UserDraftFragment_ViewBinding(final UserDraftFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if source lacks the id or the view has
    // another type, so the layout must contain all of these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_draft_frag_recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.user_draft_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.user_draft_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.user_draft_frag_back, "method 'fragBack'");
    view2131296583 = view;
    // The debouncing listener ignores clicks that come in before an earlier click has been let
    // through, so a quick burst of taps reaches fragBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_draft_frag_close_all, "method 'fragCloseAll'");
    view2131296582 = view;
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
    UserDraftFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.swipParentLayout = null;

    // Removing the listeners drops the anonymous handlers' references to the fragment, so the
    // button views no longer keep it reachable.
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
