/*
 * Keeps the wheel's state in offset, a pixel scroll in which item i sits at the centre when offset
 * equals i * itemHeight. Touch changes offset directly. On release, a Scroller fling is computed
 * only to find where it would stop; that point is rounded to a whole item, and a startScroll
 * animates there. computeScroll drives the animation, and when it ends with settling set, select()
 * clamps the index, stores it and notifies the listener if the index changed.
 */
package com.ixrotro.smell.ui.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items: five rows show, the middle one is the selection. Dragging or flinging
 * turns it; when it comes to rest on a new item the listener is told. setCurrentPosition moves it
 * without telling the listener.
 */
public class WheelPicker<T> extends View {

    /**
     * The default height is five rows, which puts the row at index 2 in the centre.
     */
    private static final int VISIBLE_COUNT = 5;

    private List<T> dataList = new ArrayList<>();
    private int currentPosition = 0;
    private OnWheelChangeListener<T> onWheelChangeListener = null;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private VelocityTracker velocityTracker = null;
    /**
     * 40dp in pixels; at rest, offset is always a multiple of this.
     */
    private final int itemHeight;
    private final float textSize;
    /**
     * 滚动偏移: position * itemHeight when at rest
     */
    private int offset = 0;
    private float lastY;
    /**
     * True from release until the settle animation ends, so computeScroll calls select() just once
     * per gesture.
     */
    private boolean settling = false;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Example: density 2 gives itemHeight 80 px and a default height of 400 px.
        itemHeight = (int) (40 * density);
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        // A null list becomes empty instead of failing; a non-null list is kept by reference.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        scroller.forceFinished(true);
        // Keeps the old position when it still fits, else moves to the last item; an empty list
        // gives position 0. The listener is not told.
        setCurrentPosition(Math.min(currentPosition, Math.max(0, this.dataList.size() - 1)));
        requestLayout();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Snaps offset to the item at once with no range check, dropping any scroll already in
        // place.
        offset = currentPosition * itemHeight;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> onWheelChangeListener) {
        this.onWheelChangeListener = onWheelChangeListener;
    }

    private int maxOffset() {
        // An empty list and a one-item list both give 0, so the wheel cannot move.
        return Math.max(0, dataList.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures at the enlarged selected size so the widest item fits when centred; one
        // itemHeight is added as side margin.
        textPaint.setTextSize(textSize * 1.2f);
        float width = 0;
        for (T item : dataList) {
            width = Math.max(width, textPaint.measureText(String.valueOf(item)));
        }
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight() + itemHeight, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The row nearest the centre is drawn large and dark while the wheel moves, before
        // select() runs.
        int nearest = Math.round(offset * 1f / itemHeight);
        for (int i = 0; i < dataList.size(); i++) {
            // Example: itemHeight 80, offset 120: item 1 draws 40 px above the centre, item 2 40
            // px below it, and nearest is round(1.5) = 2.
            float y = centerY + i * itemHeight - offset;
            // Skips rows more than one item beyond the top or bottom edge.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            boolean selected = i == nearest;
            textPaint.setTextSize(selected ? textSize * 1.2f : textSize);
            textPaint.setColor(selected ? 0xFF333333 : 0xFFAAAAAA);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the text's vertical middle on y.
            canvas.drawText(String.valueOf(dataList.get(i)), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        // The two lines bound the selection band, one item high around the centre.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel returns false for touches, so the parent gets them.
        if (dataList.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                // Stops parent scroll views from taking the gesture once the wheel is touched.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Allows dragging up to one item past either end; the settle step brings it back
                // in range.
                offset = Math.max(-itemHeight, Math.min(maxOffset() + itemHeight, offset + (int) (lastY - event.getY())));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Velocity is negated because a finger moving down gives a positive velocity but
                // must lower offset; bounds 0..maxOffset cap the predicted end.
                scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                // Ends the fling on a whole item.
                int target = Math.max(0, Math.min(maxOffset(), Math.round(scroller.getFinalY() * 1f / itemHeight) * itemHeight));
                // The fling only predicted an end point, so it is stopped before the exact settle
                // scroll starts.
                scroller.forceFinished(true);
                // Takes 100 ms plus 1 ms per pixel, capped at 600 ms; for example, 80 px away
                // takes 180 ms.
                scroller.startScroll(0, offset, 0, target - offset, Math.min(600, 100 + Math.abs(target - offset)));
                settling = true;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Returns false once the animation has finished, which is when the settled item is taken.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        } else if (settling) {
            settling = false;
            // Rounding offset gives the row at the centre.
            select(Math.round(offset * 1f / itemHeight));
        }
    }

    /**
     * Comes to rest on an item, and tells the listener when it is a new one.
     */
    private void select(int position) {
        // Clamped so that rounding near the overscroll ends still names a real item.
        position = Math.max(0, Math.min(dataList.size() - 1, position));
        boolean changed = position != currentPosition;
        setCurrentPosition(position);
        if (changed && onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(dataList.get(position), position);
        }
    }

    /**
     * Called only when a touch-driven settle lands on a different index, never from
     * setCurrentPosition or setDataList.
     */
    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }
}
