/* Stand-in for the Aliyun push SDK's CPushMessage (stubs/, not the real SDK: no push server here, so no message ever arrives). */
package com.alibaba.sdk.android.push.notification;

/**
 * 透传消息
 */
public class CPushMessage {
}
