/*
 * Mutable holder for one praise or like message: post id, user image and nick name, post image,
 * time, content, title and an operation type, each reached through a getter and setter.
 */
package com.ixrotro.smell.bean;

/**
 * 点赞/收藏消息: who praised or liked which post. operationType is set by the list, not the server.
 */
public class ThumbsUpCollectionBean {
    /**
     * Stays -1 until setGrassId runs, which tells an unset post id apart from 0.
     */
    private long grassId = -1;
    private String userImage = "";
    private String userNickName = "";
    private String image = "";
    private String time = "";
    private String content = "";
    private String title = "";
    /**
     * Starts at OperationType.NULL rather than null, so reading the type of an unset bean gives an
     * enum constant.
     */
    private OperationType operationType = OperationType.NULL;

    public long getGrassId() {
        return grassId;
    }

    public void setGrassId(long grassId) {
        this.grassId = grassId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    /**
     * Stores the value as given; a null argument replaces the NULL constant.
     */
    public void setOperationType(OperationType operationType) {
        this.operationType = operationType;
    }
}
