/*
 * Binds CollectionSearchFragment's history area, search box, result list and buttons from a root
 * view. Taps on six views go to handlers through debouncing listeners that drop rapid repeat taps.
 * The search box additionally forwards editor actions and text changes. unbind detaches every
 * listener, including the stored text watcher, nulls all nine fields, and throws if called twice.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.SearchFlowLayout;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class CollectionSearchFragment_ViewBinding implements Unbinder {
    private CollectionSearchFragment target;

    private View view2131296432;
    private View view2131296429;
    private View view2131296428;
    /**
     * The watcher is kept because removeTextChangedListener needs the same instance that was
     * added; a new one would leave the original attached.
     */
    private TextWatcher view2131296428TextWatcher;
    private View view2131296426;
    private View view2131296430;
    private View view2131296431;
    private View view2131296427;

    @UiThread
    public CollectionSearchFragment_ViewBinding(final CollectionSearchFragment target, View source) {
        this.target = target;

        View view;
        target.searchHistoryAllLayout = Utils.findRequiredViewAsType(source, R.id.collection_search_frag_search_history_layout, "field 'searchHistoryAllLayout'", LinearLayout.class);
        target.searchHistory = Utils.findRequiredViewAsType(source, R.id.collection_search_frag_history, "field 'searchHistory'", SearchFlowLayout.class);
        // This control is stored as a plain View with no cast, so any view type in the layout
        // fits.
        view = Utils.findRequiredView(source, R.id.collection_search_frag_history_more, "field 'searchHistoryMore' and method 'searchHistoryMore'");
        target.searchHistoryMore = view;
        view2131296432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchHistoryMore(p0);
            }
        });
        // The clean image is stored and clickable, so clean can react to the tap and change the
        // image.
        view = Utils.findRequiredView(source, R.id.collection_search_frag_clean, "field 'searchClean' and method 'clean'");
        target.searchClean = Utils.castView(view, R.id.collection_search_frag_clean, "field 'searchClean'", ImageView.class);
        view2131296429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clean(p0);
            }
        });
        // One EditText gets three hooks: the field, an editor-action listener and a text watcher.
        view = Utils.findRequiredView(source, R.id.collection_search_frag_edit, "field 'searchClassifyEdit', method 'searchEditOnEditorAction', and method 'editOnTextChanged'");
        target.searchClassifyEdit = Utils.castView(view, R.id.collection_search_frag_edit, "field 'searchClassifyEdit'", EditText.class);
        view2131296428 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The handler's return value is passed back unchanged, so it alone decides whether
                // the editor action counts as consumed.
                return target.searchEditOnEditorAction(p0, p1, p2);
            }
        });
        // Only onTextChanged is forwarded; the before and after callbacks do nothing.
        view2131296428TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.editOnTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131296428TextWatcher);
        // These four views are only looked up, with no listener; any missing one throws here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collection_search_frag_show_list, "field 'recyclerView'", SwipeRecyclerView.class);
        target.showHistoryLayout = Utils.findRequiredViewAsType(source, R.id.collection_search_frag_show_history_layout, "field 'showHistoryLayout'", LinearLayout.class);
        target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.collection_search_frag_show_layout, "field 'swipParentLayout'", FrameLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.collection_search_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        // back, close-all, clear-history and to-search views get click listeners only and are kept
        // just for unbind.
        view = Utils.findRequiredView(source, R.id.collection_search_frag_back, "method 'backFrag'");
        view2131296426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backFrag(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collection_search_frag_close_all, "method 'closeAll'");
        view2131296430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeAll(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collection_search_frag_clean_search_history, "method 'searchCleanHistory'");
        view2131296431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchCleanHistory(p0);
            }
        });
        // Tapping this view calls toSearch, separate from the editor action on the search box.
        view = Utils.findRequiredView(source, R.id.collection_search_frag_to_search, "method 'toSearch'");
        view2131296427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSearch(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionSearchFragment target = this.target;
        // A second call throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nine fields are nulled, so the fragment must not use them after unbind.
        target.searchHistoryAllLayout = null;
        target.searchHistory = null;
        target.searchHistoryMore = null;
        target.searchClean = null;
        target.searchClassifyEdit = null;
        target.recyclerView = null;
        target.showHistoryLayout = null;
        target.swipParentLayout = null;
        target.swipeToLoadLayout = null;

        view2131296432.setOnClickListener(null);
        view2131296432 = null;
        view2131296429.setOnClickListener(null);
        view2131296429 = null;
        ((TextView) view2131296428).setOnEditorActionListener(null);
        ((TextView) view2131296428).removeTextChangedListener(view2131296428TextWatcher);
        // The editor listener and watcher are detached before the references go, since afterwards
        // the view could not be reached to remove them.
        view2131296428TextWatcher = null;
        view2131296428 = null;
        // The last four click views are cleared in turn, ending the seven listener-bearing views
        // set in the constructor.
        view2131296426.setOnClickListener(null);
        view2131296426 = null;
        view2131296430.setOnClickListener(null);
        view2131296430 = null;
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
        view2131296427.setOnClickListener(null);
        view2131296427 = null;
    }
}
