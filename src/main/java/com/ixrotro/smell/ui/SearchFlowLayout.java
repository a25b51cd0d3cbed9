/*
 * Lays out child views left to right in wrapped rows, stretches the gaps so each row of several
 * views spans the width, and can collapse to a fixed number of rows with an animated expand.
 * setViewList inflates one item for each non-null-like string and resets the cached heights. The
 * next onMeasure then measures all children once and derives the full content height and a
 * four-row collapsed height. It clamps the view's layout height to the smaller of the two and
 * reports through OnExpandListener whether expanding would show more. onLayout groups the children
 * into rows, places them and records each child's position as a Point tag. expand, collapse and
 * toggleExpand animate the layout height between the two cached heights.
 */
package com.ixrotro.smell.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;

import java.util.ArrayList;
import java.util.List;

public class SearchFlowLayout extends RelativeLayout {
    /**
     * Keys last passed to setViewList; removeItem replaces it with a new filtered list rather than
     * changing the old one.
     */
    private List<String> strList = new ArrayList<>();

    public List<String> getStrList() {
        return strList;
    }

    /**
     * Receives the child index when a child's root view is clicked; the click listeners are
     * attached to the children in onLayout.
     */
    Callback mCallback;

    // 最小显示行数
    private final int MIN_SHOW_LINE = 4;

    // 默认自动填充
    private boolean isAutoView = true;

    // 可显示的宽度
    private int showViewWidth = 0;

    // 最初设置的高度
    private int oldHeight = 0;

    // 是否展开
    private boolean isExpand = false;

    // 动画的持续时间
    private long animationDuration = 600;

    public long getAnimationDuration() {
        return animationDuration;
    }

    // view本身
    private View layoutView;

    // 是否是第一次执行onMeasure
    private boolean isFirst = true;

    // 是否需要展开功能
    private boolean isExpandState = false;

    // 展开监听
    private OnExpandListener onExpandListener = null;

    // 点击事件
    private OnItemClickListener onItemClickListener = null;

    // 长按事件
    private OnItemLongClickListener onItemLongClickListener = null;

    // 全部子项的高度
    private int itemAllHeight = 0;

    // 宽度
    private int widthSpecSize = 0;

    // 宽度
    private int widthMeasureSpec = 0;

    // 高度
    private int heightMeasureSpec = 0;

    /**
     * Both lists are rebuilt on every onLayout with one entry per row: eachLineHeight holds the
     * tallest child (margins included) of the row stored at the same index in allViews.
     */
    List<Integer> eachLineHeight = new ArrayList<>();
    List<List<View>> allViews = new ArrayList<>();

    public SearchFlowLayout(@NonNull Context context) {
        this(context, null);
    }

    public SearchFlowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchFlowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 设置监听
     * @param onExpandListener
     */
    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    /**
     * 点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 长按事件
     *
     * @param onItemLongClickListener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    private void initView(Context context, AttributeSet attrs) {
        // layoutView is the view that setViewHeight resizes, both in onMeasure and during the
        // height animation.
        layoutView = this;
    }


    /**
     * 返回是否展开状态，布局以展开，缩进 功能才有效果，否则默认不做改变
     *
     * @return
     */
    public boolean isExpandState() {
        return isExpandState;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * Measures children only while itemAllHeight is unset. Row count times the first child's
     * height gives the full height, and four times that height gives the collapsed height.
     * Example: a first child 40px tall with margins and 6 rows give itemAllHeight 240 and
     * oldHeight 160, so isExpandState becomes true and the layout height is set to 160.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // 只有第一执行，计算并保存原本空间的大小
        if (oldHeight <= 0) {
            // getHeight is the height from the previous layout and is 0 before the first one; the
            // block below overwrites oldHeight whenever itemAllHeight is recomputed.
            oldHeight = getHeight();
        }
        // 记录全部子项的大小
        if (itemAllHeight <= 0) {
            int cCount = getChildCount();
            int width = 0;// 所需要的宽度
            int height = 0;// 行数
            int lineWidth = 0;// 行宽
            int lineHeight = 0;// 行高
            int itemHeight = 0;
            for (int i = 0; i < cCount; i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
                int cWidth = child.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin;
                int cHeight = child.getMeasuredHeight() + cParams.bottomMargin + cParams.topMargin;

                // A child that would pass the spec width starts a new row and counts the finished
                // one; the last child closes its row. Example: spec width 300 and three children
                // 120 wide give rows [120,120] and [120], so height ends at 2.
                if (lineWidth + cWidth > widthSpecSize) {
                    width = Math.max(lineWidth, cWidth);
                    lineWidth = cWidth;// 重新开启新行;
                    lineHeight = cHeight;
                    height++;
                } else {
                    lineWidth += cWidth;
                    lineHeight = Math.max(lineHeight, cHeight);
                }
                if (i == cCount - 1) {
                    width = Math.max(width, lineWidth);
                    height++;
                }
                if (i == 0) {
                    itemHeight = cHeight;
                }
            }
            // The first child's height is used for every row, so all rows are taken as equally
            // tall.
            itemAllHeight = height * itemHeight;
            oldHeight = MIN_SHOW_LINE * itemHeight;
        }

        // Runs once per reset of isFirst and only when both heights are known; with no children
        // itemAllHeight stays 0 and the height is left alone.
        if (isFirst && oldHeight > 0 && itemAllHeight > 0) {
            // 实际显示的高度，不修改保存的原本高度
            int showHeight = oldHeight;
            if (showHeight > 0) {
                if (itemAllHeight > showHeight) {
                    isExpandState = true;
                } else {
                    isExpandState = false;
                    // The content fits within the collapsed height, so the view shrinks to exactly
                    // the content height.
                    showHeight = itemAllHeight;
                }
                setViewHeight(layoutView, showHeight);
                // The spec handed to RelativeLayout is capped at the chosen height for this pass;
                // setViewHeight makes the layout params match on later passes.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(showHeight, MeasureSpec.AT_MOST);
            }
            if (onExpandListener != null) {
                onExpandListener.expandState(isExpandState);
            }
            isFirst = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Splits the children into rows again from their measured sizes and places each row at a
     * running top. It then shifts views right so that the free width in a row is shared among its
     * gaps.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 清空数据
        eachLineHeight.clear();
        allViews.clear();
        showViewWidth = getWidth() - getPaddingLeft() - getPaddingRight(); //在所有View都添加之后 再去获取 宽度
        int cCount = getChildCount();
        int lineWidth = 0;  //每一行的宽度
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        for (int i = 0; i < cCount; i++) {
            final View child = getChildAt(i);
            MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
            int cHeight = child.getMeasuredHeight() + cParams.bottomMargin + cParams.topMargin;
            int cWidth = child.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin;

            // A row breaks when the summed width would pass the full view width, and the
            // overflowing child opens the next row with width and height reset. The last child
            // always flushes the current row.
            if (lineWidth + cWidth > getWidth()) {
                eachLineHeight.add(lineHeight);
                allViews.add(lineViews);
                lineWidth = 0;// 重新开启新行;
                lineHeight = 0;
                lineViews = new ArrayList<>();
            }
            lineHeight = Math.max(lineHeight, cHeight);
            lineWidth += cWidth;
            lineViews.add(child);
            if (i == cCount - 1) {
                eachLineHeight.add(lineHeight);
                allViews.add(lineViews);
            }
            // Each pass replaces the child's click listener, so Callback receives the child's
            // index as of the latest layout.
            final int finalI = i;
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onItemClick(finalI);
                    }
                }
            });
        }

        // 处理view的位置
        int left = getPaddingLeft();  //  xy 表示即将摆放的view的左顶点坐标
        int top = getPaddingTop();
        // 得到总行数
        int lineCount = allViews.size();

        for (int i = 0; i < lineCount; i++) {
            // 当前行的views和高度
            lineViews = allViews.get(i);
            lineHeight = eachLineHeight.get(i);
            left = getPaddingLeft();
            // Set to the right edge of the row's last view minus the left padding, which is the
            // row's used width; if that last view is GONE it stays 0 and the row is not stretched.
            int lastLineHeight = 0; // 当前行最后一个view的右边界
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + cParams.leftMargin;
                int tc = top + cParams.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight(); //view原始的长度宽度
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + cParams.rightMargin + cParams.leftMargin;
                Point point = new Point();
                point.x = lc;
                point.y = tc;
                // The Point holds the top-left corner after margins and is moved below along with
                // the view, so it tracks the view's final position.
                child.setTag(point);
                if (j == lineViews.size() - 1) {
                    lastLineHeight = rc - getPaddingLeft(); //记录行宽
                }

            }
            // 对一行中的每个View进行处理，增加左边距 填充值： （剩余的显示空间/每行中间的隔数）
            if (isAutoView && lastLineHeight > 0 && showViewWidth > 0 && showViewWidth > lastLineHeight && lineViews.size() > 1) {
                // Spreads the free width over the gaps between views. For example, showViewWidth
                // 300, last right edge 240 and 4 views give 20px added to each gap, shifting views
                // 2 to 4. Rows with a single view are never stretched.
                int oneOffset = (int) (((showViewWidth - lastLineHeight) * 1.0 / (lineViews.size() - 1)));
                if (oneOffset > 0) { //意味着一行View需要填充
                    for (int j = 1; j < lineViews.size(); j++) { //除去第一个不移，后面依次填充
                        View child = lineViews.get(j);
                        // Shifts the view by the gaps before it without changing its margins.
                        child.offsetLeftAndRight(oneOffset * j);
                        Point point = (Point) child.getTag();
                        if (point != null) {
                            point.x += oneOffset * j;
                        }
                    }
                }
            }

            // Rows stack by their tallest child with no spacing other than margins.
            top += lineHeight;
        }
    }

    public void setOnItemClickCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onItemClick(int index);
    }

    /**
     * 更新某一项的文本内容
     *
     * @param index 要更新的索引
     * @param text  要更新的内容
     */
    public void setItemContent(int index, String text) {
        // Acts only when the child at index is itself a TextView; for an out-of-range index
        // getChildAt returns null and nothing happens.
        if (getChildAt(index) instanceof TextView) {
            TextView c = (TextView) getChildAt(index);
            c.setText(text);
            c.requestLayout();
        }
    }

    /**
     * 获取某一项的文本内容
     *
     * @param index 要获取的索引
     */
    public String getItemContent(int index) {
        if (getChildAt(index) instanceof TextView) {
            TextView c = (TextView) getChildAt(index);
            return c.getText().toString();
        }
        // Returned when the index is out of range or the child is not a TextView.
        return "";
    }

    /**
     * 移除某一项
     *
     * @param index 要移除的索引
     */
    public boolean removeItem(int index) {
        // itemAllHeight is reset here, so the next measure recomputes the collapsed and expanded
        // heights.
        if (getChildAt(index) != null) {
            // Children were inflated only for keys that ProductUtil.isNull rejects, so child index
            // i matches the i-th such key. Short-circuiting skips n++ for null-like keys, so n
            // counts only those keys. The loop drops the counted key at index and keeps every
            // null-like key.
            removeView(getChildAt(index));
            List<String> rest = new ArrayList<>();
            int n = 0;
            for (String key : strList) {
                if (ProductUtil.isNull(key) || n++ != index) {
                    rest.add(key);
                }
            }
            strList = rest;
            // These resets make the next onMeasure remeasure and reclamp the height, and the view
            // restarts collapsed.
            itemAllHeight = 0;
            isFirst = true;
            isExpand = false;
            return true;
        }
        return false;
    }



    @NonNull
    private ViewDragHelper.Callback createDrawCallback() {
        return new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) { //尝试捕捉子view
                return true;    //当有child被触摸时需触发  可根据child指定不同的拖动效果
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) { //水平方向拖动
                //getPaddingLeft 返回的是当前view设置的padding值  不包含 margin值 left < 0 说明要向左移 超出父布局区域
                //dx 表示相对于上次移动的水平位移
                int paddingLeft = getPaddingLeft();
                int maxLeft = getWidth() - child.getWidth() - getPaddingRight();
                // Example: width 300, padding 10 on each side and a child 100 wide give a left
                // range of 10 to 190.
                return Math.min(Math.max(left, paddingLeft), maxLeft);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) { //竖直方向拖动
                int paddingTop = getPaddingTop();
                int maxTop = getHeight() - child.getHeight() - getPaddingBottom();
                return Math.min(Math.max(paddingTop, top), maxTop);

            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) { //会在child的UP和CANCEL事件触发
               Point point = (Point)releasedChild.getTag();
                 invalidate();
            }

            @Override
            public int getViewHorizontalDragRange(View child) { //返回值为可水平移动的范围
                return child.getWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return child.getHeight(); //这里竖直方向返回height值，表示可在竖直方向上滚动height个像素
            }

        };
    }


    /**
     * 修改View的height
     *
     * @param view
     * @param height
     */
    public static void setViewHeight(View view, int height) {
        if (view == null) {
            return;
        }
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    /**
     * 开始动画
     */
    private void animateToggle(long duration) {
        // Does nothing unless both heights are known and the content is taller than the collapsed
        // height, so on short content expand and collapse only flip isExpand.
        if (itemAllHeight <= 0 || oldHeight <= 0 || itemAllHeight <= oldHeight) {
            return;
        }
        // The direction comes from isExpand, which expand and collapse set before calling.
        float[] vals = isExpand ? new float[]{oldHeight, itemAllHeight} : new float[]{itemAllHeight, oldHeight};
        ValueAnimator va = ValueAnimator.ofFloat(vals);
        // Half the duration is a start delay and half is the run. Example: the default 600 gives
        // 300ms of waiting, then 300ms of height change.
        va.setDuration(duration / 2);
        va.setStartDelay(duration / 2);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                // Each frame writes the layout height and triggers a measure; isFirst is false by
                // then, so onMeasure leaves this height alone.
                setViewHeight(layoutView, (int) v);
            }
        });
        va.start();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 折叠
     */
    public void collapse() {
        isExpand = false;
        animateToggle(animationDuration);
    }

    /**
     * 展开
     */
    public void expand() {
        isExpand = true;
        animateToggle(animationDuration);
    }

    /**
     * 切换方法:折叠<->展开
     */
    public void toggleExpand() {
        if (isExpand) {
            // 折叠
            collapse();
        } else {
            // 展开
            expand();
        }
    }

    // 展开监听接口
    public interface OnExpandListener {
        /**
         * 展开按钮监听
         *
         * @param expandState
         */
        void expandState(boolean expandState);
    }

    // 点击事件
    public interface OnItemClickListener {
        /**
         * 子项点击监听
         *
         * @param itemView
         * @param position
         */
        void itemClick(View itemView, int position);
    }

    // 长按监听
    public interface OnItemLongClickListener {
        /**
         * 子项长按监听
         *
         * @param itemView
         * @param position
         * @return
         */
        boolean itemClick(View itemView, int position);
    }

    /**
     * Stores the list and replaces all children with one inflated item for each key that
     * ProductUtil.isNull rejects. It also resets the cached heights and expand flags so the next
     * measure starts over.
     */
    public void setViewList(List<String> list) {
        strList = list;
        removeAllViews();
        itemAllHeight = 0;
        isFirst = true;
        isExpand = false;
        for (int i = 0; i < strList.size(); i++) {
            // position is the key's index in the list, counting skipped keys, so it can differ
            // from the child index once a null-like key comes before it.
            final int  position = i;
            final String key = strList.get(i);
            if (!ProductUtil.isNull(key)) {
                // Inflated without a parent, so addView gives the root the container's default
                // RelativeLayout params, which are MarginLayoutParams as onMeasure and onLayout
                // cast them.
                final View view = LayoutInflater.from(getContext()).inflate(R.layout.search_history_item, null);
                TextView item_text = (TextView) view.findViewById(R.id.search_history_show_history_text);
                // Clicks on the inner text report the whole item view with its list position; the
                // root's own listener set in onLayout drives Callback.
                item_text.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.itemClick(view, position);
                        }
                    }
                });
                item_text.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemLongClickListener != null) {
                            return onItemLongClickListener.itemClick(view, position);
                        }
                        // With no listener the long press is not consumed.
                        return false;
                    }
                });
                item_text.setText(key);
                addView(view);
            }
        }
        invalidate();
    }

}
