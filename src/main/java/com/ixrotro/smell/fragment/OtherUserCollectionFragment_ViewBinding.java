/*
 * Connects OtherUserCollectionFragment to its inflated view. The constructor looks up the four
 * required views into the fragment's public fields and sets debounced click listeners that forward
 * back and close-all taps to fragBack and fragCloseAll. unbind undoes this by clearing those
 * fields and listeners. Calling unbind a second time throws, because target is already null.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class OtherUserCollectionFragment_ViewBinding implements Unbinder {
  private OtherUserCollectionFragment target;

  /**
   * The two clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131297041;

  private View view2131297042;

  @UiThread
  public OtherUserCollectionFragment_ViewBinding(final OtherUserCollectionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so a layout change fails here at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.other_user_collection_frag_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.other_user_collection_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.other_user_collection_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.other_user_collection_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.other_user_collection_frag_back, "method 'fragBack'");
    view2131297041 = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another one, so a double
    // tap cannot call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fragBack(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_user_collection_frag_close_all, "method 'fragCloseAll'");
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fragCloseAll(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserCollectionFragment target = this.target;
    // A null target means unbind already ran, and repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.swipParentLayout = null;
    target.swipeToLoadLayout = null;

    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
  }
}
