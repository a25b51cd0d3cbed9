/*
 * A transparent handle view. When its touchType attribute marks it as the left or right handle, it
 * turns horizontal drags into calls on a VideoSelectView and moves itself to the edge rectangle
 * that view returns. A down event records the current bounds and raw X, and each move sends the X
 * change since the previous event. The stored bounds then override whatever the parent passes to
 * layout, so the handle keeps its dragged position across relayouts. setVideoSelectView must be
 * called before drags have any effect.
 */
package com.ixrotro.smell.ui.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixrotro.smell.R;

public class VideoSelectChildView extends View {
    //滑动的类型
    private final int LEFT = 0x1;
    /**
     * touchType values come from XML; any other value leaves touches to the default View handling.
     */
    private final int Right = 0x2;
    //滑动开始ＸＹ的位置
    private int lastX = 0;
    //记录控件开始滑动的ＸＹ位置
    private int thisLeft = -1;
    /**
     * -1 means no position is stored yet, so layout uses the parent's bounds until the first
     * touch.
     */
    private int thisRight = -1;
    private int touchType = 0;//记录的当前的值
    private VideoSelectView videoSelectView = null;

    public VideoSelectChildView(Context context) {
        super(context);
        init(context, null);
    }

    public VideoSelectChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VideoSelectChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VideoSelectChildView);
            if (array != null) {
                // Reads the first attribute of the VideoSelectChildView styleable; the default of
                // 0 matches neither handle.
                touchType = array.getInt(0, touchType);
            }
            array.recycle();
        }
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchType == LEFT || touchType == Right) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    thisLeft = getLeft();
                    thisRight = getRight();
                    lastX = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The change is measured from the previous event, not from the down point,
                    // since lastX is updated after each move.
                    int offsetX = (int) event.getRawX() - lastX;
                    if (touchType == LEFT) {
                        touchLeft(offsetX);
                    } else if (touchType == Right) {
                        touchRight(offsetX);
                    }
                    lastX = (int) event.getRawX();
                    break;
            }
            super.onTouchEvent(event);
            // Returning true keeps the later events of the gesture coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 触摸左边的情况
     *
     * @param offsetX
     */
    private void touchLeft(int offsetX) {
        if (videoSelectView == null || videoSelectView.getVisibility() != VISIBLE) {
            return;
        }
        Rect rect = videoSelectView.touchLeft(offsetX);
        if (rect != null) {
            // Keeps this handle's width and pins its left edge to the rectangle's left.
            rect = new Rect(rect.left, rect.top, rect.left + getWidth(), rect.bottom);
            thisLeft = rect.left;
            thisRight = rect.right;
            layout(thisLeft, rect.top, thisRight, rect.bottom);
            invalidate();
        }
    }

    private void touchRight(int offsetX) {
        if (videoSelectView == null || videoSelectView.getVisibility() != VISIBLE) {
            return;
        }
        Rect rect = videoSelectView.touchRight(offsetX);
        if (rect != null) {
            // Pins the right edge instead, and the handle extends leftward by its own width.
            rect = new Rect(rect.right - getWidth(), rect.top, rect.right, rect.bottom);
            thisLeft = rect.left;
            thisRight = rect.right;
            layout(thisLeft, rect.top, thisRight, rect.bottom);
            invalidate();
        }
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Stored bounds win over the parent's, so a relayout does not snap the handle back; top
        // and bottom still come from the caller.
        if (thisLeft >= 0) {
            l = thisLeft;
        }
        if (thisRight >= 0) {
            r = thisRight;
        }
        super.layout(l, t, r, b);
    }

    public void setVideoSelectView(VideoSelectView videoSelectView) {
        this.videoSelectView = videoSelectView;
    }
}
