/*
 * Horizontal banner list whose items are 70% of the display width. It reports the item under the
 * view's horizontal centre and can scroll by whole item widths to centre a chosen item. The view
 * accepts only a LinearLayoutManager. getCenterPosition searches the visible positions for the
 * child that spans the midpoint. onScrollChanged reports a changed centre to
 * OnScrollAfterListener. scrollCalibrationPosition combines that centre, the item width and the
 * DailyPushGoodBannerAdapter captured in setAdapter to work out how far to scroll.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.ui.adapter.DailyPushGoodBannerAdapter;
import com.ixrotro.smell.util.Clog;

public class DailyPushBannerRecyclerView extends RecyclerView {

    /**
     * Starts at -1, so the first valid centre found is always reported.
     */
    private int lastPosition = -1;
    private OnScrollAfterListener onScrollAfterListener = null;
    private int displayWidth = 0;
    /**
     * Computed once in init. For example, a 1080 px display gives 756.
     */
    private int itemWidth = 0;
    private DailyPushGoodBannerAdapter bannerAdapter = null;

    public DailyPushBannerRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public DailyPushBannerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DailyPushBannerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public interface OnScrollAfterListener {
        void scrollAfter(int centerPosition);
    }

    public void setOnScrollAfterListener(OnScrollAfterListener onScrollAfterListener) {
        this.onScrollAfterListener = onScrollAfterListener;
    }

    private void init() {
        displayWidth = ProductUtil.getDisplayWidth(getContext());
        itemWidth = (int) (displayWidth * 0.7f);
    }


    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        // Any other kind of manager is logged and ignored, and the manager already set stays in
        // place.
        if (layout instanceof LinearLayoutManager) {
            super.setLayoutManager(layout);
        } else {
            Clog.i("LayoutManager   需要设置为    LinearLayoutManager");
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int centerPosition = getCenterPosition();
        // The centre item is worked out again on each call, but the listener is notified only when
        // it differs from the one last reported.
        if (centerPosition > -1 && lastPosition != centerPosition && onScrollAfterListener != null) {
            onScrollAfterListener.scrollAfter(centerPosition);
            lastPosition = centerPosition;
        }
    }

    public int getCenterPosition() {
        try {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = ((LinearLayoutManager) layoutManager);
                int last = manager.findLastVisibleItemPosition();
                int first = manager.findFirstVisibleItemPosition();
                int centerX = getCenterX();
                if (centerX < 0) {
                    return -1;
                }
                // If no visible child spans the midpoint, for example when it falls in a gap
                // between items, the method returns -1.
                for (int i = first; i <= last; i++) {
                    View view = manager.findViewByPosition(i);
                    // If findViewByPosition returns null, the resulting NullPointerException is
                    // caught below and turned into -1.
                    if (view.getLeft() <= centerX && centerX <= view.getRight()) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            Clog.e(e);
            return -1;
        }
        return -1;
    }

    private int getCenterX() {
        // Half of the view's own width, in the same coordinates as the children's left and right
        // edges. For example, a width of 1080 gives 540.
        return (getRight() - getLeft()) / 2;
    }

    /**
     * Returns null unless the current manager is a LinearLayoutManager.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        try {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) layoutManager);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }


    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Other adapters are still set, but not captured, so scrollCalibrationPosition then
        // returns at its first check.
        if (adapter instanceof DailyPushGoodBannerAdapter) {
            bannerAdapter = (DailyPushGoodBannerAdapter) adapter;
        }
    }

    public void scrollCalibrationPosition(int position) {
        // Each check below returns without scrolling, covering no item width, no banner adapter,
        // an empty adapter, no centre item and no linear manager.
        if (itemWidth <= 0 || bannerAdapter == null) {
            return;
        }
        int allSize = bannerAdapter.getItemCount();
        if (allSize <= 0) {
            return;
        }
        int centerPosition = getCenterPosition();
        if (centerPosition < 0) {
            return;
        }
        LinearLayoutManager manager = getLinearLayoutManager();
        if (manager == null) {
            return;
        }
        int offsetX = 0;
        // For the second-to-last item the offset is the item width minus the space around it. With
        // 1080 and 756 that is 756 − 324 = 432, negated when the centre is already past the
        // target.
        if (position == (allSize - 2)) {
            offsetX = itemWidth - (displayWidth - itemWidth);
            if (centerPosition > position) {
                offsetX = -offsetX;
            }
        } else {
            // The offset assumes that adjacent items are itemWidth apart. With centre 2 and target
            // 5 at 756 px, it scrolls 2268 px right, and a negative value scrolls left.
            offsetX = itemWidth * (position - centerPosition);
        }
        smoothScrollBy(offsetX, 0);
    }


}
