package com.ixrotro.smell.ui;

import android.view.KeyEvent;

/**
 * Receives key release events together with their key code.
 */
public interface OnKeyUpListener {
    /**
     * 抬起
     * @param keyCode
     * @param event
     * @return 是否拦截
     */
    boolean onKeyUp( int keyCode, KeyEvent event);
}
