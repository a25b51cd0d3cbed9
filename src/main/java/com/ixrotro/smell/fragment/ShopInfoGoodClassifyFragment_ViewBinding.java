/*
 * Binds the four view fields of ShopInfoGoodClassifyFragment to views found by id in the given
 * layout. It fails at once if any id is missing or has the wrong type. unbind clears those fields
 * again and may run only once.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.ClassifyChildrenRecyclerView;

public class ShopInfoGoodClassifyFragment_ViewBinding implements Unbinder {
	/**
	 * Nulled by unbind; a null here means the bindings were already cleared.
	 */
	private ShopInfoGoodClassifyFragment target;

	@UiThread
	public ShopInfoGoodClassifyFragment_ViewBinding(ShopInfoGoodClassifyFragment target, View source) {
		this.target = target;

		target.classifyLeftList = Utils.findRequiredViewAsType(source, R.id.shop_info_good_classify_frag_classify_list, "field 'classifyLeftList'", RecyclerView.class);
		target.childrenList = Utils.findRequiredViewAsType(source, R.id.shop_info_good_classify_frag_classify_children_list, "field 'childrenList'", ClassifyChildrenRecyclerView.class);
		target.parentLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_good_classify_frag_parent_layout, "field 'parentLayout'", FrameLayout.class);
		target.showLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_good_classify_frag_show_layout, "field 'showLayout'", ViewGroup.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ShopInfoGoodClassifyFragment target = this.target;
		// A second call throws instead of clearing a fragment that is no longer bound.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.classifyLeftList = null;
		target.childrenList = null;
		target.parentLayout = null;
		target.showLayout = null;
	}
}
