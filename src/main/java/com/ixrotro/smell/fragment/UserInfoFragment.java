/*
 * Shows the signed-in user's profile page: a header with avatar, name, sex icon, age and follow,
 * fan and collection counts, above two tabs whose child fragments sit in a ViewPager. init wires
 * the tabs and pager, loads the header from UserUtil, and registers one-shot layout listeners that
 * measure the header so the pager fills the remaining height. Changing the avatar is a chain of
 * calls: the dialog opens PhotoActivity, its result opens ClipImageActivity, and that result is
 * uploaded and then saved as the head portrait. Event bus messages refresh the header text and the
 * counts.
 */
package com.ixrotro.smell.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.ClipImageActivity;
import com.ixrotro.smell.activity.PhotoActivity;
import com.ixrotro.smell.activity.ReportActivity;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.ShareBean;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;
import com.ixrotro.smell.ui.dialog.AppShareDialog;
import com.ixrotro.smell.ui.dialog.AppShareImageDialog;
import com.ixrotro.smell.ui.dialog.EditUserHeadImageDialog;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.ShowTextUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.UserUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Describe: 用户信息
 */
public class UserInfoFragment extends ShowFragment {

    private final String[] tabTitle = new String[]{"种草", "赞过"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private int scrollViewHeight = -1;
    private int topViewHeight = -1;
    private int tabLayoutHeight = 0;
    private UserInfoWantToBuyFragment userInfoWantToBuyFragment = null;
    private UserInfoThumbsUpFragment userInfoThumbsUpFragment = null;
    private AppShareDialog appShareDialog = null;
    private int topParentLayoutHeight = 0;
    /**
     * Kept from onAttach so the avatar dialog, intents and HTTP helpers have an Activity to use.
     */
    private Activity mActivity;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    /**
     * Copies the intent's extras into the fragment arguments; a null intent leaves the fragment
     * without arguments.
     */
    public static UserInfoFragment newInstance(Intent intent) {
        UserInfoFragment fragment = new UserInfoFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    @BindView(R.id.user_info_layout_parent_layout)
    public View topParentLayout;
    @BindView(R.id.user_info_frag_top_layout)
    public View topLayout;
    @BindView(R.id.user_info_layout_top_image_layout)
    public ViewGroup topImageLayout;
    @BindView(R.id.user_info_layout_top_bottom_layout)
    public ViewGroup topBottomLayout;
    @BindView(R.id.user_info_layout_user_image)
    public ImageView topUserImage;
    @BindView(R.id.user_info_layout_top_background_image)
    public ImageView topBackgroundImage;
    @BindView(R.id.user_info_frag_top_user_name)
    public TextView topUserName;
    @BindView(R.id.user_info_layout_user_name)
    public TextView userName;
    @BindView(R.id.user_info_layout_top_image_layout_bottom_image)
    public ImageView topImageLayoutBottomImage;
    @BindView(R.id.user_info_layout_top_image_layout_top_image)
    public ImageView topImageLayoutTopImage;
    @BindView(R.id.user_info_layout_sex_icon)
    public ImageView userSexIcon;
    @BindView(R.id.user_info_layout_years_old)
    public TextView userYearsOld;
    @BindView(R.id.user_info_layout_follow_sum)
    public TextView followSum;
    @BindView(R.id.user_info_layout_fans_sum)
    public TextView fansSum;
    @BindView(R.id.user_info_layout_collection_sum)
    public TextView collectionSum;
    @BindView(R.id.user_info_layout_click_follow_layout)
    public ViewGroup followLayout;
    @BindView(R.id.user_info_frag_tab_layout)
    public FragmentSlidingTabLayout tabLayout;
    @BindView(R.id.user_info_frag_tab_relative_layout)
    public ViewGroup tabRelativeLayout;
    @BindView(R.id.user_info_frag_bottom_view_pager)
    public ViewPager viewPager;

    @OnClick(R.id.user_info_layout_modify_avatar)
    public void modifyAvatar(View view) {
        //更换头像
        Log.i("TAG", "modifyAvatar: ");
        // A new dialog is built on every tap, so no listener state carries over between taps.
        EditUserHeadImageDialog editUserHeadImageDialog = new EditUserHeadImageDialog(mActivity);
        editUserHeadImageDialog.setOnClickPhotoListener(new EditUserHeadImageDialog.OnClickPhotoListener() {
            @Override
            public void clickPhoto() {
//                启动相册
                Intent intent = new Intent(mActivity, PhotoActivity.class);
                // Limits the picker to one image with no preview; 262 is the request code that
                // onActivityResult matches to start clipping.
                intent.putExtra("PHOTO_ACTIVITY_SELECT_MAX_SUM", 1);
                intent.putExtra("PHOTO_ACTIVITY_SELECT_IS_PREVIEW", false);
                startActivityForResult(intent, 262);
            }
        });
        editUserHeadImageDialog.show();

    }

    @OnClick(R.id.user_info_layout_to_share)
    public void toShare(View view) {
        // The share dialog is created on first use and reused afterwards, so its listener is
        // attached only once.
        if (appShareDialog == null) {
            appShareDialog = new AppShareDialog(getContext());
            appShareDialog.setOnClickShareItemListener(new AppShareDialog.OnClickShareItemListener() {
                @Override
                public void clickShare(int position, ShareBean shareBean) {
                    // A tap that delivers no bean is ignored.
                    if (shareBean == null) {
                        return;
                    }
                    // Most share types only show a toast naming the target; only REPORT and
                    // SHARE_PICTURES open another screen.
                    switch (shareBean.getShareType()) {
                        case REPLICATION_LINK:
                            UiUtil.toast(getContext(), "复制链接");
                            break;
                        case QQ_ZONE:
                            UiUtil.toast(getContext(), "QQ空间");
                            break;
                        case QQ_FRIENDS:
                            UiUtil.toast(getContext(), "QQ好友");
                            break;
                        case WE_CHAT_FRIENDS_SHIP:
                            UiUtil.toast(getContext(), "微信朋友圈");
                            break;
                        case REPORT:
//                            举报
                            Intent intent = new Intent(getActivity(), ReportActivity.class);
                            // Tells ReportActivity which kind of report to file.
                            intent.putExtra("REPORT_TYPE", "REPORT_FISH");
                            startActivity(intent);
                            break;
                        case WE_CHAT_FRIENDS:
                            UiUtil.toast(getContext(), "微信好友");
                            break;
                        case SHARE_PICTURES:
//                            分享图片
                            AppShareImageDialog appShareImageDialog = new AppShareImageDialog(getContext());
                            appShareImageDialog.show();
                            break;

                    }

                }
            });
        }

        appShareDialog.show();

    }

    @OnClick(R.id.user_info_layout_collection_sum_layout)
    public void collectionSumLayout(View view) {
//        点击查看收藏界面
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(UserCollectionFragment.newInstance());
        }
    }

    @OnClick(R.id.user_info_layout_fans_sum_layout)
    public void fansSumLayout(View view) {
//        点击查看粉丝
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(UserFansFragment.newInstance());
        }
    }

    @OnClick(R.id.user_info_layout_follow_sum_layout)
    public void followSumLayout(View view) {
//        点击查看关注
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(UserFollowFragment.newInstance());
        }
    }

    @OnClick(R.id.user_info_frag_back)
    public void fragBack() {
//        返回上一级
        back();
    }

    @OnClick(R.id.user_info_frag_close_all)
    public void fragCloseAll() {
//        关闭所有
        close();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Unregisters this fragment from the main activity before restoring the menu state.
        if (canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
        AppUtil.menuBack();
    }

    @Override
    public void onEventBus(MainThreadBean mainThreadBean) {
        super.onEventBus(mainThreadBean);
        // "APP_UPDATE_STORE_INFO" reloads name, avatar, sex and age from UserUtil;
        // "USER_INFO_TOP_DATA_UPDATE" carries the count JSON for the header.
        switch (mainThreadBean.getFunctionFlag()) {
            case "APP_UPDATE_STORE_INFO":
//            更新用户信息
                updateUserInfo();
                break;
            case "USER_INFO_TOP_DATA_UPDATE":
                JSONObject jsonObject = mainThreadBean.getJsonObject();
                updateTopData(jsonObject);
                break;

        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // Inflated without a parent; binding must happen before init because init reads the bound
        // views.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_user_info, null);
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    private void setBottomLayout() {
        // Both heights start at -1, so this waits until both layout listeners have measured;
        // whichever runs second applies the size. Example: parent 1600px, tab 120px, header 900px
        // gives 1600 - 120 - 900 = 580px for the pager. A result of zero or below leaves the pager
        // unchanged.
        if (scrollViewHeight > 0 && topViewHeight > 0) {
            int h = scrollViewHeight - tabLayoutHeight - topViewHeight;
            if (h > 0) {
                UiUtil.setViewHeight(viewPager, h);
            }
        }
    }

    private void init(View view) {
        // New child fragments are created on every init and given a reference back to this
        // fragment.
        userInfoWantToBuyFragment = UserInfoWantToBuyFragment.newInstance().setUserInfoFragment(UserInfoFragment.this);
        userInfoThumbsUpFragment = UserInfoThumbsUpFragment.newInstance().setUserInfoFragment(UserInfoFragment.this);
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        // Cleared first so a repeated init does not append a second pair of pages.
        fragmentList.clear();
        fragmentList.add(userInfoWantToBuyFragment);
        fragmentList.add(userInfoThumbsUpFragment);
        // The tab strip height comes from a fixed dimension rather than a measurement, so
        // setBottomLayout can use it at once.
        tabLayoutHeight = getResources().getDimensionPixelSize(R.dimen.user_info_layout_tab_layout_height);
        UiUtil.gone(followLayout);
        // The tabs are bound only when there is exactly one fragment per title, two here.
        if (fragmentList.size() == tabTitle.length) {
            tabLayout.setViewPager(viewPager, tabTitle, this, fragmentList);
        }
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps both pages in memory so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
//        加载本地图片
        GlideUtil.show(view, topBackgroundImage, "file:///android_asset/user_info_layout_top_background_image.png");
        GlideUtil.show(view, topImageLayoutTopImage, R.drawable.user_info_top_image_layout_top_image);
        GlideUtil.show(view, topImageLayoutBottomImage, R.drawable.user_info_top_image_layout_bottom_image);
        // panelTopView stays null unless canUserUtil() passes, which is why the show and hide
        // helpers check for null.
        if (canUserUtil()) {
            panelTopView = mainActivityUtil.getActivity().getTopView();
        }
        // Header text is filled before updateUiData registers the layout listeners that measure
        // it.
        updateUserInfo();
        updateUiData();

    }

    private View panelTopView = null;

    private void selectPosition(int position) {
    }

    private void showPanelTopView() {
//        顯示頂部布局
        if (panelTopView != null) {
            UiUtil.visible(panelTopView);
        }
    }

    private void hidePanelTopView() {
//        隱藏頂部布局
        if (panelTopView != null) {
            UiUtil.gone(panelTopView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case checks its own request code and result code, so results from other screens
        // fall through untouched.
        switch (requestCode) {
            case 262:
//                返回用户选中的图片
                if (data != null && resultCode == 258) {
                    String str = data.getStringExtra("PHOTO_ACTIVITY_SELECT_BACK_STR");
                    if (!ProductUtil.isNull(str)) {
                        JSONArray jsonArray = JSONArray.parseArray(str);
                        if (jsonArray != null && jsonArray.size() > 0) {
                            // The selection is limited to one, so only the first path is clipped.
                            String path = jsonArray.getString(0);
//                            进入图片修剪界面
                            Intent intent = new Intent(mActivity, ClipImageActivity.class);
                            intent.putExtra("CLIP_IMAGE_PATH", path);
                            intent.putExtra("CLIP_IMAGE_TYPE", 1);
                            // The clip size is given in pixels, converted from 330dp for the
                            // current screen density.
                            intent.putExtra("CLIP_IMAGE_SIZE", ProductUtil.dpToPxInt(mActivity, 330));
                            // Requesting a result with 322 sends the clipped file to the upload
                            // branch below.
                            startActivityForResult(intent, 322);
                        }
                    }
                }
                break;
            case 273:
//                返回用户选中的图片
                if (data != null && resultCode == 258) {
                    String str = data.getStringExtra("PHOTO_ACTIVITY_SELECT_BACK_STR");
                    if (!ProductUtil.isNull(str)) {
                        JSONArray jsonArray = JSONArray.parseArray(str);
                        if (jsonArray != null && jsonArray.size() > 0) {
                            String path = jsonArray.getString(0);
//                            进入图片修剪界面
                            Intent intent = new Intent(getContext(), ClipImageActivity.class);
                            intent.putExtra("CLIP_IMAGE_PATH", path);
                            intent.putExtra("CLIP_IMAGE_TYPE", 2);
                            intent.putExtra("CLIP_IMAGE_SIZE", ProductUtil.dpToPxInt(getContext(), 360));
                            startActivity(intent);
                        }
                    }
                }
                break;
            case 322:
//                裁剪图片
                if (data != null && resultCode == 321) {

                    String path = data.getStringExtra("CLIP_IMAGE_ACT_SAVE_PATH");
                    if (!ProductUtil.isNull(path)) {
                        HttpUtil.uploadImage(mActivity, path, new OnHttpCallBack(new HttpHelper(mActivity, "上传裁剪图片")) {
                            @Override
                            public void success(Call call, Response response, JSONObject jsonObject, String str) {
                                super.success(call, response, jsonObject, str);
                                // The upload reply's "data" field is read as a list of strings
                                // whose first entry is the server path; an empty list or a blank
                                // first entry shows the error alert instead.
                                List<String> list = JSON.parseArray(jsonObject.getString("data"), String.class);
                                if (ProductUtil.isNull(list)) {
                                    showErrorAlert();
                                } else {
                                    String imagePath = list.get(0);
                                    if (ProductUtil.isNull(imagePath)) {
                                        showErrorAlert();
                                    } else {
                                        // The server path is passed on to become the user's head
                                        // portrait.
                                        updateUserImage(imagePath);
                                    }
                                }
                            }
                        });
                    }
                }
                break;

        }
    }

    private void updateUserImage(String imagePath) {
        if (ProductUtil.isNull(imagePath)) {
            return;
        }
        // imagePath is captured by the callback, so it must stay effectively final.
        HttpUtil.updateUserHeadPortrait(mActivity, imagePath, new OnHttpCallBack(new HttpHelper(mActivity, "修改用户头像")) {
            @Override
            public void success(Call call, Response response, JSONObject jsonObject, String str) {
                super.success(call, response, jsonObject, str);
                // The stored image is updated only after the server accepts the change; this
                // method does not redraw the avatar view.
                UserUtil.setUserImage(imagePath);
            }
        });

    }

    private void updateUserInfo() {
        AppUtil.showUserImage(getContext(), topUserImage, UserUtil.getUserImage());
        String name = UserUtil.getUserName();
        // A blank name hides the body label and clears its text, while the top-bar name is set
        // regardless.
        if (!ProductUtil.isNull(name)) {
            UiUtil.visible(userName);
            userName.setText(name);
        } else {
            UiUtil.gone(userName);
            userName.setText("");
        }
        topUserName.setText(name);
//        处理年龄和性别
        int userSex = UserUtil.getUserSex();
        // Sex 2 loads the man icon and 1 loads the woman icon; any other value hides the icon and
        // clears its bitmap.
        if (userSex == 2 || userSex == 1) {
            UiUtil.visible(userSexIcon);
            GlideUtil.show(getContext(), userSexIcon, userSex == 2 ?
                    R.drawable.user_menu_frag_user_sex_man_icon : R.drawable.user_menu_frag_user_sex_woman_icon
            );
        } else {
            UiUtil.gone(userSexIcon);
            userSexIcon.setImageBitmap(null);
        }
        long yearsOld = UserUtil.getUserYserOld();
        // Zero or more shows the age with the 岁 suffix, for example 25 becomes "25岁"; a negative
        // value hides the label.
        if (yearsOld >= 0) {
            UiUtil.visible(userYearsOld);
            userYearsOld.setText(yearsOld + "岁");
        } else {
            UiUtil.gone(userYearsOld);
            userYearsOld.setText("");
        }
    }

    private void updateTopData(JSONObject jsonObject) {
        // A null object leaves every count unchanged.
        if (ProductUtil.isNull(jsonObject)) {
            return;
        }
        // Keys missing from the JSON read as 0 through getLongValue, so the counts show zero
        // rather than failing.
        followSum.setText(ShowTextUtil.showFollow(jsonObject.getLongValue("focusOnCount")));
        fansSum.setText(ShowTextUtil.showFans(jsonObject.getLongValue("fensCount")));
        collectionSum.setText(ShowTextUtil.showCollectionSum(jsonObject.getLongValue("likeCount")));
        // Total and draft counts go to the first tab's fragment, which exists once init has run.
        if (userInfoWantToBuyFragment != null) {
            userInfoWantToBuyFragment.setAllWantToBuySum(jsonObject.getLongValue("allGrassCount"));
            userInfoWantToBuyFragment.setDraftSum(jsonObject.getLongValue("grassdraftCount"));
        }
    }

    private void updateUiData() {
        // Each listener removes itself on its first callback so it runs once, after the first
        // layout pass gives real heights.
        topBottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topBottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
//                设置顶部图片的高度
                UiUtil.setViewHeight(topImageLayout, topBottomLayout.getHeight());
            }
        });
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
//                记录顶部布局的高度
                topViewHeight = topLayout.getHeight();
                setBottomLayout();
            }
        });
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Runs the tab selection once for the tab showing after the first layout.
                selectPosition(tabLayout.getCurrentTab());
            }
        });
        topParentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topParentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
//                获取父布局高度
                topParentLayoutHeight = topParentLayout.getHeight();
                // The parent layout's height serves as the scroll height that the header and tab
                // strip are subtracted from.
                scrollViewHeight = topParentLayoutHeight;
                setBottomLayout();
            }
        });
    }

    @OnClick(R.id.user_info_layout_top_background_image)
    public void topBackgroundImage(View view) {
    }

}
