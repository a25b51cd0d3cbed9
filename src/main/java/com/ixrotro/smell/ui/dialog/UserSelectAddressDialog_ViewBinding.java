/*
 * Attaches the address dialog's three pickers and its cancel and confirm views, all found in the
 * dialog's view tree, and detaches them on unbind. The constructor writes the pickers straight
 * into the dialog's public fields. It gives the two views debounced listeners that call
 * clickCancle and clickConfirm. unbind nulls those fields, clears both listeners and drops the
 * views.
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

public class UserSelectAddressDialog_ViewBinding implements Unbinder {
    private UserSelectAddressDialog target;

    private View view2131298188;
    private View view2131298189;

    @UiThread
    public UserSelectAddressDialog_ViewBinding(UserSelectAddressDialog target) {
        // The decor view is the lookup root, so setContentView must have run first, as it does in
        // the dialog's onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSelectAddressDialog_ViewBinding(final UserSelectAddressDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the view is missing or is not a StringPicker. The quoted text names
        // the member in that failure message.
        target.provincePicker = Utils.findRequiredViewAsType(source, R.id.user_select_address_dialog_layout_province_picker, "field 'provincePicker'", StringPicker.class);
        target.cityPicker = Utils.findRequiredViewAsType(source, R.id.user_select_address_dialog_layout_city_picker, "field 'cityPicker'", StringPicker.class);
        target.regionPicker = Utils.findRequiredViewAsType(source, R.id.user_select_address_dialog_layout_region_picker, "field 'regionPicker'", StringPicker.class);
        view = Utils.findRequiredView(source, R.id.user_select_address_dialog_layout_click_cancle, "method 'clickCancle'");
        view2131298188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCancle(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_select_address_dialog_layout_click_confirm, "method 'clickConfirm'");
        view2131298189 = view;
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
        // Copied to a local so the dialog's picker fields can still be nulled after this.target is
        // cleared. Calling unbind twice throws.
        UserSelectAddressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.provincePicker = null;
        target.cityPicker = null;
        target.regionPicker = null;

        view2131298188.setOnClickListener(null);
        view2131298188 = null;
        view2131298189.setOnClickListener(null);
        view2131298189 = null;
    }
}
