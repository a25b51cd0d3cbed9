/*
 * An image view whose setImageUrl hands the loading to GlideUtil.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ixrotro.smell.util.GlideUtil;

/**
 * ImageView that loads a url through Glide.
 */
public class GlideImageView extends AppCompatImageView {

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This passes the view's own context and the view itself as the target, so the url is loaded
     * into this view.
     */
    public void setImageUrl(String url) {
        GlideUtil.show(getContext(), this, url);
    }
}
