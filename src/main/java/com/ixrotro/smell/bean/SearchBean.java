/*
 * Describes one search result that is either a product or a shop, as chosen by beanType. The two
 * non-default constructors fill either the product fields or the shop fields and fix the type to
 * match. Several alias setters write the same fields under other names. Whenever the type or
 * either ID changes, updateId pushes the ID that matches the current type into the inherited
 * setId, so the inherited ID follows whichever of productId or storeId applies.
 */
package com.ixrotro.smell.bean;

public class SearchBean extends ViewBean{

    public enum BeanType{
        GOOD,
        SHOP,
    }

    /**
     * 店铺ID
     */
    private long storeId = -1;

    /**
     * 商品ID
     */
    private long productId = -1;

    /**
     * 条目内容类型
     */
    private BeanType beanType = BeanType.GOOD;

    /**
     * 商品图
     */
    private String goodImage = "";
    /**
     * 商品名
     */
    private String goodName = "";
    /**
     * 商品价格
     */
    private double goodPrice = 0.0;
    /**
     * 店铺名
     */
    private String goodShopName = "";


    /**
     * 店铺图
     */
    private String shopImage = "";
    /**
     * 店铺名
     */
    private String shopName = "";

    /**
     * 浏览
     */
    private int browse = 0;

    /**
     * 距离
     */
    private int distance = 0;

    public SearchBean() {
    }

    /**
     * Builds a product result. updateId runs last, so the inherited ID becomes productId, which is
     * still -1 here until setProductId is called.
     */
    public SearchBean(String goodImage, String goodName, double goodPrice, String goodShopName, int distance) {
        this.goodImage = goodImage;
        this.goodName = goodName;
        this.goodPrice = goodPrice;
        this.goodShopName = goodShopName;
        this.distance = distance;
        this.beanType = BeanType.GOOD;
        updateId();
    }

    /**
     * Builds a shop result. With beanType SHOP, updateId passes storeId, which is -1 at this
     * point.
     */
    public SearchBean(String shopImage, String shopName, int distance) {
        this.shopImage = shopImage;
        this.shopName = shopName;
        this.distance = distance;
        this.beanType = BeanType.SHOP;
        updateId();
    }

    public BeanType getBeanType() {
        return beanType;
    }

    public String getGoodImage() {
        return goodImage;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public void setHeadImg(String shopImage) {
        this.shopImage = shopImage;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Also copies the name into goodShopName, so a product entry shows the same shop name.
     * setGoodShopName alone leaves shopName untouched.
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
        this.goodShopName = shopName;
    }

    public void setGoodImage(String goodImage) {
        this.goodImage = goodImage;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public double getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(double goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getGoodShopName() {
        return goodShopName;
    }

    public void setGoodShopName(String goodShopName) {
        this.goodShopName = goodShopName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Switching the type re-runs updateId. For example, with productId 7 and storeId 3, GOOD
     * passes 7 and SHOP passes 3.
     */
    public void setBeanType(BeanType beanType) {
        this.beanType = beanType;
        updateId();
    }

    public void setImage(String goodImage) {
        this.goodImage = goodImage;
    }

    public String getImage() {
        return goodImage;
    }

    public void setProductImg(String goodImage) {
        this.goodImage = goodImage;
    }

    public String getProductName() {
        return goodName;
    }
    public void setProductName(String goodName) {
        this.goodName = goodName;
    }

    public double getPrice() {
        return goodPrice;
    }

    public void setPrice(double goodPrice) {
        this.goodPrice = goodPrice;
    }


    public String getStoreName() {
        return shopName;
    }
    public void setStoreName(String shopName) {
        this.shopName = shopName;
        this.goodShopName = shopName;
    }

    public long getStoreId() {
        return storeId;
    }

    /**
     * Calls updateId even when the bean is a product; in that case the inherited ID stays
     * productId.
     */
    public void setStoreId(long storeId) {
        this.storeId = storeId;
        updateId();
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
        updateId();
    }

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }


    /**
     * Any type other than GOOD, that is SHOP, selects storeId.
     */
    private void updateId(){
        setId(beanType == BeanType.GOOD ? productId : storeId);
    }
}
