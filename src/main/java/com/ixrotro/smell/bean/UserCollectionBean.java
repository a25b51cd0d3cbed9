/*
 * Holds one group: id, title, entry count, visibility flag and its entry list. setOpen and
 * setStatus both write open, so whichever runs last decides it.
 */
package com.ixrotro.smell.bean;

import java.util.List;

/**
 * 喜欢分组 with its entries. open = visible to others; the server's status "0" means the same.
 */
public class UserCollectionBean {
    private long groupingId = -1;
    private String title = "";
    private long countSize;
    /**
     * Starts true, so a group is open until a setter says otherwise.
     */
    private boolean open = true;
    /**
     * Has no default list, so the getter returns null until a list is set.
     */
    private List<UserCollectionItemBean> zyGroupingSubclasses;

    public long getGroupingId() {
        return groupingId;
    }

    public void setGroupingId(long groupingId) {
        this.groupingId = groupingId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCountSize() {
        return countSize;
    }

    public void setCountSize(long countSize) {
        this.countSize = countSize;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Only "0" yields true; any other text, null included, closes the group. For example, "1"
     * gives false.
     */
    public void setStatus(String status) {
        this.open = "0".equals(status);
    }

    public List<UserCollectionItemBean> getZyGroupingSubclasses() {
        return zyGroupingSubclasses;
    }

    public void setZyGroupingSubclasses(List<UserCollectionItemBean> zyGroupingSubclasses) {
        this.zyGroupingSubclasses = zyGroupingSubclasses;
    }
}
