/*
 * Connects DailyPushGoodInfoFragment to its inflated layout. The constructor looks up four
 * required views by id and stores them in the fragment's public fields. It also wires three click
 * targets to fragBack, fragCloseAll and tpShop through debouncing listeners. The clicked views are
 * kept in fields so that unbind can detach their listeners. unbind clears both the fragment fields
 * and the listeners; it can succeed only once.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.ListenerScrollView;

public class DailyPushGoodInfoFragment_ViewBinding implements Unbinder {
  private DailyPushGoodInfoFragment target;

  private View view2131296574;

  private View view2131296575;

  private View view2131296562;

  @UiThread
  public DailyPushGoodInfoFragment_ViewBinding(final DailyPushGoodInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted text names the field in that error.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.daily_push_good_info_frag_parent_layout, "field 'parentLayout'", ViewGroup.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.daily_push_good_info_frag_top_banner, "field 'topBanner'", Banner.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.daily_push_good_info_frag_top_banner_indicator, "field 'bannerIndicator'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.daily_push_good_info_frag_scroll_view, "field 'scrollView'", ListenerScrollView.class);
    view = Utils.findRequiredView(source, R.id.daily_push_good_info_frag_back, "method 'fragBack'");
    view2131296574 = view;
    // A debouncing listener ignores rapid repeat taps, so a double tap does not trigger the action
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_push_good_info_frag_close_all, "method 'fragCloseAll'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragCloseAll(p0);
      }
    });
    // tpShop takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.daily_push_frag_to_shop, "method 'tpShop'");
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tpShop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPushGoodInfoFragment target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.topBanner = null;
    target.bannerIndicator = null;
    target.scrollView = null;

    // Each held view has its listener removed and is then dropped, so the views no longer
    // reference the fragment through the listeners.
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
  }
}
