/*
 * Binds CollectionGoodsFragment's list, layouts and controls from a root view and sends taps on
 * six views to its handlers through debouncing listeners that drop rapid repeat taps. Three views
 * are both stored in fields and wired to clicks; three others only get click listeners. unbind
 * nulls every field, detaches all six listeners, and throws if called twice.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class CollectionGoodsFragment_ViewBinding implements Unbinder {
    private CollectionGoodsFragment target;

    /**
     * One field per clicked view, so unbind can clear each listener; the classify, list-type,
     * select-type, select-all image, select-all text and select-over views are held here.
     */
    private View view2131296418;
    private View view2131296419;
    private View view2131296420;
    private View view2131296423;
    private View view2131296424;
    private View view2131296421;

    @UiThread
    public CollectionGoodsFragment_ViewBinding(final CollectionGoodsFragment target, View source) {
        this.target = target;

        View view;
        target.showVerticalList = Utils.findRequiredViewAsType(source, R.id.collection_goods_frag_show_vertical_list, "field 'showVerticalList'", SwipeRecyclerView.class);
        // The same view is stored as a TextView field and given a click listener, so clickClassify
        // can both react and change this control.
        view = Utils.findRequiredView(source, R.id.collection_goods_frag_click_classify, "field 'clickClassify' and method 'clickClassify'");
        target.clickClassify = Utils.castView(view, R.id.collection_goods_frag_click_classify, "field 'clickClassify'", TextView.class);
        view2131296418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClassify(p0);
            }
        });
        // The list-type control is an ImageView, so clickListType can update its picture while
        // handling the tap.
        view = Utils.findRequiredView(source, R.id.collection_goods_frag_show_list_type, "field 'showListType' and method 'clickListType'");
        target.showListType = Utils.castView(view, R.id.collection_goods_frag_show_list_type, "field 'showListType'", ImageView.class);
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickListType(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collection_goods_frag_click_select_type, "field 'clickSelectType' and method 'clickSelectType'");
        target.clickSelectType = Utils.castView(view, R.id.collection_goods_frag_click_select_type, "field 'clickSelectType'", TextView.class);
        view2131296420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSelectType(p0);
            }
        });
        // selectLayout and the other plain fields are only looked up, with no listener; a missing
        // view still throws here.
        target.selectLayout = Utils.findRequiredViewAsType(source, R.id.collection_goods_frag_select_layout, "field 'selectLayout'", ViewGroup.class);
        // The select-all image is stored and clickable; the text view bound further down calls the
        // same selectClickAll, so tapping either gives one result.
        view = Utils.findRequiredView(source, R.id.collection_goods_frag_select_click_all, "field 'selectClickAll' and method 'selectClickAll'");
        target.selectClickAll = Utils.castView(view, R.id.collection_goods_frag_select_click_all, "field 'selectClickAll'", ImageView.class);
        view2131296423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectClickAll(p0);
            }
        });
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.collection_goods_frag_parent_layout, "field 'parentLayout'", RelativeLayout.class);
        target.showLayout = Utils.findRequiredViewAsType(source, R.id.collection_goods_frag_show_layout, "field 'showLayout'", ViewGroup.class);
        target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.collection_goods_frag_swipe_to_load_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.collection_goods_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        // Only a listener is set for the select-all text; it is not stored in a field of the
        // fragment.
        view = Utils.findRequiredView(source, R.id.collection_goods_frag_select_click_all_text, "method 'selectClickAll'");
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectClickAll(p0);
            }
        });
        // The select-over view forwards to clickSelectOver and is kept only for unbind.
        view = Utils.findRequiredView(source, R.id.collection_goods_frag_click_select_over, "method 'clickSelectOver'");
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSelectOver(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionGoodsFragment target = this.target;
        // target is cleared before any other step, so a repeat call fails at once instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All ten bound fields are nulled, so the fragment must not touch them after unbind.
        target.showVerticalList = null;
        target.clickClassify = null;
        target.showListType = null;
        target.clickSelectType = null;
        target.selectLayout = null;
        target.selectClickAll = null;
        target.parentLayout = null;
        target.showLayout = null;
        target.swipParentLayout = null;
        target.swipeToLoadLayout = null;

        // All six stored views have their listeners removed, matching the six set in the
        // constructor.
        view2131296418.setOnClickListener(null);
        view2131296418 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131296420.setOnClickListener(null);
        view2131296420 = null;
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
    }
}
