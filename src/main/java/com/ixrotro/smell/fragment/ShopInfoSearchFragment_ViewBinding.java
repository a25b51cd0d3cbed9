/*
 * Connects ShopInfoSearchFragment's view fields to views found under a given root view, and routes
 * click, editor-action and text-change events to the fragment's handler methods. The constructor
 * looks up each required view by id and casts the ones the fragment stores under a narrower type.
 * For each view that gets a listener, it keeps the view in a private field so that unbind can
 * detach that listener later. unbind works once per instance: it clears the fragment's view fields
 * and removes every listener the constructor attached, and a second call throws
 * IllegalStateException.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.DragFlowLayout;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class ShopInfoSearchFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; unbind sets it to null, and that null is how
     * a repeated unbind is detected.
     */
    private ShopInfoSearchFragment target;

    /**
     * Each of these View fields keeps a view that received a listener, only so unbind can remove
     * that listener again.
     */
    private View view7f0904cf;

    private View view7f0904d1;

    private View view7f0904d3;

    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher view7f0904d3TextWatcher;

    private View view7f0904de;

    private View view7f0904e3;

    private View view7f0904e2;

    private View view7f0904d0;

    /**
     * Must run on the UI thread. Every lookup is required: a missing id fails with an exception
     * whose message uses the quoted description string, so the layout must contain all of these
     * views.
     */
    @UiThread
    public ShopInfoSearchFragment_ViewBinding(final ShopInfoSearchFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.shop_info_search_frag_back_image, "field 'backImage' and method 'fragBack'");
        target.backImage = view;
        view7f0904cf = view;
        // Butter Knife's debouncing listener drops further clicks that arrive before the current
        // one has been handled, so a rapid double tap on back calls fragBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fragBack();
            }
        });
        target.searchLayout = Utils.findRequiredView(source, R.id.shop_info_search_frag_search_layout, "field 'searchLayout'");
        // The raw view is kept for the listener, while castView checks that the fragment field
        // really gets an ImageView.
        view = Utils.findRequiredView(source, R.id.shop_info_search_frag_clean, "field 'searchClean' and method 'searchClean'");
        target.searchClean = Utils.castView(view, R.id.shop_info_search_frag_clean, "field 'searchClean'", ImageView.class);
        view7f0904d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchClean(p0);
            }
        });
        // This one view carries two hooks, an editor-action listener and a text watcher, and
        // unbind removes both.
        view = Utils.findRequiredView(source, R.id.shop_info_search_frag_edit, "field 'searchEdit', method 'searchEditOnEditorAction', and method 'editOnTextChanged'");
        target.searchEdit = Utils.castView(view, R.id.shop_info_search_frag_edit, "field 'searchEdit'", EditText.class);
        view7f0904d3 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The fragment's return value is passed back, so the fragment decides whether the
                // editor action, such as the keyboard's search key, counts as consumed.
                return target.searchEditOnEditorAction(p0, p1, p2);
            }
        });
        // Only onTextChanged is forwarded; the before and after callbacks are left empty.
        view7f0904d3TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.editOnTextChanged(p1, p2, p3, p4);
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0904d3TextWatcher);
        // Views without listeners are looked up and cast in one step, and no reference is kept
        // here because unbind only has to null the fragment field.
        target.suggestionViewList = Utils.findRequiredViewAsType(source, R.id.shop_info_search_frag_suggestion_list, "field 'suggestionViewList'", RecyclerView.class);
        target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_search_frag_recommend_layout, "field 'recommendLayout'", LinearLayout.class);
        target.recommend = Utils.findRequiredViewAsType(source, R.id.shop_info_search_frag_recommend, "field 'recommend'", DragFlowLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_search_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.defRecommendLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_search_frag_def_recommend_layout, "field 'defRecommendLayout'", ViewGroup.class);
        target.swipeParentLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_search_frag_swipe_parent_layout, "field 'swipeParentLayout'", FrameLayout.class);
        target.showGoodsList = Utils.findRequiredViewAsType(source, R.id.shop_info_search_frag_good_list, "field 'showGoodsList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.shop_info_search_frag_top_tab_all, "field 'tabAll' and method 'clickTabAll'");
        target.tabAll = Utils.castView(view, R.id.shop_info_search_frag_top_tab_all, "field 'tabAll'", TextView.class);
        view7f0904de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTabAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_info_search_frag_top_tab_sales, "field 'tabSales' and method 'clickTabSales'");
        target.tabSales = Utils.castView(view, R.id.shop_info_search_frag_top_tab_sales, "field 'tabSales'", TextView.class);
        view7f0904e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTabSales();
            }
        });
        // tabPrice and its two arrow images get no listener of their own; price clicks are taken
        // by the surrounding layout bound further down.
        target.tabPrice = Utils.findRequiredViewAsType(source, R.id.shop_info_search_frag_top_tab_price, "field 'tabPrice'", TextView.class);
        target.tabPriceArrowTop = Utils.findRequiredViewAsType(source, R.id.shop_info_search_frag_top_tab_price_arrow_top, "field 'tabPriceArrowTop'", ImageView.class);
        target.tabPriceArrowBottom = Utils.findRequiredViewAsType(source, R.id.shop_info_search_frag_top_tab_price_arrow_bottom, "field 'tabPriceArrowBottom'", ImageView.class);
        target.swipeShowLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_search_frag_swipe_show_layout, "field 'swipeShowLayout'", FrameLayout.class);
        // The price tab layout and the cancel view are not stored on the fragment; they are kept
        // only in this class's fields, for unbinding.
        view = Utils.findRequiredView(source, R.id.shop_info_search_frag_top_tab_price_layout, "method 'clickTabPrice'");
        view7f0904e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTabPrice();
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_info_search_frag_cancel, "method 'searchCancle'");
        view7f0904d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchCancle(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field nulled before anything is cleared, so a second call
        // fails fast instead of clearing twice.
        ShopInfoSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImage = null;
        target.searchLayout = null;
        target.searchClean = null;
        target.searchEdit = null;
        target.suggestionViewList = null;
        target.recommendLayout = null;
        target.recommend = null;
        target.swipeToLoadLayout = null;
        target.defRecommendLayout = null;
        target.swipeParentLayout = null;
        target.showGoodsList = null;
        target.tabAll = null;
        target.tabSales = null;
        target.tabPrice = null;
        target.tabPriceArrowTop = null;
        target.tabPriceArrowBottom = null;
        target.swipeShowLayout = null;

        // Removing the listeners stops these views from calling into the fragment after unbind,
        // even if the views themselves outlive it.
        view7f0904cf.setOnClickListener(null);
        view7f0904cf = null;
        view7f0904d1.setOnClickListener(null);
        view7f0904d1 = null;
        ((TextView) view7f0904d3).setOnEditorActionListener(null);
        ((TextView) view7f0904d3).removeTextChangedListener(view7f0904d3TextWatcher);
        // The watcher and its view are dropped only after removeTextChangedListener has used the
        // stored instance.
        view7f0904d3TextWatcher = null;
        view7f0904d3 = null;
        view7f0904de.setOnClickListener(null);
        view7f0904de = null;
        view7f0904e3.setOnClickListener(null);
        view7f0904e3 = null;
        view7f0904e2.setOnClickListener(null);
        view7f0904e2 = null;
        view7f0904d0.setOnClickListener(null);
        view7f0904d0 = null;
    }
}
