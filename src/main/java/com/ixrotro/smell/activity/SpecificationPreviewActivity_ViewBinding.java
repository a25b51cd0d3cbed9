/*
 * Connects SpecificationPreviewActivity's fields and clicks to its layout. The constructor looks
 * up every bound view by id, stores it in the matching activity field, and routes taps on the
 * delete and confirm views to onViewClicked. unbind undoes all of this. The one-argument
 * constructor searches the window's decor view. A second unbind call throws.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class SpecificationPreviewActivity_ViewBinding implements Unbinder {
  private SpecificationPreviewActivity target;

  /**
   * Holds the delete view so unbind can detach its listener.
   */
  private View view2131296835;

  /**
   * Holds the confirm view for the same reason.
   */
  private View view2131297598;

  @UiThread
  public SpecificationPreviewActivity_ViewBinding(SpecificationPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecificationPreviewActivity_ViewBinding(final SpecificationPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type, naming the
    // quoted field in the error.
    target.imgSpecification = Utils.findRequiredViewAsType(source, R.id.img_specification, "field 'imgSpecification'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    target.tvChooseName = Utils.findRequiredViewAsType(source, R.id.tv_choose_name, "field 'tvChooseName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvSpecification = Utils.findRequiredViewAsType(source, R.id.rv_specification, "field 'rvSpecification'", RecyclerView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.rvSpecification2 = Utils.findRequiredViewAsType(source, R.id.rv_specification2, "field 'rvSpecification2'", RecyclerView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.rvSpecification3 = Utils.findRequiredViewAsType(source, R.id.rv_specification3, "field 'rvSpecification3'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
    view2131296835 = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131297598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecificationPreviewActivity target = this.target;
    // Clearing target first makes any later unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSpecification = null;
    target.tvPrice = null;
    target.tvStockNum = null;
    target.tvChooseName = null;
    target.tvName = null;
    target.rvSpecification = null;
    target.tvName2 = null;
    target.rvSpecification2 = null;
    target.tvName3 = null;
    target.rvSpecification3 = null;

    // The listeners capture the activity, so they are removed to stop the views from holding on to
    // it.
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131297598.setOnClickListener(null);
    view2131297598 = null;
  }
}
