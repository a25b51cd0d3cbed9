/* Stand-in for Tencent TUIKit's PopWindowUtil (stubs/, not the real SDK: no IM server here). */
package com.tencent.qcloud.tim.uikit.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗工具
 */
public class PopWindowUtil {

    /**
     * 在 anchor 所在窗口的 (x, y) 处显示内容，点外部关闭
     */
    public static PopupWindow popupWindow(View content, View anchor, int x, int y) {
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.showAtLocation(anchor, Gravity.START | Gravity.TOP, x, y);
        return popup;
    }

    /**
     * 确认对话框
     */
    public static AlertDialog buildEnsureDialog(Context context, String title, String subtitle, String cancel, String sure, final EnsureListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(subtitle)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.sure(null);
                    }
                })
                .show();
    }

    public interface EnsureListener {
        void sure(Object obj);

        void cancel();
    }
}
