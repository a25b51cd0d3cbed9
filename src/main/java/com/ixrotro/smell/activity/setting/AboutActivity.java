/*
 * Shows the about screen. It binds the logo and version views, loads the logo through GlideUtil
 * and prints the app's version name. Clicks open the service screen or the privacy policy screen,
 * or close this screen, through ButterKnife.
 */
package com.ixrotro.smell.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.PrimaryPolicyActivity;
import com.ixrotro.smell.activity.ServiceActivity;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.util.GlideUtil;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {

  @BindView(R.id.about_act_show_logo)
  public ImageView showLogo;
  @BindView(R.id.about_act_show_version_name)
  public TextView showVersionName;

  @OnClick(R.id.about_act_back)
  public void actBack(View view) {
    finish();
  }

  /**
   * 服务界面
   */
  @OnClick(R.id.llService)
  public void navigateService(View view) {
    startActivity(new Intent(this, ServiceActivity.class));
  }

  /**
   * 隐私政策界面
   */
  @OnClick(R.id.llPrivacyPolicy)
  public void navigatePrivacyPolicy(View view) {
    startActivity(new Intent(this, PrimaryPolicyActivity.class));
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    // Binding must come after setContentView, because the lookups search the layout just set. It
    // must also come before the two lines below, which would otherwise use fields that are still
    // null.
    ButterKnife.bind(this);
    GlideUtil.show(this, showLogo, R.drawable.about_act_logo_icon);
    // The label puts a prefix before the version name, so a version name of 1.2.0 shows as
    // 版本v1.2.0.
    showVersionName.setText("版本v" + ProductUtil.getAppVersionName(this));

  }
}
