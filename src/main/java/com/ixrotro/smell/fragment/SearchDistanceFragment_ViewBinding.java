/*
 * Wires a SearchDistanceFragment to the views of its inflated layout and later removes that
 * wiring. The constructor looks up each required view in source, stores the typed views in the
 * fragment's fields, and attaches click, editor-action and text-change listeners that forward to
 * fragment methods. It also keeps its own reference to every view that got a listener. unbind must
 * come after the constructor and runs only once: it nulls the fragment's fields, then detaches
 * each listener through those kept references.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class SearchDistanceFragment_ViewBinding implements Unbinder {
    private SearchDistanceFragment target;

    private View view2131690095;

    private View view2131690456;

    /**
     * Kept so unbind can remove this exact watcher instance, because removeTextChangedListener
     * matches by object and a new watcher would not detach this one.
     */
    private TextWatcher view2131690456TextWatcher;

    private View view2131690094;

    private View view2131690455;

    @UiThread
    public SearchDistanceFragment_ViewBinding(final SearchDistanceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so a layout without this view
        // fails at bind time rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.search_distance_frag_clean, "field 'searchClean' and method 'cleanEdit'");
        target.searchClean = Utils.castView(view, R.id.search_distance_frag_clean, "field 'searchClean'", ImageView.class);
        view2131690095 = view;
        // The debouncing listener ignores further debounced clicks until a runnable it posts to
        // the main thread has run, so a quick double tap calls cleanEdit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cleanEdit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_distance_frag_edit, "field 'editDistanceText', method 'searchEditOnEditorAction', and method 'editOnTextChanged'");
        target.editDistanceText = Utils.castView(view, R.id.search_distance_frag_edit, "field 'editDistanceText'", EditText.class);
        view2131690456 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.searchEditOnEditorAction(p0, p1, p2);
            }
        });
        // Only onTextChanged is forwarded; the before and after callbacks stay empty because the
        // fragment handles just that one event.
        view2131690456TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131690456TextWatcher);
        target.showDistanceList = Utils.findRequiredViewAsType(source, R.id.search_distance_frag_search_distance_list, "field 'showDistanceList'", RecyclerView.class);
        // The back and cancel views both route to fragBack, so either one leaves the page the same
        // way; neither has a field on the fragment.
        view = Utils.findRequiredView(source, R.id.search_distance_frag_back, "method 'fragBack'");
        view2131690094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fragBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_distance_frag_cancel, "method 'fragBack'");
        view2131690455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fragBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDistanceFragment target = this.target;
        // A second unbind finds target already null and throws, so the teardown runs at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchClean = null;
        target.editDistanceText = null;
        target.showDistanceList = null;

        // Listeners are detached through the references kept here, not through the fragment's
        // fields, which were nulled above.
        view2131690095.setOnClickListener(null);
        view2131690095 = null;
        ((TextView) view2131690456).setOnEditorActionListener(null);
        ((TextView) view2131690456).removeTextChangedListener(view2131690456TextWatcher);
        view2131690456TextWatcher = null;
        view2131690456 = null;
        view2131690094.setOnClickListener(null);
        view2131690094 = null;
        view2131690455.setOnClickListener(null);
        view2131690455 = null;
    }
}
