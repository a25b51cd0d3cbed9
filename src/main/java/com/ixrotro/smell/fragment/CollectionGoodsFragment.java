/*
 * Shows the user's collected goods as a paged, swipeable list that can switch between a one-column
 * list and a three-column grid, with a category filter and a multi-select delete mode. onLoad
 * inflates the layout, registers a back-key handler through the host activity, and calls init,
 * which builds the RecyclerView and requests page 1. getData fetches pages into the shared
 * adapterList, which both adapters read, and toggles between a placeholder view and the list.
 * Single and batch deletes call the server first and then drop rows locally through
 * removePosition. The category popup loads its list on first open, and picking a category reloads
 * from page 1.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.graphics.Color;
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

import cn.jiaqiao.product.ui.itemDecoration.RecyclerViewItemDecoration;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemLongClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.bean.CollectionClassifyBean;
import com.ixrotro.smell.bean.CollectionGoodBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.OnKeyUpListener;
import com.ixrotro.smell.ui.adapter.CollectionClassifyListAdapter;
import com.ixrotro.smell.ui.adapter.CollectionGoodsGridListAdapter;
import com.ixrotro.smell.ui.adapter.CollectionGoodsVerticalListAdapter;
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

/**
 * Fragment for the collected-goods tab; setCollectionFragment must be called before the view
 * loads, or the back-key handler is never registered.
 */
public class CollectionGoodsFragment extends BaseFragment {
    /**
     * Values stored in adapterType to record which of the two adapters is attached to
     * showVerticalList.
     */
    private final int VERTICAL_ADAPTER = 1;
    private final int GRID_ADAPTER = 2;

    @BindView(R.id.collection_goods_frag_parent_layout)
    public RelativeLayout parentLayout;
    @BindView(R.id.collection_goods_frag_show_layout)
    public ViewGroup showLayout;
    @BindView(R.id.collection_goods_frag_swipe_to_load_parent_layout)
    public FrameLayout swipParentLayout;
    @BindView(R.id.collection_goods_frag_show_list_type)
    public ImageView showListType;
    @BindView(R.id.collection_goods_frag_click_classify)
    public TextView clickClassify;
    @BindView(R.id.collection_goods_frag_click_select_type)
    public TextView clickSelectType;
    @BindView(R.id.collection_goods_frag_select_click_all)
    public ImageView selectClickAll;
    @BindView(R.id.collection_goods_frag_select_layout)
    public ViewGroup selectLayout;
    @BindView(R.id.collection_goods_frag_show_vertical_list)
    public SwipeRecyclerView showVerticalList;
    @BindView(R.id.collection_goods_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Placeholder view for the loading, empty and error states; it stays null until
     * createNullLayout finds or inflates it.
     */
    private View showNullLayout;
    /**
     * Last page loaded successfully; it changes only in getData's success path, so a failed
     * load-more asks for the same next page again.
     */
    private int nowPage = 1;//现在的分页
    /**
     * Guard against overlapping list requests; set in the callback's start and cleared in its end,
     * and getData returns early while it is true.
     */
    private boolean isHttp = false;//是否正在请求网路
    /**
     * Location sent with every list request; it is read once in onLoad and stays null when no
     * parent fragment was set.
     */
    private LatLng latLng = null;
    /**
     * Category filter sent to the server; 0 until the user picks a category in the popup.
     */
    private long categoryId = 0;//分类ID 默认为0


    /**
     * Spacing decoration, only for the vertical layout: setVerticalList adds it and
     * setGridListAdapter removes it, so toggling never stacks two copies.
     */
    private RecyclerViewItemDecoration itemDecoration = null;
    private LinearLayoutManager linearLayoutManager = null;
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Parent fragment, used as the key under which the back-key listener is added and later
     * removed.
     */
    private CollectionFragment collectionFragment = null;
    private PopupWindow popupWindow = null;
    /**
     * -1 until a layout is chosen; while it is -1, getData and removePosition fall through to
     * updateRecyclerView, which sets the vertical layout.
     */
    private int adapterType = -1;//当前适配器
    /**
     * Mirror of the adapters' select mode, kept in step by setSelectType; the button handlers and
     * the back key read this field.
     */
    private boolean isOpenSelect = false;//是否开启多选

    private CollectionGoodsVerticalListAdapter verticalListAdapter = null;//罗列视图适配器
    private CollectionGoodsGridListAdapter gridListAdapter = null;//九宫格视图适配器
    private CollectionClassifyListAdapter classifyListAdapter = null;//分类的适配器

    /**
     * Single backing list handed to both adapters, so one change is seen by whichever adapter is
     * attached; each notify call only targets the active one.
     */
    private List<CollectionGoodBean> adapterList = new ArrayList<CollectionGoodBean>();
    /**
     * Null means the categories are not fetched yet; showSelectGroupPopup fetches them on the next
     * tap.
     */
    private List<CollectionClassifyBean> classifyList = null;//分类集合

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public CollectionGoodsFragment setCollectionFragment(CollectionFragment collectionFragment) {
        this.collectionFragment = collectionFragment;
        return this;
    }

    /**
     * The select-all button toggles between all and none, and only acts in select mode; it sets
     * the icon directly because selectAll does not refresh it.
     */
    @OnClick({R.id.collection_goods_frag_select_layout_push, R.id.collection_goods_frag_select_click_all})
    public void selectClickAll(View view) {
        if (isOpenSelect) {//开启多选
            if (isSelectAll()) {//已经全选
                selectAll(false);
                GlideUtil.show(getContext(), selectClickAll, R.drawable.collection_frag_item_unclick_icon);
            } else {//没有全选
                selectAll(true);
                GlideUtil.show(getContext(), selectClickAll, R.drawable.collection_frag_item_click_icon);
            }
        }
    }

    /**
     * Deletes every checked item in one batch request; it is ignored outside select mode.
     */
    @OnClick(R.id.collection_goods_frag_click_select_over)
    public void clickSelectOver(View view) {
        if (isOpenSelect) {//开启多选
            removeSelect();//删除所有选中的收藏商品
        }
    }

    @OnClick(R.id.collection_goods_frag_click_select_type)
    public void clickSelectType(View view) {
        // Any open swipe menu is closed first, so a half-open row does not stay open while
        // checkboxes appear.
        if (showVerticalList.isSwipeItemMenuEnabled()) {
            showVerticalList.smoothCloseMenu();//关闭已经开启的侧滑菜单
        }
        // Toggles from the adapter's own select flag rather than the isOpenSelect field;
        // setSelectType still refuses to open when the list is empty.
        setSelectType(isClickSelect() ? false : true);
    }

    @OnClick(R.id.collection_goods_frag_click_classify)
    public void clickClassify(View view) {
        showSelectGroupPopup();
    }


    @OnClick(R.id.collection_goods_frag_show_list_type)
    public void clickListType(View view) {//切换列表视图
        // Any type other than GRID, including the initial -1, switches to the grid; the icon shows
        // the layout now in use.
        if (adapterType != GRID_ADAPTER) {
            setGridListAdapter();//切换成满格视图
            GlideUtil.show(getContext(), showListType
                    , R.drawable.collection_goods_frag_grid_icon);
        } else {
            setVerticalList();//切换成罗列视图
            GlideUtil.show(getContext(), showListType
                    , R.drawable.collection_goods_frag_vertical_icon);
        }
    }


    //获取滚动的视图
    public View getScrollView() {
        // Returns the RecyclerView itself, so a caller sees the same view in both list and grid
        // layouts.
        return showVerticalList;
    }

    //生成一个实例
    public static CollectionGoodsFragment newInstance() {
        return new CollectionGoodsFragment();
    }

    //生成一个实例 并且将intent转换为bundle传递给fragment
    public static CollectionGoodsFragment newInstance(Intent intent) {
        CollectionGoodsFragment collectionGoodsFragment = new CollectionGoodsFragment();
        // With a null intent the fragment is created without arguments; otherwise the intent's
        // data is carried over as its arguments bundle.
        if (intent != null) {
            collectionGoodsFragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return collectionGoodsFragment;
    }


    @Override
    public void onFinish() {
        super.onFinish();
        // Removes the back-key listener registered in onLoad under the same parent-fragment key;
        // with no parent fragment nothing was registered.
        if (canUserUtil() && collectionFragment != null) {
            mainActivityUtil.getActivity().removeOnKeyUpListener(collectionFragment);
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // Inflated without a parent, so the caller must attach the returned view; ButterKnife
        // binds the fields against this tree before init uses them.
        View fragmentView = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_collection_goods, null);
        ButterKnife.bind(this, fragmentView);
        if (canUserUtil()) {
            if (collectionFragment != null) {
                latLng = mainActivityUtil.getMapViewUtil().getLocationLatLng();
                // Registration is keyed by collectionFragment, which is why onFinish can remove it
                // with that same object.
                mainActivityUtil.getActivity().addOnKeyUpListener(new OnKeyUpListener() {
                    @Override
                    public boolean onKeyUp(int keyCode, KeyEvent event) {
                        // Back leaves select mode and consumes the event only while select mode is
                        // open; otherwise it returns false so other handling continues.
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
        }

        // Runs after binding, because init touches swipeToLoadLayout and showVerticalList at once.
        init();//初始化

        return fragmentView;
    }


    private void init() {
        // Cached view-bound objects are cleared so that a fresh inflate builds a new popup,
        // placeholder and layout managers against the new views instead of the old tree.
        classifyList = null;
        classifyListAdapter = null;
        popupWindow = null;
        showNullLayout = null;
        linearLayoutManager = null;
        gridLayoutManager = null;
        updateRecyclerView();//更新视图
        // Load-more asks for nowPage + 1; if a request is in flight, getData only stops the
        // spinner and returns.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(nowPage + 1);//获取下一页的数据
            }
        });

        // The placeholder shows the loading text until page 1 arrives and success swaps in the
        // list, or an error swaps in the error text.
        showNullLoading();//显示加载画面
        getData(1);//获取第一页为的数据
    }

    private void clickItem(View clickView, int position) {//点击子项
        // Positions come from the RecyclerView callback and are checked against adapterList, so a
        // click during a list change cannot throw.
        if (position < 0 || position >= adapterList.size()) {
            return;//越界了
        }
        CollectionGoodBean item = adapterList.get(position);
        if (item != null && canUserUtil()) {
            mainActivityUtil.switchFragment(GoodInfoFragment.newInstance(item.getCollectionProductId()));//打开商品详情页
        }
    }


    private void clickShop(int position) {//进入店铺
        if (position < 0 || position >= adapterList.size()) {
            return;//越界了
        }
        CollectionGoodBean item = adapterList.get(position);
        if (item != null && canUserUtil()) {
            mainActivityUtil.switchFragment(ShopInfoFragment.newInstance(item.getStoreId()));//打开商店详情页面
        }
    }

    /**
     * 删除指定位置item
     */
    private void clickDelete(final int position) {
        if (position < 0 || position >= adapterList.size()) {
            return;//越界了
        }
        CollectionGoodBean item = adapterList.get(position);
        // If the item was dropped before the response arrives (for example by a page-1 reload),
        // indexOf returns -1 and removePosition ignores it, so no wrong row is removed.
        if (item != null) {//取消收藏商品 然后删除指定位置
            final FragmentActivity activity = getActivity();
            // The row is removed locally only after the server confirms, at the item's position at
            // that time.
            HttpUtil.deleteGoodCollect(activity, item.getProductCollectionId(), new OnHttpCallBack(new HttpHelper(activity, "删除收藏商品").setShowLoading(false)) {
                @Override
                public void success(Call call, Response response, JSONObject responseJSON, String dataJSON) {
                    super.success(call, response, responseJSON, dataJSON);
                    removePosition(adapterList.indexOf(item));//删除指定位置
                }
            });
        }
    }


    /**
     * 更新列表视图
     */
    private void updateRecyclerView() {
        // Clears each item's checked flag before the adapters are rebuilt or given the list, so no
        // stale selection survives a refresh.
        for (int i = 0; i < adapterList.size(); i++) {
            adapterList.get(i).resetSelect();//重置选中参数
        }

        RecyclerView.Adapter adapter = showVerticalList.getAdapter();
        // Listeners, swipe menu and both adapters are set up only when no adapter is attached yet;
        // later calls just hand the list to the adapter that is attached.
        if (adapter == null) {//创建适配器 创建侧方菜单 注册监听器

            showVerticalList.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    if (isOpenSelect) {//打开多选
                        selectPosition(position);//选中指定位置
                    } else {
                        clickItem(itemView, position);//点击了item
                    }
                }
            });

            showVerticalList.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View itemView, int position) {
                    // A long press outside select mode opens it and checks the pressed item in one
                    // gesture; inside select mode it does nothing.
                    if (!isClickSelect()) {
                        setSelectType(true);
                        selectPosition(position);//选中指定位置
                    }
                }
            });
            showVerticalList.setSwipeMenuCreator(new SwipeMenuCreator() {//侧方菜单的初始化
                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                    int width = getResources().getDimensionPixelSize(R.dimen.collection_goods_frag_recycler_list_menu_width);

                    // Both buttons share one width from a dimension resource; the order they are
                    // added to the right menu sets the indexes 0 (shop) and 1 (delete) used by the
                    // menu click handler.
                    SwipeMenuItem clickShop = new SwipeMenuItem(getContext())
                            .setBackgroundColor(Color.parseColor("#00CCCC"))
                            .setTextColor(Color.WHITE)
                            .setText("店铺")
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                    SwipeMenuItem clickDelete = new SwipeMenuItem(getContext())
                            .setBackgroundColor(Color.parseColor("#63DEDE"))
                            .setTextColor(Color.WHITE)
                            .setText("删除")
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


                    // 添加菜单到右侧。
                    rightMenu.addMenuItem(clickShop); // 添加一个按钮到右侧菜单。
                    rightMenu.addMenuItem(clickDelete);
                }
            });


            //侧方菜单的点击的处理
            showVerticalList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                    //关闭菜单
                    menuBridge.closeMenu();

                    int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                    int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

                    //点击的菜单
                    if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                        // The index is the button's order in the right menu, so adding or
                        // reordering buttons in onCreateMenu must be matched here.
                        switch (menuPosition) {
                            case 0:
                                clickShop(position);//去商家
                                break;
                            case 1:
                                clickDelete(position);//删除
                                break;
                        }
                    }
                }
            });

            /** 创建适配器 **/
            if (verticalListAdapter == null) {//创建罗列视图适配器
                // Both adapters are built from the same adapterList, so switching layouts does not
                // need to copy or reload data.
                verticalListAdapter = new CollectionGoodsVerticalListAdapter(getActivity(), adapterList);
            }

            if (gridListAdapter == null) {//创建九宫格适配器
                gridListAdapter = new CollectionGoodsGridListAdapter(getActivity(), adapterList);
            }

            // The first build uses the vertical list unless the grid was already chosen.
            if (adapterType != GRID_ADAPTER) {//默认为罗列视图适配器
                setVerticalList();//设置罗列的列表视图
                GlideUtil.show(getContext()
                        , showListType, R.drawable.collection_goods_frag_vertical_icon);
            } else {
                setGridListAdapter();//切换成满格视图
                GlideUtil.show(getContext()
                        , showListType, R.drawable.collection_goods_frag_grid_icon);
            }
        } else if (adapter instanceof CollectionGoodsVerticalListAdapter) {//已经有了适配器 修改里面的list参数就行 就无需创建新的适配器
            verticalListAdapter.updateList(adapterList);
        } else if (adapter instanceof CollectionGoodsGridListAdapter) {
            gridListAdapter.updateList(adapterList);
        }

        // A popup left open across a rebuild would point at stale category state, so it is
        // dismissed.
        if (popupWindow != null && popupWindow.isShowing()) {//分组选择弹出框正在显示 关闭掉
            popupWindow.dismiss();
        }
    }


    /**
     * 设置垂直罗列的列表布局
     */
    private void setVerticalList() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getContext());//创建布局管理器
        }

        // An 8 dp gap, converted to pixels once and reused on every switch back to the list.
        if (itemDecoration == null) {
            itemDecoration = new RecyclerViewItemDecoration(ProductUtil.dpToPxInt(getContext(), 8));//创建条目的修饰
        }

        // Swipe menus are only turned on in this layout; the grid turns them off, because shop and
        // delete actions exist only as row menus.
        adapterType = VERTICAL_ADAPTER;//设置适配器的类型
        showVerticalList.setSwipeItemMenuEnabled(true);//开启侧方滑动菜单的功能
        showVerticalList.setLayoutManager(linearLayoutManager);//设置布局管理器
        showVerticalList.setAdapter(verticalListAdapter);//设置适配器
        // Right and bottom padding come from dimension resources; the left and top padding are
        // zero.
        showVerticalList.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.collection_goods_frag_select_padding), getResources().getDimensionPixelSize(R.dimen.collection_goods_frag_recucycler_vertical_padding_bottom)); ///设置内间距
        showVerticalList.addItemDecoration(itemDecoration);//设置item的修饰
    }


    /**
     * 设置垂直的九宫格布局视图
     */
    private void setGridListAdapter() {
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);//创建网格管理器
        }

        // Removes the list decoration so grid cells do not get the 8 dp row gap; the same instance
        // is added back by setVerticalList.
        if (itemDecoration != null) {
            showVerticalList.removeItemDecoration(itemDecoration);//移除原先的item修饰
        }

        adapterType = GRID_ADAPTER;//设置适配器的类型
        showVerticalList.setSwipeItemMenuEnabled(false);//关闭侧方滑动菜单的功能

        showVerticalList.setLayoutManager(gridLayoutManager);//设置布局管理器
        showVerticalList.setAdapter(gridListAdapter);//设置适配器

        // Side padding is the parent padding minus one cell margin, so the outer cell edge lines
        // up with the parent (for example 12 px minus 4 px gives 8 px); if the margin is larger,
        // the full parent padding is used instead.
        int itemPadding = getResources().getDimensionPixelSize(R.dimen.collection_goods_frag_parent_padding)
                - getResources().getDimensionPixelSize(R.dimen.collection_goods_frag_recucycler_grid_item_margin);
        if (itemPadding < 0) {
            itemPadding = getResources().getDimensionPixelSize(R.dimen.collection_goods_frag_parent_padding);
        }
        showVerticalList.setPadding(itemPadding, 0, itemPadding, itemPadding);//设置内间距
    }


    /**
     * 获取是否是多选的状态
     */
    private boolean isClickSelect() {
        // Reads the mode from whichever adapter matches adapterType; with no adapter the answer is
        // false.
        if (adapterType != GRID_ADAPTER) {
            if (verticalListAdapter != null) {
                return verticalListAdapter.isOpenSelect();
            }
        } else {
            if (gridListAdapter != null) {
                return gridListAdapter.isOpenSelect();
            }
        }
        return false;//默认不打开多选
    }

    /**
     * 是否全选了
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
        return false;//反而没全选
    }


    /**
     * 设置是否能够多选
     */
    private void setSelectType(boolean isOpenSelect) {
        // Opening select mode is refused when ProductUtil.isNull reports the list empty; closing
        // is always allowed.
        if (isOpenSelect && ProductUtil.isNull(adapterList)) {
            return;//列表为空 不能够多选
        }

        this.isOpenSelect = isOpenSelect;
        // Both adapters are updated, not just the active one, so switching layout mid-select keeps
        // the same mode.
        if (this.verticalListAdapter != null) {
            this.verticalListAdapter.setOpenSelect(this.isOpenSelect);
        }

        if (this.gridListAdapter != null) {
            this.gridListAdapter.setOpenSelect(this.isOpenSelect);
        }

        updateSelectType(this.isOpenSelect);
    }

    /**
     * 更新删除选中的样式
     */
    private void updateSelectType(boolean isSelect) {
        if (isSelect) {//打开了多选
            clickSelectType.setText("完成");
            UiUtil.visible(selectLayout);
        } else {//关闭多选
            clickSelectType.setText("管理");
            UiUtil.gone(selectLayout);
        }
        // Refreshing the select-all icon here keeps it right after entering or leaving select
        // mode.
        updateSelectAll();//更新全选的状态
    }


    /**
     * 更新全选的状态
     */
    private void updateSelectAll() {
        GlideUtil.show(getContext(), selectClickAll, isSelectAll() ?
                R.drawable.collection_frag_item_click_icon : R.drawable.collection_frag_item_unclick_icon);
    }

    /**
     * 选中指定位置
     *
     * @param position 选中的位置
     */
    private void selectPosition(int position) {
        // Only the attached adapter gets the toggle; the select-all icon is then updated from that
        // same adapter.
        if (adapterType != GRID_ADAPTER) {
            if (verticalListAdapter != null) {
                verticalListAdapter.setSelect(position);
            }
        } else {
            if (gridListAdapter != null) {
                gridListAdapter.setSelect(position);
            }
        }
        updateSelectAll();//更新全选的按钮
    }

    /**
     * 选中所有
     */
    private void selectAll(boolean isSelect) {
        // Both adapters receive the change, even though only one is attached.
        if (verticalListAdapter != null) {
            verticalListAdapter.selectAll(isSelect);
        }

        if (gridListAdapter != null) {
            gridListAdapter.selectAll(isSelect);
        }
    }

    /**
     * 移除被选中的
     */
    private void removeSelect() {
        final List<Integer> removeList = new ArrayList<Integer>();
        final List<Long> idList = new ArrayList<Long>();
        // Scans from the end, so removeList holds positions in descending order; removing them in
        // that order keeps each remaining lower index valid (positions 7, 4, 1 stay correct as
        // higher ones go first).
        for (int i = adapterList.size() - 1; i >= 0; i--) {
            if (adapterList.get(i).isSelect()) {//当前位置被选中
                removeList.add(i);
                idList.add(adapterList.get(i).getProductCollectionId());
            }
        }

        // With nothing checked, a toast is shown and no request is sent.
        if (ProductUtil.isNull(removeList) || ProductUtil.isNull(idList)) {
            UiUtil.toast(getContext(), "请选择需删除收藏商品");
            return;
        }

        final FragmentActivity activity = getActivity();
        HttpUtil.deleteGoodCollectList(activity, idList, new OnHttpCallBack(new HttpHelper(activity, "删除收藏商品").setShowLoading(true)) {
            @Override
            public void success(Call call, Response response, JSONObject responseJSON, String dataJSON) {
                super.success(call, response, responseJSON, dataJSON);
                if (ProductUtil.isNull(removeList)) {
                    return;//空的 不能删除
                }

                // Each removal notifies the adapter and refreshes the select state; the first one
                // also closes select mode through removePosition.
                for (Integer position : removeList) {
                    removePosition(position);//删除指定位置
                }
            }
        });
    }


    /**
     * 显示占位显示图片
     */
    private void showNullLayout(String text) {
        // Default placeholder: 90 dp image margin, 14 dp text margin, a 77×56 image and the
        // empty-goods drawable.
        showNullLayout(text, 90, 14, 77, 56, R.drawable.app_good_null);
    }

    /**
     * 显示占位显示图片
     *
     * @param text            显示的文字
     * @param imageMarginTop  图片顶部的距离
     * @param textMarginTop   文字顶部的距离
     * @param imageWidth      图片的宽度
     * @param imageHeight     图片的高度
     * @param imageResourseId 图片的资源文件
     */
    private void showNullLayout(String text, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageResourseId) {
        show(showNullLayout);//显示占位布局
        showNullText(text, imageMarginTop, textMarginTop, imageWidth, imageHeight, imageResourseId);//显示文字
    }

    private void show(View showView) {
        // The placeholder and the list are shown exclusively; passing any other view, null
        // included, hides both.
        if (showView == showNullLayout) {
            createNullLayout();//创建占位元素
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);//隐藏占位元素
        }

        // The list container is visible only when it is the view passed in.
        if (showView == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        } else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    /**
     * 创建占位元素
     */
    private void createNullLayout() {
        // Runs only once per inflated layout: a placeholder that is already cached, or an unbound
        // parent, ends it.
        if (showNullLayout != null || swipParentLayout == null) {
            return;     //已经创建了 或者 swip父布局没有初始化成功
        }

        if (getNullLayoutRes() == -1) {//null占位视图资源不存在 不创建
            return;//返回-1 没有占位元素
        }

        //从加载布局中查找 null占位图
        View nullView = swipParentLayout.findViewById(R.id.fragment_null_layout);
        // Reuses a placeholder already present in the parent, found by its id, and inflates a new
        // one only when none exists.
        if (nullView == null) { //占位视图在布局中尚未加载行创建 那么去创建视图
            nullView = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
            nullView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));//设置布局参数
            nullView.setId(R.id.fragment_null_layout);//设置ID为null占位视图的布局不存在 根据ID查找不到这个视图
            // Inserted at index 0 of the FrameLayout, so it draws beneath the parent's other
            // children.
            swipParentLayout.addView(nullView, 0);//添加null占位元素到swip的父布局
        }

        showNullLayout = nullView;//初始化值
        initNullView(showNullLayout);//初始化null占位元素
    }

    /**
     * 显示占位布局的文字
     */
    private void showNullText(String text, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageResourseId) {
        if (showNullLayout != null) {
            TextView nullText = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
            ImageView nullImage = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);

            //设置图片的宽高
            UiUtil.showNullLayoutImage(getContext(), nullImage, imageWidth, imageHeight, imageResourseId);
            // Margins are given in dp and converted to pixels here, so callers pass
            // density-independent values.
            UiUtil.setMarginTop(nullImage, ProductUtil.dpToPxInt(getContext(), imageMarginTop));//设置图片的外边距
            UiUtil.setMarginTop(nullText, ProductUtil.dpToPxInt(getContext(), textMarginTop));//设置文字距离顶部的距离
            nullText.setText(text);//设置占位视图的文字
        }
    }

    /**
     * 初始化null占位元素
     */
    private void initNullView(View view) {
        if (view == null) {
            return;//视图不存在 不进行初始化
        }

        //为null占位元素设置点击监听器
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the placeholder retries from page 1; it does so in the empty and error
                // states as well as while loading.
                showNullLoading();//显示加载布局
                getData(1);//从新获取数据
            }
        });


        ImageView nullImage = (ImageView) view.findViewById(R.id.fragment_null_layout_image);
        TextView nullText = (TextView) view.findViewById(R.id.fragment_null_layout_text);

        //设置占位视图的图片
        UiUtil.showNullLayoutImage(getContext(), nullImage, 84, 57, R.drawable.main_layout_frag_null_data);
        nullText.setText("");//设置占位视图
    }


    //获取数据
    private void getData(final int nowPage) {
        // Page numbers below 1 and calls during an active request are dropped; the spinner is
        // still stopped so a pull gesture does not hang.
        if (nowPage <= 0 || isHttp) {
            closeLoadLayout();//刷新关闭
            return;
        }

        final FragmentActivity activity = getActivity();
        // Snapshot of the category at send time, so a response can be matched against the filter
        // it was requested with.
        final long requestCategoryId = categoryId;
        HttpUtil.collectioGoodList(activity, nowPage, latLng, "", categoryId, new OnHttpCallBack(new HttpHelper(activity).setShowLoading(false)) {
            @Override
            public void start() {
                super.start();
                isHttp = true;//正在加载数据
            }

            @Override
            public void end() {
                super.end();
                isHttp = false;//数据请求完毕
                closeLoadLayout();//刷新布局关闭
                // A category picked while this request was running was dropped by the isHttp
                // guard; it is fetched here once isHttp is cleared, so the guard lets it through.
                if (requestCategoryId != categoryId) {
                    getData(1);//分类已切换 获取新分类第一页数据
                }
            }

            @Override
            public void success(Call call, Response response, JSONObject responseJSON, String dataJSON) {
                super.success(call, response, responseJSON, dataJSON);
                // Results for a category that is no longer selected are thrown away, so old items
                // never mix into the new list.
                if (requestCategoryId != categoryId) {
                    return;//分类已切换 不处理旧数据
                }

                JSONObject data = responseJSON.getJSONObject("data");
                if (ProductUtil.isNull(data)) {
                    return;//空数据 不进行处理
                }

                // Page 1 replaces the list; any later page appends.
                if (nowPage == 1) {//如果是刷新列表的操作 清空列表
                    adapterList.clear();//清楚集合
                }

                // Index of the last existing row, used to compute where new rows begin; for
                // example with 10 rows and 5 new ones it is 9, so notifyItemRangeInserted(10, 5)
                // is sent.
                int notifyPosition = adapterList.size() - 1;
                if (notifyPosition < 0) {//索引越界修复
                    notifyPosition = 0;
                }

                // A missing or unparsable list becomes an empty list, so goodList.size() below
                // never meets null.
                List<CollectionGoodBean> goodList = JSON.parseArray(data.getString("list"), CollectionGoodBean.class);
                if (goodList == null) {
                    goodList = new ArrayList<>();
                }
                // An empty page only means there is no more data; the alert appears just when it
                // answers a load-more.
                if (ProductUtil.isNull(goodList)) {//集合空的 没有更多的条目加载了
                    nollNewData();//没有更对的数据
                } else {//更新集合
                    adapterList.addAll(goodList);//讲集合数据添加到集合中
                }

                if (ProductUtil.isNull(adapterList)) {//集合为空 显示占位视图
                    showNullData();//获取数据失败
                } else {//存在集合数据
                    show(swipeToLoadLayout);     //显示主布局view

                    // A new adapter is built if none exists; page 1 refreshes everything, and
                    // later pages announce only the inserted range.
                    switch (adapterType) {//最新的集合内容 根据适配器类型 刷新指定适配器
                        case VERTICAL_ADAPTER://罗列视图适配器
                            if (verticalListAdapter == null) {//适配器尚未加载 创建适配器
                                updateRecyclerView();//创建适配器
                            } else if (nowPage == 1) {//已经存在适配器
                                verticalListAdapter.notifyDataSetChanged();//刷新操作 更新全部
                            } else {
                                verticalListAdapter.notifyItemRangeInserted(notifyPosition + 1, goodList.size());//刷新条目
                            }
                            break;
                        case GRID_ADAPTER://网格视图适配器
                            if (gridListAdapter == null) {//适配器尚未加载 创建适配器
                                updateRecyclerView();//创建适配器
                            } else if (nowPage == 1) {
                                gridListAdapter.notifyDataSetChanged();//刷新操作 跟新全部
                            } else {
                                gridListAdapter.notifyItemRangeInserted(notifyPosition + 1, goodList.size());//刷新条目
                            }
                            break;
                        default:
                            updateRecyclerView();
                            break;
                    }
                }

                // The page counter moves only on a handled response, so load-more continues from
                // the last page that arrived.
                CollectionGoodsFragment.this.nowPage = nowPage;//设置当前页码
                closeLoadLayout();//关闭刷新的布局
                // fastjson's getBooleanValue yields false for a missing key, so a response without
                // hasNextPage turns load-more off.
                swipeToLoadLayout.setLoadMoreEnabled(data.getBooleanValue("hasNextPage"));//是否还存在下一页
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject responseJSON, String dataJSON, int code, String message) {
                super.operationFail(call, response, responseJSON, dataJSON, code, message);
                // The error placeholder replaces the list only when page 1 failed or nothing is
                // shown yet; a failed load-more keeps the current items.
                if (nowPage == 1 || ProductUtil.isNull(adapterList)) httpError();
            }

            @Override
            public void fail(Call call, Response response, int responseCode) {
                super.fail(call, response, responseCode);
                if (nowPage == 1 || ProductUtil.isNull(adapterList)) httpError();
            }

            @Override
            public void error(Call call, Throwable tr) {
                super.error(call, tr);
                if (nowPage == 1 || ProductUtil.isNull(adapterList)) httpError();
            }
        });
    }

    //刷新完毕 关闭刷新布局
    private void closeLoadLayout() {
        swipeToLoadLayout.stopAll();
    }

    //没有更对的新数据
    private void nollNewData() {
        // The alert is shown only when load-more triggered the request, so an empty first page
        // gets only the placeholder.
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    //获取数据失败
    private void httpError() {
        // Error state uses its own image, size and margins, which differ from the empty and
        // loading defaults.
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
    }

    //获取数据为空
    private void showNullData() {
        showNullLayout("你还没有收藏宝贝哦~");
    }

    //更新占位视图 当前正在加载请求数据
    private void showNullLoading() {
        showNullLayout("加载收藏宝贝中...");
    }


    /**
     * 移除指定位置的收藏商品
     */
    private void removePosition(int position) {
        // Out-of-range positions, including the -1 from indexOf, are ignored.
        if (position < 0 || position >= adapterList.size()) {
            return;//越界了 不能删除
        }

        adapterList.remove(position);//移除当前位置
        // Removing the last item switches to the empty placeholder instead of notifying the
        // adapter.
        if (ProductUtil.isNull(adapterList)) {//集合为空 显示null占位元素
            showNullData();
        } else {
            show(swipeToLoadLayout);//显示集合元素

            switch (adapterType) {//最新的集合内容 根据适配器类型 刷新指定适配器
                case VERTICAL_ADAPTER://罗列视图适配器
                    if (verticalListAdapter == null) {//适配器尚未加载 创建适配器
                        updateRecyclerView();//创建适配器
                    } else {//已经存在适配器
                        verticalListAdapter.notifyItemRemoved(position);//移除指定位置
                    }
                    break;
                case GRID_ADAPTER://网格视图适配器
                    if (gridListAdapter == null) {//适配器尚未加载 创建适配器
                        updateRecyclerView();//创建适配器
                    } else {
                        gridListAdapter.notifyItemRemoved(position);//移除指定位置
                    }
                    break;
                default:
                    updateRecyclerView();
                    break;
            }
        }

        updateSelectAll();//更新全选状态

        // Any removal closes select mode, whether it came from a swipe delete or a batch delete.
        if (isOpenSelect) {//正在开启多选 多选关闭
            setSelectType(!isOpenSelect);
        }
    }


    /**
     * 创建分类弹出框
     */
    private void createPopup() {
        updateClassifyList();//更新分组

        // The category list uses a three-column grid inside a full-width popup anchored below the
        // category button.
        View popupView = getLayoutInflater().inflate(R.layout.collection_goods_frag_classify_popup, null, true);
        RecyclerView classifyRecyclerView = (RecyclerView) popupView.findViewById(R.id.collection_goods_frag_show_classify_list);

        classifyRecyclerView.setAdapter(classifyListAdapter);
        classifyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Focusable and outside-touchable, so a tap outside or the back key closes it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 跟新分组列表
     */
    private void updateClassifyList() {
        if (classifyListAdapter == null) {//为空创建分类适配器
            classifyListAdapter = new CollectionClassifyListAdapter(getActivity(), classifyList);
            classifyListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Position is checked against classifyList, the list this fragment holds,
                    // before reading from it.
                    if (position < 0 || position >= classifyList.size()) {
                        return;//越界了
                    }

                    CollectionClassifyBean classifyBean = classifyList.get(position);
                    if (classifyBean != null) {
                        // Changing categoryId before getData(1) means a request already in flight
                        // will see the mismatch in its callbacks and start the page-1 fetch
                        // itself.
                        categoryId = classifyBean.getClassifyId();//获取分类ID
                        clickClassify.setText(classifyBean.getName());//设置分类文本

                        showNullLoading();//显示加载布局
                        getData(1);//获取第一页数据
                    }

                    // The popup is closed after every item tap, even one that fails the bounds
                    // check.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        } else {//更新列表
            classifyListAdapter.notifyDataSetChanged();//刷新更新列表
        }
    }


    /**
     * 初始化选择分组 出现弹出框 选择商品分组
     */
    private void showSelectGroup() {
        // An empty category list shows a toast instead of an empty popup.
        if (ProductUtil.isNull(classifyList)) {//列表为空
            UiUtil.toast(getContext(), "分组内容为空");
            return;
        }

        // The popup is built lazily on first use; the init step clears it so that each new layout
        // gets its own.
        if (popupWindow == null) {//弹出框不存在 创建弹出框
            createPopup();
        }
        updateClassifyList();//更新分组

        // Repeated taps on the category button open and close the popup in turn.
        if (popupWindow.isShowing()) {//已经开启了弹出框 关闭弹出框
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(clickClassify);//开启弹出框
        }
    }

    /**
     * 弹出的点击 放到弹出框中
     */
    private void showSelectGroupPopup() {
        // Categories are fetched once; on success the popup opens, and failure leaves the list
        // null so the next tap fetches again.
        if (classifyList == null) {//数据为空 获取数据

            final FragmentActivity activity = getActivity();
            HttpUtil.getCollcetGoodGroup(activity, new OnHttpCallBack(new HttpHelper(activity, "获取收藏分组").setShowLoading(false)) {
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
                public void success(Call call, Response response, JSONObject responseJSON, String dataJSON) {
                    super.success(call, response, responseJSON, dataJSON);
                    JSONArray data = responseJSON.getJSONArray("data");
                    // An empty array shows an error alert and leaves classifyList null, so the
                    // next tap retries the fetch.
                    if (ProductUtil.isNull(data)) {
                        showErrorAlert();//错误提示 请稍后再试
                        return;//不处理
                    }
                    if (classifyList == null) {
                        classifyList = new ArrayList<>();
                    }
                    classifyList.clear();
                    // The parsed list replaces the field, so the adapter built afterwards in
                    // createPopup wraps this new list.
                    classifyList = JSONArray.parseArray(data.toJSONString(), CollectionClassifyBean.class);
                    showSelectGroup();
                }

                @Override
                public void error(Call call, Throwable tr) {
                    super.error(call, tr);
                    // Each failure path resets to null so a later tap requests the categories
                    // again.
                    classifyList = null;
                }

                @Override
                public void operationFail(Call call, Response response, JSONObject responseJSON, String dataJSON, int code, String message) {
                    super.operationFail(call, response, responseJSON, dataJSON, code, message);
                    classifyList = null;
                }

                @Override
                public void fail(Call call, Response response, int responseCode) {
                    super.fail(call, response, responseCode);
                    classifyList = null;
                }
            });
            return;
        }

        showSelectGroup();//直接显示弹出框
    }


    //获取null占位元素文件资源
    @LayoutRes
    private int getNullLayoutRes() {
        // A single fixed layout; the -1 check in createNullLayout never matches this value.
        return R.layout.app_page_null_layout;
    }
}
