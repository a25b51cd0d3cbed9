/* stubs/ replacement for cn.jiaqiao.product's RadiusClipLinearLayout, written from the app's callers (not the real library). */
package cn.jiaqiao.product.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角裁剪的 LinearLayout
 */
public class RadiusClipLinearLayout extends LinearLayout {

    private final RadiusClip radiusClip = new RadiusClip(this);

    public RadiusClipLinearLayout(Context context) {
        super(context);
    }

    public RadiusClipLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusClipLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = radiusClip.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }

    public void setLeftTopRadius(int radius) {
        radiusClip.setRadius(RadiusClip.LEFT_TOP, radius);
    }

    public void setRightTopRadius(int radius) {
        radiusClip.setRadius(RadiusClip.RIGHT_TOP, radius);
    }
}
