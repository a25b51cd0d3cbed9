/*
 * Second-level shop category with an id, a name and an image; the strings start empty rather than
 * null and the id starts at 0.
 */
package com.ixrotro.smell.bean;

/**
 * 店铺分类---二级分类
 */
public class ChildClassifyBean {
    /**
     * Stays 0 until setId is called.
     */
    private long id;
    private String name = "";
    private String image = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
