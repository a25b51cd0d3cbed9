/*
 * Connects ShieldFragment's three view fields and its back and close click handlers to the views
 * in the inflated layout, and unbind reverses each of them. The constructor must receive the
 * fragment's root view; unbind may run only once.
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

public class ShieldFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value marks the bindings as already released.
   */
  private ShieldFragment target;

  /**
   * The two clicked views are kept so unbind can remove their listeners.
   */
  private View view2131297657;

  private View view2131297658;

  @UiThread
  public ShieldFragment_ViewBinding(final ShieldFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_draft_frag_recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.user_draft_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.user_draft_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.user_draft_frag_back, "method 'fragBack'");
    view2131297657 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling fragBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_draft_frag_close_all, "method 'fragCloseAll'");
    view2131297658 = view;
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
    ShieldFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.swipParentLayout = null;

    view2131297657.setOnClickListener(null);
    view2131297657 = null;
    view2131297658.setOnClickListener(null);
    view2131297658 = null;
  }
}
