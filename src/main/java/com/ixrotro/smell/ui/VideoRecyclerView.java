/*
 * Turns a RecyclerView backed by a VideoPlayAdapter into a page-by-page video list that tracks
 * which child sits at the view's midpoint. When a scroll settles to idle, the center position is
 * recomputed and cached in centerPosition and centerViewHolder. If that position differs from the
 * last one reported, a shared ListenerRunnable calls OnScrollCalibrationListener 10 ms later.
 * scrollCalibrationPosition scrolls from the cached center to another index by whole view heights,
 * and the lookup helpers map positions to child views, view holders and the TXCloudVideoView
 * inside them, all bounds-checked against searchList.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.VideoInfoBean;
import com.ixrotro.smell.ui.adapter.VideoPlayAdapter;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;

import java.util.ArrayList;
import java.util.List;

public class VideoRecyclerView extends RecyclerView {

    /**
     * Delay in milliseconds passed to postDelayed before the calibration listener runs.
     */
    private final long RUNNABLE_TIME = 10;

    /**
     * Starts at -1, so the first valid settled center always differs from it and is reported.
     */
    private int lastCalibrationPosition = -1;

    private VideoPlayAdapter videoPlayAdapter = null;
    private List<VideoInfoBean> searchList = new ArrayList<>();
    /**
     * Result of the last getCenterPosition(true); -1 when no child covered the midpoint.
     */
    private int centerPosition = 0;
    private VideoPlayAdapter.ViewHolder centerViewHolder = null;
    private ListenerRunnable listenerRunnable = null;

    public VideoRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public VideoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private OnScrollCalibrationListener onScrollCalibrationListener = null;
    public void setOnScrollCalibrationListener(OnScrollCalibrationListener onScrollCalibrationListener) {
        this.onScrollCalibrationListener = onScrollCalibrationListener;
    }
    public List<VideoInfoBean> getSearchList () {
        return searchList;
    }

    private void init (Context mContext) {
        listenerRunnable = new ListenerRunnable();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof VideoPlayAdapter) {
            videoPlayAdapter = (VideoPlayAdapter) adapter;
            // Shares the adapter's own list instance, so bounds checks here follow its data; any
            // other adapter type leaves the previous list in place.
            searchList = videoPlayAdapter.getList();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a settled scroll recalibrates, so the listener is not called for intermediate
        // positions during a fling.
        if (RecyclerView.SCROLL_STATE_IDLE == state) {
            calibrationListener();
        }
    }

    /**
     * 获取中心的子view
     */
    public View getCenterView () {
        // Scans visible positions from first to last and returns the first child that
        // AppUtil.isTouchPointInView accepts for the midpoint. It returns null on a non-linear
        // layout manager, when nothing matches, or when the lookup throws, which is logged through
        // Clog.e.
        try {
            LayoutManager layout = getLayoutManager();
            if (layout instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layout;
                //获取可视的最后一个view
                int visibleEndItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                //获取可视的第一个view
                int visibleFirstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                int centerX = getCenterX();
                int centerY = getCenterY();
                if (centerX < 0) {
                    return null;
                }
                if (centerY < 0) {
                    return null;
                }

                for (int i = visibleFirstItemPosition; i <= visibleEndItemPosition; ++i) {
                    View childView = linearLayoutManager.findViewByPosition(i);
                    if (AppUtil.isTouchPointInView(childView, centerX, centerY)) {
                        return childView;
                    }
                }
            }
        } catch (Exception e) {
            Clog.e(e);
        }
        return null;
    }

    /**
     * With isUpdate false the cached value is returned untouched. With true, the getCenterView
     * scan is repeated and the matching adapter position is stored and returned, or -1 when
     * nothing matches or the lookup throws.
     */
    public int getCenterPosition (boolean isUpdate) {
        if (!isUpdate) {
            return centerPosition;
        }
        centerPosition = -1;
        try {
            LayoutManager layout = getLayoutManager();
            if (layout instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layout;
                //获取可视的最后一个view
                int visibleEndItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                //获取可视的第一个view
                int visibleFirstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                int centerX = getCenterX();
                int centerY = getCenterY();
                if (centerX < 0) {
                    centerPosition = -1;
                    return centerPosition;
                }
                if (centerY < 0) {
                    centerPosition = -1;
                    return centerPosition;
                }

                for (int i = visibleFirstItemPosition; i <= visibleEndItemPosition; ++i) {
                    View childView = linearLayoutManager.findViewByPosition(i);
                    if (AppUtil.isTouchPointInView(childView, centerX, centerY)) {
                        centerPosition = i;
                        return centerPosition;
                    }
                }
            }
        } catch (Exception e) {
            Clog.e(e);
        }
        centerPosition = -1;
        return centerPosition;
    }
    public int getCenterPosition () {
        return centerPosition;
    }

    /**
     * Half the width as a local coordinate, e.g. 540 for a 1080 px wide view.
     */
    private int getCenterX () {
        return (getRight() - getLeft()) / 2;
    }
    private int getCenterY () {
        return (getBottom() - getTop()) / 2;
    }

    /**
     * For a list of 5 items, 0 through 4 pass, while -1 and 5 fail; a null or empty list fails
     * every position.
     */
    private boolean canUserPosition (int position) {
        if (searchList == null || searchList.size() == 0) {
            return false;
        }
        return position >= 0 && position < searchList.size();
    }
    private LinearLayoutManager getLinearLayoutManager () {
        try {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                return (LinearLayoutManager) layoutManager;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public void scrollCalibrationPosition (int position) {
        if (!canUserPosition(position)) {
            Clog.i("待居中校准的position不可用，当前的list中包含头尾两个空子项，position: " + position);
            return;
        }
        // Uses the cached center without rescanning, so it reflects the last idle calibration or
        // getCenterPosition(true) call.
        int centerPosition = getCenterPosition();
        if (centerPosition < 0 || centerPosition >= searchList.size()) {
            return;
        }
        if (centerPosition == position) {
            return;
        }
        if (getLinearLayoutManager() == null) {
            return;
        }
        // The distance treats each item as exactly as tall as this view. From center 2 to position
        // 4 with a 1920 px height this scrolls 3840 px down; a negative difference scrolls up.
        smoothScrollBy(0, (position - centerPosition) * getHeight());
    }
    public void scrollCalibrationLast () {
        // Targets the second-to-last index, e.g. 3 when searchList holds 5 entries.
        scrollCalibrationPosition(searchList.size() - 2);
    }
    public void scrollCalibrationFirst () {
        scrollCalibrationPosition(0);
    }

    private void calibrationListener() {
        int centerPosition = getCenterPosition(true);
        if (!canUserPosition(centerPosition)) {
            return;
        }
        // The listener is notified only when the position changed since the last report; the
        // cached holder is refreshed regardless.
        if (onScrollCalibrationListener != null && lastCalibrationPosition != centerPosition) {
            lastCalibrationPosition = centerPosition;
            // One ListenerRunnable is reused and reads its position only when it runs, so it
            // reports the value set last.
            listenerRunnable.setPosition(centerPosition);
            postDelayed(listenerRunnable, RUNNABLE_TIME);
        }

        updateCenterViewHolder(centerPosition);
    }

    /**
     * Returns null when the position is out of range, the item is not laid out, or the lookup
     * throws.
     */
    public View getPositionView (int position) {
        if (!canUserPosition(position)) {
            return null;
        }
        View view = null;
        try {
            view = getLayoutManager().findViewByPosition(position);
        } catch (Exception e) {
            Clog.e(e);
        }
        return view;
    }
    public void updateCenterViewHolder() {
        updateCenterViewHolder(getCenterPosition());
    }
    /**
     * Leaves the cached holder unchanged when there is no VideoPlayAdapter or its canUserPos
     * rejects the position; otherwise the holder may become null if the item has no attached view.
     */
    public void updateCenterViewHolder(int position) {
        if (videoPlayAdapter == null) {
            return;
        }
        if (!videoPlayAdapter.canUserPos(position)) {
            return;
        }
        centerViewHolder = getPositionViewHolder(position);
    }
    public VideoPlayAdapter.ViewHolder getCenterViewHolder () {
        if (centerViewHolder == null) {
            updateCenterViewHolder();
        }
        return centerViewHolder;
    }
    /**
     * Maps a position to its attached child and then to that child's holder, yielding null when
     * the child is missing or its holder is of another type.
     */
    public VideoPlayAdapter.ViewHolder getPositionViewHolder (int position) {
        VideoPlayAdapter.ViewHolder viewHolder = null;
        View positionView = getPositionView(position);
        if (positionView == null) {
            return null;
        }
        RecyclerView.ViewHolder childViewHolder = getChildViewHolder(positionView);
        if (childViewHolder != null) {
            if (childViewHolder instanceof VideoPlayAdapter.ViewHolder) {
                viewHolder = (VideoPlayAdapter.ViewHolder) childViewHolder;
            }
        }
        return viewHolder;
    }

    public TXCloudVideoView getPositionVideoView (int position) {
        if (!canUserPosition(position)) {
            return null;
        }
        View positionView = getPositionView(position);
        if (positionView == null) {
            return null;
        }
        TXCloudVideoView videoPlayer = null;
        try {
            // Finds the player by its layout id inside the item; a failed cast is logged and null
            // is returned.
            videoPlayer = (TXCloudVideoView) positionView.findViewById(R.id.video_play_layout_item_video_player_view);
        } catch (Exception e) {
            Clog.e(e);
        }
        return videoPlayer;
    }

    private void backListener(int position) {
        // Reached only through the runnable, which is posted only while the listener is non-null;
        // the view is looked up again at delivery time.
        onScrollCalibrationListener.onCalibration(getPositionView(position), position);
    }

    /**
     * Calls destroyVideo on each visible VideoPlayAdapter holder; a cast failure on one item is
     * logged and that item skipped.
     */
    public void destroyView () {
        try {
            LayoutManager layout = getLayoutManager();
            if (layout instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layout;
                //获取可视的最后一个view
                int visibleEndItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                //获取可视的第一个view
                int visibleFirstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                int centerX = getCenterX();
                int centerY = getCenterY();
                if (centerX < 0) {
                    return;
                }
                if (centerY < 0) {
                    return;
                }

                for (int i = visibleFirstItemPosition; i <= visibleEndItemPosition; ++i) {
                    View childView = linearLayoutManager.findViewByPosition(i);
                    if (childView == null) {
                        continue;
                    }
                    VideoPlayAdapter.ViewHolder viewHolder = null;
                    try {
                        viewHolder = (VideoPlayAdapter.ViewHolder) getChildViewHolder(childView);
                    } catch (Exception e) {
                        Clog.e(e);
                    }
                    if (viewHolder != null) {
                        viewHolder.destroyVideo();
                    }
                }
            }
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    private class ListenerRunnable implements Runnable {
        private int position = 0;
        public int getPosition() {return position;}
        public void setPosition(int position) {this.position = position;}

        @Override
        public void run() {
            backListener(position);
        }
    }

    /**
     * The view passed in may be null if the item is detached by delivery time.
     */
    public static interface OnScrollCalibrationListener {
        public void onCalibration (View centerVideoView, int centerPosition);
    }

}
