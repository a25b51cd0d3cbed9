/*
 * A ScrollView that, on each touch event it dispatches, tells its parent whether it may intercept,
 * based on a flag set by startScroll and cleared by stopScroll.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VideoScrollView extends ScrollView {

    /**
     * 是否需要拦截
     */
    private boolean isScroll = false;

    public VideoScrollView(Context context) {
        super(context);
        init();
    }

    public VideoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init () {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isScroll) {
            // While the flag is set, the parent is asked not to intercept, so this view keeps the
            // gesture; otherwise the parent may take it back.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    //滚动到顶部
    public void scrollTop() {
        scrollTo(0, 0);
    }

    /**
     * 不需要拦截, 即是滚动视频, 取消该滚动的拦截
     */
    public void stopScroll () {
        isScroll = false;
    }

    /**
     * 需要拦截, 即是滚动该滚动, 进行该滚动的拦截
     */
    public void startScroll () {
        isScroll = true;
    }

}
