/*
 * Holds data shared across screens in memory for the life of the process, through a lazily created
 * singleton. The list setters copy the given contents into the existing list objects. Lists
 * already returned by the getters therefore see later updates, and a null argument simply empties
 * them. The push payload, by contrast, is stored by reference.
 */
package com.ixrotro.smell.util;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.bean.ClassifyBean;
import com.ixrotro.smell.bean.LikeGroupBean;

import java.util.ArrayList;
import java.util.List;

public class MemoryDataUtil {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MemoryDataUtil instance;

    private List<ClassifyBean> zyClassifyList = new ArrayList<>();

    private List<LikeGroupBean> userLikeGroupList = new ArrayList<>();

    private JSONObject pushData = null;

    private MemoryDataUtil() {

    }

    public static MemoryDataUtil getInstance() {
        if (instance == null) {
            synchronized (MemoryDataUtil.class) {
                if (instance == null) {
                    instance = new MemoryDataUtil();
                }
            }
        }
        return instance;
    }

    public List<ClassifyBean> getZyClassifyList() {
        return zyClassifyList;
    }

    /**
     * clear runs before addAll, so the held list object never changes and only its contents are
     * replaced.
     */
    public void setZyClassifyList(List<ClassifyBean> zyClassifyList) {
        if (zyClassifyList == null) {
            zyClassifyList = new ArrayList<>();
        }
        this.zyClassifyList.clear();
        this.zyClassifyList.addAll(zyClassifyList);
    }

    public void cleanZyClassifyList() {
        if (this.zyClassifyList == null) {
            this.zyClassifyList = new ArrayList<>();
        }
        this.zyClassifyList.clear();
    }

    public List<LikeGroupBean> getUserLikeGroupList() {
        return userLikeGroupList;
    }

    public void setUserLikeGroupList(List<LikeGroupBean> userLikeGroupList) {
        if (userLikeGroupList == null) {
            userLikeGroupList = new ArrayList<>();
        }
        this.userLikeGroupList.clear();
        this.userLikeGroupList.addAll(userLikeGroupList);
    }

    public void cleanUserLikeGroupList() {
        if (this.userLikeGroupList == null) {
            this.userLikeGroupList = new ArrayList<>();
        }
        this.userLikeGroupList.clear();
    }

    public JSONObject getPushData() {
        return pushData;
    }

    public void setPushData(JSONObject pushData) {
        this.pushData = pushData;
    }

    /**
     * Empties the payload in place. A null payload becomes an empty object, so getPushData returns
     * non-null after this call.
     */
    public void cleanPushEvent() {
        if (this.pushData == null) {
            this.pushData = new JSONObject();
        }
        this.pushData.clear();
    }
}
