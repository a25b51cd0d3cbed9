/*
 * Drives the left navigation drawer: it shows the user's picture, name, sex icon and age, and
 * sends menu items either to a new activity or to a fragment shown through mainActivityUtil. A
 * fragment requested while the drawer is open is parked in nextFragment, the drawer is closed, and
 * the drawer-closed callback then shows it. With the drawer already closed, the fragment is shown
 * at once and isLeftMenuOpen is set. Event-bus messages reopen the drawer, clear that flag,
 * refresh the user info or toggle the unread marker. setMainDrawerLayout must be called before
 * onLoad, which uses the drawer without a null check.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.MainThreadBean;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.ExperienceActivity;
import com.ixrotro.smell.activity.LaboratoryActivity;
import com.ixrotro.smell.activity.ReviseCityActivity;
import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.shoppingCar.ShoppingCarFragment;
import com.ixrotro.smell.ui.MainDrawerLayout;
import com.ixrotro.smell.ui.zxing.CaptureActivity;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.UserUtil;

/**
 * 左侧的导航栏
 */
public class LeftMenuFragment extends BaseFragment {

    @BindView(R.id.left_menu_frag_show_unread_sum)
    public View showUnreadSum;
    @BindView(R.id.user_menu_frag_user_image)
    public ImageView userImage;
    @BindView(R.id.user_menu_frag_user_name)
    public TextView userName;
    @BindView(R.id.user_menu_frag_user_old)
    public TextView userYearsOld;
    @BindView(R.id.user_menu_frag_user_sex)
    public ImageView userSex;

    /**
     * Activity-launching handlers start their activity directly without the drawer handoff; only
     * the fragment handlers go through switchFragment.
     */
    @OnClick(2131296913)
    public void clickExperience(View view) {
        startActivity(new Intent(getActivity(), ExperienceActivity.class));
    }

    /**
     * Each fragment handler builds a fresh fragment instance; the canUserUtil check is repeated
     * inside switchFragment.
     */
    @OnClick(2131297737)
    public void collection(View view) {
        if (canUserUtil()) {
            switchFragment(CollectionFragment.newInstance());
        }
    }

    @OnClick(2131297748)
    public void shield(View view) {
        if (canUserUtil()) {
            switchFragment(ShieldFragment.newInstance());
        }
    }

    @OnClick(2131297738)
    public void draft(View view) {
        if (canUserUtil()) {
            switchFragment(UserDraftFragment.newInstance());
        }
    }

    @OnClick(2131297740)
    public void news(View view) {
        if (canUserUtil()) {
            switchFragment(InformationFragment.newInstance());
        }
    }

    @OnClick(2131297739)
    public void laboratory(View view) {
        startActivity(new Intent(getActivity(), LaboratoryActivity.class));
    }

    @OnClick(2131297742)
    public void setting(View view) {
        if (canUserUtil()) {
            switchFragment(SettingFragment.newInstance());
        }
    }

    @OnClick(2131297741)
    public void scanLayout(View view) {
        startActivity(new Intent(getActivity(), CaptureActivity.class));
    }

    @OnClick(2131297744)
    public void userUmage(View view) {
        if (canUserUtil()) {
            switchFragment(UserInfoFragment.newInstance());
        }
    }

    @OnClick(2131297766)
    public void userShopCar(View view) {
        if (canUserUtil()) {
            switchFragment(ShoppingCarFragment.newInstance());
        }
    }

    /**
     * Unlike the other activity launches, this one is gated on canUserUtil.
     */
    @OnClick(2131296914)
    public void reviseCity(View view) {
        if (canUserUtil()) {
            startActivity(new Intent(getActivity(), ReviseCityActivity.class));
        }
    }

    /**
     * Set when a fragment is shown from this menu while the drawer is closed; the
     * LEFT_MENU_FRAGMENT_BACK event reopens the drawer only while it is set.
     */
    private boolean isLeftMenuOpen = false;
    private MainDrawerLayout mainDrawerLayout = null;
    /**
     * A fragment waiting for the drawer to finish closing; the drawer-closed callback shows it and
     * then clears it.
     */
    private ShowFragment nextFragment = null;

    /**
     * 关闭左边的菜单
     */
    private void closeMenu() {
        if (mainDrawerLayout != null) {
            mainDrawerLayout.close();
        }
    }

    /**
     * 添加导航栏的布局到该Fragment
     *
     * @param drawerLayout 导航栏的布局
     */
    public LeftMenuFragment setMainDrawerLayout(MainDrawerLayout drawerLayout) {
        // A null argument keeps any drawer set earlier instead of clearing it.
        if (drawerLayout != null) {
            mainDrawerLayout = drawerLayout;
        }
        return this;
    }

    public static LeftMenuFragment newInstance() {
        return new LeftMenuFragment();
    }

    public static LeftMenuFragment newInstance(JSONObject date) {
        LeftMenuFragment leftMenuFragment = new LeftMenuFragment();
        //添加数据到Fragment中
        if (date != null && date.size() > 0) {
            leftMenuFragment.setPageDate(date);
        }
        return leftMenuFragment;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_left_menu_layout, null);
        ButterKnife.bind(this, view);
        //设置抽屉的监听
        mainDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Here the drawer is closed, so switchFragment takes its direct branch and sets
                // isLeftMenuOpen; nulling afterwards keeps a later close from showing the same
                // fragment again.
                if (nextFragment != null) {
                    switchFragment(nextFragment);
                    nextFragment = null;
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        init();

        return view;
    }

    private void switchFragment(final ShowFragment fragment) {
        // If any condition fails, the request is dropped with nothing parked and nothing shown.
        if (fragment != null && mainDrawerLayout != null && canUserUtil()) {
            if (mainDrawerLayout.isOpen()) {
                mainDrawerLayout.close();
                nextFragment = fragment;
            } else {
                isLeftMenuOpen = true;
                mainActivityUtil.switchFragment(fragment);
                nextFragment = null;
            }
        }
    }

    @Override
    public void onEventBus(MainThreadBean nextRequest) {
        super.onEventBus(nextRequest);
        // The flag is switched on as a string; an unknown flag gets only the superclass handling.
        switch (nextRequest.getFunctionFlag()) {
            case "LEFT_MENU_FRAGMENT_CANCLE_BACK"://取消返回导航栏的事件
                isLeftMenuOpen = false;
                break;
            case "LEFT_MENU_FRAGMENT_BACK"://返回导航栏
                // The flag is cleared before opening, so each fragment shown from the menu can
                // reopen the drawer only once.
                if (isLeftMenuOpen) {
                    isLeftMenuOpen = false;
                    if (mainDrawerLayout != null) {
                        mainDrawerLayout.open();
                    }
                }
                break;
            case "APP_UPDATE_STORE_INFO":
                updateUserInfo();
                break;
            case "LEFT_MENU_FRAGMETN_UPDATE_INFORMATION"://资讯更新
                // A count of zero or less hides the marker, while for example 3 shows it; the
                // count itself is not displayed here.
                if (nextRequest.getNum() <= 0) {
                    UiUtil.gone(showUnreadSum);
                } else {
                    UiUtil.visible(showUnreadSum);
                }
                break;
        }
    }

    /**
     * 初始化方法
     */
    private void init() {
        // The marker stays hidden until an update event reports a positive count.
        UiUtil.gone(showUnreadSum);
        updateUserInfo();
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        AppUtil.showUserImage(getContext(), userImage, UserUtil.getUserImage());
        userName.setText(UserUtil.getUserName());
        int sex = UserUtil.getUserSex();
        // Only 1 and 2 pick an icon: 2 gives the drawable named ..._sex_man_icon, 1 the
        // ..._sex_woman_icon one, and any other value clears the image.
        if (sex == 2 || sex == 1) {
            GlideUtil.show(getContext(), userSex, sex == 2 ? R.drawable.user_menu_frag_user_sex_man_icon :
                    R.drawable.user_menu_frag_user_sex_woman_icon);
        } else {
            userSex.setImageBitmap(null);
        }
        long yearOld = UserUtil.getUserYserOld();
        // A negative age skips setText and leaves the previous text in place; an age of 25 shows
        // "25岁".
        if (yearOld >= 0) {
            userYearsOld.setText(yearOld + "岁");
        }
    }
}
