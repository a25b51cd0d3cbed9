/*
 * Connects AddCollectionGroupDialog's layout to its fields and handlers. The one-argument
 * constructor uses the dialog window's decor view as the root. The two-argument one looks up the
 * icon and input views and sends the input's editor actions to inputGroupEditOnEditorAction. It
 * also sends debounced clicks on the close and done views to dismiss(View) and addGroupOver. Every
 * lookup is required, so the layout must contain all four ids; unbind clears the fields and
 * listeners only once and throws on a repeat.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class AddCollectionGroupDialog_ViewBinding implements Unbinder {
  private AddCollectionGroupDialog target;

  private View view2131296693;

  private View view2131296692;

  private View view2131296691;

  @UiThread
  public AddCollectionGroupDialog_ViewBinding(AddCollectionGroupDialog target) {
    // The decor view only contains the dialog's views after setContentView, which is why onCreate
    // binds after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCollectionGroupDialog_ViewBinding(final AddCollectionGroupDialog target,
      View source) {
    this.target = target;

    View view;
    target.showGroupIcon = Utils.findRequiredViewAsType(source, R.id.fish_push_add_group_dialog_layout_show_group_icon, "field 'showGroupIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fish_push_add_group_dialog_layout_input_group_edit, "field 'inputGroupEdit' and method 'inputGroupEditOnEditorAction'");
    // The input view is found once and used twice: cast to EditText for the field, and kept to
    // carry the editor-action listener.
    target.inputGroupEdit = Utils.castView(view, R.id.fish_push_add_group_dialog_layout_input_group_edit, "field 'inputGroupEdit'", EditText.class);
    view2131296693 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The handler's boolean is passed straight back, so true tells the keyboard the action was
        // consumed.
        return target.inputGroupEditOnEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_push_add_group_dialog_layout_dismiss, "method 'dismiss'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_push_add_group_dialog_layout_add_group_over, "method 'addGroupOver'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroupOver(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCollectionGroupDialog target = this.target;
    // Clearing the target first marks the binding as spent, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled on the dialog itself, so its null checks see an unbound state afterwards.
    target.showGroupIcon = null;
    target.inputGroupEdit = null;

    ((TextView) view2131296693).setOnEditorActionListener(null);
    view2131296693 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
  }
}
