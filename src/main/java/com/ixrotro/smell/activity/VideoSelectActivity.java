/*
 * Lets the user pick a segment of the video whose path arrives in the "file_path" extra. After
 * checking that the file exists, init opens it in a MediaMetadataRetriever and sets up the
 * selection view. An IO-thread job then cuts the duration into thumbnail segments, and the
 * main-thread step shows them in a RecyclerView strip under the selection view. Both steps use the
 * retriever, the thumbnail list, videoLength and imageTime, so init must run before the job and
 * getImageList before updateList. Failures on the IO side are posted to the event bus; onEventBus
 * shows a toast and finishes.
 */
package com.ixrotro.smell.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.bean.VideoImageBean;
import com.ixrotro.smell.bean.VideoSelectBean;
import com.ixrotro.smell.ui.adapter.VideoActivityVideoImageAdapter;
import com.ixrotro.smell.ui.video.VideoLinearLayoutManager;
import com.ixrotro.smell.ui.video.VideoSelectChildView;
import com.ixrotro.smell.ui.video.VideoSelectView;
import com.ixrotro.smell.util.AudioManagerUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.RxJava.OnIoThreadCode;
import com.ixrotro.smell.util.RxJava.OnMainThreadCode;
import com.ixrotro.smell.util.RxJava.RxJavaThread;
import com.ixrotro.smell.util.UiUtil;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 裁剪视频
 * */
public class VideoSelectActivity extends BaseActivity {

    /**真正的主视图**/
    @BindView(R.id.video_select_act_video_layout) ViewGroup videoMainLayout;

    /**loading 布局**/
    @BindView(R.id.video_select_act_loading_layout) ViewGroup loadingLayout;
    /**
     * Message text and spinner image shown inside the loading layout; loading() sets the text.
     */
    @BindView(R.id.photo_loading_layout_show_msg) TextView loadingMsg;
    @BindView(R.id.photo_loading_layout_show_loading) ImageView showLoading;

    /**
     * Trim selection view laid over the thumbnail strip; its two handles are the child views
     * below.
     */
    @BindView(R.id.video_select_act_video_select_view) VideoSelectView videoSelectView;
    @BindView(R.id.video_act_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.video_select_act_child_view_left) VideoSelectChildView childViewLeft;
    @BindView(R.id.video_select_act_child_view_right) VideoSelectChildView childViewRight;
    /**
     * Play icon; updateStop shows it and updatePlay hides it.
     */
    @BindView(R.id.video_select_act_is_playing) ImageView showPlaying;

    /**
     * Created the first time updateList runs; later calls only refresh the adapter.
     */
    private VideoActivityVideoImageAdapter videoImageAdapter = null;
    /**
     * One bean per thumbnail, holding the milliseconds it covers and its frame; refilled by
     * getImageList on the IO thread.
     */
    private List<VideoImageBean> list = new ArrayList<>();
    /**
     * Created with the adapter and linked to videoSelectView; the touch callbacks read the
     * selected times from it and do nothing while it is null.
     */
    private VideoLinearLayoutManager layoutManager = null;

    /**
     * Duration in milliseconds read from the file's metadata; stays 0 until getImageList runs.
     */
    private long videoLength = 0;

    /**
     * Longest and shortest selectable span, in milliseconds; init sets them again to the same
     * values.
     */
    private long maxVideoLength = 30 * 1000;
    private long minVideoLength = 5 * 1000;

    /**图片总数**/
    private final int maxImageSum = 8;
    /**一张图片所代表的时间**/
    private long imageTime = 0;

    /**视频路径**/
    private String videoPath = "";
    /**
     * Only tested for existence; frames are read through videoPath.
     */
    private File videoFile = null;
    /**
     * Shared by the duration and frame reads; set to null if it cannot open the file, and released
     * in onDestroy.
     */
    private MediaMetadataRetriever metadataRetriever = null;

    /**
     * Created only in initExoPlayer on the IO thread, so it is still null if the activity is
     * destroyed earlier.
     */
    private AudioManagerUtil audioManagerUtil = null;
    @OnClick(R.id.video_select_act_back)
    public void actBack(View view){
        finish();
    }
    @OnClick(R.id.video_select_act_over)
    public void actOver(View view){
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the retriever, then unregisters the audio receiver if one was created.
        releasePlayer();
        if(audioManagerUtil != null){
            audioManagerUtil.unregisterReceiver();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_select);
        ButterKnife.bind(this);

        // A missing extra or a missing file ends the activity before any view is set up.
        videoPath = getIntent().getStringExtra("file_path");
        if(ProductUtil.isNull(videoPath)){
            UiUtil.toast(this,"视频文件路径错误!!");
            finish();
            return;
        }
        else{
            videoFile = new File(videoPath);
            if(!videoFile.exists()){
                UiUtil.toast(this,"视频文件不存在!!");
                finish();
                return;
            }
        }

        init();
        // Null here means setDataSource threw inside init.
        if(metadataRetriever == null){
            UiUtil.toast(this,"加载视频发生错误");
            finish();
            return;
        }
        loading("解析视频中...");
        // Frame extraction is slow, so it runs on the IO thread; updateList and updateExoPlayer
        // touch views and run on the main thread.
        new RxJavaThread().ioToMain(new OnIoThreadCode() {
            @Override
            public void onIoThread(ObservableEmitter emitter, RxJavaThread rxJavaThread) {
                getImageList(rxJavaThread);
                initExoPlayer();
            }
        }, new OnMainThreadCode() {
            @Override
            public void onMainThread(RxJavaThread rxJavaThread) {
                updateList();
                updateExoPlayer();
            }
        });
    }

    private void init(){
        maxVideoLength = 30 * 1000;
        minVideoLength = 5 * 1000;

        // If setDataSource throws, the retriever is released and cleared; onCreate then reports
        // the error and finishes.
        metadataRetriever = new MediaMetadataRetriever();
        try{
            metadataRetriever.setDataSource(videoPath);
        }catch (Exception e){
            Clog.e(e);
            releasePlayer();
            metadataRetriever = null;
        }

        // The play icon starts out visible.
        updateStop();

        GlideUtil.show(this,showLoading,R.drawable.photo_act_loading);
        GlideUtil.show(this,showPlaying,R.drawable.play_video_frag_play_icon);

        // Length limits go to the selection view before any thumbnails exist; updateList later
        // narrows the maximum to the clip length.
        videoSelectView.setParentView(videoMainLayout);
        videoSelectView.setMaxVideoLength(maxVideoLength);
        videoSelectView.setMinVideoLength(minVideoLength);
        childViewLeft.setVideoSelectView(videoSelectView);
        childViewRight.setVideoSelectView(videoSelectView);

        updateRecycler();
        videoSelectView.setOnVideoListener(new VideoSelectView.OnVideoListener() {
            @Override
            public void touchLeft(int touchTime) {
                // The selection is only queried and logged here.
                if(layoutManager == null){
                    return;
                }
                layoutManager.getSelectTime();
                Clog.i("touchLeft");
            }
            @Override
            public void touchRight(int touchTime) {
                if(layoutManager == null){
                    return;
                }
                VideoSelectBean selectBean = layoutManager.getSelectTime();
                if(selectBean != null){
                    Clog.i("结束时间: " + selectBean.getEndTime());
                }
            }
            @Override
            public boolean onAttachedToWindow() {
                // Returns true until the layout manager exists and yields a selection, then logs
                // the start, end and total times and returns false.
                if(layoutManager == null){
                    return true;
                }
                VideoSelectBean selectBean = layoutManager.getSelectTime();
                if(selectBean != null){
                    Clog.i("起始时间: " + selectBean.getStartTime());
                    Clog.i("结束时间: " + selectBean.getEndTime());
                    Clog.i("总时长: " + selectBean.getAllTime());
                    return false;
                }
                return true;
            }
        });
    }

    private void initExoPlayer(){
        if(audioManagerUtil == null){
            audioManagerUtil = new AudioManagerUtil(this);
        }
    }

    private void updateExoPlayer(){
    }

    private void updateRecycler(){
        // Left and right padding of the strip each equal the selection view's margin plus its
        // padding plus its child margin on that side, so the first and last thumbnails line up
        // with the selectable area.
        int width = UiUtil.getMarginLeft(videoSelectView) + videoSelectView.getPaddingLeft() + videoSelectView.getChildHorizontalMargin();
        int width1 = UiUtil.getMarginRight(videoSelectView) + videoSelectView.getPaddingRight() + videoSelectView.getChildHorizontalMargin();
        UiUtil.setViewPaddingHorizontal(recyclerView, width,width1);
    }

    /**
     * Shows the main layout or the loading layout and hides the other; any other argument hides
     * both. The outer layout turns white only while loading.
     */
    private void show(ViewGroup v){
        if(v == videoMainLayout){
            showLayout.setBackgroundColor(Color.TRANSPARENT);
            UiUtil.visible(videoMainLayout);
        }
        else{
            UiUtil.gone(videoMainLayout);
        }
        if(v == loadingLayout){
            showLayout.setBackgroundColor(Color.WHITE);
            UiUtil.visible(loadingLayout);
        }
        else{
            UiUtil.gone(loadingLayout);
        }
    }

    /**
     * Bound by ButterKnife like the fields above; show() changes its background.
     */
    @BindView(R.id.video_select_act_show_layout)
    ViewGroup showLayout;

    private void getImageList(RxJavaThread rxJavaThread){
        if(list == null){
            list = new ArrayList<>();
        }
        list.clear();
        // A duration that cannot be read comes back as 0, so it fails the length check below.
        videoLength = getVideoDuration();
        // From the IO thread the error is reported through the event bus, and onEventBus closes
        // the activity.
        if(videoLength < minVideoLength){
            EventBusManager.getInstance().post(new MainThreadBean("VIDEO_SELECT_ACTIVITY_VIDEO_LENGTH_ERROR"));
            if(rxJavaThread != null){
                rxJavaThread.dispose();
            }
            return;
        }
        else if(minVideoLength <= videoLength && videoLength <= maxVideoLength){
            // Each thumbnail covers one eighth of the clip, or one eighth of 30 s for longer
            // clips. Example: 20500 ms gives imageTime 2562 (integer division); 45000 ms gives
            // 30000 / 8 = 3750.
            imageTime = videoLength / maxImageSum;
        }
        else if(videoLength > maxVideoLength){
            imageTime = maxVideoLength / maxImageSum;
        }

        if(imageTime <= 0 || metadataRetriever == null){
            EventBusManager.getInstance().post(new MainThreadBean("VIDEO_SELECT_ACTIVITY_VIDEO_ERROR"));
            if(rxJavaThread != null){
                rxJavaThread.dispose();
            }
            return;
        }
        long timeSum = 0;
        // Each full segment takes its frame from its midpoint. For 20500 ms: 8 segments of 2562
        // ms, the first frame at 1281 ms. For 45000 ms: 12 segments of 3750 ms.
        for(int i = 0; i < (int) (videoLength / imageTime); i++){
            list.add(new VideoImageBean(imageTime,getVideoTimeBitmap(imageTime / 2 + timeSum)));
            timeSum += imageTime;
        }
        // Leftover time becomes one shorter last thumbnail. For 20500 ms: 20500 − 8 × 2562 = 4 ms,
        // with its frame at 2 + 20496 ms. For 45000 ms there is no leftover, so none is added.
        int lastTime = (int) (videoLength % imageTime);
        if(lastTime > 0){
            list.add(new VideoImageBean(lastTime,getVideoTimeBitmap(lastTime / 2 + timeSum)));
            timeSum += lastTime;
        }
        Clog.i("时间单位: 毫秒");
        Clog.i("视频时长: " + videoLength);
        Clog.i("一张图片代表的最大时间: " + imageTime);
        Clog.i("最后一张图片代表的时间: " + lastTime);
        Clog.i("图片总数: " + list.size());
        Clog.i("实际总时长: " + videoLength);
        Clog.i("时间轴解析后总时长: " + timeSum);

        if(list != null || list.size() > 0){

        }
        else{
            EventBusManager.getInstance().post(new MainThreadBean("VIDEO_SELECT_ACTIVITY_VIDEO_ERROR"));
            if(rxJavaThread != null){
                rxJavaThread.dispose();
            }
            return;
        }
    }

    @Override
    public void onEventBus(MainThreadBean bean) {
        super.onEventBus(bean);
        switch (bean.getFunctionFlag()){
            case "VIDEO_SELECT_ACTIVITY_VIDEO_LENGTH_ERROR":
                UiUtil.toast(this,"视频长度需大于等于" + (minVideoLength / 1000) + "秒");
                finish();
                break;
            case "VIDEO_SELECT_ACTIVITY_VIDEO_ERROR":
                UiUtil.toast(this,"加载视频发生错误");
                finish();
                break;
        }
    }

    private void updateList(){
        show(videoMainLayout);
        // The strip's full width is the clip itself when it is shorter than the 30 s maximum.
        videoSelectView.setMaxVideoLength(Math.min(videoLength, maxVideoLength));
        if(videoImageAdapter == null){
            // The adapter gets the list, the thumbnail count and the time per thumbnail.
            videoImageAdapter = new VideoActivityVideoImageAdapter(this,list,maxImageSum,imageTime);
            recyclerView.setAdapter(videoImageAdapter);
            layoutManager = new VideoLinearLayoutManager(this,videoSelectView);
            recyclerView.setLayoutManager(layoutManager);
            videoImageAdapter.setOnItemWidthListener(new VideoActivityVideoImageAdapter.OnItemWidthListener() {
                @Override
                public void onItemWidth(float f) {
                    // The reported value is a thumbnail width in pixels. Pixels per millisecond
                    // times 5000 ms sets the smallest selection width. Example: 100 px with
                    // imageTime 3750 gives 100 / 3750 × 5000 ≈ 133 px.
                    if(f >= 0){
                        videoSelectView.setMinWidth((int) (f / imageTime * minVideoLength));
                    }
                }
            });
        }
        else{
            videoImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Frame at the retriever's default time; null if the retriever is missing or the read fails.
     */
    private Bitmap getVideoBitmap(){
        Bitmap b = null;
        if(metadataRetriever != null){
            try{
                b = metadataRetriever.getFrameAtTime();
            }catch (Exception e){
                b = null;
                Clog.e(e);
            }
        }
        return b;
    }

    private int getVideoDuration(){
        int length = 0;
        if(metadataRetriever != null){
            try {
                // The duration key yields milliseconds as text; a null or non-numeric value
                // throws, is logged, and leaves 0.
                length = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            }catch (Exception e){
                Clog.e(e);
            }
        }
        return length;
    }

    /**
     * long time 毫秒级别的时间
     * **/
    private Bitmap getVideoTimeBitmap(long time){
        Bitmap b = null;
        if(metadataRetriever != null){
            try{
                // getFrameAtTime takes microseconds, hence the × 1000. OPTION_CLOSEST asks for the
                // frame nearest that time, not only a sync frame.
                b = metadataRetriever.getFrameAtTime(1000 * time,MediaMetadataRetriever.OPTION_CLOSEST);
            }catch (Exception e){
                b = null;
                Clog.e(e);
            }
        }
        return b;
    }

    private void loading(String msg){
        loadingMsg.setText(msg);
        show(loadingLayout);
    }

    private void updatePlay(){
        UiUtil.gone(showPlaying);
    }

    private void updateStop(){
        UiUtil.visible(showPlaying);
    }

    private boolean isPlaying(){
        return false;
    }

    private void releasePlayer(){
        // The field is not cleared here; init sets it to null itself after a failed open.
        if(metadataRetriever != null){
            try{
                metadataRetriever.release();
            }catch (IOException e){
                Clog.e(e);
            }
        }
    }

    private void seekProgress(long progress){
    }

}
