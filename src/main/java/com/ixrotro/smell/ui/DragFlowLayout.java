package com.ixrotro.smell.ui;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * Word chips that wrap into rows (the "find" and recommend words), laid out like SearchFlowLayout.
 */
public class DragFlowLayout extends SearchFlowLayout {

    public DragFlowLayout(Context context) {
        super(context);
    }

    public DragFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the chips with one a word.
     */
    public void addViewList(List<String> list) {
        setViewList(list);
    }
}
