package com.selnenia.adsdk.utils;

/**
 * String checks shared by the SDK code and HttpUtil.
 */
public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** True when none of the given strings is empty. */
    public static boolean isValid(String... values) {
        // With no arguments the loop never runs, so the result is true.
        for (String value : values) {
            if (isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    /** The same rule as isValid. */
    public static boolean areNotEmpty(String... values) {
        // Delegates, so both names always follow one rule.
        return isValid(values);
    }
}
