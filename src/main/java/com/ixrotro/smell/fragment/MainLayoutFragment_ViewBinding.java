/*
 * Connects a MainLayoutFragment to the views under an inflated root and later undoes that
 * connection. The constructor assigns ten typed view fields on the fragment. It then attaches
 * click listeners to five views that forward to the fragment's navigation methods, and keeps those
 * views so unbind can detach their listeners. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class MainLayoutFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null means the bindings have been cleared.
   */
  private MainLayoutFragment target;

  /**
   * Kept only so unbind can remove their click listeners; the fragment has no fields for these
   * views.
   */
  private View notClickSearchLayoutView;
  private View toDailyPushFragView;
  private View toClassifyFragView;
  private View toFishFragView;
  private View toCollectionFragView;

  @UiThread
  public MainLayoutFragment_ViewBinding(final MainLayoutFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing under source or the view has another type, so the
    // layout must contain all ten views.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.main_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nearView = Utils.findRequiredViewAsType(source, R.id.main_frag_recycler_view, "field 'nearView'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.main_frag_parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.main_frag_search_text, "field 'searchText'", TextView.class);
    target.searchShowLayout = Utils.findRequiredViewAsType(source, R.id.main_frag_search_show_layout, "field 'searchShowLayout'", LinearLayout.class);
    target.fishIcon = Utils.findRequiredViewAsType(source, R.id.main_frag_to_fish_frag_icon, "field 'fishIcon'", ImageView.class);
    target.collectionIcon = Utils.findRequiredViewAsType(source, R.id.main_frag_to_collection_frag_icon, "field 'collectionIcon'", ImageView.class);
    target.classifyIcon = Utils.findRequiredViewAsType(source, R.id.main_frag_to_classify_frag_icon, "field 'classifyIcon'", ImageView.class);
    target.dailyPushIcon = Utils.findRequiredViewAsType(source, R.id.main_frag_to_daily_push_frag_icon, "field 'dailyPushIcon'", ImageView.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.main_frag_swipe_to_load_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
    // The search bar is found untyped because it is only clicked, never stored in the fragment.
    view = Utils.findRequiredView(source, R.id.main_frag_not_click_search_layout, "method 'notClickSearchLayout'");
    notClickSearchLayoutView = view;
    // The debouncing listener drops a click that follows another before it has been released on
    // the main thread, so a double tap opens the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notClickSearchLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_frag_to_daily_push_frag, "method 'toDailyPushFrag'");
    toDailyPushFragView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDailyPushFrag(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_frag_to_classify_frag, "method 'toClassifyFrag'");
    toClassifyFragView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClassifyFrag(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_frag_to_fish_frag, "method 'toFishFrag'");
    toFishFragView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFishFrag(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_frag_to_collection_frag, "method 'toCollectionFrag'");
    toCollectionFragView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollectionFrag(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable while its fields are cleared after this.target
    // is set to null.
    MainLayoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the view tree be collected; fragment code that runs after unbind
    // finds them null.
    target.swipeToLoadLayout = null;
    target.nearView = null;
    target.parentLayout = null;
    target.searchText = null;
    target.searchShowLayout = null;
    target.fishIcon = null;
    target.collectionIcon = null;
    target.classifyIcon = null;
    target.dailyPushIcon = null;
    target.swipParentLayout = null;

    // Each listener captures the fragment, so it is removed before the view reference is dropped;
    // otherwise a view that outlives the fragment would keep it alive.
    notClickSearchLayoutView.setOnClickListener(null);
    notClickSearchLayoutView = null;
    toDailyPushFragView.setOnClickListener(null);
    toDailyPushFragView = null;
    toClassifyFragView.setOnClickListener(null);
    toClassifyFragView = null;
    toFishFragView.setOnClickListener(null);
    toFishFragView = null;
    toCollectionFragView.setOnClickListener(null);
    toCollectionFragView = null;
  }
}
