/*
 * Attaches a UserEditCollectionGroupFragment to its inflated layout. The constructor fills the
 * fragment's four view fields. It also routes the edit text's editor actions to
 * searchEditOnEditorAction and the over, delete and back buttons to their handlers. Each view that
 * gets a listener is kept in a field so unbind can remove the listener, and unbind clears
 * everything and may run only once.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.SwitchButton;

public class UserEditCollectionGroupFragment_ViewBinding implements Unbinder {
  private UserEditCollectionGroupFragment target;

  private View view2131296653;

  private View view2131296655;

  private View view2131296650;

  private View view2131296651;

  @UiThread
  public UserEditCollectionGroupFragment_ViewBinding(final UserEditCollectionGroupFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from source or the view has a different type.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.user_create_collection_group_frag_parent_layout, "field 'parentLayout'", FrameLayout.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.user_create_collection_group_frag_show_layout, "field 'showLayout'", LinearLayout.class);
    // The edit text is both a bound field and a source of editor actions, so it is looked up once,
    // cast to EditText for the field and kept as a plain view for the listener.
    view = Utils.findRequiredView(source, R.id.user_create_collection_group_frag_edit, "field 'editText' and method 'searchEditOnEditorAction'");
    target.editText = Utils.castView(view, R.id.user_create_collection_group_frag_edit, "field 'editText'", EditText.class);
    view2131296653 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The returned boolean tells TextView whether the action was consumed; true from the
        // fragment stops the default editor handling.
        return target.searchEditOnEditorAction(p0, p1, p2);
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.user_create_collection_group_frag_switch_buttom, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.user_create_collection_group_frag_over, "method 'over'");
    view2131296655 = view;
    // The debouncing listeners drop clicks that arrive before an earlier click has been let
    // through, so rapid taps do not start over or clickDelete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.over(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_create_collection_group_frag_delete, "method 'clickDelete'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_create_collection_group_frag_back, "method 'fragBack'");
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditCollectionGroupFragment target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.showLayout = null;
    target.editText = null;
    target.switchButton = null;

    ((TextView) view2131296653).setOnEditorActionListener(null);
    // Each kept view loses its listener before its field is cleared, so no view keeps referencing
    // the fragment through an anonymous handler.
    view2131296653 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
  }
}
