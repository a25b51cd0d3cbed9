/*
 * Holder for a label with a name, a hot count and a flag for whether the label was added in the
 * app; getLableName and getCount are aliases over name and hotSum.
 */
package com.ixrotro.smell.bean;

/**
 * 品味标签
 */
public class LabelBean {

    private String name;
    private int hotSum;

    /**
     * 是否是APP已添加的标签
     */
    private boolean isAppAdd;

    public LabelBean() {
        name = "";
        hotSum = 0;
        isAppAdd = false;
    }

    /**
     * The constructors that take arguments do not chain to the no-arg one, so fields they leave
     * unset fall to Java's defaults: hotSum 0 and isAppAdd false, the same values the no-arg
     * constructor sets. The name is stored exactly as passed, including null.
     */
    public LabelBean(String labelName) {
        this.name = labelName;
    }

    public LabelBean(String labelName, int count) {
        this.name = labelName;
        this.hotSum = count;
    }
    
    public LabelBean(String labelName, boolean isAppAdd) {
        this.name = labelName;
        this.isAppAdd = isAppAdd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHotSum() {
        return hotSum;
    }

    public void setHotSum(int hotSum) {
        this.hotSum = hotSum;
    }

    public boolean isAppAdd() {
        return isAppAdd;
    }

    public void setAppAdd(boolean appAdd) {
        isAppAdd = appAdd;
    }

    public String getLableName() {
        return name;
    }

    public void setLableName(String lableName) {
        this.name = lableName;
    }

    public int getCount() {
        return hotSum;
    }

    public void setCount(int count) {
        this.hotSum = count;
    }

}
