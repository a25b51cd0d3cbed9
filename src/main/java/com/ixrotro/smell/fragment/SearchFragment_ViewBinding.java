/*
 * Connects a SearchFragment to its inflated layout and later disconnects it. The constructor looks
 * up each required view in source, assigns the eleven view fields the fragment marks with
 * BindView, and forwards clicks, the editor action and text changes to the fragment's handler
 * methods. Views that receive listeners are also kept in this object. unbind reverses this once:
 * it nulls every field on the fragment, then detaches the listeners through the kept references.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.DragFlowLayout;
import com.ixrotro.smell.ui.SearchFlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    private View view2131690122;

    private View view2131690125;

    private View view2131690127;

    private View view2131690121;

    /**
     * Kept so unbind can remove this exact watcher instance; removeTextChangedListener matches by
     * object, so another watcher would not detach this one.
     */
    private TextWatcher view2131690121TextWatcher;

    private View view2131690123;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        View view;
        // If a required id is missing from the layout, findRequiredView throws here and the
        // remaining fields stay unassigned, so a layout that drops one of these ids fails at bind
        // time.
        view = Utils.findRequiredView(source, R.id.search_frag_clean, "field 'searchClean' and method 'searchClean'");
        target.searchClean = Utils.castView(view, R.id.search_frag_clean, "field 'searchClean'", ImageView.class);
        view2131690122 = view;
        // The debouncing listener ignores further debounced clicks until a runnable it posts to
        // the main thread has run, so a quick double tap clears the box once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchClean(p0);
            }
        });
        // Views with no listener are only assigned to the fragment; findRequiredViewAsType both
        // requires the view and checks its class.
        target.searchBottomLayout = Utils.findRequiredViewAsType(source, R.id.search_frag_bottom_layout, "field 'searchBottomLayout'", ScrollView.class);
        target.selectTab = Utils.findRequiredViewAsType(source, R.id.search_frag_select_tab, "field 'selectTab'", CommonTabLayout.class);
        target.searchHistoyLayout = Utils.findRequiredViewAsType(source, R.id.search_frag_history_layout, "field 'searchHistoyLayout'", RelativeLayout.class);
        target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_frag_history, "field 'searchHistory'", SearchFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.search_frag_history_clean, "field 'searchHistoryClean' and method 'searchCleanHistory'");
        target.searchHistoryClean = Utils.castView(view, R.id.search_frag_history_clean, "field 'searchHistoryClean'", TextView.class);
        view2131690125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchCleanHistory(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_frag_history_more, "field 'searchHistoryMore' and method 'searchHistoryMore'");
        // searchHistoryMore is declared as a plain View on the fragment, so it is assigned without
        // a cast.
        target.searchHistoryMore = view;
        view2131690127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchHistoryMore(p0);
            }
        });
        target.searchFind = Utils.findRequiredViewAsType(source, R.id.search_frag_find, "field 'searchFind'", DragFlowLayout.class);
        target.searchFindLayout = Utils.findRequiredViewAsType(source, R.id.search_frag_find_layout, "field 'searchFindLayout'", LinearLayout.class);
        // Text changes here reach editOnTextChanged, which requests suggestions, so each edit of
        // this box can start a network call.
        view = Utils.findRequiredView(source, R.id.search_frag_edit, "field 'searchEdit', method 'searchEditOnEditorAction', and method 'editOnTextChanged'");
        target.searchEdit = Utils.castView(view, R.id.search_frag_edit, "field 'searchEdit'", EditText.class);
        view2131690121 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.searchEditOnEditorAction(p0, p1, p2);
            }
        });
        // Only onTextChanged is forwarded; the other two callbacks are left empty.
        view2131690121TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131690121TextWatcher);
        target.suggestionViewList = Utils.findRequiredViewAsType(source, R.id.search_frag_suggestion_list, "field 'suggestionViewList'", RecyclerView.class);
        // The cancel view has no field on the fragment, so the reference kept here is the only one
        // unbind can use to detach its listener.
        view = Utils.findRequiredView(source, R.id.search_frag_cancel, "method 'searchCancle'");
        view2131690123 = view;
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
        SearchFragment target = this.target;
        // A second unbind finds target already null and throws, so the teardown runs at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchClean = null;
        target.searchBottomLayout = null;
        target.selectTab = null;
        target.searchHistoyLayout = null;
        target.searchHistory = null;
        target.searchHistoryClean = null;
        target.searchHistoryMore = null;
        target.searchFind = null;
        target.searchFindLayout = null;
        target.searchEdit = null;
        target.suggestionViewList = null;

        // Listeners are detached through the references kept here, because the fragment's own
        // fields were nulled just above.
        view2131690122.setOnClickListener(null);
        view2131690122 = null;
        view2131690125.setOnClickListener(null);
        view2131690125 = null;
        view2131690127.setOnClickListener(null);
        view2131690127 = null;
        ((TextView) view2131690121).setOnEditorActionListener(null);
        ((TextView) view2131690121).removeTextChangedListener(view2131690121TextWatcher);
        view2131690121TextWatcher = null;
        view2131690121 = null;
        view2131690123.setOnClickListener(null);
        view2131690123 = null;
    }
}
