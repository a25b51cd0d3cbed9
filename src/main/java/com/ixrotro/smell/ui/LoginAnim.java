/*
 * Runs 300 ms view animations: fades, horizontal slides in and out, and slides that also move the
 * top margin of the view below. It also has an instance part that spreads a row of child views
 * between two computed sets of horizontal positions. Each static helper that starts an animation
 * returns early when its view is null or already has an animation attached, so a call made while
 * one is running is dropped. The margin-sliding helpers share static fields: a global-layout
 * listener fills them with a measured height, and an Interpolator reads them on every frame. The
 * instance part needs the layout pass started by initAllView to fill minXList and maxXList before
 * showAllView or hideAllView do anything.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import com.ixrotro.smell.R;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginAnim {

    /**
     * Duration in milliseconds for every animation in this class, including the per-child
     * animations of the instance part.
     */
    private static final int animTime = 300;
    /**
     * -1 means the height is not measured yet; the interpolator in leftInNextMargin leaves the
     * margin alone while either value of this pair is -1.
     */
    private static int leftInNextViewMargin = -1;//下面的视图的距离顶部的高度
    private static int leftInNextViewNewMargin = -1;//下面的视图的距离顶部的高度新值
    /**
     * Same -1 rule for the rightOutNextMargin pair.
     */
    private static int rightOutNextViewMargin = -1;//下面的视图的距离顶部的高度
    private static int rightOutNextViewNewMargin = -1;//下面的视图的距离顶部的高度新值

    private static int leftInAfterNextViewMargin = -1;//下面的视图的距离顶部的高度
    private static int leftInAfterNextViewNewMargin = -1;//下面的视图的距离顶部的高度新值
    private static int rightOutAfterNextViewMargin = -1;//下面的视图的距离顶部的高度
    private static int rightOutAfterNextViewNewMargin = -1;//下面的视图的距离顶部的高度新值

    public static void alphaGone(final View view) {
        alphaHide(view, true);
    }

    public static void alphaInvisible(final View view) {
        alphaHide(view, false);
    }

    /**
     * Fades from opaque to transparent. The view is made visible first so the fade can be seen
     * even if it was hidden. At the end, isGone picks GONE (frees its layout space) or INVISIBLE
     * (keeps it).
     */
    public static void alphaHide(final View view, final boolean isGone) {
        // A non-null getAnimation means an animation is still attached, so a second call during
        // the fade is ignored instead of restarting it.
        if (view == null || view.getAnimation() != null) return;

        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(animTime);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isGone) UiUtil.gone(view);
                else UiUtil.invisible(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        UiUtil.visible(view);
        view.startAnimation(animation);
    }

    /**
     * alpha动画（显示）
     */
    public static void alphaVisible(final View view) {
        // Fades from transparent to opaque and sets VISIBLE in onAnimationStart, so the view
        // appears as the first frame is drawn.
        if (view == null || view.getAnimation() != null) return;

        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(animTime);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                UiUtil.visible(view);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * left移动（左到中）
     */
    public static Animation leftInVisible(final View view) {
        if (view == null || view.getAnimation() != null) return null;

        // X goes from minus one of the view's own widths to 0, and Y does not move. A 400 px wide
        // view starts 400 px left of its place and slides in. Returns the started animation, or
        // null when the guard skips it.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);
        animation.setDuration(animTime);
        UiUtil.visible(view);
        view.startAnimation(animation);
        return animation;
    }

    /**
     * left移动（中到左）
     */
    public static void leftOutGone(final View view) {
        if (view == null || view.getAnimation() != null) return;

        // Slides from its place to one width to the left. GONE is set at the end because a view
        // animation only moves the drawing, and the view would otherwise snap back.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);
        animation.setDuration(animTime);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                UiUtil.gone(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * right移动（右到中）
     */
    public static void rightInVisible(final View view) {
        if (view == null || view.getAnimation() != null) return;

        // Mirror of leftInVisible from the right (start offset +1 width); unlike leftInVisible it
        // returns nothing.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);
        animation.setDuration(animTime);
        UiUtil.visible(view);
        view.startAnimation(animation);
    }

    /**
     * right移动（中到右）
     */
    public static Animation rightOutGone(final View view) {
        if (view == null || view.getAnimation() != null) return null;

        // Slides one width to the right and sets GONE at the end; returns the animation or null
        // when skipped.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);
        animation.setDuration(animTime);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                UiUtil.gone(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);

        return animation;
    }

    /**
     * left移动（左到中）同时下面的视图margin增加（滑动式）
     *
     * @param view          在中间的View
     * @param needAnimNext  需要动画的View
     */
    public static void leftInNextMargin(final View view, final View needAnimNext) {
        // Slides view in from the left and, on each frame, raises needAnimNext's top margin from 0
        // to view's full outer height, so the view below makes room as view arrives.
        if (view == null || view.getAnimation() != null) return;

        // Reset so that values from a call made earlier are not used before this call's layout has
        // been measured.
        leftInNextViewMargin = -1;
        leftInNextViewNewMargin = -1;
        if (needAnimNext != null) {
            //view高度变化，布局完成后
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //布局完成后移除监听
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Uses the measured height, or falls back to getHeight when the measured
                    // height is 0 or less.
                    int viewHeight = view.getMeasuredHeight() <= 0 ? view.getHeight() : view.getMeasuredHeight();//获取View控件高度
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    // Outer height including vertical margins, e.g. 120 px tall with margins 16
                    // and 8 gives 144.
                    int orHeight = viewHeight + layoutParams.topMargin + layoutParams.bottomMargin;

                    //** 不要动画，直接显示位置
                    if (needAnimNext != null) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) needAnimNext.getLayoutParams();
                        // The start is 0 and the target is the outer height; the margin is set to
                        // the start at once so the frames grow it from there.
                        leftInNextViewMargin = 0;
                        leftInNextViewNewMargin = leftInNextViewMargin + orHeight;
                        UiUtil.setMarginTop(needAnimNext, leftInNextViewMargin);//直接设置
                    }
                }
            });
        }

        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);

        // <editor-fold desc="（needAnimNext）底下，View增加的高度《高度》，Margin增加">
        animation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                // Input 0 is skipped. Updates also wait until the listener has stored both values
                // and the target is not below the start.
                if (input > 0 && input <= 1) {
                    int newMargin = 0;
                    if (needAnimNext != null) {
                        if (leftInNextViewMargin > -1 && leftInNextViewNewMargin > -1 && leftInNextViewNewMargin >= leftInNextViewMargin) {
                            newMargin = (int) (leftInNextViewMargin + (leftInNextViewNewMargin - leftInNextViewMargin) * input);
                            UiUtil.setMarginTop(needAnimNext, newMargin);
                        }
                    }
                }
                return input;
            }
        });
        // </editor-fold>

        animation.setDuration(animTime);
        UiUtil.visible(view);//直接显示
        view.startAnimation(animation);
    }

    /**
     * right移动（中到右）同时下面的视图margin减少（滑动式）
     *
     * @param view         在中间的View
     * @param needAnimNext 需要动画的View
     */
    public static void rightOutNextMargin(final View view, final View needAnimNext) {
        // Slides view out to the right while needAnimNext's top margin shrinks from view's outer
        // height to 0, then sets view GONE.
        if (view == null || view.getAnimation() != null) return;

        rightOutNextViewMargin = -1;
        rightOutNextViewNewMargin = -1;
        if (needAnimNext != null) {
            //view高度变化，布局完成后
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //布局完成后移除监听
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int viewHeight = view.getMeasuredHeight() <= 0 ? view.getHeight() : view.getMeasuredHeight();//获取View控件高度
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    int orHeight = viewHeight + layoutParams.topMargin + layoutParams.bottomMargin;

                    //** 不要动画，直接显示位置
                    if (needAnimNext != null) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) needAnimNext.getLayoutParams();
                        rightOutNextViewMargin = 0;
                        rightOutNextViewNewMargin = rightOutNextViewMargin + orHeight;
                        // The margin jumps to the full outer height first, so the frames can
                        // shrink it from there.
                        UiUtil.setMarginTop(needAnimNext, rightOutNextViewNewMargin);//直接设置
                    }
                }
            });
            // Forces a layout pass so the global-layout listener above runs and measures view.
            view.requestLayout();
        }

        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);

        // <editor-fold desc="（needAnimNext）底下，View减少的高度,Margin减少">
        animation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input > 0 && input <= 1) {
                    int newMargin = 0;
                    if (needAnimNext != null) {
                        if (rightOutNextViewMargin > -1 && rightOutNextViewNewMargin > -1 && rightOutNextViewNewMargin >= rightOutNextViewMargin) {
                            // Counts down from the outer height: with 144 at input 0.25 the margin
                            // is 144 - 36 = 108.
                            newMargin = (int) (rightOutNextViewNewMargin - (rightOutNextViewNewMargin - rightOutNextViewMargin) * input);
                            UiUtil.setMarginTop(needAnimNext, newMargin);//直接设置
                        }
                    }
                }
                return input;
            }
        });
        // </editor-fold>

        //view
        // <editor-fold desc="view，移动》实体->透明">
        animation.setDuration(animTime);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {//执行消失
                UiUtil.gone(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // </editor-fold>

        UiUtil.visible(view);//直接显示
        view.startAnimation(animation);

    }

    /**
     * 设置view的底部位置
     *
     * @param needSetView  要设置的view
     * @param bottomViewTo view的底部View
     */
    public static void setInOutViewHeight(final View needSetView, final View bottomViewTo) {
        // Waits for bottomViewTo's next layout, then calls setInOutHeight one time. The listener
        // removes itself first so it does not run on later layouts.
        if (needSetView == null || bottomViewTo == null) return;

        bottomViewTo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomViewTo.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                setInOutHeight(needSetView, bottomViewTo);
            }
        });
    }

    /**
     * Sets needSetView's top margin to bottomViewTo's outer height, which is its height plus its
     * top and bottom margins. It uses the measured height when it is positive and getHeight
     * otherwise. This needs a finished layout to give real sizes.
     */
    public static void setInOutHeight(final View needSetView, final View bottomViewTo) {
        if (needSetView == null || bottomViewTo == null) return;

        int toGoneViewHeight = bottomViewTo.getMeasuredHeight() <= 0 ? bottomViewTo.getHeight() : bottomViewTo.getMeasuredHeight();//获取View控件高度
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomViewTo.getLayoutParams();
        int orHeight = toGoneViewHeight + layoutParams.topMargin + layoutParams.bottomMargin;

        //** 不要动画，直接显示位置
        if (needSetView != null)
            UiUtil.setMarginTop(needSetView, orHeight);//直接设置
    }

    /**
     * Puts needSetView's top margin back to 0, the opposite of setInOutHeight.
     */
    public static void cleanInOutHeight(final View needSetView) {
        if (needSetView == null)
            return;

        UiUtil.setMarginTop(needSetView, 0);
    }

    // region 登录方式显示和隐藏动画
    private List<Integer> minXList = new ArrayList<>();
    private List<Integer> maxXList = new ArrayList<>();
    private ViewGroup allView = null;

    /**
     * Leaves allView null. initAllView does not set the field, so showAllView and hideAllView
     * return at once on an instance made this way.
     */
    public LoginAnim() {

    }

    /**
     * Stores the row container that showAllView and hideAllView animate, then starts measuring it.
     */
    public LoginAnim(Context context, ViewGroup allView) {
        this.allView = allView;
        initAllView(context, allView);
    }

    /**
     * 初始化并计算四方视图的坐标
     */
    public void initAllView(Context context, final ViewGroup allView) {
        // Clears both lists first, so calling this again replaces the positions instead of
        // appending to them.
        if (context == null || allView == null) return;
        if (minXList == null) minXList = new ArrayList<>();
        if (maxXList == null) maxXList = new ArrayList<>();
        minXList.clear();
        maxXList.clear();
        UiUtil.visible(allView);
        final int centerItemMinMargin = context.getResources().getDimensionPixelSize(R.dimen.login_act_other_login_margin);
        // Margins and widths are only valid after layout, so all the work runs in a one-time
        // global-layout listener.
        allView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                allView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // <editor-fold desc="设置item的Margin">
                int childCount = allView.getChildCount();
                boolean madeVisible = false;
                for (int i = 0; i < childCount; i++) {
                    View item = allView.getChildAt(i);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
                    // The first and last children get no side margins, the second gets the minimum
                    // gap on both sides, and the rest only on the right. With 4 children the gaps
                    // are 0/0, m/m, 0/m, 0/0. With 2 children the last-child test comes first, so
                    // both get 0.
                    if (i == 0 || i == childCount - 1) params.setMargins(0, params.topMargin, 0, params.bottomMargin);
                    else if (i == 1) params.setMargins(centerItemMinMargin, params.topMargin, centerItemMinMargin, params.bottomMargin);
                    else params.setMargins(0, params.topMargin, centerItemMinMargin, params.bottomMargin);
                    item.setLayoutParams(params);

                    if (item.getVisibility() != View.VISIBLE) { UiUtil.visible(item); madeVisible = true; }//先显示，才能获得正确的宽度
                }
                // </editor-fold>

                // Widths of children just shown are read on the next layout, after they are measured.
                if (madeVisible) {
                    // Registers this same listener again and stops. The next layout repeats the
                    // margin step, now finds every child visible, and goes on to measure.
                    allView.getViewTreeObserver().addOnGlobalLayoutListener(this);
                    return;
                }

                // <editor-fold desc="计算">
                int allWidth = allView.getMeasuredWidth();//获取View控件宽度
                int allChildWidth = 0;//所有item的宽度
                for (int i = 0; i < childCount; i++) {
                    allChildWidth += allView.getChildAt(i).getMeasuredWidth();
                }

                int firstChildWidth = allView.getChildAt(0).getMeasuredWidth();
                int lastChildWidth = allView.getChildAt(childCount - 1).getMeasuredWidth();
                // Row width with the minimum gap between neighbours: child widths plus gap times
                // (count - 1).
                int allChildMinMarginWidth = allChildWidth + (centerItemMinMargin * (childCount - 1));
                // The spread row is as wide as the container plus the first and last child widths,
                // so those two reach past both edges.
                int viewToLeftRight = allView.getMeasuredWidth() + firstChildWidth + lastChildWidth;
                // Integer gap for the spread row; 0 for a single child to avoid dividing by zero.
                int childMargin = childCount > 1 ? (viewToLeftRight - allChildWidth) / (childCount - 1) : 0;
                // Worked example: container 1000, three children 100 wide, gap 20. Then
                // allChildWidth 300, tight width 340, spread width 1200, spread gap 450. minStartX
                // = 330 and maxStartX = -100, so the tight x values are 330, 450, 570 and the
                // spread ones are -100, 450, 1000.
                int minStartX = (allWidth - allChildMinMarginWidth) / 2;
                int maxStartX = (allWidth - viewToLeftRight) / 2;
                int nowAllChildWidth = 0;//所有item的宽度
                for (int i = 0; i < childCount; i++) {
                    View child = allView.getChildAt(i);
                    // Each x is the row start, plus the gap times i, plus the widths of the
                    // children before i.
                    int minXi = centerItemMinMargin * i + minStartX + nowAllChildWidth;
                    minXList.add(minXi);
                    maxXList.add(childMargin * i + maxStartX + nowAllChildWidth);
                    nowAllChildWidth += child.getMeasuredWidth();
                }
                // </editor-fold>

            }
        });
    }

    /**
     * Needs at least 3 children and one stored position per child, so it does nothing until
     * initAllView's listener has finished for the same set of children.
     */
    public void showAllView() {
        if (allView == null || allView.getChildCount() < 3
                || minXList == null || minXList.size() <= 0
                || maxXList == null || maxXList.size() <= 0) return;

        if (allView.getChildCount() != minXList.size() || minXList.size() != maxXList.size()) return;
        for (int i = 0; i < allView.getChildCount(); i++) {
            final View item = allView.getChildAt(i);
            // Each child starts shifted by (spread x - tight x) and one parent height lower, then
            // moves to its own place. In the example the outer children start 430 px out to each
            // side and the middle one only rises.
            TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, maxXList.get(i) - minXList.get(i),
                    Animation.ABSOLUTE, 0,
                    Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0f);
            animation.setDuration(animTime);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    UiUtil.visible(item);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            item.startAnimation(animation);
        }
    }

    /**
     * Reverse of showAllView: each child moves to its spread offset and one parent height down. It
     * is then set INVISIBLE, so it keeps its layout space.
     */
    public void hideAllView() {
        if (allView == null || allView.getChildCount() < 3
                || minXList == null || minXList.size() <= 0
                || maxXList == null || maxXList.size() <= 0) return;

        if (allView.getChildCount() != minXList.size() || minXList.size() != maxXList.size()) return;
        for (int i = 0; i < allView.getChildCount(); i++) {
            final View item = allView.getChildAt(i);
            TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, maxXList.get(i) - minXList.get(i),
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f);
            animation.setDuration(animTime);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    UiUtil.invisible(item);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            item.startAnimation(animation);
        }
    }
    // endregion
}
