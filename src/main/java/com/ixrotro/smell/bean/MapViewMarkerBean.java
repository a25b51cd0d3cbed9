package com.ixrotro.smell.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.amap.api.maps.model.LatLng;

/**
 * 地图标记点数据类
 * The position is kept as two doubles, so a copy built from getLatitude/getLongitude serializes to
 * the same JSON text as the original (MapViewUtil compares clusters that way).
 */
public class MapViewMarkerBean {
    private long id = -1;
    private double latitude;
    private double longitude;
    private String tag = "";
    /**
     * 店铺类型: 0 a shop, otherwise a personal shop (picks the marker icon)
     */
    private int storeFlag;

    public MapViewMarkerBean() {
    }

    public MapViewMarkerBean(long id, LatLng latLng, String tag, int storeFlag) {
        this(id, latLng.latitude, latLng.longitude, tag, storeFlag);
    }

    /**
     * Assigns the fields directly: a subclass's setId must not run before it is built.
     */
    public MapViewMarkerBean(long id, double latitude, double longitude, String tag, int storeFlag) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.tag = tag;
        this.storeFlag = storeFlag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @JSONField(serialize = false)
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getStoreFlag() {
        return storeFlag;
    }
}
