/*
 * Holds a start and end point for cutting a video, optionally with the full video length, and
 * canUser checks whether the range is valid.
 */
package com.ixrotro.smell.bean;

/**
 * 视频截取的开始和结束时间
 */
public class VideoSelectBean {
    /* 开始时间 */
    private long startTime = 0;
    /* 结束时间 */
    private long endTime = 0;
    /* 总时间 */
    private long allTime = 0;

    /**
     * allTime stays 0 here, which makes canUser skip its upper-bound check.
     */
    public VideoSelectBean(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public VideoSelectBean(long startTime, long endTime, long allTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.allTime = allTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getAllTime() {
        return allTime;
    }

    public void setAllTime(long allTime) {
        this.allTime = allTime;
    }

    /**
     * Rejects negative bounds and empty or reversed ranges, then rejects bounds beyond allTime,
     * but only when allTime is positive. For example, 1000 to 5000 fails with allTime 4000 but
     * passes with allTime 0.
     */
    public boolean canUser(){
        if(startTime < 0 || endTime < 0){
            return false;
        }

        if(endTime <= startTime){
            return false;
        }

        if(allTime > 0){
            if(endTime > allTime || startTime > allTime){
                return false;
            }
        }

        return true;
    }
}
