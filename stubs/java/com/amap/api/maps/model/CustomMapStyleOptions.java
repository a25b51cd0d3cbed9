/* Stand-in for the Amap SDK's CustomMapStyleOptions (stubs/, not the real SDK: the stand-in map draws no tiles, so no style file is read). */
package com.amap.api.maps.model;

/**
 * 自定义地图样式文件
 */
public class CustomMapStyleOptions {

    public CustomMapStyleOptions setStyleDataPath(String path) {
        return this;
    }

    public CustomMapStyleOptions setStyleExtraPath(String path) {
        return this;
    }

    public CustomMapStyleOptions setEnable(boolean enable) {
        return this;
    }
}
