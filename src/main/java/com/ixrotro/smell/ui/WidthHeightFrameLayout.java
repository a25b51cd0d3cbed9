/*
 * A RadiusClipFrameLayout measured with its width spec for both dimensions, so its height follows
 * the width constraint; an exact 300 px width yields 300 by 300.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.util.AttributeSet;

import cn.jiaqiao.product.ui.RadiusClipFrameLayout;

public class WidthHeightFrameLayout extends RadiusClipFrameLayout {

    public WidthHeightFrameLayout(Context context) {
        super(context);
    }

    public WidthHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthHeightFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
