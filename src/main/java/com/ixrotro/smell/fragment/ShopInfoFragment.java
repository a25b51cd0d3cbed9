/*
 * Shows one shop's page: a header with the shop image, name, follower count, distance and a follow
 * button, then two tabbed pages (goods and want-to-buy) in a ViewPager, plus share actions. A
 * factory sets storeId, onLoad binds the views and backs out when the id is negative, and
 * otherwise init builds the tabs and calls httpGetStoreInfo. That method sends two requests: a
 * share-info request whose image is downloaded and compressed off the main thread into imageBytes,
 * and a store-info request whose data fills the header through updateUi. Follow taps go through
 * httpUpdateCollection, which on success updates isCollection and followSumNum together.
 */
package com.ixrotro.smell.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixrotro.smell.R;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.ShareBean;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;
import com.ixrotro.smell.ui.dialog.AppShareDialog;
import com.ixrotro.smell.ui.dialog.AppShareImageDialog;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.PanelFragmentUtil;
import com.ixrotro.smell.util.ShowTextUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;
import com.ixrotro.smell.util.otherLogin.QQUtil;
import com.ixrotro.smell.util.otherLogin.WXChatUtil;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;

import okhttp3.Call;
import okhttp3.Response;

public class ShopInfoFragment extends ShowFragment {

    @BindView(R.id.shop_info_frag_parent_layout)
    public RelativeLayout parentLayout;
    @BindView(R.id.shop_info_frag_show_layout)
    public LinearLayout showLayout;
    @BindView(R.id.shop_info_frag_show_view_pager)
    public ViewPager viewPager;
    @BindView(R.id.shop_info_frag_show_top_view_layout)
    public ViewGroup showTopViewLayout;
    @BindView(R.id.shop_info_frag_show_top_shop_image)
    public ImageView showTopShopImage;
    @BindView(R.id.shop_info_frag_show_top_shop_name)
    public TextView showTopShopName;
    @BindView(R.id.shop_info_frag_show_top_background_image)
    public ImageView showTopBackgroundImage;
    @BindView(R.id.shop_info_frag_collection_icon)
    public ImageView collectionIcon;
    @BindView(R.id.shop_info_frag_collection_text)
    public TextView collectionText;
    @BindView(R.id.shop_info_frag_collection_layout)
    public ViewGroup collectionLayout;
    @BindView(R.id.shop_info_frag_show_top_layout)
    public ViewGroup showTopLayout;
    @BindView(R.id.shop_info_frag_tab_layout)
    public FragmentSlidingTabLayout tabLayout;
    @BindView(R.id.shop_info_frag_follow_sum)
    public TextView followSum;
    @BindView(R.id.shop_info_frag_distance_num)
    public TextView distanceNum;
    /**
     * -1 means no shop is set; onLoad and httpGetStoreInfo leave the page on a negative id, and
     * httpUpdateCollection does nothing.
     */
    private long storeId = -1;
    /**
     * Local follower count shown in followSum; it starts from the server's trafficNum and is then
     * moved by one on each successful follow or unfollow, so the header changes without reloading
     * the store.
     */
    private int followSumNum = 0;
    /**
     * Order matters: index 0 pairs with shopInfoGoodFragment and index 1 with
     * shopInfoWantToBuyFragment in fragmentList, and init only wires the tabs when both hold two
     * entries.
     */
    private final String[] tabTitle = new String[]{
            "商品",
            "种草"
    };
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Current follow state that drives the button style; clickCollectionLayout sends its negation,
     * and updateUi replaces it with the server's value once the store loads.
     */
    private boolean isCollection = false;
    private ShopInfoGoodFragment shopInfoGoodFragment = null;
    private ShopInfoWantToBuyFragment shopInfoWantToBuyFragment = null;
    /**
     * Device location read from the map utility in init and sent with the store-info request; it
     * stays null when canUserUtil() is false.
     */
    private LatLng latLng = null;
    /**
     * Both URLs come from the share-info response and stay null until it arrives; the
     * share-picture dialog is built from them.
     */
    private String headImageUrl;
    private String wxMiniCodeUrl;
    /**
     * Compressed shop head image used as the WeChat mini-program share thumbnail; it holds nothing
     * until both the download and the compression have finished.
     */
    private byte[] imageBytes;
    /**
     * Set from the store-info response and placed into the share title text.
     */
    private String storeName;

    /**
     * 获取商铺id
     *
     * @return id
     */
    public long getStoreId() {
        return storeId;
    }

    /**
     * 设置商铺ID
     *
     * @param storeId id
     */
    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    /**
     * 新建一个ShopInfoFragment
     *
     * @return frag
     */
    public static ShopInfoFragment newInstance() {
        return new ShopInfoFragment();
    }

    /**
     * 新建一个ShopInfoFragment并设置id
     *
     * @param id id
     * @return frag
     */
    public static ShopInfoFragment newInstance(long id) {
        ShopInfoFragment frag = new ShopInfoFragment();
        frag.setStoreId(id);
        return frag;
    }

    /**
     * 新建一个ShopInfoFragment并将intent转换成Bundle
     *
     * @param intent intent
     * @return frag
     */
    public static ShopInfoFragment newInstance(Intent intent) {
        // Copies every intent extra into the fragment arguments, then reads the id from the
        // "storeId" extra; a missing extra leaves -1, so onLoad closes the page.
        ShopInfoFragment frag = new ShopInfoFragment();
        if (intent != null) {
            frag.setArguments(ProductUtil.intentToBundle(intent));
            frag.setStoreId(intent.getLongExtra("storeId", -1));
        }
        return frag;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Unregisters this page from the activity helper's scroll-view handling, which
        // switchScrollView registers through switchListFixedView.
        if (canUserUtil())
            mainActivityUtil.removeScrollViewFragment(this);

    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shop_info, null);
        ButterKnife.bind(this, view);
        // The layout is bound before this check, so back() can run and a valid view is still
        // returned even when no shop id was given.
        if (storeId < 0) {
            Clog.i("店铺ID不能为空");
            back();
            return view;
        }
        init();
        return view;
    }

    @OnClick(R.id.shop_info_frag_show_top_search_image)
    public void clickSearch(View view) {
        // Opens the in-shop search for the same storeId; nothing happens when canUserUtil() is
        // false.
        if (canUserUtil())
            mainActivityUtil.switchFragment(ShopInfoSearchFragment.newInstance(storeId));
    }

    @OnClick(R.id.shop_info_frag_show_top_back_image)
    public void fragBack(View view) {
        back();
    }

    @OnClick(R.id.shop_info_frag_show_top_close_image)
    public void fragCloseAll(View view) {
        close();
    }

    /**
     * 更新tab栏
     *
     * @param position 选中下标
     */
    private void selectPosition(int position) {
        // Both the tab callback and the page callback end here, so the tab highlight and the fixed
        // scroll view follow whichever one the user moved.
        UiUtil.tabSelect(tabLayout, position);
        switchScrollView(position);
    }

    /**
     * 初始化
     */
    private void init() {
        followSumNum = 0;
        if (canUserUtil()) {
            latLng = mainActivityUtil.getMapViewUtil().getLocationLatLng();
        }
        // Initial value only; updateUi overwrites it from trafficId once the store info loads.
        isCollection = (AppUtil.nextInt(0, 1) == 0) ? true : false;
        // The goods page gets a reference back to this fragment; the want-to-buy page does not.
        shopInfoGoodFragment = ShopInfoGoodFragment.newInstance(storeId).setShopInfoFragment(this);
        shopInfoWantToBuyFragment = ShopInfoWantToBuyFragment.newInstance(storeId);
        // Clearing before adding keeps the list at exactly two pages, so a repeated init cannot
        // stack duplicates and break the size check below.
        if (fragmentList == null)
            fragmentList = new ArrayList<>();
        fragmentList.clear();
        fragmentList.add(shopInfoGoodFragment);
        fragmentList.add(shopInfoWantToBuyFragment);
        // With 2 titles and 2 fragments the check passes; if the counts ever differed the pager
        // would be left without an adapter.
        if (fragmentList.size() == tabTitle.length)
            tabLayout.setViewPager(viewPager, tabTitle, this, fragmentList);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectPosition(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A limit equal to the page count (2) keeps both pages alive, so the want-to-buy page's
        // scroll view still exists when switchScrollView asks for it.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Runs once after the first layout pass, when getCurrentTab reflects the pager, so the
        // fixed scroll view is set up for the starting tab; the listener removes itself first to
        // avoid running on every later layout.
        tabLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tabLayout.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        selectPosition(tabLayout.getCurrentTab());
                    }
                });
        // Heights are zero before layout, so the header container and background image are sized
        // only after the first pass measures showTopViewLayout; the background image loads once it
        // has its final height.
        showTopViewLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        showTopViewLayout.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        UiUtil.setViewHeight(showTopLayout, showTopViewLayout.getHeight());
                        UiUtil.setViewHeight(showTopBackgroundImage, showTopViewLayout.getHeight());
                        GlideUtil.show(getContext(), showTopBackgroundImage, "file:///android_asset/shop_info_frag_top_image.png");

                    }
                });
        // Sent last, after the views, tabs and latLng are ready, because its callbacks write into
        // those views.
        httpGetStoreInfo();
    }

    /**
     * Public way to re-apply the current tab's scroll view; it returns early when the views are
     * not bound, since tabLayout is null before onLoad binds it.
     */
    public void updateScrollView() {
        if (tabLayout == null)
            return;
        selectPosition(tabLayout.getCurrentTab());
    }

    /**
     * 切换顶部上的scrollView tab栏
     *
     * @param position 选中下标
     */
    private void switchScrollView(int position) {
        // Out-of-range positions are ignored, so an empty or short fragmentList cannot throw here.
        if (position < 0 || position >= fragmentList.size())
            return;
        Fragment fragment = fragmentList.get(position);
        // Only the want-to-buy page hands a scroll view to the activity helper; selecting the
        // goods page (position 0) changes nothing here.
        if (shopInfoWantToBuyFragment != null && fragment == shopInfoWantToBuyFragment) {
            View scrollView = shopInfoWantToBuyFragment.getScrollView();
            if (scrollView == null)
                return;
            if (canUserUtil()) {
                mainActivityUtil.switchListFixedView(scrollView, this);
            }
        }

    }

    /**
     * 设置收藏状态并更新样式
     *
     * @param isCollection 是否收藏
     */
    private void updateCollection(boolean isCollection) {
        // Keeps the field and the button style in step; every state change from updateUi and the
        // follow request comes through here.
        this.isCollection = isCollection;
        updateCollection();
    }

    /**
     * 更新样式
     */
    private void updateCollection() {
        // Switches background, icon, label and label color together between the followed and
        // not-followed looks.
        if (isCollection) {
            collectionLayout.setBackgroundResource(R.drawable.shop_info_frag_top_in_collection_background);
            GlideUtil.show(getContext(), collectionIcon, R.drawable.shop_info_frag_in_collection_icon);
            collectionText.setText("已关注");
            collectionText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        } else {
            collectionLayout.setBackgroundResource(R.drawable.shop_info_frag_top_add_collection_background);
            GlideUtil.show(getContext(), collectionIcon, R.drawable.shop_info_frag_add_collection_icon);
            collectionText.setText("关注");
            collectionText.setTextColor(ContextCompat.getColor(getContext(), R.color.shop_info_frag_add_collection_text_color));
        }
    }

    /**
     * 点击收藏
     */
    @OnClick(R.id.shop_info_frag_collection_layout)
    public void clickCollectionLayout(View view) {
        // Asks for the opposite of the current state; the field itself changes only when the
        // request succeeds.
        httpUpdateCollection(!isCollection);
    }

    /**
     * 分享
     */
    @OnClick(R.id.shop_info_frag_show_top_share_image)
    public void share(View view) {
        // Both storage permissions must be granted before the share menu opens; if either is
        // denied the user only gets a toast.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            List<ShareBean> list = new ArrayList<>();
                            list.add(new ShareBean("微信好友", ShareBean.ShareType.WE_CHAT_FRIENDS));
                            list.add(new ShareBean("生成分享图", ShareBean.ShareType.SHARE_PICTURES));
                            AppShareDialog dialog = new AppShareDialog(getContext(), list);
                            dialog.setOnClickShareItemListener(new AppShareDialog.OnClickShareItemListener() {
                                @Override
                                public void clickShare(int position, ShareBean shareBean) {
                                    // Menu entry 0 is the WeChat friend mini-program share with
                                    // the store id, a title built from storeName and imageBytes as
                                    // the thumbnail; any other entry opens the share-picture
                                    // dialog.
                                    if (position == 0) {
                                        WXChatUtil.getInstance().shareWxMini(getActivity(), 1, storeId, "我在周鱼发现" + storeName + "的店铺,赶快来看看吧", imageBytes);
                                    } else {
                                        AppShareImageDialog dialog = new AppShareImageDialog(getActivity(), headImageUrl, wxMiniCodeUrl);
                                        dialog.setOnClickShareItemListener(new AppShareImageDialog.OnClickShareItemListener() {
                                            @Override
                                            public void clickShare(int position, ShareBean shareBean, String imageUrl) {
                                                // Positions 0 to 3 of the picture dialog map to
                                                // WeChat with scene 0, WeChat with scene 1, QQ and
                                                // QQ Zone; any other position does nothing.
                                                if (position == 0) {
                                                    WXChatUtil.getInstance().sharePic(getActivity(), imageUrl, 0);
                                                } else if (position == 1) {
                                                    WXChatUtil.getInstance().sharePic(getActivity(), imageUrl, 1);
                                                } else if (position == 2) {
                                                    QQUtil.getInstance().sharePicToQQ(getActivity(), imageUrl);
                                                } else if (position == 3) {
                                                    QQUtil.getInstance().sharePicToQQZone(getActivity(), imageUrl);
                                                }
                                            }
                                        });
                                        dialog.show();
                                    }
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtil.toastShortMessage("未获取到读写权限,不能进行第三方分享");
                        }
                    }
                });
    }

    /**
     * 获取商铺信息
     */
    private void httpGetStoreInfo() {
        // Same guard as onLoad, for calls that reach here with no shop id.
        if (storeId < 0) {
            back();
            return;
        }
        HttpUtil.getStoreShareInfo(getActivity(), storeId, new OnHttpCallBack(null) {
            @Override
            public void success(Call call, Response response, JSONObject json, String message) {
                super.success(call, response, json, message);
                // Without a "data" object there is nothing to share, so the URLs and imageBytes
                // stay as they were.
                JSONObject jsonData = json.getJSONObject("data");
                if (ProductUtil.isNull(jsonData))
                    return;
                wxMiniCodeUrl = (String) jsonData.get("shareImgUrl");
                headImageUrl = (String) jsonData.get("headImg");
                // 下载店铺头像并压缩,作为小程序分享的缩略图
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Network reads are not allowed on Android's main thread, so the download
                        // runs on a new thread; the three handles are declared outside the try so
                        // the finally block can release them on any path.
                        HttpURLConnection conn = null;
                        InputStream is = null;
                        OutputStream bos = null;
                        try {
                            URL myFileUrl = new URL(headImageUrl);
                            conn = (HttpURLConnection) myFileUrl.openConnection();
                            conn.connect();
                            is = conn.getInputStream();
                            int len;
                            byte[] buffer = new byte[1024 * 1];
                            // The download always goes to the same file name under
                            // AppStr.sdFilePath, so each visit replaces the previous shop's image.
                            File file = new File(AppStr.sdFilePath, "share1.jpg");
                            // An existing file is deleted first; in both branches FileOutputStream
                            // then opens or creates the file before writing.
                            if (file.exists()) {
                                file.delete();
                            } else {
                                file.createNewFile();
                            }
                            // Copies the response body in 1 KB chunks until read returns -1 at end
                            // of stream.
                            bos = new FileOutputStream(file);
                            while ((len = is.read(buffer)) != -1) {
                                bos.write(buffer, 0, len);
                            }
                            bos.close();
                            is.close();
                            // If the fragment has left its activity during the download,
                            // compression is skipped and imageBytes is not set.
                            FragmentActivity activity = getActivity();
                            if (activity == null)
                                return;
                            // Luban gets a size cap of 128 and gear 4, and the compressed file
                            // arrives in the subscriber below.
                            Luban.compress(activity, file).setMaxSize(128).putGear(4).asObservable().subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) throws Exception {
                                    try {
                                        // Reads the whole compressed file into memory; the loop
                                        // stops when read returns -1, because a non-empty buffer
                                        // never reads 0.
                                        FileInputStream fis = new FileInputStream(file);
                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                        byte[] buffer = new byte[1024 * 1];
                                        int count = 0;
                                        while ((count = fis.read(buffer)) >= 0) {
                                            baos.write(buffer, 0, count);
                                        }
                                        // The array is only assigned after the full read, so a
                                        // failure halfway leaves the earlier value in place.
                                        imageBytes = baos.toByteArray();
                                        fis.close();
                                        baos.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every path, including early returns and exceptions, so the
                            // stream, file and connection are released even when the copy fails.
                            closeQuietly(bos);
                            closeQuietly(is);
                            if (conn != null)
                                conn.disconnect();
                        }
                    }
                }).start();
            }
        });
        // Sent right after the share request without waiting for it; the two responses can arrive
        // in either order.
        HttpUtil.getStoreInfo(getActivity(), storeId, latLng, new OnHttpCallBack(null) {

            @Override
            public void start() {
                super.start();
                // The loading panel covers showLayout from start to end, whatever the outcome.
                PanelFragmentUtil.showLoadingLayout(parentLayout, showLayout, "获取店铺信息中...");
            }

            @Override
            public void end() {
                super.end();
                PanelFragmentUtil.hideLoadingLayout(parentLayout);
            }

            @Override
            public void success(Call call, Response response, JSONObject json, String message) {
                super.success(call, response, json, message);
                JSONObject jsonData = json.getJSONObject("data");
                // A response with no data object is treated like a failure and leaves the page.
                if (ProductUtil.isNull(jsonData)) {
                    httpError();
                    return;
                }
                updateUi(jsonData);
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject json, String message, int code, String data) {
                super.operationFail(call, response, json, message, code, data);
                // Server-side rejection, HTTP failure and transport error all end the same way
                // through httpError.
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int type) {
                super.fail(call, response, type);
                httpError();
            }

            @Override
            public void error(Call call, Throwable error) {
                super.error(call, error);
                httpError();
            }
        });
    }

    /**
     * Leaves the page and then tells the user why.
     */
    private void httpError() {
        back();
        UiUtil.toast(getContext(), "获取店铺信息失败");
    }

    /**
     * Used by the download's finally block; a null handle is skipped and a close error is only
     * printed, so cleanup never throws.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新商铺信息
     *
     * @param jsonData 商铺信息
     */
    private void updateUi(JSONObject jsonData) {
        // Guards direct calls; the success callback has already checked this.
        if (ProductUtil.isNull(jsonData))
            return;
        GlideUtil.show(getContext(), showTopShopImage, jsonData.getString("headimg"));
        showTopShopName.setText(jsonData.getString("storeName"));
        storeName = jsonData.getString("storeName");
        int trafficId = jsonData.getIntValue("trafficId");
        // Any non-zero trafficId counts as followed; for example 0 gives false and 37 gives true.
        updateCollection(!(trafficId == 0));
        int trafficNum = jsonData.getIntValue("trafficNum");
        updateShopTrafficNum(trafficNum);
        // The raw distance integer is formatted by ShowTextUtil before display.
        int distance = jsonData.getIntValue("distance");
        distanceNum.setText(ShowTextUtil.showDistance(distance));
    }

    /**
     * 更新关注量
     *
     * @param sum 关注量
     */
    private void updateShopTrafficNum(int sum) {
        // Negative counts show as 0; for example an unfollow from 0 computes -1 and is stored and
        // shown as 0.
        followSumNum = sum < 0 ? 0 : sum;
        followSum.setText(ShowTextUtil.showFollow(followSumNum));
    }

    /**
     * 更新店铺收藏
     *
     * @param status 是否收藏
     */
    private void httpUpdateCollection(boolean status) {
        // Without a shop there is nothing to update, and the tap is ignored silently.
        if (storeId < 0) {
            return;
        }
        // Unfollowing needs a confirmation; following is sent at once in the else branch.
        if (!status) {
            // status is false in this branch, so the title always reads "确定取消关注吗?".
            PopWindowUtil.buildEnsureDialog(getActivity(), "确定" + (status ? "" : "取消") + "关注吗?", "", "取消", "确定", new PopWindowUtil.EnsureListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void sure(Object object) {
                    // Built inside the confirm callback so the loading text is only prepared once
                    // the user agrees.
                    final String tipStr = (status ? "" : "取消") + "关注店铺中...";
                    FragmentActivity activity = getActivity();
                    // The HttpHelper label becomes "取消收藏" here because status is false.
                    HttpUtil.updateStoreTraffic(activity, storeId, status, new OnHttpCallBack(new HttpHelper(activity, (status ? "" : "取消") + "收藏", false)) {
                        @Override
                        public void start() {
                            super.start();
                            PanelFragmentUtil.showLoadingLayout(parentLayout, showLayout, tipStr);
                        }

                        @Override
                        public void end() {
                            super.end();
                            PanelFragmentUtil.hideLoadingLayout(parentLayout);
                        }

                        @Override
                        public void success(Call call, Response response, JSONObject json, String message) {
                            super.success(call, response, json, message);
                            // Adjusts the local count rather than reloading: with followSumNum 5,
                            // unfollowing gives 4, and the state and count are updated together.
                            int sum = status ? followSumNum + 1 : followSumNum - 1;
                            updateCollection(status);
                            updateShopTrafficNum(sum);
                        }
                    });
                }
            }).show();
        } else {
            // status is true in this branch, so the loading text is "关注店铺中..." and the helper
            // label "收藏".
            final String tipStr = (status ? "" : "取消") + "关注店铺中...";
            FragmentActivity activity = getActivity();
            HttpUtil.updateStoreTraffic(activity, storeId, status, new OnHttpCallBack(new HttpHelper(activity, (status ? "" : "取消") + "收藏", false)) {
                @Override
                public void start() {
                    super.start();
                    PanelFragmentUtil.showLoadingLayout(parentLayout, showLayout, tipStr);
                }

                @Override
                public void end() {
                    super.end();
                    PanelFragmentUtil.hideLoadingLayout(parentLayout);
                }

                @Override
                public void success(Call call, Response response, JSONObject json, String message) {
                    super.success(call, response, json, message);
                    // Following adds one: with followSumNum 5 the header shows 6, and the button
                    // switches to the followed style.
                    int sum = status ? followSumNum + 1 : followSumNum - 1;
                    updateCollection(status);
                    updateShopTrafficNum(sum);
                }
            });
        }
    }

}
