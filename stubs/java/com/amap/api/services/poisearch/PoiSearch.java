/* Stand-in for the Amap POI search SDK's PoiSearch (stubs/, not the real SDK: no search service here). The only POI it knows is the device's own position from the location stand-in, returned when it matches the keyword. */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * 兴趣点搜索：结果在主线程回调，成功码 1000
 */
public class PoiSearch {
    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * 定位一次，把当前位置当作唯一的兴趣点，关键字为空或包含在其名称/地址中时返回它
     */
    public void searchPOIAsyn() {
        final AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationListener(location -> {
            client.stopLocation();
            ArrayList<PoiItem> pois = new ArrayList<>();
            if (location.getErrorCode() == 0) {
                PoiItem item = toPoi(location);
                String key = query.keyWord == null ? "" : query.keyWord.trim();
                if (key.isEmpty() || (item.getTitle() + item.getSnippet() + location.getProvince() + location.getCity()
                        + location.getDistrict()).contains(key)) {
                    pois.add(item);
                }
            }
            // Code 1000 is passed even when the location fix failed, in which case the list is
            // empty; Amap's search passes an error code instead when a search fails.
            if (listener != null) listener.onPoiSearched(new PoiResult(pois), 1000);
        });
        client.startLocation();
    }

    private static PoiItem toPoi(AMapLocation l) {
        String street = l.getStreet() + l.getStreetNum();
        String title = !l.getPoiName().isEmpty() ? l.getPoiName() : !street.isEmpty() ? street
                : !l.getDistrict().isEmpty() ? l.getDistrict() : l.getCity();
        PoiItem item = new PoiItem("", new LatLonPoint(l.getLatitude(), l.getLongitude()), title, street);
        item.setProvinceName(l.getProvince());
        item.setCityName(l.getCity());
        item.setAdName(l.getDistrict());
        return item;
    }

    /**
     * 搜索条件
     */
    public static class Query {
        private final String keyWord;

        /**
         * @param ctgr 类别(这里不区分)
         * @param city 城市(这里不区分)
         */
        public Query(String keyWord, String ctgr, String city) {
            this.keyWord = keyWord;
        }
    }

    /**
     * 搜索回调
     */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }
}
