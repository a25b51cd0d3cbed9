/*
 * Wires SendCommentDialog to its layout. The constructor finds the required edit box and send
 * button and stores the edit box in commentEdit. It forwards the box's editor actions to
 * inputGroupEditOnEditorAction and debounced send clicks to sendComment. unbind detaches both
 * listeners and nulls the fields, and a second call throws IllegalStateException.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class SendCommentDialog_ViewBinding implements Unbinder {
    private SendCommentDialog target;
    private View view7f090460;
    private View view7f090461;

    @UiThread
    public SendCommentDialog_ViewBinding(SendCommentDialog target) {
        // The decor-view lookup needs setContentView to have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendCommentDialog_ViewBinding(final SendCommentDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.send_comment_dialog_layout_edit_comment, "field 'commentEdit' and method 'inputGroupEditOnEditorAction'");
        target.commentEdit = Utils.castView(view, R.id.send_comment_dialog_layout_edit_comment, "field 'commentEdit'", EditText.class);
        view7f090460 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The dialog's answer is passed back unchanged as the TextView's consumed flag.
                return target.inputGroupEditOnEditorAction(v, actionId, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_comment_dialog_layout_send_comment, "method 'sendComment'");
        view7f090461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendComment(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendCommentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind fails on the check above.
        this.target = null;

        target.commentEdit = null;

        ((TextView) view7f090460).setOnEditorActionListener(null);
        view7f090460 = null;
        view7f090461.setOnClickListener(null);
        view7f090461 = null;
    }
}
