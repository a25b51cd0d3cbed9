/*
 * Plain holder for a store id, an image string, an event name, a link, a view count and an event
 * id, each with a getter and a setter.
 */
package com.ixrotro.smell.bean;

public class NearBean {
    /**
     * No constructor is declared, so the strings start null and the numbers start at 0, and a
     * getter can return null until its setter runs.
     */
    private long storeId;
    private String imgs;
    private String officialEventsName;
    private String h5Link;//	链接跳转地址
    private int browseVolume;//	浏览量
    /**
     * The event id is an int, while storeId is a long.
     */
    private int officialEventsId;//	活动id

    public String getOfficialEventsName() {
        return officialEventsName;
    }

    public void setOfficialEventsName(String officialEventsName) {
        this.officialEventsName = officialEventsName;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getH5Link() {
        return h5Link;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public int getBrowseVolume() {
        return browseVolume;
    }

    public void setBrowseVolume(int browseVolume) {
        this.browseVolume = browseVolume;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public int getOfficialEventsId() {
        return officialEventsId;
    }

    public void setOfficialEventsId(int officialEventsId) {
        this.officialEventsId = officialEventsId;
    }
}
