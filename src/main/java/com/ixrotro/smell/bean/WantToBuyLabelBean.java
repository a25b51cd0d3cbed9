/*
 * Mutable holder for one label result: its name, its count and three image links, each reached
 * through a getter and setter pair.
 */
package com.ixrotro.smell.bean;

/**
 * 标签搜索结果: a label, its post count and three post images.
 */
public class WantToBuyLabelBean {
    /**
     * The three image slots are separate fields, not a list, so a fourth image would need a new
     * field; each slot starts empty.
     */
    private String image01 = "";
    private String image02 = "";
    private String image03 = "";
    private String labelName = "";
    private long labelSum;

    public String getImage01() {
        return image01;
    }

    public void setImage01(String image01) {
        this.image01 = image01;
    }

    public String getImage02() {
        return image02;
    }

    public void setImage02(String image02) {
        this.image02 = image02;
    }

    public String getImage03() {
        return image03;
    }

    public void setImage03(String image03) {
        this.image03 = image03;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public long getLabelSum() {
        return labelSum;
    }

    public void setLabelSum(long labelSum) {
        this.labelSum = labelSum;
    }
}
