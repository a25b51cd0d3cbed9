/* Stand-in for the Tencent LiteAV player's TXVodPlayer (stubs/, not the real SDK: no video decoder here, so no frames or progress events come). It keeps the address and the play/pause state and shows them on its view. */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 点播播放器：记录播放地址和播放/暂停状态
 */
public class TXVodPlayer {
    private TXCloudVideoView view;
    private String url;
    private boolean autoPlay = true;
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    /** 没有画面，渲染模式和角度不起作用 */
    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
        show();
    }

    /** 没有解码，不产生播放事件 */
    public void setVodListener(ITXVodPlayListener listener) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * @return 0 为成功，-1 为地址为空
     */
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        playing = autoPlay;
        show();
        return 0;
    }

    public void pause() {
        playing = false;
        show();
    }

    public void resume() {
        playing = url != null;
        show();
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * @param isNeedClearLastImg 是否清除画面
     * @return 0 为成功
     */
    public int stopPlay(boolean isNeedClearLastImg) {
        playing = false;
        url = null;
        if (isNeedClearLastImg && view != null) view.showState(null);
        return 0;
    }

    private void show() {
        if (view != null && url != null) view.showState((playing ? "▶ " : "❚❚ ") + url);
    }
}
