/*
 * Holds one post shown in a list: author and post IDs, the user's image and nickname, a title
 * image and its orientation, the title, distance, counts, location and flags. Many getter/setter
 * pairs are aliases that read and write one shared field under different names. The nickname is
 * reached through UserName and LoginName, and titleImage through Url and ImgUrl. The like count is
 * reached through GrassLikeNum, GiveALikeCount and LikeCount, and the follow flag through
 * FlagLike, Like and GroupingSubclassId. Whichever name a data source uses, the value lands in one
 * field, and the last write wins.
 */
package com.ixrotro.smell.bean;

public class SmellWantToBuyBean {

    /**
     * Nothing here derives this from an actual image. Callers set it through the constructor or
     * setTitleImageType, and it defaults to WIDTH_GREATER_EQUAL_HEIGHT.
     */
    public enum TitleImageType{
        //宽大于等于高
        WIDTH_GREATER_EQUAL_HEIGHT,
        //宽小于高
        WIDTH_LESS_HEIGHT,
    }

    /**
     * IDs start at -1, meaning not yet set; subclassId follows the same rule.
     */
    private long userId = -1;
    private long grassId = -1;

    /**
     * 分组主体id
     */
    private long subclassId = -1;


    /**
     * 求购时间
     */
    private String wantToBuyTime = "";

    /**
     * 用户头像
     */
    private String userImage = "";

    /**
     * 用户昵称
     */
    private String nickName = "";

    /**
     * 标题图
     */
    private String titleImage = "";

    /**
     * 标题图片类型
     */
    private TitleImageType titleImageType = TitleImageType.WIDTH_GREATER_EQUAL_HEIGHT;

    /**
     * 标题名
     */
    private String title = "";

    /**
     * 距离
     */
    private int distance = 0;

    /**
     * 点赞数
     */
    private long thumbsUpSum = 0;


    /**
     * 当前条目是否选中
     */
    private boolean isSelect = false;

    /**
     * 1图片类型 2视频类型
     */
    private long type = 0;

    /**
     * 是否关注
     */
    private boolean groupingSubclass = false;

    /**
     * 纬度
     */
    private double lat = 0.0;
    /**
     * 经度
     */
    private double lng = 0.0;

    /**
     * 评论数
     */
    private long commentsCount = 0;

    /**
     * 分享数
     */
    private long shareCount = 0;

    /**
     * 标签
     */
    private String lable = "";

    /**
     * Leaves every field at its default: IDs are -1, strings are empty, counts are zero and the
     * item is not selected.
     */
    public SmellWantToBuyBean() {
    }

    /**
     * 构造方法
     * @param wantToBuyTime 求购时间
     * @param userImage 用户头像
     * @param nickName 用户昵称
     * @param titleImage 标题图
     * @param title 标题名
     * @param distance 距离
     * @param thumbsUpSum 点赞数
     */
    public SmellWantToBuyBean(String wantToBuyTime, String userImage, String nickName, String titleImage, TitleImageType titleImageType, String title, int distance, long thumbsUpSum) {
        // userId, grassId, subclassId, type, location, comment and share counts keep their
        // defaults. titleImageType is assigned exactly as passed, so a null argument replaces the
        // default.
        this.wantToBuyTime = wantToBuyTime;
        this.userImage = userImage;
        this.nickName = nickName;
        this.titleImage = titleImage;
        this.titleImageType = titleImageType;
        this.title = title;
        this.distance = distance;
        this.thumbsUpSum = thumbsUpSum;
    }

    public String getWantToBuyTime() {
        return wantToBuyTime;
    }

    public void setWantToBuyTime(String wantToBuyTime) {
        this.wantToBuyTime = wantToBuyTime;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Alias of getNickName. The same nickName is also reached through getLoginName, so setting any
     * of the three names changes what all of them return.
     */
    public String getUserName() {
        return nickName;
    }

    public void setUserName(String userName) {
        this.nickName = userName;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    /**
     * getUrl, getImgUrl and getTitleImage all read titleImage; whichever of their setters is
     * called last wins.
     */
    public String getUrl() {
        return titleImage;
    }

    public void setUrl(String imgUrl) {
        this.titleImage = imgUrl;
    }

    public String getImgUrl() {
        return titleImage;
    }

    public void setImgUrl(String imgUrl) {
        this.titleImage = imgUrl;
    }

    public TitleImageType getTitleImageType() {
        return titleImageType;
    }

    public void setTitleImageType(TitleImageType titleImageType) {
        this.titleImageType = titleImageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The Thetitle accessors read and write the same title field.
     */
    public String getThetitle() {
        return title;
    }

    public void setThetitle(String thetitle) {
        this.title = thetitle;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public long getThumbsUpSum() {
        return thumbsUpSum;
    }

    public void setThumbsUpSum(long thumbsUpSum) {
        this.thumbsUpSum = thumbsUpSum;
    }

    /**
     * thumbsUpSum is shared by GrassLikeNum, GiveALikeCount, LikeCount and ThumbsUpSum. For
     * example, setLikeCount(5) followed by getGrassLikeNum() returns 5.
     */
    public long getGrassLikeNum() {
        return thumbsUpSum;
    }

    public void setGrassLikeNum(long grassLikeNum) {
        this.thumbsUpSum = grassLikeNum;
    }


    public long getGiveALikeCount() {
        return thumbsUpSum;
    }

    public void setGiveALikeCount(long giveALikeCount) {
        this.thumbsUpSum = giveALikeCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Same effect as setSelect(false).
     */
    public void resetSelect(){
        this.isSelect = false;
    }

    /**
     * True only when type is 2. The default 0, type 1 and any other value all count as not video.
     */
    public boolean isVideo() {
        return type == 2;
    }

    /**
     * The HeadPortrait and HeadImg accessors both map onto userImage.
     */
    public String getHeadPortrait() {
        return userImage;
    }

    public void setHeadPortrait(String headPortrait) {
        this.userImage = headPortrait;
    }

    public String getHeadImg() {
        return userImage;
    }

    public void setHeadImg(String headImg) {
        this.userImage = headImg;
    }

    public String getLoginName() {
        return nickName;
    }

    public void setLoginName(String loginName) {
        this.nickName = loginName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getGrassId() {
        return grassId;
    }

    public void setGrassId(long grassId) {
        this.grassId = grassId;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public boolean isGroupingSubclass() {
        return groupingSubclass;
    }

    public void setGroupingSubclass(boolean groupingSubclass) {
        this.groupingSubclass = groupingSubclass;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * The Lon accessors are aliases of Lng and share the lng field.
     */
    public double getLon(){
        return lng;
    }

    public void setLon(double lng) {
        this.lng = lng;
    }

    /**
     * isLike, getFlagLike, setFlagLike, setLike and setGroupingSubclassId all read or write the
     * boolean groupingSubclass. So setLike(true) makes isGroupingSubclass() return true.
     */
    public boolean isLike() {
        return groupingSubclass;
    }

    public void setFlagLike(boolean flagLike) {
        this.groupingSubclass = flagLike;
    }

    public boolean getFlagLike() {
        return groupingSubclass;
    }

    public void setLike(boolean like) {
        this.groupingSubclass = like;
    }

    public long getLikeCount() {
        return thumbsUpSum;
    }

    /**
     * Takes a boolean despite its ID-style name, and sets groupingSubclass; it does not touch
     * subclassId.
     */
    public void setGroupingSubclassId(boolean groupingSubclassId) {
        this.groupingSubclass = groupingSubclassId;
    }

    public void setLikeCount(long likeCount) {
        this.thumbsUpSum = likeCount;
    }

    public long getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    /**
     * subclassId is separate from the groupingSubclass flag, and this getter/setter pair is its
     * only access.
     */
    public long getSubclassId() {
        return subclassId;
    }

    public void setSubclassId(long subclassId) {
        this.subclassId = subclassId;
    }
}
