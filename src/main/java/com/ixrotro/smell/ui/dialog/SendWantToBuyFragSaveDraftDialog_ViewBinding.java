/*
 * Connects the save-draft dialog's cancel and confirm views to its clickCancel and clickTrue
 * methods, and removes that link on unbind. The constructor finds both views in the dialog's view
 * tree, keeps them in the two view fields and gives each a debounced click listener. unbind clears
 * the listeners and both fields, so nothing here still refers to the dialog or its views.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class SendWantToBuyFragSaveDraftDialog_ViewBinding implements Unbinder {
    private SendWantToBuyFragSaveDraftDialog target;

    private View view2131298218;
    private View view2131298217;

    @UiThread
    public SendWantToBuyFragSaveDraftDialog_ViewBinding(SendWantToBuyFragSaveDraftDialog target) {
        // Uses the window's decor view as the search root, so the dialog's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendWantToBuyFragSaveDraftDialog_ViewBinding(final SendWantToBuyFragSaveDraftDialog target, View source) {
        this.target = target;

        View view;
        // The quoted text names the bound method in the failure raised when the layout lacks this
        // view.
        view = Utils.findRequiredView(source, R.id.send_want_to_buy_frag_save_draft_dialog_layout_click_cancel, "method 'clickCancel'");
        view2131298218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCancel(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_want_to_buy_frag_save_draft_dialog_layout_click_confirm, "method 'clickTrue'");
        view2131298217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTrue(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view2131298218.setOnClickListener(null);
        view2131298218 = null;
        view2131298217.setOnClickListener(null);
        view2131298217 = null;
    }
}
