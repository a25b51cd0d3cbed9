/*
 * Turns ViewPager's horizontal paging into vertical paging in two ways: it swaps each touch's X
 * and Y, scaled to the view's size, before the parent class handles the event, and it uses a page
 * transformer that offsets each page vertically by its position times its height. Separately,
 * dispatchTouchEvent watches each gesture's vertical direction and tells a listener when the user
 * swipes down on the first page or up on the last.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.youth.banner.transformer.ABaseTransformer;
import com.ixrotro.smell.util.Clog;

public class VerticalViewPager extends ViewPager {

    private OnScrollTopBottomListener onScrollTopBottomListener = null;
    private float lastY = 0f;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnScrollTopBottomListener(OnScrollTopBottomListener onScrollTopBottomListener) {
        this.onScrollTopBottomListener = onScrollTopBottomListener;
    }

    private void init() {
        //ViewPager.PageTransformer《=viewpager切换所有效果
        setPageTransformer(false, new VerticalPageTransformer());
    }

    /**
     * Rewrites the event in place: on a 1080 x 1920 view a touch at (270, 1440) becomes (810,
     * 480), so a vertical drag reads as a horizontal one; applying it twice gives back the
     * original point.
     */
    private MotionEvent swapTouchEvent(MotionEvent event) {
        Clog.i("bef: "+event.getX()+"       "+event.getY());
        float width = getWidth();
        float height = getHeight();
        event.setLocation((event.getY() / height) * width, (event.getX() / width) * height);
        Clog.i("aft: "+event.getX()+"       "+event.getY());
        return event;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Direction is taken from raw Y between down and up, only when a listener is set; a zero
        // movement counts as upward.
        if(onScrollTopBottomListener!=null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    float nowY = event.getRawY();
                    if (nowY - lastY > 0) {//向下滑动
                        if (getCurrentItem() == 0)
                            onScrollTopBottomListener.onTop();
                    } else {
                        if (getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1)
                            onScrollTopBottomListener.onBottom();
                    }
                    lastY = nowY;
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The second swap undoes the first so children still receive the event at its real
        // coordinates.
        boolean intercepted = super.onInterceptTouchEvent(swapTouchEvent(event));
        swapTouchEvent(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapTouchEvent(event));
    }

    private class VerticalPageTransformer extends ABaseTransformer {

        @Override
        protected void onTransform(View view, float v) {
            view.setTranslationY(v*view.getHeight());
        }
    }

    public interface OnScrollTopBottomListener{

        public void onTop();

        public void onBottom();

    }

}
