/*
 * Settings screen fragment. onLoad inflates fragment_setting, binds the views through ButterKnife
 * and fills the header avatar and name from UserUtil. The same refresh runs again whenever an
 * APP_UPDATE_STORE_INFO event arrives on the event bus. Row taps map the tapped view's id to an
 * activity class and start it. The logout row goes through a confirmation dialog first. Close-all
 * calls AppUtil.cancleMenuBack() before close(), while onFinish calls AppUtil.menuBack() after the
 * base class has finished.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.MainThreadBean;

import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.setting.AboutActivity;
import com.ixrotro.smell.activity.setting.AccountSecurityActivity;
import com.ixrotro.smell.activity.setting.CurrencyActivity;
import com.ixrotro.smell.activity.setting.EditUserInfoActivity;
import com.ixrotro.smell.activity.setting.PrivacyActivity;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.ui.dialog.ConfirmDialog;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.UserUtil;

/**
 * 设置: the user header (编辑资料) and the rows 账号与安全, 隐私, 通用, 关于, then 退出登录. The password is set
 * or changed under 账号与安全.
 */
public class SettingFragment extends ShowFragment {

    @BindView(R.id.setting_frag_user_image)
    public ImageView userImage;
    @BindView(R.id.setting_frag_user_name)
    public TextView userName;

    @OnClick(R.id.setting_frag_back)
    public void fragBack(View view) {
        back();
    }

    @OnClick(R.id.setting_frag_close_all)
    public void fragCloseAll(View view) {
        AppUtil.cancleMenuBack();
        close();
    }

    /**
     * Each row opens its own settings screen.
     */
    @OnClick({R.id.setting_frag_edit_user_info, R.id.setting_frag_account_security,
            R.id.setting_frag_privacy, R.id.setting_frag_currency, R.id.setting_frag_about})
    public void clickItem(View view) {
        // Chosen by the tapped view's id and always assigned, because the default branch catches
        // everything else.
        Class<?> cls;
        switch (view.getId()) {
            case R.id.setting_frag_edit_user_info:
                cls = EditUserInfoActivity.class;
                break;
            case R.id.setting_frag_account_security:
                cls = AccountSecurityActivity.class;
                break;
            case R.id.setting_frag_privacy:
                cls = PrivacyActivity.class;
                break;
            case R.id.setting_frag_currency:
                cls = CurrencyActivity.class;
                break;
            // Only five ids are bound to clickItem, so this branch is reached by
            // setting_frag_about. Any other id routed here would also open AboutActivity.
            default:
                cls = AboutActivity.class;
        }
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 退出登录: once confirmed, IM and push are signed out as well (loginOut(true)); then every
     * screen closes and the login screen opens.
     */
    @OnClick(R.id.setting_frag_login_out)
    public void loginOut(View view) {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.show();
        dialog.setMsg("确认退出登录？");
        // Only a confirm listener is set here, so signing out and leaving for the login screen
        // happen only on confirm.
        dialog.setConfirmListener(v -> {
            UserUtil.loginOut(true);
            AppUtil.startToLogin(getActivity(), false);
        });
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // With a null parent, the root element's layout_* attributes are not applied by the
        // inflater.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_setting, null);
        // Binding must come before updateUserInfo(): userImage and userName stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        updateUserInfo();
        return view;
    }

    @Override
    public void onEventBus(MainThreadBean nextRequest) {
        super.onEventBus(nextRequest);
        // The literal is the receiver of equals, so a null function flag simply fails the match.
        if ("APP_UPDATE_STORE_INFO".equals(nextRequest.getFunctionFlag())) {
            updateUserInfo();
        }
    }

    /**
     * 更新用户头像和昵称
     */
    private void updateUserInfo() {
        AppUtil.showUserImage(getContext(), userImage, UserUtil.getUserImage());
        userName.setText(UserUtil.getUserName());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        AppUtil.menuBack();
    }
}
