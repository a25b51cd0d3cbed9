/* Stand-in for the Tencent IM SDK's TIMConversationType (stubs/, not the real SDK: no IM server here). */
package com.tencent.imsdk;

/**
 * 会话类型
 */
public enum TIMConversationType {
    /** 单聊 */
    C2C
}
