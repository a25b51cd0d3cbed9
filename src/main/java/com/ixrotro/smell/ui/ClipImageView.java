package com.ixrotro.smell.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image under a crop box (a circle or a rectangle centred in the view). One finger moves the
 * image, two fingers zoom it; the image always covers the box. clip() returns what lies in the box.
 */
public class ClipImageView extends AppCompatImageView {

    /**
     * 圆形裁剪框
     */
    public static final int CLIP_BOX_CIRCLE = 1;
    /**
     * 矩形裁剪框
     */
    public static final int CLIP_BOX_RECT = 2;

    private final Matrix imageMatrix = new Matrix();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private int clipBoxType = CLIP_BOX_CIRCLE;
    private int boxWidth = 0;
    private int boxHeight = 0;
    /**
     * False until the current image has been fitted to the box.
     */
    private boolean fitted = false;
    private float lastX, lastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepBoxCovered();
                return true;
            }
        });
    }

    /**
     * @param clipBoxType CLIP_BOX_CIRCLE (1) or CLIP_BOX_RECT (2)
     */
    public void setClipBoxType(int clipBoxType) {
        this.clipBoxType = clipBoxType;
        fitted = false;
        invalidate();
    }

    /**
     * The circle's size: the value the caller gives is the box size, so it is taken as the
     * diameter.
     */
    public void setCircleRadii(int size) {
        boxWidth = size;
        boxHeight = size;
        fitted = false;
        invalidate();
    }

    public void setRectWidth(int width) {
        boxWidth = width;
        fitted = false;
        invalidate();
    }

    public void setRectHeight(int height) {
        boxHeight = height;
        fitted = false;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        fitted = false;
        super.setImageDrawable(drawable);
    }

    /**
     * The box in view coordinates.
     */
    private RectF getBox() {
        float left = (getWidth() - boxWidth) / 2f;
        float top = (getHeight() - boxHeight) / 2f;
        return new RectF(left, top, left + boxWidth, top + boxHeight);
    }

    /**
     * Scales the image to cover the box and centres it.
     */
    private void fit() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() <= 0) {
            return;
        }
        float scale = Math.max(boxWidth * 1f / d.getIntrinsicWidth(), boxHeight * 1f / d.getIntrinsicHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f,
                (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        setImageMatrix(imageMatrix);
        fitted = true;
    }

    /**
     * Zooms in or moves the image back until it covers the whole box again.
     */
    private void keepBoxCovered() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF box = getBox();
        RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        imageMatrix.mapRect(image);
        float grow = Math.max(box.width() / image.width(), box.height() / image.height());
        if (grow > 1) {
            imageMatrix.postScale(grow, grow, box.centerX(), box.centerY());
            image.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            imageMatrix.mapRect(image);
        }
        float dx = image.left > box.left ? box.left - image.left : image.right < box.right ? box.right - image.right : 0;
        float dy = image.top > box.top ? box.top - image.top : image.bottom < box.bottom ? box.bottom - image.bottom : 0;
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        float x = 0, y = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= event.getPointerCount();
        y /= event.getPointerCount();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            imageMatrix.postTranslate(x - lastX, y - lastY);
            keepBoxCovered();
        }
        if (action == MotionEvent.ACTION_POINTER_UP) {
            // Leaves out the lifted finger, so the image does not jump on the next move.
            int up = event.getActionIndex();
            x = 0;
            y = 0;
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (i != up) {
                    x += event.getX(i);
                    y += event.getY(i);
                }
            }
            x /= event.getPointerCount() - 1;
            y /= event.getPointerCount() - 1;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!fitted) {
            fit();
        }
        super.onDraw(canvas);
        RectF box = getBox();
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (clipBoxType == CLIP_BOX_CIRCLE) {
            path.addCircle(box.centerX(), box.centerY(), boxWidth / 2f, Path.Direction.CW);
            canvas.drawPath(path, maskPaint);
            canvas.drawCircle(box.centerX(), box.centerY(), boxWidth / 2f, borderPaint);
        } else {
            path.addRect(box, Path.Direction.CW);
            canvas.drawPath(path, maskPaint);
            canvas.drawRect(box, borderPaint);
        }
    }

    /**
     * The part of the image inside the box, at screen size. Reads only the image and its matrix,
     * so it may run off the main thread.
     */
    public Bitmap clip() {
        Drawable d = getDrawable();
        if (d == null || boxWidth <= 0 || boxHeight <= 0) {
            return null;
        }
        Matrix matrix = new Matrix(imageMatrix);
        Bitmap bitmap = Bitmap.createBitmap(boxWidth, boxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-(getWidth() - boxWidth) / 2f, -(getHeight() - boxHeight) / 2f);
        canvas.concat(matrix);
        d.draw(canvas);
        return bitmap;
    }
}
