/*
 * Shows a spinner dialog with a text line that cannot be closed by the user. show(String) stores
 * the text and updates the view if it already exists. It shows the dialog only when it is not
 * already showing, so repeated calls just change the text.
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;

/**
 * 加载框：转圈 + 提示文字，不可取消
 */
public class LoadingDialog extends BaseDialog {

    private TextView showText;

    private String msg = "";

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog_layout);
        // Back presses and outside taps cannot close it; only dismiss() from code does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        showText = findViewById(R.id.loading_dialog_layout_text_str);
        showText.setText(msg);
    }

    /**
     * 显示加载框，空文字时显示 "加载中..."
     */
    public void show(String msg) {
        this.msg = ProductUtil.isNull(msg) ? "加载中..." : msg;
        if (showText != null) showText.setText(this.msg);
        // On the first call showText is still null, so onCreate copies msg into the view instead.
        if (!isShowing()) show();
    }
}
