/*
 * Connects LabelInfoFragment's fields and click handlers to the views of its layout and releases
 * them again. The constructor fills the two plain view fields first. For each of the three tab
 * views and the back and close-all buttons, it finds the view, stores it in a private field and
 * attaches a debouncing click listener that calls the matching fragment method. unbind clears the
 * fragment's fields, detaches every listener and can run only once.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

/**
 * 标签详情
 */
public class LabelInfoFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null makes a second unbind throw.
   */
  private LabelInfoFragment target;

  /**
   * These five fields hold the clickable views so unbind can remove their listeners; the tab views
   * are also written into the fragment's own fields.
   */
  private View view2131296904;

  private View view2131296903;

  private View view2131296905;

  private View view2131296901;

  private View view2131296902;

  @UiThread
  public LabelInfoFragment_ViewBinding(final LabelInfoFragment target, View source) {
    this.target = target;

    View view;
    target.showRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_info_frag_show_recycler_view, "field 'showRecyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.label_info_frag_tab_layout, "field 'tabLayout'", ViewGroup.class);
    // Lookup throws if the id is absent; the description names both the field and the method for
    // that message.
    view = Utils.findRequiredView(source, R.id.label_info_frag_nearby, "field 'nearbyTab' and method 'clickNearby'");
    target.nearbyTab = Utils.castView(view, R.id.label_info_frag_nearby, "field 'nearbyTab'", TextView.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // clickNearby recolors the tabs and refills the list; the same path also runs once at load
        // through the fragment's init.
        target.clickNearby();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_info_frag_hot, "field 'hotTab' and method 'clickHot'");
    target.hotTab = Utils.castView(view, R.id.label_info_frag_hot, "field 'hotTab'", TextView.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHot();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_info_frag_new, "field 'newTab' and method 'clickNew'");
    target.newTab = Utils.castView(view, R.id.label_info_frag_new, "field 'newTab'", TextView.class);
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickNew();
      }
    });
    // The back and close-all buttons have no fragment field, only a listener, so the private field
    // is their sole reference here.
    view = Utils.findRequiredView(source, R.id.label_info_frag_back, "method 'fragBack'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fragBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_info_frag_close_all, "method 'fragCloseAll'");
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fragCloseAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelInfoFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showRecyclerView = null;
    target.tabLayout = null;
    target.nearbyTab = null;
    target.hotTab = null;
    target.newTab = null;

    // Detaching the listeners drops the anonymous listeners, which hold the fragment through the
    // captured target.
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
  }
}
