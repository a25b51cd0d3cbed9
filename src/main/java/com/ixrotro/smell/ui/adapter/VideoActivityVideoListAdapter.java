/*
 * Shows a list of VideoBean items in a RecyclerView, one row per video, each with a thumbnail
 * loaded from the video file and the video's length as minutes and seconds. onCreateViewHolder
 * inflates a row and hands the holder whatever item click listener is set at that moment.
 * onBindViewHolder fills the row's views from the bean at the given position. The holder's click
 * handler reports the row and its adapter position back through that listener. The adapter works
 * directly on the list object passed to its constructor, and updateList rewrites that same object
 * in place.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.VideoBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoActivityVideoListAdapter extends RecyclerView.Adapter<VideoActivityVideoListAdapter.ViewHolder> {

    private Context context;

    /**
     * The constructor replaces this initial list with the caller's list, which may be null;
     * getItemCount treats null as zero rows.
     */
    private List<VideoBean> list = new ArrayList<VideoBean>();

    public VideoActivityVideoListAdapter(Context context, List<VideoBean> list) {
        this.context = context;
        this.list = list;

    }

    public Context getContext() {
        return context;
    }

    public List<VideoBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public VideoActivityVideoListAdapter.ViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent,
                       int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.video_act_video_list_item, parent, false);
        // The holder keeps the listener passed here, so a listener set after rows exist only
        // reaches rows created afterwards.
        return new VideoActivityVideoListAdapter.ViewHolder(view,mClickListener);
    }

    private OnAdapterItemClickListener mClickListener = null;
    public OnAdapterItemClickListener  getOnAdapterItemClickListener(){
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener){
        this.mClickListener = onAdapterItemClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull VideoActivityVideoListAdapter.ViewHolder holder, int position) {
        // A null entry leaves the row's views as they were.
        VideoBean bean = list.get(position);
        if(bean != null){
            if(holder != null){
                // getDuration is divided by 1000 and then split into whole minutes and leftover
                // seconds. For example, 125000 gives 125, which is 2 minutes and 5 seconds.
                // 3725000 gives 62 minutes and 5 seconds, because minutes are never folded into
                // hours.
                long temp = bean.getDuration() / 1000;
                long minute = temp / 60;
                long second = temp % 60;
                // Each part goes through AppUtil.autoGenericCode with a width of 2 before the two
                // parts are joined with a colon.
                String minuteStr = AppUtil.autoGenericCode(minute,2);
                String secondStr = AppUtil.autoGenericCode(second,2);
                holder.showVideoDuration.setText(minuteStr + ":"+secondStr);
                // The thumbnail is loaded through GlideUtil from the file at the bean's video
                // path.
                GlideUtil.show(getContext(),holder.showVideoImage,new File(bean.getVideoPath()));
            }
        }

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Clears and refills the adapter's own list object, which is the list the constructor
     * received, so the caller's list changes too. Every row is then redrawn.
     */
    public void updateList(List<VideoBean> arrList) {
        this.list.clear();
        this.list.addAll(arrList);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields through the binding class when
     * the constructor calls bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // 可对应Item布局中的任意View

        @BindView(R.id.video_act_video_list_item_show_video_image)
        public ImageView showVideoImage;
        @BindView(R.id.video_act_video_list_item_show_video_duration)
        public TextView showVideoDuration;

        private OnAdapterItemClickListener mListener = null;


        public ViewHolder(View itemView, OnAdapterItemClickListener mListener) {
            super(itemView);
            this.mListener = mListener;
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.video_act_video_list_item_parent_layout)
        public void clickParent(View v) {
            if(mListener != null){
                mListener.onItemClick(itemView,getAdapterPosition());
            }

        }

    }
}
