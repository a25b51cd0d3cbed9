/*
 * One category row of the collection popup with its id, name, item count and a selected flag; the
 * name starts empty, and the numbers and the flag start at 0 and false.
 */
package com.ixrotro.smell.bean;

/**
 * 收藏分类: one row of the category popup, with the number of collections in it.
 */
public class CollectionClassifyBean {
    private long classifyId;
    private String name = "";
    /**
     * The number of collections in this category.
     */
    private long sum;
    /**
     * Marks the highlighted row; starts false.
     */
    private boolean select;

    public long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSum() {
        return sum;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
