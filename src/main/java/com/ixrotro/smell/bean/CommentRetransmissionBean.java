package com.ixrotro.smell.bean;

/**
 * 评论/转发消息: adds what the user said (operationContent) and who said it (userId, the one a
 * reply goes to) to the praise/like message fields.
 */
public class CommentRetransmissionBean extends ThumbsUpCollectionBean {
    private String operationContent = "";
    private long userId = -1;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getOperationContent() {
        return operationContent;
    }

    public void setOperationContent(String operationContent) {
        this.operationContent = operationContent;
    }
}
