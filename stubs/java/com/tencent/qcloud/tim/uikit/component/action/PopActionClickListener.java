/* Stand-in for Tencent TUIKit's PopActionClickListener (stubs/, not the real SDK: no IM server here). */
package com.tencent.qcloud.tim.uikit.component.action;

/**
 * 弹出菜单项点击回调
 */
public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
