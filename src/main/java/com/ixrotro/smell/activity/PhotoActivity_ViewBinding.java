/*
 * Binds PhotoActivity's views and click handlers from its layout, and releases them again. The
 * constructor looks up each required view by id, stores it in the activity's fields and attaches
 * debouncing click listeners that call the matching activity methods. Every view that gets a
 * listener is also kept here. unbind may run only once; it nulls the activity fields and detaches
 * each listener it set.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiaqiao.product.ui.RadiusTextView;

import com.ixrotro.smell.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  /**
   * Each view that carries a click listener is held in one of these six fields so unbind can
   * detach it later.
   */
  private View view7f0902f7;

  private View view7f090360;

  private View view7f090357;

  private View view7f090358;

  private View view7f090355;

  private View view7f090356;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // With no explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout missing
    // any of these views stops binding at that point.
    view = Utils.findRequiredView(source, R.id.not_authority_open, "field 'notAuthorityOpen' and method 'clickNotAuthorityOpen'");
    target.notAuthorityOpen = view;
    view7f0902f7 = view;
    // The debouncing listener drops taps that arrive before the previous click's re-enable has run
    // on the main thread, so a double tap calls clickNotAuthorityOpen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotAuthorityOpen();
      }
    });
    target.notImageLayout = Utils.findRequiredViewAsType(source, R.id.photo_act_not_image_layout, "field 'notImageLayout'", ViewGroup.class);
    target.notAuthorityLayout = Utils.findRequiredViewAsType(source, R.id.photo_act_not_authority_layout, "field 'notAuthorityLayout'", ViewGroup.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.photo_act_loading_layout, "field 'loadingLayout'", ViewGroup.class);
    target.showImageLayout = Utils.findRequiredViewAsType(source, R.id.photo_act_show_image_layout, "field 'showImageLayout'", ViewGroup.class);
    target.showImageList = Utils.findRequiredViewAsType(source, R.id.photo_act_show_image_list, "field 'showImageList'", RecyclerView.class);
    // The view is fetched untyped first so that the same instance can both be cast into the field
    // and be given a listener; castView reports the id and field if the type does not match.
    view = Utils.findRequiredView(source, R.id.photo_act_preview_text, "field 'previewText' and method 'toPhotoPreviewAct'");
    target.previewText = Utils.castView(view, R.id.photo_act_preview_text, "field 'previewText'", TextView.class);
    view7f090360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPhotoPreviewAct(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_act_click_select_over, "field 'clickSelectOver' and method 'clickSelectOver'");
    target.clickSelectOver = Utils.castView(view, R.id.photo_act_click_select_over, "field 'clickSelectOver'", RadiusTextView.class);
    view7f090357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectOver(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_act_file_name_title, "field 'fileNameTitle' and method 'toPhotoAlbumAct'");
    target.fileNameTitle = Utils.castView(view, R.id.photo_act_file_name_title, "field 'fileNameTitle'", TextView.class);
    view7f090358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPhotoAlbumAct(p0);
      }
    });
    target.showLoading = Utils.findRequiredViewAsType(source, R.id.photo_loading_layout_show_loading, "field 'showLoading'", ImageView.class);
    target.notFile = Utils.findRequiredViewAsType(source, R.id.not_file_layout_not_file_msg, "field 'notFile'", TextView.class);
    // The back button binds only a method, so no activity field is set; the cancel view below
    // routes to the same backAct.
    view = Utils.findRequiredView(source, R.id.photo_act_back, "method 'backAct'");
    view7f090355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAct(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_act_cancel, "method 'backAct'");
    view7f090356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAct(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    // A second unbind throws here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notAuthorityOpen = null;
    target.notImageLayout = null;
    target.notAuthorityLayout = null;
    target.loadingLayout = null;
    target.showImageLayout = null;
    target.showImageList = null;
    target.previewText = null;
    target.clickSelectOver = null;
    target.fileNameTitle = null;
    target.showLoading = null;
    target.notFile = null;

    // Listeners are removed before the references are dropped so the views stop holding anonymous
    // classes that point back at the activity.
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f090360.setOnClickListener(null);
    view7f090360 = null;
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
  }
}
