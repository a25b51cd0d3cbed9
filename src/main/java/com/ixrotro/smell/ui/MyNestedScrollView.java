/*
 * Plain ScrollView subclass. Every constructor calls an empty init, and dispatchTouchEvent only
 * forwards to the superclass, so touch and scroll work exactly as in ScrollView.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyNestedScrollView extends ScrollView {

    public MyNestedScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
