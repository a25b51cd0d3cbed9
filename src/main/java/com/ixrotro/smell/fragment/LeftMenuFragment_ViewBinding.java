/*
 * Connects a LeftMenuFragment to the views of an inflated menu layout and later undoes that
 * connection. The constructor looks up each required view by id under source. It stores the
 * displayed ones in the fragment's fields and attaches click listeners that forward to the
 * fragment's handler methods. Views that get a listener are also kept in this object's own fields,
 * so unbind can detach them. unbind works only once: it clears target first, and any later call
 * throws IllegalStateException.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class LeftMenuFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null means unbind has already run.
   */
  private LeftMenuFragment target;

  /**
   * Each of these holds a view that has a click listener, only so unbind can remove that listener;
   * the fragment itself has no field for most of them.
   */
  private View userImageView;
  private View clickExperienceView;
  private View collectionView;
  private View shieldView;
  private View draftView;
  private View newsView;
  private View laboratoryView;
  private View settingView;
  private View scanView;
  private View shopCarView;
  private View reviseCityView;

  @UiThread
  public LeftMenuFragment_ViewBinding(final LeftMenuFragment target, View source) {
    this.target = target;

    View view;
    // The user image is both a fragment field and a click target, so it is found once untyped,
    // then cast, and the same view is kept for unbind; the description strings only appear in the
    // error thrown when the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.user_menu_frag_user_image, "field 'userImage' and method 'userUmage'");
    target.userImage = Utils.castView(view, R.id.user_menu_frag_user_image, "field 'userImage'", ImageView.class);
    userImageView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view to the fragment method under its declared name.
        target.userUmage(p0);
      }
    });
    // Views that are only displayed and never clicked are found and cast in one call and need no
    // stored reference here.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_menu_frag_user_name, "field 'userName'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_menu_frag_user_sex, "field 'userSex'", ImageView.class);
    target.userYearsOld = Utils.findRequiredViewAsType(source, R.id.user_menu_frag_user_old, "field 'userYearsOld'", TextView.class);
    // showUnreadSum is bound as a plain View, so no cast and no type check happen.
    target.showUnreadSum = Utils.findRequiredView(source, R.id.left_menu_frag_show_unread_sum, "field 'showUnreadSum'");
    // This row and the ones after it are bound only to a click method, so the fragment receives no
    // field for them.
    view = Utils.findRequiredView(source, R.id.left_menu_frag_click_experience, "method 'clickExperience'");
    clickExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExperience(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_menu_frag_collection, "method 'collection'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_menu_shield, "method 'shield'");
    shieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shield(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_menu_frag_draft, "method 'draft'");
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.draft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_menu_frag_news, "method 'news'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.news(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_menu_frag_laboratory, "method 'laboratory'");
    laboratoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.laboratory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_menu_frag_setting, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_menu_frag_scan, "method 'scanLayout'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_shop_car, "method 'userShopCar'");
    shopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userShopCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_menu_frag_click_revise_city, "method 'reviseCity'");
    reviseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reviseCity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable while its fields are cleared after this.target
    // has been set to null.
    LeftMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so fragment code that runs later must not rely on them.
    target.userImage = null;
    target.userName = null;
    target.userSex = null;
    target.userYearsOld = null;
    target.showUnreadSum = null;

    // Each listener captures the fragment, so it is removed from its view before the reference is
    // dropped; otherwise a view that outlives the fragment would keep it alive.
    userImageView.setOnClickListener(null);
    userImageView = null;
    clickExperienceView.setOnClickListener(null);
    clickExperienceView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    shieldView.setOnClickListener(null);
    shieldView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    laboratoryView.setOnClickListener(null);
    laboratoryView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    shopCarView.setOnClickListener(null);
    shopCarView = null;
    reviseCityView.setOnClickListener(null);
    reviseCityView = null;
  }
}
