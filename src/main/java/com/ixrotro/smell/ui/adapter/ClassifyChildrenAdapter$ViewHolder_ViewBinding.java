/*
 * Wires a ClassifyChildrenAdapter.ViewHolder to its inflated row view. The constructor looks up
 * the title TextView, the nested RecyclerView and the GlideImageView by id and stores them in the
 * holder's public fields. It then attaches debounced click listeners that forward taps on the
 * parent layout to clickParent and taps on the title layout to clickTop. Both clicked views are
 * kept in fields so that unbind can detach their listeners later. unbind works once: it clears the
 * holder's fields and listeners.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.GlideImageView;

public class ClassifyChildrenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassifyChildrenAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can remove the listener attached to the parent layout.
   */
  private View view2131296399;

  /**
   * Kept only so that unbind can remove the listener attached to the title layout.
   */
  private View view2131296395;

  @UiThread
  public ClassifyChildrenAdapter$ViewHolder_ViewBinding(final ClassifyChildrenAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view cannot be found.
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.classify_children_item_classify_children_title, "field 'showTitle'", TextView.class);
    target.childrenList = Utils.findRequiredViewAsType(source, R.id.classify_children_item_show_childrem_list, "field 'childrenList'", RecyclerView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", GlideImageView.class);
    view = Utils.findRequiredView(source, R.id.classify_children_item_parent_layout, "method 'clickParent'");
    view2131296399 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap reaches clickParent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParent();
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_children_item_classify_children_title_layout, "method 'clickTop'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyChildrenAdapter.ViewHolder target = this.target;
    // target is set to null just below, so any second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showTitle = null;
    target.childrenList = null;
    target.imgPic = null;

    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
