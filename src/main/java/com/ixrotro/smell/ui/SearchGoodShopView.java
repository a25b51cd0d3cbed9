/*
 * Draws one filled rounded rectangle whose size and corner radius follow ratio. At 0 it spans the
 * view with the configured corner radii; at 1 it becomes an ovalSize square with radius
 * ovalSize/2, a circle when ovalSize fits the view, centered at the ovalFix fractions of the view.
 * When a target view is set, updateTranslation stores the offset from that center to an anchor
 * point on the target. setRatio then moves the view by that offset times ratio, so the shape
 * travels toward the target as it shrinks. Listeners hear of each ratio change and each recomputed
 * offset.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixrotro.smell.R;

/**
 * 过场动画
 */
public class SearchGoodShopView extends View {
    /**
     * 圆的大小
     */
    private int ovalSize = 200;
    /**
     * 圆的位置，0-1，离左边的距离比值
     */
    private float ovalFixX = 0.5f;
    /**
     * 圆的位置，0-1，离顶部的距离比值
     */
    private float ovalFixY = 0.5f;

    /**
     * Corner radius reached at ratio 1, set from ovalSize when init runs.
     */
    private int maxRadii = 0;

    private Paint paint = null;

    /**
     * Animation progress, kept within 0 to 1 by setRatio.
     */
    private float ratio = 0;

    /**
     * 背景色
     */
    private int backgroundColor = Color.WHITE;

    /**
     * 左上角圆角大小
     */
    private int defLeftTopRadius = 0;

    /**
     * 右上角圆角大小
     */
    private int defRightTopRadius = 0;

    /**
     * 左下角圆角大小
     */
    private int defLeftBottomRadius = 0;

    /**
     * 右下角圆角大小
     */
    private int defRightBottomRadius = 0;

    private OnAnimationChangeListener onAnimationChangeListener = null;

    private OnTagerViewListener onTagerViewListener = null;

    /**
     * 移动效果目标View
     */
    private View tagerView = null;

    /**
     * 目标位置
     */
    private float tagerViewFixX = 0.5f;
    /**
     * 目标位置
     */
    private float tagerViewFixY = 0.5f;

    /**
     * 是否刚刚创建
     */
    private boolean isFirst = true;

    // View自身的位移
    private float translationX = 0;
    /**
     * Together with translationX, the full offset to the target anchor; the translation actually
     * applied is this offset times ratio.
     */
    private float translationY = 0;

    public SearchGoodShopView(Context context) {
        super(context);
        init(context, null);
    }

    public SearchGoodShopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SearchGoodShopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public OnAnimationChangeListener getOnAnimationChangeListener() {
        return onAnimationChangeListener;
    }

    public void setOnAnimationChangeListener(OnAnimationChangeListener onAnimationChangeListener) {
        this.onAnimationChangeListener = onAnimationChangeListener;
    }

    public void setOnTagerViewListener(OnTagerViewListener onTagerViewListener) {
        this.onTagerViewListener = onTagerViewListener;
    }


    public View getTagerView() {
        return tagerView;
    }

    /**
     * 设置移动路径的目标
     *
     * @param tagerView
     */
    public void setTagerView(View tagerView) {
        this.tagerView = tagerView;
        updateTranslation();
    }

    private void init(Context mContext, @Nullable AttributeSet attrs) {
        isFirst = true;
        if (attrs != null) {
            // Attributes missing from the XML keep the field defaults.
            TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.SearchGoodShopView);
            if (a != null) {
                // 按 styleable 中的属性下标读取
                defLeftTopRadius = a.getDimensionPixelSize(2, defLeftTopRadius);
                defRightTopRadius = a.getDimensionPixelSize(4, defRightTopRadius);
                defLeftBottomRadius = a.getDimensionPixelSize(1, defLeftBottomRadius);
                defRightBottomRadius = a.getDimensionPixelSize(3, defRightBottomRadius);

                backgroundColor = a.getColor(0, backgroundColor);
                ovalSize = a.getDimensionPixelSize(7, ovalSize);
                ovalFixX = a.getFloat(5, ovalFixX);
                ovalFixY = a.getFloat(6, ovalFixY);
                tagerViewFixX = a.getFloat(8, tagerViewFixX);
                tagerViewFixY = a.getFloat(9, tagerViewFixY);
                a.recycle();
            }
        }
        if (paint == null) {
            paint = new Paint();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);

        // Must come after the attribute read so maxRadii reflects a configured ovalSize.
        updateMaxRadii();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first layout is the earliest point where both global rectangles can be read, so the
        // offset is computed once here; onSizeChanged recomputes it later.
        if (isFirst) {
            isFirst = false;
            updateTranslation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // 圆的中心位置
        int ovalCenterX = width / 2;
        int ovalCenterY = height / 2;
        // 当前可剪切的大小
        int wh = width > height ? height : width;
        // A local copy is reduced to fit the smaller side, so this clamp does not persist after a
        // later resize.
        int ovalSize = this.ovalSize <= wh ? this.ovalSize : wh;
        // Corners grow with ratio but never drop below their configured radii. Example: ovalSize
        // 200 gives maxRadii 100, and at ratio 0.3 currentRadii is 30, so a configured 40 corner
        // stays 40 and a 0 corner becomes 30.
        int currentRadii = (int) (maxRadii * ratio);

        int defLeftTopRadius = this.defLeftTopRadius;
        int currentLeftTopRadius = currentRadii >= defLeftTopRadius ? currentRadii : defLeftTopRadius;
        int defRightTopRadius = this.defRightTopRadius;
        int currentRightTopRadius = currentRadii >= defRightTopRadius ? currentRadii : defRightTopRadius;

        int defLeftBottomRadius = this.defLeftBottomRadius;
        int currentLeftBottomRadius = currentRadii >= defLeftBottomRadius ? currentRadii : defLeftBottomRadius;

        int defRightBottomRadius = this.defRightBottomRadius;
        int currentRightBottomRadius = currentRadii >= defRightBottomRadius ? currentRadii : defRightBottomRadius;

        float[] radii = getRadii(currentLeftTopRadius, currentRightTopRadius, currentLeftBottomRadius, currentRightBottomRadius);

        // The half-size moves from half the view size at ratio 0 to half of ovalSize at ratio 1.
        // Example: width 1000, ovalSize 200 and ratio 0.5 give (200 + 800 * 0.5) / 2 = 300, a rect
        // 600px wide.
        float leftRightSize = (ovalSize + (width - ovalSize) * 1.0f * (1 - ratio)) / 2; // 左右偏移值为 (实际ovalSize + 扩大的大小) / 2
        float topBottomSize = (ovalSize + (height - ovalSize) * 1.0f * (1 - ratio)) / 2;

        // 中心距离
        int ovalCenterXFix = (int) (width * ovalFixX);
        int ovalCenterYFix = (int) (height * ovalFixY);
        // Centered at the ovalFix point rather than the view center.
        RectF mRect = new RectF((float) ovalCenterXFix - leftRightSize, (float) ovalCenterYFix - topBottomSize, (float) ovalCenterXFix + leftRightSize, (float) ovalCenterYFix + topBottomSize);
        Path path = new Path();
        path.addRoundRect(mRect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTranslation();
    }

    /**
     * 圆角弧度按照顺时针<br>
     * 左上角，右上角，右下角，左下角
     */
    private float[] getRadii(int radii) {
        return getRadii(radii, radii, radii, radii);
    }

    /**
     * Expands to the eight values Path.addRoundRect takes, an x and y pair per corner clockwise
     * from top-left; radii4 is bottom-right and radii3 is bottom-left, matching the order onDraw
     * passes them.
     */
    private float[] getRadii(int radii1, int radii2, int radii3, int radii4) {
        return new float[]{radii1, radii1, radii2, radii2, radii4, radii4, radii3, radii3};
    }

    /**
     * 1 时，全屏
     *
     * @param ratio 0-1 <br>
     *              0：最小，一个小圆<br>
     *              1: 最大，全屏<br>
     */
    public void setRatio(float ratio) {
        // Compared before clamping: a repeated out-of-range value, such as 2 after 1, is clamped
        // to 1 and still notifies the listener and redraws.
        if (this.ratio == ratio) {
            return;
        }
        if (ratio < 0) {
            ratio = 0;
        }
        if (ratio > 1) {
            ratio = 1;
        }
        this.ratio = ratio;
        if (onAnimationChangeListener != null) {
            onAnimationChangeListener.animChange(ratio);
        }
        invalidate();
        // Redraws the shape and moves the view toward the target in step with ratio.
        updateViewAnim();
    }

    private void updateViewAnim() {
        setTranslationX(translationX * ratio);
        setTranslationY(translationY * ratio);
    }

    private void updateMaxRadii() {
        maxRadii = ovalSize / 2;
    }

    /**
     * 更新 偏移量
     */
    private void updateTranslation() {
        // Skipped until the target exists and has a nonzero laid-out size; the stored offset then
        // stays as it was.
        if (tagerView == null) {
            return;
        }
        int vWidth = tagerView.getWidth();
        int vHeight = tagerView.getHeight();
        if (vWidth <= 0 || vHeight <= 0) {
            return;
        }

        Rect vRect = new Rect();
        tagerView.getGlobalVisibleRect(vRect);
        float tagerX = vRect.width() * tagerViewFixX + vRect.left;
        float tagerY = vRect.height() * tagerViewFixY + vRect.top;


        Rect myRect = new Rect();
        getGlobalVisibleRect(myRect);
        float myX = myRect.width() * ovalFixX + myRect.left;
        float myY = myRect.height() * ovalFixY + myRect.top;

        // Offset from this view's anchor (ovalFix fractions of its global visible rect) to the
        // target's anchor (tagerViewFix fractions of its rect), both in root-view coordinates.
        translationX = tagerX - myX;
        translationY = tagerY - myY;
        if (onTagerViewListener != null) {
            onTagerViewListener.onTagerView();
        }
    }

    public interface OnAnimationChangeListener {

        /**
         * 动画变化时
         *
         * @param ratio 当前动画执行百分比
         */
        void animChange(float ratio);

    }

    public interface OnTagerViewListener {
        void onTagerView();
    }

}
