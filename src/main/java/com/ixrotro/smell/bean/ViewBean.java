package com.ixrotro.smell.bean;

import com.amap.api.maps.model.LatLng;

/**
 * 地图列表条目的基类: id, position and marker type, plus the row height the carousel animates.
 * latLng stays null until a coordinate is set; lat, lng and lon are the server's keys for it.
 */
public class ViewBean {
    private long id = -1;
    private LatLng latLng;
    /**
     * 店铺类型: 0 a shop, otherwise a personal shop (picks the marker icon)
     */
    private int storeFlag;
    /**
     * 条目当前高度 (UI state)
     */
    private int height;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setLatLng(double latitude, double longitude) {
        this.latLng = new LatLng(latitude, longitude);
    }

    public void setLatitude(double latitude) {
        setLatLng(latitude, latLng == null ? 0 : latLng.longitude);
    }

    public void setLongitude(double longitude) {
        setLatLng(latLng == null ? 0 : latLng.latitude, longitude);
    }

    public void setLat(double lat) {
        setLatitude(lat);
    }

    public void setLng(double lng) {
        setLongitude(lng);
    }

    public void setLon(double lon) {
        setLongitude(lon);
    }

    public int getStoreFlag() {
        return storeFlag;
    }

    public void setStoreFlag(int storeFlag) {
        this.storeFlag = storeFlag;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
