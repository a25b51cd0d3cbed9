package com.ixrotro.smell.bean;

/**
 * 分享条目: the title shown in the share sheet and what it does.
 */
public class ShareBean {

    public enum ShareType {
        WE_CHAT_FRIENDS,
        WE_CHAT_FRIENDS_SHIP,
        QQ_FRIENDS,
        QQ_ZONE,
        REPORT,
        REPLICATION_LINK,
        SHARE_PICTURES,
    }

    private String title;
    private ShareType shareType;

    public ShareBean(String title, ShareType shareType) {
        this.title = title;
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public ShareType getShareType() {
        return shareType;
    }
}
