/*
 * Mutable holder for one product spec combination: retail price, image link, stock, spec code and
 * spec text, each reached through a getter and setter.
 */
package com.ixrotro.smell.bean;

/**
 * 商品规格组合. productSpecs is a JSON object text (spec name to value) that is parsed again.
 */
public class ProductSpecJson {
    private double retailPrice;
    private String imgUrl = "";
    /**
     * Stock is kept as text, so a caller that needs a number has to convert it.
     */
    private String productStock = "";
    private String specfiCode = "";
    /**
     * Starts as "{}", the text of an empty JSON object, not as an empty string like the other text
     * fields.
     */
    private String productSpecs = "{}";

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getProductStock() {
        return productStock;
    }

    public void setProductStock(String productStock) {
        this.productStock = productStock;
    }

    public String getSpecfiCode() {
        return specfiCode;
    }

    public void setSpecfiCode(String specfiCode) {
        this.specfiCode = specfiCode;
    }

    public String getProductSpecs() {
        return productSpecs;
    }

    public void setProductSpecs(String productSpecs) {
        this.productSpecs = productSpecs;
    }
}
