/*
 * Mutable holder for one message row: sender image, nick name, text, time and an unread flag, each
 * with a getter and setter.
 */
package com.ixrotro.smell.bean;

/**
 * 消息条目; hint marks an unread one.
 */
public class InformationBean {
    /**
     * The four strings start empty rather than null and hint starts false, so a fresh bean reads
     * as a read message with blank text.
     */
    private String image = "";
    private String nickName = "";
    private String content = "";
    private String time = "";
    private boolean hint;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public boolean isHint() {
        return hint;
    }

    public void setHint(boolean hint) {
        this.hint = hint;
    }
}
