/*
 * Second-level category entry holding a name and its list of third-level entries.
 */
package com.ixrotro.smell.bean;

import java.util.List;

/**
 * 分类条目---二级类型, holds its third-level entries.
 */
public class ClassificationTow {
    private String name = "";
    /**
     * Unlike name, this starts null and stays null until set, so readers of the getter have to
     * handle null.
     */
    private List<ClassificationThree> zyClassificationThrees;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ClassificationThree> getZyClassificationThrees() {
        return zyClassificationThrees;
    }

    public void setZyClassificationThrees(List<ClassificationThree> zyClassificationThrees) {
        this.zyClassificationThrees = zyClassificationThrees;
    }
}
