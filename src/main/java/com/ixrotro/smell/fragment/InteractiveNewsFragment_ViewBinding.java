/*
 * Stores InteractiveNewsFragment's recycler view in its field and sends taps on the back and close
 * views to fragBack and fragCloseAll. Both clicked views are kept so unbind can detach their
 * listeners.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class InteractiveNewsFragment_ViewBinding implements Unbinder {
  private InteractiveNewsFragment target;

  private View view2131296867;

  private View view2131296868;

  /**
   * Runs on the UI thread. Each id must be found under source, and the list view must be a
   * RecyclerView, or binding stops with an exception.
   */
  @UiThread
  public InteractiveNewsFragment_ViewBinding(final InteractiveNewsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.interactive_news_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.interactive_news_frag_back, "method 'fragBack'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interactive_news_frag_close_all, "method 'fragCloseAll'");
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragCloseAll(p0);
      }
    });
  }

  /**
   * Nulls target first, so a second call throws IllegalStateException. It then clears the recycler
   * view field and removes both click listeners, so the views stop calling into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    InteractiveNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
  }
}
