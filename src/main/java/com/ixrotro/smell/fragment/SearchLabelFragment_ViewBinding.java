/*
 * Connects SearchLabelFragment to its layout. The constructor looks up each required view under
 * source, stores it in the fragment's fields, and forwards clicks and text changes to the
 * fragment's handler methods. The views that carry listeners are also kept in this object's own
 * fields, so unbind can detach those listeners after clearing the fragment's fields.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class SearchLabelFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind is detected.
   */
  private SearchLabelFragment target;

  private View view2131297312;
  private View view2131297313;
  private TextWatcher view2131297313TextWatcher;
  private View view2131297310;
  private View view2131297311;

  @UiThread
  public SearchLabelFragment_ViewBinding(final SearchLabelFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is absent from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.search_label_frag_clean, "field 'searchClean' and method 'cleanEdit'");
    target.searchClean = Utils.castView(view, R.id.search_label_frag_clean, "field 'searchClean'", ImageView.class);
    view2131297312 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_label_frag_edit, "field 'editLabelText' and method 'editOnTextChanged'");
    target.editLabelText = Utils.castView(view, R.id.search_label_frag_edit, "field 'editLabelText'", EditText.class);
    view2131297313 = view;
    // Only onTextChanged is forwarded; the other two watcher callbacks do nothing.
    view2131297313TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131297313TextWatcher);
    target.showLabelList = Utils.findRequiredViewAsType(source, R.id.search_label_frag_search_label_list, "field 'showLabelList'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.search_label_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The back and cancel views have no field and both route to fragBack.
    view = Utils.findRequiredView(source, R.id.search_label_frag_back, "method 'fragBack'");
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_label_frag_cancel, "method 'fragBack'");
    view2131297311 = view;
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
    SearchLabelFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchClean = null;
    target.editLabelText = null;
    target.showLabelList = null;
    target.swipeToLoadLayout = null;

    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    ((TextView) view2131297313).removeTextChangedListener(view2131297313TextWatcher);
    view2131297313TextWatcher = null;
    view2131297313 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
  }
}
