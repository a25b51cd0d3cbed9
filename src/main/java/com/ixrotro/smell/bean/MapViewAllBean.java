/*
 * Cluster marker that extends MapViewMarkerBean with a list of child markers. Both addClusterItem
 * and setId rerun updateLatLngTag, which rewrites the inherited tag and id from the number of
 * children.
 */
package com.ixrotro.smell.bean;

import cn.jiaqiao.product.util.ProductUtil;

import com.amap.api.maps.model.LatLng;

import java.util.List;
import java.util.Vector;

/**
 * 地图聚合点数据类
 * 设置 id 的时候根据子点数量更新标签
 */
public class MapViewAllBean extends MapViewMarkerBean {

    /**
     * 自己不设置点Id等信息，由子点的数量设置
     * 也就是addClusterItem(MapViewMarkerBean bean)函数
     */
    private List<MapViewMarkerBean> childList;

    public MapViewAllBean(){
        super();
        childList = new Vector<>();
    }

    public MapViewAllBean(long id, LatLng latLng, String tag, int storeFlag) {
        super(id, latLng, tag, storeFlag);
        childList = new Vector<>();
    }

    /**
     * This copy constructor shares the source's childList object instead of copying it, so adding
     * a child through either bean changes both.
     */
    public MapViewAllBean(MapViewAllBean clusterItemBean) {
        super(clusterItemBean.getId(), clusterItemBean.getLatitude(),
                clusterItemBean.getLongitude(),
                clusterItemBean.getTag(),
                clusterItemBean.getStoreFlag());
        this.childList = clusterItemBean.getChildList();
    }
    public List<MapViewMarkerBean> getChildList() {
        return childList;
    }

    /**
     * Replacing the list does not rerun updateLatLngTag, so the tag and id keep their values until
     * the next addClusterItem or setId call.
     */
    public void setChildList(List<MapViewMarkerBean> childList) {
        this.childList = childList;
    }

    /**
     * Trace: the first add gives size 1, so the tag and id are left unchanged; the second add
     * gives size 2, so the tag becomes CLUSTERS_ALL_MARKER_TAG and the id becomes -1.
     */
    public void addClusterItem(MapViewMarkerBean bean){
        this.childList.add(bean);
        updateLatLngTag();
    }

    /**
     * 根据子点集合数量，设置标签名
     * 标签名目前都设置为"CLUSTERS_ALL_MARKER_TAG"
     * 是恒定的
     */
    private void updateLatLngTag(){
        // Calls super.setId rather than setId, so the override below is not re-entered. With
        // exactly one child neither branch runs, and the tag and id stay as they were.
        if (ProductUtil.isNull(childList)){
            super.setTag("");
            //进行 ClusterItem 相关函数设置为默认值
            super.setId(-1);
        }
        else if (childList.size()>1){
            //点数量大于一个的时候，设置标签为CLUSTERS_ALL_MARKER_TAG
            super.setTag("CLUSTERS_ALL_MARKER_TAG");
            //进行 ClusterItem 相关函数设置为默认值
            super.setId(-1);
        }
    }

    /**
     * 重写函数，添加updateLatLngTag函数
     */
    @Override
    public void setId(long id) {
        // Any id set on a cluster with two or more children is immediately reset to -1 by the call
        // that follows.
        super.setId(id);
        updateLatLngTag();
    }
}
