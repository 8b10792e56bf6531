/*
 * Checks passwords against one pattern: 6 to 16 ASCII letters or digits.
 */
package com.pelbelor.xxxx.aphone.util;

import java.util.regex.Pattern;

/**
 * 密码规则：6-16位字母或数字
 */
public class PasswordValidator {

    private static final Pattern RULE = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isValid(String password) {
        // Null is invalid; "abc12" fails with 5 characters, while "abc123" passes.
        return password != null && RULE.matcher(password).matches();
    }

    /** 规则说明，以“密码”开头 */
    public static String getRuleTip() {
        return "密码须为6-16位字母或数字";
    }
}
