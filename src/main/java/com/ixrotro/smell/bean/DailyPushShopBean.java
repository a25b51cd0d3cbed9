/*
 * Mutable holder for one pushed shop: id, head image, name, traffic count, distance and a list of
 * goods image links, each reached through a getter and setter pair.
 */
package com.ixrotro.smell.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日推送---店铺. storeGoodsImg starts empty, so the list adapter can read its size.
 */
public class DailyPushShopBean {
    /**
     * Stays -1 until setStoreId runs, so an unset id differs from a shop id of 0.
     */
    private long storeId = -1;
    private String headimg = "";
    private String storeName = "";
    private long trafficNum;
    /**
     * 距离, 单位: 米
     */
    private long distance;
    private List<String> storeGoodsImg = new ArrayList<>();

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public long getTrafficNum() {
        return trafficNum;
    }

    public void setTrafficNum(long trafficNum) {
        this.trafficNum = trafficNum;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public List<String> getStoreGoodsImg() {
        return storeGoodsImg;
    }

    /**
     * Stores the reference as given, so passing null undoes the empty starting list and
     * getStoreGoodsImg then returns null.
     */
    public void setStoreGoodsImg(List<String> storeGoodsImg) {
        this.storeGoodsImg = storeGoodsImg;
    }
}
