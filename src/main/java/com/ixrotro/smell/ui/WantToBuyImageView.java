/*
 * An image view that, given an exact nonzero width and a drawable with a nonzero intrinsic size,
 * derives its height from that size's aspect ratio. Every other case falls back to normal
 * ImageView measurement.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class WantToBuyImageView extends AppCompatImageView {

    public WantToBuyImageView(Context context) {
        super(context);
    }

    public WantToBuyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int drawableIntrinsicWidth = 0;
            int drawableIntrinsicHeight = 0;
            try {
                drawableIntrinsicWidth = drawable.getIntrinsicWidth();
                drawableIntrinsicHeight = drawable.getIntrinsicHeight();
            } catch (Exception e) {

            }
            // Zero in both dimensions means no usable size, so default measurement runs; an
            // exception while reading the sizes also leaves both at zero.
            if (drawableIntrinsicWidth == 0 && drawableIntrinsicHeight == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

            int setWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int setHeight = View.MeasureSpec.getSize(heightMeasureSpec);

            if (widthMode != View.MeasureSpec.EXACTLY || setWidth == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // 宽度固定, 按图片比例计算高度
            int setIntrinsicWidth = setWidth;
            // For a 1080 px width and a 540 by 960 drawable: 1080 / 540 * 960 = 1920. The height
            // spec is not consulted, and the double result is truncated toward zero.
            int setIntrinsicHeight = (int) (setIntrinsicWidth * 1d / drawableIntrinsicWidth * drawableIntrinsicHeight);
            try {
                setMeasuredDimension(setIntrinsicWidth, setIntrinsicHeight);
            } catch (Exception e) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
