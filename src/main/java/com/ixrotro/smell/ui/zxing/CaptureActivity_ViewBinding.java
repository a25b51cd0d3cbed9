/*
 * Connects CaptureActivity's fields and click handlers to its layout views. The constructor looks
 * up each required view by id, assigns the bound ones to the activity's public fields, and
 * attaches debounced click listeners that call the matching activity methods. It keeps each
 * clickable view so that unbind can, once, clear both the activity fields and those listeners.
 */
package com.ixrotro.smell.ui.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.GlideImageView;
import com.ixrotro.smell.ui.zxing.view.ViewfinderView;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View flashView;

  private View toUserQrcodeView;

  private View backView;

  private View selectPhotoView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.previewView = Utils.findRequiredViewAsType(source, R.id.capture_act_surface_view, "field 'previewView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.capture_act_viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    // The flash view serves as both a field and a click target, so it is found once, then cast to
    // GlideImageView and also stored for unbinding.
    view = Utils.findRequiredView(source, R.id.capture_act_flash, "field 'flashImage' and method 'flashImage'");
    target.flashImage = Utils.castView(view, R.id.capture_act_flash, "field 'flashImage'", GlideImageView.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flashImage(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.capture_act_bottom_layout, "field 'bottomLayout'", ViewGroup.class);
    // The remaining three views are only click targets, so they are kept in this object rather
    // than in the activity.
    view = Utils.findRequiredView(source, R.id.capture_act_to_user_qrcode, "method 'toUserQrcode'");
    toUserQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserQrcode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture_act_back, "method 'captureBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captureBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture_act_select_photo, "method 'photoText'");
    selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photoText(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewView = null;
    target.viewfinderView = null;
    target.flashImage = null;
    target.bottomLayout = null;

    // Removing the listeners stops the views from calling the activity after unbinding.
    flashView.setOnClickListener(null);
    flashView = null;
    toUserQrcodeView.setOnClickListener(null);
    toUserQrcodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectPhotoView.setOnClickListener(null);
    selectPhotoView = null;
  }
}
