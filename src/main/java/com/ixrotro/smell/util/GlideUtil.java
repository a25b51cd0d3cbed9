/*
 * Loads images into ImageViews through Glide; each overload skips null targets and logs any
 * exception Glide throws instead of passing it to the caller.
 */
package com.ixrotro.smell.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 * model：网络/本地路径（含file:///android_asset/）、@DrawableRes资源、File、Bitmap
 */
public class GlideUtil {

    public static void show(Context context, ImageView view, Object model) {
        if (context == null || view == null) return;
        try {
            Glide.with(context).load(model).into(view);
        } catch (Exception e) {
            // Glide refuses destroyed activities.
            Clog.e(e);
        }
    }

    /**
     * Scoping the request to a view ties it to the lifecycle of the fragment or activity that
     * holds that view, unlike the Context overload.
     */
    public static void show(View parent, ImageView view, Object model) {
        if (parent == null || view == null) return;
        try {
            Glide.with(parent).load(model).into(view);
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 加载图片，加载中与失败时显示占位图
     */
    public static void show(Context context, ImageView view, String url, @DrawableRes int placeholder) {
        if (context == null || view == null) return;
        try {
            // One drawable covers three states: placeholder while loading, error after a failed
            // load and fallback when url is null.
            Glide.with(context).load(url)
                    .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder))
                    .into(view);
        } catch (Exception e) {
            Clog.e(e);
        }
    }
}
