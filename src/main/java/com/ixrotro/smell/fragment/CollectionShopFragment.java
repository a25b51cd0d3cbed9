/*
 * Shows the user's collected shops in a paged list that can be drawn as a vertical list or a grid,
 * and lets the user pick shops and delete them in a batch. onLoad binds the views and calls init.
 * init builds both list adapters over the one shared adapterList and asks for page 1. getData
 * appends each fetched page and moves between the list and a placeholder for loading, empty and
 * failed states. A selection flag is pushed into both adapters, so switching the display keeps
 * selection mode. A group popup, filled once from the server, sets categoryId and reloads the list
 * from page 1.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.bean.CollectionClassifyBean;
import com.ixrotro.smell.bean.CollectionShopBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.OnAdapterItemLongClickListener;
import com.ixrotro.smell.ui.OnKeyUpListener;
import com.ixrotro.smell.ui.adapter.CollectionClassifyListAdapter;
import com.ixrotro.smell.ui.adapter.CollectionShopGridListAdapter;
import com.ixrotro.smell.ui.adapter.CollectionShopVerticalListAdapter;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.PanelFragmentUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CollectionShopFragment extends BaseFragment {

    @BindView(R.id.collection_shop_frag_parent_layout)
    public RelativeLayout parentLayout;

    @BindView(R.id.collection_shop_frag_show_layout)
    public ViewGroup showLayout;

    @BindView(R.id.collection_shop_frag_click_select_type)
    public TextView clickSelectType;

    @BindView(R.id.collection_shop_frag_select_layout)
    public ViewGroup selectLayout;

    @BindView(R.id.collection_shop_frag_select_click_all)
    public ImageView selectClickAll;

    @BindView(R.id.collection_shop_frag_click_classify)
    public TextView clickClassify;

    @BindView(R.id.collection_shop_frag_show_list_type)
    public ImageView showListType;

    @BindView(R.id.collection_shop_frag_swipe_to_load_parent_layout)
    public FrameLayout swipParentLayout;

    @BindView(R.id.collection_shop_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.collection_shop_frag_show_vertical_list)
    public RecyclerView showVerticalList;

    /**
     * Placeholder for the loading, empty and error states. It is built lazily by createNullLayout
     * and set back to null by init, so it is null until it is first shown.
     */
    private View showNullLayout;

    /**
     * adapterType starts at -1, meaning no adapter is installed yet. That value sends a successful
     * load into the default branch, which calls updateRecyclerView.
     */
    private final int VERTICAL_ADAPTER = 1;

    private final int GRID_ADAPTER = 2;

    /**
     * Last page that loaded successfully. Load-more asks for this value plus one, and only a
     * successful response changes it.
     */
    private int nowPage = 1;

    /**
     * Set in start and cleared in end of the list request. While it is true, getData only stops
     * the refresh indicators, so a second request made during one in flight is dropped, not
     * queued.
     */
    private boolean isHttp = false;

    /**
     * Read once in onLoad, and only when collectionFragment is set. Otherwise null is sent with
     * every list request.
     */
    private LatLng latLng = null;

    /**
     * Category filter sent with every list request. It is 0 until a group is picked in the popup.
     */
    private long categoryId = 0;


    /**
     * Must be called before onLoad. onLoad reads collectionFragment to decide whether to read the
     * location and register the back-key listener. Returns this so it can be chained after
     * newInstance.
     */
    public CollectionShopFragment setCollectionFragment(CollectionFragment collectionFragment) {
        this.collectionFragment = collectionFragment;
        return this;
    }

    /**
     * Built on first use and shared by both display modes. init resets it.
     */
    private LinearLayoutManager linearLayoutManager = null;

    /**
     * 收藏商品界面 有可能为空
     */
    private CollectionFragment collectionFragment = null;

    /**
     * Built lazily by showSelectGroup. It is set back to null after the groups are reloaded, so it
     * gets rebuilt around the new adapter.
     */
    private PopupWindow popupWindow = null;

    private int adapterType = -1;

    /**
     * Does nothing outside selection mode. If every item in the current adapter is already
     * selected, it clears the selection in both adapters; otherwise it selects everything. The
     * icon is swapped to match.
     */
    @OnClick({R.id.collection_shop_frag_select_layout, R.id.collection_shop_frag_select_click_all})
    public void selectClickAll(View view) {
        if (isOpenSelect) {
            if (isSelectAll()) {
                selectAll(false);
                GlideUtil.show(getContext(), selectClickAll, R.drawable.collection_frag_item_unclick_icon);
            } else {
                selectAll(true);
                GlideUtil.show(getContext(), selectClickAll, R.drawable.collection_frag_item_click_icon);
            }
        }
    }

    /**
     * Mirrors the flag that setSelectType pushes into both adapters. The click handlers read this
     * field, while isClickSelect asks the current adapter.
     */
    private boolean isOpenSelect = false;

    /**
     * Deletes the selected shops; it only acts while selection mode is open.
     */
    @OnClick(R.id.collection_shop_frag_click_select_over)
    public void clickSelectOver(View view) {
        if (isOpenSelect) {
            removeSelect();
        }
    }

    @OnClick(R.id.collection_shop_frag_click_select_type)
    public void clickSelectType(View view) {
        // Toggles from the current adapter's own state. setSelectType refuses to open selection
        // mode when the list is empty.
        setSelectType(!isClickSelect());
    }

    /**
     * 点击分组
     */
    @OnClick(R.id.collection_shop_frag_click_classify)
    public void clickClassify(View view) {
        showSelectGroupPopup();
    }

    /**
     * 改变显示的样式
     */
    @OnClick(R.id.collection_shop_frag_show_list_type)
    public void clickListType(View view) {
        // Any type other than grid, including the initial -1, switches to grid. The icon shown is
        // the one for the mode just set.
        if (adapterType != GRID_ADAPTER) {
            setGridListAdapter();
            GlideUtil.show(getContext(), showListType, R.drawable.collection_goods_frag_grid_icon);
        } else {
            setVerticalList();
            GlideUtil.show(getContext(), showListType, R.drawable.collection_goods_frag_vertical_icon);
        }
    }

    /**
     * Exposes the RecyclerView so the containing screen can work with its scrolling.
     */
    public View getScrollView() {
        return showVerticalList;
    }

    public static CollectionShopFragment newInstance() {
        return new CollectionShopFragment();
    }

    /**
     * Intent extras become the fragment arguments. A null intent leaves the arguments unset.
     */
    public static CollectionShopFragment newInstance(Intent intent) {
        CollectionShopFragment collectionShopFragment = new CollectionShopFragment();
        if (intent != null) {
            collectionShopFragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return collectionShopFragment;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Unregisters under the same collectionFragment key that onLoad used to register the
        // back-key listener.
        if (canUserUtil() && collectionFragment != null) {
            mainActivityUtil.getActivity().removeOnKeyUpListener(collectionFragment);
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // The view is inflated without a parent. Binding must happen before init, because init and
        // updateRecyclerView use the bound views at once.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_collection_shop, null);
        ButterKnife.bind(this, rootView);
        // Only with a usable activity util and a parent fragment: reads the current location and
        // registers a back-key handler. While selection mode is open, back closes it and returns
        // true to consume the key. Otherwise it returns false so other listeners can handle the
        // key.
        if (canUserUtil() && collectionFragment != null) {
            latLng = mainActivityUtil.getMapViewUtil().getLocationLatLng();
            mainActivityUtil.getActivity().addOnKeyUpListener(new OnKeyUpListener() {
                @Override
                public boolean onKeyUp(int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (isOpenSelect) {
                            setSelectType(false);
                            return true;
                        }
                    }
                    return false;
                }
            }, collectionFragment);
        }

        init();
        return rootView;
    }

    /**
     * Clears lazily built state (groups, layout manager, placeholder) so it gets rebuilt against
     * the newly bound views. It then installs the adapters, hooks up load-more, shows the loading
     * text and requests page 1.
     */
    private void init() {
        classifyList = null;
        linearLayoutManager = null;
        showNullLayout = null;
        updateRecyclerView();
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(nowPage + 1);
            }
        });
        showNullLoading();
        getData(1);
    }

    private List<CollectionShopBean> adapterList = new ArrayList<>();

    private CollectionShopVerticalListAdapter verticalListAdapter = null;
    private CollectionShopGridListAdapter gridListAdapter = null;

    private CollectionClassifyListAdapter classifyListAdapter = null;

    /**
     * The bounds check guards against a position that no longer matches adapterList. A valid bean
     * opens its shop's detail screen by store id.
     */
    private void clickItem(View view, int position) {
        if (position < 0 || position >= adapterList.size()) return;
        CollectionShopBean bean = adapterList.get(position);
        if (bean != null) {
            if (canUserUtil()) {
                mainActivityUtil.switchFragment(ShopInfoFragment.newInstance(bean.getStoreId()));
            }
        }
    }

    /**
     * Clears every bean's selection first. If an adapter is already installed, it only hands the
     * list back to that adapter. Otherwise it builds both adapters once with shared listeners and
     * installs the one matching adapterType. Any open group popup is closed either way.
     */
    private void updateRecyclerView() {
        for (int i = 0; i < adapterList.size(); i++) {
            adapterList.get(i).resetSelect();
        }
        RecyclerView.Adapter adapter = showVerticalList.getAdapter();
        if (adapter != null) {
            if (adapter instanceof CollectionShopVerticalListAdapter) {
                verticalListAdapter.updateList(adapterList);
            } else if (adapter instanceof CollectionShopGridListAdapter) {
                gridListAdapter.updateList(adapterList);
            }
        } else {
            // In selection mode a tap toggles the item and refreshes the select-all icon;
            // otherwise it opens the shop.
            OnAdapterItemClickListener onItemClickListener = new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (isOpenSelect) {
                        selectPosition(position);
                        updateSelectAll();
                    } else {
                        clickItem(view, position);
                    }
                }
            };

            // A long press outside selection mode opens it and selects the pressed item, and is
            // consumed then, so letting go does not click the item off again.
            OnAdapterItemLongClickListener onItemLongClickListener = new OnAdapterItemLongClickListener() {
                @Override
                public boolean onLongClick(View view, int position) {
                    if (!isClickSelect()) {
                        setSelectType(true);
                        selectPosition(position);
                        return true;
                    }
                    return false;
                }
            };
            // Both adapters are built here over the same list and listeners, so switching the
            // display later needs no rebuild and shows the same data.
            if (verticalListAdapter == null) {
                verticalListAdapter = new CollectionShopVerticalListAdapter(getActivity(), adapterList);
                verticalListAdapter.setClickListener(onItemClickListener);
                verticalListAdapter.setLongClickListener(onItemLongClickListener);
            }

            if (gridListAdapter == null) {
                gridListAdapter = new CollectionShopGridListAdapter(getActivity(), adapterList);
                gridListAdapter.setClickListener(onItemClickListener);
                gridListAdapter.setLongClickListener(onItemLongClickListener);
            }

            // The initial -1 type lands in vertical mode.
            if (adapterType != GRID_ADAPTER) {
                setVerticalList();
                GlideUtil.show(getContext(), showListType, R.drawable.collection_goods_frag_vertical_icon);
            } else {
                setGridListAdapter();
                GlideUtil.show(getContext(), showListType, R.drawable.collection_goods_frag_grid_icon);
            }
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void setVerticalList() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getContext());
        }
        adapterType = VERTICAL_ADAPTER;
        showVerticalList.setLayoutManager(linearLayoutManager);
        showVerticalList.setAdapter(verticalListAdapter);
    }

    /**
     * Uses the same linear layout manager as vertical mode; only the adapter differs.
     */
    private void setGridListAdapter() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getContext());
        }
        adapterType = GRID_ADAPTER;
        showVerticalList.setLayoutManager(linearLayoutManager);
        showVerticalList.setAdapter(gridListAdapter);
    }

    /**
     * Reads selection mode from whichever adapter matches adapterType. It returns false if that
     * adapter does not exist yet.
     */
    private boolean isClickSelect() {
        if (adapterType != GRID_ADAPTER) {
            if (verticalListAdapter != null) {
                return verticalListAdapter.isOpenSelect();
            }
        } else {
            if (gridListAdapter != null) {
                return gridListAdapter.isOpenSelect();
            }
        }
        return false;
    }

    /**
     * Same pattern as isClickSelect: it asks the current adapter and gives false when that adapter
     * is missing.
     */
    private boolean isSelectAll() {
        if (adapterType != GRID_ADAPTER) {
            if (verticalListAdapter != null) {
                return verticalListAdapter.isSelectAll();
            }
        } else {
            if (gridListAdapter != null) {
                return gridListAdapter.isSelectAll();
            }
        }
        return false;
    }

    /**
     * Opening on an empty or null list returns early and leaves every state unchanged; closing
     * always goes ahead. The flag goes to both adapters so the mode survives a display switch,
     * then the header is updated.
     */
    private void setSelectType(boolean isOpenSelect) {
        if (isOpenSelect) {
            if (ProductUtil.isNull(adapterList)) {
                return;
            }
        }
        this.isOpenSelect = isOpenSelect;
        if (verticalListAdapter != null) {
            verticalListAdapter.setOpenSelect(this.isOpenSelect);
        }
        if (gridListAdapter != null) {
            gridListAdapter.setOpenSelect(this.isOpenSelect);
        }
        updateSelectType(this.isOpenSelect);
    }

    /**
     * Switches the header button text and shows or hides the select-all bar. It also refreshes the
     * select-all icon for the new state.
     */
    private void updateSelectType(boolean isSelect) {
        if (isSelect) {
            clickSelectType.setText("完成");
            UiUtil.visible(selectLayout);
        } else {
            clickSelectType.setText("管理");
            UiUtil.gone(selectLayout);
        }
        updateSelectAll();
    }

    private void updateSelectAll() {
        boolean isSelectAll = isSelectAll();
        GlideUtil.show(getContext(), selectClickAll, isSelectAll ? R.drawable.collection_frag_item_click_icon : R.drawable.collection_frag_item_unclick_icon);
    }

    /**
     * Only the adapter currently on screen is told, which matches isSelectAll reading the same
     * adapter.
     */
    private void selectPosition(int position) {
        if (adapterType != GRID_ADAPTER) {
            if (verticalListAdapter != null) {
                verticalListAdapter.setSelect(position);
            }
        } else {
            if (gridListAdapter != null) {
                gridListAdapter.setSelect(position);
            }
        }
    }

    /**
     * Applied to both adapters so the selection looks the same after a display switch.
     */
    private void selectAll(boolean isSelect) {
        if (verticalListAdapter != null) {
            verticalListAdapter.selectAll(isSelect);
        }
        if (gridListAdapter != null) {
            gridListAdapter.selectAll(isSelect);
        }
    }

    private void removeSelect() {
        final List<Integer> removeList = new ArrayList<>();
        final List<Long> trafficIdList = new ArrayList<>();
        // Scans from the end, so removeList holds indices in descending order. Removing the
        // highest index first keeps the lower ones valid. Example: selected 1 and 3 gives [3, 1];
        // removing 3 and then 1 deletes the right beans. In the order [1, 3], the old item 3 would
        // already have shifted to index 2.
        for (int i = adapterList.size() - 1; i >= 0; i--) {
            if (adapterList.get(i).isSelect()) {
                removeList.add(i);
                trafficIdList.add(adapterList.get(i).getTrafficId());
            }
        }

        // With nothing selected, the user gets a toast and no request is sent.
        if (ProductUtil.isNull(removeList) || ProductUtil.isNull(trafficIdList)) {
            UiUtil.toast(getContext(), "请选择需删除收藏店铺");
            return;
        }
        FragmentActivity activity = getActivity();
        // Sends the traffic ids of the selected beans, with a loading indicator. The local list
        // changes only in success, so a failed delete leaves every item in place.
        HttpUtil.deleteStoreCollectList(activity, trafficIdList, new OnHttpCallBack(new HttpHelper(activity, "删除收藏店铺").setShowLoading(true)) {
            @Override
            public void success(Call call, Response response, JSONObject responseBody, String info) {
                super.success(call, response, responseBody, info);
                if (ProductUtil.isNull(removeList)) return;
                for (Integer removeIndex : removeList) {
                    removePosition(removeIndex);
                }
            }
        });
    }

    private void showNullLayout(String nullText) {
        // Defaults for the empty-list placeholder: top margins for the image and text in dp, the
        // image size, and its drawable.
        showNullLayout(nullText, 90, 14, 77, 56, R.drawable.app_good_null);
    }

    private void showNullLayout(String nullText, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageRes) {
        show(showNullLayout);
        showNullText(nullText, imageMarginTop, textMarginTop, imageWidth, imageHeight, imageRes);
    }

    /**
     * Makes the placeholder or the list the only one visible; any other argument hides both. The
     * placeholder is created on demand when it is the one asked for.
     */
    private void show(View neetShowView) {
        if (neetShowView == showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }
        if (neetShowView == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        } else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    @LayoutRes
    private int getNullLayoutRes() {
        return R.layout.app_page_null_layout;
    }

    private void createNullLayout() {
        // Reuses a view with id fragment_null_layout already inside swipParentLayout if there is
        // one. Otherwise it inflates one at full size and adds it at index 0, behind the list. The
        // null checks skip all of this when the view is gone or already cached.
        if (showNullLayout == null && swipParentLayout != null && getNullLayoutRes() != -1) {
            View view = swipParentLayout.findViewById(R.id.fragment_null_layout);
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
                view.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                view.setId(R.id.fragment_null_layout);
                swipParentLayout.addView(view, 0);
            }
            showNullLayout = view;
            initNullView(showNullLayout);
        }
    }

    /**
     * Margins are converted from dp to pixels before they are applied. Nothing happens if the
     * placeholder could not be created.
     */
    private void showNullText(String nullText, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageRes) {
        if (showNullLayout != null) {
            TextView nullLayoutText = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView nullLayoutImage = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(getContext(), nullLayoutImage, imageWidth, imageHeight, imageRes);
            UiUtil.setMarginTop(nullLayoutImage, ProductUtil.dpToPxInt(getContext(), imageMarginTop));
            UiUtil.setMarginTop(nullLayoutText, ProductUtil.dpToPxInt(getContext(), textMarginTop));
            nullLayoutText.setText(nullText);
        }
    }

    private void initNullView(View viewNull) {
        if (viewNull == null) {
            return;
        }
        // Tapping the placeholder retries from page 1 and shows the loading text first.
        viewNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNullLoading();
                getData(1);
            }
        });
        ImageView nullLayoutImage = (ImageView) viewNull.findViewById(R.id.fragment_null_layout_image);
        TextView nullLayoutText = (TextView) viewNull.findViewById(R.id.fragment_null_layout_text);
        // Starting image and blank text; showNullText replaces them each time the placeholder is
        // shown.
        UiUtil.showNullLayoutImage(getContext(), nullLayoutImage, 84, 57, R.drawable.main_layout_frag_null_data);
        nullLayoutText.setText("");
    }


    private void getData(final int nowPage) {
        // The parameter shadows the field. Pages of 0 or below, or a request already running, only
        // stop the refresh indicators.
        if (nowPage <= 0 || isHttp) {
            closeLoadLayout();
            return;
        }
        FragmentActivity activity = getActivity();
        // Every page request sends the location, an empty string and the current categoryId.
        HttpUtil.collectioStoreList(activity, nowPage, latLng, "", categoryId, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {
            @Override
            public void start() {
                super.start();
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                isHttp = false;
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response, JSONObject responseBody, String info) {
                super.success(call, response, responseBody, info);
                com.alibaba.fastjson.JSONObject bodyData = responseBody.getJSONObject("data");
                // Without a data object the list and the page counter stay unchanged.
                if (ProductUtil.isNull(bodyData)) {
                    return;
                }
                // Page 1 replaces the list, so picking a category or retrying never mixes in old
                // rows.
                if (nowPage == 1) {
                    adapterList.clear();
                }
                // Last index before the append, clamped to 0. Example: 10 items and a page of 10
                // new ones give oldSize 9, so notifyItemRangeInserted(10, 10). Page 1 uses
                // notifyDataSetChanged instead.
                int oldSize = adapterList.size() - 1;
                if (oldSize < 0) {
                    oldSize = 0;
                }
                List<CollectionShopBean> arr = JSON.parseArray(bodyData.getString("list"), CollectionShopBean.class);
                if (arr == null) {
                    arr = new ArrayList<>();
                }
                // An empty page only alerts the user when it came from a load-more gesture.
                if (ProductUtil.isNull(arr)) {
                    nollNewData();
                } else {
                    adapterList.addAll(arr);
                }
                // If the list is still empty after the append, the empty placeholder shows;
                // otherwise the list shows and the current adapter is notified.
                if (ProductUtil.isNull(adapterList)) {
                    showNullData();
                } else {
                    show(swipeToLoadLayout);
                    switch (adapterType) {
                        case VERTICAL_ADAPTER:
                            if (verticalListAdapter == null) {
                                updateRecyclerView();
                            } else {
                                if (nowPage == 1) {
                                    verticalListAdapter.notifyDataSetChanged();
                                } else {
                                    verticalListAdapter.notifyItemRangeInserted(oldSize + 1, arr.size());
                                }
                            }
                            break;
                        case GRID_ADAPTER:
                            if (gridListAdapter == null) {
                                updateRecyclerView();
                            } else {
                                if (nowPage == 1) {
                                    gridListAdapter.notifyDataSetChanged();
                                } else {
                                    gridListAdapter.notifyItemRangeInserted(oldSize + 1, arr.size());
                                }
                            }
                            break;
                        // adapterType -1 means no adapter has been installed yet, so they are
                        // built here.
                        default:
                            updateRecyclerView();
                            break;
                    }
                }
                // The field is updated only after a successful page, so a failed page is asked for
                // again with the same number.
                CollectionShopFragment.this.nowPage = nowPage;
                closeLoadLayout();
                // A missing hasNextPage reads as false and turns load-more off.
                swipeToLoadLayout.setLoadMoreEnabled(bodyData.getBooleanValue("hasNextPage"));
            }

            @Override
            public void operationFail(Call call, Response response, com.alibaba.fastjson.JSONObject responseBody, String info, int code, String data) {
                super.operationFail(call, response, responseBody, info, code, data);
                // The error placeholder replaces the view only when the first page failed or
                // nothing is loaded, so a failed load-more keeps the rows already shown.
                if (nowPage == 1 || ProductUtil.isNull(adapterList)) httpError();
            }

            @Override
            public void fail(Call call, Response response, int code) {
                super.fail(call, response, code);
                if (nowPage == 1 || ProductUtil.isNull(adapterList)) httpError();
            }

            @Override
            public void error(Call call, Throwable throwable) {
                super.error(call, throwable);
                if (nowPage == 1 || ProductUtil.isNull(adapterList)) httpError();
            }
        });
    }

    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    private void nollNewData() {
        // Only alerts while a load-more is in progress, so a first page that comes back empty
        // shows the empty placeholder alone.
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    private void httpError() {
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    private void showNullData() {
        showNullLayout("你还没有收藏店铺哦~");
    }

    private void showNullLoading() {
        showNullLayout("加载收藏店铺中...");
    }


    /**
     * Out-of-range indices are ignored. After a removal it shows the empty placeholder or notifies
     * the current adapter of that one index. Then it refreshes the select-all icon and closes
     * selection mode if it is open.
     */
    private void removePosition(int removeIndex) {
        if (removeIndex >= 0 && removeIndex < adapterList.size()) {
            adapterList.remove(removeIndex);
            if (ProductUtil.isNull(adapterList)) {
                showNullData();
            } else {
                show(swipeToLoadLayout);
                switch (adapterType) {
                    case VERTICAL_ADAPTER:
                        if (verticalListAdapter == null) {
                            updateRecyclerView();
                        } else {
                            verticalListAdapter.notifyItemRemoved(removeIndex);
                        }
                        break;
                    case GRID_ADAPTER:
                        if (gridListAdapter == null) {
                            updateRecyclerView();
                        } else {
                            gridListAdapter.notifyItemRemoved(removeIndex);
                        }
                        break;
                    default:
                        updateRecyclerView();
                        break;
                }
            }
            updateSelectAll();
            if (isOpenSelect) {
                setSelectType(!isOpenSelect);
            }
        }
    }

    /**
     * Null means the groups have not been fetched. showSelectGroupPopup fetches them while this is
     * null, and every failure sets it back to null, so the next tap tries again.
     */
    private List<CollectionClassifyBean> classifyList = null;

    private void updateClassifyList() {
        if (classifyListAdapter == null) {
            // The adapter is built once around the current classifyList. Later calls only notify
            // it; after a reload the adapter is set to null so a new one is built here.
            classifyListAdapter = new CollectionClassifyListAdapter(getActivity(), classifyList);
            classifyListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A valid group sets categoryId and the label, then reloads from page 1. The
                    // popup closes even when the bean is null.
                    if (position < 0 || position >= classifyList.size()) {
                        return;
                    }
                    CollectionClassifyBean bean = classifyList.get(position);
                    if (bean != null) {
                        categoryId = bean.getClassifyId();
                        clickClassify.setText(bean.getName());
                        showNullLoading();
                        getData(1);
                    }
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        } else {
            classifyListAdapter.notifyDataSetChanged();
        }
    }

    private void createPopup() {
        updateClassifyList();
        // The popup shows the groups in three columns. Being focusable and touchable outside lets
        // a tap outside close it.
        View view = getLayoutInflater().inflate(R.layout.collection_goods_frag_classify_popup, null, true);
        RecyclerView classifyList = (RecyclerView) view.findViewById(R.id.collection_goods_frag_show_classify_list);
        classifyList.setAdapter(classifyListAdapter);
        classifyList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    private void showSelectGroup() {
        // With no groups it shows a toast and no popup.
        if (ProductUtil.isNull(classifyList)) {
            UiUtil.toast(getContext(), "分组内容为空");
            return;
        }
        if (popupWindow == null) {
            createPopup();
        }
        updateClassifyList();
        // Repeated taps on the group label toggle the popup open and closed.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(clickClassify);
        }
    }

    private void showSelectGroupPopup() {
        // Groups are fetched only once and then cached. A loading overlay covers showLayout while
        // the request runs.
        if (classifyList == null) {
            FragmentActivity activity = getActivity();
            HttpUtil.getCollcetStoreGroup(activity, new OnHttpCallBack(new HttpHelper(activity, "获取收藏分组").setShowLoading(false)) {
                @Override
                public void start() {
                    super.start();
                    PanelFragmentUtil.showLoadingLayout(parentLayout, showLayout, "获取收藏分组中...");
                }

                @Override
                public void end() {
                    super.end();
                    PanelFragmentUtil.hideLoadingLayout(parentLayout);
                }

                @Override
                public void success(Call call, Response response, JSONObject responseBody, String info) {
                    super.success(call, response, responseBody, info);
                    com.alibaba.fastjson.JSONArray array = responseBody.getJSONArray("data");
                    // An empty or missing array shows an alert and leaves classifyList as it was,
                    // so the next tap fetches again.
                    if (ProductUtil.isNull(array)) {
                        showErrorAlert();
                        return;
                    }
                    if (CollectionShopFragment.this.classifyList == null) {
                        CollectionShopFragment.this.classifyList = new ArrayList<>();
                    }
                    CollectionShopFragment.this.classifyList.clear();
                    CollectionShopFragment.this.classifyList = JSONArray.parseArray(array.toJSONString(), CollectionClassifyBean.class);
                    // Drops the old adapter and popup so showSelectGroup rebuilds them around the
                    // new list before showing it.
                    classifyListAdapter = null;
                    popupWindow = null;
                    showSelectGroup();
                }

                @Override
                public void error(Call call, Throwable throwable) {
                    super.error(call, throwable);
                    CollectionShopFragment.this.classifyList = null;
                }

                @Override
                public void operationFail(Call call, Response response, com.alibaba.fastjson.JSONObject responseBody, String info, int code, String data) {
                    super.operationFail(call, response, responseBody, info, code, data);
                    CollectionShopFragment.this.classifyList = null;
                }

                @Override
                public void fail(Call call, Response response, int code) {
                    super.fail(call, response, code);
                    CollectionShopFragment.this.classifyList = null;
                }
            });
        } else {
            showSelectGroup();
        }
    }
}
