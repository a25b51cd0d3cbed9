/*
 * Mutable holder for one pushed product: id, image, title, text, price and distance, each read and
 * written through its own getter and setter. The strings start empty, so a view can show an unset
 * one without a null check.
 */
package com.ixrotro.smell.bean;

/**
 * 每日推送---商品
 */
public class DailyPushGoodBean {
    /**
     * Starts at -1 rather than 0, so a bean whose id was never set can be told apart from one set
     * to 0.
     */
    private long productId = -1;
    private String imageUrl = "";
    private String title = "";
    private String content = "";
    private double price;
    /**
     * 距离, 单位: 米
     */
    private long distance;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }
}
