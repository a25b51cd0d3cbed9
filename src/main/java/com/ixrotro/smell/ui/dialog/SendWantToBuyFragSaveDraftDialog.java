/*
 * Shows a two-button confirmation for saving a draft. Each button runs its optional caller
 * listener with the tapped view and then dismisses, so a null listener simply closes the dialog.
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;

public class SendWantToBuyFragSaveDraftDialog extends BaseDialog {

    private View.OnClickListener cancelListener = null;
    private View.OnClickListener confirmListener = null;

    public SendWantToBuyFragSaveDraftDialog(@NonNull Context context) {
        super(context);
    }

    @OnClick(R.id.send_want_to_buy_frag_save_draft_dialog_layout_click_cancel)
    public void clickCancel(View v) {
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
        // The listener runs while the dialog is still showing; dismiss follows it.
        dismiss();
    }

    @OnClick(R.id.send_want_to_buy_frag_save_draft_dialog_layout_click_confirm)
    public void clickTrue(View v) {
        if (confirmListener != null) {
            confirmListener.onClick(v);
        }
        dismiss();
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_want_to_buy_frag_save_draft_dialog_layout);
        // Binding connects both @OnClick methods; unlike the other dialogs here, no window size,
        // gravity or animation is changed.
        ButterKnife.bind(this);
    }
}
