/*
 * Draws a rounded frame with a rounded hole cut out of it, plus a pair of short grip bars centred
 * in each side margin, and lets callers drag the view's left or right edge inside a parent to pick
 * a video duration. touchLeft and touchRight compute clamped edges, store them in thisLeft and
 * thisRight and call layout, whose override keeps those edges for every later layout pass.
 * updateChild rebuilds the hole and grip rectangles from the current size and reruns on size
 * change, attach, layout and margin changes, so onDraw mostly just paints them. getSelectTime
 * turns the hole's width into a time between minVideoLength and maxVideoLength, using the minimum
 * width and maxWidth as the two ends of the scale. setParentView must be called first, or the
 * touch methods do nothing.
 */
package com.ixrotro.smell.ui.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.util.UiUtil;

public class VideoSelectView extends View {

    /**
     * Ends of the time range that getSelectTime maps onto; -1 until set.
     */
    private long                maxVideoLength                      = -1;
    private long                minVideoLength                      = -1;


    private Paint linePaint;
    private Paint parentPaint;

    /**
     * The hole and the two side strips around it, rebuilt by updateChild; centerRectF stays null
     * until the first rebuild.
     */
    private RectF centerRectF = null;
    private RectF leftRectF = null;
    private RectF rightRectF = null;
    private RectF[] linrRectFs = new RectF[4];   //绘制 左右两个竖线

    private int parentRadius = 0;
    private int childRadius = 0;
    private int childHorizontalMargin = 0;		//默认为0
    private int childVerticalMargin = 0;		//默认为0

    private int paintColor = Color.WHITE;
    private int lineWidth = 0;
    private int lineHeight = 0;
    private int lineRadius = 0;
    private int lineMargin = 0;

    private ViewGroup parentView = null;

    /**
     * touchLeft and touchRight receive the raw drag offset, and only when an edge actually moved;
     * onAttachedToWindow is asked on each layout pass until it returns false.
     */
    public interface OnVideoListener {
        void touchLeft(int moveTime);
        void touchRight(int moveTime);
        boolean onAttachedToWindow();
    }

    private OnVideoListener onVideoListener = null;

    public void setOnVideoListener(OnVideoListener onVideoListener) {
        this.onVideoListener = onVideoListener;
    }

    public VideoSelectView(Context context) {
        super(context);

        init(context, null);
    }

    public VideoSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }
    public VideoSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    public long getMaxVideoLength() {
        return maxVideoLength;
    }

    public long getMinVideoLength() {
        return minVideoLength;
    }

    public void setMaxVideoLength(long maxVideoLength) {
        this.maxVideoLength = maxVideoLength;
    }

    public void setMinVideoLength(long minVideoLength) {
        this.minVideoLength = minVideoLength;
    }

    public int getParentRadius() {
        return parentRadius;
    }

    public int getChildRadius() {
        return childRadius;
    }

    public int getChildHorizontalMargin() {
        return childHorizontalMargin;
    }

    public int getChildVerticalMargin() {
        return childVerticalMargin;
    }

    public int getPaintColor() {
        return paintColor;
    }

    /**
     * Styleable attributes are read by index: 0 color, 1 horizontal margin, 2 child radius, 3
     * vertical margin, 4 parent radius. Grip bars are fixed at 2dp wide, 14dp high and 2dp apart,
     * and the minimum width is raised to fit both margins plus 10dp.
     */
    private void init(Context context, AttributeSet attrs) {
        isFirst = true;

        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoSelectView);
            if(typedArray != null) {
                parentRadius = typedArray.getDimensionPixelSize(4, parentRadius);

                childRadius = typedArray.getDimensionPixelSize(2, childRadius);

                childHorizontalMargin = typedArray.getDimensionPixelSize(1, childHorizontalMargin);

                childVerticalMargin = typedArray.getDimensionPixelSize(3, childVerticalMargin);

                paintColor = typedArray.getColor(0, paintColor);
            }
            typedArray.recycle();
        }

        lineWidth = ProductUtil.dpToPxInt(context, 2);
        lineHeight = ProductUtil.dpToPxInt(context, 14);
        lineMargin = ProductUtil.dpToPxInt(context, 2);

        lineRadius = lineWidth / 2;

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);

        updateMinWidth();
        updatePaint();
    }

    /**
     * Edges chosen by the last drag; -1 means no drag yet, so layout keeps whatever bounds it is
     * given.
     */
    private int thisLeft = -1;
    private int thisRight = -1;

    private boolean isFirst = true;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        updateChild();

        // maxWidth normally comes from the layout params width; if that was negative, the first
        // laid-out width becomes the limit.
        if(maxWidth < 0) {
            setMaxWidth(getWidth());
        }

        // Without a listener this keeps waiting; once the listener returns false it is never asked
        // again.
        if(isFirst) {
            if(onVideoListener != null) {
                if(!onVideoListener.onAttachedToWindow()) {
                    isFirst = false;
                }
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateChild();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateChild();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(centerRectF == null) {
            updateChild();
        }

        // The outer rect is wound clockwise and the hole counter-clockwise, so under the path's
        // default winding fill the hole stays unpainted and whatever is behind it shows through.
        Path parentPath = new Path();
        parentPath.addRoundRect(0, 0, getWidth(), getHeight(), parentRadius, parentRadius, Path.Direction.CW);
        parentPath.addRoundRect(centerRectF, childRadius, childRadius, Path.Direction.CCW);
        canvas.drawPath(parentPath, parentPaint);

        Path linePath = new Path();
        for(int i = 0; i < linrRectFs.length; i++) {
            RectF rf = linrRectFs[i];

            linePath.addRoundRect(rf, lineRadius, lineRadius, Path.Direction.CW);
        }

        canvas.drawPath(linePath, linePaint);

    }


    /**
     * The paint is created once; later calls only reapply paintColor.
     */
    private void updatePaint() {
        if(parentPaint == null) {
            parentPaint = new Paint();
            parentPaint.setStyle(Paint.Style.FILL);
            parentPaint.setAntiAlias(true);
        }

        parentPaint.setColor(paintColor);
    }


    /**
     * Centres the hole inside the margins, treats the strips left and right of it as handles, and
     * places two bars of lineWidth around each strip's centre, lineMargin apart. Example with
     * lineWidth 4, lineMargin 4, lineHeight 28, margin 20 and height 60: the left strip centre is
     * (10, 30), giving bars from 4 to 8 and 12 to 16 across, and 16 to 44 down.
     */
    private void updateChild() {
        int width = getWidth();
        int height = getHeight();

        int startX = width / 2;
        int startY = height / 2;

        int childWidth = width - childHorizontalMargin * 2;
        int childHeight = height - childVerticalMargin * 2;

        float halfWidth = childWidth * 1.0f / 2;
        float halfHeight = childHeight * 1.0f / 2;

        centerRectF = new RectF(startX - halfWidth, startY - halfHeight, startX + halfWidth, startY + halfHeight);

        leftRectF = new RectF(0, 0, centerRectF.left, getHeight());
        rightRectF = new RectF(centerRectF.right, 0, getWidth(), getHeight());

        float linePointXLeft = (leftRectF.right - leftRectF.left) / 2 + leftRectF.left;
        float linePointYLeft = (leftRectF.bottom - leftRectF.top) / 2 + leftRectF.top;

        float linePointXRight = (rightRectF.right - rightRectF.left) / 2 + rightRectF.left;
        float linePointYRight = (rightRectF.bottom - rightRectF.top) / 2 + rightRectF.top;

        // lineMargin / 2 and lineHeight / 2 are integer divisions, so an odd value is rounded down
        // by one pixel.
        linrRectFs[0] = new RectF(linePointXLeft - lineMargin / 2 - lineWidth, linePointYLeft - lineHeight / 2, linePointXLeft - lineMargin / 2, linePointYLeft + lineHeight / 2);
        linrRectFs[1] = new RectF(linePointXLeft + lineMargin / 2, linePointYLeft - lineHeight / 2, linePointXLeft + lineMargin / 2 + lineWidth, linePointYLeft + lineHeight / 2);
        linrRectFs[2] = new RectF(linePointXRight - lineMargin / 2 - lineWidth, linePointYRight - lineHeight / 2, linePointXRight - lineMargin / 2, linePointYRight + lineHeight / 2);
        linrRectFs[3] = new RectF(linePointXRight + lineMargin / 2, linePointYRight - lineHeight / 2, linePointXRight + lineMargin / 2 + lineWidth, linePointYRight + lineHeight / 2);

    }


    /**
     * Left edge of the hole in parent coordinates, taken from the view's left plus the margin
     * rather than from centerRectF, and floored at 0; returns 0 before any geometry exists.
     */
    public float getChildLeft() {
        if (centerRectF == null) {
            return 0;
        } else {
            float f = getLeft() + childHorizontalMargin;

            if (f < 0) {
                f = 0;
            }

            return f;
        }
    }

    /**
     * Right edge of the hole in parent coordinates, from the view's right minus the margin,
     * floored at 0.
     */
    public float getChildRight() {
        if (centerRectF == null) {
            return 0;
        } else {
            float f = getRight() - childHorizontalMargin;

            if(f < 0) {
                f = 0;
            }

            return f;
        }
    }





    public void setParentRadius(int parentRadius) {
        this.parentRadius = parentRadius;
        invalidate();
    }

    public void setChildRadius(int childRadius) {
        this.childRadius = childRadius;
        invalidate();
    }

    public void setChildHorizontalMargin(int childHorizontalMargin) {
        int oldMargin = this.childHorizontalMargin;
        this.childHorizontalMargin = childHorizontalMargin;
        // Shifts the minimum width by twice the margin change, so the hole's minimum stays the
        // same: raising the margin from 10 to 16 lifts a minimum width of 60 to 72.
        setMinimumWidth(getMinimumWidth() + (childHorizontalMargin - oldMargin) * 2);
        updateChild();
        invalidate();
    }

    public void setChildVerticalMargin(int childVerticalMargin) {
        this.childVerticalMargin = childVerticalMargin;
        updateChild();
        invalidate();
    }

    /**
     * The super method is not called, so the View background is left alone and the color goes to
     * the frame paint instead.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.paintColor = color;
        updatePaint();
        invalidate();
    }


    /**
     * Shifts the whole view by moveX while keeping its width, pinning it against whichever parent
     * limit it would cross; the right limit is checked last, so it wins when the view is wider
     * than the allowed range.
     */
    private void touchCenter(int moveX) {
        if(parentView == null) {
            return;
        }

        int maxLeft = getParentLeft();
        int maxRight = getParentRight();

        int left = getLeft();
        int right = getRight();

        left += moveX;
        right += moveX;

        if(left < maxLeft) {
            left = maxLeft;
            right = maxLeft + getWidth();
        }

        if(right > maxRight) {
            right = maxRight;
            left = maxRight - getWidth();
        }

        layout(left, getTop(), right, getBottom());

        invalidate();

    }

    /**
     * Moves only the left edge, clamping it first to the parent's left limit, then to maxWidth,
     * then to the minimum width; the minimum step runs last, so it wins over the parent limit.
     * Example: right 500, minimum 60, maxWidth 400, left 200, moveX -350 gives -150, which clamps
     * to limit 0; the width of 500 exceeds 400, so left becomes 100. Returns the new bounds, or
     * null without a parent view.
     */
    public Rect touchLeft(int moveX) {
        if(parentView == null) {
            return null;
        }

        int maxLeft = getParentLeft();

        int minimumWidth = getMinimumWidth();

        int left = getLeft();
        int right = getRight();

        // Stored before layout is called, so the overridden layout uses them, and they persist for
        // later layout passes.
        thisLeft = left;
        thisRight = right;

        thisLeft += moveX;

        thisLeft = thisLeft < maxLeft ? maxLeft : thisLeft;

        if(thisRight - thisLeft > maxWidth) {
            thisLeft = thisRight - maxWidth;
        }

        if(thisRight - thisLeft < minimumWidth) {
            thisLeft = thisRight - minimumWidth;
        }

        Rect rect = new Rect(thisLeft, getTop(), thisRight, getBottom());

        layout(rect.left, rect.top, rect.right, rect.bottom);

        invalidate();

        // The listener is told only when an edge changed, so drags pushing against a limit are not
        // reported.
        if(left != thisLeft || right != thisRight) {
            if(onVideoListener != null) {
                onVideoListener.touchLeft(moveX);
            }
        }

        return rect;
    }

    /**
     * Mirror of touchLeft for the right edge: clamp to the parent's right limit, then to maxWidth,
     * then to the minimum width, with the minimum applied last.
     */
    public Rect touchRight(int moveX) {
        if(parentView == null) {
            return null;
        }

        int maxRight = getParentRight();

        int minimumWidth = getMinimumWidth();

        int left = getLeft();
        int right = getRight();

        thisLeft = left;
        thisRight = right;

        thisRight += moveX;

        thisRight = thisRight > maxRight ? maxRight : thisRight;

        if(thisRight - thisLeft > maxWidth) {
            thisRight = thisLeft + maxWidth;
        }


        if(thisRight - thisLeft < minimumWidth) {
            thisRight = thisLeft + minimumWidth;
        }

        Rect rect = new Rect(thisLeft, getTop(), thisRight, getBottom());

        layout(rect.left, rect.top, rect.right, rect.bottom);

        invalidate();

        if(left != thisLeft || right != thisRight) {
            if(onVideoListener != null) {
                onVideoListener.touchRight(moveX);
            }
        }

        return rect;
    }


    /**
     * Once a drag has set thisLeft or thisRight, those values replace the horizontal bounds from
     * any caller, including the parent's own pass, so the dragged size survives relayout; top and
     * bottom pass through unchanged.
     */
    @Override
    public void layout(int l, int t, int r, int b) {

        l = thisLeft >= 0 ? thisLeft : l;

        r = thisRight >= 0 ? thisRight : r;

        super.layout(l, t, r, b);

    }


    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    /**
     * Left limit: the parent's left plus padding, minus the parent's own left margin, plus this
     * view's left margin; margins reported below 0 are skipped.
     */
    private int getParentLeft() {
        if(parentView == null) {
            return 0;
        }

        int maxLeft = parentView.getLeft() + parentView.getPaddingLeft();

        int leftMargin = UiUtil.getMarginLeft(parentView);
        if(leftMargin >= 0) {
            maxLeft = maxLeft - leftMargin;
        }

        leftMargin = UiUtil.getMarginLeft(this);
        if(leftMargin >= 0) {
            maxLeft = maxLeft + leftMargin;
        }

        return maxLeft;
    }

    /**
     * Right limit: the parent's right minus padding, minus the parent's left margin and this
     * view's right margin, skipping negative margins.
     */
    private int getParentRight() {
        if(parentView == null) {
            return 0;
        }

        int maxRight = parentView.getRight() - parentView.getPaddingRight();

        int leftMargin = UiUtil.getMarginLeft(parentView);
        if(leftMargin >= 0) {
            maxRight = maxRight - leftMargin;
        }

        int rightMargin = UiUtil.getMarginRight(this);
        if(rightMargin >= 0) {
            maxRight = maxRight - rightMargin;
        }

        return maxRight;
    }




    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        // Negative widths such as MATCH_PARENT or WRAP_CONTENT are ignored by setMaxWidth, which
        // leaves onLayout to use the real width.
        if (params != null) {
            int width = params.width;
            setMaxWidth(width);
        }
    }

    /**
     * -1 until set from layout params or the first layout; it caps drags and is the top of the
     * time scale.
     */
    private int maxWidth = -1;

    /**
     * Also lowers the minimum width when it is larger, so the minimum never exceeds the maximum.
     */
    private void setMaxWidth(int width) {
        if(width < 0) return;

        maxWidth = width;
        if(getMinimumWidth() > width) {
            setMinimumWidth(width);
        }
    }

    /**
     * width is the hole's width; both margins are added, and the floor from updateMinWidth still
     * applies.
     */
    public void setMinWidth(int width) {
        setMinimumWidth(width + childHorizontalMargin * 2);
        updateMinWidth();
    }

    private void updateMinWidth() {
        //最小宽度
        int top = childHorizontalMargin * 2 + ProductUtil.dpToPxInt(getContext(), 10);
        // Only raises the minimum; a larger minimum that was set earlier is kept.
        if(getMinimumWidth() < top) {
            setMinimumWidth(top);
        }
    }

    // Maps the selected width linearly onto [minVideoLength, maxVideoLength]
    public int getSelectTime() {
        // Example: margin 10, minimum width 60 and maxWidth 540 give a hole range of 40 to 520, so
        // a 280-wide hole sits halfway and maps 3000 to 15000 onto 9000. Returns -1 when the range
        // is inverted, no geometry exists, the hole is below the minimum, or either width bound is
        // not positive; equal bounds give maxVideoLength.
        if(minVideoLength > maxVideoLength) {
            return -1;
        }

        if(centerRectF == null) {
            return -1;
        }

        int minWidth = getMinimumWidth() - childHorizontalMargin * 2;
        // The hole is the view width minus both margins, as built by updateChild, rounded to whole
        // pixels.
        int nowWidth = Math.round(centerRectF.right - centerRectF.left);
        int maxVideoWidth = maxWidth - childHorizontalMargin * 2;

        if(nowWidth < minWidth) {
            return -1;
        }

        if(minWidth > 0 && maxVideoWidth > 0) {
            if(maxVideoWidth == minWidth) {
                return (int) maxVideoLength;
            }
            return (int) (((nowWidth - minWidth) * 1.0 / (maxVideoWidth - minWidth) * (maxVideoLength - minVideoLength) + minVideoLength));
        }

        return -1;

    }

}
