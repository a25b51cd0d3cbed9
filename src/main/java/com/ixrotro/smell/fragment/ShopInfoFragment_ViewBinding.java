/*
 * Connects the shop-info fragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the fragment. It also wires five
 * clickable views to the fragment's handler methods. The binding keeps its own references to those
 * five views so that unbind can detach their listeners after clearing every field on the fragment.
 * unbind may run only once per binding.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;

public class ShopInfoFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which also marks that the bindings were already cleared.
	 */
	private ShopInfoFragment target;

	/**
	 * The five views below are kept only so unbind can remove their click listeners;
	 * collectionLayoutClickView is the same view object assigned to target.collectionLayout.
	 */
	private View collectionLayoutClickView;
	private View clickSearchView;
	private View backView;
	private View closeAllView;
	private View shareView;

	@UiThread
	public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
		this.target = target;

		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_frag_tab_layout, "field 'tabLayout'", FragmentSlidingTabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.shop_info_frag_show_view_pager, "field 'viewPager'", ViewPager.class);
		target.showTopShopImage = Utils.findRequiredViewAsType(source, R.id.shop_info_frag_show_top_shop_image, "field 'showTopShopImage'", ImageView.class);
		target.showTopBackgroundImage = Utils.findRequiredViewAsType(source, R.id.shop_info_frag_show_top_background_image, "field 'showTopBackgroundImage'", ImageView.class);
		target.showTopShopName = Utils.findRequiredViewAsType(source, R.id.shop_info_frag_show_top_shop_name, "field 'showTopShopName'", TextView.class);
		View view;
		// One lookup serves both the field and the click handler, so the same view is cast for
		// collectionLayout and also kept for unbinding.
		view = Utils.findRequiredView(source, R.id.shop_info_frag_collection_layout, "field 'collectionLayout' and method 'clickCollectionLayout'");
		target.collectionLayout = Utils.castView(view, R.id.shop_info_frag_collection_layout, "field 'collectionLayout'", ViewGroup.class);
		collectionLayoutClickView = view;
		// DebouncingOnClickListener suppresses a burst of rapid clicks, so a fast double tap
		// reaches clickCollectionLayout only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickCollectionLayout(p0);
			}
		});
		target.collectionIcon = Utils.findRequiredViewAsType(source, R.id.shop_info_frag_collection_icon, "field 'collectionIcon'", ImageView.class);
		target.collectionText = Utils.findRequiredViewAsType(source, R.id.shop_info_frag_collection_text, "field 'collectionText'", TextView.class);
		target.showTopLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_frag_show_top_layout, "field 'showTopLayout'", ViewGroup.class);
		target.showTopViewLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_frag_show_top_view_layout, "field 'showTopViewLayout'", ViewGroup.class);
		target.parentLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_frag_parent_layout, "field 'parentLayout'", RelativeLayout.class);
		target.showLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_frag_show_layout, "field 'showLayout'", LinearLayout.class);
		target.followSum = Utils.findRequiredViewAsType(source, R.id.shop_info_frag_follow_sum, "field 'followSum'", TextView.class);
		target.distanceNum = Utils.findRequiredViewAsType(source, R.id.shop_info_frag_distance_num, "field 'distanceNum'", TextView.class);
		// Search, back, close-all and share have no field on the fragment; they are looked up only
		// to attach their click handlers.
		view = Utils.findRequiredView(source, R.id.shop_info_frag_click_search, "method 'clickSearch'");
		clickSearchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickSearch(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.shop_info_frag_back, "method 'fragBack'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.fragBack(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.shop_info_frag_close_all, "method 'fragCloseAll'");
		closeAllView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.fragCloseAll(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.shop_info_frag_share, "method 'share'");
		shareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.share(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ShopInfoFragment target = this.target;
		// A second unbind call fails here instead of clearing an already detached fragment.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so the binding counts as spent even if a later step throws.
		this.target = null;

		target.tabLayout = null;
		target.viewPager = null;
		target.showTopShopImage = null;
		target.showTopBackgroundImage = null;
		target.showTopShopName = null;
		target.collectionLayout = null;
		target.collectionIcon = null;
		target.collectionText = null;
		target.showTopLayout = null;
		target.showTopViewLayout = null;
		target.parentLayout = null;
		target.showLayout = null;
		target.followSum = null;
		target.distanceNum = null;

		// The anonymous listeners capture the fragment, so removing them stops these views from
		// keeping it reachable.
		collectionLayoutClickView.setOnClickListener(null);
		collectionLayoutClickView = null;
		clickSearchView.setOnClickListener(null);
		clickSearchView = null;
		backView.setOnClickListener(null);
		backView = null;
		closeAllView.setOnClickListener(null);
		closeAllView = null;
		shareView.setOnClickListener(null);
		shareView = null;
	}
}
