/*
 * Binds and releases the two views of one graphic-description row. The constructor looks each view
 * up by id in the inflated row and stores it into the holder's public fields, and unbind() nulls
 * those fields again. The constructor is meant for the UI thread, and unbind() works only once per
 * binding.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class GoodInfoGraphicDescriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodInfoGraphicDescriptionAdapter.ViewHolder target;

  @UiThread
  public GoodInfoGraphicDescriptionAdapter$ViewHolder_ViewBinding(GoodInfoGraphicDescriptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the row lacks this id or the view
    // has another type, so a layout edit shows up here when the row is inflated.
    target.showImage = Utils.findRequiredViewAsType(source, R.id.good_info_frag_recommend_item_show_image, "field 'showImage'", ImageView.class);
    target.showText = Utils.findRequiredViewAsType(source, R.id.good_info_frag_recommend_item_show_text, "field 'showText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodInfoGraphicDescriptionAdapter.ViewHolder target = this.target;
    // The first unbind() cleared the target, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
    target.showText = null;
  }
}
