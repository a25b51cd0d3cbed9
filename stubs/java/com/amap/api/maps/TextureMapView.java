/* Stand-in for the Amap SDK's TextureMapView (stubs/, not the real SDK: the map service is not available here). A plain view that draws the AMap's markers over a flat background and turns taps and drags into marker clicks, map clicks and camera moves. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 地图控件
 */
public class TextureMapView extends FrameLayout {
    /** 底图颜色 */
    private static final int LAND_COLOR = 0xFFF2EFE9;

    private final AMap map;
    private final int touchSlop;
    private boolean loaded;
    private boolean moved;
    private float downX, downY, lastX, lastY;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new AMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AMap getMap() {
        return map;
    }

    /** 没有底图需要创建或恢复 */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 停止定位并移除所有标记
     */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
        map.clear(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!loaded && w > 0 && h > 0) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.onLoaded();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(LAND_COLOR);
        map.draw(canvas);
    }

    /**
     * Only one-pointer drags and taps are turned into map actions here, so pinch, double-tap and
     * rotate gestures, which zoom or turn the map in the Amap SDK, do nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.hypot(x - downX, y - downY) > touchSlop;
                if (moved) map.panBy(lastX - x, lastY - y, false);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    map.panBy(lastX - x, lastY - y, true);
                } else {
                    map.tap(x, y);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
