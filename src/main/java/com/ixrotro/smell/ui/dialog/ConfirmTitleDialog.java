/*
 * Shows a titled dialog with cancel and confirm buttons, using its own layout and window
 * animation. The text lives in the title and msg fields and the views live in titleView and
 * msgView, which stay null until onCreate. So setTitle and setMsg work at any time: before
 * creation they only store the text for onCreate to copy, and after creation they also update the
 * view.
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ixrotro.smell.R;

/**
 * ConfirmDialog with a title. Title and message may be given before show(): they are kept and put
 * in the views when the dialog is created. Confirm runs its listener, then dismisses.
 */
public class ConfirmTitleDialog extends BaseDialog {

    /**
     * Null until onCreate; the setters test this to know whether the view exists yet.
     */
    private TextView titleView = null;
    private TextView msgView = null;
    private String title = "";
    private String msg = "";
    private View.OnClickListener confirmListener = null;

    public ConfirmTitleDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmTitleDialog(@NonNull Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_title_dialog_layout);
        getWindow().setWindowAnimations(R.style.ConfirmDialogInOutAnim);
        titleView = (TextView) findViewById(R.id.confirm_title_dialog_layout_title);
        msgView = (TextView) findViewById(R.id.confirm_title_dialog_layout_msg);
        titleView.setText(title);
        msgView.setText(msg);
        findViewById(R.id.confirm_title_dialog_layout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirm_title_dialog_layout_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm just closes the dialog, like cancel.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
        // Before onCreate only the field changes; onCreate later copies it into the view.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (msgView != null) {
            msgView.setText(msg);
        }
    }

    /**
     * The confirm button reads this field when pressed, so it may be set before or after show().
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
