/* stubs/ replacement for cn.jiaqiao.product's ScaleImageView, written from the app's callers (not the real library). */
package cn.jiaqiao.product.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 高度按宽度比例显示的 ImageView (高 = 宽 * scaleRadio, scaleRadio <= 0 时不处理)
 */
public class ScaleImageView extends ImageView {

    private float scaleRadio = 0;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleRadio(float scaleRadio) {
        this.scaleRadio = scaleRadio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (scaleRadio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * scaleRadio));
        }
    }
}
