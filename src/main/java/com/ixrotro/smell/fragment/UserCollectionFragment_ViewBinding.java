/*
 * Connects the fragment's five view fields and three click handlers to views found under a root
 * view, and unbind undoes all of it. Each lookup goes through findRequiredView or
 * findRequiredViewAsType, and the string passed with it names the field or method that needs the
 * view.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class UserCollectionFragment_ViewBinding implements Unbinder {

  private UserCollectionFragment target;

  /**
   * The three click-target views are kept so unbind can detach their listeners.
   */
  private View view2131297619;

  private View view2131297618;

  private View view2131297620;

  @UiThread
  public UserCollectionFragment_ViewBinding(final UserCollectionFragment target, View source) {
    this.target = target;

    View view;
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.user_collection_frag_all_layout, "field 'parentLayout'", RelativeLayout.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.user_collection_frag_show_layout, "field 'showLayout'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_collection_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.user_collection_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.user_collection_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.user_collection_frag_click_create_group, "method 'clickCreateGroup'");
    view2131297619 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one double tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickCreateGroup(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_collection_frag_back, "method 'fragBack'");
    view2131297618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.fragBack(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_collection_frag_close_all, "method 'fragCloseAll'");
    view2131297620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.fragCloseAll(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCollectionFragment target = this.target;
    // Unbinding works once; a second call throws. The target is cleared before the fields are set
    // to null and the listeners removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.showLayout = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.swipParentLayout = null;

    view2131297619.setOnClickListener(null);
    view2131297619 = null;
    view2131297618.setOnClickListener(null);
    view2131297618 = null;
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
  }
}
