/* stubs/ replacement for cn.jiaqiao.product's RadiusClipRelativeLayout, written from the app's callers (not the real library). */
package cn.jiaqiao.product.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角裁剪的 RelativeLayout
 */
public class RadiusClipRelativeLayout extends RelativeLayout {

    private final RadiusClip radiusClip = new RadiusClip(this);

    public RadiusClipRelativeLayout(Context context) {
        super(context);
    }

    public RadiusClipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusClipRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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

    public void setRightTopRadius(int radius) {
        radiusClip.setRadius(RadiusClip.RIGHT_TOP, radius);
    }

    public void setRightBottomRadius(int radius) {
        radiusClip.setRadius(RadiusClip.RIGHT_BOTTOM, radius);
    }
}
