/*
 * Connects SearchCollectionGoodFragment's annotated fields and handlers to the views of an
 * inflated layout. The constructor looks each view up by id in source, which fails if one is
 * missing. It stores the typed views in the fragment's public fields and installs listeners that
 * forward to the fragment's methods. The views carrying listeners, and the TextWatcher, are kept
 * in fields so unbind can detach exactly those listeners and null the fragment's view fields.
 * unbind may run only once.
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
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class SearchCollectionGoodFragment_ViewBinding implements Unbinder {
  private SearchCollectionGoodFragment target;

  private View cleanListenerView;

  private View editListenerView;

  private TextWatcher editTextWatcher;

  private View backListenerView;

  private View searchListenerView;

  @UiThread
  public SearchCollectionGoodFragment_ViewBinding(SearchCollectionGoodFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view and is used in the error
    // raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.search_collection_good_frag_clean, "field 'searchClean' and method 'cleanEdit'");
    target.searchClean = Utils.castView(view, R.id.search_collection_good_frag_clean, "field 'searchClean'", ImageView.class);
    cleanListenerView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to cleanEdit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanEdit(p0);
      }
    });
    // The same EditText gets both an editor-action listener and a text watcher.
    view = Utils.findRequiredView(source, R.id.search_collection_good_frag_edit, "field 'editCollectionText', method 'searchEditOnEditorAction', and method 'editOnTextChanged'");
    target.editCollectionText = Utils.castView(view, R.id.search_collection_good_frag_edit, "field 'editCollectionText'", EditText.class);
    editListenerView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.searchEditOnEditorAction(p0, p1, p2);
      }
    });
    // Only onTextChanged is forwarded; the before and after callbacks are left empty. The watcher
    // is kept in a field because removeTextChangedListener needs the very instance that was added.
    editTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editTextWatcher);
    // The list and the swipe layout have no handlers, so they are looked up and cast in one step
    // and are not kept for unbind.
    target.showCollectionGoodList = Utils.findRequiredViewAsType(source, R.id.search_collection_good_frag_search_collection_good_list, "field 'showCollectionGoodList'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.search_collection_good_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The back view only has a click handler, so none of the fragment's fields is assigned.
    view = Utils.findRequiredView(source, R.id.search_collection_good_frag_back, "method 'fragBack'");
    backListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_collection_good_frag_search, "method 'clickSearch'");
    searchListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCollectionGoodFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of touching listener views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchClean = null;
    target.editCollectionText = null;
    target.showCollectionGoodList = null;
    target.swipeToLoadLayout = null;

    cleanListenerView.setOnClickListener(null);
    cleanListenerView = null;
    ((TextView) editListenerView).setOnEditorActionListener(null);
    ((TextView) editListenerView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editListenerView = null;
    backListenerView.setOnClickListener(null);
    backListenerView = null;
    searchListenerView.setOnClickListener(null);
    searchListenerView = null;
  }
}
