/*
 * Connects a SearchCollectionGoodAdapter.ViewHolder to its inflated row. The constructor looks up
 * the image, title, price and distance views by id and stores them in the holder's public fields.
 * It then forwards clicks on the parent layout to the holder's clickParent through a debouncing
 * listener. unbind nulls those fields and detaches the listener. It must run at most once, because
 * the cleared target makes any second call throw.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class SearchCollectionGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCollectionGoodAdapter.ViewHolder target;

  /**
   * Kept only so unbind can later remove the click listener from this same view.
   */
  private View parentLayoutView;

  @UiThread
  public SearchCollectionGoodAdapter$ViewHolder_ViewBinding(
      final SearchCollectionGoodAdapter.ViewHolder target, View source) {
    this.target = target;

    target.showGoodImage = Utils.findRequiredViewAsType(source, R.id.search_collection_good_item_show_good_image, "field 'showGoodImage'", ImageView.class);
    target.showGoodTitle = Utils.findRequiredViewAsType(source, R.id.search_collection_good_item_show_good_title, "field 'showGoodTitle'", TextView.class);
    target.showGoodPrice = Utils.findRequiredViewAsType(source, R.id.search_collection_good_item_show_good_price, "field 'showGoodPrice'", TextView.class);
    target.showGoodDistance = Utils.findRequiredViewAsType(source, R.id.search_collection_good_item_show_good_distance, "field 'showGoodDistance'", TextView.class);
    View view;
    // findRequiredView throws if the layout has no view with this id. The description names
    // clickParent, so the error points at the method binding.
    view = Utils.findRequiredView(source, R.id.search_collection_good_item_parent_layout, "method 'clickParent'");
    parentLayoutView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a rapid double tap reaches clickParent once.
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
    SearchCollectionGoodAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the fields means a repeated call fails fast instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showGoodImage = null;
    target.showGoodTitle = null;
    target.showGoodPrice = null;
    target.showGoodDistance = null;

    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
