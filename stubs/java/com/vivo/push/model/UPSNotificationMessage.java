/* Stand-in for the vivo push SDK's UPSNotificationMessage (stubs/, not the real SDK: no vivo push service here; the app reads nothing from it). */
package com.vivo.push.model;

/**
 * 通知消息
 */
public class UPSNotificationMessage {
}
