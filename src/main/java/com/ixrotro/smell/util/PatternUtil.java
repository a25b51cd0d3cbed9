/*
 * Checks phone numbers, passwords and verification codes against the patterns in AppStr; null is
 * rejected before matching, so each check returns false for it.
 */
package com.ixrotro.smell.util;

import com.ixrotro.smell.app.AppStr;

/**
 * 输入格式校验（整串匹配）
 */
public class PatternUtil {

    public static boolean isPhoneNum(String str) {
        return str != null && str.matches(AppStr.PHOEN_PATTERN);
    }

    public static boolean isPassword(String str) {
        return str != null && str.matches(AppStr.PASSWORD_PATTERN);
    }

    public static boolean isVerificationCode(String str) {
        return str != null && str.matches(AppStr.VERIFICATION_CODE_PATTERN);
    }
}
