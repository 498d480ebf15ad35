package com.netease.cloud.nsf.agent.util;

import javassist.Modifier;

/**
 * Turns a modifier text from the method pattern config into javassist modifier bits.
 */
public abstract class AbstractModifierUtil {

    /**
     * A comma-separated list of public / private / protected (any case) is OR'd together; a blank
     * text gives defaultValue and unknown words add nothing.
     */
    public static int computeModifierVal(String text, int defaultValue) {
        if (StringUtils.isBlank(text)) {
            return defaultValue;
        }
        int value = 0;
        for (String word : text.split(",")) {
            word = word.trim().toLowerCase();
            if ("public".equals(word)) {
                value |= Modifier.PUBLIC;
            } else if ("private".equals(word)) {
                value |= Modifier.PRIVATE;
            } else if ("protected".equals(word)) {
                value |= Modifier.PROTECTED;
            }
        }
        return value;
    }
}
