/* Stand-in for the Tencent IM SDK's TIMMessage (stubs/, not the real SDK: no IM server here). A text message kept in memory. */
package com.tencent.imsdk;

/**
 * 文本消息
 */
public class TIMMessage {
    private final String sender;
    private final String text;
    private final long time = System.currentTimeMillis();

    public TIMMessage(String sender, String text) {
        this.sender = sender;
        this.text = text;
    }

    public String getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }

    /**
     * @return 发送时间(毫秒)
     */
    public long getTime() {
        return time;
    }
}
