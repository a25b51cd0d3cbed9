/*
 * Contract that supplies a SearchBean list, a data-changed callback and two width values.
 */
package com.ixrotro.smell.bean;

import java.util.List;

public interface MapListImp {
    List<SearchBean> getList();

    void thisNotifyDataSetChanged();

    int getHeadFootWidth();

    /**
     * 返回搜索頁面的長度參數
     */
    int getSearchWidth();
}
