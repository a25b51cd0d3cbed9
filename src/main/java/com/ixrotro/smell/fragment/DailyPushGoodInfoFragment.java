/*
 * Shows a product-detail page with an image carousel at the top and a scrollable body below it.
 * onLoad binds the views, fills five asset image paths in init and configures the banner in
 * setBanner. A hand-built row of small square views under the banner serves as the page indicator:
 * setBanner creates one square per image, and the banner's page-change callback calls
 * setBannerSelect to enlarge and recolor the current one. The scroll view is registered with
 * mainActivityUtil on load, and the fragment is removed from it in onFinish. The back, close and
 * shop buttons route through back, close and switchFragment.
 */
package com.ixrotro.smell.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.ui.ListenerScrollView;
import com.ixrotro.smell.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日推荐-商品详情
 */
public class DailyPushGoodInfoFragment extends ShowFragment {

    /**
     * 布局头部布局
     */
    @BindView(R.id.daily_push_good_info_frag_parent_layout)
    public ViewGroup parentLayout;
    /**
     * 顶部轮播图
     */
    @BindView(R.id.daily_push_good_info_frag_top_banner)
    public Banner topBanner;
    /**
     * 顶部轮播图指示器
     */
    @BindView(R.id.daily_push_good_info_frag_top_banner_indicator)
    public LinearLayout bannerIndicator;
    /**
     * 中间滑动控件
     */
    @BindView(R.id.daily_push_good_info_frag_scroll_view)
    public ListenerScrollView scrollView;
    /**
     * 轮播图指示器颜色-选中
     */
    private final int DEFAULT_INDUCATOR_SELECT = Color.rgb(0, 244, 244);
    /**
     * 轮播图指示器颜色-非选中
     */
    private final int DEFAULT_INDUCATOR_UNSELECT = Color.WHITE;
    /**
     * 轮播图指示器大小 - 默认 - 亮点距离（两侧）
     */
    private int DEFAULT_INDUCATOR_MARGIN = 0;
    /**
     * 轮播图指示器大小 - 默认 - 最小直径
     */
    private int DEFAULT_INDUCATOR_MIN_SIZE = 0;
    /**
     * 轮播图指示器大小 - 默认 - 最大直径
     */
    private int DEFAULT_INDUCATOR_MAX_SIZE = 0;
    /**
     * 轮播图内容
     */
    private List<String> imageUrl = new ArrayList<>();


    /**
     * Wired to the back control by the binding class; back() is not defined here and comes from
     * the parent class.
     */
    @OnClick(R.id.daily_push_good_info_frag_back)
    public void fragBack(View v){
        back();
    }
    @OnClick(R.id.daily_push_good_info_frag_close_all)
    public void fragCloseAll(View v){
        close();
    }
    /**
     * This handler takes no View parameter, so the binder calls it with no arguments. The shop
     * page opens only when canUserUtil() allows use of mainActivityUtil.
     */
    @OnClick(R.id.daily_push_frag_to_shop)
    public void tpShop(){
        if(canUserUtil()){
            mainActivityUtil.switchFragment(ShopInfoFragment.newInstance());
        }
    }

    /**
     * 获取一个新实例
     */
    public static DailyPushGoodInfoFragment newInstance(){
        return new DailyPushGoodInfoFragment();
    }
    /**
     * 获取一个新实例
     */
    public static DailyPushGoodInfoFragment newInstance(Intent intent){
        // A null intent leaves the fragment without arguments, the same result as the no-argument
        // factory.
        DailyPushGoodInfoFragment f = new DailyPushGoodInfoFragment();
        if(intent != null){
            Bundle b = ProductUtil.intentToBundle(intent);
            f.setArguments(b);
        }
        return f;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // The layout is inflated with a null parent, and the views are bound before setBanner
        // runs, because setBanner reads the banner and indicator fields.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_daily_push_good_info,null);
        ButterKnife.bind(this,rootView);

        // init must run before setBanner: the indicator sizes start at 0 and imageUrl is empty
        // until init fills them. Reversing the two calls would build zero-size squares over an
        // empty banner.
        init();
        setBanner();

        // This registration is undone by removeScrollViewFragment in onFinish.
        if(canUserUtil()){
            mainActivityUtil.addListScrollView(scrollView, this);
        }

        return rootView;
    }

    /**
     * 初始化
     */
    private void init() {
        // The unselected size and the margin come from 4, and the selected size from 8, so a
        // selected square is twice as wide as an unselected one.
        DEFAULT_INDUCATOR_MARGIN = ProductUtil.dpToPxInt(getContext(), 4);
        DEFAULT_INDUCATOR_MIN_SIZE = ProductUtil.dpToPxInt(getContext(), 4);
        DEFAULT_INDUCATOR_MAX_SIZE = ProductUtil.dpToPxInt(getContext(), 8);

        // The list is cleared first so that a repeated onLoad does not add the five paths a second
        // time.
        imageUrl.clear();
        imageUrl.add("file:///android_asset/show_image_2.jpg");
        imageUrl.add("file:///android_asset/show_image_3.jpg");
        imageUrl.add("file:///android_asset/show_image_4.jpg");
        imageUrl.add("file:///android_asset/show_image_5.jpg");
        imageUrl.add("file:///android_asset/show_image_6.jpg");
    }

    private void setBanner() {
        topBanner.setBannerStyle(0);
        // The loader receives each element of imageUrl as path, so the String cast holds because
        // the list only ever holds strings.
        topBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                GlideUtil.show(context, imageView, (String) path);
            }
        });
        topBanner.setImages(imageUrl);
        topBanner.setBannerAnimation(Transformer.Default);
        // Auto play is disabled before start and stopped again after it, so the banner moves only
        // when the user swipes.
        topBanner.isAutoPlay(false);
        topBanner.start();
        topBanner.stopAutoPlay();

        topBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // Only onPageSelected does any work here; it keeps the indicator row in step with the
        // visible page.
        topBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setBannerSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Old squares are removed so that the child count matches imageUrl.size(), which the range
        // check in setBannerSelect relies on.
        if (bannerIndicator.getChildCount() > 0) {
            bannerIndicator.removeAllViews();
        }

        // With five images this adds five white squares, each at the minimum size with the same
        // margin on both sides.
        for (int i = 0; i < imageUrl.size(); i++) {
            View v = new View(getContext());
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.width = ll.height = DEFAULT_INDUCATOR_MIN_SIZE;
            ll.leftMargin = ll.rightMargin = DEFAULT_INDUCATOR_MARGIN;
            v.setLayoutParams(ll);
            v.setBackgroundColor(DEFAULT_INDUCATOR_UNSELECT);
            bannerIndicator.addView(v);
        }
        // The first square is highlighted because the banner starts on its first page.
        setBannerSelect(0);
    }

    /**
     * 设置轮播图指示标选中
     *
     * @param position 第position页被选中
     */
    public void setBannerSelect(int position) {
        // An out-of-range position leaves the row untouched; a valid position resets every square,
        // so only one square is ever large and colored. For example, position 2 of 5 enlarges
        // child 2 and shrinks children 0, 1, 3 and 4.
        if (position >= 0 && position < bannerIndicator.getChildCount()) {
            for (int i = 0; i < bannerIndicator.getChildCount(); i++) {
                View v = bannerIndicator.getChildAt(i);
                if (position == i) {
                    // The cast holds because setBanner gave every square
                    // LinearLayout.LayoutParams. setLayoutParams is called again so the size
                    // change is applied.
                    LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) v.getLayoutParams();
                    ll.width = ll.height = DEFAULT_INDUCATOR_MAX_SIZE;
                    ll.leftMargin = ll.rightMargin = DEFAULT_INDUCATOR_MARGIN;
                    v.setLayoutParams(ll);
                    v.setBackgroundColor(DEFAULT_INDUCATOR_SELECT);
                } else {
                    LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) v.getLayoutParams();
                    ll.width = ll.height = DEFAULT_INDUCATOR_MIN_SIZE;
                    ll.leftMargin = ll.rightMargin = DEFAULT_INDUCATOR_MARGIN;
                    v.setLayoutParams(ll);
                    v.setBackgroundColor(DEFAULT_INDUCATOR_UNSELECT);
                }
            }
        }
    }

    /**
     * Unregisters this fragment from the main activity helper, matching the registration made in
     * onLoad.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if(canUserUtil()){
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }
}
