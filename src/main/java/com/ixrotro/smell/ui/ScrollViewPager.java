/*
 * Adds nothing to ViewPager. Its two constructors forward their arguments so the view works from
 * code and from XML.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the collection pages.
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
