/*
 * Shows one product's detail page and its actions. onLoad checks goodId, registers the scroll view
 * with the host and calls init, which resets the lists and indicator sizes and then calls
 * httpGetGoodInfo. That method sends two requests. The share-info request stores share fields and
 * downloads and compresses an image on a worker thread. The detail request feeds updateUi, which
 * fills the banner, price and specs, shop block, description, more-goods grid, question list,
 * collection state and recommend pager. The lists are shared by reference with their adapters, so
 * they are cleared and refilled in place. Navigation goes through mainActivityUtil behind
 * canUserUtil checks, and goodId must be set before onLoad runs.
 */
package com.ixrotro.smell.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.CustomServiceActivity;
import com.ixrotro.smell.activity.SpecificationPreviewActivity;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.base.ShowFragmentMode;
import com.ixrotro.smell.bean.GoodInfoBean;
import com.ixrotro.smell.bean.GoodInfoProblemBean;
import com.ixrotro.smell.bean.ProductSpecJson;
import com.ixrotro.smell.bean.ShareBean;
import com.ixrotro.smell.bean.ShopSpec;
import com.ixrotro.smell.bean.ShopSpecSet;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.ShowGridLayoutManager;
import com.ixrotro.smell.ui.ShowLinearLayoutManager;
import com.ixrotro.smell.ui.adapter.GoodInfoGraphicDescriptionAdapter;
import com.ixrotro.smell.ui.adapter.GoodInfoMoreAdapter;
import com.ixrotro.smell.ui.adapter.GoodInfoProblemAdapter;
import com.ixrotro.smell.ui.adapter.ShowViewPagerAdapter;
import com.ixrotro.smell.ui.dialog.AppShareDialog;
import com.ixrotro.smell.ui.dialog.AppShareImageDialog;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Product detail fragment; the Butter Knife fields below are bound in onLoad, so none of them can
 * be used before that point.
 */
public class GoodInfoFragment extends ShowFragment {

    @BindView(R.id.good_info_frag_show_layout)
    public View showLayout;

    @BindView(R.id.good_info_frag_top_banner)
    public Banner topBanner;
    /**
     * Fill colour of the selected banner indicator square; setBannerSelect pairs it with the
     * larger size.
     */
    private final int DEFAULT_INDUCATOR_SELECT = Color.rgb(0, 244, 244);
    private final int DEFAULT_INDUCATOR_UNSELECT = Color.WHITE;
    /**
     * Banner indicator sizes in pixels; they stay 0 until init converts them from dp (4, 4 and 8
     * dp), so setBanner must run after init.
     */
    private int DEFAULT_INDUCATOR_MARGIN = 0;
    private int DEFAULT_INDUCATOR_MIN_SIZE = 0;
    private int DEFAULT_INDUCATOR_MAX_SIZE = 0;
    @BindView(R.id.good_info_frag_top_banner_layout)
    public ViewGroup topBannerLayout;
    @BindView(R.id.good_info_frag_click_to_collection_icon)
    public TextView clickToCollectionIcon;
    @BindView(R.id.good_info_frag_click_to_collection_text)
    public TextView clickToCollectionText;
    /**
     * Last collection state the UI shows; the detail response's "follow" flag sets it, and a
     * successful collection request updates it.
     */
    private boolean isCollection = false;
    @BindView(R.id.good_info_frag_good_name)
    public TextView tvGoodName;
    @BindView(R.id.good_info_frag_good_price)
    public TextView tvGoodPrice;
    @BindView(R.id.good_info_frag_view_pager_layout)
    public ViewGroup viewPagerLayout;
    @BindView(R.id.good_info_frag_recommend_view_pager)
    public ViewPager recommendViewPager;
    @BindView(R.id.good_info_frag_top_recommend_indicator)
    public LinearLayout recommendIndicator;
    /**
     * Recommend-pager indicator sizes in pixels, set in init: the min width equals the height (5
     * dp) and the max width is twice that, so the selected dot is drawn twice as wide.
     */
    private int DEFAULT_RECOMMEND_INDUCATOR_MIN_WIDTH = 0;
    private int DEFAULT_RECOMMEND_INDUCATOR_MAX_WIDTH = 0;
    private int DEFAULT_RECOMMEND_INDUCATOR_HEIGHT = 0;
    @BindView(R.id.good_info_frag_more_list)
    public RecyclerView moreList;
    @BindView(R.id.good_info_frag_scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.good_info_frag_parent_layout)
    public RelativeLayout parentLayout;
    @BindView(R.id.good_info_frag_top_banner_indicator)
    public LinearLayout bannerIndicator;
    /**
     * Both ids start at -1 as "not known"; goodId comes from newInstance(long) or setGoodId, and
     * storeId is filled only by updateUi, so shop clicks before the detail loads return early.
     */
    private long goodId = -1L;
    private long storeId = -1L;
    @BindView(R.id.good_info_frag_good_shop_name)
    public TextView goodShopName;
    @BindView(R.id.good_info_frag_show_good_shop_image)
    public ImageView goodShopImage;
    @BindView(R.id.good_info_frag_good_shop_distance)
    public TextView goodShopDistance;
    @BindView(R.id.good_info_frag_good_shop_distance_layout)
    public ViewGroup distanceLayout;
    @BindView(R.id.good_info_frag_good_info_problem_list_layout)
    public View problemListLayout;
    /**
     * Clamped shop traffic count; updateShopTrafficNum never stores a value below 0.
     */
    private int shopTrafficNum = 0;
    @BindView(R.id.good_info_frag_good_shop_traffic_num)
    public TextView goodShopTrafficNum;
    /**
     * Adapters are created lazily on the first update and reused afterwards; later updates only
     * notify them or hand them new data.
     */
    private GoodInfoMoreAdapter goodInfoMoreAdapter = null;
    private GoodInfoGraphicDescriptionAdapter graphicDescriptionAdapter = null;
    @BindView(R.id.good_info_frag_good_info_problem_list)
    public RecyclerView problemRecyclerView;
    @BindView(R.id.good_info_frag_good_info_problem_list_null)
    public View problemListNull;
    private GoodInfoProblemAdapter goodInfoProblemAdapter = null;
    @BindView(R.id.good_info_frag_more_list_layout)
    public ViewGroup moreListLayout;
    @BindView(R.id.good_info_frag_good_graphic_description)
    public RecyclerView goodGraphicDescription;
    @BindView(R.id.good_info_frag_good_graphic_description_layout)
    public ViewGroup goodGraphicDescriptionLayout;
    /**
     * These lists are handed to the banner and the adapters by reference, which is why updateUi
     * and init clear and refill them instead of assigning new lists.
     */
    private List<String> imageUrl = new ArrayList<>();
    private List<GoodInfoBean> recommendGoodList = new ArrayList<>();
    private List<GoodInfoBean> moreGoodList = new ArrayList<>();
    private List<GoodInfoProblemBean> problemList = new ArrayList<>();
    /**
     * Location taken from the host's map in onLoad and sent with the detail request; it stays null
     * when canUserUtil fails.
     */
    private LatLng latLng = null;
    @BindView(R.id.ll_view_spec)
    LinearLayout llViewSpecs;
    /**
     * Spec data handed to SpecificationPreviewActivity; updateUi replaces both lists only when the
     * response carries a non-empty attribute list.
     */
    private ArrayList<ShopSpec> shopSpecs = new ArrayList<>();
    private ArrayList<ShopSpecSet> shopSpecSets = new ArrayList<>();
    /**
     * Share state: wxMiniCodeUrl, shareImageUrl and goodName come from the share-info response,
     * and imageBytes is filled only after the background download and compression finish, so it
     * can still be null when the share dialog opens.
     */
    private String wxMiniCodeUrl;
    private byte[] imageBytes;
    private String goodName;
    /**
     * Formatted price text, either one price or a "min-max" range, set in updateUi and passed to
     * the share-image dialog.
     */
    private String goodPrice;
    private String shareImageUrl;
    private String storeName;

    @Override
    public ShowFragmentMode.ShowFragmentType getShowType() {
        return ShowFragmentMode.ShowFragmentType.DEFAULT;
    }

    @OnClick(R.id.good_info_frag_click_to_collection)
    public void clickToCollection(View view) {
        // Requests the opposite of the current state; the icon changes only when the request
        // succeeds.
        httpUpdateCollection(!isCollection);
    }


    @OnClick(R.id.good_info_frag_back)
    public void fragBack(View view) {
        back();
    }

    @OnClick(R.id.good_info_frag_share)
    public void share(View view) {

        // Sharing needs external storage read/write permission, so the dialog is built only when
        // both permissions are granted; otherwise a toast explains why nothing happens.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Two entries: list position 0 is the WeChat mini-program share and
                            // position 1 is the generated share picture, which the clickShare
                            // branch below relies on.
                            List<ShareBean> list = new ArrayList<ShareBean>();
                            list.add(new ShareBean("微信好友", ShareBean.ShareType.WE_CHAT_FRIENDS));
                            list.add(new ShareBean("生成分享图", ShareBean.ShareType.SHARE_PICTURES));
                            AppShareDialog dialog = new AppShareDialog(getContext(), list);
                            dialog.setOnClickShareItemListener(new AppShareDialog.OnClickShareItemListener() {

                                @Override
                                public void clickShare(int position, ShareBean bean) {
                                    if (position == 0) {
                                        // Sends goodId, goodName and imageBytes, which were all
                                        // filled by the share-info response and its background
                                        // image job.
                                        WXChatUtil.getInstance().shareWxMini(getActivity(), 0, goodId, goodName, imageBytes);
                                    } else {
                                        // The share picture uses the first banner image, so
                                        // nothing happens while the banner list is empty.
                                        if (imageUrl.isEmpty()) {
                                            return;
                                        }
                                        AppShareImageDialog dialog1 = new AppShareImageDialog(getActivity(), imageUrl.get(0), goodName, goodPrice, wxMiniCodeUrl);
                                        dialog1.setOnClickShareItemListener(new AppShareImageDialog.OnClickShareItemListener() {
                                            @Override
                                            public void clickShare(int position, ShareBean bean, String bitmapFile) {
                                                // Positions 0 and 1 both share to WeChat with a
                                                // different mode argument, 2 shares to QQ and 3 to
                                                // QQ zone; any other position is ignored.
                                                if (position == 0) {
                                                    WXChatUtil.getInstance().sharePic(getActivity(), bitmapFile, 0);
                                                } else if (position == 1) {
                                                    WXChatUtil.getInstance().sharePic(getActivity(), bitmapFile,1);
                                                } else if (position == 2) {
                                                    QQUtil.getInstance().sharePicToQQ(getActivity(),bitmapFile);
                                                } else if (position == 3) {
                                                    QQUtil.getInstance().sharePicToQQZone(getActivity(),bitmapFile);
                                                }
                                            }
                                        });
                                        dialog1.show();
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

    @OnClick(R.id.good_info_frag_close_all)
    public void fragCloseAll(View view) {
        close();
    }

    @OnClick(R.id.good_info_frag_click_to_question)
    public void clickToQuestion() {
        // Switching fragments needs the host utility, so each navigation here is guarded by
        // canUserUtil.
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(QuestionFragment.newInstance());
        }
    }

    @OnClick({R.id.good_info_frag_good_shop_name, R.id.good_info_frag_show_good_shop_image, R.id.good_info_frag_good_shop_distance, R.id.good_info_frag_good_shop_traffic_num})
    public void clickToShop() {
        // storeId stays negative until updateUi stores the shop id from the response.
        if (storeId < 0) {
            return;
        }
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(ShopInfoFragment.newInstance(storeId));
        }
    }

    @OnClick(R.id.ll_view_spec)
    public void viewSpecs(View view) {
        // Opens the spec preview with the two parsed lists; the trigger view is visible only after
        // updateUi has parsed specs.
        Intent intent = new Intent(getActivity(), SpecificationPreviewActivity.class);
        intent.putParcelableArrayListExtra("topSpecs", shopSpecs);
        intent.putParcelableArrayListExtra("specs", shopSpecSets);
        getActivity().startActivity(intent);
    }


    @OnClick(R.id.good_info_frag_chat)
    public void goChat(View view) {
        Intent intent = new Intent(getActivity(), CustomServiceActivity.class);
        // The target id is storeId as a string, so before the detail loads it is "-1", and
        // storeName is still null.
        intent.putExtra("CUSTOM_SERVICE_ACT_TARGET_ID", storeId + "");
        intent.putExtra("CUSTOM_SERVICE_ACT_TARGET_NAME", storeName);
        getActivity().startActivity(intent);
    }

    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public GoodInfoFragment() {
    }

    public static GoodInfoFragment newInstance() {
        return new GoodInfoFragment();
    }

    /**
     * Sets goodId directly; onLoad and httpGetGoodInfo both depend on it being set before the
     * fragment loads.
     */
    public static GoodInfoFragment newInstance(long goodId) {
        GoodInfoFragment goodInfoFragment = new GoodInfoFragment();
        goodInfoFragment.setGoodId(goodId);
        return goodInfoFragment;
    }

    /**
     * Converts the intent into the fragment's arguments through ProductUtil.intentToBundle; goodId
     * itself is not set by this factory.
     */
    public static GoodInfoFragment newInstance(Intent intent) {
        GoodInfoFragment goodInfoFragment = new GoodInfoFragment();
        if (intent != null) {
            goodInfoFragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return goodInfoFragment;
    }

    @Override
    public void onFinish() {
        // Undoes the addListScrollView registration made in onLoad.
        super.onFinish();
        if (canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle bundle) {
        // Inflated without a parent; the returned view is attached by the ShowFragment base.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_good_info, null);
        ButterKnife.bind(this, view);
        // Without a valid id the page closes at once and init never runs, so the returned view
        // stays unfilled.
        if (goodId < 0L) {
            Clog.i("商品ID不能为空");
            back();
            return view;
        }
        if (canUserUtil()) {
            // The location has to be read before init, because init starts the detail request that
            // sends latLng.
            mainActivityUtil.addListScrollView(scrollView, this);
            latLng = mainActivityUtil.getMapViewUtil().getLocationLatLng();
        }
        init();
        return view;
    }

    private void init() {
        // The spec entry stays hidden until updateUi finds spec data.
        llViewSpecs.setVisibility(View.GONE);
        shopTrafficNum = 0;
        // After the first layout the banner container's height is set to its width, making it
        // square; the listener removes itself so this runs once.
        topBannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topBannerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                UiUtil.setViewHeight(topBannerLayout, topBannerLayout.getWidth());
            }
        });
        {
            // Converts the dp sizes to pixels for the current screen; for example, on a density of
            // 3 these give 12, 12 and 24 px.
            DEFAULT_INDUCATOR_MARGIN = ProductUtil.dpToPxInt(getContext(), 4);
            DEFAULT_INDUCATOR_MIN_SIZE = ProductUtil.dpToPxInt(getContext(), 4);
            DEFAULT_INDUCATOR_MAX_SIZE = ProductUtil.dpToPxInt(getContext(), 8);
        }
        {
            // Chained assignment: the min width and the height both get the 5 dp value, and the
            // max width becomes double it, so 15 px becomes 30 px at density 3.
            DEFAULT_RECOMMEND_INDUCATOR_MIN_WIDTH = DEFAULT_RECOMMEND_INDUCATOR_HEIGHT = ProductUtil.dpToPxInt(getContext(), 5);
            DEFAULT_RECOMMEND_INDUCATOR_MAX_WIDTH = DEFAULT_RECOMMEND_INDUCATOR_MIN_WIDTH * 2;
        }
        // Lists are cleared in place rather than replaced, so adapters that already hold them keep
        // seeing the same objects.
        if (imageUrl == null) {
            imageUrl = new ArrayList<>();
        }
        imageUrl.clear();
        if (recommendGoodList == null) {
            recommendGoodList = new ArrayList<>();
        }
        recommendGoodList.clear();

        if (moreGoodList == null) {
            moreGoodList = new ArrayList<>();
        }
        moreGoodList.clear();
        if (problemList == null) {
            problemList = new ArrayList<>();
        }
        problemList.clear();
        // Shows the current isCollection state before any response arrives, then starts loading.
        updateCollection();
        httpGetGoodInfo();
    }

    /**
     * Stores the new state and redraws the collection icon and label.
     */
    private void updateCollection(boolean isCollection) {
        this.isCollection = isCollection;
        updateCollection();
    }

    /**
     * Picks the icon string, label and colour from isCollection: the main app colour with "已收藏"
     * when collected, the text colour with "收藏" otherwise.
     */
    private void updateCollection() {
        if (isCollection) {
            int colorResource = ContextCompat.getColor(getContext(), R.color.app_main_color);
            clickToCollectionIcon.setText(getResources().getString(R.string.collection_icon));
            clickToCollectionIcon.setTextColor(colorResource);
            clickToCollectionText.setText("已收藏");
            clickToCollectionText.setTextColor(colorResource);
        } else {
            int colorResource = ContextCompat.getColor(getContext(), R.color.text_color);
            clickToCollectionIcon.setText(getResources().getString(R.string.uncollection_icon));
            clickToCollectionIcon.setTextColor(colorResource);
            clickToCollectionText.setText("收藏");
            clickToCollectionText.setTextColor(colorResource);
        }
    }

    /**
     * Sets up the image banner from imageUrl and rebuilds one indicator square per image; updateUi
     * calls it after refilling imageUrl.
     */
    private void setBanner() {
        topBanner.setBannerStyle(0);
        topBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner hands each entry of imageUrl as an Object path; the cast to String
                // relies on imageUrl holding only strings.
                GlideUtil.show(context, imageView, ((String) path));
            }
        });
        topBanner.setImages(imageUrl);
        topBanner.setBannerAnimation(Transformer.Default);
        // Autoplay is disabled before start and stopped again afterwards, so pages change only
        // when swiped.
        topBanner.isAutoPlay(false);
        topBanner.start();
        topBanner.stopAutoPlay();
        topBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        topBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the custom indicator in step with the visible page.
                setBannerSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Clears the old squares so that repeated calls never add a second set.
        if (bannerIndicator.getChildCount() > 0) {
            bannerIndicator.removeAllViews();
        }
        for (int i = 0; i < imageUrl.size(); i++) {
            View view = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each square starts at the small size in the unselected colour; setBannerSelect(0)
            // then enlarges the first one.
            params.height = params.width = DEFAULT_INDUCATOR_MIN_SIZE;
            params.leftMargin = params.rightMargin = DEFAULT_INDUCATOR_MARGIN;
            view.setLayoutParams(params);
            view.setBackgroundColor(DEFAULT_INDUCATOR_UNSELECT);
            bannerIndicator.addView(view);
        }
        setBannerSelect(0);
    }

    /**
     * Redraws every indicator: only the square at position gets the max size and the select
     * colour, and the others get the min size; an out-of-range position changes nothing.
     */
    private void setBannerSelect(int position) {
        // Also covers an empty banner, where the child count is 0 and every position returns here.
        if (position < 0 || position >= bannerIndicator.getChildCount()) {
            return;
        }
        for (int i = 0; i < bannerIndicator.getChildCount(); i++) {
            View view = bannerIndicator.getChildAt(i);
            if (position == i) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.height = params.width = DEFAULT_INDUCATOR_MAX_SIZE;
                params.leftMargin = params.rightMargin = DEFAULT_INDUCATOR_MARGIN;
                view.setLayoutParams(params);
                view.setBackgroundColor(DEFAULT_INDUCATOR_SELECT);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.height = params.width = DEFAULT_INDUCATOR_MIN_SIZE;
                params.leftMargin = params.rightMargin = DEFAULT_INDUCATOR_MARGIN;
                view.setLayoutParams(params);
                view.setBackgroundColor(DEFAULT_INDUCATOR_UNSELECT);
            }
        }
    }

    /**
     * Fills one recommend slot with the product's image, name, price and distance and makes the
     * slot open that product's own detail page.
     */
    private void updateRecommendViewPagerItem(View view, GoodInfoBean goodInfoBean) {
        if (view == null || goodInfoBean == null) {
            return;
        }

        ImageView imageView = view.findViewById(R.id.good_info_frag_show_good_image);
        TextView goodName = view.findViewById(R.id.good_info_frag_show_good_name);
        TextView goodPrice = view.findViewById(R.id.good_info_frag_show_good_price);
        TextView goodDistance = view.findViewById(R.id.good_info_frag_show_good_distance);
        {
            GlideUtil.show(view, imageView, goodInfoBean.getImage());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a new detail fragment for this product id.
                    mainActivityUtil.switchFragment(GoodInfoFragment.newInstance(goodInfoBean.getProductId()));
                }
            });
            // An empty listener makes the distance text clickable, so a tap on it is handled there
            // and does not reach the slot's own listener.
            goodDistance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        goodName.setText(goodInfoBean.getName());
        // Prefixes a yen sign to the formatted price.
        goodPrice.setText("¥" + ShowTextUtil.showPrice(goodInfoBean.getPrice()));
        goodDistance.setText(ShowTextUtil.showDistance(goodInfoBean.getDistance()));
    }

    /**
     * Builds the recommend pager with three products per page, and builds one indicator dot per
     * page.
     */
    private void updateRecommendViewPager() {
        // With no recommended goods the whole section is hidden and old pages are removed.
        if (ProductUtil.isNull(recommendGoodList)) {
            UiUtil.gone(viewPagerLayout);
            recommendViewPager.removeAllViews();
            return;
        } else {
            UiUtil.visible(viewPagerLayout);
        }
        // Ceiling division: 7 products give 7 / 3 = 2 with remainder 1, so 3 pages, and the last
        // page holds only index 6.
        int count = recommendGoodList.size() / 3;
        if (recommendGoodList.size() % 3 > 0) {
            ++count;
        }
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            View page = LayoutInflater.from(getContext()).inflate(R.layout.good_info_frag_recommend_item, null);
            {
                // Slot indices on page i are 3i, 3i+1 and 3i+2; an index past the list end leaves
                // that slot as the layout inflated it, and a null entry makes the slot invisible
                // but keeps its space.
                int index = 3 * i + 0;
                if (index >= 0 && index < recommendGoodList.size()) {
                    final GoodInfoBean goodInfoBean = recommendGoodList.get(index);
                    View goodLayout = page.findViewById(R.id.good_info_frag_show_good_layout01);
                    if (goodInfoBean != null) {
                        UiUtil.visible(goodLayout);
                        updateRecommendViewPagerItem(goodLayout, goodInfoBean);
                    } else {
                        UiUtil.invisible(goodLayout);
                    }
                }
            }
            {
                int index = 3 * i + 1;
                if (index >= 0 && index < recommendGoodList.size()) {
                    final GoodInfoBean goodInfoBean = recommendGoodList.get(index);
                    View goodLayout = page.findViewById(R.id.good_info_frag_show_good_layout02);
                    if (goodInfoBean != null) {
                        UiUtil.visible(goodLayout);
                        updateRecommendViewPagerItem(goodLayout, goodInfoBean);
                    } else {
                        UiUtil.invisible(goodLayout);
                    }
                }
            }
            {
                int index = 3 * i + 2;
                if (index >= 0 && index < recommendGoodList.size()) {
                    final GoodInfoBean goodInfoBean = recommendGoodList.get(index);
                    View goodLayout = page.findViewById(R.id.good_info_frag_show_good_layout03);
                    if (goodInfoBean != null) {
                        UiUtil.visible(goodLayout);
                        updateRecommendViewPagerItem(goodLayout, goodInfoBean);
                    } else {
                        UiUtil.invisible(goodLayout);
                    }
                }
            }
            viewList.add(page);
        }
        // setOffscreenPageLimit is set to the page count, so every page stays alive once it is
        // built.
        recommendViewPager.setAdapter(new ShowViewPagerAdapter(viewList));
        recommendViewPager.setOffscreenPageLimit(viewList.size());
        recommendViewPager.setCurrentItem(0);
        // Each call adds another listener, and every one of them forwards to
        // selectRecommendPosition.
        recommendViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectRecommendPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (recommendIndicator.getChildCount() > 0) {
            recommendIndicator.removeAllViews();
        }
        // One dot per page: 5 dp wide and high, with half the height as the margin on each side.
        for (int i = 0; i < count; i++) {
            View indicator = new View(getContext());
            {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = DEFAULT_RECOMMEND_INDUCATOR_MIN_WIDTH;
                params.height = DEFAULT_RECOMMEND_INDUCATOR_HEIGHT;
                params.leftMargin = params.rightMargin = params.height / 2;
                indicator.setLayoutParams(params);
                indicator.setBackgroundResource(R.drawable.good_info_frag_recommend_unselect_background);
            }
            recommendIndicator.addView(indicator);
        }
        selectRecommendPosition(0);
    }

    /**
     * Widens the dot at position to the max width with the select background and resets all
     * others; a position outside the dot count is ignored.
     */
    private void selectRecommendPosition(int position) {
        if (position < 0 || position >= recommendIndicator.getChildCount()) {
            return;
        }
        for (int i = 0; i < recommendIndicator.getChildCount(); i++) {
            View view = recommendIndicator.getChildAt(i);
            if (position == i) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.width = DEFAULT_RECOMMEND_INDUCATOR_MAX_WIDTH;
                params.height = DEFAULT_RECOMMEND_INDUCATOR_HEIGHT;
                params.leftMargin = params.rightMargin = params.height / 2;
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.good_info_frag_recommend_select_background);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.width = DEFAULT_RECOMMEND_INDUCATOR_MIN_WIDTH;
                params.height = DEFAULT_RECOMMEND_INDUCATOR_HEIGHT;
                params.leftMargin = params.rightMargin = params.height / 2;
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.good_info_frag_recommend_unselect_background);
            }
        }
    }

    /**
     * Shows or hides the two-column "more goods" grid, creating its adapter once over moreGoodList
     * and notifying it afterwards.
     */
    private void setMoreList() {
        if (ProductUtil.isNull(moreGoodList)) {
            UiUtil.gone(moreListLayout);
        } else {
            UiUtil.visible(moreListLayout);
        }
        if (null == goodInfoMoreAdapter) {
            goodInfoMoreAdapter = new GoodInfoMoreAdapter(getActivity(), moreGoodList);
            moreList.setLayoutManager(new ShowGridLayoutManager(getContext(), 2));
            moreList.setAdapter(goodInfoMoreAdapter);
            goodInfoMoreAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position is checked against the shared list because the adapter may
                    // report a position that is out of range.
                    if (position < 0 || position >= moreGoodList.size()) {
                        return;
                    }
                    GoodInfoBean goodInfoBean = moreGoodList.get(position);
                    if (goodInfoBean == null) {
                        return;
                    }
                    if (canUserUtil()) {
                        mainActivityUtil.switchFragment(GoodInfoFragment.newInstance(goodInfoBean.getProductId()));
                    }
                }
            });
        } else {
            goodInfoMoreAdapter.notifyDataSetChanged();
        }
    }

    private void httpGetGoodInfo() {
        // Stricter than onLoad: an id of 0 passes onLoad's check but closes the page here.
        if (goodId <= 0L) {
            back();
            return;
        }
        // First request: share info. Its failure is not handled here, so the detail page still
        // loads without it.
        HttpUtil.getGoodShareInfo(getActivity(), goodId, new OnHttpCallBack(null) {

            @Override
            public void success(Call call, Response response, JSONObject responseJsonObject, String httpCallBackTag) {
                super.success(call, response, responseJsonObject, httpCallBackTag);
                // A missing "data" object leaves every share field unchanged.
                JSONObject object = responseJsonObject.getJSONObject("data");

                if (ProductUtil.isNull(object)) {
                    return;
                }
                wxMiniCodeUrl = (String) object.get("shareImgUrl");
                shareImageUrl = (String) object.get("imgUrl");
                goodName = (String) object.get("productName");
                // The image download runs on a plain thread so the network call stays off the main
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URL url = new URL(shareImageUrl);
                            URLConnection connection = url.openConnection();
                            connection.connect();
                            InputStream input = connection.getInputStream();
                            byte data[] = new byte[1024];

                            // The download always goes to the same file name, so each load
                            // overwrites the previous share image.
                            File file = new File(AppStr.sdFilePath, "share1.jpg");
                            if (file.exists()) {
                                file.delete();
                            } else {
                                file.createNewFile();
                            }
                            // Both streams are closed by try-with-resources even if a read or
                            // write fails.
                            try (InputStream in = input; OutputStream output = new FileOutputStream(file)) {
                                int count;
                                while ((count = in.read(data)) != -1) {
                                    // writing data to file
                                    output.write(data, 0, count);
                                }
                            }
                            // compress the downloaded image and keep its bytes for the mini program share
                            Luban.compress(getActivity(), file).setMaxSize(128).putGear(Luban.CUSTOM_GEAR).asObservable().subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) throws Exception {
                                    // Reads the compressed file fully into memory in 1 KB chunks;
                                    // on error imageBytes keeps its old value.
                                    try (FileInputStream inputFile = new FileInputStream(file)) {
                                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                        byte[] bytes = new byte[1024];
                                        int count1;
                                        while ((count1 = inputFile.read(bytes)) != -1) {
                                            byteArrayOutputStream.write(bytes, 0, count1);
                                        }
                                        imageBytes = byteArrayOutputStream.toByteArray();
                                        byteArrayOutputStream.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        // Second request: the full detail. A failure of any kind (operation fail, HTTP fail or
        // error) goes to httpError, which closes the page.
        HttpUtil.getGoodInfo(getActivity(), goodId, latLng, new OnHttpCallBack(null) {
            @Override
            public void start() {
                super.start();
                // Covers the page with a loading layer until end() removes it.
                PanelFragmentUtil.showLoadingLayout(parentLayout, showLayout, "获取商品详情中...");
            }

            @Override
            public void end() {
                super.end();
                PanelFragmentUtil.hideLoadingLayout(parentLayout);
            }

            @Override
            public void success(Call call, Response response, JSONObject responseJsonObject, String httpCallBackTag) {
                super.success(call, response, responseJsonObject, httpCallBackTag);
                JSONObject object = responseJsonObject.getJSONObject("data");

                if (ProductUtil.isNull(object)) {
                    httpError();
                    return;
                }

                // Any exception thrown while filling the UI, such as a missing field hit during
                // spec parsing, counts as a load failure.
                try {
                    updateUi(object);
                } catch (Exception e) {
                    Clog.e(e);
                    httpError();
                }
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject responseJsonObject, String httpCallBackTag, int code, String message) {
                super.operationFail(call, response, responseJsonObject, httpCallBackTag, code, message);
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int state) {
                super.fail(call, response, state);
                httpError();
            }

            @Override
            public void error(Call call, Throwable throwable) {
                super.error(call, throwable);
                httpError();
            }
        });
    }

    /**
     * Leaves the page first and then shows the failure toast.
     */
    private void httpError() {
        back();
        UiUtil.toast(getContext(), "获取商品详情失败");
    }

    private void updateDistance(int distance) {
        // A non-positive distance, for example 0 when the response has no distance, hides the
        // distance row.
        if (distance <= 0) {
            UiUtil.gone(distanceLayout);
            goodShopDistance.setText("");
        } else {
            UiUtil.visible(distanceLayout);
            goodShopDistance.setText(ShowTextUtil.showDistance(distance));
        }
    }

    /**
     * Hides the description section when the array is reported empty or missing, and still creates
     * the adapter or hands the new array to the existing one.
     */
    private void updateGraphicDescription(JSONArray graphicDescription) {
        if (ProductUtil.isNull(graphicDescription)) {
            UiUtil.gone(goodGraphicDescriptionLayout);
        } else {
            UiUtil.visible(goodGraphicDescriptionLayout);
        }
        if (graphicDescriptionAdapter == null) {
            Context context = getContext();
            graphicDescriptionAdapter = new GoodInfoGraphicDescriptionAdapter(context, graphicDescription);
            goodGraphicDescription.setAdapter(graphicDescriptionAdapter);
            goodGraphicDescription.setLayoutManager(new ShowLinearLayoutManager(context));
        } else {
            graphicDescriptionAdapter.updateList(graphicDescription);
        }
    }

    /**
     * Fills every section from the detail object in a fixed order; exceptions pass up to the
     * request's success callback.
     */
    private void updateUi(JSONObject object) {
        if (ProductUtil.isNull(object)) {
            return;
        }
        {
            // banner
            imageUrl.clear();
            // Banner images come as a JSON string array; a missing or empty array leaves the
            // banner with no pages and no indicator squares.
            List<String> list = JSON.parseArray(object.getString("productImgList"), String.class);
            if (!ProductUtil.isNull(list)) {
                imageUrl.addAll(list);
            }
            setBanner();
        }
        {
            // good name & good price
            tvGoodName.setText(object.getString("productName"));
            // With attribute data, the price is worked out from the per-spec prices; without it,
            // the flat "price" field is shown.
            if (object.getString("attributeList") != null) {
                String attrLisStr = object.getString("attributeList");
                // Newlines and backslashes are stripped before parsing, so that an escaped JSON
                // string parses as plain JSON.
                String repAttrLisStr = attrLisStr.replaceAll("\n", "").replaceAll("\\\\", "");
                List<Map<String, JSONArray>> attrList = (List<Map<String, JSONArray>>) JSONObject.parse(repAttrLisStr);
                if (attrList != null && attrList.size() != 0) {
                    shopSpecs = new ArrayList<ShopSpec>();
                    shopSpecSets = new ArrayList<ShopSpecSet>();
                    // Each map becomes one ShopSpec; if a map has several keys, each key
                    // overwrites the name and values set by the one before it.
                    for (Map<String, JSONArray> attrMap : attrList) {
                        ShopSpec spec = new ShopSpec();
                        for (String name : attrMap.keySet()) {
                            spec.setAttributeName(name);
                            JSONArray itemVals = attrMap.get(name);
                            ArrayList<String> specs = new ArrayList<>();
                            for (int i = 0; i < itemVals.size(); i++) {
                                specs.add((String) itemVals.get(i));
                            }
                            spec.setSelectValues(specs);
                        }
                        shopSpecs.add(spec);
                    }
                    List<ProductSpecJson> zyProductSpecs =
                            JSON.parseArray(object.getString("zyProductSpecs"), ProductSpecJson.class);
                    // maxPrice and minPrice start at opposite extremes, so the first spec sets
                    // both. For example, prices 19.9, 29.9 and 19.9 end with min 19.9 and max
                    // 29.9.
                    double maxPrice = -Double.MAX_VALUE;
                    double minPrice = Double.MAX_VALUE;
                    for (ProductSpecJson psj : zyProductSpecs) {
                        double retailPrice = psj.getRetailPrice();
                        if (retailPrice > maxPrice) {
                            maxPrice = retailPrice;
                        }
                        if (retailPrice < minPrice) {
                            minPrice = retailPrice;
                        }
                        ShopSpecSet shopSpecSet = new ShopSpecSet();
                        shopSpecSet.setImageUrl(psj.getImgUrl());
                        shopSpecSet.setStock(psj.getProductStock());
                        shopSpecSet.setPrice(psj.getRetailPrice());
                        shopSpecSet.setCode(psj.getSpecfiCode());
                        // Each spec's own value string is cleaned and parsed the same way, and its
                        // values are collected in the map's key order.
                        String productSpecs = psj.getProductSpecs();
                        String repJsonStr = productSpecs.replaceAll("\n", "").replaceAll("\\\\", "");
                        Map<String, Object> specValMap = (Map<String, Object>) JSONObject.parse(repJsonStr);
                        ArrayList specValues = new ArrayList<>();
                        for (String key : specValMap.keySet()) {
                            Object specVal = specValMap.get(key);
                            specValues.add(specVal);
                        }
                        shopSpecSet.setSpecValue(specValues);
                        shopSpecSets.add(shopSpecSet);
                    }
                    // Equal bounds show a single price; otherwise a "min-max" range is shown, and
                    // the same text is stored in goodPrice for sharing.
                    if (minPrice == maxPrice) {
                        goodPrice = ShowTextUtil.showPrice(minPrice);
                        tvGoodPrice.setText((ShowTextUtil.showPrice(minPrice)));
                    } else {
                        goodPrice = (ShowTextUtil.showPrice(minPrice) + "-" + ShowTextUtil.showPrice(maxPrice));
                        tvGoodPrice.setText((ShowTextUtil.showPrice(minPrice) + "-" + ShowTextUtil.showPrice(maxPrice)));
                    }
                    // Only this branch makes the spec entry visible.
                    llViewSpecs.setVisibility(View.VISIBLE);
                } else {
                    goodPrice = ShowTextUtil.showPrice(object.getDoubleValue("price"));
                    tvGoodPrice.setText(ShowTextUtil.showPrice(object.getDoubleValue("price")));
                }
            } else {
                goodPrice = ShowTextUtil.showPrice(object.getDoubleValue("price"));
                tvGoodPrice.setText((ShowTextUtil.showPrice(object.getDoubleValue("price"))));
            }
        }
        {
            // shop name   shop image
            storeName = object.getString("storeName");
            // The shop name is also kept in storeName for the chat screen.
            goodShopName.setText(object.getString("storeName"));
            GlideUtil.show(getContext(), goodShopImage, object.getString("headImg"));
            // From here on, shop clicks and chat use the real shop id.
            storeId = (object.getLongValue("storeId"));
            updateShopTrafficNum(object.getIntValue("storeTrafficNum"));
        }
        {
            //distance
            updateDistance(object.getIntValue("distance"));
        }
        {
            // A missing array goes to updateGraphicDescription as null, which hides the section.
            updateGraphicDescription(object.getJSONArray("graphicDescription"));
        }
        {
            // more list
            moreGoodList.clear();
            // Refilled in place so that the existing adapter sees the new items when notified.
            List<GoodInfoBean> list = JSON.parseArray(object.getString("platformGoodsList"), GoodInfoBean.class);
            if (!ProductUtil.isNull(list)) {
                moreGoodList.addAll(list);
            }
            setMoreList();
        }
        {
            // problem  list
            problemList.clear();
            // The question list is refilled the same way; when it is empty, the placeholder view
            // shows instead of the list.
            List<GoodInfoProblemBean> list = JSON.parseArray(object.getString("productProblemVOS"), GoodInfoProblemBean.class);
            if (!ProductUtil.isNull(list)) {
                problemList.addAll(list);
            }
            updateProblemList();
        }
        {
            // getBooleanValue treats a missing "follow" field as false, so the page then shows
            // "not collected".
            updateCollection(object.getBooleanValue("follow"));
        }
        {
            // The recommend pager is built last, from the shop's other goods.
            recommendGoodList.clear();
            List<GoodInfoBean> list = JSON.parseArray(object.getString("storeGoodsVOlist"), GoodInfoBean.class);
            if (!ProductUtil.isNull(list)) {
                recommendGoodList.addAll(list);
            }
            updateRecommendViewPager();
        }
    }

    private void updateShopTrafficNum(int trafficNum) {
        // A negative count is shown as 0; for example, -3 becomes 0.
        shopTrafficNum = Math.max(trafficNum, 0);
        goodShopTrafficNum.setText(ShowTextUtil.showFollow(shopTrafficNum));
    }

    /**
     * Switches between the empty placeholder and the list, then creates the adapter once or
     * notifies it.
     */
    private void updateProblemList() {
        if (ProductUtil.isNull(problemList)) {
            UiUtil.visible(problemListNull);
            UiUtil.gone(problemListLayout);
        } else {
            UiUtil.gone(problemListNull);
            UiUtil.visible(problemListLayout);
        }
        if (goodInfoProblemAdapter == null) {
            Context context = getContext();
            goodInfoProblemAdapter = new GoodInfoProblemAdapter(context, problemList);
            problemRecyclerView.setAdapter(goodInfoProblemAdapter);
            problemRecyclerView.setLayoutManager(new ShowLinearLayoutManager(context));
            problemRecyclerView.setHasFixedSize(true);
            goodInfoProblemAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A tap on any question opens the question page, whatever the position.
                    clickToQuestion();
                }
            });
        } else {
            goodInfoProblemAdapter.notifyDataSetChanged();
        }
    }

    private void httpUpdateCollection(boolean isCollection) {
        // Unlike the load path, an id of 0 still sends the request.
        if (goodId < 0L) {
            return;
        }
        // Prefixes "取消" when the request removes the collection, giving a loading text such as
        // "取消收藏商品中...".
        final String tipStr = (isCollection ? "" : "取消") + "收藏商品中...";
        FragmentActivity activity = getActivity();
        // The HttpHelper gets the same action word without the suffix; its last argument is false.
        HttpUtil.updateUserGoodStatus(activity, goodId, isCollection, new OnHttpCallBack(new HttpHelper(activity, (isCollection ? "" : "取消") + "收藏", false)) {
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
            public void success(Call call, Response response, JSONObject responseJsonObject, String httpCallBackTag) {
                super.success(call, response, responseJsonObject, httpCallBackTag);
                // Here isCollection is the requested state, not the field.
                updateCollection(isCollection);
            }
        });
    }

}
