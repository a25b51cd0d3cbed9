package com.ixrotro.smell.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The city search history chips: the collapsible flow of SearchFlowLayout, with its listeners.
 */
public class ReviseCitySearchFlowLayout extends SearchFlowLayout {

    public ReviseCitySearchFlowLayout(Context context) {
        super(context);
    }

    public ReviseCitySearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReviseCitySearchFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
