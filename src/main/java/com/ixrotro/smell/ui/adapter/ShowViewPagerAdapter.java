/*
 * A ViewPager adapter over a fixed list of views built in advance. instantiateItem adds the view
 * at the given position to the container and returns that same view as the page key.
 * isViewFromObject matches keys by identity, and destroyItem removes the view at the given
 * position. The container is cast to ViewPager, so this adapter is only for a ViewPager.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示视图的滑动适配器
 *
 */
public class ShowViewPagerAdapter extends PagerAdapter {

    private List<View> viewList = new ArrayList<>(); // 视图的列表

    /**
     * 构造函数
     *
     * @param viewList 视图列表
     */
    public ShowViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    /**
     * 返回页卡的数量
     *
     * @return
     */
    @Override
    public int getCount() {
        // A null view list is treated as having no pages.
        return (null != viewList) ? viewList.size() : 0;
    }

    /**
     * 用来判断视图和对象是否有关联
     *
     * @param view
     * @param object
     * @return
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the view itself, so matching a key to its view is an identity check.
        return (view == object);
    }

    /**
     * 从容器中进行删除
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(viewList.get(position));
    }

    /**
     * 初始化视图
     *
     * @param container
     * @param position
     * @return
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        ((ViewPager) container).addView(view);
        // The view is returned as its own key, which is what isViewFromObject depends on.
        return view;
    }
}
