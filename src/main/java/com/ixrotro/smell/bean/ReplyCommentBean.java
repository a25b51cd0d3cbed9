/*
 * Mutable holder for one reply to a product comment: avatar, nickname, time, text, a reply type
 * number, the nickname being replied to, and the ids of the replier and the replied-to user. Most
 * fields also have a second accessor name over the same field: getLoginName for nickName,
 * getContent for contentText, getHeadPortrait for userImage and getBeUserName for
 * replayOtherReplayCommentNickName, while setType writes replyCommentType.
 */
package com.ixrotro.smell.bean;

/**
 * 商品评论的回复信息
 */
public class ReplyCommentBean {
    
    private String userImage;
    private String nickName;
    private String time;
    private String contentText;

    /**
     * 所点指定评论的子评论类型
     * 1、是对最新评论本身进行的评论---目前是唯一方式
     * 2、进行嵌套的子评论---目前暂不开放
     */
    private int replyCommentType;

    /**
     * 回复其它用户的子评论的昵称
     */
    private String replayOtherReplayCommentNickName;


    /**
     * 用于回复评论的，回复者Id
     * 对本评论进行评论，需要该字段
     */
    private long userId;

    /**
     * 用于回复评论的，被回复者Id
     * 对本评论进行评论，需要该字段
     */
    private long beUserId;

    /**
     * replyCommentType starts at 1. Both ids start at -1, and since no constructor takes them,
     * they change only through setUserId and setBeUserId.
     */
    public ReplyCommentBean() {
        this.userImage = "";
        this.nickName = "";
        this.time = "";
        this.contentText = "";
        this.replyCommentType = 1;
        this.replayOtherReplayCommentNickName = "";
        userId = -1;
        this.beUserId = -1;
    }

    /**
     * 默认品味评论
     * @param userImage 用户头像
     * @param nickName 用户昵称
     * @param time 回复时间
     * @param contentText 回复的主要内容
     */
    public ReplyCommentBean(String userImage, String nickName, String time, String contentText) {
        // Chains to the defaults, so the type stays 1 and the replied-to nickname stays empty.
        this();
        this.userImage = userImage;
        this.nickName = nickName;
        this.time = time;
        this.contentText = contentText;
    }
    
    /**
     * Stores the type and the replied-to nickname as given, with no check on the number. The ids
     * still come from the defaults, so they are -1.
     */
    public ReplyCommentBean(String userImage, String nickName, String time, String contentText, int replyCommentType, String replayOtherReplayCommentNickName) {
        this();
        this.userImage = userImage;
        this.nickName = nickName;
        this.time = time;
        this.contentText = contentText;
        this.replyCommentType = replyCommentType;
        this.replayOtherReplayCommentNickName = replayOtherReplayCommentNickName;
    }
    
    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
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

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    /**
     * Two setters write this value, setReplyCommentType and setType, and whichever ran last
     * decides the result.
     */
    public int getReplyCommentType() {
        return replyCommentType;
    }

    public String getReplayOtherReplayCommentNickName() {
        return replayOtherReplayCommentNickName;
    }

    public void setReplayOtherReplayCommentNickName(String replayOtherReplayCommentNickName) {
        this.replayOtherReplayCommentNickName = replayOtherReplayCommentNickName;
    }

    /**
     * Alias for getReplayOtherReplayCommentNickName; both read the same field.
     */
    public String getBeUserName() {
        return replayOtherReplayCommentNickName;
    }

    public void setBeUserName(String beUserName) {
        this.replayOtherReplayCommentNickName = beUserName;
    }

    public String getLoginName() {
        return nickName;
    }

    public void setLoginName(String loginName) {
        this.nickName = loginName;
    }

    public String getContent() {
        return contentText;
    }

    public void setContent(String content) {
        this.contentText = content;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getBeUserId() {
        return beUserId;
    }

    public void setBeUserId(long beUserId) {
        this.beUserId = beUserId;
    }

    public void setReplyCommentType(int replyCommentType) {
        this.replyCommentType = replyCommentType;
    }

    public void setType(int type) {
        this.replyCommentType = type;
    }

    /**
     * Reads userImage, the same field that getUserImage returns.
     */
    public String getHeadPortrait() {
        return userImage;
    }

    public void setHeadPortrait(String headPortrait) {
        this.userImage = headPortrait;
    }
}
