/*
 * Callback for a tap on a map marker, given the marker and its clustered MapViewMarkerBean items.
 */
package com.ixrotro.smell.util.map;

import com.amap.api.maps.model.Marker;
import com.ixrotro.smell.bean.MapViewMarkerBean;

import java.util.List;

public interface OnClickClustersMarkerListener {

    void clickClusters(Marker marker, List<MapViewMarkerBean> clusters);

}
