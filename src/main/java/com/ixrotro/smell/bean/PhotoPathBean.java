/*
 * Describes one album: an id, name, cover image path, photo count, album kind and its photos. The
 * count can be set directly, through the four-argument constructor, or from setPhotoList, and
 * whichever of these runs last wins.
 */
package com.ixrotro.smell.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: all photos, recent photos or one folder. photoList starts empty; a non-null list also sets
 * sum, so the "all" and "recent" albums count their photos.
 */
public class PhotoPathBean {

    public enum PathType {
        ALL_PHOTO,
        NEARBY_PHOTO,
        PHOTO,
    }

    private long id;
    private String name = "";
    private String imagePath = "";
    private int sum;
    /**
     * Starts as PHOTO, so any album not given another kind reads as PHOTO.
     */
    private PathType pathType = PathType.PHOTO;
    private List<PhotoBean> photoList = new ArrayList<>();

    public PhotoPathBean() {
    }

    public PhotoPathBean(long id, String name, String imagePath) {
        this.id = id;
        this.name = name;
        this.imagePath = imagePath;
    }

    /**
     * Runs the three-argument constructor first, then sets sum; photoList stays the empty starting
     * list, so sum and the list size can differ.
     */
    public PhotoPathBean(long id, String name, String imagePath, int sum) {
        this(id, name, imagePath);
        this.sum = sum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public PathType getPathType() {
        return pathType;
    }

    public void setPathType(PathType pathType) {
        this.pathType = pathType;
    }

    public List<PhotoBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoBean> photoList) {
        this.photoList = photoList;
        // A null list is stored but leaves sum at its previous value; a list of two photos sets
        // sum to 2.
        if (photoList != null) {
            sum = photoList.size();
        }
    }
}
