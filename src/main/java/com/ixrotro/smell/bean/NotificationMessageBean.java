/*
 * Mutable holder for one notification: title, content, time and image. Each is a string that
 * starts empty, not null, and is read and written through its own getter and setter.
 */
package com.ixrotro.smell.bean;

/**
 * 通知消息
 */
public class NotificationMessageBean {
    private String title = "";
    private String content = "";
    private String time = "";
    private String image = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
