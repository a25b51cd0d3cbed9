/*
 * Gives every dialog here a transparent window background, a transparent title divider when one
 * can be found, centered gravity, and a dim of 0.6 behind the window. Subclasses call
 * super.onCreate first and may then change the gravity, as both share dialogs do by anchoring to
 * the bottom.
 */
package com.ixrotro.smell.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixrotro.smell.util.Clog;

public class BaseDialog extends Dialog {
    /**
     * Dim ranges from 0 (none) to 1 (fully dark), so 0.6 darkens the content behind the dialog by
     * 60 percent.
     */
    private final float MASK_DIM_ALPHA = 0.6f;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        try {
            // The divider id is looked up by name at runtime. If no view is found, the null check
            // skips this step. Any exception is logged through Clog instead of stopping onCreate.
            View divider = findViewById(getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
            if (divider != null) {
                divider.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            Clog.e(e);
        }

        WindowManager.LayoutParams wl = window.getAttributes();
        if (wl != null) {
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
        }

        window.setDimAmount(MASK_DIM_ALPHA);
    }
}
