package com.netease.cloud.nsf.premain.util;

import java.util.Collection;

/**
 * String helpers for the premain part, which runs before the agent's own jars are loaded.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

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
     * The elements joined by the separator; null gives null.
     */
    public static String join(Collection<?> collection, String separator) {
        if (collection == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object element : collection) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(element);
        }
        return sb.toString();
    }

    /**
     * The text, or "" for null.
     */
    public static String safeGet(String value) {
        return value == null ? "" : value;
    }
}
