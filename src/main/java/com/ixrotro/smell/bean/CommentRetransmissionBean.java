package com.ixrotro.smell.bean;

/**
 * 评论/转发消息: adds what the user said (operationContent) to the praise/like message fields.
 */
public class CommentRetransmissionBean extends ThumbsUpCollectionBean {
    private String operationContent = "";

    public String getOperationContent() {
        return operationContent;
    }

    public void setOperationContent(String operationContent) {
        this.operationContent = operationContent;
    }
}
