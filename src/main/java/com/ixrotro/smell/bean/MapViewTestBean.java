package com.ixrotro.smell.bean;

/**
 * 地图测试点数据 (only the map's test markers use it)
 */
public class MapViewTestBean extends MapViewMarkerBean {

    public MapViewTestBean(long id, double latitude, double longitude, String tag, int storeFlag) {
        super(id, latitude, longitude, tag, storeFlag);
    }
}
