/*
 * One banner image URL for a first-level category; it starts as an empty string, not null.
 */
package com.ixrotro.smell.bean;

/**
 * 一级分类Banner图片
 */
public class ClassificationBanner {
    private String imgUrl = "";

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
