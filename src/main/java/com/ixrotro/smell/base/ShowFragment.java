/*
 * Fragment that can be shown in MainActivity, holding its replacement mode, tag, display style and
 * a stored panel state. The panel state is only kept for the DEFAULT style: both its setter and
 * its getter force it to -1 for any other style.
 */
package com.ixrotro.smell.base;

/**
 * 可被添加到MainActivity中显示的Fragment
 */
public class ShowFragment extends BaseFragment implements ShowFragmentMode {
    /**
     * 页面替换模式
     */
    private ShowFragmentType showType = ShowFragmentType.SINGLETON;
    /**
     * 页面标识,标识当前显示的页面
     */
    private String showTag = "";
    /**
     * 显示动画
     */
    private ShowStyleType showStyleType = ShowStyleType.DEFAULT;
    /**
     * 每个Fragment被切换时,都要存储一个当时主体下拉栏默认的状态
     */
    private float tempPanelState = 1;

    @Override
    public ShowFragmentType getShowType() {
        return showType;
    }

    @Override
    public String getResourcesTag() {
        return showTag;
    }

    @Override
    public ShowStyleType getShowStyleType() {
        return showStyleType;
    }

    public void setShowType(ShowFragmentType showType) {
        this.showType = showType;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }

    public void setShowStyleType(ShowStyleType showStyleType) {
        this.showStyleType = showStyleType;
    }

    public String getShowTag() {
        return showTag;
    }


    /**
     * 存储面板状态
     * 如果显示样式不是DEFAULT则设置为-1
     *
     * @param tempPanelState
     */
    public void setTempPanelState(float tempPanelState) {
        // Example: with style SEARCH_OVER, setTempPanelState(0.5f) stores -1, and a later
        // getTempPanelState() returns -1.
        if (showStyleType != ShowStyleType.DEFAULT) {
            this.tempPanelState = -1;
            return;
        }
        this.tempPanelState = tempPanelState;
    }

    public float getTempPanelState() {
        // The style is checked again here because it may change after the state was stored; with
        // the DEFAULT style this returns the stored value, which starts at 1.
        if (showStyleType != ShowStyleType.DEFAULT) {
            this.tempPanelState = -1;
            return -1;
        }
        return this.tempPanelState;
    }
}
