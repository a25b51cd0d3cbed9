/*
 * Drawer layout whose left drawer grows and fades in while the main content shifts right and
 * shrinks as the drawer slides, with a transparent scrim. All constructors reach init, which
 * registers a listener whose onDrawerSlide drives slideAnim. open, close and isOpen all act on the
 * left gravity.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class MainDrawerLayout extends DrawerLayout {

    private final float OPEN_MENU_MAIN_LAYOUT_HEIGHT_SIEZ = 0.8f;

    public MainDrawerLayout(Context context) {
        super(context);
        init(context);
    }

    public MainDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MainDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context c) {
        init(c, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setScrimColor(Color.TRANSPARENT);
        addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //滑动阶段回调动画
                slideAnim(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

    }

    /**
     * 侧边滑动动画
     * slideOffset 在[0-1]之间
     */
    private void slideAnim(View drawerView, float slideOffset) {
        // Takes the first child as the content view, so the layout must put the content before the
        // drawer.
        View contentView = getChildAt(0);
        // offset is 0 when fully open and 1 when closed. At slideOffset 0.5, the content scale is
        // 0.9, the drawer scale is 0.85 and its alpha is 0.8, and the content is shifted by half
        // the drawer width. Fully open gives content scale 0.8, drawer scale 1 and alpha 1.
        float offset = 1 - slideOffset;
        float endScale = 0.8f;//最小缩放等比例
        float scale = endScale + (1 - endScale) * offset;//1- offset缩小放大动画
        drawerView.setScaleX(1 - 0.3f * offset);
        drawerView.setScaleY(1 - 0.3f * offset);
        drawerView.setAlpha(0.6f + 0.4f * (1 - offset));
        contentView.setTranslationX(drawerView.getMeasuredWidth() * (1 - offset));
        // Pivot at the left edge, halfway down, so shrinking keeps the content's left side next to
        // the drawer and centred vertically.
        contentView.setPivotX(0);
        contentView.setPivotY(contentView.getMeasuredHeight() / 2);
        contentView.invalidate();
        contentView.setScaleX(scale);
        contentView.setScaleY(scale);
    }

    public void open() {
        // Does nothing while the left drawer is locked closed.
        if (getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) return;
        openDrawer(Gravity.LEFT);
    }

    public boolean isOpen() {
        return isDrawerOpen(Gravity.LEFT);
    }

    public void close() {
        closeDrawer(Gravity.LEFT);
    }
}
