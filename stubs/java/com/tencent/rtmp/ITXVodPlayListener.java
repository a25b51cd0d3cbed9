/* Stand-in for the Tencent LiteAV player's ITXVodPlayListener (stubs/, not the real SDK: no video decoder here). */
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * 点播播放事件回调
 */
public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
