/*
 * Mutable holder for one attached good: detail id, store id, image, title, price and distance,
 * each with a getter and setter.
 */
package com.ixrotro.smell.bean;

/**
 * 种草关联商品: a good attached to a post (goodsDetailsId and storeId are sent with it).
 */
public class WTBGoodBean {
    /**
     * Both ids start at -1, so a good whose ids were never set can be told from one with id 0.
     */
    private long goodsDetailsId = -1;
    private long storeId = -1;
    private String image = "";
    private String title = "";
    /**
     * Price and distance have no explicit default, so an unset good reads as costing 0 and being 0
     * m away.
     */
    private double price;
    /**
     * 距离, 单位: 米
     */
    private long distance;

    public long getGoodsDetailsId() {
        return goodsDetailsId;
    }

    public void setGoodsDetailsId(long goodsDetailsId) {
        this.goodsDetailsId = goodsDetailsId;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
