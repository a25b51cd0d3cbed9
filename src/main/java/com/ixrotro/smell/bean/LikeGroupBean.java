/*
 * Mutable pair of a group id and a title; the id stays -1 and the title empty until their setters
 * run.
 */
package com.ixrotro.smell.bean;

/**
 * 喜欢分组
 */
public class LikeGroupBean {
    private long groupingId = -1;
    private String title = "";

    public long getGroupingId() {
        return groupingId;
    }

    public void setGroupingId(long groupingId) {
        this.groupingId = groupingId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
