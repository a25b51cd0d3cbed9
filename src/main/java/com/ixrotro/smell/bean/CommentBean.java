/*
 * Mutable holder for one product comment: its comment id, the author's user id, avatar, nickname,
 * time and text, whether the comment is liked, a like count and a list of ReplyCommentBean
 * replies. Many accessors come in alias pairs over one field (userImage/headPortrait,
 * nickName/loginName, contentText/content, time/createTime, isThumbsUpComment/grassPraiseId,
 * thumbsUpCommentSum/praiseNum, replyCommentList/praiseFlooVOList). Either name of a pair reads
 * and writes the same value.
 */
package com.ixrotro.smell.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论
 */
public class CommentBean {

    /**
     * 商品评论表ID
     */
    private long grassCommentsId;
    
    private String userImage;
    
    private String nickName;
    
    private String time;
    
    private String contentText;

    /**
     * 点赞评论与否
     */
    private boolean isThumbsUpComment;

    /**
     * 点赞总数
     */
    private int thumbsUpCommentSum;
    
    private List<ReplyCommentBean> replyCommentList;

    /**
     * userId is assigned here even though its field is declared further down the class; Java
     * allows this because that field has no initializer that would run later and overwrite it.
     * Both ids start at -1, the strings at empty and the reply list as a new empty ArrayList, so
     * getReplyCommentList returns a non-null list on a default bean.
     */
    public CommentBean() {
        userId = -1;
        grassCommentsId = -1;
        this.userImage = "";
        this.nickName = "";
        this.time = "";
        this.contentText = "";
        this.isThumbsUpComment = false;
        this.thumbsUpCommentSum = 0;
        this.replyCommentList = new ArrayList<ReplyCommentBean>();
    }

    /**
     * Chains to this() for the -1 ids, then stores the given reply list reference in place of the
     * fresh empty one. Passing null therefore leaves the list null, and later changes made to the
     * caller's list show through here.
     */
    public CommentBean(String userImage, String nickName, String time, String contentText, boolean isThumbsUpComment, int thumbsUpCommentSum, List<ReplyCommentBean> replyCommentList) {
        this();
        this.userImage = userImage;
        this.nickName = nickName;
        this.time = time;
        this.contentText = contentText;
        this.isThumbsUpComment = isThumbsUpComment;
        this.thumbsUpCommentSum = thumbsUpCommentSum;
        this.replyCommentList = replyCommentList;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getHeadPortrait() {
        return userImage;
    }

    public void setHeadPortrait(String headPortrait) {
        this.userImage = headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLoginName() {
        return nickName;
    }

    public void setLoginName(String loginName) {
        this.nickName = loginName;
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

    public boolean isThumbsUpComment() {
        return isThumbsUpComment;
    }

    /**
     * Writes isThumbsUpComment, the same flag that setGrassPraiseId writes.
     */
    public void setThumbsUpComment(boolean grassPraiseId) {
        this.isThumbsUpComment = grassPraiseId;
    }

    public int getThumbsUpCommentSum() {
        return thumbsUpCommentSum;
    }

    /**
     * Stored as given with no lower bound, so a negative count is kept.
     */
    public void setThumbsUpCommentSum(int praiseNum) {
        this.thumbsUpCommentSum = praiseNum;
    }

    public List<ReplyCommentBean> getReplyCommentList() {
        return replyCommentList;
    }

    /**
     * Stores the list reference without copying it, as setPraiseFlooVOList also does.
     */
    public void setReplyCommentList(List<ReplyCommentBean> praiseFlooVOList) {
        this.replyCommentList = praiseFlooVOList;
    }

    public boolean isGrassPraiseId() {
        return isThumbsUpComment;
    }

    public void setGrassPraiseId(boolean grassPraiseId) {
        this.isThumbsUpComment = grassPraiseId;
    }

    public int getPraiseNum() {
        return thumbsUpCommentSum;
    }

    public void setPraiseNum(int praiseNum) {
        this.thumbsUpCommentSum = praiseNum;
    }

    public String getContent() {
        return contentText;
    }

    public void setContent(String content) {
        this.contentText = content;
    }

    public String getCreateTime() {
        return time;
    }

    public void setCreateTime(String createTime) {
        this.time = createTime;
    }

    public List<ReplyCommentBean> getPraiseFlooVOList() {
        return replyCommentList;
    }

    public void setPraiseFlooVOList(List<ReplyCommentBean> praiseFlooVOList) {
        this.replyCommentList = praiseFlooVOList;
    }

    /**
     * 用户Id
     */
    private long userId;

    /**
     * Returns -1 until setUserId runs, because both constructors leave that value in place.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns -1 on a bean built by either constructor until setGrassCommentsId is called.
     */
    public long getGrassCommentsId() {
        return grassCommentsId;
    }

    public void setGrassCommentsId(long grassCommentsId) {
        this.grassCommentsId = grassCommentsId;
    }
}
