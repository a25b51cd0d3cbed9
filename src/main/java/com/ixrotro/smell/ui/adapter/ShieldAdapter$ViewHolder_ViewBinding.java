/*
 * Looks up the avatar image and the nickname and cancel text views into a
 * ShieldAdapter.ViewHolder. No click handlers are bound here, because the adapter sets the cancel
 * listener on each bind. unbind nulls the three fields and the target, and throws
 * IllegalStateException if called again.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class ShieldAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShieldAdapter.ViewHolder target;

  @UiThread
  public ShieldAdapter$ViewHolder_ViewBinding(ShieldAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", AppCompatTextView.class);
    target.tvCancelShield = Utils.findRequiredViewAsType(source, R.id.tvCancelShield, "field 'tvCancelShield'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShieldAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvCancelShield = null;
  }
}
