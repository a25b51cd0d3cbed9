/*
 * Shows a loading overlay over one child of a RelativeLayout or FrameLayout, and hides it again.
 * showLoadingLayout inserts the overlay directly after the child with the child's layout params,
 * so it draws on top of that child. Later calls find the overlay by its fixed id and reuse it.
 * hideLoadingLayout only sets it gone, which keeps it available for reuse.
 */
package com.ixrotro.smell.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;

public class PanelFragmentUtil {

    public static void showLoadingLayout(ViewGroup parent, View child) {
        showLoadingLayout(parent, child, "");
    }

    public static void showLoadingLayout(ViewGroup parent, View child, String showStr) {
        if (parent == null || child == null) return;
        // Only these two parents stack their children, so a view added after the child covers it;
        // any other ViewGroup is left untouched.
        if (!(parent instanceof RelativeLayout) && !(parent instanceof FrameLayout)) return;
        Context context = parent.getContext();
        if (context == null) return;

        View view = parent.findViewById(R.id.fragment_loading_layout);
        if (view != null) {
            // The overlay is reused only when it sits right after this child, e.g. child at index
            // 2 and overlay at 3. An overlay at index 5 is removed, and a new one goes in at 3.
            if (parent.indexOfChild(view) == parent.indexOfChild(child) + 1) {
                UiUtil.visible(view);
                TextView textView = (TextView) view.findViewById(R.id.loading_dialog_layout_text_str);
                textView.setText((ProductUtil.isNull(showStr) ? "加载中..." : showStr));
                return;
            } else {
                parent.removeView(view);
            }
        }

        // Inflating with a null root drops the layout's root params, so the child's params are set
        // on the overlay below to give it the child's size and position.
        view = LayoutInflater.from(context).inflate(R.layout.loading_dialog_layout, null);
        if (view != null) {
            view.setId(R.id.fragment_loading_layout);
            view.setLayoutParams(child.getLayoutParams());
            parent.addView(view, parent.indexOfChild(child) + 1);
            TextView textView = (TextView) view.findViewById(R.id.loading_dialog_layout_text_str);
            textView.setText((ProductUtil.isNull(showStr) ? "加载中..." : showStr));
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.fragment_loading_layout_background_color));
            UiUtil.visible(view);
        }
    }

    public static void hideLoadingLayout(ViewGroup parent) {
        if (parent == null) return;
        View view = parent.findViewById(R.id.fragment_loading_layout);
        if (view != null) {
            UiUtil.gone(view);
        }
    }

}
