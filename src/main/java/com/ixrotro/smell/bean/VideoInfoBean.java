/*
 * Holds everything a video detail view shows: the video URI and title, the author's head image and
 * name, a label and text, and lists of goods and comments. It also holds the follow, collection
 * and thumbs-up flags and their counts. It has plain getters and setters only, and nothing ties a
 * flag to its count, so toggling isThumbsUp leaves thumbsUpSum unchanged unless that is set
 * separately. Strings start empty and both lists start as empty ArrayLists, so a fresh bean
 * returns no nulls until a setter passes one in.
 */
package com.ixrotro.smell.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoInfoBean {

    private String videoUri = "";
    private String videoTitle = "";
    private String userHeadImage = "";
    private String userName = "";
    private String label = "";
    private String context = "";

    private boolean isFollow = false;

    private boolean isCollection = false;

    private boolean isThumbsUp = false;


    private int collectionSum = 0;

    private int thumbsUpSum = 0;

    private int commentSum = 0;

    /**
     * Starts as an empty ArrayList. getGoodsList returns this same list object, so adding to the
     * returned list changes the bean.
     */
    private List<GoodInfoBean> goodsList = new ArrayList<>();

    private List<CommentBean> allCommentList = new ArrayList<>();

    public int getCollectionSum() {
        return collectionSum;
    }

    public void setCollectionSum(int collectionSum) {
        this.collectionSum = collectionSum;
    }

    public int getThumbsUpSum() {
        return thumbsUpSum;
    }

    public void setThumbsUpSum(int thumbsUpSum) {
        this.thumbsUpSum = thumbsUpSum;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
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

    public int getCommentSum() {
        return commentSum;
    }

    public void setCommentSum(int commentSum) {
        this.commentSum = commentSum;
    }

    public List<GoodInfoBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the passed list itself, so later changes made by the caller show through, and a null
     * argument is stored as given.
     */
    public void setGoodsList(List<GoodInfoBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<CommentBean> getAllCommentList() {
        return allCommentList;
    }

    /**
     * The same reference behaviour as setGoodsList applies to the comment list.
     */
    public void setAllCommentList(List<CommentBean> allCommentList) {
        this.allCommentList = allCommentList;
    }
}
