/*
 * Mutable holder for a classification entry with an id, a name, a separate classificationOneid, a
 * selection flag and four lists: children, two lists of ClassificationTow items and one list of
 * ClassificationBanner items. No list is created anywhere in the class, so all four start null,
 * and callers must null-check a list before iterating it.
 */
package com.ixrotro.smell.bean;

import java.util.List;

/**
 * 分类
 */
public class ClassifyBean {

    private long id;
    private String name;
    private long classificationOneid;
    private List<ChildClassifyBean> children;
    /**
     * 二级分类
     */
    private List<ClassificationTow> zyStoreClassificationTows;

    /**
     * 三级分类
     */
    private List<ClassificationTow> zyClassificationTowList;

    /**
     * 一级分类Banner图片
     */
    private List<ClassificationBanner> zyClassificationBanners;
    
    private boolean isSelect;

    /**
     * classificationOneid starts at -1 while id is left at Java's default of 0, so the two ids
     * start with different values. The children and banner lists are not assigned here and so also
     * stay null.
     */
    public ClassifyBean() {
        name = "";
        classificationOneid = -1;
        zyStoreClassificationTows = null;
        zyClassificationTowList = null;
        isSelect = false;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * 二级分类
     */
    public List<ChildClassifyBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildClassifyBean> children) {
        this.children = children;
    }

    /**
     * zyClassificationTowList and zyStoreClassificationTows share the element type
     * ClassificationTow but are separate fields, and each setter replaces only its own list
     * reference.
     */
    public List<ClassificationTow> getZyClassificationTowList() {
        return zyClassificationTowList;
    }

    public void setZyClassificationTowList(List<ClassificationTow> zyClassificationTowList) {
        this.zyClassificationTowList = zyClassificationTowList;
    }

    public List<ClassificationBanner> getZyClassificationBanners() {
        return zyClassificationBanners;
    }

    public void setZyClassificationBanners(List<ClassificationBanner> zyClassificationBanners) {
        this.zyClassificationBanners = zyClassificationBanners;
    }

    public List<ClassificationTow> getZyStoreClassificationTows() {
        return zyStoreClassificationTows;
    }

    public void setZyStoreClassificationTows(List<ClassificationTow> classificationTowList) {
        this.zyStoreClassificationTows = classificationTowList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getClassificationOneid() {
        return classificationOneid;
    }

    public void setClassificationOneid(long classificationOneid) {
        this.classificationOneid = classificationOneid;
    }

    /**
     * Starts false, and nothing in this class changes it except setSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
