/* Stand-in for the Tencent LiteAV player's TXVodPlayConfig (stubs/, not the real SDK: no video decoder here, so nothing is cached). */
package com.tencent.rtmp;

/**
 * 点播播放配置
 */
public class TXVodPlayConfig {

    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }
}
