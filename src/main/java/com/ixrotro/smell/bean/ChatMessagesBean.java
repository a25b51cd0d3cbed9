/*
 * Plain mutable holder for one chat entry: a type tag from ChatMessageType, whether the current
 * user sent it, both users' avatar strings, separate text, image and speech content strings, a
 * speech length and a time string. Every field starts at a non-null default (empty strings, the
 * NULL type, false, 0), so a getter returns null only if a setter stored null. The setters are
 * independent of each other, so nothing here ties the type tag to which content field is filled.
 */
package com.ixrotro.smell.bean;

/**
 * 聊天内容
 */
public class ChatMessagesBean {

    /**
     * 聊天内容类型
     */
    public enum ChatMessageType{
        /**
         * 字符串
         */
        TEXT,
        /**
         * 图片
         */
        IMAGE,
        /**
         * 语音
         */
        SPEECH,
        /**
         * NULL
         */
        NULL;
    }

    /**
     * 聊天内容类型
     */
    private ChatMessageType chatMessageType = ChatMessageType.NULL;

    /**
     * 本用户是否是这些聊天内容发送者
     */
    private boolean isSend = false;

    /**
     * 本用户头像
     */
    private String thisUserImage = "";

    /**
     * 目标用户头像
     */
    private String targetUserImage = "";

    /**
     * 文字内容
     */
    private String textContent = "";

    /**
     * 图片内容，Unit8
     */
    private String imageContent = "";

    /**
     * 语音，Unit8
     */
    private String speechContent = "";

    /**
     * 语音时长
     */
    private int speechConttentLength = 0;

    /**
     * 聊天发送时间
     */
    private String time = "";

    /**
     * Starts as ChatMessageType.NULL, which is a real enum constant, so callers can switch on the
     * result without first checking for a null reference.
     */
    public ChatMessageType getChatMessageType() {
        return chatMessageType;
    }

    public void setChatMessageType(ChatMessageType chatMessageType) {
        this.chatMessageType = chatMessageType;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public String getThisUserImage() {
        return thisUserImage;
    }

    public void setThisUserImage(String thisUserImage) {
        this.thisUserImage = thisUserImage;
    }

    public String getTargetUserImage() {
        return targetUserImage;
    }

    public void setTargetUserImage(String targetUserImage) {
        this.targetUserImage = targetUserImage;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getImageContent() {
        return imageContent;
    }

    public void setImageContent(String imageContent) {
        this.imageContent = imageContent;
    }

    public String getSpeechContent() {
        return speechContent;
    }

    public void setSpeechContent(String speechContent) {
        this.speechContent = speechContent;
    }

    /**
     * Stored as a plain int with no unit or range check, and it starts at 0.
     */
    public int getSpeechConttentLength() {
        return speechConttentLength;
    }

    public void setSpeechConttentLength(int speechConttentLength) {
        this.speechConttentLength = speechConttentLength;
    }

    public String getTime() {
        return time;
    }

    /**
     * The time is kept as text; no format is parsed or checked here.
     */
    public void setTime(String time) {
        this.time = time;
    }
}
