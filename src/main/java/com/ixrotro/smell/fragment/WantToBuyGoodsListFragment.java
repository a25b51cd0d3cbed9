/*
 * Shows a horizontal list of wanted goods over the activity's shared map and keeps the two in
 * step. A caller hands over goods through setGoodsList before onLoad runs. onLoad borrows the map
 * helper from the activity, adds the goods markers and builds the list. When the list settles on
 * an item, that item's marker is enlarged. When a marker-select event arrives on the event bus,
 * the list scrolls to the goods entry with the same id. onFinish asks the map helper to restore
 * its location, remove the shop markers and reset the marker tags.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.amap.api.maps.TextureMapView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.base.ShowFragmentMode;
import com.ixrotro.smell.bean.MapViewMarkerBean;
import com.ixrotro.smell.bean.SearchBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.SearchRecyclerView;
import com.ixrotro.smell.ui.adapter.WantToBuyGoodsMapListAdapter;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.map.MapViewUtil;

import java.util.ArrayList;
import java.util.List;

public class WantToBuyGoodsListFragment extends ShowFragment {
    /**
     * Filled by ButterKnife in onLoad, so it is null until the view is inflated.
     */
    @BindView(R.id.want_to_buy_goods_list_frag_goods_map_list) public SearchRecyclerView goodsMapList;

    /**
     * Set together with mapViewUtil only when canUserUtil() is true. Otherwise both stay null, and
     * every use checks for that.
     */
    private TextureMapView mapView = null;
    private MapViewUtil mapViewUtil = null;
    /**
     * Starts empty and is only ever replaced by a non-empty list, so it is never null.
     */
    private List<SearchBean> goodsList = new ArrayList<>();
    private WantToBuyGoodsMapListAdapter goodsMapListAdapter = null;

    @OnTouch(R.id.want_to_buy_goods_list_frag_parent_layout)
    public boolean onTouchParentLayout(View view, MotionEvent motionEvent) {
        // Passes touches on the parent layout to the map so the map can still be panned beneath
        // the overlay. Returning false when the map is hidden lets the touch carry on as normal.
        if(canUserUtil() && mapView != null && mapView.getVisibility() == View.VISIBLE)
            return mapView.dispatchTouchEvent(motionEvent);
        return false;
    }

    public static WantToBuyGoodsListFragment newInstance() {
        return new WantToBuyGoodsListFragment();
    }

    public static WantToBuyGoodsListFragment newInstance(Intent intent) {
        WantToBuyGoodsListFragment wantToBuyGoodsListFragment = new WantToBuyGoodsListFragment();
        if (intent != null) {
            // The intent's extras become the fragment arguments.
            wantToBuyGoodsListFragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return wantToBuyGoodsListFragment;
    }

    @Override
    public ShowFragmentMode.ShowStyleType getShowStyleType() {
        return ShowFragmentMode.ShowStyleType.SEARCH_OVER;
    }

    /**
     * Returns this so calls can be chained. A null or empty list leaves the current list in place
     * and returns null.
     */
    public WantToBuyGoodsListFragment setGoodsList(List<SearchBean> goodsList) {
        if(goodsList != null && goodsList.size() > 0)
            this.goodsList = goodsList;
        else
            return null;
        return this;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (mapViewUtil != null) {
            mapViewUtil.mapBackCurrentLocation();
            mapViewUtil.removeShopMarker();
            mapViewUtil.resetMarkerTag();
        }
    }

    @Override
    public void onEventBus(MainThreadBean mainThreadBean) {
        super.onEventBus(mainThreadBean);
        // Only the marker-selection flag is handled; other flags get just the superclass handling.
        switch (mainThreadBean.getFunctionFlag()) {
            case "SELECT_SHOP_MARKER_POSITION":
                MapViewMarkerBean mapViewMarkerBean = (MapViewMarkerBean) mainThreadBean.getObject();
                if (mapViewMarkerBean != null)
                    selectMarker(mapViewMarkerBean);
                break;
        }
    }

    @Override
    public View onLoad(Bundle bundle) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_want_to_buy_goods_list, null); ButterKnife.bind(this, view);
        // Without goods the fragment goes back and builds neither the markers nor the list.
        if (goodsList == null || goodsList.size() <= 0) {
            Clog.i("商品列表不能为空");
            back();
        }else {
            if(canUserUtil()){
               // Must run before init(), because init() adds the markers through mapViewUtil.
               mapViewUtil = mainActivityUtil.getActivity().getMapViewUtil();
               mapView = mapViewUtil.getMapView();
            }
            init();
        }
        return view;
    }

    private void init(){
        if (mapViewUtil != null) {
            mapViewUtil.showShopMarker();
            mapViewUtil.addGoodMaker(goodsList);
        }
        updateRecyclerView();
        // No calibration callback fires on the first load, so the current centre item is
        // highlighted here directly. The range check skips a negative or stale index.
        goodsMapList.updateData();
        int index = goodsMapList.getCenterPosition();
        if(index >= 0 && index < goodsMapList.getAdapter().getItemCount())
            srcollCenter(index);
    }

    private void updateRecyclerView() {
        // The adapter, layout manager and listeners are built only once; later calls just push the
        // list into the adapter.
        if (goodsMapListAdapter == null) {
            goodsMapListAdapter = new WantToBuyGoodsMapListAdapter(getActivity(), goodsList, goodsMapList);
            goodsMapListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Example: with item 2 centred, tapping item 4 scrolls it to the centre, and a
                    // second tap on item 4 opens its details.
                    if (goodsMapList.getCenterPosition() != position) {
                        goodsMapList.scrollCalibrationPosition(position);
                    } else {
                        SearchBean searchBean = goodsList.get(position);
                        if (searchBean != null)
                            switch (searchBean.getBeanType()) {
                                case GOOD:
                                    clickGood(searchBean);
                                    break;
                            }
                    }
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            goodsMapList.setLayoutManager(linearLayoutManager);
            goodsMapList.setAdapter(goodsMapListAdapter);
            // Fires once scrolling settles on an item, so the map always highlights the item in
            // the middle of the list.
            goodsMapList.setOnScrollCalibrationListener(new SearchRecyclerView.OnScrollCalibrationListener() {
                @Override
                public void onCalibration(View view, int index) {
                    srcollCenter(index);
                }
            });
        } else goodsMapListAdapter.update(goodsList);
    }

    private void srcollCenter(int index) {
        // Out-of-range indices and beans without a position leave the map unchanged.
        if (index < 0 || index >= goodsList.size())
            return;
        SearchBean searchBean = goodsList.get(index);
        if (searchBean != null && mapViewUtil != null)
            if (searchBean != null && searchBean.getLatLng() != null)
                mapViewUtil.setLargeBean(searchBean);
    }

    private void clickGood(SearchBean searchBean) {
        // Only GOOD beans open the goods detail fragment, which is keyed by the product id.
        if (searchBean == null || searchBean.getBeanType() != SearchBean.BeanType.GOOD)
            return;
        if (canUserUtil())
            mainActivityUtil.switchFragment(GoodInfoFragment.newInstance(searchBean.getProductId()));
    }

    private void selectMarker(MapViewMarkerBean mapViewMarkerBean) {
        // A negative id counts as no selection. The search is linear, and the first entry with a
        // matching id wins.
        if (mapViewMarkerBean == null || mapViewMarkerBean.getId() < 0)
            return;
        for (int i = 0; i < goodsList.size(); i++) {
            SearchBean searchBean = goodsList.get(i);
            if (searchBean != null)
                if (searchBean.getId() == mapViewMarkerBean.getId()) {
                    goodsMapList.scrollCalibrationPosition(i);
                    return;
                }
        }
    }
}
