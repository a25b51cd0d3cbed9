/*
 * Binds one message row by storing its image, hint marker, nick name, content and time views into
 * the holder's public fields by id, and unbind() nulls all five once. The hint is looked up as a
 * plain View, so any view type with that id is accepted, while the other four must match their
 * declared class.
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

public class InformationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InformationAdapter.ViewHolder target;

  @UiThread
  public InformationAdapter$ViewHolder_ViewBinding(InformationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.showImage = Utils.findRequiredViewAsType(source, R.id.information_list_item_show_image, "field 'showImage'", ImageView.class);
    // findRequiredView checks only that the id exists, which matches the holder's plain View
    // field.
    target.showHint = Utils.findRequiredView(source, R.id.information_list_item_show_hint, "field 'showHint'");
    target.showNickName = Utils.findRequiredViewAsType(source, R.id.information_list_item_show_nick_name, "field 'showNickName'", TextView.class);
    target.showContent = Utils.findRequiredViewAsType(source, R.id.information_list_item_show_content, "field 'showContent'", TextView.class);
    target.showTime = Utils.findRequiredViewAsType(source, R.id.information_list_item_show_time, "field 'showTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind() fail above instead of nulling fields
    // twice.
    this.target = null;

    target.showImage = null;
    target.showHint = null;
    target.showNickName = null;
    target.showContent = null;
    target.showTime = null;
  }
}
