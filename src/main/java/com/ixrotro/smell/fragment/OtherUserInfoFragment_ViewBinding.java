/*
 * Connects an OtherUserInfoFragment to the views of its inflated layout and to its click handlers,
 * then undoes that when unbind is called. The constructor looks up each view id in source and
 * writes the result into the fragment's fields. It also attaches click listeners that call back
 * into the fragment. Six private fields keep the clickable views so that unbind can detach their
 * listeners later. After unbind, the fragment's view fields are null and this object can't be
 * unbound again.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class OtherUserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment's fields; it is set to null on unbind, which is how a
   * second unbind call is detected.
   */
  private OtherUserInfoFragment target;

  /**
   * Each of these view fields holds one view that received a click listener in the constructor,
   * kept only so unbind can remove that listener and drop the reference.
   */
  private View view2131297120;

  private View view2131297106;

  private View view2131297112;

  private View view2131297099;

  private View view2131297098;

  private View view2131297064;

  /**
   * Must run on the UI thread after the layout is inflated. Every lookup here is a required one,
   * so if the layout lacks any listed id, or a view has an unexpected type, construction throws
   * instead of leaving a null field.
   */
  @UiThread
  public OtherUserInfoFragment_ViewBinding(final OtherUserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the quoted text only labels
    // the field in the error message if either step fails.
    target.topBackgroundImage = Utils.findRequiredViewAsType(source, R.id.user_info_layout_top_background_image, "field 'topBackgroundImage'", ImageView.class);
    target.topUserImage = Utils.findRequiredViewAsType(source, R.id.user_info_layout_user_image, "field 'topUserImage'", ImageView.class);
    target.topBottomLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout_top_bottom_layout, "field 'topBottomLayout'", ViewGroup.class);
    target.topImageLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout_top_image_layout, "field 'topImageLayout'", ViewGroup.class);
    target.topImageLayoutTopImage = Utils.findRequiredViewAsType(source, R.id.user_info_layout_top_image_layout_top_image, "field 'topImageLayoutTopImage'", ImageView.class);
    target.topImageLayoutBottomImage = Utils.findRequiredViewAsType(source, R.id.user_info_layout_top_image_layout_bottom_image, "field 'topImageLayoutBottomImage'", ImageView.class);
    // followLayout is both a field and a click target, so the view is fetched once, cast for the
    // field, and the same instance is kept for its listener.
    view = Utils.findRequiredView(source, R.id.user_info_layout_click_follow_layout, "field 'followLayout' and method 'clickFollowLayout'");
    target.followLayout = Utils.castView(view, R.id.user_info_layout_click_follow_layout, "field 'followLayout'", LinearLayout.class);
    view2131297120 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches clickFollowLayout
    // once. The anonymous class captures the final target, so this listener keeps the fragment
    // reachable until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollowLayout(p0);
      }
    });
    target.followIcon = Utils.findRequiredViewAsType(source, R.id.user_info_layout_click_follow_icon, "field 'followIcon'", ImageView.class);
    target.followText = Utils.findRequiredViewAsType(source, R.id.user_info_layout_click_follow_text, "field 'followText'", TextView.class);
    target.sexIcon = Utils.findRequiredViewAsType(source, R.id.user_info_layout_sex_icon, "field 'sexIcon'", ImageView.class);
    target.yearsOld = Utils.findRequiredViewAsType(source, R.id.user_info_layout_years_old, "field 'yearsOld'", TextView.class);
    target.followSum = Utils.findRequiredViewAsType(source, R.id.user_info_layout_follow_sum, "field 'followSum'", TextView.class);
    target.showFansSum = Utils.findRequiredViewAsType(source, R.id.user_info_layout_fans_sum, "field 'showFansSum'", TextView.class);
    target.collectionSum = Utils.findRequiredViewAsType(source, R.id.user_info_layout_collection_sum, "field 'collectionSum'", TextView.class);
    target.showUserName = Utils.findRequiredViewAsType(source, R.id.user_info_layout_user_name, "field 'showUserName'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.other_user_info_frag_scroll_view, "field 'scrollView'", ScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.other_user_info_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.wantToGoSum = Utils.findRequiredViewAsType(source, R.id.other_user_info_frag_want_to_go_sum, "field 'wantToGoSum'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.other_user_info_frag_parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.other_user_info_frag_show_data_layout, "field 'swipParentLayout'", FrameLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.other_user_info_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.showRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.other_user_info_frag_show_recycler_layout, "field 'showRecyclerLayout'", RelativeLayout.class);
    // The collection, fans and follow sum layouts have no field on the fragment; only their clicks
    // are bound, and each handler receives the clicked view.
    view = Utils.findRequiredView(source, R.id.user_info_layout_collection_sum_layout, "method 'collectionSumLayout'");
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectionSumLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_layout_fans_sum_layout, "method 'fansSumLayout'");
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansSumLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_layout_follow_sum_layout, "method 'followSumLayout'");
    view2131297099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followSumLayout(p0);
      }
    });
    // fragBack and fragCloseAll take no arguments, so the clicked view passed to doClick is not
    // forwarded.
    view = Utils.findRequiredView(source, R.id.other_user_info_frag_back, "method 'fragBack'");
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_user_info_frag_close_all, "method 'fragCloseAll'");
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragCloseAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup means that even an unbind that fails partway through
    // still counts as done.
    this.target = null;

    // Nulling the fragment's fields stops it from referencing views of a layout that is being torn
    // down.
    target.topBackgroundImage = null;
    target.topUserImage = null;
    target.topBottomLayout = null;
    target.topImageLayout = null;
    target.topImageLayoutTopImage = null;
    target.topImageLayoutBottomImage = null;
    target.followLayout = null;
    target.followIcon = null;
    target.followText = null;
    target.sexIcon = null;
    target.yearsOld = null;
    target.followSum = null;
    target.showFansSum = null;
    target.collectionSum = null;
    target.showUserName = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.wantToGoSum = null;
    target.parentLayout = null;
    target.swipParentLayout = null;
    target.swipeToLoadLayout = null;
    target.showRecyclerLayout = null;

    // Removing each listener drops the anonymous instances that captured target; without this, the
    // views would keep the fragment reachable.
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
  }
}
