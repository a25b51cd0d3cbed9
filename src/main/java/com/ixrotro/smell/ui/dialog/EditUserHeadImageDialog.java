/*
 * Shows a full-width sheet pinned to the bottom of the window, with a photo button and a cancel
 * button. Both buttons close the sheet. The photo button then calls the OnClickPhotoListener, if
 * one was set through the chaining setter.
 */
package com.ixrotro.smell.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixrotro.smell.R;

/**
 * Bottom sheet for a new head image: pick from the album, or cancel.
 */
public class EditUserHeadImageDialog extends BaseDialog {

    private OnClickPhotoListener onClickPhotoListener = null;

    public EditUserHeadImageDialog(@NonNull Activity activity) {
        super(activity);
    }

    /**
     * @return this dialog, so show() can follow
     */
    public EditUserHeadImageDialog setOnClickPhotoListener(OnClickPhotoListener onClickPhotoListener) {
        this.onClickPhotoListener = onClickPhotoListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_head_image_dialog_layout);
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomDialogInOutAnim);
        // Width fills the window and height wraps the layout; the gravity is changed on the
        // attributes, which are then written back so the window sits at the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        findViewById(R.id.edit_user_head_image_dialog_layout_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener runs with the sheet already
                // closing.
                dismiss();
                if (onClickPhotoListener != null) {
                    onClickPhotoListener.clickPhoto();
                }
            }
        });
        findViewById(R.id.edit_user_head_image_dialog_layout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Called only when the photo button is pressed, never on cancel.
     */
    public interface OnClickPhotoListener {
        void clickPhoto();
    }
}
