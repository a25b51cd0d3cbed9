/*
 * A RelativeLayout measured with its width spec in both dimensions, so the height constraint is
 * ignored and an exact 300 px width gives a 300 by 300 layout.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class WidthHeightRelativeLayout extends RelativeLayout {

    public WidthHeightRelativeLayout(Context context) {
        super(context);
    }

    public WidthHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthHeightRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
