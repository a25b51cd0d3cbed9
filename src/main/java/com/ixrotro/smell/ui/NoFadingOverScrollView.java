/*
 * A vertical scroll view with no over-scroll glow and no scroll bars on either axis. Every
 * constructor ends in the same setup, and that setup does not read the attributes passed to it.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 没有淡出效果的ScrollView
 */

public class NoFadingOverScrollView extends ScrollView {
    public NoFadingOverScrollView(Context context) {
        super(context);
        init(context);
    }

    public NoFadingOverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NoFadingOverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context) {
        // Passes null attributes, which the setup ignores anyway.
        init(context, null);
    }

    @SuppressWarnings("all")
    private void init(Context context, AttributeSet attrs) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }
}
