/*
 * A RadiusImageView measured with its width spec in both dimensions, so it comes out square under
 * an exact width; each measure pass also requests a redraw through invalidate.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.util.AttributeSet;

import cn.jiaqiao.product.ui.RadiusImageView;

public class WidthHeightImageView extends RadiusImageView {

    public WidthHeightImageView(Context context) {
        super(context);
    }

    public WidthHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        invalidate();
    }

}
