/* stubs/ replacement for cn.jiaqiao.product's RecyclerViewItemDecoration, written from the app's callers (not the real library). */
package cn.jiaqiao.product.ui.itemDecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的条目间隔 (size 像素), 给了颜色时画成分割线; 可在首条之上/末条之下也留间隔
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();
    private boolean drawHead = false;
    private boolean drawFoot = false;

    public RecyclerViewItemDecoration(int size) {
        this(size, Color.TRANSPARENT);
    }

    public RecyclerViewItemDecoration(int size, int color) {
        this.size = size;
        paint.setColor(color);
    }

    public void setDrawHead(boolean drawHead) {
        this.drawHead = drawHead;
    }

    public void setDrawFoot(boolean drawFoot) {
        this.drawFoot = drawFoot;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.set(0, pos == 0 && drawHead ? size : 0, 0, pos < state.getItemCount() - 1 || drawFoot ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == 0 && drawHead) {
                c.drawRect(child.getLeft(), child.getTop() - size, child.getRight(), child.getTop(), paint);
            }
            if (pos < state.getItemCount() - 1 || drawFoot) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }
}
