/*
 * Lays out video thumbnails in a horizontal row and maps the two edges of a VideoSelectView
 * overlay onto a start and end time within the videos' combined length. Attaching to a
 * RecyclerView records it and adds a scroll listener. When the adapter is a
 * VideoActivityVideoImageAdapter, it also takes that adapter and its item list; detaching removes
 * the listener. Each time scrolling settles, getSelectTime turns edge pixel positions into times,
 * and the result is logged. The overlay comes from the constructor or setVideoSelectView, and
 * without it no selection is produced.
 */
package com.ixrotro.smell.ui.video;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrotro.smell.bean.VideoImageBean;
import com.ixrotro.smell.bean.VideoSelectBean;
import com.ixrotro.smell.ui.adapter.VideoActivityVideoImageAdapter;
import com.ixrotro.smell.util.Clog;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间取值参数，初始化
 */
public class VideoLinearLayoutManager extends LinearLayoutManager {
    private VideoSelectView videoSelectView = null;
    private VideoActivityVideoImageAdapter videoAdapter = null;
    private RecyclerView recyclerView = null;
    /**
     * Starts empty and is replaced by the adapter's list on attach; adapter positions index
     * straight into it.
     */
    private List<VideoImageBean> videoList = new ArrayList<>();
    /**
     * Kept so that the same instance can be removed on detach.
     */
    private RecyclerView.OnScrollListener scrollListener = null;

    public VideoLinearLayoutManager(Context context) {
        super(context);
        init();
    }

    public VideoLinearLayoutManager(Context context, VideoSelectView mVideoSelectView) {
        super(context);
        videoSelectView = mVideoSelectView;
        init();
    }

    public VideoSelectView getVideoSelectView() {
        return videoSelectView;
    }

    public void setVideoSelectView(VideoSelectView videoSelectView) {
        this.videoSelectView = videoSelectView;
    }

    private void init() {
        setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    private void setRecyclerViewListener() {
        if (recyclerView != null) {
            // The assignment stores the listener for onDetachedFromWindow.
            recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The selection is computed once per settle, not on every frame of a drag or
                    // fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        VideoSelectBean selectBean = getSelectTime();
                        if (selectBean != null && selectBean.canUser()) {
                            Clog.i("起始时间: " + selectBean.getStartTime());
                            Clog.i("结束时间: " + selectBean.getEndTime());
                            Clog.i("总时长: " + selectBean.getAllTime());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Any requested orientation is replaced with horizontal, so this manager can never be
        // switched to vertical.
        orientation = LinearLayoutManager.HORIZONTAL;
        super.setOrientation(orientation);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        setRecyclerViewListener();
        // The adapter must already be set when the manager attaches; an adapter set later is never
        // picked up.
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter instanceof VideoActivityVideoImageAdapter) {
            videoAdapter = (VideoActivityVideoImageAdapter) adapter;
            videoList = videoAdapter.getList();
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (scrollListener != null) {
            view.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    /**
     * 取得选择数据封装
     *
     * @return
     */
    public VideoSelectBean getSelectTime() {
        // Returns null when anything it needs is unset, when the selection has no positive
        // duration, or when the right edge cannot be placed inside visible items. A left edge
        // before them starts the selection at 0.
        if (videoSelectView == null || videoAdapter == null || recyclerView == null) {
            return null;
        }
        float tepLeft = videoSelectView.getChildLeft();
        float tepRight = videoSelectView.getChildRight();
        // Both edges at or left of 0 means the overlay has no usable position.
        if (tepLeft <= 0 && tepRight <= 0) {
            return null;
        }
        int thisAllTime = videoSelectView.getSelectTime();//选择的时间
        if (thisAllTime <= 0) {
            return null;
        }
        int firstItem = findFirstVisibleItemPosition();
        int lastItem = findLastVisibleItemPosition();
        // Guards the videoList lookups below. The find methods return -1 when nothing is visible,
        // and -1 fails this check.
        if (!isCanUser(firstItem) || !isCanUser(lastItem)) {
            return null;
        }
        long allTime = videoAdapter.getVideoLengthSum();
        if (allTime <= 0) {
            return null;
        }

        int nowOffset = 0;
        long startTime = -1;
        long endTime = -1;
        // Sums the lengths of items scrolled off to the left, giving the time at the first visible
        // item's left edge.
        for (int a = 0; a < firstItem; a++) {
            nowOffset += videoList.get(a).getLength();
        }
        for (int a = firstItem; a <= lastItem; a++) {
            Rect rect = getItemRect(a, lastItem);
            if (rect != null) {
                VideoImageBean model = videoList.get(a);
                if (rect.left <= tepLeft && tepLeft <= rect.right) {
                    //取得开始时间
                    startTime = (int) (((tepLeft - rect.left) * 1.0 / (rect.right - rect.left)) * model.getLength()) + nowOffset;
                }
                if (rect.left <= tepRight && tepRight <= rect.right) {//结束事件
                    endTime = (int) (((tepRight - rect.left) * 1.0 / (rect.right - rect.left)) * model.getLength()) + nowOffset;
                }
                // Stops once both edges are found, so later items cannot overwrite them.
                if (startTime >= 0 && endTime >= 0) {
                    break;
                }
                nowOffset += model.getLength();
            }
        }
        // A right edge that no visible item contains yields no selection.
        if (endTime < 0) {
            return null;
        }
        // When the left edge lies in no visible item, such as left of the first one, the selection
        // starts at 0 and lasts the overlay's duration.
        if (startTime < 0) {
            //开始时间
            startTime = 0;
            endTime = thisAllTime;
        } else {
            // The end time from the right edge only decides clamping; otherwise the span is
            // rebuilt as start plus the overlay's duration. Example: total 10000 and duration 3000
            // with end 10500 give 7000..10000, while start 6100 and end 9000 give 6100..9100.
            if (endTime > allTime) {//结束时间最大不能超过自身时长
                endTime = allTime;
                startTime = allTime - thisAllTime;
            } else {
                endTime = startTime + thisAllTime;
            }
        }
        return new VideoSelectBean(startTime, endTime, allTime);
    }

    /**
     * Returns the on-screen bounds of a visible item, or null when the position is off screen or
     * has no view.
     */
    private Rect getItemRect(int position, int lastPosition) {
        int firstItem = findFirstVisibleItemPosition();
        int lastItem = findLastVisibleItemPosition();
        if (firstItem <= position && position <= lastItem) {
            View childView = findViewByPosition(position);
            if (childView == null) {
                return null;
            }
            int right = childView.getRight();
            // Every item but the last gives up its rightmost pixel, so adjoining items share no
            // boundary pixel and an edge there matches exactly one item.
            if (position != lastPosition) {//不能边界先重合
                right -= 1;
            }
            return new Rect(childView.getLeft(), childView.getTop(), right, childView.getBottom());
        }
        return null;
    }

    private boolean isCanUser(int position) {
        if (videoList == null || videoList.size() <= 0) {
            return false;
        }
        // A valid index into videoList; the -1 that the find methods return fails here.
        return 0 <= position && position < videoList.size();
    }
}
