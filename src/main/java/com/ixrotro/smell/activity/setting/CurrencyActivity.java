/*
 * Shows the combined size of the app's cache folder and the cropped-image folder. After the user
 * confirms in a dialog, it clears Glide's disk cache and both folders on an IO thread. It then
 * shows the size again on the main thread.
 */
package com.ixrotro.smell.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrotro.smell.R;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.ui.dialog.ConfirmTitleDialog;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.RxJava.OnIoThreadCode;
import com.ixrotro.smell.util.RxJava.OnMainThreadCode;
import com.ixrotro.smell.util.RxJava.RxJavaThread;

import io.reactivex.ObservableEmitter;

import java.io.File;

/**
 * 通用设置界面
 */
public class CurrencyActivity extends BaseActivity {

  @BindView(R.id.currency_act_cache_size)
  public TextView cacheSize;

  @OnClick(R.id.currency_act_back)
  public void actBack(View view) {
    finish();
  }

  /**
   * 点击清除缓存
   */
  @OnClick(R.id.currency_act_clean_cache_layout)
  public void cleanCacheLayout(View view) {
    // A new dialog is built on each click, and cleaning starts only from its confirm button.
    ConfirmTitleDialog confirmTitleDialog = new ConfirmTitleDialog(this);
    confirmTitleDialog.show();
    confirmTitleDialog.setTitle("提示");
    confirmTitleDialog.setMsg("是否清除缓存?");
    confirmTitleDialog.setConfirmListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        cleanCache();
      }
    });

  }

  /**
   * 清除缓存: Glide's disk cache (off the main thread), the cache folder and the cropped images, then
   * the size is shown again
   */
  private void cleanCache() {
    // Glide's clearDiskCache must not run on the main thread, so all deletion happens in the IO
    // step. The size label is refreshed only in the main-thread step that follows.
    new RxJavaThread().ioToMain(new OnIoThreadCode() {
      @Override
      public void onIoThread(ObservableEmitter e, RxJavaThread rxJavaThread) {
        Glide.get(getApplicationContext()).clearDiskCache();
        AppUtil.cleanFolder(getCacheDir().getPath());
        AppUtil.cleanFolder(AppStr.clipImageFilePath);
      }
    }, new OnMainThreadCode() {
      @Override
      public void onMainThread(RxJavaThread rxJavaThread) {
        showCacheSize();
      }
    });
  }

  /**
   * 显示缓存大小
   */
  private void showCacheSize() {
    // The two folder sizes are added in bytes and then formatted for display by Android's
    // Formatter.
    cacheSize.setText(Formatter.formatFileSize(this, size(getCacheDir()) + size(new File(AppStr.clipImageFilePath))));
  }

  /**
   * The size of a file, or of all files under a folder
   */
  private static long size(File file) {
    // listFiles returns null for a plain file or a missing path, so those fall back to length,
    // which is 0 for a missing path. Folders add up their entries recursively, so two files of 100
    // and 250 bytes plus a subfolder holding 50 bytes give 400.
    File[] files = file.listFiles();
    if (files == null) {
      return file.length();
    }
    long size = 0;
    for (File f : files) {
      size += size(f);
    }
    return size;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_currency);
    ButterKnife.bind(this);
    showCacheSize();
  }
}
