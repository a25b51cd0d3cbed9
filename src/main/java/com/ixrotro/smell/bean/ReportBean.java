/*
 * Holds one report option for a selectable list: a report category plus a flag for whether the
 * user has ticked it. Both constructors start unselected. The no-argument constructor uses NULL as
 * a placeholder category.
 */
package com.ixrotro.smell.bean;

/**
 * 举报
 */
public class ReportBean {

    /**
     * Categories a report can carry; NULL marks a bean that has no category chosen yet.
     */
    public enum ReportTypeBean{
        UNFRIENDLU_CONTENT, //不友好内容
        LIIEGAL_AND_IRREGULAR_CONTENT, // 违法和不良信息
        PLAGIARISM, // 抄袭
        FALSE_DATA_CONTENT, // 虚假资料
        OTHER, // 其他
        NULL, //空
    }

    private ReportTypeBean reportTypeBean = ReportTypeBean.NULL;

    // 当前条目是否选中
    private boolean isSelect = false;

    public ReportBean() {
        this.reportTypeBean = ReportTypeBean.NULL;
        this.isSelect = false;
    }

    public ReportBean(ReportTypeBean reportTypeBean) {
        this.reportTypeBean = reportTypeBean;
        this.isSelect = false;
    }

    public ReportTypeBean getReportTypeBean() {
        return reportTypeBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setReportTypeBean(ReportTypeBean reportTypeBean) {
        this.reportTypeBean = reportTypeBean;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
