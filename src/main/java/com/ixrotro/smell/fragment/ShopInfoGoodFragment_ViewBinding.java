/*
 * Connects ShopInfoGoodFragment's annotated fields and click handlers to the views of an inflated
 * layout, and undoes this in unbind. The constructor finds each view by id, casts it to the
 * field's type, and attaches debouncing click listeners that forward to the fragment's clickTab
 * methods. It keeps the four clicked views so that unbind can detach their listeners. unbind nulls
 * every bound field and listener and may run only once.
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

public class ShopInfoGoodFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private ShopInfoGoodFragment target;

  /**
   * Kept only so that unbind can remove their listeners.
   */
  private View classifyClickView;
  private View salesClickView;
  private View newClickView;
  private View priceClickView;

  @UiThread
  public ShopInfoGoodFragment_ViewBinding(final ShopInfoGoodFragment target, View source) {
    this.target = target;

    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_good_frag_top_tab_layout, "field 'topTabLayout'", ViewGroup.class);
    target.showViewPager = Utils.findRequiredViewAsType(source, R.id.shop_info_good_frag_show_view_pager, "field 'showViewPager'", ViewPager.class);
    // One lookup serves both the field and the click handler; the description names both for the
    // error raised when the id is missing.
    View view = Utils.findRequiredView(source, R.id.shop_info_good_frag_top_tab_classify, "field 'tabClassify' and method 'clickTabClassify'");
    target.tabClassify = Utils.castView(view, R.id.shop_info_good_frag_top_tab_classify, "field 'tabClassify'", TextView.class);
    classifyClickView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so rapid taps do not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabClassify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_info_good_frag_top_tab_sales, "field 'tabSales' and method 'clickTabSales'");
    target.tabSales = Utils.castView(view, R.id.shop_info_good_frag_top_tab_sales, "field 'tabSales'", TextView.class);
    salesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabSales(p0);
      }
    });
    // The label gets no listener here; price clicks come from the enclosing layout bound below.
    target.tabPrice = Utils.findRequiredViewAsType(source, R.id.shop_info_good_frag_top_tab_price, "field 'tabPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_info_good_frag_top_tab_new, "field 'tabNew' and method 'clickTabNew'");
    target.tabNew = Utils.castView(view, R.id.shop_info_good_frag_top_tab_new, "field 'tabNew'", TextView.class);
    newClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabNew(p0);
      }
    });
    target.tabPriceArrowTop = Utils.findRequiredViewAsType(source, R.id.shop_info_good_frag_top_tab_price_arrow_top, "field 'tabPriceArrowTop'", ImageView.class);
    target.tabPriceArrowBottom = Utils.findRequiredViewAsType(source, R.id.shop_info_good_frag_top_tab_price_arrow_bottom, "field 'tabPriceArrowBottom'", ImageView.class);
    // No field holds this layout; only its listener is attached, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.shop_info_good_frag_top_tab_price_layout, "method 'clickTabPrice'");
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabPrice(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoGoodFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTabLayout = null;
    target.showViewPager = null;
    target.tabClassify = null;
    target.tabSales = null;
    target.tabPrice = null;
    target.tabNew = null;
    target.tabPriceArrowTop = null;
    target.tabPriceArrowBottom = null;

    // Removing the listeners stops these views from keeping the fragment reachable after unbind.
    classifyClickView.setOnClickListener(null);
    classifyClickView = null;
    salesClickView.setOnClickListener(null);
    salesClickView = null;
    newClickView.setOnClickListener(null);
    newClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
  }
}
