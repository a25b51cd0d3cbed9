/*
 * Connects ClassifyGoodFragment to its layout. The constructor finds each view in source, stores
 * it in the fragment's public fields, and attaches debounced click listeners that call the
 * fragment's tab, back and close methods. The clicked views are also kept here, so that unbind can
 * remove their listeners after nulling the fragment's fields. unbind works only once; a second
 * call throws because target is already cleared.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class ClassifyGoodFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to detect a repeated call.
   */
  private ClassifyGoodFragment target;

  /**
   * Views that received listeners, kept only so unbind can remove them; the back, close and
   * price-layout views have no field in the fragment.
   */
  private View tabAllView;
  private View tabNewView;
  private View tabSalesView;
  private View backView;
  private View closeAllView;
  private View tabPriceLayoutView;

  @UiThread
  public ClassifyGoodFragment_ViewBinding(final ClassifyGoodFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw if the id is missing or the view has another type,
    // so the layout must contain every view listed here.
    target.title = Utils.findRequiredViewAsType(source, R.id.classify_good_frag_title, "field 'title'", TextView.class);
    target.goodList = Utils.findRequiredViewAsType(source, R.id.classify_good_frag_good_list, "field 'goodList'", RecyclerView.class);
    // One lookup serves both the tabAll field and its click listener.
    view = Utils.findRequiredView(source, R.id.classify_good_frag_top_tab_all, "field 'tabAll' and method 'clickTabAll'");
    target.tabAll = Utils.castView(view, R.id.classify_good_frag_top_tab_all, "field 'tabAll'", TextView.class);
    tabAllView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not start two
    // page-1 requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_good_frag_top_tab_sales, "field 'tabSales' and method 'clickTabSales'");
    target.tabSales = Utils.castView(view, R.id.classify_good_frag_top_tab_sales, "field 'tabSales'", TextView.class);
    tabSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabSales();
      }
    });
    // The price text is only a field; its clicks go to the surrounding price layout bound below.
    target.tabPrice = Utils.findRequiredViewAsType(source, R.id.classify_good_frag_top_tab_price, "field 'tabPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.classify_good_frag_top_tab_new, "field 'tabNew' and method 'clickTabNew'");
    target.tabNew = Utils.castView(view, R.id.classify_good_frag_top_tab_new, "field 'tabNew'", TextView.class);
    tabNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabNew();
      }
    });
    target.tabPriceArrowTop = Utils.findRequiredViewAsType(source, R.id.classify_good_frag_top_tab_price_arrow_top, "field 'tabPriceArrowTop'", ImageView.class);
    target.tabPriceArrowBottom = Utils.findRequiredViewAsType(source, R.id.classify_good_frag_top_tab_price_arrow_bottom, "field 'tabPriceArrowBottom'", ImageView.class);
    target.swipeParentLayout = Utils.findRequiredViewAsType(source, R.id.classify_good_frag_parent_layout, "field 'swipeParentLayout'", FrameLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.classify_good_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.goodSum = Utils.findRequiredViewAsType(source, R.id.classify_good_frag_good_sum, "field 'goodSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.classify_good_frag_back, "method 'fragBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_good_frag_close_all, "method 'fragCloseAll'");
    closeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragCloseAll();
      }
    });
    // Clicks anywhere in the price area, arrows included, toggle the price order.
    view = Utils.findRequiredView(source, R.id.classify_good_frag_top_tab_price_layout, "method 'clickTabPrice'");
    tabPriceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabPrice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyGoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null here, so fragment code that runs after unbind must
    // not use them.
    target.title = null;
    target.goodList = null;
    target.tabAll = null;
    target.tabSales = null;
    target.tabPrice = null;
    target.tabNew = null;
    target.tabPriceArrowTop = null;
    target.tabPriceArrowBottom = null;
    target.swipeParentLayout = null;
    target.swipeToLoadLayout = null;
    target.goodSum = null;

    // Removing the listeners stops the views from forwarding clicks to the fragment after unbind.
    tabAllView.setOnClickListener(null);
    tabAllView = null;
    tabSalesView.setOnClickListener(null);
    tabSalesView = null;
    tabNewView.setOnClickListener(null);
    tabNewView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeAllView.setOnClickListener(null);
    closeAllView = null;
    tabPriceLayoutView.setOnClickListener(null);
    tabPriceLayoutView = null;
  }
}
