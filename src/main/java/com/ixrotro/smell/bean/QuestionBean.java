/*
 * Holder for a message with its text, a time string and a list of QuestionReplyBean replies.
 */
package com.ixrotro.smell.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 品味消息
 */

public class QuestionBean {

    private String content;
    private String time;
    private List<QuestionReplyBean> questionReplyList;

    /**
     * The reply list starts as a new empty ArrayList, and the two-argument constructor keeps that
     * list.
     */
    public QuestionBean() {
        content = "";
        time = "";
        questionReplyList = new ArrayList<QuestionReplyBean>();
    }

    public QuestionBean(String content, String time) {
        this();
        this.content = content;
        this.time = time;
    }

    /**
     * Replaces the fresh list with the given reference itself, so null leaves the list null and
     * later changes to the caller's list show through here.
     */
    public QuestionBean(String content, String time, List<QuestionReplyBean> questionReplyList) {
        this();
        this.content = content;
        this.time = time;
        this.questionReplyList = questionReplyList;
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

    public List<QuestionReplyBean> getQuestionReplyList() {
        return questionReplyList;
    }

    public void setQuestionReplyList(List<QuestionReplyBean> questionReplyList) {
        this.questionReplyList = questionReplyList;
    }

}
