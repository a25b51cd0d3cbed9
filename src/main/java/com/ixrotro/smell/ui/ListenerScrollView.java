package com.ixrotro.smell.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to a listener, and gives its child an unbounded
 * height, so that a wrap_content list inside it lays out all its rows.
 */
public class ListenerScrollView extends ScrollView {

    private OnThisScrollChangedListener onThisScrollChangedListener = null;

    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnThisScrollChangedListener(OnThisScrollChangedListener listener) {
        this.onThisScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onThisScrollChangedListener != null) {
            onThisScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Since API 23 a ScrollView hands its child the height left on screen, and a list inside then
     * lays out only the rows that fit in it. No size is handed on, as before API 23.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
    }

    public interface OnThisScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
