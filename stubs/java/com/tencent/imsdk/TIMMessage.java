/* Stand-in for the Tencent IM SDK's TIMMessage (stubs/, not the real SDK: no IM server here). A text or picture message kept in memory. */
package com.tencent.imsdk;

/**
 * 文本或图片消息
 */
public class TIMMessage {
    private final String sender;
    private final String senderNickname;
    private final String text;
    private final String image;
    private final long time = System.currentTimeMillis();
    private boolean read;

    public TIMMessage(String sender, String text) {
        this(sender, null, text, null);
    }

    /**
     * @param image 图片地址(Uri)，文本消息为 null
     */
    public TIMMessage(String sender, String senderNickname, String text, String image) {
        this.sender = sender;
        this.senderNickname = senderNickname;
        this.text = text;
        this.image = image;
    }

    public String getSender() {
        return sender;
    }

    /**
     * @return 发送者昵称，没有时为发送者 ID
     */
    public String getSenderNickname() {
        return senderNickname == null ? sender : senderNickname;
    }

    public String getText() {
        return text;
    }

    /**
     * @return 图片地址(Uri)，文本消息为 null
     */
    public String getImage() {
        return image;
    }

    /**
     * @return 发送时间(毫秒)
     */
    public long getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
