/* Stand-in for Tencent TUIKit's PopMenuAction (stubs/, not the real SDK: no IM server here). */
package com.tencent.qcloud.tim.uikit.component.action;

/**
 * 弹出菜单项
 */
public class PopMenuAction {
    private String actionName;
    private PopActionClickListener actionClickListener;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public PopActionClickListener getActionClickListener() {
        return actionClickListener;
    }

    public void setActionClickListener(PopActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}
