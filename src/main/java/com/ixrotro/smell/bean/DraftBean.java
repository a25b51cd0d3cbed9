package com.ixrotro.smell.bean;

/**
 * 草稿: a saved but unpublished post. The alias setters take the post keys (thetitle, imgUrl,
 * createTime) that the other post lists use.
 */
public class DraftBean {
    private long grassId = -1;
    private String image = "";
    private String title = "";
    private String time = "";

    public long getGrassId() {
        return grassId;
    }

    public void setGrassId(long grassId) {
        this.grassId = grassId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgUrl(String imgUrl) {
        this.image = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThetitle(String thetitle) {
        this.title = thetitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCreateTime(String createTime) {
        this.time = createTime;
    }
}
