/*
 * A collected shop row. storeId and trafficId start at -1, the other numbers at 0 and the strings
 * empty. setStoreName and setHeadImg write the same fields as setName and setImage, so whichever
 * setter runs last decides the value. select is a plain flag that resetSelect clears.
 */
package com.ixrotro.smell.bean;

/**
 * 收藏店铺. trafficId is the id of the follow record (the delete key), storeId opens the shop.
 */
public class CollectionShopBean {
    private long storeId = -1;
    /**
     * The key used for deletion; -1 until set.
     */
    private long trafficId = -1;
    private String name = "";
    private String image = "";
    private long trafficNum;
    /**
     * Stored as given; this class applies no unit and does no conversion.
     */
    private long distance;
    private boolean select;

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getTrafficId() {
        return trafficId;
    }

    public void setTrafficId(long trafficId) {
        this.trafficId = trafficId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Alias of setName.
     */
    public void setStoreName(String storeName) {
        // Shares the name field, so it overwrites any value set through setName.
        this.name = storeName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Alias of setImage (fastjson matches headImg and headimg alike).
     */
    public void setHeadImg(String headImg) {
        // Shares the image field, so it overwrites any value set through setImage.
        this.image = headImg;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Same effect as setSelect(false).
     */
    public void resetSelect() {
        // Leaves every other field as it is.
        this.select = false;
    }
}
