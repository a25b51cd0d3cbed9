/*
 * Extends TXVodPlayer to remember which list row, URI and render view it is serving, plus a
 * caller-maintained end-of-playback flag. setPlayerView records the view, and the next startPlay
 * calls onDestroy on that recorded view before recording the URI and starting playback.
 */
package com.ixrotro.smell.util;

import android.content.Context;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 描述：腾讯视频播放类
 */

public class TXVideoPlayer extends TXVodPlayer {

    private int listPosition; //当前列表中视频的的列表坐标

    private String videoUri; //当前播放视频开始播放路径

    private TXCloudVideoView thisTXCloudVideoView; //当前播放器使用的控件

    private boolean isEnd; //播放视频是否播放到底

    public TXVideoPlayer(Context context) {
        super(context);
        // -1 marks that no list row is assigned yet; setListPosition is the only writer.
        listPosition = -1;
        videoUri = "";
        thisTXCloudVideoView = null;
        isEnd = false;
    }

    @Override
    public int startPlay(String uri) {
        if (thisTXCloudVideoView != null) {
            // The recorded view is not cleared after onDestroy, so getTXCloudVideoView keeps
            // returning it.
            thisTXCloudVideoView.onDestroy();
        }
        videoUri = uri;
        return super.startPlay(uri);
    }

    public String getVideoUri(){
        return videoUri;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    @Override
    public void setPlayerView(TXCloudVideoView mRenderView) {
        super.setPlayerView(mRenderView);
        this.thisTXCloudVideoView = mRenderView;
    }

    public TXCloudVideoView getTXCloudVideoView(){
        return thisTXCloudVideoView;
    }

    public boolean isEnd() {
        return isEnd;
    }

    /**
     * 设置视频播放状态是否播放至尽头
     * @param end 是否结束
     */
    public void setEnd(boolean end) {
        // Set only by callers; startPlay does not reset it.
        isEnd = end;
    }
}
