/*
 * A two-button confirmation dialog with a message. Each button runs its optional listener and then
 * dismisses the dialog. Listeners and the message may be set before show(); the message is stored
 * and applied in onCreate. Button labels take effect only once the buttons are bound.
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.util.Clog;

public class ConfirmDialog extends BaseDialog {
    @BindView(R.id.confirm_dialog_msg)
    public TextView msg;
    @BindView(R.id.confirm_dialog_cancel)
    public Button cancelBut;
    @BindView(R.id.confirm_dialog_confirm)
    public Button confirmBut;

    /**
     * These stay null unless set, and a tap then only dismisses.
     */
    private View.OnClickListener confirmListener = null;
    private View.OnClickListener cancelListener = null;
    private String msgText = null;

    @OnClick(R.id.confirm_dialog_confirm)
    public void confirmDialogConfirm(View v) {
        if (confirmListener != null) {
            confirmListener.onClick(v);
        }
        dismiss();
    }

    @OnClick(R.id.confirm_dialog_cancel)
    public void confirmDialogCancel(View v) {
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
        dismiss();
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog_layout);
        ButterKnife.bind(this);
        // Applies text that setMsg stored before the views existed.
        if (msgText != null) {
            msg.setText(msgText);
        }

        Window window = getWindow();
        window.setWindowAnimations(R.style.ConfirmDialogInOutAnim);
    }


    /**
     * msg is bound only in onCreate, so text set before the first show() is kept and applied there.
     */
    public void setMsg(String msgPrompt) {
        msgText = msgPrompt;
        try {
            if (msg != null) {
                msg.setText(msgPrompt);
            }
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * Unlike setMsg, the text is not stored. Before onCreate, cancelBut is null, so the exception
     * is caught and logged through Clog and the layout's label stays.
     */
    public void setCancelMsg(String msgPrompt) {
        try {
            cancelBut.setText(msgPrompt);
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * Follows the same rule as setCancelMsg and only has an effect once the dialog has been
     * created.
     */
    public void setConfurmlMsg(String msgPrompt) {
        try {
            confirmBut.setText(msgPrompt);
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        // A null argument is ignored, so an earlier listener cannot be cleared this way.
        if (confirmListener == null) {
            return;
        }
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        if (cancelListener == null) {
            return;
        }
        this.cancelListener = cancelListener;
    }
}
