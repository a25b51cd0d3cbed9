/* Stand-in for the Amap location SDK's AMapLocationClientOption (stubs/, not the real SDK: no positioning service here). */
package com.amap.api.location;

/**
 * 定位参数：这里每次 startLocation 都只定位一次，模式不改变结果
 */
public class AMapLocationClientOption {

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
