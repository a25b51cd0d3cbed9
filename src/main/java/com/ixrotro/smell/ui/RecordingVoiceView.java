/*
 * A level meter made of five rounded bars stacked vertically. init builds them widest at the top
 * and hides them all. setVoice rounds a decibel value, clamps it to 40–90 and shows a matching
 * number of bars counted from the bottom, with GONE on the rest.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.jiaqiao.product.ui.RadiusView;
import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音声音
 */

public class RecordingVoiceView extends LinearLayout {
    private final  int minDB = 40;
    private final  int maxDB = 90;
    private  int childSum = 5;
    private List<RadiusView> childrenList = new ArrayList<>();

    public RecordingVoiceView(Context context) {
        super(context);
        init();
    }

    public RecordingVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        removeAllViews();
        int width = ProductUtil.dpToPxInt(getContext(), 3);
        int paddingRight = ProductUtil.dpToPxInt(getContext(), 10);
        int sunWidth = ProductUtil.dpToPxInt(getContext(), 5);
        int r = ProductUtil.dpToPxInt(getContext(), 1.5f);
        int height = ProductUtil.dpToPxInt(getContext(),9);
        setGravity(Gravity.BOTTOM|Gravity.LEFT);
        setOrientation(VERTICAL);
        // Counts i down so the first child is widest: each bar is i×5dp + 10dp wide and 3dp tall,
        // and every bar after the first gets a 9dp top margin.
        for (int i = childSum - 1; i >= 0; i--) {
            RadiusView radiusView = new RadiusView(getContext());
            ViewGroup.MarginLayoutParams layoutParams =
                    new ViewGroup.MarginLayoutParams(i * sunWidth + paddingRight, width);
            if (i != childSum - 1)
                layoutParams.topMargin = height;
            radiusView.setLayoutParams(layoutParams);
            radiusView.setBackgroundColor(Color.parseColor("#E6E6E6"));
            radiusView.setRadius(r);
            UiUtil.invisible(radiusView);
            addView(radiusView);
        }
    }

    public void setVoice(double db) {
        // Does nothing before init has added any bars.
        if (getChildCount() <= 0)
            return;
        int dbTemp = (int) Math.round(db);
        if (dbTemp < 40)
            dbTemp = 40;
        if (dbTemp > 90)
            dbTemp = 90;
        int c = getChildCount();
        // With 5 bars, 50 / c is integer 10. At 65 dB, count = ceil(25 / 10) = 3.
        int count = (int) Math.ceil((dbTemp - 40) * 1.0 / (50 / c));
        // c - i - 1 is a bar's position from the bottom, so count + 1 bars show, up to c. At count
        // 3, children 1 to 4 show and the top bar is gone; at 40 dB only the bottom bar shows.
        for (int i = 0; i < c; i++)
            if (c - i - 1 <= count)
                UiUtil.visible(getChildAt(i));
            else
                UiUtil.gone(getChildAt(i));
    }
}
