/*
 * Copies the fields of a map PoiItem that are needed later: a combined address string, a title,
 * the latitude and longitude, and a display flag. equals, hashCode and isNull all work on the four
 * copied values and ignore isShowLocation. Two beans that differ only in that flag therefore
 * compare equal and have the same hash.
 */
package com.ixrotro.smell.bean;

import android.support.annotation.Nullable;

import cn.jiaqiao.product.util.ProductUtil;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * 根据PoiItem做拷贝Bean
 */

public class PoiSaveBean {

    /**
     * PoiItem.getProvinceName()、PoiItem.getCityName()、PoiItem.getAdName()
     * 三者拼接字符串，和PoiItem.getSnippet()
     */
    private String provincial;

    /**
     * 标题---通常往往是店名
     */
    private String title;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 是否显示当地位置，用于附近位置POI更迭
     */
    private boolean isShowLocation;

    /**
     * 重写无参构造函数，默认是NULL
     */
    public PoiSaveBean(){
        provincial = "";
        title = "";
        latitude = 0;
        longitude = 0;
        isShowLocation = true;
    }

    /**
     * 构造函数
     * @param poiItem 需要拷贝的PoiItem
     */
    public PoiSaveBean(PoiItem poiItem){
        // Runs the defaults first, so a null PoiItem yields a bean with empty strings, coordinates
        // of 0 and isShowLocation true.
        this();
        if (poiItem==null) return;
        // Joins the four parts with no separator: for example, province A, city B, district C and
        // snippet D give ABCD.
        this.provincial = poiItem.getProvinceName() + poiItem.getCityName()
                + poiItem.getAdName()+poiItem.getSnippet();
        this.title = poiItem.getTitle();
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        this.latitude = latLonPoint.getLatitude();
        this.longitude = latLonPoint.getLongitude();
    }

    /**
     * PoiSaveBean构造函数，初始化各属性
     * @param province PoiItem.getProvinceName()+PoiItem.getCityName()
     * + PoiItem.getAdName()+PoiItem.getSnippet()
     * @param title 标题---通常往往是店名
     * @param latitude 纬度
     * @param longitude 经度
     */
    public PoiSaveBean(String province, String title, double latitude, double longitude){
        this();
        this.provincial = province;
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getProvincial() {
        return provincial;
    }

    public void setProvincial(String provincial) {
        this.provincial = provincial;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 重写equals()函数
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // Compares the title and address with String.equals and both coordinates with ==. For null
        // or any other type it falls through to Object.equals, which tests identity and so returns
        // false.
        if (obj!=null && obj instanceof PoiSaveBean){
            PoiSaveBean poiSaveBean = (PoiSaveBean) obj;
            return poiSaveBean.getTitle().equals(this.getTitle())
                    && poiSaveBean.getProvincial().equals(this.getProvincial())
                    && poiSaveBean.getLatitude() == this.getLatitude()
                    && poiSaveBean.getLongitude() == this.getLongitude();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields that equals compares, using 31 as the multiplier, so beans
        // that are equal get equal hashes; a null string counts as 0.
        int result = title == null ? 0 : title.hashCode();
        result = 31 * result + (provincial == null ? 0 : provincial.hashCode());
        // Adding 0.0 folds -0.0 into 0.0, which == treats as equal.
        long bits = Double.doubleToLongBits(latitude + 0.0);
        // Folds the 64-bit pattern into an int by XORing its high and low halves.
        result = 31 * result + (int) (bits ^ (bits >>> 32));
        bits = Double.doubleToLongBits(longitude + 0.0);
        result = 31 * result + (int) (bits ^ (bits >>> 32));
        return result;
    }

    /**
     * 判断自己是空吗
     * @return title 和 provincial（省市县地址）都为空且经纬度都为 0 时为 true，否则为 false
     */
    public boolean isNull(){
        // All four conditions must hold, so any non-zero coordinate, such as latitude 30, makes
        // the result false whatever the strings hold.
        return ProductUtil.isNull(getTitle())
                && ProductUtil.isNull(getProvincial())
                && getLongitude() == 0
                && getLatitude() == 0;
    }

    public boolean isShowLocation() {
        return isShowLocation;
    }

    /**
     * This flag is not part of equals, hashCode or isNull, and it starts true.
     */
    public void setShowLocation(boolean showLocation) {
        isShowLocation = showLocation;
    }
}
