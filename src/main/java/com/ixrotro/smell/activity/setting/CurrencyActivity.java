package com.ixrotro.smell.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.ui.dialog.ConfirmTitleDialog;

/**
 * 通用设置界面
 */
public class CurrencyActivity extends BaseActivity {

  @OnClick(R.id.currency_act_back)
  public void actBack(View view) {
    finish();
  }

  /**
   * 点击清除缓存
   */
  @OnClick(R.id.currency_act_clean_cache_layout)
  public void cleanCacheLayout(View view) {
    // A new dialog is built on every click and not cached. Title and message are set after show,
    // on the dialog already displayed.
    ConfirmTitleDialog confirmTitleDialog = new ConfirmTitleDialog(this);
    confirmTitleDialog.show();
    confirmTitleDialog.setTitle("提示");
    confirmTitleDialog.setMsg("是否清除缓存?");
    confirmTitleDialog.setConfirmListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      }
    });

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_currency);
    // Binding after setContentView is what attaches the click handlers to the inflated layout.
    ButterKnife.bind(this);
  }
}
