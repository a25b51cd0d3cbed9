/*
 * A horizontal list that keeps one item centred. When scrolling stops, the item under its
 * horizontal middle is smooth-scrolled onto the exact centre. While scrolling, that item and its
 * two neighbours are resized between a minimum and maximum height according to how far the item
 * sits from the centre. The heights are written into the list shared with an adapter that
 * implements MapListImp, and that adapter is then told to redraw. The first and last entries of
 * the list are treated as padding, so only positions 1 to size-2 are ever centred, resized or
 * reported to the calibration listener.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.MapListImp;
import com.ixrotro.smell.bean.SearchBean;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class SearchRecyclerView  extends RecyclerView {

    /**
     * Pixel tolerance: a centre offset of at most this much counts as centred, so snapping stops
     * and the calibration listener is notified instead.
     */
    private final int CALIBRATION_SCROLL_MIN = 1;

    public SearchRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }
    public SearchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public SearchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public interface OnScrollCalibrationListener{
        void onCalibration(View view, int position);
    }

    public interface OnScrollXListener{
        void scrollX(int scrollX);
    }

    /**
     * Last position passed through calibrationListener; starting at -1 means the first settled
     * usable position is always reported.
     */
    private int lastCalibrationPosition = -1;
    /**
     * Set only by setAdapter when the adapter implements MapListImp; onScrolled does no resizing
     * while it is null.
     */
    private MapListImp mapListImp = null;
    /**
     * Holds the adapter's own list reference, so heights set here are what the adapter draws after
     * thisNotifyDataSetChanged.
     */
    private List<SearchBean> searchList = new ArrayList<>();
    /**
     * Position reported on the first scroll event; -1 means none.
     */
    private int defultPosition = -1;
    private int itemMaxHeight = 0;
    private int itemMinHeight = 0;
    /**
     * Makes the first onScrolled call report defultPosition instead of resizing items.
     */
    private boolean isFirstScroll = true;
    /**
     * Used both as the step per item in scrollCalibrationPosition and getScollXDistance and as the
     * base of the half-width for the resize ratio.
     */
    private int itemWidth = 0;
    private int  headFootWidth = 0;
    /**
     * Cached middle of this view as measured by AppUtil; negative until it is first computed
     * successfully, then reused.
     */
    private int thisCenterX = -1;
    private OnScrollCalibrationListener onScrollCalibrationListener = null;
    private OnScrollXListener onScrollXListener = null;

    /**
     * 滑动最终稳定停留时（寻找到归一位置）回调
     * @param onScrollCalibrationListener
     */
    public void setOnScrollCalibrationListener(OnScrollCalibrationListener onScrollCalibrationListener) {
        this.onScrollCalibrationListener = onScrollCalibrationListener;
    }

    public void setOnScrollXListener(OnScrollXListener onScrollXListener) {
        this.onScrollXListener = onScrollXListener;
    }

    public List<SearchBean> getSearchList() {
        return searchList;
    }

    private void init(Context context) {
        itemWidth = context.getResources().getDimensionPixelSize(R.dimen.search_item_width);
        itemMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.search_item_max_height);
        itemMinHeight = context.getResources().getDimensionPixelSize(R.dimen.search_item_min_height);
    }

    /**
     * Only a LinearLayoutManager is accepted, since every lookup here casts to it; any other
     * manager is logged and ignored, leaving the previous one in place.
     */
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        if (layout instanceof LinearLayoutManager) {
            super.setLayoutManager(layout);
        }else{
            Clog.i("LayoutManager   需要设置为    LinearLayoutManager");
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof MapListImp) {
            mapListImp = ((MapListImp) adapter);
            searchList = mapListImp.getList();
            itemWidth = mapListImp.getSearchWidth();
        }
    }

    /**
     * Call after the adapter swaps its list or item width, because searchList and itemWidth are
     * copies of the adapter's values taken at setAdapter time.
     */
    public void updateData(){
        if (mapListImp != null) {
            searchList = mapListImp.getList();
            itemWidth = mapListImp.getSearchWidth();
        }
    }


    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        //当滑动停止
        if (state == 0) {
            //判断当前center所在position
            int position = getCenterPosition();
            //去除空的item
            if (position < 0 || position >= searchList.size()) return;

            LinearLayoutManager linearLayoutManager = getLinearLayoutManager();
            if (linearLayoutManager == null) return;

            View centerView = linearLayoutManager.findViewByPosition(position);
            if (centerView == null) return;

            //获取当前this view center，计算x轴方向上滑动距离
            if(thisCenterX < 0) thisCenterX = AppUtil.getViewCenterX(this);
            if(thisCenterX < 0) return;

            //center view 尚未测量出宽度时不处理
            int viewWidth = centerView.getMeasuredWidth() > 0 ? centerView.getMeasuredWidth() : centerView.getWidth();
            if(viewWidth <= 0) return;

            int viewCenterX = AppUtil.getViewCenterX(centerView);
            //当前view CENTER 和 this center的差离
            int valueX = viewCenterX - thisCenterX;
            if (Math.abs(valueX) > CALIBRATION_SCROLL_MIN) {  //是否有歪头
                smoothScrollBy(valueX, 0);
            }else if(Math.abs(valueX)>= 0 && Math.abs(valueX) <= CALIBRATION_SCROLL_MIN){
                calibrationListener(centerView,position);
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The flag is cleared before any early return, so the default position is reported at most
        // once, and only if its view exists at that moment.
        if(isFirstScroll){
            isFirstScroll = false;
            if (defultPosition != -1 && canUserPosition(defultPosition)) {
                LinearLayoutManager linearLayoutManager = getLinearLayoutManager();
                if (linearLayoutManager == null) return;

                View centerView = linearLayoutManager.findViewByPosition(defultPosition);
                if (centerView == null) return;

                calibrationListener(centerView,defultPosition);
            }

            isFirstScroll = false;

            return;
        }

        if (mapListImp == null) return;

        //判断当前center所在position
        int position = getCenterPosition();
        //去除空的item
        if (position < 0 || position >= searchList.size()) return;

        LinearLayoutManager linearLayoutManager = getLinearLayoutManager();
        if (linearLayoutManager == null) return;

        View centerView = linearLayoutManager.findViewByPosition(position);
        if (centerView == null) return;

        //获取当前this view center，计算x轴方向上滑动距离
        if(thisCenterX < 0) thisCenterX = AppUtil.getViewCenterX(this);
        if(thisCenterX < 0) return;

        //center view 尚未测量出宽度时不处理
        int viewWidth = centerView.getMeasuredWidth() > 0 ? centerView.getMeasuredWidth() : centerView.getWidth();
        if(viewWidth <= 0) return;

        int viewCenterX = AppUtil.getViewCenterX(centerView);
        //当前view CENTER 和 this center的差离
        int valueX = thisCenterX - viewCenterX;

        // Ratio of the offset to half an item width, rounded to three decimals. With itemWidth 200
        // and an offset of 50, this gives 50 / 100 = 0.5.
        double per = new BigDecimal(Math.abs(valueX) * 1.0 / (itemWidth / 2)).setScale(3, RoundingMode.HALF_UP).doubleValue();
        // With max 300 and min 200, (300 - 200) / 2 = 50 and 50 * 0.5 = 25. The middle item
        // becomes 275 and the approaching neighbour 225. At most half the height range moves
        // between them.
        int addHeight = (int) ((itemMaxHeight - itemMinHeight) / 2 * per);
        int curr = position;
        int next = curr + 1;
        int prev = curr - 1;

        if (linearLayoutManager != null) {
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // Every other visible item is forced back to the minimum height, so items that
            // scrolled out of the middle three do not keep stale heights.
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                if(i == curr || i == next || i == prev ) continue;
                searchList.get(i).setHeight(itemMinHeight);
            }
        }

        int currHeight = itemMaxHeight - addHeight;
        int nextHeight = itemMinHeight;
        int prevHeight = itemMinHeight;

        if (valueX > 0) {
            nextHeight = itemMinHeight + addHeight;
        } else if (valueX < 0) {
            prevHeight = itemMinHeight + addHeight;
        }

        // canUserPosition skips the padding entries at both ends, so their heights are never
        // changed here.
        if (canUserPosition(curr) && searchList.get(curr) != null) {
            searchList.get(curr).setHeight(currHeight);
        }

        if (canUserPosition(next) && searchList.get(next) != null) {
            searchList.get(next).setHeight(nextHeight);
        }

        if (canUserPosition(prev) && searchList.get(prev) != null) {
            searchList.get(prev).setHeight(prevHeight);
        }

        mapListImp.thisNotifyDataSetChanged();
        if (onScrollXListener != null) onScrollXListener.scrollX(getScollXDistance());
    }

    /**
     * Estimates the horizontal scroll offset by assuming every item before the first visible one
     * is itemWidth wide. For example, with the first visible item at 3, width 200 and left at -50,
     * the result is 600 + headFootWidth + 50. Any exception, such as a missing child view, is
     * logged and gives -1.
     */
    public int getScollXDistance() {
        try {
            LinearLayoutManager layoutManager = getLinearLayoutManager();

            if(layoutManager != null){
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleChildView = layoutManager.findViewByPosition(firstVisibleItemPosition);

                return firstVisibleItemPosition * itemWidth + headFootWidth - firstVisibleChildView.getLeft();
            }
        } catch (Exception ex) {
            Clog.e(ex);
        }

        return -1;
    }

    /**
     * Returns the visible child whose left-to-right span contains half this view's width. Child
     * bounds are in this view's coordinates, so the comparison is direct. A zero centre gives
     * null, and a missing child ends the search through the catch with null.
     */
    public View getCenterView(){
        try {
            LayoutManager layoutManager = getLayoutManager();

            if(layoutManager instanceof LinearLayoutManager){
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                int centX = getCenterX();
                if(centX <= 0) return null;

                View centView;
                for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                    centView = linearLayoutManager.findViewByPosition(i);
                    if (centView.getLeft() <= centX && centX <= centView.getRight()) {
                        return centView;
                    }
                }
            }
        } catch (Exception ex) {
            Clog.e(ex);
        }

        return null;
    }

    /**
     * Same search as getCenterView, but it returns the adapter position and skips missing
     * children. A centre exactly on a shared edge goes to the left item because the loop runs left
     * to right.
     */
    public int getCenterPosition(){
        try {
            LayoutManager layoutManager = getLayoutManager();

            if(layoutManager instanceof LinearLayoutManager){
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                int centX = getCenterX();
                if(centX < 0) return -1;

                View centView;
                for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                    centView = linearLayoutManager.findViewByPosition(i);
                    if(centView == null) continue;
                    if (centView.getLeft() <= centX && centX <= centView.getRight()) {
                        return i;
                    }
                }
            }
        } catch (Exception ex) {
            Clog.e(ex);
        }

        return -1;
    }

    public View getPositionView(int position){
        try {
            LayoutManager layoutManager = getLayoutManager();

            if(layoutManager instanceof LinearLayoutManager){
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                return linearLayoutManager.findViewByPosition(position);
            }
        } catch (Exception ex) {
            Clog.e(ex);
        }

        return null;
    }

    /**
     * Half the width in this view's own coordinates: a 1080px-wide list gives 540.
     */
    private int getCenterX(){
        return (getRight() - getLeft()) / 2;
    }

    /**
     * Excludes the first and last entries; a list of 10 allows positions 1 to 8, and an empty list
     * allows none.
     */
    private boolean canUserPosition(int position){
        if (searchList == null || searchList.size() == 0) {
            return false;
        }

        return position >= 1 && position < searchList.size() - 1;
    }

    private LinearLayoutManager getLinearLayoutManager(){
        try {
            LayoutManager layoutManager = getLayoutManager();

            if(layoutManager instanceof LinearLayoutManager){
                return (LinearLayoutManager) layoutManager;
            }
        } catch (Exception ex) {
        }

        return null;
    }

    /**
     * Scrolls by whole item widths from the current middle item. With the middle at 2, a target of
     * 5 and width 200, it scrolls 600px. Any leftover offset is corrected by the snapping in
     * onScrollStateChanged.
     */
    public void scrollCalibrationPosition(int position){
        if(!canUserPosition(position)) {
            Clog.i("待居中校准的position不可用，当前的list中包含头尾两个空子项，" + "position: " + position);
            return;
        }

        int centerPosition = getCenterPosition();
        if(centerPosition < 0 || centerPosition >= searchList.size()) return;

        if(centerPosition == position) return;

        LinearLayoutManager linearLayoutManager = getLinearLayoutManager();
        if (linearLayoutManager == null) return;

        smoothScrollBy((position - centerPosition) * itemWidth, 0);
    }

    /**
     * size - 2 is the last usable position; the final entry is padding.
     */
    public void scrollCalibrationLast(){
        scrollCalibrationPosition(searchList.size() - 2);
    }

    public void scrollCalibrationFirst(){
        scrollCalibrationPosition(1);
    }

    /**
     * Reports a position only when it differs from the last one, so repeated idle states on the
     * same item notify once. The position is recorded even without a listener, so an item settled
     * before a listener is attached is not reported for that settle.
     */
    private void calibrationListener(View view, int position){
         if(!canUserPosition(position)) return;

        if(onScrollCalibrationListener!= null && lastCalibrationPosition != position){
            onScrollCalibrationListener.onCalibration(view, position);
            lastCalibrationPosition = position;
        }else{
            lastCalibrationPosition = position;
        }
    }

    /**
     * 设置默认滑动位置
     * @param defultPosition
     */
    public void setDefultPosition(int defultPosition) {
        // Read only on the first onScrolled call, so it must be set before the list first scrolls
        // or lays out. A value that canUserPosition rejects is ignored.
        this.defultPosition = defultPosition;
    }
}
