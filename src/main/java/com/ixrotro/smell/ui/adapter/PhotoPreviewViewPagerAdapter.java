/*
 * Supplies the pages of a photo preview ViewPager, one per path in a JSON array. The constructor
 * inflates one page view per path up front and keeps them in viewList. instantiateItem loads the
 * matching path into a page's image and attaches it, and destroyItem detaches it. The page view
 * itself serves as the page key, and the page count is fixed at construction.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.ixrotro.smell.R;
import com.ixrotro.smell.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览Adapter
 */
public class PhotoPreviewViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Index i holds the page for path i; these views are reused, not recreated, each time a page
     * comes back into range.
     */
    private List<View> viewList = new ArrayList<>();
    private JSONArray imagePathList = new JSONArray();

    public PhotoPreviewViewPagerAdapter(Context context, JSONArray list) {
        this.context = context;
        this.imagePathList = list;
        viewList.clear();
        // Throws a NullPointerException if the array passed in is null.
        for (int i = 0; i < imagePathList.size(); i++) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.photo_preview_view_pager_item,
                    null);
            viewList.add(view);
        }
    }

    // viewPager中元素的个数
    @Override
    public int getCount() {
        // Counts inflated pages rather than paths; the two match after the constructor.
        return viewList != null ? viewList.size() : 0;
    }

    // 删除位置为position的视图
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        ((ViewPager) container).removeView(viewList.get(position));
    }

    // 初始化位置为position的视图
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        // The image is loaded again each time a page is instantiated, since destroyItem only
        // detaches the view.
        setView(view, imagePathList.getString(position));
        ((ViewPager) container).addView(view);
        return view;
    }

    private void setView(View view, String path) {
        ImageView showImage = view.findViewById(R.id.photo_preview_view_pager_item_show_image);
        GlideUtil.show(view, showImage, path);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

}
