/*
 * Checks phone numbers, digit strings and passwords with regular expressions; each check returns
 * false for null.
 */
package com.androidkun.frame.utils;

/**
 * 格式校验
 */
public class FormatCheckUtils {

    /**
     * 手机号码：1开头的11位数字，第二位3-9
     */
    public static boolean isPhone(String phone) {
        // matches() needs the whole string to fit, so no anchors are needed; a 12-digit string or
        // one starting 12 fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 是否全是数字
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /**
     * 密码：6-16位，数字、字母、其他字符中至少同时包含两种
     */
    public static boolean passwordFormat(String pwd) {
        if (pwd == null || pwd.length() < 6 || pwd.length() > 16) {
            return false;
        }
        int kinds = 0;
        if (pwd.matches(".*[0-9].*")) {
            kinds++;
        }
        if (pwd.matches(".*[a-zA-Z].*")) {
            kinds++;
        }
        if (pwd.matches(".*[^0-9a-zA-Z].*")) {
            kinds++;
        }
        // e.g. "abc123" has letters and digits, 2 kinds, and passes; "abcdefg" has 1 kind and
        // fails.
        return kinds >= 2;
    }
}
