/*
 * Connects the three views that UserInfoThumbsUpFragment uses for its list, its pull-up loader and
 * the parent FrameLayout of its placeholder. The constructor looks each one up by id and casts it,
 * and unbind clears the target reference and all three fields.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class UserInfoThumbsUpFragment_ViewBinding implements Unbinder {
  private UserInfoThumbsUpFragment target;

  @UiThread
  public UserInfoThumbsUpFragment_ViewBinding(UserInfoThumbsUpFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws immediately, using the field description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_info_thumbs_up_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.user_info_thumbs_up_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.user_info_thumbs_up_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoThumbsUpFragment target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.swipParentLayout = null;
  }
}
