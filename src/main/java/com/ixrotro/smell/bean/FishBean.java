/*
 * Immutable map point: the constructor fixes latitude, longitude, image and video link in one step
 * and only getters follow, so a changed point needs a new FishBean.
 */
package com.ixrotro.smell.bean;

/**
 * 鱼+ 地图标记: where a post was made, its picture and its video.
 */
public class FishBean {
    private double latitude;
    private double longitude;
    private String imageUri;
    private String videoUrl;

    /**
     * Takes the values as given; null for either string is stored unchanged.
     */
    public FishBean(double latitude, double longitude, String imageUri, String videoUrl) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.imageUri = imageUri;
        this.videoUrl = videoUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
