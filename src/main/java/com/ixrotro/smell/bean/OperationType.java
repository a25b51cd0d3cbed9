/*
 * Lists the kinds of user operation, plus NULL, a constant that names none of them.
 */
package com.ixrotro.smell.bean;

public enum OperationType {

    /**
     * 用户评论内容
     */
    COMMENT,

    /**
     * 转播用户品味至个人页面
     */
    RETRANSMISSION,

    /**
     * 赞评论，赞最新关注
     */
    THUMBS_UP,

    /**
     * 品味收藏
     */
    COLLECTION,

    NULL;
}
