/*
 * Connects the fragment's views and click handlers. The constructor looks up each view by id in
 * source and writes it into the fragment's fields. For each clickable view it also stores the view
 * here and attaches a debouncing listener that calls one fragment method. unbind() comes after
 * construction and only once: it nulls the fragment's fields, detaches each listener and drops the
 * stored views.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

/**
 * Binds SendWantToBuyFragment's thirteen view fields and its seven click handlers. unbind() undoes
 * this once.
 */
public class SendWantToBuyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null in unbind, which is how a second unbind is
     * detected.
     */
    private SendWantToBuyFragment target;

    /**
     * Views kept only so unbind can remove their listeners. Two of them are also fragment fields;
     * the other five are not.
     */
    private View clickSearchDistanceLayoutView;

    private View clickSearchLabelLayoutView;

    private View backBtnView;

    private View sendWtbLayoutView;

    private View goodSubAddLayoutView;

    private View deleteLabelBtnView;

    private View deleteDistanceBtnView;

    /**
     * Runs on the UI thread. An id missing from source makes the required lookup throw, so the
     * layout must hold every id used here.
     */
    @UiThread
    public SendWantToBuyFragment_ViewBinding(final SendWantToBuyFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, because such a view is first fetched as a plain View and
        // only then cast to its field's type.
        View view;
        // The string names the field for the error the lookup raises when the id is absent or the
        // view has the wrong type.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_frag_scroll_view, "field 'scrollView'", ScrollView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_frag_parent_layout, "field 'parentLayout'", RelativeLayout.class);
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_frag_edit_title, "field 'editTitle'", EditText.class);
        target.editContentText = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_frag_edit_content_text, "field 'editContentText'", EditText.class);
        target.titleImageList = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_frag_show_title_image_list, "field 'titleImageList'", RecyclerView.class);
        target.showLabelLayout = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_frag_click_show_label_layout, "field 'showLabelLayout'", ViewGroup.class);
        target.showLabelText = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_frag_click_show_label_text, "field 'showLabelText'", TextView.class);
        target.showDistanceLayout = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_frag_click_show_distance_layout, "field 'showDistanceLayout'", ViewGroup.class);
        target.showDistanceTitleText = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_frag_click_show_distance_title_text, "field 'showDistanceTitleText'", TextView.class);
        // Fetched as a plain View first because the same view both fills searchDistanceLayout and
        // gets the click listener; castView then checks that it is a ViewGroup.
        view = Utils.findRequiredView(source, R.id.send_want_to_buy_frag_click_search_distance_layout, "field 'searchDistanceLayout' and method 'toDistanceLabel'");
        target.searchDistanceLayout = Utils.castView(view, R.id.send_want_to_buy_frag_click_search_distance_layout, "field 'searchDistanceLayout'", ViewGroup.class);
        // Kept so unbind can remove this listener even after the fragment's field has been nulled.
        clickSearchDistanceLayoutView = view;
        // The debouncing listener keeps rapid repeated taps from each running the handler, so a
        // double tap calls toDistanceLabel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDistanceLabel(p0);
            }
        });
        target.showDistanceText = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_frag_click_show_distance_text, "field 'showDistanceText'", TextView.class);
        // Same pattern as the distance layout: the view becomes searchLabelLayout and its click
        // calls toSearchLabel.
        view = Utils.findRequiredView(source, R.id.send_want_to_buy_frag_click_search_label_layout, "field 'searchLabelLayout' and method 'toSearchLabel'");
        target.searchLabelLayout = Utils.castView(view, R.id.send_want_to_buy_frag_click_search_label_layout, "field 'searchLabelLayout'", ViewGroup.class);
        clickSearchLabelLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSearchLabel(p0);
            }
        });
        target.showCollectionGoodList = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_frag_show_collection_good_list, "field 'showCollectionGoodList'", RecyclerView.class);
        // Only a click handler is bound here, not a field, so the view is held solely in
        // backBtnView; the next four views follow the same pattern.
        view = Utils.findRequiredView(source, R.id.send_want_to_buy_frag_back_btn, "method 'fragBack'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fragBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_want_to_buy_frag_send_wtb_layout, "method 'clickSendWTB'");
        sendWtbLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Called with no argument, unlike every other handler in this binding.
                target.clickSendWTB();
            }
        });
        view = Utils.findRequiredView(source, R.id.send_want_to_buy_frag_good_sub_add_layout, "method 'toSearchCollectionGood'");
        goodSubAddLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSearchCollectionGood(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_want_to_buy_frag_delete_label_btn, "method 'clickLabelDelete'");
        deleteLabelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLabelDelete(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_want_to_buy_frag_delete_distance_btn, "method 'clickDistanceDelete'");
        deleteDistanceBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDistanceDelete(p0);
            }
        });
    }

    /**
     * Undoes the constructor: it fails on a second call, then clears the fragment's view fields
     * and removes and drops each stored listener view.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before any other work, so a
        // second unbind finds null and throws instead of clearing twice.
        SendWantToBuyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field the constructor set, so the fragment holds no view after unbind.
        target.scrollView = null;
        target.parentLayout = null;
        target.editTitle = null;
        target.editContentText = null;
        target.titleImageList = null;
        target.showLabelLayout = null;
        target.showLabelText = null;
        target.showDistanceLayout = null;
        target.showDistanceTitleText = null;
        target.searchDistanceLayout = null;
        target.showDistanceText = null;
        target.searchLabelLayout = null;
        target.showCollectionGoodList = null;

        // Passing null detaches the debouncing listener, which captures the fragment; the view
        // reference is then dropped as well.
        clickSearchDistanceLayoutView.setOnClickListener(null);
        clickSearchDistanceLayoutView = null;
        clickSearchLabelLayoutView.setOnClickListener(null);
        clickSearchLabelLayoutView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        sendWtbLayoutView.setOnClickListener(null);
        sendWtbLayoutView = null;
        goodSubAddLayoutView.setOnClickListener(null);
        goodSubAddLayoutView = null;
        deleteLabelBtnView.setOnClickListener(null);
        deleteLabelBtnView = null;
        deleteDistanceBtnView.setOnClickListener(null);
        deleteDistanceBtnView = null;
    }
}
