/*
 * Connects ThumbsUpCollectionFragment to its inflated view. The constructor looks up the tab
 * layout, the pager and two buttons, stores them on the fragment, and attaches click listeners
 * that call fragBack and fragCloseAll. unbind reverses all of this and may be called only once.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;

public class ThumbsUpCollectionFragment_ViewBinding implements Unbinder {
  private ThumbsUpCollectionFragment target;

  private View fragBackView;
  private View fragCloseAllView;

  @UiThread
  public ThumbsUpCollectionFragment_ViewBinding(final ThumbsUpCollectionFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all four ids.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.thumbs_up_collection_frag_tab_layout, "field 'tabLayout'", FragmentSlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.thumbs_up_collection_frag_show_view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.thumbs_up_collection_frag_back, "method 'fragBack'");
    fragBackView = view;
    // The debouncing listener suppresses rapid repeat taps before it calls the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thumbs_up_collection_frag_close_all, "method 'fragCloseAll'");
    fragCloseAllView = view;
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
    ThumbsUpCollectionFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    fragBackView.setOnClickListener(null);
    fragBackView = null;
    fragCloseAllView.setOnClickListener(null);
    fragCloseAllView = null;
  }
}
