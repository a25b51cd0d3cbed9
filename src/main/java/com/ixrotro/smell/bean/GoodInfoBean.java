/*
 * Holds one product row: ids, picture, names, price, distance, coordinates and a row UI flag. Each
 * alias setter writes the same field as its plain counterpart, so whichever key spelling is set
 * last decides the value. Getters exist only under the plain names. The five-argument constructor
 * fills just the display fields and leaves the ids at -1 and the coordinates at 0.
 */
package com.ixrotro.smell.bean;

/**
 * 商品条目, as the store, classify, search and post lists send it. The alias setters take the
 * other spellings of the same keys (productImg, productName, storeName, lon).
 */
public class GoodInfoBean {
    /**
     * -1 marks an id that was never set; both ids keep it when the display-only constructor is
     * used.
     */
    private long productId = -1;
    private long storeId = -1;
    private String image = "";
    private String name = "";
    private String shopName = "";
    private double price;
    /**
     * 距离, 单位: 米
     */
    private int distance;
    private double lat;
    private double lng;
    /**
     * UI state: whether the collect button of this row is open.
     */
    private boolean showCollection;

    /**
     * Leaves every field at its declared default, so a bean can be built empty and then filled
     * field by field through the setters.
     */
    public GoodInfoBean() {
    }

    public GoodInfoBean(String image, String name, String shopName, double price, int distance) {
        this.image = image;
        this.name = name;
        this.shopName = shopName;
        this.price = price;
        this.distance = distance;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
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

    /**
     * Alias for setImage; setProductName, setStoreName and setLon below follow the same pattern
     * for name, shopName and lng.
     */
    public void setProductImg(String productImg) {
        this.image = productImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductName(String productName) {
        this.name = productName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStoreName(String storeName) {
        this.shopName = storeName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLon(double lon) {
        this.lng = lon;
    }

    public boolean isShowCollection() {
        return showCollection;
    }

    public void setShowCollection(boolean showCollection) {
        this.showCollection = showCollection;
    }
}
