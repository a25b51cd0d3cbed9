/*
 * Holds one want-to-buy list entry: poster name and avatar, cover image, title, label, three
 * flags, four counters, two ids, a type code, distance and coordinates. Many getter and setter
 * pairs under other names read and write the same few fields. For example, setThumbsUpSum,
 * setPraiseNum and setGiveALikeCount all overwrite thumbsUpSum, so the last call wins. String
 * fields start as empty strings, userId and grassId start at -1, and every other number and flag
 * starts at zero or false.
 */
package com.ixrotro.smell.bean;

/**
 * 想买列表
 */
public class WantToBuyBean {
  /**
   * Starting at "" means these getters return non-null unless a constructor or setter passes null
   * in.
   */
  private String wantToBuyTime = "";// 想买时间
  private String userImage = "";// 用户头像
  private String nickName = "";// 用户昵称
  /**
   * isFollow is reached only through isFollow and setFollow; the other two flags also have alias
   * accessors further down.
   */
  private boolean isFollow;// 是否关注该用户
  private boolean isCollection; // 是否收藏
  private boolean isThumbsUp; // 是否点赞
  private String titleImage = ""; // 商品封面
  private String title = "";// 商品标题
  private String label = ""; // 标签
  /**
   * Also read and written as GrassLikeNum and LikeCount.
   */
  private int collectionSum;// 收藏数
  /**
   * Also read and written as ForwardingNum.
   */
  private int shareSum;// 转发量
  /**
   * Also read and written as PraiseNum and GiveALikeCount.
   */
  private int thumbsUpSum;// 点赞数
  /**
   * Also read and written as CommentsNum and CommentsCount.
   */
  private int commentSum; // 留言数
  /**
   * No constructor takes distance, lon or lat, so they stay 0 until their setters run.
   */
  private int distance;
  private double lon;
  private double lat;
  public WantToBuyBean() {

  }

  /**
   * This overload has no collectionSum parameter, so that count stays 0; for example, passing 5,
   * 7, 9 as the last three arguments sets shareSum 5, thumbsUpSum 7 and commentSum 9.
   */
  public WantToBuyBean(String wantToBuyTime,
                       String userImage,
                       String nickName,
                       boolean isFollow,
                       boolean isCollection,
                       boolean isThumbsUp,
                       String titleImage,
                       String title,
                       String label,
                       int shareSum,
                       int thumbsUpSum,
                       int commentSum) {
    this.wantToBuyTime = wantToBuyTime;
    this.userImage = userImage;
    this.nickName = nickName;
    this.isFollow = isFollow;
    this.isCollection = isCollection;
    this.isThumbsUp = isThumbsUp;
    this.titleImage = titleImage;
    this.title = title;
    this.label = label;
    this.shareSum = shareSum;
    this.thumbsUpSum = thumbsUpSum;
    this.commentSum = commentSum;
  }

  /**
   * Same as the previous constructor plus collectionSum; the two differ in arity, so the call
   * picks one by argument count; ids, type, distance and coordinates keep their defaults.
   */
  public WantToBuyBean(String wantToBuyTime,
                       String userImage,
                       String nickName,
                       boolean isFollow,
                       boolean isCollection,
                       boolean isThumbsUp,
                       String titleImage,
                       String title,
                       String label,
                       int collectionSum,
                       int shareSum,
                       int thumbsUpSum,
                       int commentSum) {
    this.wantToBuyTime = wantToBuyTime;
    this.userImage = userImage;
    this.nickName = nickName;
    this.isFollow = isFollow;
    this.isCollection = isCollection;
    this.isThumbsUp = isThumbsUp;
    this.titleImage = titleImage;
    this.title = title;
    this.label = label;
    this.collectionSum = collectionSum;
    this.shareSum = shareSum;
    this.thumbsUpSum = thumbsUpSum;
    this.commentSum = commentSum;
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

  public boolean isFollow() {
    return isFollow;
  }

  public void setFollow(boolean follow) {
    isFollow = follow;
  }

  public boolean isCollection() {
    return isCollection;
  }

  public void setCollection(boolean collection) {
    isCollection = collection;
  }

  public boolean isThumbsUp() {
    return isThumbsUp;
  }

  public void setThumbsUp(boolean thumbsUp) {
    isThumbsUp = thumbsUp;
  }

  public String getTitleImage() {
    return titleImage;
  }

  public void setTitleImage(String titleImage) {
    this.titleImage = titleImage;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }


  /**
   * getLable and setLable share the label field with getLabel and setLabel.
   */
  public String getLable() {
    return label;
  }

  public void setLable(String lable) {
    this.label = lable;
  }

  public int getShareSum() {
    return shareSum;
  }

  public void setShareSum(int shareSum) {
    this.shareSum = shareSum;
  }

  public int getThumbsUpSum() {
    return thumbsUpSum;
  }

  public void setThumbsUpSum(int thumbsUpSum) {
    this.thumbsUpSum = thumbsUpSum;
  }

  public int getCommentSum() {
    return commentSum;
  }

  public void setCommentSum(int commentSum) {
    this.commentSum = commentSum;
  }

  public int getCollectionSum() {
    return collectionSum;
  }

  public void setCollectionSum(int collectionSum) {
    this.collectionSum = collectionSum;
  }

  /**
   * Reads type, which is declared further down; it is true only when type is exactly 2, so with
   * the default 0 it is false.
   */
  public boolean isVideo() {
    return type==2;
  }

  /**
   * LoginName, UserName and NickName accessors all read and write the single nickName field.
   */
  public String getLoginName() {
    return nickName;
  }

  public void setLoginName(String loginName) {
    this.nickName = loginName;
  }

  /**
   * HeadPortrait and HeadImg accessors both map onto userImage.
   */
  public String getHeadPortrait() {
    return userImage;
  }

  public void setUserName(String userName) {
    this.nickName = userName;
  }

  public String getUserName() {
    return nickName;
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



  /**
   * Url and ImgUrl accessors both map onto titleImage.
   */
  public String getUrl() {
    return titleImage;
  }

  public void setUrl(String url) {
    this.titleImage = url;
  }

  public String getThetitle() {
    return title;
  }

  public void setThetitle(String thetitle) {
    this.title = thetitle;
  }

  /**
   * This boolean pair reads and writes the isCollection flag, not a separate id.
   */
  public boolean isGroupingSubclassId() {
    return isCollection;
  }

  public void setGroupingSubclassId(boolean groupingSubclassId) {
    this.isCollection = groupingSubclassId;
  }

  /**
   * CreateTime accessors map onto wantToBuyTime.
   */
  public String getCreateTime() {
    return wantToBuyTime;
  }

  public void setCreateTime(String createTime) {
    this.wantToBuyTime = createTime;
  }

  public int getForwardingNum() {
    return shareSum;
  }

  public void setForwardingNum(int forwardingNum) {
    this.shareSum = forwardingNum;
  }

  public int getPraiseNum() {
    return thumbsUpSum;
  }

  public void setPraiseNum(int praiseNum) {
    this.thumbsUpSum = praiseNum;
  }

  public int getGiveALikeCount() {
    return thumbsUpSum;
  }

  public void setGiveALikeCount(int giveALikeCount) {
    this.thumbsUpSum = giveALikeCount;
  }

  public int getCommentsNum() {
    return commentSum;
  }

  public void setCommentsNum(int commentsNum) {
   this.commentSum = commentsNum;
  }

  public int getCommentsCount() {
    return commentSum;
  }

  public void setCommentsCount(int commentsCount) {
    this.commentSum = commentsCount;
  }

  public boolean isPraise() {
    return isThumbsUp;
  }

  /**
   * setIsPraise and isPraise map onto isThumbsUp.
   */
  public void setIsPraise(boolean isPraise) {
    this.isThumbsUp = isPraise;
  }

  public int getGrassLikeNum() {
    return collectionSum;
  }

  public void setGrassLikeNum(int grassLikeNum) {
    this.collectionSum = grassLikeNum;
  }

  public int getLikeCount() {
    return collectionSum;
  }

  public void setLikeCount(int likeCount) {
    this.collectionSum = likeCount;
  }
    /**
     * No constructor sets userId, so it stays -1 until setUserId is called.
     */
    private long userId = -1;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Like userId, grassId stays -1 until its setter runs.
     */
    private long grassId = -1;
    public long getGrassId() {
        return grassId;
    }

    public void setGrassId(long grassId) {
        this.grassId = grassId;
    }

    public String getImgUrl() {
        return titleImage;
    }

    public void setImgUrl(String imgUrl) {
        this.titleImage = imgUrl;
    }


    /**
     * Starts at 0, so isVideo returns false until setType(2) is called.
     */
    private int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


  public int getDistance() {
    return distance;
  }

  public void setDistance(int distance) {
    this.distance = distance;
  }

    /**
     * 经度
     * @return
     */
    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * 纬度
     * @return
     */
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
