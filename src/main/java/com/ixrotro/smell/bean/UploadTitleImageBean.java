/*
 * Holds one title image slot on the upload screen: an image URL plus an isNull flag that marks the
 * slot as empty.
 */
package com.ixrotro.smell.bean;

import cn.jiaqiao.product.util.ProductUtil;

/**
 * 草地上传界面
 * 图片类实体类
 */
public class UploadTitleImageBean {
    private String imageUrl = "";
    private boolean isNull = true;

    public UploadTitleImageBean() {
        this.isNull = true;
    }

    /**
     * Here the flag follows ProductUtil.isNull on the URL. The two-argument constructor and
     * setNull instead take the flag as given, without looking at the URL.
     */
    public UploadTitleImageBean(String imageUrl) {
        this.imageUrl = imageUrl;
        if(ProductUtil.isNull(imageUrl)){
            isNull = true;
        }else{
            isNull = false;
        }
    }

    public UploadTitleImageBean(String imageUrl, boolean isNull) {
        this.imageUrl = imageUrl;
        this.isNull = isNull;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        if(ProductUtil.isNull(imageUrl)){
            isNull = true;
        }else{
            isNull = false;
        }
    }

    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }
}
