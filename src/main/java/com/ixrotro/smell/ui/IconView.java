/*
 * Adds no behaviour to AppCompatTextView. Its three constructors only forward to the matching
 * super constructors, so the view can be built in code or from layouts.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view that shows an icon glyph; tinted through setTextColor.
 */
public class IconView extends AppCompatTextView {

    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
