/* Stand-in for the Amap location SDK's AMapLocation (stubs/, not the real SDK: no positioning service here; the values come from the amap.location and amap.address settings). */
package com.amap.api.location;

import android.location.Location;

/**
 * 定位结果
 */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String[] address;

    /**
     * @param address 省、市、区、街道、门牌号、POI 名称
     */
    AMapLocation(int errorCode, double latitude, double longitude, String[] address) {
        super("lbs");
        this.errorCode = errorCode;
        this.address = address;
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
    }

    /**
     * @return 0 为成功，12 为缺少定位权限，1 为位置设置无法解析
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return address[0];
    }

    public String getCity() {
        return address[1];
    }

    public String getDistrict() {
        return address[2];
    }

    public String getStreet() {
        return address[3];
    }

    public String getStreetNum() {
        return address[4];
    }

    public String getPoiName() {
        return address[5];
    }
}
