/*
 * Shows a fixed information layout in a dialog with the confirm-style window animation; the close
 * view is the only control wired up.
 */
package com.ixrotro.smell.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.ixrotro.smell.R;

/**
 * Tells what experience points are for; closed by its button.
 */
public class ExperiencePurposeDialog extends BaseDialog {

    public ExperiencePurposeDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.experience_purpose_dialog_layout);
        getWindow().setWindowAnimations(R.style.ConfirmDialogInOutAnim);
        // The close view only dismisses; nothing is reported back to the caller.
        findViewById(R.id.experience_purpose_dialog_layout_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
