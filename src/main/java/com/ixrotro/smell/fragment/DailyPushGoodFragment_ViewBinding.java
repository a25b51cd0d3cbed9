/*
 * Binds the seven view fields of DailyPushGoodFragment from its inflated layout and clears them
 * again on unbind. The constructor looks up each id with ButterKnife's findRequiredViewAsType,
 * which throws, naming the field, when a view is missing or has the wrong type. unbind() nulls the
 * target and every bound field.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.DailyPushBannerRecyclerView;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class DailyPushGoodFragment_ViewBinding implements Unbinder {
  private DailyPushGoodFragment target;

  @UiThread
  public DailyPushGoodFragment_ViewBinding(DailyPushGoodFragment target, View source) {
    this.target = target;

    // All lookups run in the constructor, so the fragment's fields are set as soon as
    // ButterKnife.bind returns.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.daily_push_frag_banner_view, "field 'bannerView'", DailyPushBannerRecyclerView.class);
    target.bannerIndicatorList = Utils.findRequiredViewAsType(source, R.id.daily_push_frag_banner_indicator_list, "field 'bannerIndicatorList'", LinearLayout.class);
    target.goodsListView = Utils.findRequiredViewAsType(source, R.id.daily_push_frag_recycler_view, "field 'goodsListView'", RecyclerView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.daily_push_frag_banner_layout, "field 'bannerLayout'", ViewGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.daily_push_good_frag_scroll_view, "field 'scrollView'", ScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.daily_push_good_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.daily_push_good_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPushGoodFragment target = this.target;
    // A second unbind fails, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.bannerIndicatorList = null;
    target.goodsListView = null;
    target.bannerLayout = null;
    target.scrollView = null;
    target.swipeToLoadLayout = null;
    target.swipParentLayout = null;
  }
}
