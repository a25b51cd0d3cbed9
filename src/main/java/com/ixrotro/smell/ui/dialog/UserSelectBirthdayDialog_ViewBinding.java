/*
 * Attaches the birthday dialog's date picker and its cancel and confirm views, found in the
 * dialog's view tree, and detaches them on unbind. The date picker goes straight into the dialog's
 * public field. The two views get debounced listeners that call clickCancle and clickConfirm.
 * unbind nulls the field, clears both listeners and drops the views.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.picker.date.DatePicker;

public class UserSelectBirthdayDialog_ViewBinding implements Unbinder {
    private UserSelectBirthdayDialog target;

    private View view2131298191;
    private View view2131298192;

    @UiThread
    public UserSelectBirthdayDialog_ViewBinding(UserSelectBirthdayDialog target) {
        // Needs the dialog's content view set first, because every lookup starts at the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSelectBirthdayDialog_ViewBinding(final UserSelectBirthdayDialog target, View source) {
        this.target = target;

        View view;
        // Fails with a message naming 'field datePicker' if the view is missing or is not a
        // DatePicker.
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.user_select_birthday_dialog_layout_date_picker, "field 'datePicker'", DatePicker.class);
        view = Utils.findRequiredView(source, R.id.user_select_birthday_dialog_layout_click_cancle, "method 'clickCancle'");
        view2131298191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCancle(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_select_birthday_dialog_layout_click_confirm, "method 'clickConfirm'");
        view2131298192 = view;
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
        // The local copy lets the dialog's datePicker be nulled after this.target is cleared.
        // Calling unbind twice throws.
        UserSelectBirthdayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.datePicker = null;

        view2131298191.setOnClickListener(null);
        view2131298191 = null;
        view2131298192.setOnClickListener(null);
        view2131298192 = null;
    }
}
