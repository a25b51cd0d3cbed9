/*
 * Binds the views of one image cell's holder from its inflated item view and routes their taps to
 * the holder's methods; unbind reverses this. The constructor looks up each required view by id
 * and assigns it to the holder field. It also keeps its own reference to each of the four views
 * that get a listener, so that unbind can detach them later. Three of those views get debounced
 * click listeners; the image gets a long-click listener that returns whatever the holder's handler
 * returns. unbind may run only once per binding; a second call throws.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiaqiao.product.ui.RadiusView;

import com.ixrotro.smell.R;

public class ShowSelectImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowSelectImageAdapter.ViewHolder target;

  /**
   * These four fields hold the views that received listeners, so unbind can clear those listeners;
   * the layout and delete-area views get no listener and are not kept here.
   */
  private View view2131297405;

  private View view2131297403;

  private View view2131297408;

  private View view2131297406;

  @UiThread
  public ShowSelectImageAdapter$ViewHolder_ViewBinding(final ShowSelectImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the item
    // layout, so the layout must contain every id bound here.
    target.parentLayout = Utils.findRequiredView(source, R.id.send_want_to_buy_title_image_item_parent_layout, "field 'parentLayout'");
    view = Utils.findRequiredView(source, R.id.send_want_to_buy_title_image_item_click_delete_image_layout_background, "field 'deleteImageBackground' and method 'clickDeleteImageBackground'");
    // castView checks that the found view really is a RadiusView and reports the field name if it
    // is not.
    target.deleteImageBackground = Utils.castView(view, R.id.send_want_to_buy_title_image_item_click_delete_image_layout_background, "field 'deleteImageBackground'", RadiusView.class);
    view2131297405 = view;
    // The debouncing listener swallows rapid repeat taps, so one quick double tap does not run the
    // holder's handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteImageBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_want_to_buy_title_image_item_click_delete_image, "field 'clickDeleteImage' and method 'clickDeleteImage'");
    target.clickDeleteImage = view;
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_want_to_buy_title_image_item_show_image, "field 'showImage' and method 'clickLongDeleteImageBackground'");
    target.showImage = Utils.castView(view, R.id.send_want_to_buy_title_image_item_show_image, "field 'showImage'", ImageView.class);
    view2131297408 = view;
    // The holder's return value is passed straight through; because it returns false, the long
    // press is reported as not consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.clickLongDeleteImageBackground();
      }
    });
    target.deleteImageLayout = Utils.findRequiredViewAsType(source, R.id.send_want_to_buy_title_image_item_click_delete_image_layout, "field 'deleteImageLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.send_want_to_buy_title_image_item_click_to_add_image, "field 'toAddImageLayout' and method 'clickToAddImage'");
    target.toAddImageLayout = Utils.castView(view, R.id.send_want_to_buy_title_image_item_click_to_add_image, "field 'toAddImageLayout'", ViewGroup.class);
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToAddImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowSelectImageAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so calling unbind again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.deleteImageBackground = null;
    target.clickDeleteImage = null;
    target.showImage = null;
    target.deleteImageLayout = null;
    target.toAddImageLayout = null;

    // Removing the listeners drops the anonymous classes that reference the holder, so the views
    // no longer keep it reachable.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    view2131297408.setOnLongClickListener(null);
    view2131297408 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
  }
}
