/*
 * Binds the want-to-buy row holder to its layout. The constructor looks up nine required views,
 * stores them on the holder and sets three debouncing click listeners. The title image and the
 * parent layout both route to clickParent, while the collection icon routes to clickCollection.
 * unbind clears the nine fields, removes the three listeners and may run only once.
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

public class WantToBuySmellAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WantToBuySmellAdapter.ViewHolder target;

  /**
   * view7f09069b, view7f090694 and view7f090695 keep the clickable views so that unbind can remove
   * exactly the listeners set here.
   */
  private View view7f09069b;

  private View view7f090694;

  private View view7f090695;

  @UiThread
  public WantToBuySmellAdapter$ViewHolder_ViewBinding(
      final WantToBuySmellAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // showVideoIcon and showDistanceIcon are looked up without a type check, because the holder
    // declares them as plain View.
    target.showVideoIcon = Utils.findRequiredView(source, R.id.want_to_buy_smell_show_video_icon, "field 'showVideoIcon'");
    // A single lookup serves both the field and the click handler. castView then checks that the
    // view is an ImageView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.want_to_buy_smell_show_title_image, "field 'showTitleImage' and method 'clickParent'");
    target.showTitleImage = Utils.castView(view, R.id.want_to_buy_smell_show_title_image, "field 'showTitleImage'", ImageView.class);
    view7f09069b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    target.showUserImage = Utils.findRequiredViewAsType(source, R.id.want_to_buy_smell_show_user_image, "field 'showUserImage'", ImageView.class);
    // The collection icon is both a field and the trigger for clickCollection, so it is looked up
    // once and cast, like the title image.
    view = Utils.findRequiredView(source, R.id.want_to_buy_smell_click_collection, "field 'clickCollection' and method 'clickCollection'");
    target.clickCollection = Utils.castView(view, R.id.want_to_buy_smell_click_collection, "field 'clickCollection'", ImageView.class);
    view7f090694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection();
      }
    });
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.want_to_buy_smell_show_title, "field 'showTitle'", TextView.class);
    target.showNickName = Utils.findRequiredViewAsType(source, R.id.want_to_buy_smell_show_nick_name, "field 'showNickName'", TextView.class);
    target.showDistance = Utils.findRequiredViewAsType(source, R.id.want_to_buy_smell_show_distance, "field 'showDistance'", TextView.class);
    target.showCollectionSum = Utils.findRequiredViewAsType(source, R.id.want_to_buy_smell_show_collection_sum, "field 'showCollectionSum'", TextView.class);
    target.showDistanceIcon = Utils.findRequiredView(source, R.id.want_to_buy_smell_show_distance_icon, "field 'showDistanceIcon'");
    // The parent layout has no field on the holder. It is looked up only to route its clicks.
    view = Utils.findRequiredView(source, R.id.want_to_buy_smell_parent_layout, "method 'clickParent'");
    view7f090695 = view;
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
    WantToBuySmellAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showVideoIcon = null;
    target.showTitleImage = null;
    target.showUserImage = null;
    target.clickCollection = null;
    target.showTitle = null;
    target.showNickName = null;
    target.showDistance = null;
    target.showCollectionSum = null;
    target.showDistanceIcon = null;

    // Each stored view loses its listener before the reference is dropped, so no click can reach
    // the now-cleared holder.
    view7f09069b.setOnClickListener(null);
    view7f09069b = null;
    view7f090694.setOnClickListener(null);
    view7f090694 = null;
    view7f090695.setOnClickListener(null);
    view7f090695 = null;
  }
}
