/*
 * Connects ThumbsUpCollectionItemFragment to its inflated view by looking up the recycler view,
 * the swipe-to-load layout and the parent frame and storing them on the fragment's fields. unbind
 * clears those fields and may be called only once.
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

public class ThumbsUpCollectionItemFragment_ViewBinding implements Unbinder {
  private ThumbsUpCollectionItemFragment target;

  @UiThread
  public ThumbsUpCollectionItemFragment_ViewBinding(
      ThumbsUpCollectionItemFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the item layout must
    // contain all three ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.thumbs_up_collection_item_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.thumbs_up_collection_item_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.thumbs_up_collection_item_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThumbsUpCollectionItemFragment target = this.target;
    // target is cleared before the fields so that a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.swipParentLayout = null;
  }
}
