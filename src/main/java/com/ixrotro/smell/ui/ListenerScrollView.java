package com.ixrotro.smell.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to a listener.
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

    public interface OnThisScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
