/*
 * Wires ClassifyFragment's four view fields and two click methods to views in the inflated layout,
 * using ButterKnife's Utils helpers, which throw when a required view is missing or has the wrong
 * type. The two clicked views are kept in fields so unbind can detach their listeners. unbind
 * clears the fragment's view fields and throws if called a second time.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.ClassifyChildrenRecyclerView;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  private View view2131296406;
  private View view2131296401;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.classifyLeftList = Utils.findRequiredViewAsType(source, R.id.classify_frag_classify_list, "field 'classifyLeftList'", RecyclerView.class);
    target.childrenList = Utils.findRequiredViewAsType(source, R.id.classify_frag_classify_children_list, "field 'childrenList'", ClassifyChildrenRecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.classify_frag_classify_parent_layout, "field 'parentLayout'", FrameLayout.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.classify_frag_classify_show_layout, "field 'showLayout'", ViewGroup.class);
    // The method name string is used in the error message when the view is not found.
    view = Utils.findRequiredView(source, R.id.classify_frag_not_click_search_layout, "method 'notClickSearchLayout'");
    view2131296406 = view;
    // DebouncingOnClickListener drops repeat taps that come in quick succession before forwarding
    // the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notClickSearchLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_frag_back, "method 'fragBack'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before anything else, so a second unbind fails the null check.
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyLeftList = null;
    target.childrenList = null;
    target.parentLayout = null;
    target.showLayout = null;

    // Removing the listeners stops these views holding the fragment through the anonymous
    // listeners, which capture target.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
