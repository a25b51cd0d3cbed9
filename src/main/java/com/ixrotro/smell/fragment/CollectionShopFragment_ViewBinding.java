/*
 * Connects the views of a CollectionShopFragment layout to the fragment's fields and click
 * handlers, and later undoes those connections. The constructor looks up each required view under
 * the source view and casts it to the field's type. It keeps each clickable view in a view2131296…
 * field and gives it a DebouncingOnClickListener that calls the matching fragment method. unbind
 * clears the fragment's fields and removes every listener it attached. It works only once, because
 * a second call finds target already null and throws IllegalStateException.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class CollectionShopFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null by unbind, and that null is how a repeated
     * unbind is detected.
     */
    private CollectionShopFragment target;

    /**
     * The view2131296… fields keep each clicked view so that unbind can later remove the listener
     * it attached. Views that are only read as fields are not kept here.
     */
    private View view2131296497;
    private View view2131296498;
    private View view2131296499;
    private View view2131296502;
    private View view2131296503;
    private View view2131296501;

    @UiThread
    public CollectionShopFragment_ViewBinding(final CollectionShopFragment target, View source) {
        this.target = target;

        View view;
        // showVerticalList is bound as a field only, with no click handler.
        target.showVerticalList = Utils.findRequiredViewAsType(source, R.id.collection_shop_frag_show_vertical_list, "field 'showVerticalList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.collection_shop_frag_click_classify, "field 'clickClassify' and method 'clickClassify'");
        target.clickClassify = Utils.castView(view, R.id.collection_shop_frag_click_classify, "field 'clickClassify'", TextView.class);
        view2131296497 = view;
        // ButterKnife's debouncing listener drops a click that comes in while an earlier click is
        // still pending, so quick double taps reach clickClassify once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClassify(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collection_shop_frag_show_list_type, "field 'showListType' and method 'clickListType'");
        target.showListType = Utils.castView(view, R.id.collection_shop_frag_show_list_type, "field 'showListType'", ImageView.class);
        view2131296498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickListType(p0);
            }
        });
        // clickSelectType is both a field and a click target, so the cast view is stored twice:
        // once on the fragment and once in view2131296499.
        view = Utils.findRequiredView(source, R.id.collection_shop_frag_click_select_type, "field 'clickSelectType' and method 'clickSelectType'");
        target.clickSelectType = Utils.castView(view, R.id.collection_shop_frag_click_select_type, "field 'clickSelectType'", TextView.class);
        view2131296499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSelectType(p0);
            }
        });
        // selectLayout, parentLayout, showLayout, swipParentLayout and swipeToLoadLayout are plain
        // field bindings with no listener.
        target.selectLayout = Utils.findRequiredViewAsType(source, R.id.collection_shop_frag_select_layout, "field 'selectLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.collection_shop_frag_select_click_all, "field 'selectClickAll' and method 'selectClickAll'");
        target.selectClickAll = Utils.castView(view, R.id.collection_shop_frag_select_click_all, "field 'selectClickAll'", ImageView.class);
        view2131296502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectClickAll(p0);
            }
        });
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.collection_shop_frag_parent_layout, "field 'parentLayout'", RelativeLayout.class);
        target.showLayout = Utils.findRequiredViewAsType(source, R.id.collection_shop_frag_show_layout, "field 'showLayout'", ViewGroup.class);
        target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.collection_shop_frag_swipe_to_load_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.collection_shop_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        // The text beside the select-all image has its own listener, which calls the same
        // selectClickAll method. Tapping either view gives the same result, but only the image is
        // kept as a fragment field.
        view = Utils.findRequiredView(source, R.id.collection_shop_frag_select_click_all_text, "method 'selectClickAll'");
        view2131296503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectClickAll(p0);
            }
        });
        // clickSelectOver is bound by listener only, so the fragment gets no field for this view.
        view = Utils.findRequiredView(source, R.id.collection_shop_frag_click_select_over, "method 'clickSelectOver'");
        view2131296501 = view;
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
        CollectionShopFragment target = this.target;
        // A second unbind, or an unbind after a failed construction, ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Each anonymous listener captures the fragment, so removing it stops the view from
        // keeping the fragment reachable. Nulling the field then drops this binding's own
        // reference to the view.
        view2131296497.setOnClickListener(null);
        view2131296497 = null;
        view2131296498.setOnClickListener(null);
        view2131296498 = null;
        view2131296499.setOnClickListener(null);
        view2131296499 = null;
        view2131296502.setOnClickListener(null);
        view2131296502 = null;
        view2131296503.setOnClickListener(null);
        view2131296503 = null;
        view2131296501.setOnClickListener(null);
        view2131296501 = null;
    }
}
