/*
 * Immutable local video: the constructor fixes the path and duration, and only getters follow.
 */
package com.ixrotro.smell.bean;

/**
 * 本地视频: file path and duration in ms.
 */
public class VideoBean {
    private String videoPath;
    private long duration;

    public VideoBean(String videoPath, long duration) {
        this.videoPath = videoPath;
        this.duration = duration;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public long getDuration() {
        return duration;
    }
}
