/*
 * Wires a SearchSuggestionAdapter.ViewHolder to its row view. The constructor looks up the text
 * view into the holder's showText field and sends debounced clicks on the parent layout to the
 * holder's clickParent. unbind reverses both steps and nulls the target.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class SearchSuggestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchSuggestionAdapter.ViewHolder target;

  private View parentLayout;

  @UiThread
  public SearchSuggestionAdapter$ViewHolder_ViewBinding(final SearchSuggestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.showText = Utils.findRequiredViewAsType(source, R.id.search_suggestion_item_show_text, "field 'showText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_suggestion_item_parent_layout, "method 'clickParent'");
    parentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSuggestionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showText = null;

    parentLayout.setOnClickListener(null);
    parentLayout = null;
  }
}
