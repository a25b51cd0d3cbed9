/*
 * Fixes WheelPicker's item type to String, so items are drawn as themselves; it adds no behaviour.
 */
package com.ixrotro.smell.ui.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wheel of strings.
 */
public class StringPicker extends WheelPicker<String> {

    public StringPicker(Context context) {
        super(context);
    }

    public StringPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
