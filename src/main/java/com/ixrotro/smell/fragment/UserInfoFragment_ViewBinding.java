/*
 * Connects a UserInfoFragment to the views inside a source view and undoes that connection later.
 * The constructor looks up each required child by resource id, casts it where a type is given, and
 * stores it in the matching field of the target. For clickable views it also attaches a debounced
 * listener that forwards the click to a method on the target. It keeps both the target and each
 * clicked view in its own fields so that unbind can clear them. The intended order is one
 * construction on the UI thread, then at most one unbind.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks the bindings as
   * already released.
   */
  private UserInfoFragment target;

  /**
   * Each of these view fields holds one clickable view only so that unbind can remove its
   * listener; none of them is read anywhere else.
   */
  private View view7f0904e7;

  private View view7f0904e5;

  private View view7f0900aa;

  private View view7f0905b5;

  private View view7f0905b4;

  private View view7f0905b3;

  private View view7f0900a6;

  private View view7f0900a7;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description string only ends up in the exception that ButterKnife throws when no view
    // with this id exists, so a missing id fails binding immediately instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.user_info_layout_top_background_image, "field 'topBackgroundImage' and method 'topBackgroundImage'");
    // The same view is both a typed field on the target and a click source, so it is looked up
    // once and then cast to ImageView.
    target.topBackgroundImage = Utils.castView(view, R.id.user_info_layout_top_background_image, "field 'topBackgroundImage'", ImageView.class);
    view7f0904e7 = view;
    // The debounced listener ignores repeat clicks that arrive before the previous click has been
    // handled, so a quick double tap reaches the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBackgroundImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_layout_user_image, "field 'topUserImage' and method 'modifyAvatar'");
    target.topUserImage = Utils.castView(view, R.id.user_info_layout_user_image, "field 'topUserImage'", ImageView.class);
    view7f0904e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyAvatar(p0);
      }
    });
    // These views only get field assignments and no click listener, so no extra reference is kept
    // for unbind.
    target.topBottomLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout_top_bottom_layout, "field 'topBottomLayout'", ViewGroup.class);
    target.topImageLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout_top_image_layout, "field 'topImageLayout'", ViewGroup.class);
    target.topImageLayoutTopImage = Utils.findRequiredViewAsType(source, R.id.user_info_layout_top_image_layout_top_image, "field 'topImageLayoutTopImage'", ImageView.class);
    target.topImageLayoutBottomImage = Utils.findRequiredViewAsType(source, R.id.user_info_layout_top_image_layout_bottom_image, "field 'topImageLayoutBottomImage'", ImageView.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout_click_follow_layout, "field 'followLayout'", ViewGroup.class);
    target.tabRelativeLayout = Utils.findRequiredViewAsType(source, R.id.user_info_frag_tab_relative_layout, "field 'tabRelativeLayout'", ViewGroup.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.user_info_frag_tab_layout, "field 'tabLayout'", FragmentSlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.user_info_frag_bottom_view_pager, "field 'viewPager'", ViewPager.class);
    // Without a type argument the view is stored as a plain View, so the target fields must be
    // declared as View or a supertype.
    target.topLayout = Utils.findRequiredView(source, R.id.user_info_frag_top_layout, "field 'topLayout'");
    target.topParentLayout = Utils.findRequiredView(source, R.id.user_info_layout_parent_layout, "field 'topParentLayout'");
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_info_layout_user_name, "field 'userName'", TextView.class);
    target.topUserName = Utils.findRequiredViewAsType(source, R.id.user_info_frag_top_user_name, "field 'topUserName'", TextView.class);
    target.userSexIcon = Utils.findRequiredViewAsType(source, R.id.user_info_layout_sex_icon, "field 'userSexIcon'", ImageView.class);
    target.userYearsOld = Utils.findRequiredViewAsType(source, R.id.user_info_layout_years_old, "field 'userYearsOld'", TextView.class);
    target.followSum = Utils.findRequiredViewAsType(source, R.id.user_info_layout_follow_sum, "field 'followSum'", TextView.class);
    target.fansSum = Utils.findRequiredViewAsType(source, R.id.user_info_layout_fans_sum, "field 'fansSum'", TextView.class);
    target.collectionSum = Utils.findRequiredViewAsType(source, R.id.user_info_layout_collection_sum, "field 'collectionSum'", TextView.class);
    // This view is only a click source; the target never receives it as a field, and only the
    // private field below keeps it.
    view = Utils.findRequiredView(source, R.id.user_info_frag_share, "method 'toShare'");
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_layout_collection_sum_layout, "method 'collectionSumLayout'");
    view7f0905b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectionSumLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_layout_fans_sum_layout, "method 'fansSumLayout'");
    view7f0905b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansSumLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_layout_follow_sum_layout, "method 'followSumLayout'");
    view7f0905b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followSumLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_frag_back, "method 'fragBack'");
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // fragBack takes no argument, so the clicked view is dropped here, the same as for
        // fragCloseAll below.
        target.fragBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_frag_close_all, "method 'fragCloseAll'");
    view7f0900a7 = view;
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
    UserInfoFragment target = this.target;
    // A second unbind call fails here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the views are cleared, so the state counts as
    // released even if a later step throws.
    this.target = null;

    target.topBackgroundImage = null;
    target.topUserImage = null;
    target.topBottomLayout = null;
    target.topImageLayout = null;
    target.topImageLayoutTopImage = null;
    target.topImageLayoutBottomImage = null;
    target.followLayout = null;
    target.tabRelativeLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.topLayout = null;
    target.topParentLayout = null;
    target.userName = null;
    target.topUserName = null;
    target.userSexIcon = null;
    target.userYearsOld = null;
    target.followSum = null;
    target.fansSum = null;
    target.collectionSum = null;

    // Removing each listener breaks the chain from the view through the anonymous listener to the
    // target, which the listener captured as a final parameter.
    view7f0904e7.setOnClickListener(null);
    view7f0904e7 = null;
    view7f0904e5.setOnClickListener(null);
    view7f0904e5 = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0905b5.setOnClickListener(null);
    view7f0905b5 = null;
    view7f0905b4.setOnClickListener(null);
    view7f0905b4 = null;
    view7f0905b3.setOnClickListener(null);
    view7f0905b3 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
  }
}
