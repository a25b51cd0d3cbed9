/* stubs/ replacement for cn.jiaqiao.product's BadgeConfig, written from the app's callers (not the real library). */
package cn.jiaqiao.product.ui.badge;

import android.content.Context;

/**
 * 角标的全局样式设置
 */
public class BadgeConfig {

    private static BadgeConfig instance = null;

    private boolean allowDrag = false;
    private int touchMoveMax;
    private int textSize;
    private int padding;
    private int textColor;
    private int panelColor;

    private BadgeConfig() {
    }

    public static synchronized BadgeConfig getInstance(Context context) {
        if (instance == null) {
            instance = new BadgeConfig();
        }
        return instance;
    }

    public void setAllowDrag(boolean allowDrag) {
        this.allowDrag = allowDrag;
    }

    public void setTouchMoveMax(int touchMoveMax) {
        this.touchMoveMax = touchMoveMax;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setPanelColor(int panelColor) {
        this.panelColor = panelColor;
    }
}
