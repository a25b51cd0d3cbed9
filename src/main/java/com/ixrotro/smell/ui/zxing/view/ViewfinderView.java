/*
 * Draws a scanner overlay: a translucent dark mask over the whole view with a rounded-square hole
 * centred in it, a thin white rounded outline just inside that hole, and four teal corner
 * brackets. A result bitmap can also be laid over the camera's framing rectangle. The square's
 * size comes from the width of the CameraManager framing rectangle, which onDraw reads once and
 * then keeps in frame. A draw pass ends early if setCameraManager has not been called, or if the
 * first lookup of the framing rectangles fails. The OnDrawInitListener fires once, on the first
 * draw that gets a framing rectangle.
 */
package com.ixrotro.smell.ui.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.jiaqiao.product.util.ProductUtil;

import com.google.zxing.ResultPoint;
import com.ixrotro.smell.ui.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

public final class ViewfinderView extends View {


    //自定义的圆角正方形，圆角半径
    private int roundRectRadiuDP = 10;
    //自定义的圆角正方形，圆角描边宽度
    private int roundRectRimWidthDP= 1;
    //自定义的圆角正方形，圆角描边宽度偏移量
    private int roundRectRadiuWidthDP= 3;
    //自定义的圆角正方形，圆角半径
    private int roundRectRadiu = 0;
    //自定义的圆角正方形，圆角描边宽度
    private int roundRectRimWidth = 0;
    //自定义的圆角正方形，圆角描边宽度偏移量
    private int roundRectRadiuWidth = 0;
    //自定义的圆角正方形，边尺寸
    private int roundRectSmellSize = 0;

    /**
     * Source of the framing rectangles. While this is null, onDraw returns at once and draws
     * nothing.
     */
    private CameraManager cameraManager;

    private Paint parentPaint;
    /**
     * Stroke paint for the white outline. Its width is the rim size that init converts to pixels.
     */
    private Paint centerRoundRectPathPaint;
    private Paint centerRoundRectRadiusPathPaint;

    private Paint paint;
    /**
     * When non-null, onDraw draws this at reduced opacity over the camera framing rectangle.
     * drawViewfinder clears and recycles it.
     */
    private Bitmap resultBitmap;

    /**
     * Once the list grows past this cap, it is cut back to the newest half of this number.
     */
    private static final int MAX_RESULT_POINTS = 20;
    private static final int CURRENT_POINT_OPACITY = 0xA0;

    private List<ResultPoint> possibleResultPoints;


    //绘制初始化完成监听器
    private OnDrawInitListener onDrawInitListener = null;

    //是否初始化完成
    private boolean isInit = false;
    /**
     * Set on the first onDraw that gets a non-null framing rectangle. It is never read from the
     * camera manager again, so later draws reuse the same size.
     */
    private Rect frame;

    /**
     * Set this before the first successful draw, because the listener is only called on that one
     * pass.
     */
    public void setOnDrawInitListener(OnDrawInitListener listener) {
        onDrawInitListener = listener;
    }

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewfinderView(Context context) {
        super(context);
        init();
    }

    public ViewfinderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this. The dp sizes are converted to pixels once here, so the geometry
     * in onDraw is all in pixels.
     */
    private void init() {
        possibleResultPoints = new ArrayList<>(10);

        roundRectRadiu = ProductUtil.dpToPxInt(getContext(), roundRectRadiuDP);
        roundRectRimWidth = ProductUtil.dpToPxInt(getContext(), roundRectRimWidthDP);
        roundRectRadiuWidth = ProductUtil.dpToPxInt(getContext(), roundRectRadiuWidthDP);
        // Each corner bracket reaches twice the corner radius along each edge. For example, if the
        // radius converts to 30 px, each bracket arm ends 60 px from its corner.
        roundRectSmellSize = roundRectRadiu * 2;

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        parentPaint = new Paint();
        parentPaint.setStyle(Paint.Style.FILL);
        parentPaint.setARGB(0x3f, 0x00, 0x00, 0x00);
        parentPaint.setAntiAlias(true);

        centerRoundRectPathPaint = new Paint();
        centerRoundRectPathPaint.setStyle(Paint.Style.STROKE);
        centerRoundRectPathPaint.setColor(Color.WHITE);
        centerRoundRectPathPaint.setStrokeWidth(roundRectRimWidth);
        centerRoundRectPathPaint.setAntiAlias(true);

        centerRoundRectRadiusPathPaint = new Paint();
        centerRoundRectRadiusPathPaint.setStyle(Paint.Style.FILL);
        centerRoundRectRadiusPathPaint.setColor(Color.parseColor("#00CCCC"));
        centerRoundRectRadiusPathPaint.setAntiAlias(true);
        isInit = false;
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }

        if (frame == null) {
            frame = cameraManager.getFramingRect();
            Rect previewFrame = cameraManager.getFramingRectInPreview();
            // The listener fires as soon as frame is non-null, even if previewFrame is null and
            // this pass then returns.
            if (frame != null && !isInit) {
                if (onDrawInitListener != null) {
                    onDrawInitListener.init();
                }
                isInit = true;
            }
            // A missing preview rectangle is only checked on this first lookup. Once frame is
            // cached, later passes draw without reading either rectangle again.
            if (frame == null || previewFrame == null) {
                return;
            }
        }

        //frame 变量为设置的边框px尺寸
        int frameScopeHalf = Math.abs(frame.right - frame.left)/2;
        //width 、 height 手机屏幕px尺寸
        int width = getWidth();
        int height = getHeight();
        int widthHalf = width/2;
        int heightHalf = height/2;
        // The square's side equals the framing rectangle's width and is centred on the view,
        // wherever frame itself sits. For example, a frame width of 600 in a 1080x1920 view gives
        // a half size of 300 and a square from (240, 660) to (840, 1260).
        int frontLeft = widthHalf - frameScopeHalf;
        int frontTop = heightHalf - frameScopeHalf;
        int frontRight = widthHalf + frameScopeHalf;
        int frontBottom = heightHalf + frameScopeHalf;
        RectF frameRectF = new RectF(frontLeft, frontTop, frontRight, frontBottom);

        //外层黑色模式
        Path rect = new Path();
        rect.addRect(0, 0, width, height, Path.Direction.CW); // 外矩形
        // The two shapes run in opposite directions, so under Path's default winding fill the
        // inner rounded rectangle cancels the outer one and becomes a hole in the mask.
        rect.addRoundRect(frameRectF, roundRectRadiu, roundRectRadiu, Path.Direction.CCW); // 内圆角矩形
        canvas.drawPath(rect, parentPaint);

        //绘制中间框
        Path roundRectPath = new Path();
        // Inset by the stroke width so that the stroke, which is centred on the path, stays inside
        // the square.
        RectF rimRectF = new RectF(frontLeft + roundRectRimWidth, frontTop + roundRectRimWidth, frontRight - roundRectRimWidth, frontBottom - roundRectRimWidth);
        roundRectPath.addRoundRect(rimRectF, roundRectRadiu, roundRectRadiu, Path.Direction.CW);
        canvas.drawPath(roundRectPath, centerRoundRectPathPaint);

        //绘制框角
        Path roundRectRadiusPath = new Path();
        //外圆角矩形减去内圆角矩形，得到一圈圆角边框
        roundRectRadiusPath.addRoundRect(frameRectF, roundRectRadiu, roundRectRadiu, Path.Direction.CW);
        // The inner shape runs counter-clockwise and is inset by roundRectRadiuWidth. This leaves
        // a filled ring of that thickness that follows the rounded corners.
        roundRectRadiusPath.addRoundRect(frontLeft + roundRectRadiuWidth, frontTop + roundRectRadiuWidth, frontRight - roundRectRadiuWidth,  frontBottom - roundRectRadiuWidth, roundRectRadiu, roundRectRadiu, Path.Direction.CCW);

        //挖去上边与右边的中段
        roundRectRadiusPath.addRect(frontLeft + roundRectSmellSize, frontTop, frontRight - roundRectSmellSize, frontTop + roundRectRadiuWidth, Path.Direction.CCW);
        // Each counter-clockwise rectangle covers the straight middle stretch of one side of the
        // ring and cancels its winding. Only the parts within roundRectSmellSize of each corner
        // stay filled, which leaves four brackets.
        roundRectRadiusPath.addRect(frontRight - roundRectRadiuWidth, frontTop + roundRectSmellSize, frontRight,  frontBottom -roundRectSmellSize, Path.Direction.CCW);

        //挖去下边与左边的中段
        roundRectRadiusPath.addRect(frontLeft + roundRectSmellSize, frontBottom - roundRectRadiuWidth, frontRight -  roundRectSmellSize, frontBottom, Path.Direction.CCW);
        roundRectRadiusPath.addRect(frontLeft, frontTop+roundRectSmellSize, frontLeft + roundRectRadiuWidth, frontBottom -  roundRectSmellSize, Path.Direction.CCW);

        canvas.drawPath(roundRectRadiusPath, centerRoundRectRadiusPathPaint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(CURRENT_POINT_OPACITY);
            // This is drawn into frame, the camera framing rectangle, not the centred square, so
            // the two only line up when frame is itself centred in the view.
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        }
    }

    /**
     * Drop the result bitmap and redraw the live scanning display.
     */
    public void drawViewfinder() {
        // The field is cleared before recycling, so it no longer refers to the bitmap once that
        // bitmap is recycled.
        Bitmap resultBitmap = this.resultBitmap;
        this.resultBitmap = null;
        if (resultBitmap != null) {
            resultBitmap.recycle();
        }
        invalidate();
    }

    /**
     * Add a possible result point, keeping only the most recent ones once the list grows too large.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = possibleResultPoints;
        // Locking the list makes the add and the trim one step for callers on different threads.
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // Example: when the 21st point arrives, the size of 21 exceeds 20, so the oldest 21 -
            // 10 = 11 entries are removed and the newest 10 remain.
            if (size > MAX_RESULT_POINTS) {
                // trim it
                points.subList(0, size - MAX_RESULT_POINTS / 2).clear();
            }
        }
    }

    /**
     * Returns the bottom of the cached camera framing rectangle, not of the centred square, or 0
     * until onDraw has cached it.
     */
    public int getFramingRectBottom() {
        if (frame != null) {
            return this.frame.bottom;
        }
        return 0;
    }

    public interface OnDrawInitListener {
        void init();
    }

}
