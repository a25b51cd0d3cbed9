/*
 * Static helpers for Android views: short toasts, padding, size and margin changes made through a
 * view's layout params, visibility switches, bolding the selected tab title in three tab-layout
 * types, screen and window coordinates, banner setup and one-shot layout callbacks. No method
 * keeps state, and each returns early or returns a default when given a null view or context.
 * Sizes are set either in pixels or in dp converted through ProductUtil.dpToPxInt. Status-bar
 * padding waits through ViewTreeObserver callbacks until the target view has a height. Margin
 * setters catch and log failures through Clog instead of throwing.
 */
package com.ixrotro.smell.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiaqiao.product.util.ProductUtil;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;

public class UiUtil {
    /**
     * Shows a short toast only when the text is non-empty and the caller is on the main thread; a
     * call from any other thread is dropped silently rather than posted. Any exception from
     * building or showing the toast is logged, never rethrown.
     */
    public static void toast(Context context, String text) {
        if (context == null) return;
        try {
            if(ProductUtil.isNull(text) || !ProductUtil.isMainThread()) return;
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * Behaves exactly like toast, so it follows the same main-thread and empty-text rules.
     */
    public static void alert(Context context, String content) {
        UiUtil.toast(context, content);
    }

    /**
     * Extends a header by the status bar height once the header has a size. If the view already
     * reports a laid-out or measured height, it is adjusted at once. Otherwise the work waits for
     * the next pre-draw pass and, failing that, for the next global layout, because
     * setToolBarHeight does nothing while the height is zero.
     */
    public static void addStatusBarHeight(final Activity activity, final ViewGroup viewGroup) {
        if(activity == null) return;
        if(viewGroup == null) return;
        int height = viewGroup.getHeight();
        if(height <= 0){
            height = viewGroup.getMeasuredHeight();
        }
        if(height > 0){
            setToolBarHeight(activity, viewGroup);
        } else {
            viewGroup.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the header is adjusted on a single pre-draw pass; left
                    // registered, the listener would run again before every frame.
                    viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
                    int height = viewGroup.getHeight();
                    if(height <= 0){
                        height = viewGroup.getMeasuredHeight();
                    }
                    if(height <= 0){
                        // Still unsized just before drawing: wait for one global layout callback
                        // instead, and give up if the view has no height even then.
                        viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                viewGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                int height = viewGroup.getHeight();
                                if(height <= 0){
                                    height = viewGroup.getMeasuredHeight();
                                }
                                if(height <= 0){
                                    return;
                                }
                                setToolBarHeight(activity, viewGroup);
                            }
                        });
                    } else {
                        setToolBarHeight(activity, viewGroup);
                    }
                    // Returning true lets the current draw go ahead.
                    return true;
                }
            });
        }
    }

    /**
     * Grows the view by the status bar height and pushes its content down by the same amount, so
     * the content keeps its old height below the status bar area. Example: a 168 px toolbar with a
     * 72 px status bar becomes 240 px high and gains 72 px of top padding. Each call adds the
     * status bar height again. Nothing changes when the view height or the status bar height is
     * zero or less.
     */
    public static void setToolBarHeight(Activity activity, View view) {
        if(activity == null) return;
        if(view == null) return;
        int height = view.getHeight();
        if(height <= 0){
            height = view.getMeasuredHeight();
        }
        if(height <= 0) return;
        int statusBarHeight = ProductUtil.getStatusBarHeight(activity);
        if(statusBarHeight <= 0) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height + statusBarHeight;
        view.setLayoutParams(params);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop()+statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 设置View的边距
     * @param view
     * @param padding
     */
    public static void setViewPadding(View view, int padding) {
        // Applies the same pixel value to all four sides.
        if (view == null) return;
        view.setPadding(padding, padding, padding, padding);
    }

    /**
     * 设置View的边距
     * @param view
     * @param paddingBottom
     */
    public static void setViewPaddingBottom(View view, int paddingBottom) {
        if (view == null) return;
        // Only the named side changes: the other three are read back from the view so they keep
        // their current values; the sibling padding setters below follow the same rule.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
    }

    public static void setViewPaddingTop(View view, int paddingTop) {
        if (view == null) return;
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setViewPaddingLeft(View view, int paddingLeft) {
        if (view == null) return;
        view.setPadding(paddingLeft, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setViewPaddingRight(View view, int paddingRight) {
        if (view == null) return;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), paddingRight, view.getPaddingBottom());
    }

    public static void setViewPaddingHorizontal(View view, int paddingLeft, int paddingRight) {
        if (view == null) return;
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, view.getPaddingBottom());
    }

    /**
     * Writes the size into the view's existing layout params, or into new WRAP_CONTENT params when
     * it has none, then reapplies them so a new layout is requested. Values are pixels or the
     * MATCH_PARENT / WRAP_CONTENT constants. The fallback params are plain ViewGroup.LayoutParams
     * and carry no margins.
     */
    public static void setViewWidthHeight(View view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Delegates to setViewWidth with MATCH_PARENT and leaves the height untouched.
     */
    public static void setViewWidthMarchParent(View view) {
        if (view == null) return;
        setViewWidth(view, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Works like setViewWidthHeight, but first converts both values through ProductUtil.dpToPxInt
     * with the view's own context.
     */
    public static void setViewDpWidthHeight(View view, int widthDp, int heightDp) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = ProductUtil.dpToPxInt(view.getContext(), widthDp);
        layoutParams.height = ProductUtil.dpToPxInt(view.getContext(), heightDp);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Changes only the width and keeps the current height; it falls back to WRAP_CONTENT params
     * the same way.
     */
    public static void setViewWidth(View view, int width) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * dp variant of setViewWidth; the value is converted with the view's context before it is
     * written.
     */
    public static void setViewDpWidth(View view, int widthDp) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = ProductUtil.dpToPxInt(view.getContext(), widthDp);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Changes only the height and keeps the current width.
     */
    public static void setViewHeight(View view, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * dp variant of setViewHeight.
     */
    public static void setViewDpHeight(View view, int heightDp) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = ProductUtil.dpToPxInt(view.getContext(), heightDp);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Installs a listener that consumes every touch, so the view's own click handling and its
     * parent's touch handling never see those events. It replaces any touch listener already set.
     */
    public static void stopOnTouchNext(View view) {
        if (view == null) return;
        if (view != null)
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
    }

    /**
     * Replaces the touch listener with one that consumes nothing, so the view's normal touch
     * handling runs again; an earlier custom listener is not restored.
     */
    public static void removeOnTouchNext(View view) {
        if (view == null) return;
        if (view != null)
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
    }

    /**
     * Sets the layout's height to the sum of each child's measured height plus its top and bottom
     * margins, leaving out the layout's own padding. The children must already be measured.
     * Example: children of 100 px and 60 px, each with 10 px top and bottom margins, give 120 + 80
     * = 200 px.
     */
    public static void setRealHeight(LinearLayout linearLayout) {
        if (linearLayout == null) return;
        int height = 0; //计算子视图占用的高度
        for (int index = 0; index < linearLayout.getChildCount(); index++) {
            View child = linearLayout.getChildAt(index);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            ViewGroup.MarginLayoutParams params;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                params = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                // A child without margin params counts as having zero margins; the copy only gives
                // every child the same fields to read.
                params = new ViewGroup.MarginLayoutParams(layoutParams);
            }
            height += params.topMargin + params.bottomMargin + child.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.height = height;
        linearLayout.setLayoutParams(layoutParams);
    }

    public static void setMargin(View view, int margin) {
        if (view == null) return;
        setMargin(view, margin, margin, margin, margin);
    }

    /**
     * The cast fails for a view whose parent supplies plain LayoutParams; that exception is caught
     * and logged, and the margins stay as they were.
     */
    public static void setMargin(View view, int left, int top, int right, int bottom) {
        if (view == null) return;
        try {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(
                    left,
                    top,
                    right,
                    bottom
            );
            view.setLayoutParams(marginLayoutParams);
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * Each single-side margin setter reads the other three margins back from the current params,
     * so only the named side changes; the same catch-and-log handling applies.
     */
    public static void setMarginBottom(View view, int marginBottom) {
        if (view == null) return;
        try {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(
                    marginLayoutParams.leftMargin,
                    marginLayoutParams.topMargin,
                    marginLayoutParams.rightMargin,
                    marginBottom

            );
            view.setLayoutParams(marginLayoutParams);
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    public static void setMarginLeft(View view, int marginLeft) {
        if (view == null) return;
        try {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(
                    marginLeft,
                    marginLayoutParams.topMargin,
                    marginLayoutParams.rightMargin,
                    marginLayoutParams.bottomMargin

            );
            view.setLayoutParams(marginLayoutParams);
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * Sets left and right together while keeping the top and bottom margins.
     */
    public static void setMarginLeftRight(View view, int marginLeft, int marginRight) {
        if (view == null) return;
        try {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(
                    marginLeft,
                    marginLayoutParams.topMargin,
                    marginRight,
                    marginLayoutParams.bottomMargin

            );
            view.setLayoutParams(marginLayoutParams);
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    public static void setMarginTop(View view, int marginTop) {
        if (view == null) return;
        try {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(
                    marginLayoutParams.leftMargin,
                    marginTop,
                    marginLayoutParams.rightMargin,
                    marginLayoutParams.bottomMargin

            );
            view.setLayoutParams(marginLayoutParams);
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    public static void setMarginRight(View view, int marginRight) {
        if (view == null) return;
        try {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(
                    marginLayoutParams.leftMargin,
                    marginLayoutParams.topMargin,
                    marginRight,
                    marginLayoutParams.bottomMargin

            );
            view.setLayoutParams(marginLayoutParams);
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * These visibility setters call setVisibility only when the state actually differs, so
     * repeated calls request no extra work.
     */
    public static void visible(View view) {
        if (view == null) return;
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void invisible(View view) {
        if (view == null) return;
        if (view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void gone(View view) {
        if (view == null) return;
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Re-applies bold to whichever tab is current; call it after a tab change so the bold title
     * follows the selection.
     */
    public static void tabSelect(CommonTabLayout tabLayout) {
        if (tabLayout == null) return;
        int position = tabLayout.getCurrentTab();
        tabSelect(tabLayout, position);
    }

    /**
     * Walks every tab, setting fake bold on the title at position and clearing it on the others; a
     * position outside 0 to count-1 clears them all. A failure on one tab is logged and the loop
     * moves on to the next.
     */
    public static void tabSelect(CommonTabLayout tabLayout, int position) {
        if (tabLayout == null) return;
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            try {
                if (position != index) {
                    tabLayout.getTitleView(index).getPaint().setFakeBoldText(false);
                } else {
                    tabLayout.getTitleView(index).getPaint().setFakeBoldText(true);
                }
            } catch (Exception e) {
                Clog.e(e);
            }
        }
    }

    public static void tabSelect(SlidingTabLayout tabLayout) {
        if (tabLayout == null) return;
        int position = tabLayout.getCurrentTab();
        tabSelect(tabLayout, position);
    }

    /**
     * Same selection logic as the CommonTabLayout overload, for SlidingTabLayout.
     */
    public static void tabSelect(SlidingTabLayout tabLayout, int position) {
        if (tabLayout == null) return;
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            try {
                if (position != index) {
                    tabLayout.getTitleView(index).getPaint().setFakeBoldText(false);
                } else {
                    tabLayout.getTitleView(index).getPaint().setFakeBoldText(true);
                }
            } catch (Exception e) {
                Clog.e(e);
            }
        }
    }

    public static void tabSelect(FragmentSlidingTabLayout tabLayout) {
        if (tabLayout == null) return;
        int position = tabLayout.getCurrentTab();
        tabSelect(tabLayout, position);
    }

    /**
     * Same selection logic again, for the project's FragmentSlidingTabLayout.
     */
    public static void tabSelect(FragmentSlidingTabLayout tabLayout, int position) {
        if (tabLayout == null) return;
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            try {
                if (position != index) {
                    tabLayout.getTitleView(index).getPaint().setFakeBoldText(false);
                } else {
                    tabLayout.getTitleView(index).getPaint().setFakeBoldText(true);
                }
            } catch (Exception e) {
                Clog.e(e);
            }
        }
    }

    /**
     * Returns the left margin in pixels, or -1 when the view is null or has no layout params, so a
     * missing value can be told apart from a 0 margin; the other margin getters follow the same
     * convention.
     */
    public static int getMarginLeft(View view) {
        if (view == null) return -1;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return params != null ? params.leftMargin : -1;
    }

    public static int getMarginBottom(View view) {
        if (view == null) return -1;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return params != null ? params.bottomMargin : -1;
    }

    public static int getMarginTop(View view) {
        if (view == null) return -1;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return params != null ? params.topMargin : -1;
    }

    public static int getMarginRight(View view) {
        if (view == null) return -1;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return params != null ? params.rightMargin : -1;
    }


    /**
     * Sizes the image view in dp, then loads the drawable resource into it through GlideUtil; a
     * negative resource id is rejected, but 0 passes through.
     */
    public static void showNullLayoutImage(Context context, ImageView imageView, int widthDp, int heightDp, int resId) {
        if (context == null) return;
        if (imageView == null) return;
        if (resId < 0) return;
        UiUtil.setViewDpWidthHeight(imageView, widthDp, heightDp);
        GlideUtil.show(context, imageView, resId);
    }

    /**
     * Returns the Y of the view's top-left corner in screen coordinates, or 0 for a null view or
     * any failure; a 0 result can therefore mean either the screen edge or a failure.
     */
    public static int getLocationOnScreenY(View v) {
        if (v == null) return 0;
        try {
            int[] points = new int[2];
            v.getLocationOnScreen(points);
            return points[1];
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * X counterpart of getLocationOnScreenY, with the same 0 fallback.
     */
    public static int getLocationOnScreenX(View v) {
        if (v == null) return 0;
        try {
            int[] points = new int[2];
            v.getLocationOnScreen(points);
            return points[0];
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Like the screen variants, but relative to the view's window, which differs from screen
     * coordinates by the window's own offset, as in a dialog.
     */
    public static int getLocationInWindowY(View view) {
        if (view == null) return 0;
        try {
            int[] position = new int[2];
            view.getLocationInWindow(position);
            return position[1];
        } catch (Exception e) {

        }
        return 0;
    }

    public static int getLocationInWindowX(View view) {
        if (view == null) return 0;
        try {
            int[] position = new int[2];
            view.getLocationInWindow(position);
            return position[0];
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * 设置Banner配置
     * @param banner
     */
    public static void setBannerConfig(Banner banner){
        if(banner == null) return;
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each image is scaled to fit centred without cropping, and each path is cast to
                // String, so the banner's image list must hold path or URL strings.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.show(context, imageView, (String) path);
            }
        });
        //设置动画效果
        banner.setBannerAnimation(Transformer.Default);
    }

    /**
     * Calls the listener once, on the first global layout after registration, when the view's size
     * and position can be read.
     */
    public static void visibleListener(final View view, final OnViewVisibleListener onViewVisibleListener){
        if(view == null) return;
        if(onViewVisibleListener == null) return;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregistered before the callback so later layout passes do not fire it again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onViewVisibleListener.visible(view);
            }
        });
    }

    public static void setTextBold(TextView textView, boolean isBold) {
        if(textView == null) return;
        // Fake bold draws thicker strokes on the current font rather than switching to a bold
        // typeface.
        textView.getPaint().setFakeBoldText(isBold);
    }

    /**
     * Callback for visibleListener; it receives the view after its first layout pass.
     */
    public interface OnViewVisibleListener{
        void visible(View view);
    }
}
