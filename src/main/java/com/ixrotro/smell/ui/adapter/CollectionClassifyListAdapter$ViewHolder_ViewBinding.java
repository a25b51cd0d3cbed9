/*
 * Connects a CollectionClassifyListAdapter.ViewHolder to the views of one row. The constructor
 * finds the parent layout and both text views by id under the source view, stores them in the
 * holder's public fields, and routes clicks on the parent layout to clickParent. unbind undoes
 * this only once, nulling the fields and removing the click listener; a second call throws
 * IllegalStateException.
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

public class CollectionClassifyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionClassifyListAdapter.ViewHolder target;

  /**
   * Kept apart from the holder's field so that unbind can still reach the view and detach its
   * listener after target.parentLayout has been nulled.
   */
  private View view7f0900b5;

  @UiThread
  public CollectionClassifyListAdapter$ViewHolder_ViewBinding(
      final CollectionClassifyListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the row layout lacks this id; the text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.collection_goods_classify_list_item_parent_layout, "field 'parentLayout' and method 'clickParent'");
    target.parentLayout = view;
    view7f0900b5 = view;
    // Clicks reach clickParent through ButterKnife's debouncing listener, so rapid repeated clicks
    // are dropped rather than each calling it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    target.showClassifyName = Utils.findRequiredViewAsType(source, R.id.collection_goods_classify_list_item_show_classify_name, "field 'showClassifyName'", TextView.class);
    target.showClassifySum = Utils.findRequiredViewAsType(source, R.id.collection_goods_classify_list_item_show_classify_sum, "field 'showClassifySum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionClassifyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails at the check above.
    this.target = null;

    target.parentLayout = null;
    target.showClassifyName = null;
    target.showClassifySum = null;

    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
  }
}
