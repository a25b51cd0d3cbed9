/*
 * Groups push-channel settings for Xiaomi, Huawei, Meizu and VIVO, giving each vendor a long
 * business id, a string app id and, for Xiaomi, Meizu and VIVO, an app key.
 */
package com.ixrotro.smell.util.push;

public class Constants {

    // 小米推送
    public static final long XM_PUSH_BUZID = 6769;
    public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID";
    public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";
    // 华为推送
    public static final long HW_PUSH_BUZID = 6770;
    public static final String HW_PUSH_APPID = "";
    // 魅族推送
    public static final long MZ_PUSH_BUZID = 0000;
    public static final String MZ_PUSH_APPID = "";
    public static final String MZ_PUSH_APPKEY = "";
    // VIVO推送
    public static final long VIVO_PUSH_BUZID = 0000;
    public static final String VIVO_PUSH_APPID = "";
    public static final String VIVO_PUSH_APPKEY = "";


}
