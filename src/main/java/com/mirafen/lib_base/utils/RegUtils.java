package com.mirafen.lib_base.utils;

import java.util.regex.Pattern;

public class RegUtils {

    // A mainland mobile number: 11 digits starting 13 to 19.
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    // 6 to 12 letters and digits, with at least one of each; letters keep their case.
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,12}$");

    public static boolean isPhoneNum(String phone) {
        return PHONE.matcher(phone).matches();
    }

    public static boolean isValidPassWord(String password) {
        return PASSWORD.matcher(password).matches();
    }
}
