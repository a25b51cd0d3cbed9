/*
 * Mutable holder for one interactive message: the good's image, the text, the sender's nick name
 * and image, and the time, each reached through a getter and setter pair.
 */
package com.ixrotro.smell.bean;

/**
 * 互动消息
 */
public class InteractiveNewsBean {
    /**
     * All five strings start empty, so an unset field reads as an empty string rather than null
     * unless a setter stores null.
     */
    private String goodImage = "";
    private String content = "";
    private String nickName = "";
    private String time = "";
    private String userImage = "";

    public String getGoodImage() {
        return goodImage;
    }

    public void setGoodImage(String goodImage) {
        this.goodImage = goodImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}
