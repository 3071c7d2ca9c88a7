package com.pribetor.ouhe.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class CheckUtils {
    private static final Pattern NUMBER = Pattern.compile("^[-+]?(\\d+(\\.\\d*)?|\\.\\d+)$");

    /** True for a plain decimal number such as "2", "-1.5" or "3.10". */
    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text.trim()).matches();
    }
}
