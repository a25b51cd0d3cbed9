/*
 * Connects EditUserInfoActivity to its layout. Five display views are looked up into the
 * activity's public fields, and six clickable views get debounced listeners that call the matching
 * activity methods. Each clickable view is also kept in a field here so that unbind can remove its
 * listener. unbind clears the activity's fields, drops the listeners, and may be called only once.
 */
package com.ixrotro.smell.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View backView;
  private View toEditUserNameView;
  private View editUserHeadImageView;
  private View toSelectUserSexView;
  private View toSelectUserBirthdayView;
  private View selectUserDistanceView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the window's decor view as the root, so every id below has to be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the source tree, and the message names
    // the field or method. A layout that drops one of these ids therefore fails during binding
    // rather than later on a click.
    target.userHeadImage = Utils.findRequiredViewAsType(source, R.id.edit_user_info_act_user_image, "field 'userHeadImage'", ImageView.class);
    target.showUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_info_act_show_user_name, "field 'showUserName'", TextView.class);
    target.showUserSex = Utils.findRequiredViewAsType(source, R.id.edit_user_info_act_show_user_sex, "field 'showUserSex'", TextView.class);
    target.showUserBirthday = Utils.findRequiredViewAsType(source, R.id.edit_user_info_act_show_user_birthday, "field 'showUserBirthday'", TextView.class);
    target.showUserDistance = Utils.findRequiredViewAsType(source, R.id.edit_user_info_act_show_user_distance, "field 'showUserDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_info_act_back, "method 'actBack'");
    backView = view;
    // The debouncing listener ignores repeat clicks on any debounced view until the main thread
    // runs its re-enable post, so a double tap calls actBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_user_info_act_to_edit_user_name, "method 'toEditUserName'");
    toEditUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditUserName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_user_info_act_edit_user_head_image, "method 'editUserHeadImage'");
    editUserHeadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editUserHeadImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_user_info_act_to_select_user_sex, "method 'toSelectUserSex'");
    toSelectUserSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectUserSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_user_info_act_to_select_user_birthday, "method 'toSelectUserBirthday'");
    toSelectUserBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectUserBirthday(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_user_info_act_select_user_distance, "method 'toSelectUserDistance'");
    selectUserDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectUserDistance(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second call hits the
    // exception even though the activity's fields are reset only afterwards.
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and removing the listeners means the views and the listener
    // objects, which hold the activity, no longer point at each other after unbind.
    target.userHeadImage = null;
    target.showUserName = null;
    target.showUserSex = null;
    target.showUserBirthday = null;
    target.showUserDistance = null;

    backView.setOnClickListener(null);
    backView = null;
    toEditUserNameView.setOnClickListener(null);
    toEditUserNameView = null;
    editUserHeadImageView.setOnClickListener(null);
    editUserHeadImageView = null;
    toSelectUserSexView.setOnClickListener(null);
    toSelectUserSexView = null;
    toSelectUserBirthdayView.setOnClickListener(null);
    toSelectUserBirthdayView = null;
    selectUserDistanceView.setOnClickListener(null);
    selectUserDistanceView = null;
  }
}
