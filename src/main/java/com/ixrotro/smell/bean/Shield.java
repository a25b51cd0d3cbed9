/*
 * Mutable holder for one shielded user: record id, nick name and head image, each with a getter
 * and setter.
 */
package com.ixrotro.smell.bean;

/**
 * 屏蔽的用户; shieldingId is the id of the shield record.
 */
public class Shield {
    /**
     * An int, unlike the long ids elsewhere, and it starts at 0 because no default is given.
     */
    private int shieldingId;
    private String nickName = "";
    private String headPortrait = "";

    public int getShieldingId() {
        return shieldingId;
    }

    public void setShieldingId(int shieldingId) {
        this.shieldingId = shieldingId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }
}
