/*
 * Plain holder for a classification entry with its own id, a name, a second id named
 * classificationTwoId and an image URL string, exposed through matching getters and setters.
 */
package com.ixrotro.smell.bean;

/**
 *
 * 分类条目---三级类型
 */

public class ClassificationThree {
    private long classificationThreeId;
    private String name;
    private long classificationTwoId;
    private String imgUrl;

    /**
     * No constructor is declared, so both ids start at 0 and both strings at null until a setter
     * runs.
     */
    public long getClassificationThreeId() {
        return classificationThreeId;
    }

    public void setClassificationThreeId(long classificationThreeId) {
        this.classificationThreeId = classificationThreeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getClassificationTwoId() {
        return classificationTwoId;
    }

    public void setClassificationTwoId(long classificationTwoId) {
        this.classificationTwoId = classificationTwoId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
