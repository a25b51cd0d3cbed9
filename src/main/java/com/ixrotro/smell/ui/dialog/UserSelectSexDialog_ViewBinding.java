/*
 * Attaches the sex dialog's string picker and its cancel and confirm views, found in the dialog's
 * view tree, and detaches them on unbind. The picker is written into the dialog's public field.
 * The two views get debounced listeners that call clickCancle and clickConfirm. unbind nulls that
 * field, removes both listeners and drops the views.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.picker.StringPicker;

public class UserSelectSexDialog_ViewBinding implements Unbinder {
    private UserSelectSexDialog target;

    private View view2131298195;
    private View view2131298196;

    @UiThread
    public UserSelectSexDialog_ViewBinding(UserSelectSexDialog target) {
        // Searches from the window's decor view, so the dialog's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSelectSexDialog_ViewBinding(final UserSelectSexDialog target, View source) {
        this.target = target;

        View view;
        // Fails with a message naming 'field stringPicker' if the view is absent or is not a
        // StringPicker.
        target.stringPicker = Utils.findRequiredViewAsType(source, R.id.user_select_sex_dialog_layout_string_picker, "field 'stringPicker'", StringPicker.class);
        view = Utils.findRequiredView(source, R.id.user_select_sex_dialog_layout_click_cancle, "method 'clickCancle'");
        view2131298195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCancle(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_select_sex_dialog_layout_click_confirm, "method 'clickConfirm'");
        view2131298196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickConfirm(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so stringPicker can be cleared after this.target is nulled. A repeated
        // unbind throws.
        UserSelectSexDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stringPicker = null;

        view2131298195.setOnClickListener(null);
        view2131298195 = null;
        view2131298196.setOnClickListener(null);
        view2131298196 = null;
    }
}
