package com.ixrotro.smell.bean;

/**
 * 商品问答摘要: a question and how many answers it has.
 */
public class GoodInfoProblemBean {
    private String content = "";
    private int num;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
