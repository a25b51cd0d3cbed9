/*
 * Controls a window's system bars: the navigation bar's colour and translucency, a transparent
 * status bar, the status bar colour, and whether the status bar icons are dark or light. When a
 * transparent status bar is asked for with a placeholder, a coloured view of status-bar height,
 * tagged with a fixed id, is inserted as the first child of the content FrameLayout, and the next
 * child is pushed down by the same height. cleanStatusBarHeight removes that view again and takes
 * the height back off the margin. Dark icons use the platform flag on API 23+, and private helpers
 * also try two vendor-specific window flags reached by reflection, each reporting success as a
 * boolean. Every public method returns at once on a null activity.
 */
package com.ixrotro.smell.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.jiaqiao.product.util.ProductUtil;

import com.jaeger.library.StatusBarUtil;
import com.ixrotro.smell.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 软件顶层控件处理封装
 */
public class AppStatusUtil {

    /**
     * The placeholder view carries this id so it can be found again with findViewById. No other
     * view in the activity's layout may use it.
     */
    private static final int STATUS_BAR_VIEW_ID = 0x30000;

    /**
     * 设置底部导航栏颜色
     * @param activity
     * @param color
     */
    public static void setNavigationBarColor(Activity activity, int color){
        if(activity == null){
            return;
        }
        // Window.setNavigationBarColor exists only from API 21, so older devices keep their
        // current colour.
        if(Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.setNavigationBarColor(color);
        }
    }


    /**
     * 设置透明底部导航栏
     * @param activity
     */
    public static void transparentNavigationBar(Activity activity){
        if(activity == null){
            return;
        }
        // The translucent-navigation flag exists from API 19. Below that, the call does nothing.
        if(Build.VERSION.SDK_INT >= 19){
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
    /**
     * 清除透明底部导航栏属性
     * @param activity
     */
    public static void notTransparentNavigationBar(Activity activity){
        if(activity == null){
            return;
        }
        if(Build.VERSION.SDK_INT >= 19){
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }


    /**
     * 设置全透明状态栏，不添加占位控件
     * @param activity
     */
    public static void transparentStatusBar(final Activity activity){
        if(activity == null){
            return;
        }
        transparentStatusBar(activity, false);
    }
    /**
     * 设置全透明状态栏
     * @param activity
     * @param addPlaceholder 是否添加占位置的控件
     */
    public static void transparentStatusBar(final Activity activity, boolean addPlaceholder){
        if(activity == null){
            return;
        }
        // The window flags change first. The placeholder only adds space and colour under the now
        // transparent bar.
        setStatusBarTransparent(activity);
        if(addPlaceholder) {
            // This assumes the content container is a FrameLayout. The cast throws
            // ClassCastException otherwise.
            final FrameLayout parent = (FrameLayout) activity.findViewById(android.R.id.content);
            //动态取色
            final int color = ContextCompat.getColor(activity, R.color.status_bar_color);
            //添加占位view的方式（全屏也适用），界面尚无子控件时等到绘制前再添加
            View view = parent.getChildAt(0);
            // If the content has no child yet, insertion waits until just before the next draw.
            // The listener removes itself, so it runs only once, and returning true lets that draw
            // go ahead.
            if (view == null) {
                parent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        parent.getViewTreeObserver().removeOnPreDrawListener(this);
                        addStatusView(activity, parent, color);
                        return true;
                    }
                });
            } else {
                // addStatusView returns early when a view with the placeholder id already exists,
                // so repeated calls don't stack views or margins.
                addStatusView(activity, parent, color);
            }
        }
    }

    /**
     * 根据占位view大小来清除状态栏高度
     * @param activity
     */
    public static void cleanStatusBarHeight(Activity activity){
        if(activity == null){
            return;
        }
        FrameLayout parent = (FrameLayout) activity.findViewById(android.R.id.content);

        //移除占位控件
        View statusView =  selectStatusView(activity);
        if(statusView != null){
            parent.removeView(statusView);
        }

        //取消上方状态栏高度对界面的影响
        if(parent.getChildCount() > 0){
            View childView = parent.getChildAt(0);
            if(childView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) childView.getLayoutParams();
                int top = params.topMargin;
                int statusBarHeight = ProductUtil.getStatusBarHeight(activity);
                // The margin is reduced by the status bar height but never drops below 0. For
                // example, with a bar height of 60, a top margin of 90 becomes 30 and one of 20
                // becomes 0. This runs even when no placeholder was found, so each call takes the
                // height off again.
                if(top >= statusBarHeight) {
                    top = top - statusBarHeight;
                }else {
                    top = 0;
                }
                params.setMargins(params.leftMargin, top, params.rightMargin, params.bottomMargin);
                childView.setLayoutParams(params);
            }
        }
    }


    /**
     * 设置全透明状态栏
     *
     * @param activity
     */
    private static void setStatusBarTransparent(Activity activity){
        if(activity == null){
            return;
        }

        // On API 21+ the window draws its own bar background with a transparent colour. The
        // translucent flag is cleared so the bar shows that colour directly.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else {
            // Before API 21, the translucent flag is the only option used here.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param color
     */
    public static void setColor(Activity activity, int color) {
        if(activity == null){
            return;
        }
        StatusBarUtil.setColor(activity, color, 0);
    }

    /**
     * 根据十六进制颜色设置颜色字符
     * @param activity
     * @param colorStr
     */
    public static void setColorFont(Activity activity, String colorStr){
        if(activity == null){
            return;
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // colour string fails before the icon colour is chosen.
        StatusBarUtil.setColor(activity, Color.parseColor(colorStr), 0);
        // Light bar colours get dark icons and dark ones get light icons. The lightness test is
        // ProductUtil's.
        boolean isLightColor = ProductUtil.isColorLight(colorStr);
        if(isLightColor){
            blackFont(activity);
        }else {
            whiteFont(activity);
        }
    }

    /**
     * 设置字符为黑色
     * @param activity
     */
    public static void blackFont(Activity activity){
        if(activity == null){
            return;
        }
        try{
            if (Build.VERSION.SDK_INT >= 23) {
                View decorView = activity.getWindow().getDecorView();
                // setSystemUiVisibility replaces the whole flag set, so any other visibility flags
                // set earlier are dropped. Layout-fullscreen is kept so content still extends
                // under the bar.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }catch (Exception e) {
            Clog.e(e);
        }
    }


    /**
     * 设置字体白色
     * @param activity
     */
    public static void whiteFont(Activity activity){
        if(activity == null){
            return;
        }
        try{
            if (Build.VERSION.SDK_INT >= 23) {
                View decorView = activity.getWindow().getDecorView();
                // The same flags without LIGHT_STATUS_BAR, which switches the icons back to light.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 设置状态栏字体图标为深色
     *
     * @param activity 需要设置的窗口
     * @return 生效的方式：1 MIUI，2 Flyme，3 系统方式，0 未设置
     */
    private static int StatusBarLightMode(Activity activity) {
        // Tries the two reflection helpers in order and stops at the first one that succeeds, then
        // falls back to the platform flag on API 23+. The returned code can be passed to the
        // two-argument StatusBarLightMode to repeat the same method, or to StatusBarDarkMode to
        // undo it.
        if(activity == null){
            return 0;
        }

        int result = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            if (MIUISetStatusBarLightMode(activity.getWindow(), true)) {
                result = 1;
            } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= 23) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }
        return result;
    }
    private static void StatusBarLightMode(Activity activity, int type) {
        if(activity == null){
            return;
        }
        // Codes 1 to 3 match the results of the one-argument form. A code of 0 or any other value
        // changes nothing.
        if (type == 1) {
            MIUISetStatusBarLightMode(activity.getWindow(), true);
        } else if (type == 2) {
            FlymeSetStatusBarLightMode(activity.getWindow(), true);
        } else if (type == 3) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 按指定方式清除状态栏深色字体图标
     *
     * @param activity
     * @param type 1 MIUI，2 Flyme，3 系统方式
     */
    private static void StatusBarDarkMode(Activity activity, int type) {
        if(activity == null){
            return;
        }
        if (type == 1) {
            MIUISetStatusBarLightMode(activity.getWindow(), false);
        } else if (type == 2) {
            FlymeSetStatusBarLightMode(activity.getWindow(), false);
        } else if (type == 3) {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears layout-fullscreen as well as the
            // light-bar flag.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }


    /**
     * 反射修改Flyme样式的状态栏
     *
     * @param window
     * @param dark
     * @return
     */
    private static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields exist only on some vendor builds. Elsewhere getDeclaredField throws,
                // the exception is logged, and false is returned.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static field, so it is read with a null target. The flag word is
                // per instance and lives on the window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The window only applies the changed flag word once setAttributes is called.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Clog.e(e);
            }
        }
        return result;
    }

    /**
     * 反射修改MIUI样式的状态栏
     *
     * @param window
     * @param dark
     * @return
     */
    private static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class<?> clazz = window.getClass();
            try {
                // This class and its constant exist only on some vendor builds. Elsewhere
                // Class.forName throws, the exception is logged, and the method returns false.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {//状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {//清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
                Clog.e(e);
            }
        }
        return result;
    }



    /**
     * 获取状态栏高度占位view：ID
     *
     * @param activity
     * @return
     */
    private static View getStatusView(Activity activity, FrameLayout parent){
        // Appends a placeholder at the end of parent, with no colour and no duplicate check, then
        // returns it by looking up its id. Any exception is logged and gives null.
        if(activity == null){
            return null;
        }
        try {
            //动态添加占位view
            View statusBarView = new View(activity);
            statusBarView.setId(STATUS_BAR_VIEW_ID);
            parent.addView(statusBarView);
            statusBarView.setLayoutParams(new ViewGroup.LayoutParams( ProductUtil.getDisplayWidth(activity), ProductUtil.getStatusBarHeight(activity)));
            return selectStatusView(activity);
        } catch (Exception e) {
            Clog.e(e);
        }
        return null;
    }

    /**
     * 检索占位view
     * @param activity
     * @return
     */
    private static View selectStatusView(Activity activity){
        if(activity == null){
            return null;
        }
        try {
            // Activity.findViewById searches the whole window hierarchy and returns the first view
            // carrying the id.
            return activity.findViewById(STATUS_BAR_VIEW_ID);
        }catch (Exception e){
            Clog.e(e);
        }
        return null;
    }

    /**
     * 为上方导航栏添加控件用于占位，当界面往上偏移时（手机输入法激活（软键盘显示））不影响顶层控件显示
     * 添加占位view的方式（全屏也适用）
     * @param activity
     * @param parent
     * @param color
     */
    private static void addStatusView(Activity activity, FrameLayout parent, int color){
        if(activity == null){
            return;
        }

        //已存在占位view则不再添加
        View statusView = selectStatusView(activity);
        if( statusView != null){
            return;
        }

        //动态添加占位view
        View statusBarView = new View(activity);
        statusBarView.setId(STATUS_BAR_VIEW_ID);
        statusBarView.setLayoutParams(new ViewGroup.LayoutParams( ProductUtil.getDisplayWidth(activity), ProductUtil.getStatusBarHeight(activity)));
        // Index 0 makes the placeholder the first child, so the existing layout moves to index 1.
        parent.addView(statusBarView, 0);
        statusBarView.setBackgroundColor(color);

        //将界面下移状态栏高度，避免被占位view遮挡
        if(parent.getChildCount() > 1){
            View childView = parent.getChildAt(1);
            if(childView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) childView.getLayoutParams();
                int top = params.topMargin + ProductUtil.getStatusBarHeight(activity);
                params.setMargins(params.leftMargin, top, params.rightMargin, params.bottomMargin);
                childView.setLayoutParams(params);
            }
        }
    }

}
