/*
 * Connects NewFansFragment to its inflated view. The constructor looks up the three required views
 * by id and stores them in the fragment's fields, then wires the back and close buttons to
 * fragBack and fragCloseAll through debouncing click listeners. The two button views are kept in
 * fields so unbind can detach their listeners.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class NewFansFragment_ViewBinding implements Unbinder {
  private NewFansFragment target;

  private View view7f0902ee;
  private View view7f0902ef;

  @UiThread
  public NewFansFragment_ViewBinding(final NewFansFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.new_fans_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.new_fans_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.new_fans_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
    // findRequiredView fails the binding when the id is absent from the layout, with the quoted
    // text naming the member it was meant for.
    view = Utils.findRequiredView(source, R.id.new_fans_frag_back, "method 'fragBack'");
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_fans_frag_close_all, "method 'fragCloseAll'");
    view7f0902ef = view;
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
    NewFansFragment target = this.target;
    // unbind works once: a second call throws because target has already been cleared. Nulling the
    // fragment's fields and the listeners drops the references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.swipParentLayout = null;

    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
  }
}
