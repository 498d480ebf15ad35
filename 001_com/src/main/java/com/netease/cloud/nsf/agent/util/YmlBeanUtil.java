/*
 * Returns false for every argument, including null and TRUE.
 */
package com.netease.cloud.nsf.agent.util;

public class YmlBeanUtil {
    public static boolean safeGet(Boolean enable) {
        return false;
    }
}
