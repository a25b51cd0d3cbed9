/*
 * Lays out video frame thumbnails in a RecyclerView, each one sized in proportion to its share of
 * time. The adapter remembers its RecyclerView on attach. The first ViewHolder created divides
 * that view's inner width by maxImageLength to get a full slot width and reports it through
 * OnItemWidthListener. onBindViewHolder scales each frame's width by its length over maxImageTime.
 * getVideoLengthSum estimates the total length from the lengths of the last two frames.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.VideoImageBean;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频页面，视频帧列表的适配器
 */
public class VideoActivityVideoImageAdapter extends RecyclerView.Adapter<VideoActivityVideoImageAdapter.ViewHolder> {

    private Context context;

    private List<VideoImageBean> list = new ArrayList<>();

    private RecyclerView recyclerView = null;

    /**
     * Full width of one slot in pixels; -1 means not computed, and any value of 0 or more is kept
     * for the life of the adapter.
     */
    private float itemMaxWidth = -1;

    private int maxImageLength = 1;

    private long maxImageTime = 1;

    private OnItemWidthListener onItemWidthListener = null;


    public VideoActivityVideoImageAdapter(Context context, List<VideoImageBean> list, int maxImageLength, long maxImageTime) {
        this.context = context;
        this.list = list;
        this.maxImageLength = maxImageLength;
        this.maxImageTime = maxImageTime;
    }

    public List<VideoImageBean> getList() {
        return list;
    }

    public void setOnItemWidthListener(OnItemWidthListener onItemWidthListener) {
        this.onItemWidthListener = onItemWidthListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public VideoActivityVideoImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_activity_video_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoActivityVideoImageAdapter.ViewHolder viewHolder, int i) {
        VideoImageBean bean = list.get(i);
        /// 图片所占用的宽度
        int width = (int) itemMaxWidth;
        if (i >= 0 && i < list.size() && bean != null) {
            // 计算长度
            int length = (int)(bean.getLength() * 1d / maxImageTime * itemMaxWidth);

            width = length > 0 ? length : 0;
        }

        UiUtil.setViewWidth(viewHolder.imageView, width);

        GlideUtil.show(context, viewHolder.imageView, bean.getBitmap());
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    private void getItemWidth() {
        if (recyclerView != null) {
            // The pixel values are ints, so the division truncates before the float assignment. A
            // view 1080 wide with 20 padding on each side gives 104 for 10 slots and 346 for 3
            // slots, and a maxImageLength of 0 throws ArithmeticException.
            itemMaxWidth = (recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight())
                    / maxImageLength;
            // If the paddings exceed the width, the result is negative, so the listener is skipped
            // and the next holder created tries again.
            if (itemMaxWidth >= 0 && onItemWidthListener != null) {
                onItemWidthListener.onItemWidth(itemMaxWidth);
            }
        } else {
            // Without an attached RecyclerView the width returns to -1, so the next holder created
            // tries again.
            itemMaxWidth = -1;
        }
    }

    /**
     * 获取 视频时长
     *
     * @return
     */
    public long getVideoLengthSum() {
        if (list == null || list.size() <= 0)
            return 0;

        // Adds the last frame's length to the second-to-last frame's length counted once for each
        // earlier frame; four frames ending 2000, 2000, 800 give 800 + 3 × 2000 = 6800.
        long sum = list.get(list.size() - 1).getLength();
        if (list.size() > 1)
            // 添加 中间所有的图片
            sum += (long) (list.size() - 1) * list.get(list.size() - 2).getLength();

        return sum;
    }

    /**
     * 监听 每个item 的宽度
     */
    public interface OnItemWidthListener {

        /**
         * 返回每个图片的 宽度（px）
         *
         * @param itemWidth
         */
        void onItemWidth(float itemWidth);
    }

    /**
     * 列表项 ViewHolder
     *
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_activity_video_list_item_show_image)
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Runs only while the width is unset; if the RecyclerView has no padding and is still
            // 0 wide at this point, a slot width of 0 results and is kept.
            if (itemMaxWidth < 0)
                getItemWidth();
        }
    }
}
