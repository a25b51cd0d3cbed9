/*
 * Butter Knife binding for PhotoPreviewActivity. It looks up the title, pager and thumbnail list
 * into the activity's public fields and routes the back and done views to actBack and actOver
 * through debouncing listeners. The two clicked views are kept only so unbind can detach their
 * listeners. unbind clears the fields and listeners once and throws on a second call.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the test for a repeated unbind.
   */
  private PhotoPreviewActivity target;

  private View viewBack;

  private View viewOver;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or has another view type; the quoted text names the member in
    // that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.photo_preview_act_title, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.photo_preview_act_view_pager, "field 'viewPager'", ViewPager.class);
    target.showList = Utils.findRequiredViewAsType(source, R.id.photo_preview_act_list, "field 'showList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.photo_preview_act_back, "method 'actBack'");
    viewBack = view;
    // DebouncingOnClickListener drops a second click that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_preview_act_over, "method 'actOver'");
    viewOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actOver(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewPager = null;
    target.showList = null;

    // Listeners come off before the view references are dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOver.setOnClickListener(null);
    viewOver = null;
  }
}
