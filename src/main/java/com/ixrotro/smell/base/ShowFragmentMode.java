/*
 * Contract for shown fragments: each reports a replacement mode, a resource tag and a display
 * style, taken from the enums below.
 */
package com.ixrotro.smell.base;

/**
 * 被显示内容的模式
 */
public interface ShowFragmentMode {
    enum ShowFragmentType {
        /**
         * 单例模式
         */
        SINGLETON,

        DEFAULT,

        NULL,
    }

    /**
     * 功能页面各种动画
     */
    enum ShowStyleType {
        /**
         * 搜索完全页面
         */
        SEARCH_OVER,
        /**
         * 全屏播放
         */
        FULL_SCREEN_PLAY,

        DEFAULT,

        NULL,
    }

    ShowFragmentType getShowType();

    String getResourcesTag();

    ShowStyleType getShowStyleType();
}
