/*
 * Binds a WantToBuyAllCommentFragment to an inflated layout. The constructor looks up the title,
 * swipe layout, recycler view and null text by id and stores them in the fragment's fields. It
 * also attaches debounced click listeners that forward the null text, back and close-all taps to
 * clickNull, fragBack and fragCloseAll. unbind() undoes all of this and may run only once per
 * binding. The Utils lookups fail when an id is missing from source.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class WantToBuyAllCommentFragment_ViewBinding implements Unbinder {
  private WantToBuyAllCommentFragment target;

  /**
   * The three clickable views are kept here so that unbind() can remove their listeners after the
   * fragment fields are cleared.
   */
  private View viewBack;

  private View viewCloseAll;

  private View viewNullText;

  @UiThread
  public WantToBuyAllCommentFragment_ViewBinding(final WantToBuyAllCommentFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.want_to_buy_all_comment_frag_title, "field 'title'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.want_to_buy_all_comment_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.want_to_buy_all_comment_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.want_to_buy_all_comment_frag_null_text, "field 'nullText' and method 'clickNull'");
    target.nullText = Utils.castView(view, R.id.want_to_buy_all_comment_frag_null_text, "field 'nullText'", TextView.class);
    viewNullText = view;
    // The listener is debounced, so a quick double tap reaches clickNull only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNull(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.want_to_buy_all_comment_frag_back, "method 'fragBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.want_to_buy_all_comment_frag_close_all, "method 'fragCloseAll'");
    viewCloseAll = view;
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
    WantToBuyAllCommentFragment target = this.target;
    // target is cleared just below, so a second unbind() throws here instead of clearing the
    // fragment fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.nullText = null;

    // Removing the listeners drops their anonymous classes, which still hold the fragment through
    // the captured target.
    viewNullText.setOnClickListener(null);
    viewNullText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCloseAll.setOnClickListener(null);
    viewCloseAll = null;
  }
}
