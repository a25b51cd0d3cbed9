/*
 * Connects UserInfoWantToBuyFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's public fields and wires the two header layouts
 * to the fragment's click methods; unbind later reverses all of it. The two layout views are also
 * kept here so that unbind can remove their listeners.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiaqiao.product.ui.RadiusClipLinearLayout;
import cn.jiaqiao.product.ui.RadiusView;

import com.ixrotro.smell.R;

public class UserInfoWantToBuyFragment_ViewBinding implements Unbinder {
  private UserInfoWantToBuyFragment target;

  private View allWantToBuyLayoutView;

  private View draftLayoutView;

  @UiThread
  public UserInfoWantToBuyFragment_ViewBinding(final UserInfoWantToBuyFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException with the quoted description if the id is
    // missing from the layout, so the layout must contain every id listed here.
    view = Utils.findRequiredView(source, R.id.user_info_want_to_buy_frag_all_want_to_buy_layout, "field 'allWantToBuyLayout' and method 'clickAllWantToBuyLayout'");
    target.allWantToBuyLayout = Utils.castView(view, R.id.user_info_want_to_buy_frag_all_want_to_buy_layout, "field 'allWantToBuyLayout'", RadiusClipLinearLayout.class);
    allWantToBuyLayoutView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run clickAllWantToBuyLayout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAllWantToBuyLayout(p0);
      }
    });
    target.allWantToBuyText = Utils.findRequiredViewAsType(source, R.id.user_info_want_to_buy_frag_all_want_to_buy_text, "field 'allWantToBuyText'", TextView.class);
    target.allWantToBuyDot = Utils.findRequiredViewAsType(source, R.id.user_info_want_to_buy_frag_all_want_to_buy_dot, "field 'allWantToBuyDot'", RadiusView.class);
    target.allWantToBuySum = Utils.findRequiredViewAsType(source, R.id.user_info_want_to_buy_frag_all_want_to_buy_sum, "field 'allWantToBuySum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_want_to_buy_frag_draft_layout, "field 'draftLayout' and method 'clickDraftLayout'");
    target.draftLayout = Utils.castView(view, R.id.user_info_want_to_buy_frag_draft_layout, "field 'draftLayout'", RadiusClipLinearLayout.class);
    draftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDraftLayout(p0);
      }
    });
    target.draftText = Utils.findRequiredViewAsType(source, R.id.user_info_want_to_buy_frag_draft_text, "field 'draftText'", TextView.class);
    target.draftDot = Utils.findRequiredViewAsType(source, R.id.user_info_want_to_buy_frag_draft_dot, "field 'draftDot'", RadiusView.class);
    target.draftSum = Utils.findRequiredViewAsType(source, R.id.user_info_want_to_buy_frag_draft_sum, "field 'draftSum'", TextView.class);
    target.showViewPager = Utils.findRequiredViewAsType(source, R.id.user_info_want_to_buy_frag_view_pager, "field 'showViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoWantToBuyFragment target = this.target;
    // A second unbind throws here rather than running again, because target is cleared right after
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allWantToBuyLayout = null;
    target.allWantToBuyText = null;
    target.allWantToBuyDot = null;
    target.allWantToBuySum = null;
    target.draftLayout = null;
    target.draftText = null;
    target.draftDot = null;
    target.draftSum = null;
    target.showViewPager = null;

    // Listeners are removed from the views themselves, so the views no longer hold a path back to
    // the fragment.
    allWantToBuyLayoutView.setOnClickListener(null);
    allWantToBuyLayoutView = null;
    draftLayoutView.setOnClickListener(null);
    draftLayoutView = null;
  }
}
