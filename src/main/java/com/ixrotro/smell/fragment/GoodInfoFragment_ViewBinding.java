/*
 * Binds a GoodInfoFragment to its inflated layout. The constructor looks up views by resource id
 * under source, stores each one in the matching fragment field with a type check, and attaches
 * click listeners that forward to fragment methods. Views that carry a listener are also kept in
 * this object's own fields, because unbind clears the fragment's fields first and still needs
 * those views afterwards to detach the listeners. The target field doubles as the bound flag, so
 * unbind is valid only once and only after the constructor has run.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.ixrotro.smell.R;

public class GoodInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and relies on that to reject a
   * second call.
   */
  private GoodInfoFragment target;

  /**
   * Listener-bearing views are held here rather than read back from the fragment: the collection,
   * back, share and several other click views have no fragment field at all, and the others are
   * nulled on the fragment before their listeners are removed.
   */
  private View shopImageClickView;

  private View shopNameClickView;

  private View collectionClickView;

  private View backClickView;

  private View shareClickView;

  private View closeAllClickView;

  private View questionClickView;

  private View topShopClickView;

  private View shopClickView;

  private View specsClickView;

  private View chatClickView;

  @UiThread
  public GoodInfoFragment_ViewBinding(final GoodInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with an error naming the quoted field if the id is
    // absent under source or the view is not of the given class, so a layout change that drops or
    // retypes a view breaks here at bind time rather than later.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.good_info_frag_scroll_view, "field 'scrollView'", ScrollView.class);
    target.topBannerLayout = Utils.findRequiredViewAsType(source, R.id.good_info_frag_top_banner_layout, "field 'topBannerLayout'", ViewGroup.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.good_info_frag_top_banner, "field 'topBanner'", Banner.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.good_info_frag_top_banner_indicator, "field 'bannerIndicator'", LinearLayout.class);
    // The shop image is both a field and a click target, so it is found once untyped, cast for the
    // field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.good_info_frag_show_good_shop_image, "field 'goodShopImage' and method 'clickToShop'");
    target.goodShopImage = Utils.castView(view, R.id.good_info_frag_show_good_shop_image, "field 'goodShopImage'", ImageView.class);
    shopImageClickView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been processed, so
    // a quick double tap calls clickToShop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickToShop takes no argument, so the clicked view is discarded; four views route here:
        // the shop image, the shop name, and the two shop buttons bound further down.
        target.clickToShop();
      }
    });
    target.recommendViewPager = Utils.findRequiredViewAsType(source, R.id.good_info_frag_recommend_view_pager, "field 'recommendViewPager'", ViewPager.class);
    target.recommendIndicator = Utils.findRequiredViewAsType(source, R.id.good_info_frag_top_recommend_indicator, "field 'recommendIndicator'", LinearLayout.class);
    target.moreList = Utils.findRequiredViewAsType(source, R.id.good_info_frag_more_list, "field 'moreList'", RecyclerView.class);
    target.clickToCollectionIcon = Utils.findRequiredViewAsType(source, R.id.good_info_frag_click_to_collection_icon, "field 'clickToCollectionIcon'", TextView.class);
    target.clickToCollectionText = Utils.findRequiredViewAsType(source, R.id.good_info_frag_click_to_collection_text, "field 'clickToCollectionText'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.good_info_frag_parent_layout, "field 'parentLayout'", RelativeLayout.class);
    // showLayout and the two problem-list views are bound as plain View with no cast, so any view
    // type is accepted for these ids.
    target.showLayout = Utils.findRequiredView(source, R.id.good_info_frag_show_layout, "field 'showLayout'");
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.good_info_frag_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.good_info_frag_good_price, "field 'tvGoodPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.good_info_frag_good_shop_name, "field 'goodShopName' and method 'clickToShop'");
    target.goodShopName = Utils.castView(view, R.id.good_info_frag_good_shop_name, "field 'goodShopName'", TextView.class);
    shopNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToShop();
      }
    });
    target.goodShopTrafficNum = Utils.findRequiredViewAsType(source, R.id.good_info_frag_good_shop_traffic_num, "field 'goodShopTrafficNum'", TextView.class);
    target.goodShopDistance = Utils.findRequiredViewAsType(source, R.id.good_info_frag_good_shop_distance, "field 'goodShopDistance'", TextView.class);
    target.distanceLayout = Utils.findRequiredViewAsType(source, R.id.good_info_frag_good_shop_distance_layout, "field 'distanceLayout'", ViewGroup.class);
    target.goodGraphicDescription = Utils.findRequiredViewAsType(source, R.id.good_info_frag_good_graphic_description, "field 'goodGraphicDescription'", RecyclerView.class);
    target.goodGraphicDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.good_info_frag_good_graphic_description_layout, "field 'goodGraphicDescriptionLayout'", ViewGroup.class);
    target.moreListLayout = Utils.findRequiredViewAsType(source, R.id.good_info_frag_more_list_layout, "field 'moreListLayout'", ViewGroup.class);
    target.problemRecyclerView = Utils.findRequiredViewAsType(source, R.id.good_info_frag_good_info_problem_list, "field 'problemRecyclerView'", RecyclerView.class);
    target.problemListNull = Utils.findRequiredView(source, R.id.good_info_frag_good_info_problem_list_null, "field 'problemListNull'");
    target.problemListLayout = Utils.findRequiredView(source, R.id.good_info_frag_good_info_problem_list_layout, "field 'problemListLayout'");
    target.viewPagerLayout = Utils.findRequiredViewAsType(source, R.id.good_info_frag_view_pager_layout, "field 'viewPagerLayout'", ViewGroup.class);
    target.llViewSpecs = Utils.findRequiredViewAsType(source, R.id.ll_view_spec, "field 'llViewSpecs'", LinearLayout.class);
    // From here on each view only gets a listener and is not stored on the fragment, so the field
    // set next is the only reference unbind has for detaching it.
    view = Utils.findRequiredView(source, R.id.good_info_frag_click_to_collection, "method 'clickToCollection'");
    collectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike clickToShop, these handlers receive the clicked view itself.
        target.clickToCollection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_info_frag_back, "method 'fragBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'share'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_info_frag_close_all, "method 'fragCloseAll'");
    closeAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragCloseAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_info_frag_click_to_question, "method 'clickToQuestion'");
    questionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.good_info_frag_top_click_to_shop, "method 'clickToShop'");
    topShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.good_info_frag_click_to_shop, "method 'clickToShop'");
    shopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_specs, "method 'viewSpecs'");
    specsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewSpecs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_infot_chat, "method 'goChat'");
    chatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChat(p0);
      }
    });
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version, so the fragment
   * fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared so the rest of the method can
    // still reach the fragment.
    GoodInfoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no references to this layout's views.
    target.scrollView = null;
    target.topBannerLayout = null;
    target.topBanner = null;
    target.bannerIndicator = null;
    target.goodShopImage = null;
    target.recommendViewPager = null;
    target.recommendIndicator = null;
    target.moreList = null;
    target.clickToCollectionIcon = null;
    target.clickToCollectionText = null;
    target.parentLayout = null;
    target.showLayout = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;
    target.goodShopName = null;
    target.goodShopTrafficNum = null;
    target.goodShopDistance = null;
    target.distanceLayout = null;
    target.goodGraphicDescription = null;
    target.goodGraphicDescriptionLayout = null;
    target.moreListLayout = null;
    target.problemRecyclerView = null;
    target.problemListNull = null;
    target.problemListLayout = null;
    target.viewPagerLayout = null;
    target.llViewSpecs = null;

    // Each anonymous listener captures the fragment, so removing it from its view breaks the
    // view-to-fragment reference; nulling the field then drops this object's hold on the view.
    shopImageClickView.setOnClickListener(null);
    shopImageClickView = null;
    shopNameClickView.setOnClickListener(null);
    shopNameClickView = null;
    collectionClickView.setOnClickListener(null);
    collectionClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    closeAllClickView.setOnClickListener(null);
    closeAllClickView = null;
    questionClickView.setOnClickListener(null);
    questionClickView = null;
    topShopClickView.setOnClickListener(null);
    topShopClickView = null;
    shopClickView.setOnClickListener(null);
    shopClickView = null;
    specsClickView.setOnClickListener(null);
    specsClickView = null;
    chatClickView.setOnClickListener(null);
    chatClickView = null;
  }
}
