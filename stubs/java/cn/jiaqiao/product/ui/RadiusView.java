/* stubs/ replacement for cn.jiaqiao.product's RadiusView, written from the app's callers (not the real library). */
package cn.jiaqiao.product.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 背景按圆角裁剪的 View
 */
public class RadiusView extends View {

    private final RadiusClip radiusClip = new RadiusClip(this);

    public RadiusView(Context context) {
        super(context);
    }

    public RadiusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = radiusClip.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }

    public void setRadius(int radius) {
        radiusClip.setRadius(radius);
    }
}
