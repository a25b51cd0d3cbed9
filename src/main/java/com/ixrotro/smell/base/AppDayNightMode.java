/*
 * Callback pair that screens implement to switch between day and night appearance.
 */
package com.ixrotro.smell.base;

/**
 * App切换白天/黑夜模式
 */
public interface AppDayNightMode {
    void day();

    void night();
}
