/*
 * Mutable holder for a collected product: several ids, an image string, a name, a collection
 * count, a price, a distance in metres and a selection flag. Several accessor pairs are aliases
 * over one field: getProductTitle and getName both read name, getCollectionNum and
 * getCollectionSum both read collectionSum, and getImgUrrl and getImage both read image. Writing
 * through either name of a pair changes what both getters return.
 */
package com.ixrotro.smell.bean;

/**
 * 收藏商品
 */
public class CollectionGoodBean {

    /**
     * 收藏商品ID
     */
    private long productCollectionId;

    /**
     * 用户收藏---分类收藏商品id
     */
    private long collectionProductId;

    /**
     * 收藏商品主键
     */
    private long productDetailsId;

    /**
     * 收藏商店Id
     */
    private long storeId;

    /**
     * 产品主题图片
     */
    private String image;

    /**
     * 商品标题
     */
    private String name;

    /**
     * 收藏商品总数
     */
    private int collectionSum;

    /**
     * 产品价格
     */
    private double price;

    /**
     * 距离换算当前使用坐标所在位置，单位：米
     */
    private int distance;

    /**
     * 产品是否被选中
     */
    private boolean isSelect;
    
    /**
     * The ids start at -1 and the strings at empty, so a fresh bean can be told apart from one
     * whose ids were filled in, and no getter returns null until a setter stores null.
     */
    public CollectionGoodBean() {
        this.productCollectionId = -1;
        this.collectionProductId = -1;
        this.productDetailsId = -1;
        this.storeId = -1;
        this.image = "";
        this.name = "";
        this.collectionSum = 0;
        this.price = 0;
        this.distance = 0;
        this.isSelect = false;
    }

    /**
     * Calls this() first, so the four ids stay -1 and isSelect stays false, and only the display
     * fields passed in are set. For example, arguments (image, name, 12, 9.9, 300) give
     * collectionSum 12, price 9.9 and distance 300.
     */
    public CollectionGoodBean(String image, String name, int collectionSum, double price, int distance) {
        this();
        this.image = image;
        this.name = name;
        this.collectionSum = collectionSum;
        this.price = price;
        this.distance = distance;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductTitle() {
        return name;
    }

    /**
     * Alias setter that writes name, the same field that setName writes.
     */
    public void setProductTitle(String productTitle) {
        this.name = productTitle;
    }

    public int getCollectionSum() {
        return collectionSum;
    }

    public void setCollectionSum(int collectionSum) {
        this.collectionSum = collectionSum;
    }

    public int getCollectionNum() {
        return collectionSum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionSum = collectionNum;
    }

    /**
     * The price is a double, so a value such as 0.1 is stored as a binary approximation.
     */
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Has the same effect as setSelect(false): it clears the flag whatever it held before.
     */
    public void resetSelect(){
        this.isSelect = false;
    }

    /**
     * 商品主题图片
     * @return 商品主题图片
     */
    public String getImgUrrl() {
        return image;
    }

    public void setImgUrrl(String imgUrrl) {
        this.image = imgUrrl;
    }

    /**
     * 收藏商品ID
     * @return 收藏商品ID
     */
    public long getProductCollectionId() {
        return productCollectionId;
    }

    public void setProductCollectionId(long productCollectionId) {
        this.productCollectionId = productCollectionId;
    }

    /**
     * 用户收藏---分类收藏商品id
     * @return 用户收藏---分类收藏商品id
     */
    public long getCollectionProductId() {
        return collectionProductId;
    }

    public void setCollectionProductId(long collectionProductId) {
        this.collectionProductId = collectionProductId;
    }

    /**
     * 收藏商品主键
     * @return 收藏商品主键
     */
    public long getProductDetailsId() {
        return productDetailsId;
    }

    public void setProductDetailsId(long productDetailsId) {
        this.productDetailsId = productDetailsId;
    }

    /**
     * 收藏商店Id
     * @return 收藏商店Id
     */
    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }
}
