/*
 * One album picture: the constructor fixes the path, while the picked flag and the pick order can
 * change afterwards.
 */
package com.ixrotro.smell.bean;

/**
 * 相册图片. selectPosition is the 1-based pick order; setting it marks the photo picked.
 */
public class PhotoBean {
    private String imagePath;
    private boolean select;
    private int selectPosition;

    public PhotoBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Setting an order never clears the flag, so unpicking takes setSelect(false); that call
     * leaves the stored order as it was.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        this.select = true;
    }
}
