/*
 * Pushes this layout down below the status bar. When it is first attached to a window, it adds the
 * status bar height to its own top margin, unless the first attribute of its styleable is true. It
 * then sets the flag, so reattaching to a window does not add the height a second time.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;

/**
 * 我的状态栏布局
 */
public class MyStatusBarRelativeLayout extends RelativeLayout {

    private boolean inStatusBar = false;

    public MyStatusBarRelativeLayout(Context context) {
        super(context);
    }

    public MyStatusBarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the attribute constructors read the flag, so a view built in code always gets the
        // extra margin.
        init(context, attrs);
    }

    public MyStatusBarRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressWarnings("all")
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StatusBarRelativeLayout);
        if (ta != null) {
            inStatusBar = ta.getBoolean(0, false);
            ta.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!inStatusBar) {
            // The parent must give this view MarginLayoutParams, or this cast throws.
            ViewGroup.MarginLayoutParams mlp = (MarginLayoutParams) getLayoutParams();
            mlp.setMargins(mlp.leftMargin, mlp.topMargin + ProductUtil.getStatusBarHeight(getContext()), mlp.rightMargin, mlp.bottomMargin);
            setLayoutParams(mlp);
            inStatusBar = true;
        }
    }
}
