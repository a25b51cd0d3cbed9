/*
 * Immutable reply: the constructor fixes content and time, and only getters follow.
 */
package com.ixrotro.smell.bean;

/**
 * 问题回复
 */
public class QuestionReplyBean {
    private String content;
    private String time;

    public QuestionReplyBean(String content, String time) {
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
