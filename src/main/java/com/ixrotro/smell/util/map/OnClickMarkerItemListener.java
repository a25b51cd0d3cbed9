/*
 * Callback for a tap on a single map marker, given that Marker.
 */
package com.ixrotro.smell.util.map;

import com.amap.api.maps.model.Marker;

public interface OnClickMarkerItemListener {

    void clickMarker(Marker marker);

}
