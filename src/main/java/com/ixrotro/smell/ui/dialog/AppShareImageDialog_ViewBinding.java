/*
 * Binds the ten view fields of AppShareImageDialog and its close button when ButterKnife.bind
 * runs, and clears them again in unbind. Every lookup is required. If the layout lacks one of
 * these ids, or holds a view of the wrong type, binding fails with an exception naming the field.
 * The one-argument constructor reads the dialog window's decor view, so binding must come after
 * setContentView.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class AppShareImageDialog_ViewBinding implements Unbinder {
  private AppShareImageDialog target;

  private View view2131296321;

  @UiThread
  public AppShareImageDialog_ViewBinding(AppShareImageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShareImageDialog_ViewBinding(final AppShareImageDialog target, View source) {
    this.target = target;

    View view;
    // Each typed lookup also checks the view's class, so changing a view's type in the layout
    // requires the field type in the dialog to change with it.
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", ImageView.class);
    target.showShareList = Utils.findRequiredViewAsType(source, R.id.app_share_image_dialog_show_share_list, "field 'showShareList'", RecyclerView.class);
    target.showQrcode = Utils.findRequiredViewAsType(source, R.id.app_share_image_dialog_show_qrcode, "field 'showQrcode'", ImageView.class);
    target.showTopLayout = Utils.findRequiredViewAsType(source, R.id.app_share_image_dialog_show_top_layout, "field 'showTopLayout'", ViewGroup.class);
    target.showImageLayout = Utils.findRequiredViewAsType(source, R.id.app_share_image_dialog_show_image_layout, "field 'showImageLayout'", ViewGroup.class);
    // shareView is bound as a plain View with no type check. The dialog only uses it for
    // drawing-cache snapshots, which any View supports.
    target.shareView = Utils.findRequiredView(source, R.id.share_view, "field 'shareView'");
    // The close view has no field on the dialog. It is held in view2131296321 so that unbind can
    // remove its click listener.
    view = Utils.findRequiredView(source, R.id.app_share_image_dialog_close, "method 'close'");
    view2131296321 = view;
    // Quick repeat clicks are ignored by the debouncing listener, so close runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShareImageDialog target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the dialog's view fields are null, so any later code in the dialog
    // that touches them would fail.
    target.imgGood = null;
    target.tvGoodName = null;
    target.tvPrice = null;
    target.llGood = null;
    target.imgShop = null;
    target.showShareList = null;
    target.showQrcode = null;
    target.showTopLayout = null;
    target.showImageLayout = null;
    target.shareView = null;

    // Removing the listener drops the anonymous class that captured the dialog, so the close view
    // no longer keeps the dialog reachable.
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
