/*
 * Mutable holder for another user's profile: an id, avatar, name, want-to-buy count, fan count,
 * two follow flags and a news flag. Several setters are aliases that write the same field. Two
 * setters take int codes and turn them into booleans.
 */
package com.ixrotro.smell.bean;

/**
 * 其它用户个人信息
 */

public class OtherUserBean {

    /**
     * 用户Id
     */
    private long userId;
    private String image;
    private String name;
    private int wantToBuySum;
    private int fansSum;
    private boolean userIsFollow;
    private boolean otherIsFollow;

    /**
     * 是否有最新关注
     * true 没有
     * false 有
     */
    private boolean isNews;

    /**
     * The defaults are id -1, empty strings, zero counts and all flags false. The six-argument
     * constructor chains here, so its userId and isNews keep these values.
     */
    public OtherUserBean(){
        this.userId = -1;
        this.image = "";
        this.name = "";
        this.wantToBuySum = 0;
        this.fansSum = 0;
        this.userIsFollow = false;
        this.otherIsFollow = false;
        this.isNews = false;
    }

    public OtherUserBean(String image, String name, int wantToBuySum, int fansSum, boolean userIsFollow, boolean otherIsFollow) {
        this();
        this.image = image;
        this.name = name;
        this.wantToBuySum = wantToBuySum;
        this.fansSum = fansSum;
        this.userIsFollow = userIsFollow;
        this.otherIsFollow = otherIsFollow;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHeadImg() {
        return image;
    }

    public void setHeadImg(String headImg) {
        this.image = headImg;
    }

    /**
     * Setter-only alias for image; no getter exists under this name.
     */
    public void setHeadPortrait(String headPortrait) {
        this.image = headPortrait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return name;
    }

    public void setUserName(String userName) {
        this.name = userName;
    }

    public void setNickName(String nickName) {
        this.name = nickName;
    }

    public int getWantToBuySum() {
        return wantToBuySum;
    }

    public void setWantToBuySum(int grassCount) {
        this.wantToBuySum = grassCount;
    }

    public int getGrassCount() {
        return wantToBuySum;
    }

    public void setGrassCount(int grassCount) {
        this.wantToBuySum = grassCount;
    }

    public int getFansSum() {
        return fansSum;
    }

    /**
     * Clamps negative values to 0: for example, -3 gives 0 and 5 gives 5.
     */
    public void setFansSum(int fenCount) {
        this.fansSum = fenCount<0?0:fenCount;
    }

    public int getFenCount() {
        return fansSum;
    }

    /**
     * Unlike setFansSum, this stores the value without clamping, so -3 stays -3. Which of the two
     * setters ran last decides what getFansSum returns.
     */
    public void setFenCount(int fenCount) {
        this.fansSum = fenCount;
    }

    public boolean isUserIsFollow() {
        return userIsFollow;
    }

    public void setUserIsFollow(boolean userIsFollow) {
        this.userIsFollow = userIsFollow;}

    public void setFollow(boolean follow) {
        this.userIsFollow = follow;
    }

    public boolean isOtherIsFollow() {
        return otherIsFollow;
    }

    public void setOtherIsFollow(boolean otherIsFollow) {
        this.otherIsFollow = otherIsFollow;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Only the code 1 makes userIsFollow true; 0, 2 or any other code makes it false.
     */
    public void setFoucusStatus(int foucusStatus) {
        this.userIsFollow = foucusStatus==1;
    }

    public boolean isNews() {
        return isNews;
    }

    public void setNews(boolean news) {
        isNews = news;
    }

    /**
     * Turns the int code into the flag: 0 gives true, and any other value, such as 1, gives false.
     */
    public void setIsNews(int isNews) {
        this.isNews = isNews==0;
    }
}
