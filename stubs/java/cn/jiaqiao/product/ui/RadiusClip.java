/* stubs/ replacement helper for cn.jiaqiao.product's radius views, written from the app's callers (not the real library). */
package cn.jiaqiao.product.ui;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * 按四个圆角裁剪视图的绘制 (含背景与子视图)
 */
class RadiusClip {

    static final int LEFT_TOP = 0, RIGHT_TOP = 1, RIGHT_BOTTOM = 2, LEFT_BOTTOM = 3;

    private final View view;
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    RadiusClip(View view) {
        this.view = view;
        view.setWillNotDraw(false);
    }

    void setRadius(int corner, int radius) {
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
        view.invalidate();
    }

    void setRadius(int radius) {
        for (int i = 0; i < 4; i++) {
            setRadius(i, radius);
        }
    }

    /**
     * 保存画布并裁剪, 返回 restoreToCount 用的值
     */
    int clip(Canvas canvas) {
        int count = canvas.save();
        path.reset();
        rect.set(0, 0, view.getWidth(), view.getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(path);
        return count;
    }
}
