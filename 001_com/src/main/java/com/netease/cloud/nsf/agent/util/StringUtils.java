package com.netease.cloud.nsf.agent.util;

/**
 * String checks used across the agent, with the null handling of commons-lang3.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence cs) {
        if (isEmpty(cs)) {
            return true;
        }
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when no array is given, or when any of the values is blank.
     */
    public static boolean isAnyBlank(CharSequence... css) {
        if (css == null || css.length == 0) {
            return true;
        }
        for (CharSequence cs : css) {
            if (isBlank(cs)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null-safe substring: negative indexes count from the end, indexes are clamped to the text,
     * and an empty string comes back when start is past end.
     */
    public static String substring(String str, int start, int end) {
        if (str == null) {
            return null;
        }
        if (end < 0) {
            end = str.length() + end;
        }
        if (start < 0) {
            start = str.length() + start;
        }
        end = Math.min(end, str.length());
        start = Math.max(start, 0);
        end = Math.max(end, 0);
        if (start > end) {
            return "";
        }
        return str.substring(start, end);
    }
}
