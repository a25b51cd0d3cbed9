/*
 * Holds one item in a user's collection: the grouping subclass, grouping, grass post and user IDs
 * plus an image URL. It has plain getters and setters and no logic. Each ID starts at -1 and the
 * URL starts as an empty string until a setter is called, so -1 reads as not set.
 */
package com.ixrotro.smell.bean;

public class UserCollectionItemBean {
    /**
     * 分組子類ID
     */
    private long groupingSubclassId = -1;

    /**
     * 分组ID
     */
    private long groupingId = -1;

    /**
     * 草地ID
     */
    private long grassId = -1;

    /**
     * 用户ID
     */
    private long userId = -1;

    /**
     * 图片URL
     */
    private String imgUrl = "";

    public long getGroupingSubclassId() {
        return groupingSubclassId;
    }

    public void setGroupingSubclassId(long groupingSubclassId) {
        this.groupingSubclassId = groupingSubclassId;
    }

    public long getGroupingId() {
        return groupingId;
    }

    public void setGroupingId(long groupingId) {
        this.groupingId = groupingId;
    }

    public long getGrassId() {
        return grassId;
    }

    public void setGrassId(long grassId) {
        this.grassId = grassId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
